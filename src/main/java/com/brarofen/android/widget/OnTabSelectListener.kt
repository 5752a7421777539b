/*
 * Tab listener that extends the FlycoTabLayout callback with a per-tab selection-state update.
 */
package com.brarofen.android.widget

import android.view.View

/**
 * 分页标签的选中回调：选中、再次点中已选中的标签，以及每个标签的选中状态变化（供标签自己换样式）；选中与再次点中由分页标签栏（SlidingTabLayout）的回调来
 */
interface OnTabSelectListener : com.flyco.tablayout.listener.OnTabSelectListener {
    fun updateTabSelection(view: View, selected: Boolean)
}
