package com.brarofen.usercenter.mine.entity

/**
 * An answer of the account server: isOk tells success, msg the text to show.
 */
data class BaseBean<T>(
    val isOk: Boolean = false,
    val msg: String? = null,
    val data: T? = null
)
