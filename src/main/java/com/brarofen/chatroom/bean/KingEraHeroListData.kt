/*
 * Serializable holder for a list of KingEraHeroList entries, empty by default.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class KingEraHeroListData(
    var list: List<KingEraHeroList> = emptyList()
):Serializable
