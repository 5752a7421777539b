/*
 * Stand-in for the app's Tencent Cloud face-verification wrapper (its module and the face SDK it
 * drives are not in the first commit; the SDK is an outside service with a camera screen): no face
 * check can run here, so each request is answered on the main thread as a failed verification, and
 * the callers take their failure path (a server check of the order, or a failure toast).
 */
package com.brarofen.android.uitl.verify.tencent

import android.app.Activity
import android.os.Handler
import android.os.Looper

object TencentVerifyUtils {

    const val ERROR_NOT_AVAILABLE = "face verification is not available"

    @JvmStatic
    fun requestTencentVerify(activity: Activity, bean: TencentVerifyBean, callback: TencentCallback) {
        Handler(Looper.getMainLooper()).post {
            callback.onResponse(false, ERROR_NOT_AVAILABLE)
        }
    }
}
