/*
 * Immutable value for one gift-wall entry, nesting its most recent sender as LastGiftUser.
 */
package com.brarofen.usercenter.userhome.entity

data class GiftWallAllData(val diamond : Int, val gift_id :Int, val last_gift_user: LastGiftUser,
                           val light_time : Int, val num :Int, val pic: String, val sort_grade: Int, val title : String, val h5_url: String)
