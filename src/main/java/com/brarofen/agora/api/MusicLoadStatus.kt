package com.brarofen.agora.api

/**
 * Where loading a KTV song stands: done, failed, or still going (with a percentage).
 */
enum class MusicLoadStatus(val value: Int) {
    COMPLETED(0),
    FAILED(1),
    INPROGRESS(2)
}
