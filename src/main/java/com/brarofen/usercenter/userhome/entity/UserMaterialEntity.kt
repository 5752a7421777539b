package com.brarofen.usercenter.userhome.entity

/**
 * A user's material for the home page's info tab (user/getUserMaterial): tutor flag, charm and
 * contribution levels, the next level's rewards, games, profile fields, tutor card and labels.
 */
class UserMaterialEntity {
    private var is_teacher: Int = 0
    var charm: Charm? = null
    var vip_info: VipInfo? = null
    var award: List<AwardBean>? = null
    var skill: MutableList<UserSkillEntity>? = null
    var user_info: UserInfoChild? = null
    var game_card_base: GameCardBase? = null
    var label_list: List<UserLabel>? = null

    /** 1 when the user is a tutor. */
    fun is_teacher(): Int = is_teacher

    /** Charm: this level's badge and base score, the score, the next level's badge, name and threshold. */
    class Charm {
        var tempCharmLevel: String = ""
        var nextCharmIconNew: String = ""
        var nextCharmName: String? = ""
        var charmBaseScore: Int = 0
        var charmScore: Int = 0
        var nextTotal: Int = 0
    }

    /** Contribution (nobility): this and the next level's badge, scores and the next level's name. */
    class VipInfo {
        var devoteLevelIcon: String? = ""
        var nextDevoteLevelIcon: String? = ""
        var devoteBaseScore: Int = 0
        var devoteScore: Int = 0
        var nextDevoteScore: Int = 0
        var nextLevelName: String = ""
    }

    class UserInfoChild {
        var constellation: String? = ""
        var interest: String? = ""
    }

    /** The tutor card; its items are shown by name and value. */
    class GameCardBase {
        var baseItemArr: List<BaseItem>? = null
    }

    class BaseItem {
        var name: String = ""
        var value: String = ""
    }
}
