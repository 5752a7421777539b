package com.brarofen.post.bean

/**
 * Answer of a rating (rate/rate): the post's new average score, how many rated it and the stars the
 * reader gave, which the score list's row shows at once.
 */
class JavaPostScoreResultBean {
    var score: Float = 0f
    var count: Int = 0
    var selfStar: Int = 0
}
