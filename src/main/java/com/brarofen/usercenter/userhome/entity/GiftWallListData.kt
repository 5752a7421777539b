package com.brarofen.usercenter.userhome.entity

/**
 * One page of a user's gift wall (user/getUserGiftList): the received gifts, on the first page the
 * suits shown above them, and redot 1 when a suit award waits to be claimed.
 */
data class GiftWallListData(
    val list: List<GiftWallAllData> = emptyList(),
    val suit_list: List<GiftWallSuitData> = emptyList(),
    val redot: Int = 0
)
