/*
 * Holds the list, a base row and a pixel scroll, and derives everything else from them:
 * centerIndex turns the scroll into the selected row, onDraw lays out the rows around it and
 * onMeasure sizes the view to the visible rows. Touch goes through a GestureDetector, whose drag
 * changes totalScrollY directly and whose down and fling cancel or replace the single timer field.
 * A lift without a fling snaps the wheel, and each new timer cancels the one before it.
 */
package com.brarofen.group.widget.looppicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * A wheel picker: the items of arrayList are drawn one under another, itemCount rows tall, the
 * row between the two lines being the selected one. Dragging moves totalScrollY, a fling runs
 * LoopTimerTask and the wheel then snaps to a row through MTimer; MessageHandler brings their
 * steps onto the UI thread, and loopListener hears the row chosen. positon is the row at
 * totalScrollY 0; one row is lineSpacingMultiplier * maxTextHeight pixels.
 */
public class LoopView extends View {
    final MessageHandler handler;
    LoopListener loopListener;
    List<String> arrayList = new ArrayList<>();
    boolean isLoop = true;
    int positon;
    int totalScrollY;
    int maxTextHeight;
    float lineSpacingMultiplier = 2.0F;

    /**
     * Rows shown at once: onMeasure asks for this many rows of height, and onDraw draws this many
     * plus one more on each side.
     */
    private final int itemCount = 5;
    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private Timer timer;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new MessageHandler(this);
        float density = context.getResources().getDisplayMetrics().density;
        paintOuterText.setColor(0xffafafaf);
        paintOuterText.setTextSize(15 * density);
        paintOuterText.setTextAlign(Paint.Align.CENTER);
        paintCenterText.setColor(0xff313131);
        paintCenterText.setTextSize(16 * density);
        paintCenterText.setTextAlign(Paint.Align.CENTER);
        paintIndicator.setColor(0xffc5c5c5);
        Rect rect = new Rect();
        paintCenterText.getTextBounds("星期", 0, 2, rect);
        // The row height is at least 16 dp of text times lineSpacingMultiplier; at density 2 that
        // is 32 pixels times 2.0, giving 64-pixel rows.
        maxTextHeight = Math.max(rect.height(), (int) (16 * density));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                cancelTimer();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the last position minus the new one, so dragging the finger up adds
                // to totalScrollY and brings later rows to the center.
                totalScrollY = (int) (totalScrollY + distanceY);
                if (!isLoop) {
                    // Without looping, the scroll is held so the center stays on the list: with 5
                    // items, positon 2 and 64-pixel rows, totalScrollY stays within -128 to 128.
                    int top = (int) (-positon * itemHeight());
                    int bottom = (int) ((arrayList.size() - 1 - positon) * itemHeight());
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelTimer();
                timer = new Timer();
                timer.schedule(new LoopTimerTask(LoopView.this, velocityY, timer), 0L, 20L);
                return true;
            }
        });
    }

    private float itemHeight() {
        return lineSpacingMultiplier * maxTextHeight;
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The row under the lines now: positon moved by whole rows of totalScrollY, wrapped round when
     * looping, else kept within the list.
     */
    private int centerIndex() {
        int size = arrayList.size();
        if (size == 0) {
            return 0;
        }
        // Rows are rounded to whole rows: positon 2 and totalScrollY 100 with 64-pixel rows gives
        // 2 + round(1.56) = 4; wrapped over 3 items that is 1, and clamped it is 2.
        int index = positon + Math.round(totalScrollY / itemHeight());
        if (isLoop) {
            index = ((index % size) + size) % size;
        } else {
            index = Math.max(0, Math.min(size - 1, index));
        }
        return index;
    }

    static int getSelectItem(LoopView loopView) {
        return loopView.centerIndex();
    }

    /** Snaps the wheel to the nearest row. */
    static void smoothScroll(LoopView loopView) {
        // Java's remainder keeps the sign of the scroll, so with 64-pixel rows 100 gives 36 and
        // -100 gives -36; any running fling timer is cancelled before the snap timer starts
        // ticking every 10 ms.
        int offset = (int) (loopView.totalScrollY % loopView.itemHeight());
        loopView.cancelTimer();
        loopView.timer = new Timer();
        loopView.timer.schedule(new MTimer(loopView, offset, loopView.timer), 0L, 10L);
    }

    /** Tells the listener, a little after the wheel came to rest, which row it stopped on. */
    final void itemSelected() {
        if (loopListener != null) {
            postDelayed(new LoopRunnable(this), 200L);
        }
    }

    public final void setNotLoop() {
        isLoop = false;
    }

    public final void setListener(LoopListener listener) {
        loopListener = listener;
    }

    public final void setArrayList(List<String> list) {
        // The list is kept as given, not copied, and null becomes empty; a positon past the new
        // end moves to the last row (7 with 3 items becomes 2) and the scroll is cleared.
        arrayList = list == null ? new ArrayList<>() : list;
        if (positon >= arrayList.size()) {
            positon = Math.max(0, arrayList.size() - 1);
            totalScrollY = 0;
        }
        invalidate();
    }

    public final void setCurrentItem(int position) {
        // Stopping the timer first keeps a running fling or snap from moving the wheel off the new
        // row; 9 with 5 items becomes 4, and a negative index becomes 0.
        cancelTimer();
        positon = Math.max(0, Math.min(position, Math.max(0, arrayList.size() - 1)));
        totalScrollY = 0;
        invalidate();
    }

    public final int getCurrentItem() {
        return getSelectItem(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * itemCount);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = arrayList.size();
        if (size == 0) {
            return;
        }
        float rowHeight = itemHeight();
        int width = getWidth();
        float centerTop = (getHeight() - rowHeight) / 2F;
        canvas.drawLine(0, centerTop, width, centerTop, paintIndicator);
        canvas.drawLine(0, centerTop + rowHeight, width, centerTop + rowHeight, paintIndicator);
        int center = centerIndex();
        // The part of a row that the wheel has moved beyond the center row.
        float offset = totalScrollY - (center - positon) * rowHeight;
        // Looping takes the remainder and brings it within half a row: 100 % 64 is 36, which is
        // above 32, so it becomes -28, the same as the non-looping 100 - 2 * 64; row 4 is then
        // drawn 28 pixels below the center.
        if (isLoop) {
            offset = totalScrollY % rowHeight;
            if (offset > rowHeight / 2F) {
                offset -= rowHeight;
            } else if (offset < -rowHeight / 2F) {
                offset += rowHeight;
            }
        }
        // half is 3, so rows -3 to 3 are drawn, one more on each side than fit, so rows partly
        // scrolled in at the edges show too.
        int half = itemCount / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = center + k;
            if (isLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float rowTop = centerTop + k * rowHeight - offset;
            Paint paint = k == 0 ? paintCenterText : paintOuterText;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = rowTop + rowHeight / 2F - (metrics.ascent + metrics.descent) / 2F;
            canvas.drawText(arrayList.get(index), width / 2F, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (arrayList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // onDown cancels the timer, so at ACTION_UP a timer exists only if onFling has just
        // started one; the fling then runs on and the snap is skipped.
        boolean flung = gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP && timer != null;
        if (!flung && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            smoothScroll(this);
        }
        return true;
    }
}
