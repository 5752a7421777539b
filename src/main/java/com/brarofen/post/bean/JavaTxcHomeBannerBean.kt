package com.brarofen.post.bean

/**
 * Answer of the home banner call (read by Gson): the banners, tab cards, tags and A/B style; TxcHomeDataUtils keeps it when code is 0.
 */
class JavaTxcHomeBannerBean {
    var code: Int = 0
    val data: JavaTxcHomeBannerData? = null
}
