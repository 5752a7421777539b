package com.brarofen.usercenter.mine.activity

import com.brarofen.usercenter.widget.UcPlainPageActivity

/**
 * The services list; shows the name it is given (img, name).
 */
class ServicesListActivity : UcPlainPageActivity() {

    override val pageTitle = "服务记录"

    override fun initData() {
        super.initData()
        showContent(intent.getStringExtra("name"))
    }
}
