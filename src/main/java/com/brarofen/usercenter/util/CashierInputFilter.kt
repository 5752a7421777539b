package com.brarofen.usercenter.util

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText

/**
 * The filter of a recharge screen's own-amount field: whole yuan only, written as digits after an
 * optional leading "￥" (the screens put it there when the field gains focus). Other characters are
 * dropped, a leading 0 takes no more digits, and an edit that would make the amount larger than
 * [MAX_VALUE] is refused as a whole.
 */
class CashierInputFilter(private val editText: EditText) : InputFilter {

    companion object {
        /** The largest amount the field takes, the cap the screens put on a preset amount. */
        const val MAX_VALUE = 20000
        private const val YUAN = '￥'
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (c.isDigit() || (c == YUAN && dstart == 0 && kept.isEmpty() && !dest.startsWith(YUAN.toString()))) {
                kept.append(c)
            }
        }
        val result = StringBuilder(dest).replace(dstart, dend, kept.toString()).toString()
        val digits = result.removePrefix(YUAN.toString())
        if (digits.any { !it.isDigit() }) return ""
        if (digits.length > 1 && digits[0] == '0') return ""
        if (digits.isNotEmpty() && (digits.length > MAX_VALUE.toString().length || digits.toInt() > MAX_VALUE)) return ""
        // Unchanged input is let through as typed; otherwise only its kept characters go in.
        return if (kept.length == end - start) null else kept
    }
}
