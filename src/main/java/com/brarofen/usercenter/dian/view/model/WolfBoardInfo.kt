/*
 * Holds the stats board texts as strings, so counts and rates are stored already formatted.
 */
package com.brarofen.usercenter.dian.view.model

data class WolfBoardInfo(
    val gameCount: String? = null,
    val winRate: String? = null,
    val winMvpCount: String? = null,
    val gameRankName: String? = null,
    val creditScore: String? = null,
    val creditScoreWebUrl: String? = null,
) {
    companion object {
        /**
         * Builds a zero-state board: zero games, a "0%" win rate, "无段位" as the rank and a credit
         * score of "100". creditScoreWebUrl stays null.
         */
        fun mapWolfBoardInfo(): WolfBoardInfo {
            return WolfBoardInfo(
                gameCount = "0", winRate = "0%", winMvpCount = "0", gameRankName = "无段位", creditScore = "100"
            )
        }
    }
}
