package com.brarofen.chatroom.bean.lineup

/**
 * 推荐阵容作者信息
 */
data class LineupAuthorInfo(
    val authorAvatar: String?,
    val authorAvatarTag: String?,
    val authorDesc: String?,// 这里可能为空
    val authorId: Int,
    val authorName: String?,
    val officialCertification: String?
)
