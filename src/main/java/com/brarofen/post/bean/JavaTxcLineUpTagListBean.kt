package com.brarofen.post.bean

/**
 * Answer of the lineup navigation-tag call: code 0 on success, the server's text in message, the
 * tags (one tab each) in data.
 */
class JavaTxcLineUpTagListBean {
    var code: Int = 0
    var message: String? = null
    var data: MutableList<Tag>? = null

    /**
     * One lineup tag: the id its lineup list is asked with and the name its tab shows.
     */
    class Tag {
        var id: String = ""
        var name: String = ""
    }
}
