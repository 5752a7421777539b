package com.brarofen.agora.api

/**
 * Why loading a KTV song failed.
 */
enum class KTVLoadSongFailReason(val value: Int) {
    NO_LYRIC_URL(0),
    MUSIC_PRELOAD_FAIL(1),
    CANCELED(2)
}
