package com.brarofen.usercenter.mine.activity

import android.content.Intent
import com.brarofen.usercenter.setting.activity.BalanceHistoryActivity
import com.brarofen.usercenter.widget.UcPlainPageActivity

/**
 * The balance screen the "mine" page opens from its coin row: rows to the balance history and to
 * withdrawal.
 */
class NewBalanceActivity : UcPlainPageActivity() {

    override val pageTitle = "我的余额"

    override fun initData() {
        super.initData()
        addRow("余额明细") { startActivity(Intent(this, BalanceHistoryActivity::class.java)) }
        addRow("提现") { startActivity(Intent(this, WithdrawalsActivity::class.java)) }
    }
}
