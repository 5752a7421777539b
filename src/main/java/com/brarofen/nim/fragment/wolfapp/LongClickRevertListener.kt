/*
 * Long-press handler that stores false under "useNewRecentFragment" and tells the user the change
 * applies after restarting the app.
 */
package com.brarofen.nim.fragment.wolfapp

import android.view.View

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils

/**
 * 功能：反悔listener
 */
class LongClickRevertListener : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        MmkvDataUtils.getInstance().writeBoolean("useNewRecentFragment", false)
        BaseToastUtils.getInstance()
            .showToast("退出App重新打开后,回到旧版本")
        // Returning false leaves the long press unconsumed.
        return false
    }
}
