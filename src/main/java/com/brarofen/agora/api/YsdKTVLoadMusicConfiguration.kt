package com.brarofen.agora.api

/**
 * How to load a song of the YSD music service: its id, whether it plays as soon as it is loaded,
 * the lead singer's uid, what to fetch, whether the pitch data for scoring is fetched too, and the
 * lyric format and extra request text that the chorus room passes (this stand-in loads no lyrics
 * by id, so it keeps them only).
 */
data class YsdKTVLoadMusicConfiguration @JvmOverloads constructor(
    val songIdentifier: String,
    val autoPlay: Boolean,
    val mainSingerUid: Int,
    val mode: KTVLoadMusicMode = KTVLoadMusicMode.LOAD_MUSIC_AND_LRC,
    val needScore: Boolean = false,
    val lyricType: Int = 0,
    val extraInfo: String? = null
)
