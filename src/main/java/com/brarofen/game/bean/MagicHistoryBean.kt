package com.brarofen.game.bean

/**
 * 抽奖记录 (ChatRoomService.getMagicHistory): error 0 is a good answer, otherwise errorMsg tells
 * why; data is one page of records.
 */
class MagicHistoryBean {
    var error: Int = 0
    var errorMsg: String? = null
    var data: MutableList<HistoryData> = mutableListOf()

    /** One record of the list. */
    class HistoryData {
        var name: String? = null
        var num: Int = 0
        var time: String? = null
    }
}
