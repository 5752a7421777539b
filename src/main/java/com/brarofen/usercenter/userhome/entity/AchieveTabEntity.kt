/*
 * Data holder whose list nests the same type, so tabs can form a tree. Every field has a default.
 */
package com.brarofen.usercenter.userhome.entity

data class AchieveTabEntity(
    val id: Int = 0,
    val is_show: Int = 0,
    val name: String = "",
    val list: List<AchieveTabEntity> = emptyList(),
    val red_dot: Boolean = false
)
