/*
 * Describes one song game by status, ids, name and optional SongGameExtraData, which stays null
 * unless supplied.
 */
package com.brarofen.chatroom.bean

import androidx.annotation.Keep

@Keep
data class SongGameInfo(
    val status: Int = 0,
    val gameId: Int = 0,
    val subType: Int = 0,
    val gameName: String = "",
    val extraData: SongGameExtraData?=null,
    val playId: Int = 0
)
