/*
 * Plain data holder for one item with id, icon, name, url, is_light and a mutable red_dot, all
 * with defaults.
 */
package com.brarofen.usercenter.userhome.entity

data class AchieveEntity(
    val id: Int = 0,
    val icon: String = "",
    val name: String = "",
    val url: String = "",
    val is_light: Int = 0,
    //角标
    var red_dot: Boolean = false
)
