/*
 * Immutable record of one lineup entry's identifiers, text and media strings, compared by value.
 */
package com.brarofen.chatroom.bean.lineup

/**
 * Only season and version are nullable, and both default to an empty string when omitted.
 */
data class LineupGoopInfo (
    val goopId: String,
    val season: String? = "",
    val logo: String,
    val remark: String,
    val bgImage: String,
    val video: String,
    val id: String,
    val category: String,
    val title: String,
    val desc: String,
    val version: String? = "",
)
