/*
 * Copies text to the system clipboard under a label using the app context and then shows a
 * confirmation toast.
 */
package com.brarofen.android.uitl

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.brarofen.android.core.AppContext
import kotlin.jvm.JvmStatic

object CopyUtils {

    @JvmStatic
    fun copy(label: String, copyContent: String?) {
        // A null value changes nothing and shows no toast.
        if (copyContent == null) {
            return
        }
        val clipboard =
            AppContext.mAppContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, copyContent)
        // The new clip replaces the current primary clip, and the toast is shown only after that.
        clipboard.setPrimaryClip(clip)
        BaseToastUtils.show("已复制")
    }
}
