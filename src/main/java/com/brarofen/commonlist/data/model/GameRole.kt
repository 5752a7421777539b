/*
 * Immutable game role record; every field has a default, so it builds with no arguments.
 */
package com.brarofen.commonlist.data.model

data class GameRole(
    val name: String? = null,
    val tier: String? = null,
    val tier_icon: String? = null,
    val is_auth: Int = 0
)
