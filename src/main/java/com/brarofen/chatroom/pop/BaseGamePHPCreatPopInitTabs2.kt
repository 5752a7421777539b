/*
 * A two-column GridLayoutManager that reports no scrolling in either direction, so the
 * RecyclerView using it never scrolls.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class BaseGamePHPCreatPopInitTabs2 internal constructor(context:Context) : GridLayoutManager(
    context,2) {
    override fun canScrollHorizontally(): Boolean { // 禁止横向滚动
        return false
    }

    override fun canScrollVertically(): Boolean { // 禁止纵向滚动
        return false
    }
}
