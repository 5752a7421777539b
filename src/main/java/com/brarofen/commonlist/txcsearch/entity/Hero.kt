package com.brarofen.commonlist.txcsearch.entity

/**
 * A hero of a searched lineup; heroType is "main_c" for the C hero and "main_t" for
 * the T hero.
 */
data class Hero(
    val id: Int = 0,
    val name: String? = null,
    val picture: String? = null,
    val fee: Int = 0,
    val starLevel: Int = 0,
    val season: Int = 0,
    val heroType: String? = null,
    val equipmentList: List<Equipment>? = null
)
