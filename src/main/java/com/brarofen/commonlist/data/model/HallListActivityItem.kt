package com.brarofen.commonlist.data.model

/**
 * An activity card of the hall: picture, title and text, and what a click opens: typeid 1 a web
 * page (value its address, h5_type 2 as a popup, 3 nothing), other types a room or page whose id
 * or address is value.
 */
data class HallListActivityItem(
    val title: String? = null,
    val describe: String? = null,
    val pic: String? = null,
    val typeid: Int = 0,
    val h5_type: Int = 0,
    val value: String? = null
)
