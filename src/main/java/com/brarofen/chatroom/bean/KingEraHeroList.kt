/*
 * Serializable mutable holder of an id, a name and a nullable item list that defaults to empty.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class KingEraHeroList(
    var id: Int = 0,
    var name: String = "",
    var list: List<KingHeroListItem>? = emptyList()
) : Serializable
