package com.brarofen.chatroom.bean

/**
 * A new instance defaults to status 0, not yet live, with an empty h5_url.
 */
data class RoomCombatPowerData(
    val status: Int = 0,// 0 未开播 1 即将开播 2 强度计算中 3 已经公布 4 已豁免
    val h5_url: String = "",
)
