package com.brarofen.usercenter.mine.activity

import com.brarofen.usercenter.widget.UcPlainPageActivity

/**
 * The dress-up management screen opened from the shop and the mine page.
 */
class GuanLiActivity : UcPlainPageActivity() {

    override val pageTitle = "装扮管理"
}
