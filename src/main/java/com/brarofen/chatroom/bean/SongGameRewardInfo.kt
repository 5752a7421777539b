/*
 * Describes a single reward item; every field defaults to zero or empty text.
 */
package com.brarofen.chatroom.bean

data class SongGameRewardInfo(
    val id: Int = 0,
    val type: Int = 0,
    val num: Int = 0,
    val label_type: Int = 0,
    val pic: String = "",
    val type_name: String = "",
    val title: String = "",
    val simple_title: String = ""
)
