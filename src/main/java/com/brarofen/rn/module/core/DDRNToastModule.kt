/*
 * Shows a JS-supplied message through the shared BaseToastUtils toast helper.
 */
package com.brarofen.rn.module.core

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.brarofen.android.uitl.BaseToastUtils

class DDRNToastModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "DDRNToast"

    @ReactMethod
    fun show(message: String) {
        BaseToastUtils.getInstance().showToast(message)
    }
}
