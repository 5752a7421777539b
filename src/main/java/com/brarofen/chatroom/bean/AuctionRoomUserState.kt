package com.brarofen.chatroom.bean

/**
 * Where a user stands in an auction room: an ordinary user, on the auction seat, or waiting for it.
 */
enum class AuctionRoomUserState {
    NORMAL,
    AUCTION_WHEAT,
    AUCTION_WAITING_WHEAT
}
