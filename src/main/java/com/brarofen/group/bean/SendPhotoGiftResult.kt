/*
 * Holds an error code, message and optional gift info; Java-serializable.
 */
package com.brarofen.group.bean

import java.io.Serializable

data class SendPhotoGiftResult(
        val error: Int = 0,
        val error_msg: String = "",
        val giftinfo: GiftSuccessBackBean? = null
) : Serializable
