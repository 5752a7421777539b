/*
 * Holds one hero entry for a list: ids, names, picture, sort order, like state, strategy text and
 * four lists of KingHeroItem, plus flags for selection and header rows.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * Every property has a default, so an instance can be built with no arguments, and all are var, so
 * selection or like state can be changed in place.
 */
data class KingHeroListItem(
        var id:Int = 0,
        var name:String = "",
        var name_en:String = "",
        var pic:String = "",
        var profession_ids:Int = 0,
        var moss_id:Int = 0,
        var sort:Int = 0,						// 越小越靠前
        var era_ids:Int = 0,
        var status:Int = 0,
        var is_like:Int = 0,					// 是否点赞：1=已点赞，0=未点赞
        var like_count:Int = 0,				// 点赞总数
        var strategy:String = "",				// 技能攻略
        var is_selected:Boolean = false,		// 被选中
        var profession_list:List<KingHeroItem> = listOf(),		// 职业列表
        var road_list:List<KingHeroItem> = listOf(),				// 路线列表
        var restrained_list:List<KingHeroItem> = listOf(),		// 被克制列表
        var restrain_list:List<KingHeroItem> = listOf(),			// 克制列表
        var isHeader:Boolean = false							// 该item是行头
) : Serializable
