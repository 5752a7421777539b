/*
 * Holds share fields passed through as a data class; every field is nullable, so any may be
 * absent.
 */
package com.brarofen.chatroom.bean.androidjs

data class Data(
        val shareUrl: String?,
        val title: String?,
        val content: String?,
        val pic: String?,
        /**
         * H5要复制的内容
         */
        val copyContent: String?
)
