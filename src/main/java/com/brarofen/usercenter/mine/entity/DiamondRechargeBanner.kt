package com.brarofen.usercenter.mine.entity

/**
 * A banner above the recharge packs: its picture and what a tap opens (typeid and value, handed
 * to the chat-room service's banner click).
 */
data class DiamondRechargeBanner(
    val typeid: Int = 0,
    val value: String = "",
    val img: String = ""
)
