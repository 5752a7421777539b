/*
 * Holds the state of one stage of a number-guessing "bomb" game as plain immutable data: the
 * allowed guess range, whose turn it is and what they guessed, the punished player and who
 * triggered it, the punishment options, the rankings, the score totals and the display text and
 * assets. It has no methods of its own. Being a data class, it compares by value and can be
 * changed only by making a copy.
 */
package com.brarofen.chatroom.bean

import com.brarofen.chatroom.bean.typebean.TypeId33Type5
import com.brarofen.chatroom.bean.typebean.TypeId33Type97Data

/**
 * Each property has a default, so an instance can be built from any subset of fields. Numbers
 * default to 0, strings to empty and nested objects and lists to null, except hallGuessCount,
 * which starts at 2. Both limits default to 0, and the code does not check that minLimit is at
 * most maxLimit.
 */
data class NumberBombGameStageDetail(
        /**
         * 可供猜测的最大数字
         */
        val maxLimit: Int = 0,

        /**
         * 可供猜测的最小数字
         */
        val minLimit: Int = 0,

         val isRedBomb: Int = 0,

        /**
         * 猜中标识，1猜中
         */
         val guessHit: Int = 0,

        /**
         * 当前出题人
         */
         val currentPlay: Int = 0,

        /**
         * 当前答题人UID
         */
         val currentPlayUid: Int = 0,

        /**
         * 玩家回答的数字
         */
         val guessNumber: Int = 0,

        /**
         * 惩罚的玩家信息 触雷玩家
         */
         val punishmentPlayer: NumberBombGamePlayInfo? = null,

        /**
         * 惩罚的开启者
         */
         val punisher: NumberBombGamePlayInfo? = null,

         val punishmentId: Int = 0,

        /**
         * 提问和惩罚索引
         */
         val penaltyTypes: List<NumberBombGamePenaltyType>? = null,

        /**
         * 大屏幕显示的惩罚
         */
         val question: NumberBombGamePenaltyType? = null,

        /**
         * 玩家信息
         */
         val player: List<NumberBombGamePlayInfo>? = null,

        /**
         * 猜测排行
         */
         val audienceGuessRank: List<NumberBombGameScoreRank>? = null,

        /**
         * 积分排行榜
         */
         val scoreRank: List<NumberBombGameScoreRank>? = null,

        /**
         * 礼物分得分
         */
         val giftScoreTotal: Int = 0,

        /**
         * 状态
         */
         val satisfied: Int = 0,

        /**
         * 扫雷玩法文字规则
         */
         val descriptive: String = "",
    
    
        /**
         * Toast提示
         */
         val toast: String = "",
    
        /**
         * 扫雷分提示 icon
         */
         val giftScoreTotalIcon: String = "",
    
        /**
         * 大厅猜测赢得的分数描述
         */
         val hallGuessWinDesc: String = "",
    
        /**
         * 播放音乐的人
         */
         val bgmPlayerId: Int = 0,
    
        /**
         * 动画svg
         */
         val animationSvg: TypeId33Type5.DataBeanX? = null,
    
        /**
         * 大厅猜测次数
         */
         val hallGuessCount: Int = 2,
    
        /**
         * 猜中后显示的表情
         */
         val guessHitEmoji: TypeId33Type97Data? = null
)
