package com.brarofen.usercenter.shop.entity

/**
 * Posted when a goods item's red dot was cleared: the tab's type and navid and the item's position.
 */
data class UcShopEventBean(
    val type: String,
    val navid: String,
    val position: Int
)
