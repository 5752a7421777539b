/*
 * Whitespace-stripping helpers for TextView text, including a phone-number length check.
 */
package com.brarofen.common.utils.extensionfile

import android.widget.TextView

/**
 * True only when 11 characters remain after removing whitespace; a null view or null text gives
 * false.
 */
fun TextView?.isPhoneNumberValidWhiteSpaces(): Boolean =
    this@isPhoneNumberValidWhiteSpaces?.text
        ?.filter { char -> !char.isWhitespace() }
        ?.toString()?.length == 11

/**
 * 文本去除所有空格
 * */
fun TextView.getContentRemoveWhiteSpaces(): String {
    return text.filter { char -> !char.isWhitespace() }.toString()
}
