/*
 * Entry with nullable text fields, two Long times and optional nested entries of itself.
 */
package com.brarofen.post.bean

data class CalendarBean(
    val title: String?,
    val event_title: String?,
    val icon: String?,
    val id: String?,
    val alarm_time: Long,
    val start_time: Long,
    val list: List<CalendarBean>? = null
)
