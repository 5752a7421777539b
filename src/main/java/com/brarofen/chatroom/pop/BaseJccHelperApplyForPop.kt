/*
 * Dialog asking the user to grant the draw-over-other-apps permission for a helper float window.
 * Its open button reports an event and requests SYSTEM_ALERT_WINDOW through XXPermissions. Once
 * the permission is granted, it notifies the listener, passes the saved season tag to
 * JCCHelperFloatWindowUtils, shows the float, opens BaseJccHelperGoGamePop and closes itself. If
 * the request is refused the popup stays open. The layout and the header image depend on
 * PlatformUtil.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.hjq.permissions.XXPermissions
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.floatwindow.JCCHelperFloatWindowUtils

import razerdp.basepopup.BasePopupWindow

class BaseJccHelperApplyForPop(
    private val context: Context,
    val mOnJccHelperApplyStateListener: OnJccHelperApplyStateListener?
) :
    BasePopupWindow(context) {
    /**
     * The findViewById lookups in initView rely on the layout from onCreateContentView already
     * being in place when init runs.
     */
    init {
        this.setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_80000000)
        setOutSideDismiss(true)
        initView()
        initListener()
        initData()
    }

    /**
     * Picks one of two layouts, and both must contain every id looked up in initView.
     */
    override fun onCreateContentView(): View {
        return createPopupById(
            if (PlatformUtil.isUseTxcUI()) {
                R.layout.pop_txc_jcc_helper_apply_for
            } else {
                R.layout.pop_dd_jcc_helper_apply_for
            }
        )
    }

    private fun initView() {
        val ivFloatPermission = findViewById<ImageView>(R.id.ivFloatPermission)
        val tvTextOne = findViewById<TextView>(R.id.tvTextOne)
        val tvOpenFloat = findViewById<View>(R.id.tvOpenFloat)
        val ivClose = findViewById<View>(R.id.ivClose)

        tvTextOne.text = "请先打开${PlatformUtil.getAppName()}悬浮窗权限"

        ivFloatPermission.setImageResource(
            if (PlatformUtil.getPlatform() == "4") {
                R.drawable.room_dd_jcc_helper_float_up_bg
            } else {
                R.drawable.room_jcc_helper_float_up_bg
            }
        )

        tvOpenFloat.setOnClickListener {
            addAction("open_tool_permission")
            XXPermissions.with(context).permission("android.permission.SYSTEM_ALERT_WINDOW")
                .request { permissions, all ->
                    if (all) {
                        mOnJccHelperApplyStateListener?.onApplyRight()
                        addAction("open_float_tool_permission")
                        // The !! below requires a value to be stored under this key.
                        val tag = MmkvDataUtils.getInstance()
                            .readString("JccHelperLineUpSeasonTag")
                        JCCHelperFloatWindowUtils.getInstance().setCurrentSeasonTagId(tag!!)
                        JCCHelperFloatWindowUtils.getInstance().showHelperFloat()
                        // The follow-up popup is shown before this one dismisses itself.
                        BaseJccHelperGoGamePop(context).showPopupWindow()
                        dismiss()
                    }
                }
        }
        ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()

    }

    private fun initListener() {

    }

    private fun initData() {

    }

    /**
     * Wraps the action name in a single-entry map, which is the form passed to ReportEvenUtils.
     */
    private fun addAction(action: String) {
        val map = HashMap<String, String>()
        map["action"] = action
        ReportEvenUtils.reportEven(map)
    }

}
