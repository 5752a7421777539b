/*
 * Forwards init and newSpannable to the Method last passed to setMethod. Before any is set, init
 * does nothing and newSpannable returns null.
 */
package com.brarofen.nim.eastat

import android.text.Spannable
import android.widget.EditText

/**
 * 一个输入框的 @ 方式；setMethod 要在 init、newSpannable 之前
 */
class MethodContext {

    private var method: Method? = null

    fun setMethod(method: Method) {
        this.method = method
    }

    fun init(editText: EditText) {
        method?.init(editText)
    }

    fun newSpannable(user: AtUser): Spannable? = method?.newSpannable(user)
}
