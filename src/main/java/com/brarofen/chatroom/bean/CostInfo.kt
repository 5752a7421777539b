package com.brarofen.chatroom.bean

/**
 * Cost of building a room: costType 1 is diamonds, any other value gold.
 */
data class CostInfo(
    val costType: Int = 0,
    val costNum: Int = 0
)
