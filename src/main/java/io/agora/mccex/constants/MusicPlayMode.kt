package io.agora.mccex.constants

/**
 * Which track of a song the player plays.
 */
enum class MusicPlayMode {
    MUSIC_PLAY_MODE_ORIGINAL,
}
