/*
 * Non-null invite display data; title, fleet title and avatar can be reassigned, while the other
 * fields are read-only.
 */
package com.brarofen.chatroom.bean

data class FleetInviteInfo(
    var title: String,
    var fleetTitle:String,
    var avatar:String,
    val logoIcon:String,
    val url:String,
    val cd_time: Int
)
