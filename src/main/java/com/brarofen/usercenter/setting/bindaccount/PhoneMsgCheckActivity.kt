package com.brarofen.usercenter.setting.bindaccount

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.uitl.toastShort
import com.brarofen.usercenter.widget.UcPlainPageActivity
import com.geetest.captcha.GTCaptcha4Client
import kotlinx.coroutines.launch

/**
 * The phone check that the binding screens open before a change or an unbind: it shows the number
 * to be checked (EXT_PHONE_NUMBER) and what the check is for (EXT_CHECK_PHONE_TYPE); "获取验证码"
 * sends the code to that number and then opens the code screen (InputPhoneMsgCodeActivity) for
 * the same check.
 */
class PhoneMsgCheckActivity : UcPlainPageActivity() {

    companion object {
        const val CHECK_CHANGE_PHONE = 1
        const val CHECK_UNBIND_QQ = 3
        const val CHECK_UNBIND_WECHAT = 4
        const val CHECK_UNBIND_BANK = 5
    }

    override val pageTitle = "验证手机号"

    private val viewModel: InputPhoneMsgCodeViewModel by viewModels()

    override fun initViews() {
        super.initViews()
        val checkType = intent.getIntExtra("EXT_CHECK_PHONE_TYPE", CHECK_CHANGE_PHONE)
        val phoneNumber = intent.getStringExtra("EXT_PHONE_NUMBER").orEmpty()
        val purpose = when (checkType) {
            CHECK_UNBIND_QQ -> "解绑QQ"
            CHECK_UNBIND_WECHAT -> "解绑微信"
            CHECK_UNBIND_BANK -> "解绑银行卡"
            else -> "更换绑定的手机号"
        }
        showContent("$purpose，需验证当前绑定的手机号 $phoneNumber")
        val codeType = when (checkType) {
            CHECK_UNBIND_QQ, CHECK_UNBIND_WECHAT -> InputPhoneMsgCodeActivity.CHECK_UNBIND_THIRD_PLATFORM
            CHECK_UNBIND_BANK -> InputPhoneMsgCodeActivity.CHECK_BANK_UNBIND
            else -> InputPhoneMsgCodeActivity.CHECK_CUR_PHONE_NUMBER
        }
        addRow("获取验证码") {
            val sendType = if (codeType == InputPhoneMsgCodeActivity.CHECK_BANK_UNBIND) "4" else "3"
            viewModel.getPhoneMsgCode(phoneNumber, sendType, GTCaptcha4Client.getClient(this))
        }
        lifecycleScope.launch {
            viewModel.inputPhoneMsgCodeSingEvent.collect {
                when (it) {
                    is InputPhoneMsgCodeSingEvent.ToastMsg -> toastShort(it.toastMsg)
                    InputPhoneMsgCodeSingEvent.CodeSent -> {
                        startActivity(
                            Intent(this@PhoneMsgCheckActivity, InputPhoneMsgCodeActivity::class.java)
                                .putExtra(InputPhoneMsgCodeActivity.EXT_PHONE_NUMBER, phoneNumber)
                                .putExtra(InputPhoneMsgCodeActivity.EXT_MSG_CODE_TYPE, codeType)
                                // The platform to unbind, as User/bindThird names it.
                                .putExtra(
                                    InputPhoneMsgCodeActivity.EXT_UNBIND_TYPE,
                                    when (checkType) {
                                        CHECK_UNBIND_QQ -> "qq"
                                        CHECK_UNBIND_WECHAT -> "weixin"
                                        else -> null
                                    }
                                )
                        )
                        finish()
                    }
                    is InputPhoneMsgCodeSingEvent.CheckPassed -> Unit
                }
            }
        }
    }
}

/** The leyuan and wolf binding screens open the same phone check under these names. */
typealias LYPhoneMsgCheckActivity = PhoneMsgCheckActivity

typealias WolfPhoneMsgCheckActivity = PhoneMsgCheckActivity
