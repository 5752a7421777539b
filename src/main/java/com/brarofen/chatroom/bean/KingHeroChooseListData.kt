package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 *
 * @description 王者选择英雄挂件界面数据
 *
 */
data class KingHeroChooseListData(
    var list: List<KingEraHeroList>? = emptyList(),
    var team1_list: List<KingHeroChooseInfo>? = emptyList(),
    var team2_list: List<KingHeroChooseInfo>? = emptyList(),
    var countdown: Int = 0,
    var stage: Int = 0,
) : Serializable
