package com.brarofen.post.bean

/**
 * Answer of one lineup/post call (read by Gson); TxcHomeDataUtils keeps it when code is 0.
 */
class JavaTxcHomeBannerBean {
    var code: Int = 0
}
