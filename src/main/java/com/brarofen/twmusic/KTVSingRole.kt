/*
 * Pairs each sing role with a fixed integer code; no role takes code 4 or 5.
 */
package com.brarofen.twmusic

enum class KTVSingRole(val value: Int) {
    SoloSinger(0),
    CoSinger(1),
    LeadSinger(2),
    Audience(3),
    Type60Singer(6),
    Type60Audience(7)
}
