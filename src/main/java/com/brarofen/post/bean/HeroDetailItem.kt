package com.brarofen.post.bean

/**
 * A hero of the lineup game as the hero info call answers it (read by Gson): name, picture and
 * cost, shown by PostHeroInfoPop.
 */
class HeroDetailItem {
    var name: String? = null
    var picture: String? = null
    var fee: Int = 0
}
