/*
 * Carries two integer status values, each defaulting to zero when absent.
 */
package com.brarofen.group.bean

data class PwHomeRedDotBean(
        val newSwitchStatus: Int = 0,
        val hasReword: Int = 0)
