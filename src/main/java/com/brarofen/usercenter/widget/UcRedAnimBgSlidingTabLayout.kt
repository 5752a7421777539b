package com.brarofen.usercenter.widget

import android.content.Context
import android.util.AttributeSet
import com.flyco.tablayout.SlidingTabLayout

/**
 * The user centre's sliding tab row drawn on a background (the shop's sub tabs): titled tabs bound
 * to a ViewPager, each able to show a red message dot.
 */
class UcRedAnimBgSlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SlidingTabLayout(context, attrs)
