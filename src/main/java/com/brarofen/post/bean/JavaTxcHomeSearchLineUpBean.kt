package com.brarofen.post.bean

/**
 * Answer of a lineup tag's recommendation (read by Gson): the tag's lineup, or msg when code is not 0.
 */
class JavaTxcHomeSearchLineUpBean {
    var code: Int = 0
    val msg: String? = null
    val data: LineupData? = null
}
