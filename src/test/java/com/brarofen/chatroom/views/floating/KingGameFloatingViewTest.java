/*
 * Exercises the floating bubble's drag and edge snap inside a room measured and laid out by hand
 * at 1080 by 1920, with the 200 by 200 bubble placed at (600, 1000). touch sends synthetic events
 * to the room, so they reach the bubble through normal dispatch. After release, the main looper is
 * idled for 500 ms so the slide can finish. The second test adds a full-size clickable child to
 * check that a drag starting on it is taken by the bubble.
 */
package com.brarofen.chatroom.views.floating;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The room's floating game bubble: the finger drags it over the room, and on release it slides to
 * the nearer side; a drag that starts on a button inside it moves the bubble and clicks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class KingGameFloatingViewTest {

    /**
     * Parent that receives every event; all touch coordinates are in its space.
     */
    private FrameLayout room;
    private KingGameFloatingView bubble;

    @Before
    public void placeBubble() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        room = new FrameLayout(activity);
        activity.setContentView(room);
        bubble = new KingGameFloatingView(activity, "room", 1);
        room.addView(bubble, new FrameLayout.LayoutParams(200, 200));
        // An explicit measure and layout give the room a known size, which both hit testing and
        // the choice of side depend on.
        room.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        room.layout(0, 0, 1080, 1920);
        // Placed after layout; a touch at (700, 1100) then lands 100 px into the bubble on both
        // axes.
        bubble.setX(600);
        bubble.setY(1000);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and meta state is 0; each call builds one
        // single-pointer event.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        room.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void draggedBubbleSlidesToTheNearerSide() {
        touch(MotionEvent.ACTION_DOWN, 700, 1100);
        // A 300 px upward move: the bubble's y follows from 1000 to 700 while x is unchanged.
        touch(MotionEvent.ACTION_MOVE, 700, 800);
        touch(MotionEvent.ACTION_UP, 700, 800);
        // Advances the main looper's clock by 500 ms so the slide to the side completes before
        // anything is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The bubble keeps the y the drag left it at; only x snaps.
        assertEquals(700f, bubble.getY(), 0.5f);
        // Right of the middle (600 > (1080 - 200) / 2), so it ends 13 px from the right edge.
        assertEquals(1080 - 200 - 13, bubble.getX(), 0.5f);
    }

    @Test
    public void dragStartedOnAButtonMovesTheBubbleWithoutClicking() {
        // A one-element array so the click lambda can change the count.
        int[] clicks = {0};
        View button = new View(bubble.getContext());
        button.setOnClickListener(v -> clicks[0]++);
        // The button covers the whole bubble, so the down at (700, 1100) lands on it.
        bubble.addView(button, new FrameLayout.LayoutParams(200, 200));
        // Measured and laid out again so the new child gets bounds and can be hit.
        room.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        room.layout(0, 0, 1080, 1920);

        touch(MotionEvent.ACTION_DOWN, 700, 1100);
        // Two moves of 200 and then 100 px; the first is well past the touch slop, so the bubble
        // can take the gesture from the button before the up arrives.
        touch(MotionEvent.ACTION_MOVE, 700, 900);
        touch(MotionEvent.ACTION_MOVE, 700, 800);
        touch(MotionEvent.ACTION_UP, 700, 800);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // No click counted, while the bubble still moved to y 700.
        assertEquals(0, clicks[0]);
        assertEquals(700f, bubble.getY(), 0.5f);
    }
}
