package com.brarofen.chatroom.bean

/**
 * 游戏自建房返回的bean类数据
 */
data class GameSelfCreateBean(
    val code: Int,
    val data: GameSelfCreateDataBean?,
    val message: String
)
