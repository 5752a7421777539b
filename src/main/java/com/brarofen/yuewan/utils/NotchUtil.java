package com.brarofen.yuewan.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 刘海屏适配
 */
public class NotchUtil {

    /**
     * Lets the activity's window lay out into the display cutout (notch) on the short edges, so a
     * full-screen page such as the splash covers the whole screen. Before Android 9 there is no
     * cutout API and nothing changes.
     */
    public static void setNoTch(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(lp);
    }
}
