/*
 * Adds Kotlin extensions to views: trimmed text from inputs, listener wrappers for text changes
 * and ViewPager selection, hint resizing, layout inflation, a null-or-empty fallback for strings
 * and a debounced click handler. Each wrapper registers a new listener on every call, so calling
 * one twice on the same view runs both callbacks.
 */
package com.brarofen.android.uitl

import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 *  输入框文字内容
 */
val EditText.content: String
    get() = text.toString().trim()

/**
 *  输入框文字内容（去掉首尾空白），与 content 相同
 */
@JvmName("getEditTextContent")
fun EditText.getContent(): String = content

/**
 * Each call adds one more watcher; a null Editable is passed on as "".
 */
fun EditText.afterTextChanged(afterTextChang: ((String) -> Unit)) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                afterTextChang.invoke(s.toString())
            } else {
                afterTextChang.invoke("")
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}

/**
 * 设置hint文字设置成一个sp
 */
fun EditText.hintTextSize(hintSizeSp: Int) = SpannableString(hint).apply {
    // With dip set to true, the size is read as density-independent pixels, and the span covers
    // the whole hint.
    setSpan(AbsoluteSizeSpan(hintSizeSp, true), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}.let {
    hint = SpannableString(it)
}

/**
 * onPageSelected 监听
 */
fun ViewPager.onPageSelected(onPageSelectedListener: (Int) -> Unit) {
    this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(p0: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            onPageSelectedListener.invoke(position)
        }
    })
}

/**
 * textview 内容, 没有就是“”
 */
val TextView.content: String
    get() = text?.toString()?.trim() ?: ""

/**
 * The receiver only provides the context; the parent comes from root, which may differ from the
 * receiver.
 */
fun ViewGroup.inflate(resource: Int, root: ViewGroup, attachToRoot: Boolean): View {
    return LayoutInflater.from(context).inflate(resource, root, attachToRoot)
}

/**
 * 如果String是null或者isEmpty
 */
@Suppress("BOUNDS_NOT_ALLOWED_IF_BOUNDED_BY_TYPE_PARAMETER")
inline fun <C, R> C?.ifNullOrEmpty(defaultValue: () -> R): R where C : CharSequence, C : R {
    // The receiver can be returned as R because of the bound C : R, so the fallback and the string
    // share one type.
    return if (this == null || isEmpty()) defaultValue() else this
}

/**
 * 设置防抖点击事件, interval毫秒内只响应一次点击
 */
fun View.setOnDebouncedClickListener(interval: Long = 800L, action: (v: View) -> Unit) {
    // Each listener closure keeps its own last click time; this replaces any click listener
    // already on the view.
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        // Starting from 0, the first click always fires; with 800 ms, clicks at 1000, 1500 and
        // 1900 fire, skip (500 < 800) and fire (900).
        if (now - lastClickTime >= interval) {
            lastClickTime = now
            action(it)
        }
    }
}
