package com.brarofen.post.bean

/**
 * Answer of one lineup/post call (read by Gson); TxcHomeDataUtils keeps it when code is 0.
 */
class JavaTxcHomeSearchLineUpBean {
    var code: Int = 0
    val msg: String? = null
    val data: LineupData? = null
}
