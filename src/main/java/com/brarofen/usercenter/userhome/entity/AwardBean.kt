package com.brarofen.usercenter.userhome.entity

/**
 * One reward of the user's next nobility level on the home page's info tab: its icon (an SVGA
 * animation or a still image), name, amount and unit.
 */
data class AwardBean(
    val icon: String = "",
    val name: String = "",
    val num: Int = 0,
    val unit: String = ""
)
