/*
 * Turns the nested user game data into a WolfBoardInfo, filling each missing section with a fixed
 * default and then copying those values over the base object from
 * WolfBoardInfo.mapWolfBoardInfo().
 */
package com.brarofen.usercenter.dian.view.model

import com.brarofen.usercenter.mine.entity.UserGameInfoBean

/**
 * 数据转换
 */

fun UserGameInfoBean.DataBean.mapWolfBoardInfo() = let {
    val gameCount = gameRecordInfo?.count ?: "0"
    val winRate = gameRecordInfo?.winRate ?: "0"
    val winMvpCount = gameRecordInfo?.mvpCount ?: "0"
    val gameRankName = ratingInfo?.ratingName ?: "无段位"
    val creditScore = creditInfo?.score?.toString() ?: "100"
    val creditScoreWebUrl = creditInfo?.creditUrl
    // A percent sign is always added to the win rate, so a rate of 56 is shown as "56%" and a
    // missing one as "0%".
    WolfBoardInfo.mapWolfBoardInfo().copy(
            gameCount = gameCount,
            winRate = "${winRate}%",
            winMvpCount = winMvpCount,
            gameRankName = gameRankName,
            creditScore = creditScore,
            creditScoreWebUrl = creditScoreWebUrl
    )
}
