/*
 * Gives JS a fixed refresh header height constant and lets it show or hide the shared
 * RnLoadingDialog. showLoading needs a live activity and shows the dialog on that activity's UI
 * thread. hideLoading needs no activity.
 */
package com.brarofen.rn.module.core

import android.util.Log

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.brarofen.rn.view.RnLoadingDialog

/**
 * Native UI compatibility bridge for RN shared UI hooks/components.
 */
class DDRNUICompatModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "DDRNUICompat"

    override fun getConstants(): MutableMap<String, Any> = mutableMapOf(
        "refreshHeaderHeight" to DEFAULT_REFRESH_HEADER_HEIGHT
    )

    @ReactMethod
    fun showLoading() {
        val activity = currentActivity
        // The call is skipped when there is no activity or the activity is finishing, so no dialog
        // is attached to a window that is going away.
        if (activity == null || activity.isFinishing) {
            Log.w(TAG, "showLoading ignored: activity is null/finishing")
            return
        }
        activity.runOnUiThread {
            @Suppress("DEPRECATION")
            RnLoadingDialog.show(activity, "", false, null)
        }
    }

    @ReactMethod
    fun hideLoading() {
        // Calls cancelDialog directly, with no activity check, so it works even when showLoading
        // was skipped.
        RnLoadingDialog.cancelDialog()
    }

    companion object {
        private const val TAG = "DDRNUICompat"
        private const val DEFAULT_REFRESH_HEADER_HEIGHT = 64
    }
}
