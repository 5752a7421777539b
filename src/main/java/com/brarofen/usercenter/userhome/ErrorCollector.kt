package com.brarofen.usercenter.userhome

import androidx.fragment.app.Fragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.UiError
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each message a home page view model publishes (errors and results such as "关注成功")
 * as a toast, while the page (the activity, or a tab's fragment) is still there.
 */
class ErrorCollector private constructor(private val isGone: () -> Boolean) : FlowCollector<UiError> {

    constructor(activity: UserHomePageActivity) : this({ activity.isFinishing })

    constructor(fragment: Fragment) : this({ !fragment.isAdded })

    override suspend fun emit(value: UiError) {
        if (!isGone()) {
            BaseToastUtils.getInstance().showToast(value.message)
        }
    }
}
