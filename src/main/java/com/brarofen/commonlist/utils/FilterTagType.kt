package com.brarofen.commonlist.utils

/**
 * The groups of room list filter tags, each stored apart.
 */
enum class FilterTagType {
    /** 找队友 */
    PARTNER,

    /** 玩法 */
    GAME_WAY
}
