/*
 * Holds the values one chat dialog is built from in a single mutable data class: nine constructor
 * values come first, and three of them are nullable, followed by five flags that default to false.
 */
package com.brarofen.chatroom.bean.room

import com.brarofen.chatroom.bean.AtUserBean
import com.brarofen.chatroom.inter.ChatRoomClickInter
import com.brarofen.chatroom.seatview.BaseSeatView

/**
 * Each property is a var, so an instance can be changed after it is built, and equals and copy
 * take in all fourteen properties.
 */
data class ChatDialogParamBean(
    var typeid: Int,
    var live: Int,
    var cid: Int,
    var seatView: BaseSeatView?,
    var needBindPhone: Boolean,
    var ifAllowChat: Boolean,
    var currentUid: Int,
    var atUser: AtUserBean?,
    var chatRoomClickInter: ChatRoomClickInter?,
    var openEmoji: Boolean = false,
    var ifMuteMessage: Boolean = false,
    var isShowTrumpetEntry: Boolean = false,
    var isShowSendWxCode: Boolean = false,
    var userOldInputBoxCommentDialog: Boolean = false
)
