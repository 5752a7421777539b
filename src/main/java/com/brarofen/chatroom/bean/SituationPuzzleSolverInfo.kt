package com.brarofen.chatroom.bean

/**
 * Every field has a default; solvedAt stays unparsed text.
 */
data class SituationPuzzleSolverInfo(
    val avatar: String = "",// 头像
    val nickname: String = "",//昵称
    val solvedAt: String = "",// 破解时间
    val userId: Int = 0//用户id
)
