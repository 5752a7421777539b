/*
 * A TextView that shows a countdown as minutes:seconds and ticks once a second by posting itself
 * as a Runnable. setTimes sets and shows the remaining seconds, and beginRun schedules the first
 * tick a second later. Each run lowers the count, updates the text and either posts the next tick
 * or, at zero, stops and calls TimeFinish. stopRun and detaching from the window remove pending
 * ticks.
 */
package com.brarofen.chatroom.views.room;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * 倒计时文字：按 分:秒 显示剩余时间，每秒减一，到 0 时回调 {@link TimeFinish}
 */
public class TimerTextView extends AppCompatTextView implements Runnable {

    private static final long TICK_MILLIS = 1000L;

    /**
     * 剩余的秒数
     */
    private long remainSeconds;

    /**
     * A tick that fires after stopRun sees false and does nothing.
     */
    private boolean run;

    private TimeFinish timeFinish;

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置剩余时间
     *
     * @param times {分, 秒, ...}；null 表示已到时
     */
    public void setTimes(long[] times) {
        if (times == null || times.length < 2) {
            remainSeconds = 0;
        } else {
            // Minutes and seconds combine into seconds, so {2, 5} gives 125; further elements are
            // ignored and a negative total becomes 0.
            remainSeconds = Math.max(0, times[0] * 60 + times[1]);
        }
        // Only the value and text change; a running countdown continues from the new value.
        showTime();
    }

    public void setTimeFinish(TimeFinish timeFinish) {
        this.timeFinish = timeFinish;
    }

    public boolean isRun() {
        return run;
    }

    /**
     * 开始倒计时
     */
    public void beginRun() {
        run = true;
        // Pending ticks are removed first so repeated beginRun calls never queue two ticks.
        removeCallbacks(this);
        postDelayed(this, TICK_MILLIS);
    }

    /**
     * 停止倒计时
     */
    public void stopRun() {
        run = false;
        removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!run) {
            return;
        }
        // Starting from 0, the first tick leaves the count at 0 and still calls onFinish one
        // second after beginRun.
        if (remainSeconds > 0) {
            remainSeconds--;
        }
        showTime();
        if (remainSeconds <= 0) {
            run = false;
            if (timeFinish != null) {
                timeFinish.onFinish();
            }
            return;
        }
        postDelayed(this, TICK_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRun();
    }

    private void showTime() {
        // Minutes are not wrapped at 60, so 3725 seconds shows as 62:05.
        setText(String.format(Locale.getDefault(), "%02d:%02d", remainSeconds / 60, remainSeconds % 60));
    }

    /**
     * 倒计时结束
     */
    public interface TimeFinish {
        void onFinish();
    }
}
