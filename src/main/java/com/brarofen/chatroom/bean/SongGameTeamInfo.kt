/*
 * Holds one team's song entry with its song details, segment bounds, current and original singers,
 * settled flag and revival cost; fields default to zero, empty or false.
 */
package com.brarofen.chatroom.bean

data class SongGameTeamInfo(
    val song_code: String = "",
    val song_name: String = "",
    val singer_name: String = "",
    val team_id: Int = 0,
    val player_uid: Int = 0,//当前演唱者
    val original_player_uid: Int = 0,//原演唱者
    val song_duration: Int = 0,
    val segment_begin: Int = 0,
    val segment_end: Int = 0,
    val settled: Boolean = false,
    val resurrection_price: Int = 0,//复活价格
    val resurrection_gift_id: Int = 0,//复活礼物id
)
