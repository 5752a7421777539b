/*
 * Holds one hall list entry as parsed from JSON, carrying the channel, host, badge and tag styling
 * data. Its itemType is derived from live_top so a multi-type list adapter can pick the layout for
 * each row, and a mutable follow flag lets the follow icon be hidden once the user follows.
 */
package com.brarofen.commonlist.data.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * framePic and frameIcon are read from the JSON keys frame_pic and frame_icon, while every other
 * property uses its own name as the key.
 */
data class HallListItemBean(
    val cid: Int = 0,
    val title: String? = null,
    val host: String? = null,
    val typeid: Int = 0,
    val channel_name: String? = null,
    val is_rec: Int = 0,
    val num: Int = 0,
    val title_simple: String? = null,
    val title_naming: String? = null,
    val img: String? = null,
    val img_pc: String? = null,
    val gameicon: String? = null,
    val tags: String? = null,
    val tags_color: String? = null,
    val tags_color_new: String? = null,
    val tags_bg_color_1: String? = null,
    val tags_bg_color_2: String? = null,
    val tags_border_color_1: String? = null,
    val tags_border_color_2: String? = null,
    val rec: Int = 0,
    val attent: Int = 0,
    val group_img: String? = null,
    val group_id: Int = 0,
    val live_top: Int = 0,
    val view_pic: String? = null,
    val liveType: Int = 0,
    val host_title_simple: String? = null,
    val host_title_naming: String? = null,
    val avatar: String? = null,
    val nickname: String? = null,
    val uid: Int = 0,
    var is_attention: Int = 0,
    var is_sharescreen: Int = 0,
    /**
     * 徽章
     */
    var badge_pic: String = "",
    val badge_pic_new: String? = null,//变动徽章
    val rightTopTag: RightTopTag? = null,//右上角背景轮播图


    var isHotData: Boolean? = false,
    var index_txc_card: Int = 0,
    @SerializedName(value = "frame_pic")
    val framePic: String? = null,
    @SerializedName(value = "frame_icon")
    val frameIcon: String? = null,
) : MultiItemEntity {

    /**
     * For example, live_top 2 gives ITEM_LIVE (5) and 4 gives LAYOUT_TITLE (2), while 0 or any
     * unlisted value falls back to 1.
     */
    override val itemType: Int
        get() = when (live_top) {
            1 -> ITEM_VIDEO
            2 -> ITEM_LIVE
            3 -> ITEM_SIX
            4 -> LAYOUT_TITLE
            else -> 1
        }


    /**
     * 布局
     */
    companion object {
        const val ITEM_LIVE = 5
        const val ITEM_VIDEO = 4 // 视频
        const val LAYOUT_TITLE = 2 // 标题
        const val ITEM_SIX = 6
        const val ITEM_SEVEN = 7
        const val ATTENTION = 1 // 已关注
    }

    /**
     * Any nonzero is_attention counts as followed, so the icon shows only at 0.
     */
    fun isShowFollowIcon(): Boolean {
        return is_attention == 0
    }

    /**
     * Changing is_attention in place also changes this data class's equals and hashCode results.
     */
    fun setFollowed() {
        is_attention = 1
    }

}
