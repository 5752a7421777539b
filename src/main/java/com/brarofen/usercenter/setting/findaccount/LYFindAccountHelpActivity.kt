package com.brarofen.usercenter.setting.findaccount

import com.brarofen.usercenter.widget.UcPlainPageActivity

/**
 * The Leyuan platform's account recovery help screen (platform 124); its row opens recovery by ID card.
 */
class LYFindAccountHelpActivity : UcPlainPageActivity() {

    override val pageTitle = "找回账号"

    override fun initData() {
        super.initData()
        addRow("通过身份证找回") {
            startActivity(android.content.Intent(this, FindAccountIdCardActivity::class.java))
        }
    }
}
