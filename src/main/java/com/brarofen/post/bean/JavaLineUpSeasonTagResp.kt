package com.brarofen.post.bean

/**
 * Answer of the lineup season-tag call: code 0 on success, with the seasons in data.
 */
data class JavaLineUpSeasonTagResp(
    val code: Int = 0,
    val message: String? = null,
    val data: MutableList<JavaLineUpSeasonTag>? = null
)
