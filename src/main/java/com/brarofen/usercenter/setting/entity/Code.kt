package com.brarofen.usercenter.setting.entity

/**
 * A bare server answer: error 0 is success.
 */
data class Code(
    val error: Int = 0
)
