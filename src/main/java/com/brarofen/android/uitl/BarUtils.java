/*
 * Looks up the status_bar_height dimen by name in the system resources, so no Context is needed;
 * getIdentifier returns 0 when the name is missing.
 */
package com.brarofen.android.uitl;

import android.content.res.Resources;

/**
 * 系统栏尺寸
 */
public class BarUtils {

    /**
     * 状态栏高度（px）；系统未定义时为 0
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
