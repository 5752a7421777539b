/*
 * Drives the code screens through two flows: a StateFlow that mirrors the shared resend countdown,
 * and a SharedFlow of one-off events the screen collects. Sending a code takes three steps in
 * order: the tgid request, the GT4 captcha, then the encrypted code request. On success the shared
 * countdown restarts and a toast, then CodeSent, are emitted. Every check method goes through
 * check, which ignores input until it is six characters long and turns the server's answer into a
 * toast or CheckPassed.
 */
package com.brarofen.usercenter.setting.bindaccount

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.common.bean.Gt4CodeBean
import com.brarofen.common.bean.RequestCodeBean
import com.brarofen.common.utils.Base64Utils
import com.brarofen.common.utils.RSAUtils
import com.brarofen.common.utils.Urls
import com.brarofen.common.utils.geetest.GeetestUtils
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterServiceKt
import com.brarofen.usercenter.ARouterUtil
import com.geetest.captcha.GTCaptcha4Client
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** What the code screen shows: the seconds left before another code may be asked for (0: now). */
data class InputPhoneMsgCodeUiState(val countdown: Int = 0)

/** One-off events of the code screens: a toast, a code sent, or a check passed (with its next page). */
sealed class InputPhoneMsgCodeSingEvent {
    data class ToastMsg(val toastMsg: String) : InputPhoneMsgCodeSingEvent()

    object CodeSent : InputPhoneMsgCodeSingEvent()

    data class CheckPassed(val toastMsg: String, val nextPage: Intent?) : InputPhoneMsgCodeSingEvent()
}

/**
 * Sends the phone code (the captcha first, then api/requestCode.ashx with the encrypted number and
 * the code's purpose) and checks a full code for the step the screen was opened for: the current
 * phone (then the new phone's binding page), the new phone, a third-party or bank unbinding, or
 * closing the captain qualification.
 */
class InputPhoneMsgCodeViewModel : ViewModel() {

    companion object {
        /**
         * A code must have this length before check sends it: typing the fifth digit does nothing,
         * and the sixth sends the request.
         */
        private const val CODE_LENGTH = 6
    }

    private val _inputPhoneMsgCodeUiState = MutableStateFlow(InputPhoneMsgCodeUiState())
    val inputPhoneMsgCodeUiState: StateFlow<InputPhoneMsgCodeUiState> = _inputPhoneMsgCodeUiState

    /**
     * Has no replay, so an event sent while nobody collects is lost; the buffer of 8 queues events
     * for a slow collector.
     */
    private val _inputPhoneMsgCodeSingEvent = MutableSharedFlow<InputPhoneMsgCodeSingEvent>(extraBufferCapacity = 8)
    val inputPhoneMsgCodeSingEvent: SharedFlow<InputPhoneMsgCodeSingEvent> = _inputPhoneMsgCodeSingEvent

    private fun api(): BindAccountApi =
        CommonServiceFactory.getInstance().createCommonService(BindAccountApi::class.java)

    /**
     * tryEmit never suspends, so send works from the non-suspending captcha and request callbacks;
     * its Boolean result is ignored.
     */
    private fun send(event: InputPhoneMsgCodeSingEvent) {
        _inputPhoneMsgCodeSingEvent.tryEmit(event)
    }

    /**
     * The collect runs until viewModelScope is cancelled, so calling this twice leaves two
     * collectors writing the same values.
     */
    fun continueCountdown() {
        viewModelScope.launch {
            PhoneMsgCountdownUtil.countdownCount.collect {
                _inputPhoneMsgCodeUiState.value = InputPhoneMsgCodeUiState(it)
            }
        }
    }

    /**
     * Acts on PhoneMsgCountdownUtil, not on this ViewModel's state; the UI state follows through
     * the collector started in continueCountdown.
     */
    fun cancelCountDown() {
        PhoneMsgCountdownUtil.cancel()
    }

