package com.brarofen.nim.ui.data.model

/**
 * 一起玩过的一位用户（狼人杀等）：资料、一起玩过的局数 togetherCount（appId 为游戏）、所在房间 roomId（大于 0 时在房间里）、
 * 是否在游戏中 inGame、我是否已关注 follow
 */
data class WolfTogetherPlayUser(
    val userId: Int = 0,
    val nickName: String = "",
    val headImg: String = "",
    val sex: Int = 0,
    val ratingName: String = "",
    val appId: Int = 0,
    val togetherCount: Int = 0,
    val gameName: String = "",
    val roomId: Int = 0,
    val inGame: Boolean = false,
    var follow: Boolean = false,
)
