package com.brarofen.usercenter.userhome.entity

import java.io.Serializable

/**
 * 用户主页标题
 */
data class UserHomePageTab(
    val name: String = "",
    val value: Int,
    val selected: Boolean
) : Serializable
