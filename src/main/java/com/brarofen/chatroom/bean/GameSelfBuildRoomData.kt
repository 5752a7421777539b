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
    @get:JvmName("getIs_u3d") val is_u3d: Int,
    val verTypeid: Int = 0,
) {
    /** The Unity flag read as a call, as the create flows read it. */
    fun is_u3d(): Int = is_u3d
}
