/*
 * Holds a nullable user id and avatar string, both defaulting to null.
 */
package com.brarofen.commonlist.entity

data class CpUserInfo(
    val uid: String? = null,
    val avatar: String? = null
)
