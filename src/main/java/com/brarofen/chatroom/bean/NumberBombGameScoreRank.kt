package com.brarofen.chatroom.bean

/**
 * Data class equality compares all six fields; defaults give rank 0, score 0.
 */
data class NumberBombGameScoreRank(
    // 参与游戏的用户ID
    val userId: Int = 0,
    // 参与游戏的用户名
    val userName: String = "",
    // 参与游戏的用户头像
    val userHeadImg: String = "",
    // 排名名次
    val rank: Int = 0,
    // 用户积分
    val score: Int = 0,
    // 数字命中次数
    val guessHit: Int = 0,
)
