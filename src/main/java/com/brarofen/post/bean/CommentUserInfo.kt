package com.brarofen.post.bean

import java.io.Serializable

/**
 * The author of a post comment, as the comment list shows it.
 */
class CommentUserInfo : Serializable {
    var userId: Int = 0
    var nickName: String? = null
    var headImg: String? = null
    var sex: Int = 0
    var age: Int = 0
    var isFollow: Int = 0
    var online: Int = 0

    fun copy(): CommentUserInfo {
        val info = CommentUserInfo()
        info.userId = userId
        info.nickName = nickName
        info.headImg = headImg
        info.sex = sex
        info.age = age
        info.isFollow = isFollow
        info.online = online
        return info
    }
}
