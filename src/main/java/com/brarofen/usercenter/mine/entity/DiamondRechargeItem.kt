package com.brarofen.usercenter.mine.entity

/**
 * One recharge pack: the diamonds it gives (as shown), its price in yuan and the rewards that
 * come with it.
 */
data class DiamondRechargeItem(
    val diamond: String = "",
    val money: Int = 0,
    val rewards: List<RechargeReward>? = null
)
