/*
 * Holds an integer status code and a nullable list of RoomLineUpSeason entries, which default to 0
 * and null when omitted.
 */
package com.brarofen.chatroom.bean.lineup

data class RoomLineUpSeasonResp(
    val code: Int = 0,
    val data: List<RoomLineUpSeason>? = null
)
