/*
 * String helpers exposed to Java as StringUtils: null-tolerant checks for blank, empty and
 * containment, a null-safe list join, and an MD5 hex digest that toMd5 builds through the private
 * bytesToHexString.
 */
@file:JvmName("StringUtils")

package com.brarofen.android.uitl

import java.security.MessageDigest

/**
 * 判断字符串是否为 null 或全为空格
 * @param s 待校验字符串
 * @return `true`: null 或全空格<br></br>`false`: 不为 null 且不全空格
 */
fun isSpace(s: String?): Boolean {
    // An empty string skips the loop and counts as blank; the first non-whitespace char ends the
    // scan with false.
    if (s == null) return true
    var i = 0
    val len: Int = s.length
    while (i < len) {
        if (!Character.isWhitespace(s[i])) {
            return false
        }
        ++i
    }
    return true
}

fun String.toMd5(): String {
    return try {
        // toByteArray encodes as UTF-8, and the 16-byte digest becomes 32 lowercase hex chars.
        val instance = MessageDigest.getInstance("MD5")
        val digest = toByteArray().let {
            instance.update(it)
            instance.digest()
        }
        bytesToHexString(digest)
    } catch (e: Exception) {
        // On failure the decimal hashCode is returned, so the result is then shorter and not hex.
        e.printStackTrace()
        "${hashCode()}"
    }
}

/**
 * 列表拼接为字符串，列表为null时返回空串
 */
@JvmOverloads
fun <E> joinToString(list: List<E>?, separator: CharSequence = ","): String {
    // A null list gives "" rather than "null", and an empty list also yields "".
    if (list == null) return ""
    return list.joinToString(separator) ?: ""
}

/**
 * 判断字符串是否为null或空串
 * @param string 待校验字符串
 * @return `true`: null或空串<br></br>`false`: 不为null且不为空串
 */
fun isNullOrEmpty(string: String?): Boolean {
    return string == null || string.isEmpty()
}

/**
 * 字节数组转换成16进制字符串
 *
 * @param bytes 需要转换的字节数组
 * @return 字符串
 */
private fun bytesToHexString(bytes: ByteArray): String {
    val md5str = StringBuilder()
    for (aByte in bytes) {
        // The mask undoes sign extension: byte -1 would otherwise print as ffffffff, but with the
        // mask it is ff.
        val digital = aByte.toInt() and 0xFF
        val hexStr = Integer.toHexString(digital)
        // Pads single digits, e.g. 0x0a gives "a" and is written as "0a", so each byte takes two
        // chars.
        if (hexStr.length == 1) {
            md5str.append("0")
        }
        md5str.append(hexStr)
    }
    return md5str.toString()
}

/**
 * 两个都为null时返回true；只有一个为null时返回false；否则返回当前字符串是否不包含other
 */
fun String?.notContains(other: CharSequence?, ignoreCase: Boolean = false): Boolean {
    if (this == null && other == null) return true
    // E.g. "abc".notContains("B", true) is false, while with ignoreCase false it is true.
    return if (this == null || other == null) false else !contains(other, ignoreCase)
}
