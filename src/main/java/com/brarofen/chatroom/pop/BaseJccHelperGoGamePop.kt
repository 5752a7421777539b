/*
 * Dialog offering to launch an external game once the helper float is on. Its button reports an
 * event and starts the game's activity by explicit package and class name. If that fails, it shows
 * a toast and falls back to the app store page for the same package. The close icon only
 * dismisses.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R

import razerdp.basepopup.BasePopupWindow

class BaseJccHelperGoGamePop(private val context: Context) :
    BasePopupWindow(context) {
    init {
        this.setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_80000000)
        setOutSideDismiss(true)
        initView()
        initListener()
        initData()
    }

    override fun onCreateContentView(): View {
        return createPopupById(
            if (PlatformUtil.isUseTxcUI()) {
                R.layout.pop_txc_jcc_helper_close
            } else {
                R.layout.pop_dd_jcc_helper_close
            }
        )
    }

    private fun initView() {
        val tvOpenJccGame = findViewById<View>(R.id.tvOpenJccGame)
        val ivClose = findViewById<View>(R.id.ivClose)

        ivClose.setOnClickListener {
            dismiss()
        }
        tvOpenJccGame.setOnClickListener {
            addAction("restart_tool_play")
            openTFTGame(context)
        }
    }

    /**
     * Despite the parameter name, any Context works, because the store intent adds
     * FLAG_ACTIVITY_NEW_TASK so it can be started from a non-Activity context.
     */
    private fun openTFTGame(activity: Context) {
        try {
            val intent = Intent()
            intent.setClassName(
                "com.tencent.jkchess",
                "com.tencent.gcloud.msdk.core.policy.ZGamePolicyActivity"
            )
            activity.startActivity(intent)
            // The popup dismisses only after a successful launch; on failure it stays open so the
            // user can retry after installing.
            dismiss()
        } catch (s: Exception) {
            s.printStackTrace()
            BaseToastUtils.getInstance().showToast("未检测到金铲铲游戏，请先安装！")
            try {
                val uri = Uri.parse("market://details?id=com.tencent.jkchess")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()

    }

    private fun initListener() {

    }

    private fun initData() {

    }

    private fun addAction(action: String) {
        val map = HashMap<String, String>()
        map["action"] = action
        ReportEvenUtils.reportEven(map)
    }
}
