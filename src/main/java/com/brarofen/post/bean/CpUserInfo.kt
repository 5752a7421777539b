/*
 * A uid and an avatar, both nullable strings that default to null.
 */
package com.brarofen.post.bean

data class CpUserInfo(
    val uid: String? = null,
    val avatar: String? = null
)
