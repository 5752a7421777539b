/*
 * Serializable holder of a stage code, team code and countdown; all three are mutable and default
 * to zero.
 */
package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

data class TypeId33Type183Data(
    /*阶段，1表示禁位阶段，2表示禁英雄，3表示选位阶段，4选英雄*/
    var stage:Int = 0,
    /*1:蓝，2:红 red*/
    var team_id:Int = 0,
    /*倒计时*/
    var countdown:Int = 0,
):Serializable
