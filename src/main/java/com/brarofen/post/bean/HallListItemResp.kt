package com.brarofen.post.bean

/**
 * Answer of the hall index calls: error 0 on success, with the hall lists in data.
 */
data class HallListItemResp(
    val error: Int = 0,
    val errorMsg: String? = null,
    val data: HallListItemBean? = null
)
