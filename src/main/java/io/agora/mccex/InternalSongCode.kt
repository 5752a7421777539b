/*
 * Groups one song's playback and scoring values; time, offsets, token, URL, lyric offset and
 * scoring flag can change after creation.
 */
package io.agora.mccex

data class InternalSongCode(
    val songCode: Long,
    var time: Long,
    val songId: String,
    val jsonOption: String,
    val mediaType: Int,
    var offsetBegin: Int,
    var offsetEnd: Int, //结束位置
    var urlToken:String,
    var lyricOffset: Int,
    var songUrl: String,
    var canScore: Boolean
)
