package com.brarofen.chatroom.bean.lineup

/**
 * 车队-赛季
 * @param name 赛季名称
 * @param id 赛季 ID
 */
data class RoomLineUpSeason(
    val name: String? = "",
    val id: String? = "",
    var selectedIcon: String? = "",
    var unSelectedIcon: String? = "",
    var videoCoverUrl: String?,
    var videoUrl: String?
)
