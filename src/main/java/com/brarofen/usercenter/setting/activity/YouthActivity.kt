package com.brarofen.usercenter.setting.activity

import com.brarofen.usercenter.widget.UcPlainPageActivity

/**
 * The youth mode screen; shows whether the mode is on (YouthInfoBean's open, 1: on).
 */
class YouthActivity : UcPlainPageActivity() {

    override val pageTitle = "青少年模式"

    override fun initData() {
        super.initData()
        val info = intent.getStringExtra("YouthInfoBean")
        val open = if (info.isNullOrEmpty()) 0 else org.json.JSONObject(info).optInt("open")
        showContent(if (open == 1) "青少年模式已开启" else "青少年模式未开启")
    }
}
