package com.brarofen.agora.api

/**
 * How to load a song of the YSD music service: its id, whether it plays as soon as it is loaded,
 * the lead singer's uid, what to fetch, and whether the pitch data for scoring is fetched too.
 */
data class YsdKTVLoadMusicConfiguration @JvmOverloads constructor(
    val songIdentifier: String,
    val autoPlay: Boolean,
    val mainSingerUid: Int,
    val mode: KTVLoadMusicMode = KTVLoadMusicMode.LOAD_MUSIC_AND_LRC,
    val needScore: Boolean = false
)
