package com.brarofen.usercenter.setting.findaccount

import com.brarofen.usercenter.widget.UcPlainPageActivity

/**
 * Account recovery by ID card.
 */
class FindAccountIdCardActivity : UcPlainPageActivity() {

    override val pageTitle = "身份证找回账号"
}
