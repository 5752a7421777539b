package com.brarofen.chatroom.pop

import android.content.Context

/** The PK's remaining-time choices (minutes) under the count-down button; a pick goes to [ClickItem]. */
class BasePkCountDownChoicePop(context: Context, private val clickItem: ClickItem?) : RoomPlainPop(context) {
    init {
        for (num in PK_MINUTES) {
            panel.addItem("${num}分钟") {
                clickItem?.clickItem(num)
                dismiss()
            }
        }
    }

    interface ClickItem {
        fun clickItem(num: Int)
    }

    companion object {
        private val PK_MINUTES = intArrayOf(1, 3, 5, 10)
    }
}
