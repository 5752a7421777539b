package com.brarofen.usercenter.setting.entity

/**
 * Answer of the real-name face check start: error 0 with data, or the server's error_msg. data
 * holds what the face-check SDK is started with; orderNo is later checked with the server.
 */
data class WXCertifyInitBean(
    val error: Int = 0,
    val error_msg: String? = null,
    val data: DataBean? = null
) {
    data class DataBean(
        val faceId: String = "",
        val orderNo: String = "",
        val nonce: String = "",
        val userId: String = "",
        val sign: String = ""
    )
}
