package com.brarofen.chatroom.views

import android.content.Context
import android.util.AttributeSet
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter

/**
 * 房间活动轮播图：沿用 Banner 的全部行为（自动轮播、生命周期、指示器）。
 */
class TwBanner<T, BA : BannerAdapter<T, *>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Banner<T, BA>(context, attrs, defStyleAttr)
