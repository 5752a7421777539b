/*
 * Throttles clicks against a shared timestamp. Each accepted click reports an event tagged with
 * the A or B home style, then asks the fragment's view model to send a match request.
 */
package com.brarofen.post.fragment

import android.view.View
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.post.utils.TxcHomeDataUtils
import java.util.HashMap
import kotlin.jvm.internal.Ref

/**
 * The LongRef belongs to the caller, so every listener built on the same ref shares one throttle
 * window.
 */
internal class CpMatchClickListener(
    private val lastClickTime: Ref.LongRef,
    private val interval: Long,
    private val fragment: TxcNewHomeFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // With interval 1000 and a last click at 5000, a click at 5600 is dropped and one at 6000
        // passes.
        if (now - lastClickTime.element >= interval) {
            lastClickTime.element = now
            val addReport: MutableMap<String, String> = HashMap<String, String>()
            addReport["action"] = "dd"
            addReport["ddz_test_type"] = if (TxcHomeDataUtils.isAStyle()) "A" else "B"
            ReportEvenUtils.reportEven(addReport)
            fragment.viewModel.pcMatchToServer()
        }
    }
}
