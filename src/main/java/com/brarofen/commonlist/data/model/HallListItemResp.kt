package com.brarofen.commonlist.data.model

/**
 * Answer of the room list calls: error 0 on success, the rooms and the hot rooms. An empty
 * instance stands for a failed call.
 */
data class HallListItemResp(
    val error: Int = 0,
    val errorMsg: String? = null,
    val data: List<HallListItemBean>? = null,
    val hots: List<HallListItemBean>? = null
)
