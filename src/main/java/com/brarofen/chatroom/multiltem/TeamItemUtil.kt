/*
 * Holds the row width, computed once on first use and shared by every row.
 */
package com.brarofen.chatroom.multiltem

import com.brarofen.android.uitl.DimensionUtil

/**
 *       八卦的size参数
 *
 */
object TeamItemUtil {
    @JvmStatic
    val itemWidth: Int by lazy {
        // Wide screens (ratio above 0.6) get 375dp; at 1080x1920 the ratio is 0.5625, so the full
        // width is used.
        if (DimensionUtil.screenWidth() / (1.0f * DimensionUtil.getRealScreenHeight()) > 0.6f) {
            DimensionUtil.dp2px(375F)
        } else {
            DimensionUtil.screenWidth()
        }
    }

}
