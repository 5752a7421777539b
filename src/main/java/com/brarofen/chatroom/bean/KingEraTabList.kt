/*
 * Serializable holder pairing h5_url and two selection ints with a list of KingHeroItem entries.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class KingEraTabList(
    var h5_url: String = "",
    var selected_id: Int = 0,
    var select_auth: Int = 0,
    var list: List<KingHeroItem> = emptyList()
): Serializable
