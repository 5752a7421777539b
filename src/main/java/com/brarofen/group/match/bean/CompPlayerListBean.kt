/*
 * Wraps a player list with paging fields; every value has a default.
 */
package com.brarofen.group.match.bean

data class CompPlayerListBean(
    val searchAfter: String? = null,
    val hasNext: Boolean = false,
    val total: Int = 0,
    val list: List<CompPlayerBean>? = null
)
