/*
 * DoKit panel entry, shown with the camera icon and the scan title, that opens the Metro QR scan
 * screen when tapped.
 */
package com.brarofen.rn.dokit.rnscan

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.didichuxing.doraemonkit.DoKit
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.brarofen.rn.R

internal class RNMetroScanEntry(
    override val icon: Int = android.R.drawable.ic_menu_camera,
    override val name: Int = R.string.dev_rn_metro_scan
) : AbstractKit() {
    override fun onAppInit(context: Context?) {}

    override fun onClickWithReturn(activity: Activity): Boolean {
        // The panel is hidden before the scan screen starts, and that screen shows it again in its
        // onDestroy.
        DoKit.hide()
        activity.startActivity(Intent(activity, RNMetroScanActivity::class.java))
        return true
    }
}
