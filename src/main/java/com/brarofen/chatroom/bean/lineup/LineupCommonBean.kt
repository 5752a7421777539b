package com.brarofen.chatroom.bean.lineup

/**
 * 阵容接口的通用返回结构：code、data、msg
 */
data class LineupCommonBean constructor(
    val code: Int,
    val data: MutableList<HeroInfo>?,
    val msg: String
)
