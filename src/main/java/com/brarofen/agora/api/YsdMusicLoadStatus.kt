package com.brarofen.agora.api

/**
 * Where loading a KTV song of the YSD music service stands: done, failed, or still going (with a percentage).
 */
enum class YsdMusicLoadStatus(val value: Int) {
    COMPLETED(0),
    FAILED(1),
    INPROGRESS(2)
}
