/*
 * Holds one news post from a lineup feed, with its counts, cover size, timestamps and labels; only
 * cover and labelInfoList can be null, and cover defaults to an empty string.
 */
package com.brarofen.post.bean

data class JavaLineupNewsItem(
    val authorName: String,
    val collectValue: Int,
    val commentValue: Int,
    val cover: String? = "",
    val coverHeight: Int,
    val coverWidth: Int,
    val createTime: String,
    val labelInfoList: List<LabelInfo>?,
    val labelList: List<Int>,
    val likeValue: Int,
    val postId: String,
    val postTitle: String,
    val topNum: Int,
    val type: String,
    val updateTime: String,
    val skipH5Url: String
)
