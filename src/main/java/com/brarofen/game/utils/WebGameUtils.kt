/*
 * Both methods overwrite systemUiVisibility rather than adding flags, so the later call wins:
 * calling hideVirtualButton after setSystemFullUI drops the full-screen and sticky immersive
 * flags.
 */
package com.brarofen.game.utils

import android.app.Activity
import android.view.View

/**
 * 游戏页的窗口样式。
 */
object WebGameUtils {

    /**
     * 隐藏导航栏（虚拟按键），点屏幕会再出现。
     */
    @JvmStatic
    fun hideVirtualButton(activity: Activity) {
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    /**
     * 全屏沉浸：隐藏状态栏和导航栏，滑动边缘时暂时出现。
     */
    @JvmStatic
    fun setSystemFullUI(activity: Activity) {
        activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
}
