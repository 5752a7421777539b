/*
 * Timer task that snaps a LoopView to the nearest item by moving totalScrollY in shrinking steps
 * until the leftover offset is used up. It then sends message 3000 so the handler calls
 * itemSelected.
 */
package com.brarofen.group.widget.looppicker;

import java.util.Timer;
import java.util.TimerTask;

final class MTimer extends TimerTask {

    public final void run() {
        // First run: compute the distance needed to snap to the nearest item
        if (remaining == 2147483647) {
            if (initialOffset < 0) {
                // An offset of more than half an item height rolls on to the next item; otherwise
                // it rolls back by the offset. With an item height of 40, an offset of 25 gives 15
                // and an offset of 10 gives -10.
                if ((float) (-initialOffset) > (loopView.lineSpacingMultiplier * loopView.maxTextHeight) / 2.0F) {
                    remaining = (int) (-loopView.lineSpacingMultiplier * loopView.maxTextHeight - (float) initialOffset);
                } else {
                    remaining = -initialOffset;
                }
            } else if ((float) initialOffset > (loopView.lineSpacingMultiplier * loopView.maxTextHeight) / 2.0F) {
                remaining = (int) (loopView.lineSpacingMultiplier * loopView.maxTextHeight - (float) initialOffset);
            } else {
                remaining = -initialOffset;
            }
        }
        // Each run moves a tenth of what is left, but at least one pixel in its direction, so a
        // remaining 15 moves 1 pixel per run.
        step = (int) ((float) remaining * 0.1F);
        if (step == 0) {
            if (remaining < 0) {
                step = -1;
            } else {
                step = 1;
            }
        }
        if (Math.abs(remaining) <= 0) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(3000);
            return;
        } else {
            loopView.totalScrollY = loopView.totalScrollY + step;
            loopView.handler.sendEmptyMessage(1000);
            remaining = remaining - step;
            return;
        }
    }

    int remaining;
    int step;
    final LoopView loopView;
    final int initialOffset;
    final Timer timer;

    MTimer(LoopView loopview, int offset, Timer timer) {
        loopView = loopview;
        initialOffset = offset;
        this.timer = timer;
        remaining = 2147483647;
        step = 0;
    }
}
