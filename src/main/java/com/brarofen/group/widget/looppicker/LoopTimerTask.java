/*
 * Timer task that plays out a fling on a LoopView, moving its totalScrollY on each run and slowing
 * down until it stops. On the first run the velocity is clamped to plus or minus 2000. After that,
 * each run scrolls by velocity times 10 over 1000 pixels and moves the velocity 20 closer to zero.
 */
package com.brarofen.group.widget.looppicker;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask extends TimerTask {

    public final void run() {
        // First run: clamp the fling velocity to +/-2000
        if (velocity == 2.147484E+009F) {
            if (Math.abs(initialVelocity) > 2000F) {
                if (initialVelocity > 0.0F) {
                    velocity = 2000F;
                } else {
                    velocity = -2000F;
                }
            } else {
                velocity = initialVelocity;
            }
        }
        // Once the speed is 20 or less the fling ends: the timer is cancelled, and message 2000
        // makes the handler call LoopView.smoothScroll.
        if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        // A velocity of 2000 moves 20 pixels per run, while any velocity under 100 truncates to 0
        // pixels.
        int i = (int) ((velocity * 10F) / 1000F);
        loopView.totalScrollY = loopView.totalScrollY - i;
        // Without looping, a scroll past the first or last item is pinned to that edge and the
        // velocity is set to plus or minus 40; the decrement below cuts this to 20, so the next
        // run ends the fling.
        if (!loopView.isLoop) {
            if (loopView.totalScrollY <= (int) ((float) (-loopView.positon) * (loopView.lineSpacingMultiplier * loopView.maxTextHeight))) {
                velocity = 40F;
                loopView.totalScrollY = (int) (-loopView.positon * (loopView.lineSpacingMultiplier * loopView.maxTextHeight));
            } else if (loopView.totalScrollY >= (int) ((float) (loopView.arrayList.size() - 1 - loopView.positon) * (loopView.lineSpacingMultiplier * loopView.maxTextHeight))) {
                loopView.totalScrollY = (int) (((loopView.arrayList.size() - 1) - loopView.positon) * (loopView.lineSpacingMultiplier * loopView.maxTextHeight));
                velocity = -40F;
            }
        }
        if (velocity < 0.0F) {
            velocity = velocity + 20F;
        } else {
            velocity = velocity - 20F;
        }
        // Message 1000 makes the handler invalidate the view so it redraws at the new offset.
        loopView.handler.sendEmptyMessage(1000);
    }

    final LoopView loopView;
    final Timer timer;
    float velocity;
    final float initialVelocity;

    LoopTimerTask(LoopView loopview, float flingVelocity, Timer timer) {
        loopView = loopview;
        initialVelocity = flingVelocity;
        this.timer = timer;
        velocity = 2.147484E+009F;
    }
}
