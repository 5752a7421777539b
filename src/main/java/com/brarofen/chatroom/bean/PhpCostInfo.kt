package com.brarofen.chatroom.bean

/**
 * Cost of building a room of one game type: costType 1 is diamonds, any other value gold.
 */
data class PhpCostInfo(
    val costType: Int = 0,
    val costNum: Int = 0
)
