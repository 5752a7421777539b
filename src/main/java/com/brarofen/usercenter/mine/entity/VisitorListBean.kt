/*
 * Holds one page of visitor items with paging counts and an optional tip.
 */
package com.brarofen.usercenter.mine.entity

data class VisitorListBean(
    val list: List<VisitorItemBean>? = null,
    val page: Int = 1,
    val totalPage: Int = 1,
    val total: Int = 0,
    val footTotal: Int = 0,
    val tips: String? = null
)
