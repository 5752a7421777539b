/*
 * Pairs an optional owner user with an optional list of users.
 */
package com.brarofen.commonlist.entity

data class CpMatchResultBean(
    val ownerInfo: CpUserInfo? = null,
    val userList: List<CpUserInfo>? = null


)
