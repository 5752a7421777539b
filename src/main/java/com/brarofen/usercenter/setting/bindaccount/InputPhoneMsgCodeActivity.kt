/*
 * A screen where the user enters an SMS code sent to a phone number, and the code goes to a view
 * model check chosen by the type passed in the intent. initViews reads the intent extras, shows
 * the target number and starts the countdown. It finishes the screen if no number was given.
 * initListener wires up resending, input filtering and a text watcher that submits the code, then
 * begins collecting UI state and one-shot events. The same type also decides whether onDestroy
 * cancels the view model countdown.
 */
package com.brarofen.usercenter.setting.bindaccount

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.geetest.captcha.GTCaptcha4Client
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.afterTextChanged
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityInputPhoneMsgCodeBinding
import kotlinx.coroutines.launch

class InputPhoneMsgCodeActivity : BaseBindActivity<UcActivityInputPhoneMsgCodeBinding>() {

    private val viewModel: InputPhoneMsgCodeViewModel by viewModels()
    private lateinit var phoneNumber: String
    /**
     * Selects both the resend request and the check that a typed code goes to. It defaults to
     * checking the current number when the extra is absent.
     */
    private var curCheckMsgCodeType = CHECK_CUR_PHONE_NUMBER
    private var aliCertifyId: String? = null
    private var unbindType: String? = null

    /**
     * Nothing in this class assigns it, so resending always passes
     * GTCaptcha4Client.getClient(this).
     */
    private var geeTestUtil: GTCaptcha4Client? = null

    companion object {
        const val EXT_PHONE_NUMBER = "EXT_PHONE_NUMBER"
        const val EXT_SHOW_PHONE_NUMBER = "EXT_SHOW_PHONE_NUMBER"
        const val EXT_MSG_CODE_TYPE = "EXT_MSG_CODE_TYPE"
        const val EXT_ALI_CERTIFY_ID = "EXT_ALI_CERTIFY_ID"
        const val EXT_UNBIND_TYPE = "EXT_UNBIND_TYPE"
        const val CHECK_CUR_PHONE_NUMBER = 1
        const val CHECK_NEW_PHONE_NUMBER = 2
        const val CHECK_UNBIND_THIRD_PLATFORM = 3
        const val CHECK_BANK_UNBIND = 4
        const val CHECK_MSG_UNBIND_CAPTAIN_QUALIFICATION = 6
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): UcActivityInputPhoneMsgCodeBinding {
        return UcActivityInputPhoneMsgCodeBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // A missing extra becomes empty, which triggers the finish below.
        phoneNumber = intent.getStringExtra(EXT_PHONE_NUMBER) ?: ""
        intent.getStringExtra(EXT_SHOW_PHONE_NUMBER).also { realShowPhoneNumber ->
            curCheckMsgCodeType = intent.getIntExtra(EXT_MSG_CODE_TYPE, CHECK_CUR_PHONE_NUMBER)
            aliCertifyId = intent.getStringExtra(EXT_ALI_CERTIFY_ID)
            unbindType = intent.getStringExtra(EXT_UNBIND_TYPE)
            if (phoneNumber.isEmpty()) {
                finish()
                // Because also is inline, this return leaves initViews itself, so the countdown
                // calls below are skipped too.
                return
            }
            SpanUtils.with(binding.tvSendMsgToPhoneNumber)
                .append("验证码已发送至 ")
                .append(realShowPhoneNumber.orEmpty().ifEmpty { phoneNumber })
                .setForegroundColor(ResUtil.getColor(R.color.uc_color_8A80FF))
                .create()
        }

        PhoneMsgCountdownUtil.cancel()
        PhoneMsgCountdownUtil.startCountdown()
        viewModel.continueCountdown()
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvPhoneMsgCodeCountdown.setOnClickListener {
            if(curCheckMsgCodeType == CHECK_MSG_UNBIND_CAPTAIN_QUALIFICATION){
                viewModel.getCloseQualificationMsgCode(phoneNumber)
            }else{
                // Bank unbinding sends type "4" and every other type sends "3". Captain
                // qualification never reaches here because it uses its own request above.
                val sendType = when (curCheckMsgCodeType) {
                    CHECK_BANK_UNBIND -> {
                        "4"
                    }
                    else -> {
                        "3"
                    }
                }
                viewModel.getPhoneMsgCode(
                    phoneNumber,
                    sendType,
                    geeTestUtil ?: GTCaptcha4Client.getClient(this)
                )
            }
        }

        //输入限制
        binding.etInputPhoneMsgCode.keyListener = InputPhoneMsgCodeKeyListener()

        // Runs on every edit, not just when the code looks complete, and passes the whole current
        // text to the check for the current type.
        binding.etInputPhoneMsgCode.afterTextChanged {
            when (curCheckMsgCodeType) {
                CHECK_CUR_PHONE_NUMBER -> {
                    viewModel.usePhoneMsgCodeCheckCurPhoneNumber(phoneNumber, it.toString())
                }
                CHECK_NEW_PHONE_NUMBER -> {
                    viewModel.usePhoneMsgCodeCheckNewPhoneNumber(
                        phoneNumber.filterNot { c ->
                            c == ' '
                        },
                        it.toString(),
                        aliCertifyId
                    )
                }
                CHECK_UNBIND_THIRD_PLATFORM -> {
                    // If no unbind type was passed, typed codes are ignored for this check.
                    unbindType?.apply {
                        viewModel.usePhoneMsgCodeCheckUnbindThirdPlatform(it.toString(), this)
                    }
                }
                CHECK_BANK_UNBIND -> {//银行卡解绑
                    viewModel.usePhoneMsgCodeUnbindBank(it.toString())
                }

                CHECK_MSG_UNBIND_CAPTAIN_QUALIFICATION->{
                    viewModel.closeCaptainQualification(it.toString())
                }
            }
        }
        observeState()
    }

    private fun observeState() {
        // State is collected only while resumed, so updates are not applied to a paused screen.
        lifecycleScope.launchWhenResumed {
            viewModel.inputPhoneMsgCodeUiState.collect(
                InputPhoneMsgCodeUiStateCollector(
                    this@InputPhoneMsgCodeActivity
                )
            )
        }

        // Events are collected for the whole lifecycle scope rather than only while resumed.
        lifecycleScope.launch {
            viewModel.inputPhoneMsgCodeSingEvent.collect(
                InputPhoneMsgCodeSingEventCollector(
                    this@InputPhoneMsgCodeActivity
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Only the captain qualification flow cancels the view model countdown when the screen is
        // destroyed.
        if(curCheckMsgCodeType==CHECK_MSG_UNBIND_CAPTAIN_QUALIFICATION){
            viewModel.cancelCountDown()
        }

    }
}
