package com.brarofen.commonlist.data.model

import com.brarofen.commonlist.entity.HomeListCpMatchBean

/**
 * 大厅列表
 */
data class HallListLiveItem(

    val id: Int = 0,
    var channel_name: String? = null,
    var typeid: Int = 0,
    val title: String? = null,
    val live: Int = 0,

    val number: Int = 0,
    val uid: Int = 0,
    val intro: String? = null,
    val cover_img: String? = null,
    val game_icon: String? = null,
    val area_name: String? = null,
    val unionTags: List<String>? = null,
    val user_avatars: List<String>? = null,

    val type_name: String? = null,
    val type_color: Int = 0,
    val type_icon: Int = 0,
    val fid: Int = 0,
    val fleet_num: Int = 0,
    val token: String? = null,
    val game_tag: List<LiveItemTag>? = null,
    val game_icon_list: List<String>? = null,
    val gameid: Int = 0,

    val rightTopTag: RightTopTag? = null,
    val data_type:Int = 0,
    // Rows the list puts in front of the rooms: 1 the top game entries (topForm), 2 the CP match
    // entry (cpMatch); 0 is a room.
    val view_type: Int = 0,
    val cpMatch: HomeListCpMatchBean? = null,
    val topForm: List<HallListTopGameItem>? = null
)
