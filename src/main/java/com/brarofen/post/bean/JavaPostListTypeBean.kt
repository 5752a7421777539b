package com.brarofen.post.bean

import java.io.Serializable

/**
 * 用于判断是哪种帖子列表页的bean
 */
class JavaPostListTypeBean : Serializable {
    /**
     * 关闭下拉刷新
     */
    var cancelRefresh = false

    /**
     * 隐藏热门评论
     */
    var hideHotComment = false

    /**
     * 隐藏顶部用户信息栏
     */
    var hideUserHeader = false

    /**
     * 判断是否添加过滚动监听
     */
    var isAddRvScrollListener = false

    /**
     * 加载什么类型的帖子列表
     */
    var postType = 0

    /**
     * 显示顶部标题
     */
    var showFragmentTital = false

    /**
     * 目标用户id
     */
    var targetUserId = 0

    /**
     * 帖子子项支持显示的宽度最大值
     */
    var maxWideImage = 0

    /**
     * 话题列表（逗号分隔的话题 id）
     */
    var labelList: String? = null

    /**
     * 广场栏目名（square pages set it; no list reads it yet）
     */
    var squareType: String? = null
}
