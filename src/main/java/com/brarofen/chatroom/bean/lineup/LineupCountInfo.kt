package com.brarofen.chatroom.bean.lineup

/**
 * 推荐阵容的评论、点赞、收藏计数信息
 */
data class LineupCountInfo(
    val commentCount: Int,
    val commentCountValue: String?,
    val likeCount: Int,// 点赞
    val likeCountValue: String,//点赞
    val collectCountValue: String,
    val collectCount: Int,// 收藏
    val isFavs: Boolean
)
