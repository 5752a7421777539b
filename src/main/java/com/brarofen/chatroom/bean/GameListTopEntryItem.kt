/*
 * Holds a top entry's game type and two nullable picture strings, each defaulting to null.
 */
package com.brarofen.chatroom.bean

data class GameListTopEntryItem(
    val gameType: Int = 0,
    val pic: String? = null,
    val picNew: String? = null
)
