/*
 * Shows a nickname, optionally preceded by a prefix and drawn in a given color.
 */
package com.brarofen.chatroom.views.emojitext

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.chatroom.views.drawee.DraweeTextView

/**
 * 消息行里的昵称文字：setImageText 显示文字，给了颜色时按该颜色绘制，给了前缀时放在文字前。
 */
open class BaseViewRed @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DraweeTextView(context, attrs, defStyleAttr) {

    fun setImageText(text: String?, prefix: String?, textColor: String?) {
        // A null text becomes empty, so a prefix alone is still shown.
        setText(if (TextUtils.isEmpty(prefix)) text.orEmpty() else prefix + text.orEmpty())
        // An empty color leaves the color set earlier in place; the color is not reset to a
        // default.
        if (!TextUtils.isEmpty(textColor)) {
            setTextColor(ColorUtils.parseColor(textColor))
        }
    }
}
