/*
 * Immutable value describing one gift's detail record and its latest sender, where numeric fields
 * default to 0 and text fields default to an empty string.
 */
package com.brarofen.usercenter.userhome.entity

/**
 * Every parameter except last_user has a default, so a caller can omit all the others but must
 * supply last_user; the data class's equals, hashCode and copy cover all fields.
 */
data class GiftWallSingleData(val id : Int = 0, val title : String = "", val pic :String = "", val diamond : Int = 0, val gift_user_id:Int = 0,val is_rebroadcast:Int = 0, val intro:String = "", val source: String = ""
                              , val unit: String = "", val gift_bg: String = "", val gift_grade: Int = 0,val last_user:LastGiftSingleUser,
                              val light_time :Int = 0, val num: Int = 0,val type :Int = 0, val awakening_desc: String = "", val button_pic: String = "",
                              val jump_page_url: String = "", val awakening_pic: String = "", val title_color: String = "", val desc_color: String = "",
                              val title_bg: String= "", val desc_bg_color: String = "", val gift_icon_bg: String = "")
