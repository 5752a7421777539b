package com.brarofen.chatroom.pop.eastat

import android.text.Spannable
import android.widget.EditText
import com.brarofen.chatroom.pop.message.AtUser

/**
 * Holds the mention style of one input box; setMethod must come before init and newSpannable.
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
