/*
 * Holds an artist's id and name, and either may be null.
 */
package com.brarofen.chatroom.utils.music

data class TwArtistBean(
    val artistId: String?,
    val artistName: String?
)
