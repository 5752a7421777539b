package com.brarofen.chatroom.views

/** The message-item pop's dismiss listener (restores the room volume), under the name RoomMessageView uses. */
typealias BaseCommonH5PopDismissListener = MessageItemClickDismissListener
