/*
 * Describes one fleet entry in the hall listing, with its channel, host, game and tag details.
 */
package com.brarofen.post.bean

import com.brarofen.commonlist.data.model.GameRole
import com.brarofen.commonlist.data.model.LiveItemTag
import com.brarofen.commonlist.data.model.RightTopTag

/**
 * Only channel_name and typeid are var, so they alone can change after construction. Every
 * property has a default (0 or null), so an instance can be built with no arguments.
 */
data class HallFleetItem(
    val id: Int=0,
    var channel_name: String?=null,
    var typeid: Int=0,
    val title: String?=null,
    val live: Int=0,
    val number: Int=0,
    val uid: Int=0,
    val intro: String?=null,
    val cover_img: String?=null,
    val game_icon: String?=null,
    val area_name: String?=null,
    val nickname: String?=null,
    val unionTags: List<String>?=null,
    val user_avatars: List<String>?=null,
    val type_name: String?=null,
    val type_color: Int=0,
    val type_icon: Int=0,
    val fid: Int=0,
    val fleet_num: Int=0,
    val token: String?=null,
    val game_tag: List<LiveItemTag>?=null,//动态标签
    val game_icon_list: List<String>?=null,
    val gameid: Int=0,
    val rightTopTag: RightTopTag? =null,
    val data_type: Int =0,
    val game_role: GameRole? =null,
)
