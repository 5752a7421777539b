/*
 * Holds one guessable number range with its bounds and a hit-state flag; every field defaults to
 * zero.
 */
package com.brarofen.chatroom.bean

data class NumberBombGameRangeInfo(
    val id: Int = 0,
    //最小值
    val minNumber: Int = 0,
    //最大值
    val maxNumber: Int = 0,
    //1:表示数字被命中后被删除，0:该数字未被命中
    val state: Int = 0,
)
