package com.brarofen.yuewan.ui.activitykotlin

import com.brarofen.common.bean.SocketResultMapBean
import com.brarofen.commonnet.CommonObserver
import com.brarofen.socket.chatroom.RoomSocketResultUtils

/**
 * Stores the table of short URL tokens ("#u1#" -> URL prefix) that the server sends with
 * getSocketResul, for RoomSocketResultUtils to expand incoming room socket text. A failed
 * request or a reply with an error keeps the table stored before.
 */
class SocketResultObserver : CommonObserver<SocketResultMapBean>() {

    override fun onNext(t: SocketResultMapBean) {
        super.onNext(t)
        if (t.error == 0 && t.data != null) {
            RoomSocketResultUtils.getInstance().saveSocketResultMap(t.data)
        }
    }
}
