/*
 * Serializable, mutable holder of a type id, title and channel name.
 */
package com.brarofen.post.bean

import java.io.Serializable

class ChatroomInfo : Serializable {
    var typeId = 0
    var title = ""
    var channelName = ""
}
