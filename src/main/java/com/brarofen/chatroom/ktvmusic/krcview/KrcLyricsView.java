/*
 * Renders one LyricModel against a playback position. The current line is the first whose end time
 * is not yet past, drawn at the centre or near the top, with a clipped second drawing in the
 * played colour sized by the share of the line's time elapsed. Following lines stack below until
 * the bottom, earlier ones above when enabled, and up to three dots count down the prelude. Most
 * setters store a value and post a redraw; an up event after a vertical drag moves the position by
 * whole lines and reports it to the DragListener.
 */
package com.brarofen.chatroom.ktvmusic.krcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import io.agora.karaoke_view_ex.internal.model.LyricsLineModel;
import io.agora.karaoke_view_ex.model.LyricModel;

/**
 * The KRC lyrics panel: the line being sung in the middle (its sung part in the played colour),
 * the lines after it below and, when enabled, the lines before it above; dots count down the
 * prelude. A vertical drag seeks by lines and tells the drag listener the new position.
 */
public class KrcLyricsView extends View {

    public interface DragListener {
        void onDragTo(long position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LyricModel lyricData;
    private long progress;
    private DragListener dragListener;
    /**
     * textSize plus lineSpacing is both the step between stacked lines and the drag distance that
     * counts as one line.
     */
    private float textSize = 40f;
    private float currentLineTextSize = 48f;
    private float lineSpacing = 12f;
    private int normalTextColor = Color.WHITE;
    private int upcomingLineTextColor = Color.parseColor("#99FFFFFF");
    private int activeLinePlayedTextColor = Color.parseColor("#FFF27C");
    private boolean previousLines = false;
    private boolean playedLineOnTop = false;
    private boolean preludeIndicator = true;
    private float preludeIndicatorPaddingTop = 20f;
    private float preludeIndicatorRadius = 6f;
    private int preludeIndicatorColor = Color.parseColor("#FFF27C");
    private boolean paused;
    private float downY;

    public KrcLyricsView(Context context) {
        this(context, null);
    }

    public KrcLyricsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KrcLyricsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLyricData(LyricModel lyricData) {
        this.lyricData = lyricData;
        progress = 0;
        requestRefreshUi();
    }

    public LyricModel getLyricData() {
        return lyricData;
    }

    public void setProgress(long progress) {
        this.progress = progress;
        paused = false;
        requestRefreshUi();
    }

    public long getProgress() {
        return progress;
    }

    public void reset() {
        lyricData = null;
        progress = 0;
        paused = false;
        requestRefreshUi();
    }

    public void resetLyricsPauseState() {
        paused = false;
        requestRefreshUi();
    }

    public void requestRefreshUi() {
        // postInvalidate only queues a redraw and may be called off the UI thread, so player
        // callbacks can update the view directly.
        postInvalidate();
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setTextSize(int size) {
        textSize = size;
        requestRefreshUi();
    }

    public void setCurrentLineTextSize(int size) {
        currentLineTextSize = size;
        requestRefreshUi();
    }

    public void setLineSpacing(int spacing) {
        setLineSpacing((float) spacing);
    }

    public void setLineSpacing(float spacing) {
        lineSpacing = spacing;
        requestRefreshUi();
    }

    public void setNormalTextColor(int color) {
        normalTextColor = color;
        requestRefreshUi();
    }

    public void setUpcomingLineTextColor(int color) {
        upcomingLineTextColor = color;
        requestRefreshUi();
    }

    public void setActiveLinePlayedTextColor(int color) {
        activeLinePlayedTextColor = color;
        requestRefreshUi();
    }

    public void enablePreviousLines(boolean enable) {
        previousLines = enable;
        requestRefreshUi();
    }

    public void enablePlayedLineOnTop(boolean enable) {
        playedLineOnTop = enable;
        requestRefreshUi();
    }

    public void enablePreludeEndPositionIndicator(boolean enable) {
        preludeIndicator = enable;
        requestRefreshUi();
    }

    /**
     * This setter and the two after it store the value without posting a redraw, so the change
     * shows at the next draw.
     */
    public void setPreludeEndPositionIndicatorPaddingTop(float paddingTop) {
        preludeIndicatorPaddingTop = paddingTop;
    }

    public void setPreludeEndPositionIndicatorRadius(float radius) {
        preludeIndicatorRadius = radius;
    }

    public void setPreludeEndPositionIndicatorColor(int color) {
        preludeIndicatorColor = color;
    }

    /** Index of the line sung at the current progress, or of the next one; -1 without lyrics. */
    public int getCurrentLineIndex() {
        if (lyricData == null || lyricData.lines.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < lyricData.lines.size(); i++) {
            if (progress <= lyricData.lines.get(i).getEndTime()) {
                return i;
            }
        }
        return lyricData.lines.size() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without lyrics or a listener to tell, touches get the default View handling and no seek
        // happens.
        if (lyricData == null || dragListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Upward finger movement counts as forward; with the default 40 px text and 12 px
            // spacing one line is 52 px, so a 110 px upward drag rounds to 2 lines.
            int lines = Math.round((downY - event.getY()) / (textSize + lineSpacing));
            // The target is clamped to the first and last line, so an overlong drag lands on an
            // end line.
            int target = Math.max(0, Math.min(lyricData.lines.size() - 1, getCurrentLineIndex() + lines));
            // A drag shorter than half a line rounds to 0 and leaves both the position and the
            // listener untouched.
            if (lines != 0) {
                long position = lyricData.lines.get(target).getStartTime();
                setProgress(position);
                dragListener.onDragTo(position);
            }
            return true;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int current = getCurrentLineIndex();
        if (current < 0) {
            return;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        float centerX = getWidth() / 2f;
        // With the played line on top, the baseline sits one current text size below the top so
        // the line is not cut off.
        float currentY = playedLineOnTop ? currentLineTextSize : getHeight() / 2f;
        if (preludeIndicator && progress < lyricData.preludeEndPosition) {
            long left = lyricData.preludeEndPosition - progress;
            // One dot per started second left, capped at three: 2500 ms left gives 3, 1500 ms
            // gives 2, 400 ms gives 1.
            int dots = (int) Math.min(3, left / 1000 + 1);
            paint.setColor(preludeIndicatorColor);
            for (int i = 0; i < dots; i++) {
                // Dots sit four radii apart around the centre, at offsets -4r, 0 and +4r.
                canvas.drawCircle(centerX + (i - 1) * preludeIndicatorRadius * 4,
                        preludeIndicatorPaddingTop, preludeIndicatorRadius, paint);
            }
        }
        LyricsLineModel line = lyricData.lines.get(current);
        String text = textOf(line);
        paint.setTextSize(currentLineTextSize);
        paint.setColor(normalTextColor);
        canvas.drawText(text, centerX, currentY, paint);
        float sung = sungShare(line);
        if (sung > 0 && !paused) {
            float textWidth = paint.measureText(text);
            float left = centerX - textWidth / 2f;
            canvas.save();
            // The clip keeps only the left share of the text, so the second drawing paints just
            // that share in the played colour over the first.
            canvas.clipRect(left, currentY - currentLineTextSize, left + textWidth * sung, currentY + currentLineTextSize);
            paint.setColor(activeLinePlayedTextColor);
            canvas.drawText(text, centerX, currentY, paint);
            canvas.restore();
        }
        paint.setTextSize(textSize);
        paint.setColor(upcomingLineTextColor);
        float y = currentY;
        // Each following line is one text size plus spacing lower; the loop stops once a baseline
        // passes the bottom edge.
        for (int i = current + 1; i < lyricData.lines.size() && y < getHeight(); i++) {
            y += textSize + lineSpacing;
            canvas.drawText(textOf(lyricData.lines.get(i)), centerX, y, paint);
        }
        if (previousLines) {
            y = currentY;
            for (int i = current - 1; i >= 0 && y > 0; i--) {
                y -= textSize + lineSpacing;
                canvas.drawText(textOf(lyricData.lines.get(i)), centerX, y, paint);
            }
        }
    }

    private float sungShare(LyricsLineModel line) {
        long start = line.getStartTime();
        long end = line.getEndTime();
        // Zero before the line starts and for lines of no length, which also keeps the division
        // below off zero.
        if (progress <= start || end <= start) {
            return 0f;
        }
        // Share of elapsed time capped at 1: a line from 1000 to 3000 at progress 2500 gives 0.75.
        return Math.min(1f, (progress - start) / (float) (end - start));
    }

    private static String textOf(LyricsLineModel line) {
        StringBuilder sb = new StringBuilder();
        for (LyricsLineModel.Tone tone : line.tones) {
            if (tone.word != null) {
                sb.append(tone.word);
            }
        }
        return sb.toString();
    }
}
