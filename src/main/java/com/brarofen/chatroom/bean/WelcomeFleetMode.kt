package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * One price option of the welcome fleet: its mode, the number of fleet members and the price.
 */
data class WelcomeFleetMode(
    val mode: Int = 0,
    val fleetnum: Int = 0,
    val value: Int = 0
) : Serializable
