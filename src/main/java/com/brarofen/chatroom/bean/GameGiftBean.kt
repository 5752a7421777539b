/*
 * Holds one gift entry: id, count, name and picture, each with a default.
 */
package com.brarofen.chatroom.bean

data class GameGiftBean(
    val giftId: Int = 0,
    val num: Int = 0,
    val giftName: String = "",
    val pic: String = ""
)
