package com.brarofen.post.bean

/**
 * Answer of the comment-list calls: code 0 on success, the server's text in message, the page of
 * comments in data.
 */
class JavaPostCommentListBean {
    var code: Int = 0
    var message: String? = null
    var data: Data? = null

    /**
     * One page: its comments, the cursor of the next page (lastId), whether one follows and the
     * total count.
     */
    class Data {
        var list: List<JavaPostCommentBean>? = null
        var lastId: String? = null
        var hasNext: Boolean = false
        var total: Int = 0
    }
}
