package com.brarofen.chatroom.bean

//英雄的英雄信息
data class KingGamePlayerHeroInfo(
    //英雄id
    var id: Int = 0,
    //英雄名字
    var name: String = "",
    //英雄封面
    var pic: String = "",
    //英雄语音地址
    var audio_url: String = "",
    //英雄语音时长
    var audio_duration: Long = 0
)
