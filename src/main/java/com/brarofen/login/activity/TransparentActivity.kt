/*
 * Reads the int extra "type" in initData to pick a branch: 2 and 1 each call their own private
 * method, and any other value ends the activity at once. initViews links the view model's toast
 * messages to a centered custom toast, and onActivityResult passes every result on to
 * ShareManager.
 */
package com.brarofen.login.activity

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import com.hjq.toast.Toaster
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.login.R
import com.brarofen.login.viewmodel.GetSmsViewMode
import com.brarofen.umen.share.ShareManager

class TransparentActivity : BaseAppActivity() {

    /**
     * viewModels() ties this GetSmsViewMode to the activity, so it outlives configuration changes.
     */
    private val mGetSmsViewMode: GetSmsViewMode by viewModels()

    override fun setBarType(): Int {
        return TYPE_BAR_WHITE
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_transparent
    }

    override fun initViews() {
        super.initViews()
        // A no-op listener makes rl_all clickable, so taps on it are consumed here.
        findViewById<View>(R.id.rl_all).setOnClickListener {}
        mGetSmsViewMode.toastLiveData.observe(this) {
            showToast(it)
        }
        mGetSmsViewMode.loadingViewStatus.observe(this) {
        }
    }

    private fun showToast(msg: String) {
        // Layout and gravity are set again before every show, so each message uses the custom
        // view, centered.
        Toaster.setView(R.layout.toast_custom_view)
        Toaster.setGravity(Gravity.CENTER)
        Toaster.show(msg)
    }

    override fun initData() {
        super.initData()
        // A missing extra reads as -1 and falls into the else branch.
        when (intent.getIntExtra("type", -1)) {
            2 -> {
                startQQLogin()
            }
            1 -> {
                startWeiXinLogin()
            }
            else -> {
                finish()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result so the share library can finish flows it started from this
        // activity.
        ShareManager.onActivityResult(this, requestCode, resultCode, data)
    }

    private fun startWeiXinLogin() {
    }

    private fun startQQLogin() {
    }

}
