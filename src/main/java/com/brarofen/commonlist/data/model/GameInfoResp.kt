package com.brarofen.commonlist.data.model

/**
 * The game a hall entry opens: its room and channel ids.
 */
data class GameInfoResp(
    val roomId: Int = 0,
    val cid: Int = 0
)
