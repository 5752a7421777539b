package com.brarofen.chatroom.bean.lineup

/**
 * 阵容核心装备信息
 */
data class LineupCoreComponentInfo(
    val equipmentList: List<Equipment>
)
