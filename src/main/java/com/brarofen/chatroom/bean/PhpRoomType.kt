package com.brarofen.chatroom.bean

/**
 * One room board a game type offers: its id and shown name.
 */
data class PhpRoomType(
    val id: Int = 0,
    val name: String? = null
)
