/*
 * Holds one list item whose properties are all mutable and defaulted, so it can be built with no
 * arguments and filled in afterwards.
 */
package com.brarofen.post.bean

data class ReportHallListItem(
    var cid: Int = 0,
    var channel_name: String? = null,
    var typeid: Int = 0,
    var fid: Int = 0,
    var unionTags: List<String>? = null,
    var fleet_num: Int = 0,
    var gameid: Int = 0,
    var captain_id: Int = 0,
    var type_id: Int = 0,
    var type_title: String = "",
    var rank_id: Int = 0,
    var task_id: String = "",
    var record_id: String = "",
    var tab_title: String = ""
)
