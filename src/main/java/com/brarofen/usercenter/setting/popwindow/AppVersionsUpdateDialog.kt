/*
 * Shows an app update offer in a centered window over a dimmed background, with the version and
 * notes. The update tap sends the download url to whatever app handles ACTION_VIEW. A forced
 * update (forceUpdate 1) hides close, blocks dismissal by a tap outside and keeps the window up
 * after the update tap, so the user cannot get past it.
 */
package com.brarofen.usercenter.setting.popwindow

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.setting.entity.AppVersionsEntity
import razerdp.basepopup.BasePopupWindow

/**
 * The about screen's update window for an AppVersionsEntity: its version and notes; update opens
 * the download url (or the store's search for the app), close is hidden when the update is forced.
 */
class AppVersionsUpdateDialog(private val context: Context, private val appVersions: AppVersionsEntity) :
    BasePopupWindow(context) {

    override fun onCreateContentView(): View = createPopupById(R.layout.uc_pop_app_update)

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.uc_color_80000000)
        val forced = appVersions.forceUpdate == 1
        setOutSideDismiss(!forced)
        findViewById<View>(R.id.ivClose).apply {
            visibility = if (forced) View.GONE else View.VISIBLE
            setOnClickListener { dismiss() }
        }
        // E.g. ver 2.3.1 shows as V2.3.1.
        findViewById<TextView>(R.id.ivVersionName).text = String.format("V%s", appVersions.ver)
        findViewById<TextView>(R.id.tvUpdateDesc).text = appVersions.intro
        findViewById<View>(R.id.tvUpdate).setOnClickListener {
            val uri = if (appVersions.url.isEmpty()) Uri.parse("market://search?q=" + PlatformUtil.getAppName())
            else Uri.parse(appVersions.url)
            try {
                // NEW_TASK lets the start work from a context that is not an Activity; a failure,
                // such as no app for the uri, is only logged.
                context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!forced) dismiss()
        }
    }
}
