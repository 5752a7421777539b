/*
 * Holds a nullable group list together with a total, a next flag and a cursor string.
 */
package com.brarofen.usercenter.userhome.entity

/**
 * Only list has no default, so every caller must pass it, even as null.
 */
data class GroupInfoData(
    val total: Int = 0,
    val hasNext: Boolean = false,
    val searchAfter: String = "",
    val list: MutableList<GroupInfoEntity>?,
)
