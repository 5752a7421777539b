/*
 * Numeric codes for the reasons loading a song can fail.
 */
package com.brarofen.agora.api

enum class YsdKTVLoadSongFailReason constructor(val value: Int) {
    NO_LYRIC_URL(0),
    MUSIC_PRELOAD_FAIL(1),
    CANCELED(2),
    REQUEST_ERROR(3)
}
