/*
 * Mutable Serializable payload in which isNewUser is an Int rather than a Boolean, and captainName
 * starts empty.
 */
package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

class TypeId33Type212Data : Serializable {
    var isNewUser: Int = 0
    var captainName: String? = ""
    var fid: Int = 0
}
