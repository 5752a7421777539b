/*
 * Forwards a click to onNoDoubleClick only when at least delayTime milliseconds of elapsedRealtime
 * have passed since the last forwarded click. Each listener instance keeps its own timestamp.
 */
package com.brarofen.android.ui.adapter;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：同一个监听器在 MIN_CLICK_DELAY_TIME（或构造时给出的）毫秒内的再次点击被忽略
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 800;
    private final int delayTime;
    private long lastClickTime;

    public NoDoubleClickListener() {
        this(MIN_CLICK_DELAY_TIME);
    }

    public NoDoubleClickListener(int delayTime) {
        this.delayTime = delayTime;
        // Starting at -delayTime lets the first click through: with 800, any now of 0 or more
        // gives now + 800 ≥ 800.
        this.lastClickTime = -delayTime;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= delayTime) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
