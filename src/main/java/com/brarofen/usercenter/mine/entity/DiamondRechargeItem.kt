package com.brarofen.usercenter.mine.entity

/**
 * One recharge pack: the diamonds it gives (as shown) and its price in yuan.
 */
data class DiamondRechargeItem(
    val diamond: String = "",
    val money: Int = 0
)
