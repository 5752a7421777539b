/*
 * Fills a lineup detail panel with a condition text block and a list of operate rows, both taken
 * from the detail bean's module info map. Views are looked up once at construction. setData can be
 * called again, since it rebuilds the operate rows each time.
 */
package com.brarofen.chatroom.views.lineup

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.lineup.LineupDetailBean

class LineupConditionLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private lateinit var llConditionInfo: ViewGroup
    private lateinit var tvConditionContent: TextView
    private lateinit var clOperateInfo: ViewGroup
    private lateinit var llOperate: LinearLayout
    private lateinit var tvOperateTitle: TextView
    init {
        initView()
    }

    private fun initView(){
       inflate(context, R.layout.room_layout_lineup_condition, this)
        llConditionInfo = findViewById(R.id.llConditionInfo)
        tvConditionContent = findViewById(R.id.tvConditionContent)
        clOperateInfo = findViewById(R.id.clOperateInfo)
        llOperate = findViewById(R.id.llOperate)
        tvOperateTitle = findViewById(R.id.tvOperateTitle)
    }

    fun setData(lineupDetailBean: LineupDetailBean){
        if (!TextUtils.isEmpty(lineupDetailBean.data?.moduleInfoMap?.lineup_condition_info?.condition)) {
            llConditionInfo.visibility = View.VISIBLE
            tvConditionContent.text = lineupDetailBean.data?.moduleInfoMap?.lineup_condition_info?.condition
        } else {
            llConditionInfo.visibility = View.GONE
            // Without a condition block, the operate title gets 6dp of top padding instead.
            tvOperateTitle.setPadding(0, DimensionUtil.dp2px(6f), 0, 0)
        }
        val operateInfoList = lineupDetailBean.data?.moduleInfoMap?.lineup_operate_info?.operateInfoList
        // Only a non-null empty list hides the operate section and ends setData early.
        if (operateInfoList != null && operateInfoList.isEmpty()) {
            clOperateInfo.visibility = View.GONE
            return
        } else {
            clOperateInfo.visibility = View.VISIBLE
        }
        // Clearing first keeps repeated setData calls from stacking old rows under new ones.
        llOperate.removeAllViews()
        operateInfoList?.forEach {
            val operateView = JavaOperateView(context)
            // Each row gets its own params, full width and as tall as its content.
            val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            operateView.setData(it)
            // Positions come from indexOf. With three items, the first gets setFistPadding(10) and
            // the third gets goneLocation. A single item gets both.
            if (operateInfoList.indexOf(it) == 0) {
                operateView.setFistPadding(10)
            }
            if (operateInfoList.indexOf(it) == operateInfoList.size - 1) {
                operateView.goneLocation()
            }
            llOperate.addView(operateView, layoutParams)
        }
    }
}
