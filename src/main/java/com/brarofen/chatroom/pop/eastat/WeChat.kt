package com.brarofen.chatroom.pop.eastat

import android.text.Editable
import android.text.NoCopySpan
import android.text.Selection
import android.text.SpanWatcher
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.KeyEvent
import android.widget.EditText
import com.brarofen.chatroom.pop.message.AtUser

/**
 * Mentions as a chat app shows them: "@name" is one block. The cursor cannot stop inside it (it
 * moves to the nearer edge), and one backspace right after it deletes the whole block.
 */
object WeChat : Method {

    override fun init(editText: EditText) {
        editText.setEditableFactory(object : Editable.Factory() {
            override fun newEditable(source: CharSequence): Editable {
                val editable = SpannableStringBuilder(source)
                editable.setSpan(SelectionWatcher, 0, editable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                return editable
            }
        })
        // Re-creates the text through the factory so the watcher is on it from now on.
        editText.text = editText.text
        editText.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN
                    && deleteMentionBeforeCursor(editText.text)
        }
    }

    override fun newSpannable(user: AtUser): Spannable {
        val text = SpannableString("@" + user.name)
        text.setSpan(user, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    /**
     * True when the cursor (no selection) sat right after a mention and the mention was deleted.
     */
    private fun deleteMentionBeforeCursor(text: Editable): Boolean {
        val start = Selection.getSelectionStart(text)
        val end = Selection.getSelectionEnd(text)
        if (start != end || start <= 0) {
            return false
        }
        val mention = text.getSpans(start, end, AtUser::class.java)
            .firstOrNull { text.getSpanEnd(it) == start } ?: return false
        text.delete(text.getSpanStart(mention), start)
        return true
    }

    private object SelectionWatcher : SpanWatcher, NoCopySpan {
        override fun onSpanAdded(text: Spannable, what: Any, start: Int, end: Int) {}

        override fun onSpanRemoved(text: Spannable, what: Any, start: Int, end: Int) {}

        override fun onSpanChanged(text: Spannable, what: Any, ostart: Int, oend: Int, nstart: Int, nend: Int) {
            if (what !== Selection.SELECTION_START && what !== Selection.SELECTION_END) {
                return
            }
            for (mention in text.getSpans(nstart, nend, AtUser::class.java)) {
                val spanStart = text.getSpanStart(mention)
                val spanEnd = text.getSpanEnd(mention)
                if (nstart in (spanStart + 1) until spanEnd) {
                    val edge = if (nstart - spanStart < spanEnd - nstart) spanStart else spanEnd
                    if (what === Selection.SELECTION_START) {
                        Selection.setSelection(text, edge, Selection.getSelectionEnd(text).coerceAtLeast(edge))
                    } else {
                        Selection.setSelection(text, Selection.getSelectionStart(text).coerceAtMost(edge), edge)
                    }
                    return
                }
            }
        }
    }
}
