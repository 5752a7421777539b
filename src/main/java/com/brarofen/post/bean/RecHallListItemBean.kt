package com.brarofen.post.bean

/**
 * A recommended chat room of the home hall: the room (cid, channel_name, typeid) and what its
 * card shows.
 */
data class RecHallListItemBean(
    val cid: Int = 0,
    val typeid: Int = 0,
    val channel_name: String? = null,
    val title: String? = null,
    val img: String? = null,
    val num: Int = 0,
    val host: String? = null,
    val gameicon: String? = null
)
