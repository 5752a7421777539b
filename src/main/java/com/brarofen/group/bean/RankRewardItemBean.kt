/*
 * Describes one reward item; every field defaults to zero or null.
 */
package com.brarofen.group.bean

data class RankRewardItemBean(
        val type: Int = 0,
        val id: Int = 0,
        val name: String? = null,
        val typeDesc: String? = null,
        val durationDesc: String? = null,
        val imageUrl: String? = null)
