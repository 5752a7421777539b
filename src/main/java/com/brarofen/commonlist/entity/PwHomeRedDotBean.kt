/*
 * Holds two integer values, `newSwitchStatus` and `hasReword`, both defaulting to zero.
 */
package com.brarofen.commonlist.entity

data class PwHomeRedDotBean(
    val newSwitchStatus: Int = 0,
    val hasReword: Int = 0
)
