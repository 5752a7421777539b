package com.brarofen.group.bean

import java.io.Serializable

/**
 * The author of a post or comment as the post service sends it; isFollow is 1 when the reader
 * follows the author, and the list updates it in place after a follow or unfollow.
 */
data class UserInfo(
    var userId: Int = 0,
    var nickName: String? = null,
    var headImg: String? = null,
    var avatar: String? = null,
    var sex: Int = 0,
    var age: Int = 0,
    var isFollow: Int = 0,
    var online: Int = 0
) : Serializable
