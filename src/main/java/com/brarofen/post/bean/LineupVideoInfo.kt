package com.brarofen.post.bean

import java.io.Serializable

/**
 * One video of a lineup: its cover, address and author.
 */
data class LineupVideoInfo(
    val id: String = "",
    val videoTitle: String? = null,
    val videoPreview: String? = null,
    val videoUrl: String? = null,
    val lineupId: String? = null,
    val authorNickName: String? = null,
    val authorPic: String? = null,
    val videoDesc: String? = null
) : Serializable
