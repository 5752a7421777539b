/*
 * Shows a popup built on BasePopupWindow from the nim_pop_support_phone layout, with a cancel
 * button and a commit button. Commit opens the dialer with a fixed tel: number filled in, without
 * placing the call, and then dismisses the popup.
 */
package com.brarofen.nim.qiyukf.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView

import com.brarofen.nim.R

import razerdp.basepopup.BasePopupWindow

class SupportPhoneDialog(context: Context) : BasePopupWindow(context) {
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.nim_pop_support_phone)
    }

    init {
        // The views are looked up after the content view is created, and the safe calls below skip
        // a listener if its id is absent from the layout.
        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        val tvCommit = findViewById<TextView>(R.id.tvCommit)
        tvCancel?.setOnClickListener { dismiss() }
        tvCommit?.setOnClickListener {
            // ACTION_DIAL only fills in the number in the dialer, so no call permission is needed.
            val intent = Intent(Intent.ACTION_DIAL)
            val telNumber = Uri.parse("tel:4000000000")
            intent.data = telNumber
            context.startActivity(intent)
            dismiss()
        }
    }
}
