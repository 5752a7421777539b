package com.brarofen.commonlist.data.model

/**
 * One navigation entry of the live hall index.
 */
data class HallLiveLiveNav(
    val id: Int = 0,
    val name: String? = null
)
