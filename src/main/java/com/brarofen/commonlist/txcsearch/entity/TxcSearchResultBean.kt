package com.brarofen.commonlist.txcsearch.entity

/**
 * Answer of the search call: code 0 on success, with the found entries in data.
 */
data class TxcSearchResultBean(
    val code: Int = 0,
    val message: String? = null,
    val data: List<TxcSearchInfo>? = null
)
