/*
 * Shows and hides the shared loading dialog through CommonDialog's static show and cancelDialog.
 * It covers activities and fragments, with renamed top-level variants for Java callers.
 */
package com.brarofen.android.uitl

import android.app.Activity
import androidx.fragment.app.Fragment
import com.brarofen.android.widget.dialog.CommonDialog

/**
 * 显示等待 Dialog
 */
fun Activity.showLoading() {
    CommonDialog.show(this, "", false, null)
}

fun Activity.hideLoading() {
    CommonDialog.cancelDialog()
}

fun Fragment.showLoading() {
    // A fragment without a context shows nothing.
    context?.let { CommonDialog.show(it, "", false, null) }
}

fun Fragment.hideLoading() {
    CommonDialog.cancelDialog()
}

/**
 * The JVM name differs because the Activity.showLoading extension already compiles to a static
 * showLoading(Activity).
 */
@JvmName("showLoadingOf")
fun showLoading(activity: Activity?) {
    activity?.showLoading()
}

@JvmName("hideLoadingOf")
fun hideLoading(activity: Activity?) {
    CommonDialog.cancelDialog()
}

@JvmName("showLoadingOf")
fun showLoading(fragment: Fragment) {
    fragment.showLoading()
}

@JvmName("hideLoadingOf")
fun hideLoading(fragment: Fragment) {
    CommonDialog.cancelDialog()
}
