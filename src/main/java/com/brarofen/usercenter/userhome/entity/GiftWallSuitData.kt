package com.brarofen.usercenter.userhome.entity

/**
 * One gift suit: its name, how many of its num gifts are lit (now_num), the nine-patch background
 * (bg_app) and the gifts. status 2 means its award can be claimed.
 */
data class GiftWallSuitData(
    val id: Int = 0,
    val name: String = "",
    val now_num: Int = 0,
    val num: Int = 0,
    var status: Int = 0,
    val bg_app: String = "",
    val gift_list: List<Gift> = emptyList()
)
