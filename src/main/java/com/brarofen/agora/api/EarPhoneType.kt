package com.brarofen.agora.api

/**
 * Earphone equaliser preset used with the virtual sound card.
 */
enum class EarPhoneType {
    EQ3
}
