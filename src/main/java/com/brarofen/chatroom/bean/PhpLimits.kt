/*
 * Holds two nullable integer lists of limits, one for coins and one for diamonds.
 */
package com.brarofen.chatroom.bean

data class PhpLimits(
    val coinLimits: List<Int>?,
    val diamondLimits: List<Int>?
)
