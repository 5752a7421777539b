/*
 * Holds the display strings for a game record board and builds them from a user game info bean,
 * putting fixed fallback text in place of any missing record, rating or credit part.
 */
package com.brarofen.usercenter.dian.view.model

import com.brarofen.usercenter.mine.entity.UserGameInfoBean

data class WolfBoardInfo(
    val players: String = "",
    val winRate: String = "",
    val carryNum: String = "",
    val segment: String = "未知",
    val credit: String = "",
    val creditUrl: String?
) {
    companion object {
        fun mapWolfBoardInfo(): WolfBoardInfo {
            return WolfBoardInfo(creditUrl = null)
        }
    }
}

/**
 * Every missing piece has its own fallback: count, win rate and MVP count become "0", the rating
 * name becomes "无段位" and the credit becomes "100". A percent sign is always appended to the win
 * rate, so a missing record shows "0%" and "55" shows "55%". The defaults come from the
 * companion's instance, with each field then replaced by copy.
 */
fun UserGameInfoBean.DataBean.mapWolfBoardInfo(): WolfBoardInfo {
    val gameRecord = gameRecordInfo
    val players = gameRecord?.count ?: "0"
    val winRate = gameRecord?.winRate ?: "0"
    val carryNum = gameRecord?.mvpCount ?: "0"

    val ratingInfoBean = ratingInfo
    val segment = ratingInfoBean?.ratingName ?: "无段位"
    val creditBean = creditInfo
    val credit = creditBean?.score?.toString() ?: "100"
    val creditUrl = creditBean?.creditUrl
    return WolfBoardInfo.mapWolfBoardInfo().copy(
        players = players,
        winRate = winRate + "%",
        carryNum = carryNum,
        segment = segment,
        credit = credit,
        creditUrl = creditUrl
    )
}
