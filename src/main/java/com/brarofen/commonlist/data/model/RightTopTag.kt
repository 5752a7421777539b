package com.brarofen.commonlist.data.model

/**
 * Tag shown at a room card's top right: its text and icon address.
 */
data class RightTopTag(
    val name: String? = null,
    val icon: String? = null
)
