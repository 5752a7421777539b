package com.brarofen.post.bean

import java.io.Serializable

/**
 * A lineup tag: id and shown name.
 */
data class TagInfo(
    val id: Int = 0,
    val name: String = ""
) : Serializable
