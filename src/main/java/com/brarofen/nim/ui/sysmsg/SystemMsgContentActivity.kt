/*
 * Hosts one system-message category: the title comes from the TITLE_EXT extra, the back icon
 * closes the page, and the message list is a SystemMsgContentFragment built for the SYSTEM_ID
 * extra, which is 0 when absent.
 */
package com.brarofen.nim.ui.sysmsg

import android.widget.TextView
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.nim.R

/**
 * 一类系统消息的页面：标题为分类名（TITLE_EXT），列表为该分类（SYSTEM_ID）的消息
 */
class SystemMsgContentActivity : BaseAppActivity() {

    override fun getContentViewId(): Int = R.layout.nim_activity_system_msg_content

    override fun initViews() {
        findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra("TITLE_EXT") ?: ""
        findViewById<android.view.View>(R.id.ivBack).setOnClickListener { finish() }
        // After recreation the fragment manager has already restored the existing fragment, so
        // adding one only when the container is empty avoids a second copy.
        if (supportFragmentManager.findFragmentById(R.id.flContent) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flContent, SystemMsgContentFragment.getInstance(intent.getIntExtra("SYSTEM_ID", 0)))
                .commit()
        }
    }
}
