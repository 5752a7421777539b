package com.brarofen.group.bean

import java.io.Serializable

/**
 * Answer of the group's achievement wall: pages of grade cards, each with the users who won it.
 */
data class AchieveWall2Bean(
    val code: Int = 0,
    val message: String? = null,
    val data: DataBean? = null
) {
    /**
     * One page: size is the number of pages, list the cards of this page.
     */
    data class DataBean(
        val size: Int = 0,
        val list: List<AchieveGradeCardsInfo> = emptyList()
    )

    /**
     * A grade card: its title, background and date, and the card's users; user_index is the one
     * shown, once all people_num users are in user_list.
     */
    data class AchieveGradeCardsInfo(
        val title: String? = null,
        val background_url: String? = null,
        val date: String? = null,
        val people_num: Int = 0,
        val user_index: Int = 0,
        val user_list: List<CardUser> = emptyList()
    ) : Serializable

    /**
     * A user on a card: name, avatar, VIP badge and pendant.
     */
    data class CardUser(
        val name: String? = null,
        val avatar: String? = null,
        val vip_icon: String? = null,
        val pendant_icon: String? = null
    ) : Serializable
}
