package com.brarofen.usercenter.widget

import android.content.Context
import android.util.AttributeSet
import com.brarofen.android.widget.CommonClearEditText

/**
 * The user centre's input box with a clear button: the clear icon (drawableEnd) shows while it
 * has focus and text, and a tap on it empties the text.
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CommonClearEditText(context, attrs)
