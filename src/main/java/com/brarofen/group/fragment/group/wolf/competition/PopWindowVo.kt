package com.brarofen.group.fragment.group.wolf.competition

/**
 * What the competition pop shows: its picture (an .svga animation or an image), the button text,
 * and the room (channel and type id) the button enters.
 */
data class PopWindowVo(
    val pic: String? = null,
    val content: String? = null,
    val channel: String? = null,
    val typeId: Int = 0
)
