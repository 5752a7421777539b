package com.brarofen.chatroom.pop

import android.content.Context
import com.brarofen.chatroom.utils.agora.AudioHelper

/**
 * The screen share's frame-rate list (AudioHelper's frames), as wide as its anchor; the chosen
 * row's index goes to the listener.
 */
class ScreenShareFrameSelectListPop(
    context: Context,
    private val selectedIndex: Int,
    width: Int,
    private val listener: OnItemSelectListener
) : RoomPlainPop(context) {

    init {
        if (width > 0) {
            contentView.layoutParams = contentView.layoutParams.apply { this.width = width }
        }
        val frames = AudioHelper.getInstance().getScreenShareFrame()
        frames?.forEachIndexed { index, frame ->
            panel.addItem((if (index == selectedIndex) "✓ " else "") + frame.title) {
                listener.setSelectPosition(index)
                dismiss()
            }
        }
    }

    fun interface OnItemSelectListener {
        fun setSelectPosition(position: Int)
    }
}
