/*
 * Serializable pairing of a team code with that team's user list, which defaults to an empty list
 * rather than null.
 */
package com.brarofen.chatroom.bean.typebean

import com.brarofen.chatroom.bean.KingHeroChooseInfo
import java.io.Serializable

data class TypeId33Type184Data(
    /*1:蓝，2:红 red*/
    var team_id:Int = 0,
    /*队伍用户信息*/
    var user_list:List<KingHeroChooseInfo>? = emptyList(),
):Serializable
