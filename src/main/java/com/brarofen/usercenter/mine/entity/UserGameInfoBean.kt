package com.brarofen.usercenter.mine.entity

/**
 * The user's werewolf game board (user/getUserGameInfo): game record, rank and credit score.
 */
class UserGameInfoBean {

    data class DataBean(
        val gameRecordInfo: GameRecordInfo? = null,
        val ratingInfo: RatingInfo? = null,
        val creditInfo: CreditInfo? = null
    )

    /**
     * count: games played, winRate: win percentage without "%", mvpCount: MVP games.
     */
    data class GameRecordInfo(
        val count: String? = null,
        val winRate: String? = null,
        val mvpCount: String? = null
    )

    data class RatingInfo(
        val ratingName: String? = null
    )

    data class CreditInfo(
        val score: Int? = null,
        val creditUrl: String? = null
    )
}
