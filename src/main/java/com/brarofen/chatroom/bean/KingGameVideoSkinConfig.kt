/*
 * Bundles seventeen picture strings into one immutable data class, giving value equality and
 * copy() over the whole set.
 */
package com.brarofen.chatroom.bean

/**
 * Each property defaults to an empty string, so any subset can be passed by name.
 */
data class KingGameVideoSkinConfig(
    val bg_pic: String = "",
    val title_pic: String = "",
    val date_label_pic: String = "",
    val corner_live_pic: String = "",
    val corner_replay_pic: String = "",
    val video_mask_pic: String = "",
    val collapse_btn_pic: String = "",
    val expand_btn_pic: String = "",
    val avatar_frame_pic: String = "",
    val avatar_detail_pic: String = "",
    val watching_btn_pic: String = "",
    val watch_btn_pic: String = "",
    val list_item_bg_pic: String = "",
    val live_label_pic: String = "",
    val replay_label_pic: String = "",
    val more_collapse_pic: String = "",
    val more_expand_pic: String = ""
)
