/*
 * Serializable value holding an id, name and pic, all defaulted, so a no-argument constructor
 * exists.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class KingHeroItem(
    var id: Int = 0,
    var name: String = "",
    var pic: String = ""
) : Serializable
