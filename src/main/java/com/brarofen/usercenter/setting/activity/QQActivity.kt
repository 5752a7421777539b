package com.brarofen.usercenter.setting.activity

import android.text.InputFilter
import android.text.Spanned

/**
 * Holds the input rule of the QQ number field, which the common info editor also applies.
 */
class QQActivity {

    /**
     * Drops Chinese (CJK) characters from typed or pasted text; everything else is kept.
     */
    class NoChineseFilter : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            val kept = StringBuilder()
            for (i in start until end) {
                val c = source[i]
                if (Character.UnicodeScript.of(c.code) != Character.UnicodeScript.HAN) {
                    kept.append(c)
                }
            }
            return if (kept.length == end - start) null else kept
        }
    }
}