    /**
     * sendType goes to RequestCodeBean.setG; PhoneMsgCheckActivity passes "4" for a bank unbind
     * and "3" otherwise.
     */
    fun getPhoneMsgCode(phoneNumber: String, sendType: String, client: GTCaptcha4Client) {
        viewModelScope.launch {
            // The tgid cookie goes with the code request; the captcha runs whether it came or not.
            try {
                ApiUserCenterServiceKt.create().getGeeTestTGid()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Only a successful result goes on to requestCode; the second lambda reports a captcha
            // failure as a toast.
            GeetestUtils.openGT4GeetestUtils(client, false, { isSuccess, result ->
                if (isSuccess) {
                    requestCode(phoneNumber, sendType, result)
                }
            }, {
                send(InputPhoneMsgCodeSingEvent.ToastMsg("人机验证失败，请重试"))
            }, null)
        }
    }

    /**
     * Any exception, whether from JSON parsing, encryption or the request, ends in the same
     * failure toast.
     */
    private fun requestCode(phoneNumber: String, sendType: String, captchaResult: String) {
        viewModelScope.launch {
            try {
                val gt4Bean = GsonUtil.fromJson(captchaResult, Gt4CodeBean::class.java)
                val requestCodeBean = RequestCodeBean(phoneNumber, "", "", "")
                requestCodeBean.setG(sendType)
                // The bean's string form, after a fixed prefix, is RSA-encrypted with the app
                // public key, then Base64-encoded below for the request.
                val encrypted = RSAUtils.encryptData(
                    ("||brarofen|$requestCodeBean").toByteArray(), RSAUtils.loadPublicKey(Urls.PUCLIC_KEY)
                )
                // The five GT4 fields parsed from the captcha result are passed along, so the
                // server can verify the captcha pass.
                val resp = ApiUserCenterServiceKt.create().getPhoneMsgCode(
                    Base64Utils.encode(encrypted), gt4Bean.captcha_id, gt4Bean.lot_number,
                    gt4Bean.pass_token, gt4Bean.gen_time, gt4Bean.captcha_output
                )
                if (resp.code == 0) {
                    // Cancelled first, so a resend starts the countdown afresh.
                    PhoneMsgCountdownUtil.cancel()
                    PhoneMsgCountdownUtil.startCountdown()
                    send(InputPhoneMsgCodeSingEvent.ToastMsg("验证码发送成功"))
                    // The toast is emitted before CodeSent, so PhoneMsgCheckActivity shows it
                    // before opening the code screen and finishing.
                    send(InputPhoneMsgCodeSingEvent.CodeSent)
                } else {
                    send(InputPhoneMsgCodeSingEvent.ToastMsg(resp.message ?: "验证码发送失败"))
                }
            } catch (e: Exception) {
                send(InputPhoneMsgCodeSingEvent.ToastMsg("验证码发送失败"))
            }
        }
    }

    /**
     * Sends the captain-closing code with no captcha and no CodeSent event, so only the toast and
     * the countdown report success.
     */
    fun getCloseQualificationMsgCode(phoneNumber: String) {
        viewModelScope.launch {
            try {
                val resp = api().sendCloseCaptainCode(phoneNumber)
                if (resp.code == 0) {
                    PhoneMsgCountdownUtil.cancel()
                    PhoneMsgCountdownUtil.startCountdown()
                    send(InputPhoneMsgCodeSingEvent.ToastMsg("验证码发送成功"))
                } else {
                    send(InputPhoneMsgCodeSingEvent.ToastMsg(resp.message ?: "验证码发送失败"))
                }
            } catch (e: Exception) {
                send(InputPhoneMsgCodeSingEvent.ToastMsg("验证码发送失败"))
            }
        }
    }

    fun usePhoneMsgCodeCheckCurPhoneNumber(phoneNumber: String, code: String) {
        // The lambda runs only after the server accepts the code. If the service or its intent is
        // null, CheckPassed carries no page, and the collector only finishes the screen.
        check(code, "验证成功", { ARouterUtil.navigationDianDianLoginService()?.routerToNewBindingPhone() }) {
            api().checkPhoneCode(phoneNumber, code)
        }
    }

    fun usePhoneMsgCodeCheckNewPhoneNumber(phoneNumber: String, code: String, aliCertifyId: String?) {
        check(code, "手机号更换成功") { api().changeBindPhone(phoneNumber, code, aliCertifyId) }
    }

    fun usePhoneMsgCodeCheckUnbindThirdPlatform(code: String, unbindType: String) {
        check(code, "解绑成功") { api().unbindThird(unbindType, code) }
    }

    fun usePhoneMsgCodeUnbindBank(code: String) {
        check(code, "解绑成功") { api().unbindBank(code) }
    }

    fun closeCaptainQualification(code: String) {
        check(code, "已关闭队长资格") { api().closeCaptainQualification(code) }
    }

    /** Sends a full code (shorter input waits) and reports the answer; a passed check ends the step. */
    private fun check(
        code: String,
        passedMsg: String,
        nextPage: () -> Intent? = { null },
        request: suspend () -> BaseResp<Any>
    ) {
        // For example, "12345" returns here silently and "123456" goes on; any other length, seven
        // included, is ignored.
        if (code.length != CODE_LENGTH) {
            return
        }
        viewModelScope.launch {
            try {
                val resp = request()
                if (resp.code == 0) {
                    // nextPage is evaluated here, after success, not when check is called.
                    send(InputPhoneMsgCodeSingEvent.CheckPassed(passedMsg, nextPage()))
                } else {
                    send(InputPhoneMsgCodeSingEvent.ToastMsg(resp.message ?: "验证码错误"))
                }
            } catch (e: Exception) {
                // A thrown error, from the network or from parsing, becomes one generic toast; the
                // screen stays open for another try.
                send(InputPhoneMsgCodeSingEvent.ToastMsg("网络异常，请稍后重试"))
            }
        }
    }
}
