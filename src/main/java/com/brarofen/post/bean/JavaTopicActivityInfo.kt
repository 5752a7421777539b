package com.brarofen.post.bean

import java.io.Serializable

/**
 * A topic's activity banner (read by Gson): its picture and the web page a tap opens.
 */
class JavaTopicActivityInfo : Serializable {
    var activityImage: String? = null
    var activityLink: String? = null
}
