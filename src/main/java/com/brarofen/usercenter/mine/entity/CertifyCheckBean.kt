package com.brarofen.usercenter.mine.entity

/**
 * The real-name check answer: data.url is the page that continues the check.
 */
data class CertifyCheckBean(
    val error: Int = 0,
    val data: DataBean? = null
) {
    data class DataBean(val url: String? = null)
}
