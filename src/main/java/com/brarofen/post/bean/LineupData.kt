/*
 * Holds one lineup's display data in a data class whose properties, all but coreComponentList, are
 * mutable; every property has a default, so an instance can be built with no arguments.
 */
package com.brarofen.post.bean

/**
 * Nullable strings and lists start empty rather than null, the two heroes start null, and
 * collectValue and commentValue start at "0" while hotValue and likeValue start empty.
 */
data class LineupData(
    var lineupCode: String? = "",
    var lineUpPicture: String? = "",
    var lineupId: String = "",
    var rateLabelIcon: String? = "",
    var lineupOperateDesc: String? = "",
    var mainCHero: JccHero? = null,
    var mainTHero: JccHero? = null,
    var name: String? = "",
    var otherHeroList: List<JccHero>? = ArrayList(),
    var videoInfoList: List<LineupVideoInfo>? = ArrayList(),
    var tagInfoList: List<TagInfo>? = ArrayList(),
    var isContentExpand: Boolean = false,
    var isFavs: Boolean = false,
    var hotValue: String = "",
    var likeValue: String = "",
    var collectValue: String = "0",
    var commentValue: String = "0",
    val coreComponentList: List<ComponentBean> = ArrayList()
)
