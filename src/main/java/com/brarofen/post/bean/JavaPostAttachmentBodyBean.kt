/*
 * Mutable, Serializable body of a post that carries attachments, declared open so subclasses can
 * extend it.
 */
package com.brarofen.post.bean

import java.io.Serializable

open class JavaPostAttachmentBodyBean :Serializable{
    var attachmentCount: Int = 0
    /**
     * Both the list and its entries may be null, and attachmentCount is set separately rather than
     * derived from this list.
     */
    var attachmentInfoList: List<JavaPostAttachmentInfoBean?>? = null
    var attachmentType: Int = 0
    var contentLabelSource: String? = null
    var contentLabelType: Int = 0
    var groupId: Int = 0
    var myself: Int = 0
    var postContent: String = ""
    var postTitle: String = ""
    var privacyType: Int = 0
    var sceneType: Int = 0
    var labelStr: String = ""
}
