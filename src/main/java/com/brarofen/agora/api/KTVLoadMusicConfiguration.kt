package com.brarofen.agora.api

/**
 * How to load a KTV song: its id, whether it plays as soon as it is loaded, the lead singer's uid
 * and what to fetch (audio, lyrics or both).
 */
data class KTVLoadMusicConfiguration(
    val songIdentifier: String,
    val autoPlay: Boolean,
    val mainSingerUid: Int,
    val mode: KTVLoadMusicMode = KTVLoadMusicMode.LOAD_MUSIC_AND_LRC
)
