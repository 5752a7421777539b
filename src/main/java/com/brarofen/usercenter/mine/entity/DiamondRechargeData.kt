package com.brarofen.usercenter.mine.entity

/**
 * The recharge packs of the current recharge activity (actid names it).
 */
data class DiamondRechargeData(
    val actid: String = "",
    val list: List<DiamondRechargeItem>? = null
)
