package com.brarofen.usercenter.setting.findaccount

import com.brarofen.usercenter.widget.UcPlainPageActivity

/**
 * The account recovery help screen; its row opens recovery by ID card.
 */
class FindAccountHelpActivity : UcPlainPageActivity() {

    override val pageTitle = "找回账号"

    override fun initData() {
        super.initData()
        addRow("通过身份证找回") {
            startActivity(android.content.Intent(this, FindAccountIdCardActivity::class.java))
        }
    }
}
