package com.brarofen.chatroom.bean

/**
 * Zero team_id or cid matches no listed side, so means unset.
 */
data class KingGameTeamInfo(
    //战队名
    val name: String = "",
    //红方-1 蓝方-2  上下班-3
    val team_id: Int = 0,
    //阵营id. 1红 2蓝
    val cid: Int = 0,
    //成员列表
    val user_list: List<KingHeroChooseUserInfo> = listOf()
)
