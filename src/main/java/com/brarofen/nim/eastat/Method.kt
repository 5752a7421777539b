package com.brarofen.nim.eastat

import android.text.Spannable
import android.widget.EditText

/**
 * 输入框处理 @ 的方式：init 装到 EditText 上，newSpannable 给出一个 @ 的文字
 */
interface Method {
    fun init(editText: EditText)

    fun newSpannable(user: AtUser): Spannable
}
