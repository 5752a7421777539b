package com.brarofen.agora.api

/**
 * The kind of KTV room: one singer at a time, or a chorus that sings together.
 */
enum class KTVType {
    Normal,
    Cantata
}
