/*
 * A plain holder for one room entry's channel, cover, name, game icon and host name, tagged by
 * typeId.
 */
package com.brarofen.usercenter.dian.view.model

data class MineUserTrackInfo(
    val typeId: Int = 0,
    val roomChannel: String? = null,
    val roomCover: String? = null,
    val roomName: String? = null,
    val roomGameIcon: String? = null,
    val roomHostName: String? = null
)
