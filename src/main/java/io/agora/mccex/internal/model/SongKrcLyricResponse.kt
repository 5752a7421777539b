/*
 * Gson-mapped lyric response holding status, offset and lyric text, with the JSON key lyric_base64
 * bound to lyricBase64.
 */
package io.agora.mccex.internal.model

import com.google.gson.annotations.SerializedName

data class SongKrcLyricResponse (
    val status: Int,
    val lyric: String?,
    @SerializedName("lyric_base64")
    val lyricBase64: String?,
    val offset: Int
)
