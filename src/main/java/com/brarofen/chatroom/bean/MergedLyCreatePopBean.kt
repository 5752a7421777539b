/*
 * Pairs two nullable create-data beans so both travel as one value; either may be absent.
 */
package com.brarofen.chatroom.bean

data class MergedLyCreatePopBean(
    val lyCreateBean : GamePhpCreateDataBean?,
    val smGameCreateBean: SmGameInfoCreateBean?,
)
