package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 *
 * @description 玩家信息
 *
 */
data class KingHeroChooseUserInfo(
    var uid: Int = 0,
    var nickname: String = "",
    var avatar: String = ""
) : Serializable
