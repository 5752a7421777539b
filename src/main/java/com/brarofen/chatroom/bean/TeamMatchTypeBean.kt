/*
 * Pairs a display title with an integer type, defaulting to empty and zero.
 */
package com.brarofen.chatroom.bean

data class TeamMatchTypeBean(
    val title: String = "",
    val type: Int = 0
)
