package com.brarofen.post.bean

/**
 * Answer of the lineup search by tags: code 0 on success, the server's text in message, one page
 * of lineups in data with the cursor of the next page and whether one follows.
 */
class JavaTxcSearchTagLineUpBean {
    var code: Int = 0
    var message: String? = null
    var data: Data = Data()

    class Data {
        var list: List<LineupData>? = null
        var searchAfter: String? = null
        var hasNext: Boolean = false
    }
}
