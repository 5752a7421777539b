/*
 * Sets system bar appearance for an activity's window.
 */
package com.brarofen.common.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏与导航栏设置
 */
public class StatusNavUtils {

    /**
     * 设置底部虚拟导航栏的颜色
     */
    public static void setNavigationBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag must be cleared and the system-bar background flag set, or
        // setNavigationBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(color);
    }
}
