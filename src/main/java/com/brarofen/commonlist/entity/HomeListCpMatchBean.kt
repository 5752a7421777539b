/*
 * Carries a user count and a nullable user list as separate fields.
 */
package com.brarofen.commonlist.entity

data class HomeListCpMatchBean(
    val userNum: Int = 0,
    val userList: List<CpUserInfo>? = null
)
