/*
 * Scrolls a LoopView until the item at targetIndex is selected. On its first run it replaces the
 * sentinel offset with the remaining distance; each run then moves totalScrollY toward the target
 * and posts message 1000 to the view's handler. Once less than one unit remains, it cancels the
 * shared timer and posts 2000.
 */
package com.brarofen.group.widget.looppicker;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时器
 */
final class MyTimerTask extends TimerTask {
    final LoopView loopView;
    final int targetIndex;
    final Timer timer;
    float offset;
    float velocity;

    MyTimerTask(LoopView loopview, int targetIndex, Timer timer) {
        this.loopView = loopview;
        this.targetIndex = targetIndex;
        this.timer = timer;
        offset = 2.147484E+009F;
        velocity = 0.0F;
    }

    public final void run() {
        if (offset == 2.147484E+009F) {
            offset = (float) (targetIndex - LoopView.getSelectItem(loopView)) * loopView.lineSpacingMultiplier * loopView.maxTextHeight;
            if (targetIndex > LoopView.getSelectItem(loopView)) {
                velocity = -1000F;
            } else {
                velocity = 1000F;
            }
        }
        if (Math.abs(offset) < 1.0F) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        // With velocity ±1000, each step is ±10. For example, an offset of 120 takes twelve runs,
        // and a remaining offset of 5 is clamped to a final step of -5.
        int i = (int) (velocity * 10F / 1000F);
        if (Math.abs(offset) < Math.abs(i)) {
            i = (int) (-offset);
        }
        loopView.totalScrollY -= i;
        offset = offset + (float) i;
        loopView.handler.sendEmptyMessage(1000);
    }
}
