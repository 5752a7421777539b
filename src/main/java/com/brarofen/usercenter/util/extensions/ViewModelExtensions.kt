package com.brarofen.usercenter.util.extensions

import androidx.lifecycle.ViewModel
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.AppException
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.Result
import com.brarofen.usercenter.ApiUserCenterService

/**
 * Helpers the user centre's view models use for their requests and failures.
 */
fun ViewModel.getApiUserCenterService(): ApiUserCenterService = ApiUserCenterService.create()

/**
 * The server's code of a failed answer; -1 when the call itself failed (or did not fail).
 */
fun ViewModel.getFailureCode(result: Result<*>): Int {
    val exception = (result as? Failure<*>)?.exception
    return if (exception is AppException) exception.code else -1
}

/**
 * The server's message of a failed answer, or [default] when it carries none.
 */
fun ViewModel.getFailureMessage(result: Result<*>, default: String): String {
    val exception = (result as? Failure<*>)?.exception
    val message = if (exception is AppException) exception.message else null
    return if (message.isNullOrEmpty()) default else message
}

fun ViewModel.toast(message: String) {
    BaseToastUtils.show(message)
}
