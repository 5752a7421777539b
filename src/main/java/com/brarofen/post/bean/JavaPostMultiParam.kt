package com.brarofen.post.bean

/**
 * Every parameter has a default, so callers pass only what differs.
 */
class JavaPostMultiParam(
    /**
     * 是从java评论详情页跳转的
     */
    var fromJavaPostDetail: Boolean = false,
    /**
     * 隐藏顶部用户信息栏
     */
    var hideUserHeader: Boolean = false,
    /**
     * 隐藏热门评论
     */
    var hideHotComment: Boolean = false,
    /**
     * 帖子子项支持显示的宽度最大值
     */
    var maxWidImage: Int = 0,
    /**
     * 是否自己的帖子
     */
    var isMyPost: Boolean = false,
    /** Row switches the group page sets; no post row reads them yet. */
    var showEssenceFlag: Boolean = false,
    var showFavoriteBt: Boolean = false,
    var showCollectionBt: Boolean = false,
    var showCollectionCount: Int = 0,
    var showSubscibeBt: Boolean = false,
    var showSubscibeCount: Boolean = false,
    var showInvitationBt: Boolean = false,
    var invitationTag: String = ""
)
