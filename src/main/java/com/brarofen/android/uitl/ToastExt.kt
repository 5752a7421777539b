/*
 * Short toast helpers for a Context, a Fragment and a nullable Context; each one ends in the
 * Context form.
 */
package com.brarofen.android.uitl

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * 短时吐司；空文本不显示
 */
fun Context.toastShort(msg: CharSequence?) {
    if (msg.isNullOrEmpty()) return
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Fragment.toastShort(msg: CharSequence?) {
    // Does nothing while the fragment has no context.
    context?.toastShort(msg)
}

/**
 * Without the rename this would compile to the same static JVM signature as the Context extension
 * above.
 */
@JvmName("toastShortOf")
fun toastShort(context: Context?, msg: CharSequence?) {
    context?.toastShort(msg)
}
