/*
 * Holds the display values for one photo wall item; the label text and type fields default to
 * empty or 0 when omitted.
 */
package com.brarofen.group.fragment.viewmodel

data class PwMapBean(
    val id: Int,
    val width: Int,
    val height: Int,
    val pwPostCommentId: String,
    val pwUserId: Int,
    val coverUrl: String,
    val headImg: String,
    val userName: String,
    val typeId: Int = 0,
    val rightTopText: String = "",
    val rightBottomText: String = "",
    val rightBottomType: Int = 0,
)
