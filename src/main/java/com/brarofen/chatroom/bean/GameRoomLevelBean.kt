/*
 * Holds one user's profile fields plus star and rank; the text fields may be null.
 */
package com.brarofen.chatroom.bean

data class GameRoomLevelBean(
    val uid: Int,
    val nickname: String?,
    val avatar: String?,
    val sex: Int,
    val name: String?,
    val star: Int,
    val url: String?,
    val rank: Int
)
