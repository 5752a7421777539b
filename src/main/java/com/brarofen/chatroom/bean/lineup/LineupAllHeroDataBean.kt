/*
 * Wraps a list of fee groups together with a code and a message; the list itself may be null.
 */
package com.brarofen.chatroom.bean.lineup

data class LineupAllHeroDataBean(
    val code: Int,
    val data: List<LineupAllHeroData>?,
    val msg: String
)
