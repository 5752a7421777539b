/*
 * Immutable entry holding jump and picture URLs, a type and two tag numbers.
 */
package com.brarofen.post.bean

data class MainConfig(
    val jumpUrl: String,
    val pictureUrl: String,
    val type: Int,
    val firstTag: Int,
    val secondTag: Int
)
