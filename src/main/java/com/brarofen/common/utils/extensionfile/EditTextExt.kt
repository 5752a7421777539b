/*
 * Extensions for reading trimmed text, listening only for completed text changes, and showing or
 * hiding a loading dialog from activities and fragments.
 */
package com.brarofen.common.utils.extensionfile

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.brarofen.android.widget.dialog.CommonDialog

/**
 * 获取文本内容
 * */
fun TextView.getTextContent(): String {
    // Null text gives an empty string; leading and trailing whitespace is removed.
    return text?.toString()?.trim() ?: ""
}

/**
 * A null receiver registers nothing. Only afterTextChanged is forwarded, as a String, with a null
 * Editable becoming "".
 */
fun EditText?.onlyAfterTextChanged(afterTextChanged: (String) -> Unit) {
    this?.apply {
        addTextChangedListener(object  : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                afterTextChanged.invoke(p0?.toString() ?: "")
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
    }
}

/**
 * 显示等待Dialog
 * */
fun Activity.showLoading() {
    CommonDialog.show(this, "", false, null)
}

fun Activity.hideLoading() {
    CommonDialog.cancelDialog()
}

/**
 * 显示等待Dialog
 * */
fun Fragment.showLoading() {
    context?.apply {
        // Nothing is shown when the fragment has no context, such as when it is detached.
        CommonDialog.show(context, "", false, null)
    }
}

fun Fragment.hideLoading() {
   CommonDialog.cancelDialog()
}
