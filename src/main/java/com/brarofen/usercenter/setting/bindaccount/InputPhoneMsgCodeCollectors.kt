package com.brarofen.usercenter.setting.bindaccount

import com.brarofen.android.uitl.toastShort
import kotlinx.coroutines.flow.FlowCollector

/** Shows the countdown on the resend text; it can be tapped again once the countdown is over. */
internal class InputPhoneMsgCodeUiStateCollector(private val activity: InputPhoneMsgCodeActivity) :
    FlowCollector<InputPhoneMsgCodeUiState> {

    override suspend fun emit(value: InputPhoneMsgCodeUiState) {
        with(activity.binding.tvPhoneMsgCodeCountdown) {
            isEnabled = value.countdown <= 0
            text = if (value.countdown > 0) "${value.countdown}s后重新获取" else "重新获取验证码"
        }
    }
}

/** Toasts; a passed check opens its next page, if any, and closes the code screen. */
internal class InputPhoneMsgCodeSingEventCollector(private val activity: InputPhoneMsgCodeActivity) :
    FlowCollector<InputPhoneMsgCodeSingEvent> {

    override suspend fun emit(value: InputPhoneMsgCodeSingEvent) {
        when (value) {
            is InputPhoneMsgCodeSingEvent.ToastMsg -> activity.toastShort(value.toastMsg)
            InputPhoneMsgCodeSingEvent.CodeSent -> Unit
            is InputPhoneMsgCodeSingEvent.CheckPassed -> {
                activity.toastShort(value.toastMsg)
                value.nextPage?.let { activity.startActivity(it) }
                activity.finish()
            }
        }
    }
}
