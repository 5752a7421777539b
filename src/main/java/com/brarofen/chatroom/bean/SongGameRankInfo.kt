/*
 * Holds one ranking entry for display; every field has a default, so rank and show type start at 1
 * and the rest at zero or empty.
 */
package com.brarofen.chatroom.bean

data class SongGameRankInfo(
    val uid: Int = 0,
    val avatar: String = "",
    val nickname: String = "",
    val vipicon: String = "",
    val vipWealthRatio: Double = 0.0,
    val vipWealthUrl: String = "",
    val vipWealthShowType: Int = 1,
    val rank: Int = 1,
    val rankIcon: String = "",
    val msgBg: String = "",
    val showName: String = ""
)
