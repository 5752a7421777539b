/*
 * Pairs an optional KingGameLiveInfo with an int status, defaulting to null and 0.
 */
package com.brarofen.chatroom.bean

data class KingGameLiveData(
    val ai_live_info: KingGameLiveInfo? = null,
    val ai_live_status: Int = 0
)
