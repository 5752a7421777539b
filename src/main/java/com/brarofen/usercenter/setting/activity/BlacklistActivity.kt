package com.brarofen.usercenter.setting.activity

import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.widget.UcPlainPageActivity

/**
 * The settings' blacklist: one row per account the IM blacklist holds (IMService.getBlackList),
 * or a note when it is empty.
 */
class BlacklistActivity : UcPlainPageActivity() {

    override val pageTitle = "黑名单"

    override fun initData() {
        super.initData()
        val accounts = ARouterUtil.navigationImService()?.blackList.orEmpty()
        if (accounts.isEmpty()) {
            showContent("暂无黑名单用户")
        } else {
            accounts.forEach { addRow(it) }
        }
    }
}
