/*
 * Immutable pair of two required Int values with no defaults.
 */
package com.brarofen.group.bean

data class LyConfessionBgBean(
        val bgResId:Int,
        val bgTextResBg:Int
)
