package com.brarofen.post.bean

import java.io.Serializable

/**
 * A lineup video handed to the video screen, with the code and name of the lineup it belongs to.
 */
data class TxcLineupVideoBean(
    val id: String,
    val videoTitle: String?,
    val videoPreview: String?,
    val videoUrl: String?,
    val lineupId: String?,
    val authorNickName: String?,
    val authorPic: String?,
    val videoDesc: String?,
    val lineupCode: String?,
    val lineupName: String?
) : Serializable
