package com.brarofen.commonlist.txcsearch.entity

/**
 * Answer of the search settings call: code 0 on success.
 */
data class TxcSearchConfigBean(
    val code: Int = 0,
    val message: String? = null
)
