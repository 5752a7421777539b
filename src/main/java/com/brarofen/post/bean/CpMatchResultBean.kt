/*
 * Holds an optional owner CpUserInfo and an optional mutable CpUserInfo list.
 */
package com.brarofen.post.bean

data class CpMatchResultBean(
    val ownerInfo: CpUserInfo? = null,
    val userList: MutableList<CpUserInfo>? = null
)
