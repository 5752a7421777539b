/*
 * Turns the drawee text view into a single-line marquee that scrolls its text when the text is
 * wider than the view.
 */
package com.brarofen.chatroom.views.drawee

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

/**
 * 单行跑马灯的 DraweeTextView：文字超出宽度时一直滚动（不需要真正获得焦点），用于房间消息里的昵称。
 */
open class MarqueeDraweeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DraweeTextView(context, attrs, defStyleAttr) {

    init {
        enableMarquee = true
        setSingleLine(true)
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 repeats the marquee forever. Setting isSelected lets TextView run the marquee without
        // the view having focus. The marquee also needs the single-line mode and MARQUEE ellipsize
        // set above.
        marqueeRepeatLimit = -1
        isSelected = true
    }
}
