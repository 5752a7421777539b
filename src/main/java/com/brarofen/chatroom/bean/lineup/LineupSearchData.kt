/*
 * One page of lineup search results, with a nullable searchAfter value, a hasNext flag and a total
 * count.
 */
package com.brarofen.chatroom.bean.lineup

data class LineupSearchData(
    val list: List<LineupSearchedData>,
    val searchAfter: String? = "",
    val hasNext: Boolean,
    val total: Int
)
