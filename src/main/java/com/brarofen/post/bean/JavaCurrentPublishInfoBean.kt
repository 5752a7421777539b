package com.brarofen.post.bean

/**
 * The publish task under way, kept so a failed one can be sent again: its files, its kind
 * (layout_type: 1 a post, 2 to 4 comments), its text, topics and title, the post it belongs to,
 * and for replies the comment ids and the place of the first-level comment.
 */
class JavaCurrentPublishInfoBean(
    val releaseFilesListData: MutableList<JavaReleaseFileBean>,
    val layout_type: Int,
    val postContent: String,
    val labelStr: String,
    val postId: String,
    val postTitle: String,
    val postCommentId: Int,
    val secondCommentId: Int,
    val firstCommentPosition: Int
) {
    /**
     * A post's task: no comment ids, no comment position.
     */
    constructor(
        releaseFilesListData: MutableList<JavaReleaseFileBean>,
        layout_type: Int,
        postTitle: String,
        postContent: String,
        labelStr: String,
        postId: String
    ) : this(releaseFilesListData, layout_type, postContent, labelStr, postId, postTitle, 0, 0, -1)
}
