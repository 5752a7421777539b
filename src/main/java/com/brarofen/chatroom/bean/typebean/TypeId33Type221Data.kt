/*
 * Serializable payload for a card made of images, text labels, a url, a like count and a
 * SocketUserInfo. Gson maps the snake_case keys onto these properties, and the private setters
 * keep them read-only from outside.
 */
package com.brarofen.chatroom.bean.typebean

import com.google.gson.annotations.SerializedName
import com.brarofen.chatroom.bean.SocketUserInfo
import java.io.Serializable

class TypeId33Type221Data: Serializable {
    @SerializedName("url")
    val jumpUrl = ""
    var id = 0
        private set
    @SerializedName("img")
    var img: String? = null
        private set

    @SerializedName("img_text")
    var imgText: String? = null
        private set

    @SerializedName("img_tag")
    var imgTag: String? = null
        private set

    @SerializedName("img_title")
    var imgTitle: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("img_left")
    var imgLeft: String? = null
        private set

    @SerializedName("back_img")
    var backImg: String? = null
        private set

    /**
     * Read from the like_num key; stays 0 when the key is absent.
     */
    @SerializedName("like_num")
    var likeCount = 0
        private set


    @SerializedName("userinfo")
    var userInfo: SocketUserInfo? = null
        private set
}
