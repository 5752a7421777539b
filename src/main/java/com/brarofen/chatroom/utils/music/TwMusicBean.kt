/*
 * Holds one song's fixed data (id, name, duration, pitch file, artist, lyric and media lists) plus
 * mutable per-playback state, such as the current media and lyric, position, score and load
 * timing, with counters defaulting to -1 or 0.
 */
package com.brarofen.chatroom.utils.music

/**
 * Equality and hashCode cover every constructor property, including the var fields, so updating
 * playback state changes equality.
 */
data class TwMusicBean(
    val songId: String?,  // 歌曲Id
    val songName: String?,     // 歌曲名
    val duration: Long, // 歌曲时长
    val pitchUrl: String,     // 音准文件路径
    val artistList: TwArtistBean? = null, // 歌手信息
    val lrcList: List<TwLrcBean>? = null, // 歌词文件路径
    val mediaList: List<TwMediaBean>? = emptyList(), // 媒体组
    var currMediaBean: TwMediaBean? = null, // 当前媒体
    var currLrcBean: TwLrcBean? = null, // 当前朗读的歌词
    var loadMusicType: Int = 0,
    var reportScene: Int = 0,
    var reportType: Int = 0,
    var mediaType: Int = -1,
    var loadDuration: Long = 0, // 加载资源消耗时间
    var currPosition: Long = -1,
    var sentenceId: Int = -1,
    var score: Int = -1,
    var exceptionCode: Int = 0,
    var startPos: Long = 0
)
