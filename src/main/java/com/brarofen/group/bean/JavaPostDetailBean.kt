package com.brarofen.group.bean

import com.brarofen.post.bean.JavaPostBean

/**
 * Answer of the post-detail call: code 0 on success, the post in data, the server's text in message.
 */
class JavaPostDetailBean {
    var code: Int = 0
    var message: String = ""
    var data: JavaPostBean? = null
}
