package com.brarofen.usercenter.setting.activity

import com.brarofen.common.bean.QuitHomeBean
import com.brarofen.common.router.yuewan.ModelYue
import com.brarofen.usercenter.widget.UcPlainPageActivity

/**
 * The profile-completion step after a new registration (headerUrl, directJoinGame, isBackUser):
 * finishing it opens the home screen as a login does, with the new-user flag it was given.
 */
class SupplementInformationActivity : UcPlainPageActivity() {

    override val pageTitle = "完善资料"

    override fun initData() {
        super.initData()
        val directJoinGame = intent.getBooleanExtra("directJoinGame", false)
        addRow("完成") {
            ModelYue.routerToHomeActivity(QuitHomeBean(true, directJoinGame, null, 0))
            finish()
        }
    }
}
