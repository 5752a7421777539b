package com.brarofen.usercenter.setting.activity

import com.brarofen.usercenter.widget.UcPlainPageActivity

/**
 * The real-name authentication screen; shows the name on record (cert_name) when given.
 */
class AuthenticationActivity : UcPlainPageActivity() {

    override val pageTitle = "实名认证"

    override fun initData() {
        super.initData()
        showContent(intent.getStringExtra("cert_name"))
    }
}
