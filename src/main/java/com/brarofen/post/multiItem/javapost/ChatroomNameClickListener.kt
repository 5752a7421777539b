/*
 * Opens the chat room linked to a post when its name is tapped, with repeated taps filtered by the
 * NoDoubleClickListener base. The post's chatroomInfo supplies the room id and channel name, and
 * the multi-item supplies the context and type fields. A "chatroom_name" report is added only
 * after the jump has been requested.
 */
package com.brarofen.post.multiItem.javapost

import android.text.TextUtils
import android.view.View
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.group.bean.JoinInRoomBean
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.post.bean.JavaPostBean

internal class ChatroomNameClickListener internal constructor(private val item: JavaPostBean,
                                                              private val multiItem: JavaPostBaseMultiItem) : NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        // chatroomInfo must be non-null here or the !! throws; an empty channel name makes the tap
        // do nothing.
        if (!TextUtils.isEmpty(item.chatroomInfo!!.channelName)) {
            if (ARouterUtil.navigationChatRoomService() != null) {
                val bean = JoinInRoomBean(item.chatroomInfo!!.typeId, item.chatroomInfo!!.channelName, 0, true)
                bean.entrance_type = 2
                bean.type_id = multiItem.type_id
                bean.type_title = multiItem.type_title
                // The room service is looked up a second time, and the bean reaches the target as
                // a JSON string.
                ARouterUtil.navigationChatRoomService()!!.jumpChatRoomActivity(multiItem.context, null, GsonUtil.toJson(bean))
                multiItem.addReport(item, "chatroom_name")
            }
        }
    }
}
