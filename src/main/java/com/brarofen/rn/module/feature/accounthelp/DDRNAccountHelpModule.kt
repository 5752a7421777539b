/*
 * Exposes two account-help actions to JavaScript under the name DDRNAccountHelp, each forwarding
 * to a router-provided service on the UI thread; if the router returns no service, the call does
 * nothing.
 */
package com.brarofen.rn.module.feature.accounthelp

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.brarofen.rn.router.ARouterUtil

class DDRNAccountHelpModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "DDRNAccountHelp"

    @ReactMethod
    fun openFindAccount() {
        UiThreadUtil.runOnUiThread {
            ARouterUtil.navigationCommonUserCenterService()?.startFindAccountIdCardActivity()
        }
    }

    @ReactMethod
    fun openContactService() {
        // The customer-service page needs an Activity, so the call silently returns when none is
        // attached.
        val activity = currentActivity ?: return
        UiThreadUtil.runOnUiThread {
            ARouterUtil.navigationImService()?.launchQiYuKfPage(activity, "我的客服", false)
        }
    }
}
