/*
 * init replaces any OnKeyListener already on the EditText. The listener consumes a delete key-down
 * only when selectMentionBeforeCursor has made a selection, and lets every other key through.
 */
package com.brarofen.nim.eastat

import android.text.Selection
import android.text.SpannableString
import android.text.Spanned
import android.view.KeyEvent
import android.widget.EditText

/**
 * 微博式的 @："@昵称" 是一整块；紧跟在它后面按一次删除先选中整块，再按一次删掉
 */
object Weibo : Method {

    override fun init(editText: EditText) {
        editText.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && selectMentionBeforeCursor(editText)
        }
    }

    override fun newSpannable(user: AtUser): SpannableString {
        val text = SpannableString("@" + user.name)
        text.setSpan(user, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    /**
     * 光标（无选区）紧跟在一个 @ 后面时选中这个 @ 并返回 true；已选中时交给默认的删除
     */
    private fun selectMentionBeforeCursor(editText: EditText): Boolean {
        val text = editText.text
        val start = Selection.getSelectionStart(text)
        // A selection that is already present, or a cursor at 0, falls through to normal deletion.
        if (start != Selection.getSelectionEnd(text) || start <= 0) {
            return false
        }
        // Only a span that ends exactly at the cursor counts. In "hi @Tom" with the cursor at 7,
        // the span 3..7 matches and 3..7 is selected.
        val mention = text.getSpans(start, start, AtUser::class.java)
            .firstOrNull { text.getSpanEnd(it) == start } ?: return false
        editText.setSelection(text.getSpanStart(mention), start)
        return true
    }
}
