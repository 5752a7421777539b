/*
 * Always being selected and reporting focus keeps the TextView's marquee running, even though the
 * view never actually takes focus.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 单行跑马灯文字（房间公告）：始终当作有焦点，文字超长时自动循环滚动。
 */
class MarqueeText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setSingleLine(true)
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 repeats the scroll with no limit.
        marqueeRepeatLimit = -1
        isSelected = true
    }

    /**
     * A TextView marquee runs only while focused or selected, so this keeps it scrolling when
     * other views hold focus.
     */
    override fun isFocused(): Boolean = true
}
