/*
 * Pop shown after a lineup code is copied that offers to open the game. Its layout depends on
 * PlatformUtil.isUseTxcUI. The open button reports an "open_jcc" action tagged with lineupId and
 * then launches the game, and the close icon or a tap outside dismisses it.
 */
package com.brarofen.post.pop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.group.R
import razerdp.basepopup.BasePopupWindow

/**
 * @describe:阵容码复制成功，引导打开游戏
 */
class PostLineupCopyPop(private val context: Context, private val lineupId: String) :
    BasePopupWindow(context) {
    init {
        this.setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(true)
        initView()
    }

    override fun onCreateContentView(): View {
        return createPopupById(
            if (PlatformUtil.isUseTxcUI()) {
                R.layout.pop_layout_lineup_copy
            } else {
                R.layout.pop_layout_lineup_copy_for_dd
            }
        )
    }

    private fun initView() {
        findViewById<View>(R.id.ivPopClose).setOnClickListener {
            dismiss()
        }
        // The report is sent before the launch attempt, so it is counted whether or not the game
        // opens.
        findViewById<View>(R.id.tvOpenJcc).setOnClickListener {
            addAction("open_jcc")
            openTFTGame()
        }
    }

    private fun openTFTGame() {
        try {
            val intent = Intent()
            intent.setClassName(
                "com.tencent.jkchess",
                "com.tencent.gcloud.msdk.core.policy.ZGamePolicyActivity"
            )
            // The pop is dismissed only when the launch succeeds. If startActivity throws, for
            // example because the activity is not found, the catch toasts and tries the app store
            // instead.
            context.startActivity(intent)
            dismiss()
        } catch (s: Exception) {
            s.printStackTrace()
            BaseToastUtils.getInstance().showToast("未检测到金铲铲游戏，请先安装！")
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tencent.jkchess"))
                // NEW_TASK lets the store intent start from a non-Activity context; a failure here
                // is swallowed, leaving only the toast.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (ignored: Exception) {
            }
        }
    }

    private fun addAction(action: String) {
        val map = HashMap<String, String>()
        map["action"] = action
        map["lineup_id"] = lineupId
        ReportEvenUtils.reportEven(map)
    }
}
