package com.brarofen.yuewan.utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class PreventDoubleClickUtil {
    /**
     * Taps closer together than this are taken as one.
     */
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = 0;

    /**
     * Returns true for a tap that comes at least MIN_CLICK_DELAY_TIME after the last accepted one
     * and records it; a quicker repeat returns false.
     */
    public static synchronized boolean noDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime == 0 || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
