/*
 * Enumerates the network environments; each constant's ordinal is what gets stored.
 */
package com.brarofen.android.network

enum class NetEnv {
    DEFAULT, TEST, PRODUCT, PRE_RELEASE, GAME_TEST_3
}
