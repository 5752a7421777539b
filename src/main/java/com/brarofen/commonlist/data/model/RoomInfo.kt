package com.brarofen.commonlist.data.model

/**
 * The room a hall tab sends the user to. data_type 2 is a fleet room, joined through fid,
 * fleet_num and token before entering the channel.
 */
data class RoomInfo(
    val cid: Int = 0,
    val typeid: Int = 0,
    val channel: String? = null,
    val data_type: Int = 0,
    val fid: Int = 0,
    val fleet_num: Int = 0,
    val token: String = ""
)
