package com.brarofen.usercenter.userhome.entity

/**
 * 用户更多基本信息
 */
data class UserInfoEntity(
    val birthday: String = "",
    val height: Int = 0,
    val weight: Int = 0,
    val profession: String = "",
    val constellation: String = "",
    val interest: String = "",
    val city: String = "",
)
