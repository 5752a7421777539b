package com.brarofen.usercenter.mine.activity

import com.brarofen.usercenter.widget.UcPlainPageActivity

/**
 * The recharge screen; rechargeType 1 marks a coin recharge.
 */
class RechargeActivity : UcPlainPageActivity() {

    override val pageTitle = "充值"

    override fun initData() {
        super.initData()
        showContent(if (intent.getIntExtra("rechargeType", 0) == 1) "金币充值" else "钻石充值")
    }
}
