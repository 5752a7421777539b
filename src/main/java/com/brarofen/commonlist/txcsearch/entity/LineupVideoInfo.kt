package com.brarofen.commonlist.txcsearch.entity

import java.io.Serializable

/**
 * One video of a searched lineup: id, cover and address.
 */
data class LineupVideoInfo(
    val id: String = "",
    val videoTitle: String? = null,
    val videoPreview: String? = null,
    val videoUrl: String? = null
) : Serializable
