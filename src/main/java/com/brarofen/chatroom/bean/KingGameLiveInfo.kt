/*
 * Holds flv, hls, rtmp and udp stream strings plus a channel name, all defaulting to empty
 * strings.
 */
package com.brarofen.chatroom.bean

data class KingGameLiveInfo(
    val ai_live_broadcast_flv: String="",
    val ai_live_broadcast_hls: String="",
    val ai_live_broadcast_rtmp: String="",
    val ai_live_broadcast_udp: String="",
    val channel_name: String=""
)
