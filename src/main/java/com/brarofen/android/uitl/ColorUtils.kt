/*
 * Builds a checked-state colour list for switch thumbs from a single tint and parses colour
 * strings with fallbacks. Two parse variants differ in failure handling: parseColor only catches a
 * bad main colour, while parseColorSafely resolves its fallback first and then never throws. The
 * single-argument overloads pass white as the fallback.
 */
package com.brarofen.android.uitl

import android.content.res.ColorStateList
import android.graphics.Color
import kotlin.jvm.JvmStatic

object ColorUtils {
    private const val WHITE_COLOR_STR = "#FFFFFF"
    private val CHECKED_ATTR = android.R.attr.state_checked
    private val PRESSED_ATTR = android.R.attr.state_pressed
    private val ENABLE_ATTR = android.R.attr.state_enabled

    fun generateThumbColorWithTintColor(tintColor: Int): ColorStateList? {
        // ColorStateList picks the first state set that matches, so disabled entries come before
        // pressed, checked and unchecked; a leading minus means that state must be absent.
        val states = arrayOfNulls<IntArray>(6)
        states[0] = intArrayOf(-ENABLE_ATTR, CHECKED_ATTR)
        states[1] = intArrayOf(-ENABLE_ATTR)
        states[2] = intArrayOf(PRESSED_ATTR, -CHECKED_ATTR)
        val pressAttr = intArrayOf(PRESSED_ATTR, CHECKED_ATTR)
        states[3] = pressAttr
        val checkedAttr = intArrayOf(CHECKED_ATTR)
        states[4] = checkedAttr
        val normalAttr = intArrayOf(-CHECKED_ATTR)
        states[5] = normalAttr
        val colors = IntArray(6)
        // This subtracts from the alpha byte: with an opaque tint 0xFF3366CC the result is
        // 0x553366CC; the pressed entries below give 0x663366CC.
        colors[0] = tintColor - 0xAA000000L.toInt()
        colors[1] = 0xFFBABABA.toInt()
        colors[2] = tintColor - 0x99000000L.toInt()
        colors[3] = tintColor - 0x99000000L.toInt()
        // Forces full alpha, so the checked thumb is the opaque tint; disabled-unchecked and
        // unchecked use fixed grays.
        colors[4] = -0x1000000 or tintColor
        colors[5] = 0xFFEEEEEE.toInt()
        return ColorStateList(states, colors)
    }

    /**
     * 解析color
     */
    @JvmStatic
    fun parseColor(color: String?, defaultColor: String? = WHITE_COLOR_STR): Int {
        // An empty or null colour returns white right away, even when a different defaultColor is
        // given.
        if (color.isNullOrEmpty()) {
            return Color.parseColor(WHITE_COLOR_STR)
        }
        // 如果解析失败, 再解析defaultColor, defaultColor为空则给白色
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            if (!defaultColor.isNullOrEmpty()) {
                // This runs outside the try, so an unparsable defaultColor throws out of
                // parseColor.
                Color.parseColor(defaultColor)
            } else {
                Color.parseColor(WHITE_COLOR_STR)
            }
        }
    }

    /**
     * 解析color, 解析失败时不抛异常
     */
    @JvmStatic
    fun parseColorSafely(color: String?, defaultColor: String? = WHITE_COLOR_STR): Int {
        // 如果解析失败, 再次将解析defaultColor, 若再次解析失败, 给白色
        val result = try {
            // The fallback is resolved first: defaultColor, or white if defaultColor is empty or
            // cannot be parsed.
            if (!defaultColor.isNullOrEmpty()) {
                Color.parseColor(defaultColor)
            } else {
                Color.parseColor(WHITE_COLOR_STR)
            }
        } catch (e: IllegalArgumentException) {
            Color.parseColor(WHITE_COLOR_STR)
        }

        if (color.isNullOrEmpty()) return result

        // An invalid colour returns the fallback, e.g. ("zz", "#000000") gives black.
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            result
        }
    }

    /**
     * 解析color
     */
    @JvmStatic
    fun parseColor(color: String?): Int {
        // A one-argument Kotlin call resolves to this overload, since it needs no default values.
        return parseColor(color, WHITE_COLOR_STR)
    }

    /**
     * 解析color, 解析失败时不抛异常
     */
    @JvmStatic
    fun parseColorSafely(color: String?): Int {
        return parseColorSafely(color, WHITE_COLOR_STR)
    }
}
