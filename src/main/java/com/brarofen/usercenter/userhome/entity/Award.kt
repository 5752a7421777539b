package com.brarofen.usercenter.userhome.entity

/**
 * One reward of a claimed gift suit: its picture (an image or an .svga animation) and its name.
 */
data class Award(
    val pic: String = "",
    val title: String = ""
)
