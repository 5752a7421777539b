package com.brarofen.usercenter.mine.activity

import com.brarofen.usercenter.widget.UcPlainPageActivity

/**
 * The services list of the new wolf UI; shows the name it is given (img, name).
 */
class WolfServicesListActivity : UcPlainPageActivity() {

    override val pageTitle = "服务记录"

    override fun initData() {
        super.initData()
        showContent((intent.getStringExtra("name") ?: ""))
    }
}
