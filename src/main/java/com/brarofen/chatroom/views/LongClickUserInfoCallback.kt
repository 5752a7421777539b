package com.brarofen.chatroom.views

import com.brarofen.chatroom.abs.GetUsersInter
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.message.ChatMessageBean

/**
 * Long press on a room message: once the sender's info has loaded, the long-click pop opens.
 */
class LongClickUserInfoCallback(
    private val chatMessageBean: ChatMessageBean,
    private val roomMessageView: RoomMessageView
) : GetUsersInter() {

    override fun getUserInfoSuccess(chatUserInfo: ChatUserInfo) {
        super.getUserInfoSuccess(chatUserInfo)
        roomMessageView.showLongClickPop(chatMessageBean)
    }
}
