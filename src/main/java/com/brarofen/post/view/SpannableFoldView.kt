package com.brarofen.post.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * A lineup's description that folds: text longer than FOLD_LENGTH characters shows its beginning
 * with "…展开"; expanded, the whole text with "收起". A tap on that span goes to the listener, which
 * toggles through setOutsideSpanClick (and may keep expandStatus for a recycled row).
 */
class SpannableFoldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var expandStatus = false
        private set
    private var content = ""
    private var onExpandSpanClick: (() -> Unit)? = null

    fun setOnExpandSpanClickListener(listener: () -> Unit) {
        onExpandSpanClick = listener
    }

    fun setData(text: String) {
        content = text
        show()
    }

    fun setOutsideSpanClick() {
        expandStatus = !expandStatus
        show()
    }

    fun reSetExpand() {
        expandStatus = false
        show()
    }

    private fun show() {
        if (content.length <= FOLD_LENGTH) {
            text = content
            return
        }
        val shown = SpannableStringBuilder(if (expandStatus) content else content.substring(0, FOLD_LENGTH) + "…")
        val start = shown.length
        shown.append(if (expandStatus) "收起" else "展开")
        shown.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onExpandSpanClick?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FF7732")
                ds.isUnderlineText = false
            }
        }, start, shown.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = shown
        movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        private const val FOLD_LENGTH = 60
    }
}
