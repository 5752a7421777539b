/*
 * Holds a god reward stage; every field is nullable with a default: godId 0, each string empty,
 * and wishes null.
 */
package com.brarofen.chatroom.bean.lineup

data class LineupGodRewardStageInfo(
        val godId : Int? = 0,
        val godName : String? = "",
        val tex : String? = "",
        val godTips : String? = "",
        val stageDesc : String? = "",
        val wishes : List<LineupGodRewardWish>? = null
)
