package com.brarofen.post.bean

/**
 * Answer of the topic post-list calls: code 0 on success, the server's text in message, the page of
 * posts in data.
 */
class JavaTopicPostListBean {
    var code: Int = 0
    var message: String = ""
    var data: JavaPostListDataBean? = null
}
