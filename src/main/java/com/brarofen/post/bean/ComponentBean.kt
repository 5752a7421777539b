package com.brarofen.post.bean

import java.io.Serializable

/**
 * A core component of a lineup: the item id, its picture and how many are needed.
 */
data class ComponentBean(
    val id: Int = 0,
    val picture: String? = null,
    val count: Int = 0
) : Serializable
