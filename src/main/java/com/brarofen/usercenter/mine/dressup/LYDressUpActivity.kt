package com.brarofen.usercenter.mine.dressup

import com.brarofen.usercenter.widget.UcPlainPageActivity

/**
 * The Leyuan platform's dress-up screen (platform 124), opened in place of GuanLiActivity.
 */
class LYDressUpActivity : UcPlainPageActivity() {

    override val pageTitle = "我的装扮"
}
