/*
 * flushMsgBottomStatu hides the tip when the list is at the bottom or the status is 0. Otherwise
 * it shows the text for the new status, except when an @ tip is already showing.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * 消息列表底部的提示：列表不在底部时，提示“有新消息”或“有人@我”，点击回到对应消息（由 RoomMessageView 处理）。
 * uiStatu：0 不提示，1 新消息，2 有人@我。未指定 dontCareAtStatus 时，正在显示的 @ 提示不会被新消息提示替换。
 */
class CommonChatBottomMsgTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Mirrors what is on screen: 0 when hidden, otherwise the status whose text is shown.
     */
    private var currentStatu = 0

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#CC3D7BFF"))
        setPadding(24, 8, 24, 8)
        visibility = GONE
    }

    fun flushMsgBottomStatu(newStatu: Boolean, uiStatu: Int, dontCareAtStatus: Boolean) {
        // newStatu true hides the tip whatever uiStatu is.
        if (newStatu || uiStatu == 0) {
            currentStatu = 0
            visibility = GONE
            return
        }
        // For example, while "有人@我" shows (2), a new message (1) keeps the @ tip unless
        // dontCareAtStatus is true.
        if (uiStatu == 1 && currentStatu == 2 && !dontCareAtStatus) {
            return
        }
        currentStatu = uiStatu
        text = if (uiStatu == 2) "有人@我" else "有新消息"
        visibility = VISIBLE
    }

    /**
     * Resetting to 0 lets the next new-message tip show even if an @ tip was showing.
     */
    fun release() {
        currentStatu = 0
        visibility = GONE
    }
}
