package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 群组信息（fetchTeamInfo）：群成员 list、群类型 type、公告 announcement（分段）、是否全员禁言 mute、群等级 level，
 * 我是否管理员 is_manager、是否群主 is_owner（1 为是），以及是否显示 IM 小助手 showHelper
 */
class TeamInfoResp(
    val list: List<TeamMemberItem>? = null,
    val type: Int? = 0,
    val announcement: ArrayList<UploadAnnounceItem>? = null,
    val mute: Int? = 0,
    val level: Int? = 0,
    val is_manager: Int = 0,
    val is_owner: Int = 0,
    val showHelper: Boolean = false,
) : Serializable
