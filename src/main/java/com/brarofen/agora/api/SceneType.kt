package com.brarofen.agora.api

/**
 * The room scene the virtual sound card is tuned for.
 */
enum class SceneType {
    ChatRoom,
    KTV
}
