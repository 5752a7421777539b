package com.brarofen.post.bean

/**
 * Answer of publishing a comment: code 0 on success, else message says why; data the new comment,
 * whose id becomes the comment's id on the screen.
 */
class JavaReleaseCommentBean {
    var code: Int = 0
    var message: String? = null
    var data: Data? = null

    class Data {
        var id: String? = null
    }
}
