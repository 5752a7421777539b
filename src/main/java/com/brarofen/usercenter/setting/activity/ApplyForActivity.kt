package com.brarofen.usercenter.setting.activity

import com.brarofen.usercenter.widget.UcPlainPageActivity

/**
 * The application screen reached after real-name verification when an application is under way (TEACHER_STATUS_BEAN).
 */
class ApplyForActivity : UcPlainPageActivity() {

    override val pageTitle = "申请"
}
