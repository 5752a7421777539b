package com.brarofen.post.bean

/**
 * Answer of the post-list calls: code 0 on success, the server's text in message. The feed puts its
 * page in data.base with the pinned posts and topics beside it; the score lists put their page in
 * data itself.
 */
class JavaPostListBean {
    var code: Int = 0
    var message: String = ""
    var data: Data? = null

    class Data : JavaPostListDataBean() {
        var base: JavaPostListDataBean? = null
        var top: List<JavaPostBean>? = null
        var topic: List<JavaLabelInfoBean>? = null
        var topicPosition: Int = 0
    }
}
