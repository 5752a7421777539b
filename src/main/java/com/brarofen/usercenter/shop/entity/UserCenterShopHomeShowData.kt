package com.brarofen.usercenter.shop.entity

/**
 * One row of the game shop's home list: its type (3: one goods cell), the goods and the shop kind
 * the cell is sized for ("role", "wheat", ...).
 */
data class UserCenterShopHomeShowData(
    val type: Int,
    val subShoppingServiceData: SubShoppingServiceData? = null,
    val shopType: String = "",
)
