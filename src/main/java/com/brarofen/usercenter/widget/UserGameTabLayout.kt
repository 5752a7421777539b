package com.brarofen.usercenter.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.flyco.tablayout.listener.OnTabSelectListener
import com.brarofen.usercenter.userhome.entity.UserSkillEntity

/**
 * A row of game tabs on the home page's info tab, one per game by its name. Tapping a tab selects
 * it (onTabSelect), tapping the selected one again calls onTabReselect.
 */
class UserGameTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var data: MutableList<UserSkillEntity>? = null
        private set
    private var listener: OnTabSelectListener? = null
    private var currentTab = 0

    init {
        orientation = HORIZONTAL
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        this.listener = listener
    }

    /**
     * Shows one tab per game; a tutor's tabs show the game's rank after its name.
     */
    fun setDatas(list: MutableList<UserSkillEntity>, isTeacher: Boolean) {
        data = list
        currentTab = 0
        removeAllViews()
        list.forEachIndexed { index, skill ->
            val tab = TextView(context)
            tab.text = if (isTeacher && skill.grading.isNotEmpty()) "${skill.game_name} ${skill.grading}" else skill.game_name
            tab.setPadding(20, 8, 20, 8)
            tab.setOnClickListener {
                if (index == currentTab) {
                    listener?.onTabReselect(index)
                } else {
                    currentTab = index
                    updateTabs()
                    listener?.onTabSelect(index)
                }
            }
            addView(tab)
        }
        updateTabs()
    }

    private fun updateTabs() {
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).setTextColor(if (i == currentTab) Color.parseColor("#333333") else Color.parseColor("#999999"))
        }
    }
}
