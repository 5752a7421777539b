package com.brarofen.usercenter.mine.entity

/**
 * The user's balance (Teacher/getMoney): number is the coin balance the VIP recharge shows,
 * diamond the diamond balance.
 */
data class UserBalanceEntity(
    val number: Int = 0,
    val diamond: Int = 0
)
