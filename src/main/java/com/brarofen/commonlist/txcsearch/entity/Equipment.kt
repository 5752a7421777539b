package com.brarofen.commonlist.txcsearch.entity

/**
 * An equipment item shown under a hero of a searched lineup.
 */
data class Equipment(
    val id: Int = 0,
    val name: String? = null,
    val picture: String? = null
)
