/*
 * Bundles a GameSelfCreateDataBean with an SmGameInfoCreateBean as one value; either may be null.
 */
package com.brarofen.chatroom.bean

data class MergedWolfCreatePopBean(
    val wolfCreateBean : GameSelfCreateDataBean?,
    val smGameCreateBean: SmGameInfoCreateBean?,
)
