package com.brarofen.commonlist.txcsearch.entity

/**
 * Answer of the search page's recommendation call: code 0 on success, with the entries in data.
 */
data class TxcSearchResultRecBean(
    val code: Int = 0,
    val message: String? = null,
    val data: List<TxcSearchInfo>? = null
)
