package com.brarofen.chatroom.bean

/**
 * Auction state of the room: curentPaiMaiState() is true while a user is being auctioned.
 */
class CurentPaiMaiState(private val paiMaiNow: Boolean) {
    fun curentPaiMaiState(): Boolean = paiMaiNow
}
