/*
 * One page of lineup news items, with a total count, a hasNext flag and a searchAfter string.
 */
package com.brarofen.post.bean

data class JavaLineupNewsData(
    val hasNext: Boolean,
    val list: List<JavaLineupNewsItem>,
    val searchAfter: String,
    val total: Int
)
