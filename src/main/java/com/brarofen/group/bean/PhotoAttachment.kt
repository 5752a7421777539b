/*
 * Serializable attachment record with file URLs at several qualities, a cover, size, position,
 * type, duration and dimensions.
 */
package com.brarofen.group.bean

import java.io.Serializable

/**
 * Every property defaults to zero or an empty string, so PhotoAttachment() gives a blank instance.
 */
data class PhotoAttachment(
        val attachmentId: Int = 0,
        //原图
        val fileUrl: String = "",
        //标清
        val sdFileUrl: String = "",
        val ldFileUrl: String = "",
        val coverUrl: String = "",
        val fileSize: Long = 0,
        val positionNum: Int = 0,
        val fileType: Int = 0,
        val duration: Long = 0,
        val width: Int = 0,
        val height: Int = 0
) : Serializable
