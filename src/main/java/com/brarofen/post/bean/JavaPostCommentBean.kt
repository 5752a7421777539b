package com.brarofen.post.bean

import java.io.Serializable

/**
 * One comment of a post, or one reply under a comment (subCommentInfoList). commentType 0 is a
 * comment; the list also holds rows of other types (its empty row, its "more" row).
 */
class JavaPostCommentBean : Serializable {
    var commentType: Int = 0
    var userId: Int = 0
    var userInfo: CommentUserInfo? = null
    var commentId: String = ""
    var content: String? = null
    var showTime: String? = null
    var createTime: Long = 0
    var likeCount: Int = 0
    var replyUserId: Int = 0
    var replyUserName: String? = null
    /**
     * True for a reply to a reply, shown with the name of the user it answers.
     */
    var isReply: Boolean = false
    var reply: JavaPostCommentBean? = null
    var subCommentCount: Int = 0
    var subCommentInfoList: MutableList<JavaPostCommentBean> = mutableListOf()
    var isLike: Int = 0
    /**
     * The next page of replies to ask for; 1 until the first page came.
     */
    var subPage: Int = 1
    var subLastId: String = ""
    var attachmentInfoList: MutableList<JavaPostAttachmentInfoBean> = mutableListOf()
}
