package com.brarofen.chatroom.bean

/**
 * 炸弹游戏数据
 */
data class NumberBombGameStageInfo(
    val code: Int = 0,
    val cd: Int = 0,
    val cid: Int = 0,
    val globalId: Long = 0L,
    val gameId: Long = 0,
    val data: NumberBombGameStageDetail? = null,
    val giftList: List<GameGiftBean>? = null
)
