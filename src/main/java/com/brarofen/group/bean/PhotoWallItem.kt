/*
 * Holds one post record as a Serializable data class that Gson can fill from JSON, with its
 * counters, status flags, author info and attachment; the var fields can be changed in place after
 * parsing.
 */
package com.brarofen.group.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor that Gson can use,
 * leaving defaults such as offset -1 and delStatus 1 for keys missing from the JSON. The var
 * fields take part in equals and hashCode, so changing likeCount alters an instance's hash. Java
 * serialization also needs userInfo and attachment to be Serializable when non-null.
 */
data class PhotoWallItem(
    val postCommentId: String = "",
    val likeId: Long = 0,
    var postTitle: String? = null,
    val postType: Int = 100,
    val city: String = "",
    val latitude: Float = 0F,
    val longitude: Float = 0F,
    var likeCount: Int = 0,
    var flowerCount: Int = 0,
    var flowerAmount: Int = 0,
    var downloadCount: Int = 0,
    val commentCount: Int = 0,
    var isCover: Int = 0,
    val rankScore: Int = 0,
    val browseCount: Int = 0,
    val auditStatus: Int = 0,
    var topStatus: Int = 0,
    var privacyStatus: Int = 0,
    var myFollowStatus: Int = 0,
    var followMeStatus: Int = 0,
    var isLike: Int = 0,
    val userInfo: PhotoUserInfo? = null,
    val postContent: String = "",
    val showDate: String? = "",
    val attachment: PhotoAttachment? = null,
    var hasReword: Int = 0,
    val rankPosition: Int = 0,
    var isChecked: Boolean = false,
    val topNum: String = "",
    val offset: Int = -1,
    val typeId: Int = 0,
    val rightTopText: String? = "",
    val rightBottomText: String? = "",
    val rightBottomType: Int = 0,
    val delStatus: Int = 1,
    var hasClickedJustWatch: Boolean = false, // 图片广告模块，用户已点击“暂时不看”
    @SerializedName("contentLabelType")
    val contentLabelType: Int = 0,
    @SerializedName("contentLabelDesc")
    val contentLabelDesc: String? = null,
    @SerializedName("contentLabelSource")
    val contentLabelSource: String? = null
) : Serializable {

}
