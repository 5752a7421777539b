package com.brarofen.chatroom.bean.lineup

/**
 * 阵容条件信息
 */
data class LineupConditionInfo(
    val condition: String? = "",
)
