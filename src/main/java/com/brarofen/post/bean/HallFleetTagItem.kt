/*
 * Item with an id, a title, an Int selected value and a reassignable type.
 */
package com.brarofen.post.bean

data class HallFleetTagItem(
    val id: Int = 0,
    var type: String? = null,
    val title: String = "",
    val selected: Int = 0
)
