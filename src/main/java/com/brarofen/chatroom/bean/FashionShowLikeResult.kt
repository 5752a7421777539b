/*
 * Serializable result carrying a like count, which defaults to zero.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class FashionShowLikeResult(
    val like_num:Int =0
):Serializable
