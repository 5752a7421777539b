package com.brarofen.usercenter.diamond

import com.brarofen.usercenter.widget.UcPlainPageActivity

/**
 * The Leyuan platform's diamond screen (platform 124): shows the diamonds the caller asked for.
 */
class LYDiamondsActivity : UcPlainPageActivity() {

    override val pageTitle = "钻石充值"

    override fun initData() {
        super.initData()
        showContent("需要钻石：" + (intent.getStringExtra("diamond") ?: ""))
    }
}
