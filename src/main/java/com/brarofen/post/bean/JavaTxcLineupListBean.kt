package com.brarofen.post.bean

/**
 * Answer of the collected-lineups list (read by Gson): code 0 on success, the server's text in
 * msg, one page of lineups in data.list (our reading; no file gives the answer's form).
 */
class JavaTxcLineupListBean {
    var code: Int = 0
    var msg: String? = null
    var data: Data? = null

    class Data {
        var list: List<LineupData>? = null
    }
}
