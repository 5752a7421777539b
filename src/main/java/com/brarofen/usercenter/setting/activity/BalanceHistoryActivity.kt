package com.brarofen.usercenter.setting.activity

import com.brarofen.usercenter.widget.UcPlainPageActivity

/**
 * The balance history screen opened from the diamond screens and the provider.
 */
class BalanceHistoryActivity : UcPlainPageActivity() {

    override val pageTitle = "账单明细"
}
