package com.brarofen.chatroom.bean

/**
 * No defaults and no nullable fields, so every value must be given.
 */
data class GameSelfBuildRoomData(
    val cid: Int,
    val gameType: Int,
    val roomId: Int,
    val roomName: String,
    val roomType: Int,
    val userId: Int,
    val rechargeDiamonds: Int,
    val is_u3d: Int,
)
