/*
 * Builds its views in init from the one message it is given, so a new message needs a new popup.
 */
package com.brarofen.im.meeting.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brarofen.chatroom.R
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.im.meeting.bean.GlobalMeetingCallMessage
import razerdp.basepopup.BasePopupWindow

/**
 * 语音会议开始的通知（全局长连接 type 3）：显示发起人和会议主题；「加入」关掉通知并经聊天室服务加入该会议
 * （在会议、房间或游戏中时由它先确认），「忽略」只关掉通知
 */
class IMNotifyMeetingStartPop(context: Context, private val message: GlobalMeetingCallMessage) :
    BasePopupWindow(context) {

    init {
        setPopupGravity(Gravity.TOP)
        // orEmpty keeps a missing nickname or subject from showing as null.
        findViewById<TextView>(R.id.tv_title).text = "${message.nickname.orEmpty()}发起了语音会议"
        findViewById<TextView>(R.id.tv_content).text = message.subject.orEmpty()
        findViewById<View>(R.id.tv_join).setOnClickListener {
            dismiss()
            // The notice is gone before the join starts; if the service isn't found, the tap only
            // closes it.
            ARouterUtil.navigationChatRoomService()?.meetingJoin(message.id, message.group_id)
        }
        findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_notify_global_meeting_start)
    }
}
