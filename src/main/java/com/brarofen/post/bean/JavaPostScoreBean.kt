package com.brarofen.post.bean

import java.io.Serializable

/**
 * A scored post's rating: the post it belongs to, the average score, how many rated it and the
 * reader's own stars.
 */
class JavaPostScoreBean : Serializable {
    var postCommentId: String = ""
    var score: Float = 0f
    var count: Int = 0
    var selfStar: Int = 0
}
