/*
 * Fetches phone info for one-key login with a time limit. On the main scope it passes the result
 * to an optional callback, or passes null if the timeout runs out first.
 */
package com.brarofen.common.utils

import com.brarofen.android.uitl.onelogin.GetPhoneInfo
import com.brarofen.android.uitl.onelogin.OneKeyLogin

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

object OneKeyUtils {
    private val mainScope = MainScope()

    /**
     * 预获取手机号信息，超时则回调 null
     * @param onResultCallback 获取结束后回调
     */
    @JvmStatic
    fun flushPhoneInfo(
        timeout: Int,
        onResultCallback: ((GetPhoneInfo?) -> Unit)? = null
    ) {
        mainScope.launch {
            // The timeout is in milliseconds; when it elapses, withTimeoutOrNull cancels the
            // suspended wait and yields null.
            val phoneInfo = withTimeoutOrNull(timeout.toLong()) {
                getPhoneInfo()
            }
            onResultCallback?.invoke(phoneInfo)
        }
    }

    private suspend fun getPhoneInfo() =
        suspendCancellableCoroutine<GetPhoneInfo?> { continuation ->
            OneKeyLogin.setTimeOutForPreLogin(10)
            OneKeyLogin.getPhoneInfo(PhoneInfoListener(continuation))
        }
}
