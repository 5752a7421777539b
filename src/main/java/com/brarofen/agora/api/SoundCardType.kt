package com.brarofen.agora.api

/**
 * Virtual sound card presets (male/female voice: magnetic, sweet, singing); Close turns the card
 * off.
 */
enum class SoundCardType {
    Close,
    NanShengCiXing,
    NvShengCiXing,
    NanShengTianMei,
    NvShengTianMei,
    NanShengChangGe,
    NvShengChangGe
}
