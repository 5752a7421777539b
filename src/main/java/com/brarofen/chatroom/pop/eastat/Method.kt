package com.brarofen.chatroom.pop.eastat

import android.text.Spannable
import android.widget.EditText
import com.brarofen.chatroom.pop.message.AtUser

/**
 * How an input box treats mentions: what init sets up on the EditText, and the text a mention
 * becomes.
 */
interface Method {
    fun init(editText: EditText)

    fun newSpannable(user: AtUser): Spannable
}
