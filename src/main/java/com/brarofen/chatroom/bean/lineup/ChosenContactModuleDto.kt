/*
 * Pairs a required hero and a type string with lineup contact info that may be null.
 */
package com.brarofen.chatroom.bean.lineup

data class ChosenContactModuleDto (
        val heroInfoDTO: HeroInfoDTO,
        val type: String,
        val lineupContactInfoDTO: LineupContactInfoDTO?
)
