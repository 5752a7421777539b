/*
 * Click handler that, when the IM service can be resolved, records a user-path event and starts a
 * fresh IM module login.
 */
package com.brarofen.nim.fragment

import android.view.View

import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.nim.utils.ARouterUtil

class ReconnectClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View) {
        if (ARouterUtil.navigationImService() != null) {
            ApmDotHelper.dotUserPath("私聊模块", "点击断线重连")
            // The service is looked up a second time here; the null argument is passed straight to
            // moduleImLogin.
            ARouterUtil.navigationImService()!!.moduleImLogin(null)
        }
    }
}
