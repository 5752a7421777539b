package com.brarofen.nim.ui.team

import com.brarofen.nim.ui.data.model.TeamMemberItem

/**
 * 房间消息页面ViewState
 */
data class TeamMessageUiViewState(
    val members: List<TeamMemberItem> =  emptyList(),
    val type:Int? = 0,
    val announcement:String? = "",
    val mute:Int? = 0,
    val level:Int? = 0,
    val isTeamManager: Boolean = false,
    val isOwner:Boolean = false,
    val isShowImHelper:Boolean = false,
    val cardImgUrl:String? = null,
    val h5SkipUrl:String? = null,
    val matchName:String? = null,
)
