/*
 * Stroked text view whose stroke width and color are set separately; both values are kept and the
 * pair is passed to the inherited changeOutColor on every change.
 */
package com.brarofen.android.widget

import android.content.Context
import android.util.AttributeSet

/**
 * 带描边的文字（描边宽度与颜色分开设置）；绘制同房间里的 com.brarofen.chatroom.views.StrokeTextView
 */
open class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : com.brarofen.chatroom.views.StrokeTextView(context, attrs, defStyleAttr) {

    /**
     * Both start at 0, so setting only the color passes width 0 until setStrokeWidth is called.
     */
    private var strokeWidthPx = 0
    private var strokeColorValue = 0

    /** 描边颜色 */
    fun setStrokeColor(color: Int) {
        strokeColorValue = color
        changeOutColor(strokeWidthPx, strokeColorValue)
    }

    /** 描边宽度（px），0 为不描边 */
    fun setStrokeWidth(width: Int) {
        strokeWidthPx = width
        changeOutColor(strokeWidthPx, strokeColorValue)
    }
}
