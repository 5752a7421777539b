package com.brarofen.post.bean

/**
 * Answer of deleting a comment: code 0 when it was deleted, else message says why.
 */
class JavaDeleteCommentBean {
    var code: Int = 0
    var message: String? = null
}
