package com.brarofen.post.bean

/**
 * Body of a published comment: its text, the subject it answers (a post or a comment, by id and
 * type) and its uploaded attachments.
 */
class JavaPostCommentAttachmentBodyBean {
    var commentContent: String = ""
    var subjectId: String = ""
    var subjectType: Int = 0
    var attachmentInfoList: List<JavaPostAttachmentInfoBean>? = null
}
