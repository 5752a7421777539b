package com.brarofen.post.bean

/**
 * What a comment like needs: the comment (item) at itemPosition, postType 2 for the comment itself
 * or 3 for its reply at secondPosition, and postId the id of the one liked.
 */
class JavaLikePostCommentParams {
    lateinit var item: JavaPostCommentBean
    var itemPosition: Int = 0
    var postType: Int = 0
    var postId: String? = null
    var secondPosition: Int = 0
}
