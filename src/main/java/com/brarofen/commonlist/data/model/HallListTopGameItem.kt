/*
 * Immutable hall list top game entry; every field has a default: icon_type is 1, and the others
 * are 0 or null.
 */
package com.brarofen.commonlist.data.model

data class HallListTopGameItem(
    val title: String? = null,
    val typeid: Int = 0,
    val total: Int = 0,
    val icon: String? = null,
    val icon_type: Int = 1,
    val click_type: Int = 0,
    val gameType: Int = 0,
    val is_u3d : Int = 0,
)
