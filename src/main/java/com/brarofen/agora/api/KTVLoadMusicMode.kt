package com.brarofen.agora.api

/**
 * What loading a KTV song fetches: the audio, the lyrics, or both.
 */
enum class KTVLoadMusicMode {
    LOAD_MUSIC_ONLY,
    LOAD_LRC_ONLY,
    LOAD_MUSIC_AND_LRC
}
