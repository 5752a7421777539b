package com.brarofen.chatroom.bean

/**
 * 谜女礼物相关类
 */
data class SituationPuzzleRewardInfo(
    val type: String = "",
    val typeDesc: String = "",
    val name: String = "",
    val durationDesc: String = "",
    val imageUrl: String = "",
    val duration: Int = 0,
    val id: Int = 0
)
