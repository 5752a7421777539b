/*
 * Inflates a layout with one text view and shows a mission description in it; setTaskData writes
 * the data's taskInfoDesc, converted with toString, into that view.
 */
package com.brarofen.chatroom.views.lineup

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.lineup.LineupUnlockMissionInfoData

/**
 * @Description： 阵容弹窗 - 解锁任务
 */
class LineupUnlockMissionLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Assigned in initView during construction, so it is set before any caller can reach
     * setTaskData.
     */
    lateinit var tvDesc: TextView

    init {
        initView()
    }

    private fun initView() {
        val parent = inflate(context, R.layout.room_layout_lineup_unlock_mission, this)
        tvDesc = parent.findViewById(R.id.tvDesc)
    }

    fun setTaskData(taskString: LineupUnlockMissionInfoData) {
        tvDesc.text = taskString.taskInfoDesc.toString()
    }

}
