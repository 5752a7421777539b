package com.brarofen.chatroom.bean

/**
 * Fleet record of durations, URL, captain flag and score, all defaulted.
 */
data class CbFleetBean (
    val freeDuration: Int = 0,
    val duration: Int = 0,
    val url: String? = null,
    val isCaptain: Boolean = false,
    val score: String? = null
        )
