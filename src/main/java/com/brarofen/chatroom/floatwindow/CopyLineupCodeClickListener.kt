/*
 * Handles clicks on a searched lineup's copy button. It first records a report event, then puts
 * the lineupCode on the clipboard, through TransparentClipboardActivity on API 36 and above or
 * directly through ClipboardManager below that. Toasts tell the user about an empty code, a
 * success or a failure on the direct path.
 */
package com.brarofen.chatroom.floatwindow

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View

import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.chatroom.bean.lineup.LineupSearchedData
import com.brarofen.chatroom.ui.activity.TransparentClipboardActivity

class CopyLineupCodeClickListener(
    private val utils: JCCHelperFloatWindowUtils,
    private val item: LineupSearchedData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The report key depends on whether the user had selected heroes to filter by when
        // copying.
        if (utils.selectedHeroData.isNotEmpty()) {
            utils.addReport("filter_copy_tool_pieces")
        } else {
            utils.addReport("copy_tool_pieces")
        }

        val lineupCode = item.lineupCode
        // Null and empty codes stop here, before any clipboard work, but the report above has
        // already been sent.
        if (lineupCode.isNullOrEmpty()) {
            BaseToastUtils.getInstance().showToast("阵容码为空，无法复制")
            return
        }

        // Android 16(API 36)及以上，使用透明Activity处理剪贴板
        if (Build.VERSION.SDK_INT >= 36) { // Android 16
            Log.d("JCCHelper", "Using TransparentActivity for Android 16 clipboard copy")
            // No toast is shown on this path, because control returns right after the activity is
            // started.
            TransparentClipboardActivity.startForCopy(AppContext.mAppContext, lineupCode)
            return
        }

        try {
            // 旧版本直接使用剪贴板
            val clipboard = AppContext.mAppContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText(PlatformUtil.getAppName(), item.lineupCode)
            clipboard.setPrimaryClip(clipData)
            BaseToastUtils.getInstance().showToast("复制成功")
        } catch (e: Exception) {
            BaseToastUtils.getInstance().showToast("复制失败")
        }
    }
}
