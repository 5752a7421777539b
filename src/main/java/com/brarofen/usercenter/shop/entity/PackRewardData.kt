package com.brarofen.usercenter.shop.entity

/**
 * One reward inside a shop pack: its icon (an SVGA animation or a still image), name, amount and
 * unit, and its kind ("card" cells keep their inner padding).
 */
data class PackRewardData(
    val icon: String = "",
    val name: String = "",
    val num: Int = 0,
    val unit: String = "",
    val type: String = ""
)
