package com.brarofen.usercenter.mine.activity

import com.brarofen.usercenter.widget.UcPlainPageActivity

/**
 * The withdrawal screen, opened once the bind check passes.
 */
class WithdrawalsActivity : UcPlainPageActivity() {

    override val pageTitle = "提现"
}
