package com.brarofen.usercenter.widget

import android.content.Context
import android.util.AttributeSet
import com.flyco.tablayout.SlidingTabLayout

/**
 * The user centre's sliding tab row (home page tabs, gift wall categories, shop): titled tabs
 * bound to a ViewPager, each able to show a red message dot.
 */
class UcRedAnimSlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SlidingTabLayout(context, attrs)
