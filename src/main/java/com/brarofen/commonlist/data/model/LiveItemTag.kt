package com.brarofen.commonlist.data.model

/**
 * A game tag on a room card: its text and its colour (a "#RRGGBB" string).
 */
data class LiveItemTag(
    val name: String? = null,
    val color: String? = null
)
