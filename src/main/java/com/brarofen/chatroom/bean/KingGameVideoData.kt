package com.brarofen.chatroom.bean

//视频数据
data class KingGameVideoData(
    //视频id
    val id: Int=0,
    //直播状态 1直播中
    val live_status: Int=0,
    val live_data: KingGameLiveData?=null,
    val replay_data: KingGameReplayData?=null,


    //对战信息
    val team_list: List<KingGameTeamInfo> = listOf()
)
