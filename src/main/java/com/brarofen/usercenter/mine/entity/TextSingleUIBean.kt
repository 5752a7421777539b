package com.brarofen.usercenter.mine.entity

/**
 * What BaseTextSinglePop shows: title, content, the content's gravity type (1: centred) and the
 * button's text.
 */
data class TextSingleUIBean(
    val title: String,
    val content: String,
    val contentType: Int,
    val buttonText: String,
)
