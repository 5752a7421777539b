/*
 * Sets up the DoKit debug panel with uploading turned off and one custom group holding the RN
 * Metro QR scan entry.
 */
package com.brarofen.rn.dokit

import android.app.Application

import com.didichuxing.doraemonkit.DoKit
import com.brarofen.rn.dokit.rnscan.RNMetroScanEntry

object DoKitManger {
    @JvmStatic
    fun init(application: Application?) {
        // A null application skips setup, so no panel is built.
        if (application == null) return
        DoKit.Builder(application)
            .disableUpload()
            .customKits(
                linkedMapOf(
                    "RN 调试" to listOf(RNMetroScanEntry())
                )
            )
            .build()
    }
}
