/*
 * Section view for a lineup detail that reads the condition text and the operate list from the
 * bean's moduleInfoMap. Each setData rebuilds one text row per operate entry, and the view hides
 * itself when both parts are empty.
 */
package com.brarofen.post.view.lineup

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.brarofen.group.R
import com.brarofen.group.bean.LineupDetailBean

/**
 * The lineup detail's conditions and play steps: the condition text (hidden when empty) and one
 * row per operate entry (its title and description); no entries hide the steps.
 */
class LineupConditionLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val llConditionInfo: View
    private val tvConditionContent: TextView
    private val clOperateInfo: View
    private val llOperate: LinearLayout

    init {
        val view = inflate(context, R.layout.layout_lineup_condition, this)
        llConditionInfo = view.findViewById(R.id.llConditionInfo)
        tvConditionContent = view.findViewById(R.id.tvConditionContent)
        clOperateInfo = view.findViewById(R.id.clOperateInfo)
        llOperate = view.findViewById(R.id.llOperate)
    }

    fun setData(bean: LineupDetailBean) {
        // Any null step in this chain gives a null condition, which counts as empty.
        val condition = bean.data?.moduleInfoMap?.lineup_condition_info?.condition
        llConditionInfo.visibility = if (TextUtils.isEmpty(condition)) GONE else VISIBLE
        tvConditionContent.text = condition
        val operates = bean.data?.moduleInfoMap?.lineup_operate_info?.operateInfoList.orEmpty()
        clOperateInfo.visibility = if (operates.isEmpty()) GONE else VISIBLE
        // Old rows are removed first so that a repeated setData does not stack rows.
        llOperate.removeAllViews()
        operates.forEach {
            val row = TextView(context)
            row.text = "${it.title}\n${it.desc}"
            llOperate.addView(row, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // E.g. no condition with two entries keeps the view visible with only the steps; no
        // condition and no entries hides the whole section.
        visibility = if (llConditionInfo.visibility == GONE && operates.isEmpty()) GONE else VISIBLE
    }
}
