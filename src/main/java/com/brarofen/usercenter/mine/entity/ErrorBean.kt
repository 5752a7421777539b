package com.brarofen.usercenter.mine.entity

/**
 * A bare server answer with its result code and message: error 0 is success.
 */
data class ErrorBean(
    val error: Int = 0,
    val error_msg: String? = null
)
