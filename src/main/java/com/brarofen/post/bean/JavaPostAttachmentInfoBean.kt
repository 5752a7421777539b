/*
 * Describes one post attachment: its file type, dimensions, size, storage names, several URLs and
 * a local path; it is Serializable and open, and every field defaults to zero or an empty string.
 */
package com.brarofen.post.bean

import java.io.Serializable

open class JavaPostAttachmentInfoBean : Serializable {
    var duration: Long = 0
    var height: Float = 0f
    var width: Float = 0f
    var fileType: Int = 0
    var fileName: String = ""
    var url: String = ""
    var localPath: String = ""
    var coverUrl: String = ""
    var bucketName: String = ""
    var fileSize: Long = 0
    var positionNum: Int = 0
    var sdFileUrl: String = ""
    var ldFileUrl: String = ""
    var fileUrl: String = ""
    var md5: String = ""
    /**
     * Builds a new base-class instance field by field; duration is not copied and stays 0, and a
     * subclass's own type or fields are not carried over.
     */
    fun copy():JavaPostAttachmentInfoBean{
        val info=JavaPostAttachmentInfoBean()
        info.url=url
        info.localPath=localPath
        info.width=width
        info.height=height
        info.fileType=fileType
        info.fileName=fileName
        info.bucketName=bucketName
        info.fileSize=fileSize
        info.positionNum=positionNum
        info.md5=md5
        info.fileUrl=fileUrl
        info.ldFileUrl=ldFileUrl
        info.sdFileUrl=sdFileUrl
        info.coverUrl=coverUrl
        return info
    }
}
