package com.brarofen.post.bean

/**
 * 帖子 bean
 */
class JavaPostBean : JavaPostInfoBean() {
    /**
     * 评论列表
     */
    var commentList: List<JavaPostBean>? = null

    /**
     * 评论的帖子
     */
    var postComment: JavaPostBean? = null

    /**
     * 文章类型
     */
    var postType = 0

    /**
     * Serializable is inherited, so JavaPostRateInfoBean and JavaPostScoreBean must be
     * Serializable or writing a post fails.
     */
    var rateInfo: JavaPostRateInfoBean? = null

    var score: JavaPostScoreBean? = null

    /**
     * 热门评论列表
     */
    var topComments: List<JavaPostBean>? = null

    /**
     * The pinned posts of the pinned block (postType 11) and the topics of the topic block
     * (postType 12), set by the list's view model.
     */
    var topList: List<JavaPostBean>? = null

    var topicList: List<JavaLabelInfoBean>? = null

    /**
     * A topic's title, heat and activity banner (the topic detail page shows them).
     */
    var title: String? = null

    var hotCount = 0

    var activityInfo: JavaTopicActivityInfo? = null
}
