package com.brarofen.usercenter.setting.activity

import com.brarofen.usercenter.widget.UcPlainPageActivity

/**
 * The balance history screen of the new wolf UI, opened from its diamond screen.
 */
class WolfBalanceHistoryActivity : UcPlainPageActivity() {

    override val pageTitle = "账单明细"
}
