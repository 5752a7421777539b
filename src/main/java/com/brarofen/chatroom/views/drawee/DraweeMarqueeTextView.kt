package com.brarofen.chatroom.views.drawee

import android.content.Context
import android.util.AttributeSet

/**
 * 置顶消息内容使用的跑马灯文字，与 MarqueeDraweeTextView 相同。
 */
open class DraweeMarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MarqueeDraweeTextView(context, attrs, defStyleAttr)
