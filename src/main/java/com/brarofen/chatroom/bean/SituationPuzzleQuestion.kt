package com.brarofen.chatroom.bean

/**
 * 谜女题目配置
 */
data class SituationPuzzleQuestion(
    val gameId: Long = 0,
    val roomId: Int = 0,
    var question: String="",
    var userinfo: ChatUserInfo? = null
)
