package com.brarofen.usercenter.userhome

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.UiError
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each message the home page view model publishes (errors and results such as "关注成功")
 * as a toast, while the page is at least started.
 */
class ErrorCollector(private val activity: UserHomePageActivity) : FlowCollector<UiError> {

    override suspend fun emit(value: UiError) {
        if (!activity.isFinishing) {
            BaseToastUtils.getInstance().showToast(value.message)
        }
    }
}
