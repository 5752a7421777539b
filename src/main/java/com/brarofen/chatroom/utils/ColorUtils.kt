package com.brarofen.chatroom.utils

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.brarofen.android.uitl.ColorUtils as BaseColorUtils

/**
 * 房间里的颜色解析；解析交给 android 模块的 ColorUtils，另加游戏位中间区域的背景
 */
object ColorUtils {

    private const val GAME_BORDER_WIDTH_DP = 1.5f

    @JvmStatic
    fun parseColor(color: String?): Int = BaseColorUtils.parseColor(color)

    @JvmStatic
    fun parseColor(color: String?, defaultColor: String?): Int = BaseColorUtils.parseColor(color, defaultColor)

    @JvmStatic
    fun parseColorSafely(color: String?): Int = BaseColorUtils.parseColorSafely(color)

    /**
     * 游戏位中间区域的背景：圆形，borderColor 描边，bgColor 填充
     */
    @JvmStatic
    fun getGameBackgroundDrawable(borderColor: String?, bgColor: String?): Drawable {
        val strokeWidth = (GAME_BORDER_WIDTH_DP * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(parseColorSafely(bgColor))
            setStroke(strokeWidth, parseColorSafely(borderColor))
        }
    }
}
