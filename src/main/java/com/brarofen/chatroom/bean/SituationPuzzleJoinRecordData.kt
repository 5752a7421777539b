/*
 * Bundles a nullable, empty-by-default record list with hasNext and searchAfter.
 */
package com.brarofen.chatroom.bean

data class SituationPuzzleJoinRecordData(
    val list: List<SituationPuzzleJoinRecordInfo>? = emptyList(),
    var hasNext: Boolean = false,
    var searchAfter: String = "",
)
