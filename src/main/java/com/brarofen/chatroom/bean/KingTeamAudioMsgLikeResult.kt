/*
 * Carries the result of a like on a team voice message: total and status.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class KingTeamAudioMsgLikeResult(
        var like_count:Int = 0,        // 点赞总数
        var like_status:Int = 0        // 点赞状态，0=未点，1=已点
) : Serializable
