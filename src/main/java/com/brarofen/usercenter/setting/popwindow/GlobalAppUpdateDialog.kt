/*
 * A centered popup offering an app upgrade, whose behavior depends on whether data.force equals 1.
 * For a forced upgrade, the close icon is hidden, outside taps and back presses do not dismiss it,
 * and it stays open after the update tap. Tapping update opens an app market search when no
 * download URL is given, closes with a disk-full toast when the internal memory check fails, and
 * otherwise queues the download for InstallApkService.
 */
package com.brarofen.usercenter.setting.popwindow

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.AppUpgradeBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.setting.activity.InstallApkService
import razerdp.basepopup.BasePopupWindow

/**
 * 全局使用的apk更新窗
 */
class GlobalAppUpdateDialog(private val context: Context, private val appUpgradeBean: AppUpgradeBean) :
    BasePopupWindow(context) {
    private var tvUpdate: TextView? = null
    private var ivClose: ImageView? = null
    private var ivVersionName: TextView? = null
    private var tvUpdateDesc: TextView? = null
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.uc_pop_app_update)
    }

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.uc_color_80000000)
        // The same force check controls outside-tap dismissal, back-press dismissal and, in
        // initView, whether the close icon is visible.
        setOutSideDismiss(appUpgradeBean.data.force != 1)
        isBackPressEnable = appUpgradeBean.data.force != 1
        initView()
        initListener()
    }

    private fun initView() {
        tvUpdate = findViewById(R.id.tvUpdate)
        ivClose = findViewById(R.id.ivClose)
        tvUpdateDesc = findViewById(R.id.tvUpdateDesc)
        ivVersionName = findViewById(R.id.ivVersionName)
        ivClose?.visibility = if (appUpgradeBean.data.force == 1) View.GONE else View.VISIBLE
        // The version gets a "V" prefix, so "2.3.1" is shown as "V2.3.1".
        ivVersionName?.text = String.format("V%s", appUpgradeBean.data.ver)
        tvUpdateDesc?.text = appUpgradeBean.data.intro
    }

    private fun initListener() {
        // Both views share one handler that chooses its action by view id.
        tvUpdate?.setOnClickListener(::clickViewed)
        ivClose?.setOnClickListener(::clickViewed)
    }

    private fun clickViewed(view: View) {
        when (view.id) {
            R.id.tvUpdate -> clickUpdata()
            R.id.ivClose -> dismiss()
            else -> {}
        }
    }

    private fun clickUpdata() {
        try {
            //下载处理
            if (appUpgradeBean.data.url.isNullOrEmpty()) {
                val intent = Uri
                    .parse("market://search?q=" + PlatformUtil.getAppName())
                // FLAG_ACTIVITY_NEW_TASK is set because the stored context may not be an Activity.
                // If no app handles the market URI, startActivity throws
                // ActivityNotFoundException, and the catch below only prints it.
                val intent2 = Intent(Intent.ACTION_VIEW, intent).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent2)
                if (appUpgradeBean.data.force != 1) dismiss()
                return
            }

            //磁盘空间不足
            if (!FileUtil.isAvailableInternalMemory(300)) {
                BaseToastUtils.getInstance()
                    .showToast(AppContext.mAppContext.resources.getString(com.brarofen.android.R.string.disk_is_full))
                dismiss()
                return
            }
            // These three extras are everything handed to the service for the download: the
            // expected MD5, the URL and the version name.
            val intent = Intent().apply {
                putExtra("DOWN_APK_FILE_MD5", appUpgradeBean.data.apk_md5)
                putExtra("DOWNLOAD_URL_KEY", appUpgradeBean.data.url)
                putExtra("VERSION_NAME_KEY", appUpgradeBean.data.ver)
            }
            InstallApkService.enqueueWork(context, intent)
            // For a forced upgrade the popup stays open and a toast says the update is running in
            // the background.
            if (appUpgradeBean.data.force != 1) dismiss()
            else BaseToastUtils.getInstance().showToast("后台正在更新中")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
