package com.brarofen.usercenter.setting.bindaccount

import com.brarofen.usercenter.widget.UcPlainPageActivity

/**
 * The phone check that the binding screens open before a change or an unbind: it shows the number
 * to be checked (EXT_PHONE_NUMBER) and what the check is for (EXT_CHECK_PHONE_TYPE).
 */
class PhoneMsgCheckActivity : UcPlainPageActivity() {

    companion object {
        const val CHECK_CHANGE_PHONE = 1
        const val CHECK_UNBIND_THIRD = 3
        const val CHECK_UNBIND_BANK = 5
    }

    override val pageTitle = "验证手机号"

    override fun initViews() {
        super.initViews()
        val purpose = when (intent.getIntExtra("EXT_CHECK_PHONE_TYPE", CHECK_CHANGE_PHONE)) {
            CHECK_UNBIND_THIRD -> "解绑第三方账号"
            CHECK_UNBIND_BANK -> "解绑银行卡"
            else -> "更换绑定的手机号"
        }
        showContent("$purpose，需验证当前绑定的手机号 ${intent.getStringExtra("EXT_PHONE_NUMBER").orEmpty()}")
    }
}
