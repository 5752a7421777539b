package com.brarofen.chatroom.bean

/**
 * guessNumber defaults to -1, while counts, seatNo and ready default to 0.
 */
data class NumberBombGamePlayInfo(
    // 当前参与者被猜数字的命中次数
    val hasGuessCount: Int = 0,
    // 参与者猜测的数字
    val guessNumber: Int = -1,
    //用户对应的序号
    val seatNo: Int = 0,
    // 参与游戏的用户ID
    val userId: Int = 0,
    // 参与游戏的用户名
    val userName: String = "",
    // 参与游戏的用户头像
    val userHeadImg: String = "",
    // 1:表示玩家准备完毕，0:表示玩家未准备
    val ready: Int = 0,
    //满意人数
    val satisfiedCount: Int = 0,
    //不满意人数
    val unsatisfiedCount: Int = 0,
)
