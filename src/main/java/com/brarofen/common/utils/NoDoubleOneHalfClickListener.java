/*
 * A click listener that passes a click on to onNoDoubleClick only if at least 1500 ms have passed
 * since the last click it let through.
 */
package com.brarofen.common.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：同一个监听器在 1.5 秒内的再次点击被忽略
 */
public abstract class NoDoubleOneHalfClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1500;
    /**
     * Starting at -1500 lets the first click through, because elapsedRealtime is never negative.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Ignored clicks do not move lastClickTime, so clicks at 1000, 2400 and 2500 ms fire, are
        // ignored, then fire.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
