/*
 * Shows a copy-code button and, when the lineup detail has hero location data, one
 * JavaOperateOnePicView inside llOperate. The constructor inflates the layout and binds the click
 * handler. setFormingOnePicData must then be called to store the code and filter flag that the
 * handler reads later. A click copies the stored code, then sends a report whose action depends on
 * the filter flag.
 */
package com.brarofen.chatroom.views.lineup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.lineup.LineupDetailBean
import com.brarofen.chatroom.ui.activity.TransparentClipboardActivity

class LineupFormingOnePicLayout : LinearLayout {
    private lateinit var llOperate: LinearLayout
    private lateinit var flCopyLineupCode: View
    /**
     * Picks which report action a copy sends; set by setFormingOnePicData.
     */
    private var filter = false
    private val brokeColors = arrayListOf("#ACC0DD", "#4DDE82", "#2CCDE9", "#FF7BD5", "#FFB937")
    private var lineupCode = ""

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
        initListener()
    }


    private fun initView() {
        val view = inflate(context, R.layout.room_layout_lineup_forming_one_pic, this)
        llOperate = view.findViewById(R.id.llOperate)
        flCopyLineupCode = view.findViewById(R.id.flCopyLineupCode)
        flCopyLineupCode.setOnClickListener {
            try {
                // From API level 36 the code is handed to TransparentClipboardActivity to copy.
                // Below that, the clipboard is written here and a toast confirms it.
                if (Build.VERSION.SDK_INT >= 36) {
                    TransparentClipboardActivity.startForCopy(AppContext.mAppContext, lineupCode)
                } else {
                    val cm = AppContext.mAppContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val mClipData = ClipData.newPlainText(PlatformUtil.getAppName(), lineupCode)
                    cm.setPrimaryClip(mClipData)
                    BaseToastUtils.getInstance().showToast("复制成功")
                }
                // The report is sent only when the copy branch completes without throwing; an
                // exception skips it and shows the failure toast instead.
                if (filter) {
                    addReport("filter_copy_tool_lineup")
                } else {
                    addReport("copy_tool_lineup")
                }
            } catch (e: Exception) {
                BaseToastUtils.getInstance().showToast("复制失败")
            }
        }
    }

    fun setFormingOnePicData(
        lineupDetailBean: LineupDetailBean,
        mLineupCode: String,
        filter: Boolean,
    ) {
        lineupCode = mLineupCode
        this.filter = filter
        // Only a non-null, empty operate list hides the area. If data, moduleInfoMap,
        // lineup_operate_info or operateInfoList is null, the comparison is false and the else
        // branch runs.
        if (lineupDetailBean.data?.moduleInfoMap?.lineup_operate_info?.operateInfoList?.isEmpty() == true) {
            llOperate.visibility = GONE
        } else {
            llOperate.visibility = VISIBLE
            // Clears views from an earlier call so repeated binding does not stack duplicates. If
            // lineup_hero_location is null, the area stays visible but empty.
            llOperate.removeAllViews()
            lineupDetailBean.data?.moduleInfoMap?.lineup_hero_location?.let {
                val view = JavaOperateOnePicView(context)
                val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                view.setData(it)
                view.setFistPadding(5)
                llOperate.addView(view, layoutParams)
            }
        }

    }

    private fun initListener() {
    }

    private fun addReport(action: String) {
        if (!ReportUtils.isAppCanReport())
            return

        val params = HashMap<String, String>()
        // An empty action sends a report with no action key rather than an empty value.
        if (!TextUtils.isEmpty(action)) {
            params.put("action", action)
        }
        ReportEvenUtils.reportEven(params)
    }

}
