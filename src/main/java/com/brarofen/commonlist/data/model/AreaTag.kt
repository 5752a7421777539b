/*
 * Holds an area tag whose selected field alone stays mutable after construction.
 */
package com.brarofen.commonlist.data.model

data class AreaTag(
    val type: String? = null,
    val id: Int = 0,
    val title: String? = null,
    var selected: Int = 0
)
