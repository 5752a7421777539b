package com.brarofen.nim.qiyukf

import android.app.Activity

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig
import com.qiyukf.unicorn.api.UICustomization
import com.qiyukf.unicorn.api.YSFOptions
import com.qiyukf.unicorn.api.customization.input.InputPanelOptions

/**
 * Options of the customer-service SDK for one app: the app gives the chat page's look, its input
 * panel and its status-bar notification (whose tap opens clazz), and create() assembles them into
 * the SDK options.
 */
abstract class QiYuKfConfigOptions(@Suppress("UNUSED_PARAMETER") clazz: Class<out Activity>) {

    protected abstract fun configUICustomization(): UICustomization

    protected abstract fun configUIInputPanelOptions(): InputPanelOptions

    protected abstract fun configUIStatusBarNotificationConfig(clazz: Class<out Activity>): StatusBarNotificationConfig

    abstract fun create(): YSFOptions
}
