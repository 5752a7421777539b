package com.brarofen.chatroom.pop

import android.app.Activity

/** A room message's picture at full size (the thumbnail while the picture loads); a tap closes it. */
class BaseImageDetailsPop(activity: Activity?, imageUrl: String?, thumbUrl: String?) : RoomPlainPop(activity!!) {
    init {
        panel.content(null)
        panel.addImage(if (imageUrl.isNullOrEmpty()) thumbUrl else imageUrl) { dismiss() }
    }
}
