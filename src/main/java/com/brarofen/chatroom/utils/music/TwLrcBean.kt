/*
 * Holds a lyric resource's type and URL with start and end seconds.
 */
package com.brarofen.chatroom.utils.music

data class TwLrcBean(
    val type: String?,
    val url: String?,
    val startSecond: Long,
    val endSecond: Long
)
