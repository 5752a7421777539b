package com.brarofen.group.bean

import java.io.Serializable

/**
 * A label attached to a post: its id and name.
 */
data class ItemLabelBean(
    val labelId: Int = 0,
    val labelName: String? = null
) : Serializable
