/*
 * Screen-size helpers for popups and layouts.
 */
package com.brarofen.common.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 弹窗与布局用到的屏幕尺寸工具
 */
public class PopUitls {

    /**
     * 当前显示的虚拟导航栏高度（px）：屏幕真实高度减去应用可用高度，没有导航栏时为 0
     */
    public static int getRealNavigationBarHeight(Activity activity) {
        // A null activity is treated as having no navigation bar.
        if (activity == null) {
            return 0;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Both axes are compared so that a bar on the side in landscape is counted too; for
        // example, a real height of 2400 and a usable height of 2274 give 126.
        int height = Math.max(realMetrics.heightPixels - metrics.heightPixels,
                realMetrics.widthPixels - metrics.widthPixels);
        // Clamps to 0 in case the usable size reported is larger than the real one.
        return Math.max(height, 0);
    }
}
