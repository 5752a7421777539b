package com.brarofen.post.bean

/**
 * Event-bus message of a click on a comment: clickType 2 reply to the first-level comment at
 * firstCommentPosition, 3 reply to its reply at secondCommentPosition (commentId that reply's id).
 */
class JavaEventPostCommentViewClick @JvmOverloads constructor(
    var clickType: Int,
    var firstCommentPosition: Int,
    var javaPostBean: JavaPostCommentBean?,
    var commentId: String? = null,
    var secondCommentPosition: Int = 0
)
