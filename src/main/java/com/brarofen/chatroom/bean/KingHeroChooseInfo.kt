package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * @description 王者选择英雄信息
 *
 */
data class KingHeroChooseInfo(
    var user_info: KingHeroChooseUserInfo? = null,
    var grab_user_info: KingHeroChooseUserInfo? = null,
    var hero_info: KingHeroListItem? = null,
    var is_request_grab: Boolean = false,
    var is_selecting: Boolean = false,
    var is_pre_select: Boolean = false,
    var request_grab_time: Long = 0
) : Serializable
