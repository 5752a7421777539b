package com.brarofen.usercenter.userhome.entity

/**
 * One row of the gift wall's "全部" grid: type 1 is the full-width suit entry (suitList), any other
 * type one received gift (giftWallAll).
 */
data class GiftWallAllAndSuitBean(
    val type: Int = 0,
    val giftWallAll: GiftWallAllData? = null,
    val suitList: List<GiftWallSuitData>? = null
)
