package com.brarofen.common.utils

import com.brarofen.android.uitl.onelogin.GetPhoneInfo
import com.brarofen.android.uitl.onelogin.OneKeyLogin

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Hands the pre-fetch result of the one-key login SDK to a waiting coroutine: the phone info on
 * success, null on failure. A continuation already cancelled (e.g. by a timeout) is left alone.
 */
class PhoneInfoListener(
    private val continuation: CancellableContinuation<GetPhoneInfo?>
) : OneKeyLogin.GetPhoneInfoListener {

    override fun onSuccess(getPhoneInfo: GetPhoneInfo) {
        if (continuation.isActive) {
            continuation.resume(getPhoneInfo)
        }
    }

    override fun onFailure(code: Int, result: String?) {
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }
}
