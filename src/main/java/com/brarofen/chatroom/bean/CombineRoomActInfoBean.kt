/*
 * Bundles room activities, popup info and banners; only the banner list lacks a default, though it
 * may be null.
 */
package com.brarofen.chatroom.bean

data class CombineRoomActInfoBean(val chatRoomActivities: List<ActivitysDataBean>? =null,
                                  val roomActPopInfo: RoomActPopInfo?=null,
                                  val compTxcBannerListBean: CompTxcBannerListBean?) {
}
