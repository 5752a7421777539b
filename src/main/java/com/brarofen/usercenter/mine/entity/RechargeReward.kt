package com.brarofen.usercenter.mine.entity

/**
 * A reward that comes with a recharge pack: name, picture and count.
 */
data class RechargeReward(
    val name: String = "",
    val icon: String = "",
    val num: Int = 0
)
