/*
 * Holds one search result record as a Kotlin data class, so its equality, hashing, copy and
 * toString are derived from all its constructor fields. Room, host, lineup with heroes and videos,
 * and post data sit together in this one flat type.
 */
package com.brarofen.commonlist.txcsearch.entity

/**
 * Only videoInfoList has a default, an empty ArrayList, so every other field must be supplied.
 * isFollow, starterLineTagUrl, lineUpPicture, videoInfoList and videoId are var and can change
 * after construction, which also changes equals and hashCode results.
 */
data class TxcSearchInfo(
    val RefreshTime: String,
    val age: Int,
    val avatar: String,
    val channel: String,
    val channel_name: String,
    val chatname: String,
    val cid: Int,
    val city: String,
    val collect: Int,
    val collectValue: String,
    val gameicon: String,//游戏icon
    val host: String,
    val host_avatar: String,
    val host_uid: String,
    val icons : List<String>,
    val img: String,//游戏封面
    var isFollow: Int,
    val mains: Int,
    val nameing: String,
    val nickname: String,
    val num: Int,
    val online: Int,
    val onlinetime: Int,
    val onlinetimeShow: String,
    val program: String,//进度
    val sex: Int,
    val short_desc: String,
    val sid: Int,
    val tags: String,
    val tags_color: String,
    val teacherInfoId: Int,
    val teacherid: Int,
    val tids: String,
    val title: String,
    val fid: Int,
    val title_ext : String,//直播间简介
    val typeid: Int,
    val vipid: Int,
    val fleet_num: Int,
    val token: String,
    val heroList : List<Hero>,
    val hotValue : String?,//热度
    val lineupCode: String,
    val lineupName: String,
    val lineupId: String,
    val rateLabelIcon: String?,
    var starterLineTagUrl: String?,
    var lineUpPicture: String?,
    var videoInfoList: List<LineupVideoInfo>? = ArrayList(),
    var videoId : String?,
    val authorName : String,
    val postId : String,
    val postTitle : String,//动态标题
    val likeValue : String?,
    val commentValue : String,
    val cover : String,//动态封面
    val createTime : String,
    val coverWidth : Int,
    val coverHeight : Int
)
