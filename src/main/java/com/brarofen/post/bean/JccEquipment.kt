package com.brarofen.post.bean

import java.io.Serializable

/**
 * An equipment item of the lineup game: id, name and picture.
 */
data class JccEquipment(
    val id: Int = 0,
    val name: String? = null,
    val picture: String? = null
) : Serializable
