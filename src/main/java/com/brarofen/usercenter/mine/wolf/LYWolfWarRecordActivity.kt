package com.brarofen.usercenter.mine.wolf

import com.brarofen.usercenter.widget.UcPlainPageActivity

/**
 * The Leyuan game record screen; the platform comes as an extra.
 */
class LYWolfWarRecordActivity : UcPlainPageActivity() {

    override val pageTitle = "战绩"
}
