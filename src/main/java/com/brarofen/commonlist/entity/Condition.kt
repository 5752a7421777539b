package com.brarofen.commonlist.entity

/**
 * One filter tag of the room list (a kind of partner or a way of playing); isSelected is kept
 * from the stored choice.
 */
data class Condition(
    val id: Int = 0,
    val name: String? = null,
    var isSelected: Boolean = false
)
