/*
 * Immutable list entry with a cover, user details, description, like count and display flags.
 */
package com.brarofen.group.bean

/**
 * Every property has a default, with text fields null, so PhotoItem() builds an empty entry.
 */
data class PhotoItem(
        val id: Int =0,
        val cover: String? = null,
        val avatar:String? =null,//头像
        val useName:String? =null,//用户名称
        val desc:String? =null, //描述
        val rankHotNum:Int = 0, //点赞数量
        val myIconInRank:Boolean =false,//默认不显示
        val isVideo:Boolean =false

)
