package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * 房间设置按钮
 */
data class RoomSetMenuItem(
    val id: Int = 0,
    val name: String = ""
) : Serializable
