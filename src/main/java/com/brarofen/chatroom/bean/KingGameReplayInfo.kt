package com.brarofen.chatroom.bean

//回放视频信息
data class KingGameReplayInfo(
    //第x盘
    val bo: Int = 0,
    //视频地址
    val video_url: String = "",
    //是否过期
    val expired: Boolean = false,
    //过期文字
    val expired_time: String = ""
)
