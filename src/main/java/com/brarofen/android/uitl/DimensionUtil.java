/*
 * Converts between dp, sp and pixels and reports screen size. It uses the display metrics of the
 * Resources of AppContext.mAppContext, so that context must be set before any call.
 */
package com.brarofen.android.uitl;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.brarofen.android.core.AppContext;

/**
 * 尺寸换算与屏幕宽高，均以应用的 Resources 为准
 */
public class DimensionUtil {

    private static DisplayMetrics metrics() {
        return AppContext.mAppContext.getResources().getDisplayMetrics();
    }

    /**
     * Adding 0.5 before the cast rounds non-negative input to the nearest pixel. For example, 10
     * dp at density 2.75 is 27.5, and adding 0.5 makes it 28.
     */
    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int px2dp(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        // scaledDensity also carries the user's font scale, so larger system text gives larger
        // pixel results.
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int screenWidth() {
        return metrics().widthPixels;
    }

    public static int screenHeight() {
        return metrics().heightPixels;
    }

    /**
     * 屏幕的真实高度，含状态栏与导航栏
     */
    public static int getRealScreenHeight() {
        // getRealMetrics includes the system bars that the Resources metrics can leave out.
        // Without a window service, the method falls back to screenHeight.
        WindowManager wm = (WindowManager) AppContext.mAppContext.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return screenHeight();
        }
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }
}
