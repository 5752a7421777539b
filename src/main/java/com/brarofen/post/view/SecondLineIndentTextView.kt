package com.brarofen.post.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.brarofen.android.uitl.DimensionUtil

/**
 * A title whose lines after the first start further in (setSecondLineIndent, in dp), e.g. so they
 * line up after a leading "【"; enable(false) shows the text plainly.
 */
class SecondLineIndentTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var indentPx = 0
    private var enabledIndent = false

    fun setSecondLineIndent(indentDp: Float) {
        indentPx = DimensionUtil.dp2px(indentDp)
        enable(true)
    }

    fun enable(enable: Boolean) {
        enabledIndent = enable
        text = text?.toString()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (enabledIndent && text != null && text !is Spanned) {
            val indented = SpannableString(text)
            indented.setSpan(LeadingMarginSpan.Standard(0, indentPx), 0, indented.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            super.setText(indented, BufferType.SPANNABLE)
        } else {
            super.setText(text, type)
        }
    }
}
