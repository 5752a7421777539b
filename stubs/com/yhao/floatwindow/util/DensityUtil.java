/*
 * Stand-in for FloatWindow's DensityUtil: the screen's size in pixels.
 */
package com.yhao.floatwindow.util;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
