/*
 * Holds one post or comment as a mutable Serializable bean: author, content, counts, labels,
 * attachments and display flags. Every field has a default, so an empty instance is usable. The
 * class is open, and JavaPostBean extends it with comment lists, scores and topics. Java
 * serialization of an instance works only if the UserInfo, ItemLabelBean and Attachment objects it
 * refers to are serializable too.
 */
package com.brarofen.post.bean

import com.brarofen.group.bean.Attachment
import com.brarofen.group.bean.ItemLabelBean
import com.brarofen.group.bean.UserInfo

import java.io.Serializable

/**
 * 帖子bean
 */
open class JavaPostInfoBean : Serializable {
    var myViewTimeStamp = 0L

    /**
     * 帖子id
     */
    var postCommentId = ""

    /**
     * 用户信息
     */
    var userInfo: UserInfo? = null

    /**
     * 楼层
     */
    var floor = 0

    /**
     * 帖子内容
     */
    var postContent: String? = null

    /**
     * 评论条数
     */
    var commentCount = 0

    /**
     * 点赞数
     */
    var likeCount = 0

    /**
     * 是否点赞
     */
    var isLike = 0

    /**
     * bbs帖子标签
     */
    var labelList: List<ItemLabelBean>? = null

    /**
     * 反馈的tag列表
     */
    var labelDetail: List<ItemLabelBean>? = null

    var showTime: String? = null

    var canComment = 0

    var topicPic: String? = null

    var postStatus = 0

    var favoriteCount = 0

    /**
     * 配图列表
     */
    var attachments: List<Attachment>? = null

    var type = 0

    /**
     * 视频文件默认静音
     */
    var videoMute = true

    var userAuth = 0

    var isFavs = 0

    /**
     * 小标题名称
     */
    var subLableName: String? = null

    var groupName: String? = null

    /**
     * A Boolean, unlike Int-typed flags such as isLike and isFavs.
     */
    var author = false

    var replyUserId = 0

    var replyUserNick: String? = null

    /**
     * Not nullable, with an empty-string default, whereas topicPicUrl below may be null.
     */
    var h5Url = ""

    var topicPicUrl: String? = null

    /**
     * 发帖人置顶
     */
    var selfTop = 0

    /**
     * 是否热门评论
     */
    var isHotComment = false
    var postTitle: String? = null

    /**
     * 所属分区id
     */
    var groupId = 0

    /**
     * 分享数
     */
    var shareCount = 0

    /**
     * 内容声明类型（0 无声明，3 转载，其余显示 contentLabelDesc）、声明文字、转载来源
     */
    var contentLabelType = 0
    var contentLabelDesc: String? = null
    /**
     * Nullable like contentLabelDesc, so readers must handle null even when the type is 3.
     */
    var contentLabelSource: String? = null
}
