/*
 * Serializable player entry combining id, rank, user info, grade, heroes and a like flag; every
 * field has a default, so it can be built with no arguments.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class KingGamePlayerAudioMsgBean(
    var id: Int = 0,
    var rank: Int = 0,
    val userinfo:SocketUserInfo? = null, //用户信息
    val user_info:SocketUserInfo? = null, //用户信息
    var grade_info: KingGamePlayerGradeInfo? = null,//游戏段位
    val hero_list: List<KingGamePlayerHeroInfo> = emptyList(),//英雄列表
    var is_like: Int = 0, //是否点赞
):Serializable
