package com.brarofen.usercenter.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.flyco.tablayout.SlidingTabLayout

/**
 * The user centre's sliding tab row (home page tabs, gift wall categories, shop): titled tabs
 * bound to a ViewPager, each able to show a red message dot.
 */
class UcRedAnimSlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SlidingTabLayout(context, attrs) {

    /**
     * The light ("txc") look: dark titles and indicator on a light page.
     */
    fun setTxcModel() {
        setTextSelectColor(Color.parseColor("#333333"))
        setTextUnselectColor(Color.parseColor("#999999"))
        setIndicatorColor(Color.parseColor("#333333"))
    }

    /**
     * The whole tab (title and dot) at index, as laid out in the tab row.
     */
    fun getTabView(index: Int): View = getTitleView(index).parent as View
}
