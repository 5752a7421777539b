/*
 * Decides the gift button's corner: top end in BigRoom, bottom end in SmallRoom.
 */
package com.brarofen.chatroom.whiteboard

/**
 * 白板所在的房间：小房间（麦位区内的画板）或大房间（整屏画板）
 */
enum class WhiteRoomType {
    SmallRoom,
    BigRoom
}
