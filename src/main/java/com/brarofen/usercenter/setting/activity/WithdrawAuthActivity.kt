package com.brarofen.usercenter.setting.activity

import com.brarofen.usercenter.widget.UcPlainPageActivity

/**
 * The withdrawal authentication screen; shows the name on record (cert_name).
 */
class WithdrawAuthActivity : UcPlainPageActivity() {

    override val pageTitle = "提现认证"

    override fun initData() {
        super.initData()
        showContent((intent.getStringExtra("cert_name") ?: ""))
    }
}
