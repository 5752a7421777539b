package com.brarofen.usercenter.shop.entity

/**
 * Posted when a shop tab has no red dot left: firstType is the first-level tab's type, secondType
 * the second-level tab's navid ("" for the first-level tab itself).
 */
data class UcShopTabEventBean(
    val firstType: String,
    val secondType: String
)
