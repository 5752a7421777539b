package com.brarofen.usercenter.mine.entity

/**
 * A bare server answer with its result code and message: error 0 is success. The shop's wear
 * answer (user/wear) carries them as errorCode (negative: failed) and msg.
 */
data class ErrorBean(
    val error: Int = 0,
    val error_msg: String? = null,
    val errorCode: Int = 0,
    val msg: String? = null
)
