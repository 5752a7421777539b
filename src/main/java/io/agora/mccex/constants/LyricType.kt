package io.agora.mccex.constants

/**
 * Lyric file formats.
 */
enum class LyricType {
    KRC,
}
