package com.brarofen.chatroom.bean

//回放视频数据
data class KingGameReplayData(
    //视频信息列表
    val replay_info_list: List<KingGameReplayInfo> = listOf()
)
