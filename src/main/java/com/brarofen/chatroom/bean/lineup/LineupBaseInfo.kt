package com.brarofen.chatroom.bean.lineup

/**
 * 推荐阵容基础信息
 */
data class LineupBaseInfo(
    val lineupCode: String?,
    val contactInfoList: List<ContactInfo>,
    val heroInfoList: List<HeroInfo?>,
    val hotValue: String,
    val lineupName: String?,
    val videoInfoList: List<com.brarofen.post.bean.LineupVideoInfo>? = null,
)
