package com.brarofen.commonlist.txcsearch.entity

/**
 * A hero of a searched lineup; heroType marks the C (1) and T (2) heroes.
 */
data class Hero(
    val id: Int = 0,
    val name: String? = null,
    val picture: String? = null,
    val fee: Int = 0,
    val starLevel: Int = 0,
    val season: Int = 0,
    var heroType: Int = 0,
    val equipmentList: List<Equipment>? = null
)
