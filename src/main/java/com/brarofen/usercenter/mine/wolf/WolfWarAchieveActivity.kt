package com.brarofen.usercenter.mine.wolf

import com.brarofen.usercenter.widget.UcPlainPageActivity

/**
 * The wolf game achievement screen; the platform comes as an extra.
 */
class WolfWarAchieveActivity : UcPlainPageActivity() {

    override val pageTitle = "成就"
}
