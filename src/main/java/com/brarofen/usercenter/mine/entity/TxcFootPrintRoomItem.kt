package com.brarofen.usercenter.mine.entity

/**
 * A room in the user's room footprint list (User/footprintList).
 */
class TxcFootPrintRoomItem
