package com.brarofen.game.bean

/**
 * One sign-in reward of a game's sign-in pop: how many (as shown), its icon, and the SVGA played
 * for it in the paradise style.
 */
class GameSignRewardBean {
    var count: String? = null
    var icon_url: String? = null
    var _svga_url: String? = null
}
