package com.brarofen.group.utils

import android.app.Activity

/** Opens a group notice's link: every target type is a web page, shown by the room module's web screen. */
object WebPageStartUtils {
    @JvmStatic
    fun startWebPage(activity: Activity, url: String, targetType: Int) {
        ARouterUtil.navigationChatRoomService()?.startWebActivity(url, false)
    }
}
