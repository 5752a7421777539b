package com.brarofen.post.fragment

import android.view.View
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import org.greenrobot.eventbus.EventBus

/**
 * "More" of the home's 组队开黑 list: asks the home to switch to its chat-room tab, with the same
 * event a type-4 banner posts (no first or second tag).
 */
class TeamPlayMoreClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        val bean = BaseEvenTagBean()
        bean.messageStr = "jump_home_chat_tag"
        EventBus.getDefault().post(bean)
    }
}
