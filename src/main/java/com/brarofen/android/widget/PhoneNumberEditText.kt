/*
 * Formats phone input as the user types into groups of 3, 4 and 4 characters separated by spaces,
 * such as "123 4567 8901", and keeps the cursor after the same digits it followed before. After
 * each edit it tells an optional callback whether the content is 11 characters long. A text
 * watcher registered from every constructor does the formatting, and isSelfChange stops the
 * watcher from reacting to its own rewrite. setContent can show a masked number while content
 * keeps returning the unmasked value saved in phoneNumberContent.
 */
package com.brarofen.android.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText

class PhoneNumberEditText : EditText {
    /**
     * Set to true only while the watcher replaces the text itself, so that the nested
     * afterTextChanged call returns at once.
     */
    private var isSelfChange = false
    /**
     * Receives true when content has exactly 11 characters and false otherwise, including when the
     * field is emptied. There is one slot, so a later registration replaces the earlier one.
     */
    private var onValidated: ((Boolean) -> Unit)? = null
    private var phoneNumberContent: String = ""
        get() = field
        set(value) {
            field = value
        }

    //电话号码是否经过处理
    private var isPhoneNumberMask = false

    /**
     * 获取去除空白字符后的内容，掩码状态下返回原始号码
     */
    val content: String
        get() = if (isPhoneNumberMask) phoneNumberContent else text.filterNot { it.isWhitespace() }.toString()

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        init()
    }

    private fun init() {
        // 在文本变化后格式化手机号
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (isSelfChange || s == null) {
                    return
                }
                val originalText = s.toString()
                if (originalText.isEmpty()) {
                    onValidated?.invoke(false)
                    return
                }
                val newText = StringBuilder()
                for (i in originalText.indices) {
                    // Spaces are dropped except at indices 3 and 8, the places where a separator
                    // belongs. A space the user left there is kept.
                    if (i == 3 || i == 8 || originalText[i] != ' ') {
                        newText.append(originalText[i])
                        // When the built text reaches length 4 or 9 and its last character is not
                        // a space, a space is inserted before that character. For example, typing
                        // "12345" builds "1234" and becomes "123 4", and then "123 45".
                        if ((newText.length == 4 || newText.length == 9) && newText[newText.length - 1] != ' ') {
                            newText.insert(newText.length - 1, ' ')
                        }
                    }
                }
                val newTextString = newText.toString()
                if (newTextString != originalText) {
                    isSelfChange = true
                    // 获取光标左侧的有效内容长度
                    val selectionStart = selectionStart.coerceIn(0, originalText.length)
                    val leftPartOfCursor = originalText.substring(0, selectionStart)
                    // Counts the non-space characters left of the cursor. Only that count survives
                    // the reformat, because the positions of the spaces change.
                    val significantLeftPartLength = leftPartOfCursor.count { it != ' ' }

                    s.replace(0, s.length, newTextString)

                    // 遍历格式化后的字符串，根据左侧有效内容的长度重新定位光标
                    var newCursorPosition = 0
                    var significantChars = 0
                    var i = 0
                    // Walks the new text until it has passed the same number of non-space
                    // characters. For "1234" with the cursor at 4, the count is 4, the walk ends
                    // after the '4' in "123 4", and the cursor lands at 5.
                    while (i < newTextString.length && significantChars < significantLeftPartLength) {
                        if (newTextString[i] != ' ') {
                            significantChars++
                        }
                        newCursorPosition = i + 1
                        i++
                    }
                    setSelection(newCursorPosition.coerceIn(0, s.length))
                    isSelfChange = false
                }
                // In masked mode this checks the stored unmasked number, not the visible text.
                if (content.length == 11) {
                    onValidated?.invoke(true)
                } else {
                    onValidated?.invoke(false)
                }
            }
        })
    }

    fun doAfterTextChangedValidated(onValidated: (Boolean) -> Unit) {
        this.onValidated = onValidated
    }

    /**
     * 设置内容
     */
    @JvmOverloads
    fun setContent(content: String?, isMask: Boolean = false) {
        try {
            var finalContent = content ?: ""
            // The raw value is stored before masking so that content can return it later.
            this.phoneNumberContent = finalContent
            if (isMask && !content.isNullOrEmpty()) {
                isPhoneNumberMask = true
                // Replaces the middle four of eleven digits, so "13812345678" becomes
                // "138****5678". The setText call below passes through the watcher, which adds the
                // group spaces.
                finalContent = content.replace(("(\\d{3})\\d{4}(\\d{4})").toRegex(), "$1****$2")
            }
            setText(finalContent)
            // Moves the cursor to the end of the new text.
            setSelection(text.length)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun validated(): Boolean {
        return content.length == 11
    }
}
