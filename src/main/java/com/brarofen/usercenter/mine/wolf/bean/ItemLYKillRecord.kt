package com.brarofen.usercenter.mine.wolf.bean

/**
 * One game of the paradise werewolf war record: won or not (result), MVP or not, the game's name,
 * its start time as the server writes it, and the profession played (name, colour, picture).
 */
data class ItemLYKillRecord(
    val result: Boolean = false,
    val isMvp: Boolean = false,
    val templateName: String? = null,
    val gameStartTime: String? = null,
    val professionsName: String? = null,
    val professionsColor: String? = null,
    val professionsImg: String? = null,
)
