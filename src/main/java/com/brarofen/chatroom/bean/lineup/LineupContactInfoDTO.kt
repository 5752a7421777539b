package com.brarofen.chatroom.bean.lineup

/**
 * 阵容联系信息：id type prefix name color desc picture season version
 */
data class LineupContactInfoDTO(
    val season: String,
    val version: String,
    val name: String,
    val color: String,
    val picture: String,
    val type: String,
    val desc: String,
    val prefix: String,
    val id: Int
)
