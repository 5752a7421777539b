package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * 开黑战队 语音 扩展字段
 */
data class KingTeamAudioPlusBean(
        val userinfo:SocketUserInfo? = null,
        var hero_name:String = "",
        var hero_head:String = "",
        var audio_url:String = "",
        var audio_duration:Long = 0
) : Serializable
