/*
 * Holds one page of a follow-list response: two user lists under glist and flist, an error code,
 * page number, follow count and captain flag.
 */
package com.brarofen.nim.bean

import com.google.gson.annotations.SerializedName

/**
 * Page arrives as a string while counts are Int; an absent error or attnum reads as 0, same as an
 * explicit zero.
 */
data class AttentionListBean(
    @SerializedName("glist") val gList: List<AttentionUserBean>? = null,
    @SerializedName("flist") val fList: List<AttentionUserBean>? = null,
    @SerializedName("error") val error: Int = 0,
    /** 页码*/
    @SerializedName("page") val page: String? = null,
    /**关注人数 */
    @SerializedName("attnum") val attNum: Int = 0,
    /** 队长身份*/
    @SerializedName("captain") val captain: Boolean = false
)
