/*
 * Serializable, open request body for a paged lineup search filtered by hero ids and season label;
 * every field is mutable and has a default.
 */
package com.brarofen.chatroom.bean.lineup

import java.io.Serializable

open class LineupSearchBodyBean : Serializable {
    var heroList: List<Int> = arrayListOf()
    var pageSize: Int = 10  // 默认10条数据
    var searchAfter: String = "" // 默认空串
    var seasonLabel: String = "" // 默认空串
}
