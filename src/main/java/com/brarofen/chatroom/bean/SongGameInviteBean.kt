/*
 * Bundles a room invite: number string, cid, typeid, channel, an optional picture and an optional
 * SocketUserInfo.
 */
package com.brarofen.chatroom.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Being Serializable, writing it out succeeds only if a non-null userinfo is serializable too.
 */
@Keep
data class SongGameInviteBean(
    var num_str: String = "", //房间号
    var cid: Int = 0,   //房间号
    var typeid: Int = 0,
    var channel: String = "",      //直播的id
    val pic: String? = "",
    val userinfo: SocketUserInfo? = null
) : Serializable
