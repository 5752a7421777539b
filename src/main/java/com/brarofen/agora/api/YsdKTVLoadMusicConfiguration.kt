package com.brarofen.agora.api

/**
 * How to load a song of the YSD music service: its id, whether it plays as soon as it is loaded,
 * the lead singer's uid, what to fetch, whether the pitch data for scoring is fetched too, the part
 * of the song and a lyric address of the room's own.
 */
data class YsdKTVLoadMusicConfiguration @JvmOverloads constructor(
    val songIdentifier: String,
    val autoPlay: Boolean,
    val mainSingerUid: Int,
    val mode: KTVLoadMusicMode = KTVLoadMusicMode.LOAD_MUSIC_AND_LRC,
    val needScore: Boolean = false,
    /** Which part of the song is loaded (the KTV rooms pass 16); 0 the whole song. */
    val highPart: Int = 0,
    /** Lyric address to use instead of the service's, when the room has one. */
    val lyricUrl: String? = null
)
