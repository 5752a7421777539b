package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.brarofen.android.R
import com.lxj.xpopup.core.BasePopupView

/**
 * An XPopup view over the plain layout (RoomPlainPanel) at the bottom of the screen, for the pops
 * their callers show through XPopup.Builder(...).asCustom(...).
 */
open class RoomPlainXPop(context: Context) : BasePopupView(context) {
    val panel: RoomPlainPanel

    init {
        val content = getPopupContentView()!!
        content.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        panel = RoomPlainPanel(content)
    }

    override fun getPopupLayoutId(): Int {
        return R.layout.pop_room_plain
    }
}
