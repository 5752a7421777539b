package com.brarofen.usercenter.mine.entity

/**
 * The recharge packs of the activity recharge screens (Diamond/getActivityData): the activity id,
 * the packs, the HTML notice, the balance text and the banners above the packs.
 */
data class DiamondRechargeData(
    val actid: String = "",
    val list: List<DiamondRechargeItem>? = null,
    val explain: String? = null,
    val balance: String = "",
    val banner: List<DiamondRechargeBanner>? = null
)
