package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import com.brarofen.android.R
import razerdp.basepopup.BasePopupWindow

/**
 * A BasePopupWindow over the plain layout (RoomPlainPanel), centred; the pops the room opens and
 * no file held are written on it.
 */
open class RoomPlainPop(context: Context) : BasePopupWindow(context) {
    val panel: RoomPlainPanel = RoomPlainPanel(contentView)

    init {
        setPopupGravity(Gravity.CENTER)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_room_plain)
    }
}
