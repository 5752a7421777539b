/*
 * Immutable reward record pairing an amount and cost type with optional limits.
 */
package com.brarofen.chatroom.bean

data class PhpRewardInfo(
    val money: Int,
    val costType: Int,
    val limits: PhpLimits?
)
