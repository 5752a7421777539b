package com.brarofen.chatroom.views.room.musicroom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import io.agora.karaoke_view.v11.model.LyricsModel;

/**
 * The LRC lyric lines of the KTV room (type 1006): the line being sung in the middle, highlighted,
 * with the lines before and after it; updateTime moves it on as the song plays.
 */
public class LrcView extends View {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LyricsModel lrcData;
    private Long totalDuration;
    private long currentTime;
    /**
     * Told of each new time with the duration (LrcControlView's progress bar follows it).
     */
    interface OnTimeListener {
        void onTime(long time, Long totalDuration);
    }

    OnTimeListener onTimeListener;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        normalPaint.setTextSize(size);
        normalPaint.setColor(Color.parseColor("#B3FFFFFF"));
        normalPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(size * 1.2f);
        currentPaint.setColor(Color.parseColor("#FFD54F"));
        currentPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLrcData(LyricsModel data) {
        lrcData = data;
        currentTime = 0;
        invalidate();
    }

    /**
     * The song's length in milliseconds; null until the player or the singer's broadcast gives it.
     */
    public Long getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(long duration) {
        totalDuration = duration;
    }

    public void setTotalDuration(int duration) {
        setTotalDuration((long) duration);
    }

    public void updateTime(long time) {
        currentTime = time;
        invalidate();
        if (onTimeListener != null) {
            onTimeListener.onTime(time, totalDuration);
        }
    }

    /**
     * Clears the lyrics and the duration (nothing is sung).
     */
    public void reset() {
        lrcData = null;
        totalDuration = null;
        currentTime = 0;
        invalidate();
    }

    /**
     * The index of the line sung at the current time, -1 before the first line or without lyrics.
     */
    private int getCurrentLine() {
        int index = -1;
        if (lrcData != null) {
            for (int i = 0; i < lrcData.lines.size(); i++) {
                if (lrcData.lines.get(i).getStartTime() > currentTime) {
                    break;
                }
                index = i;
            }
        }
        return index;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lrcData == null || lrcData.lines.isEmpty()) {
            return;
        }
        int current = getCurrentLine();
        float centerX = getWidth() / 2f;
        float lineHeight = currentPaint.getTextSize() * 1.6f;
        float centerY = getHeight() / 2f;
        for (int offset = -2; offset <= 2; offset++) {
            int index = Math.max(current, 0) + offset;
            if (index < 0 || index >= lrcData.lines.size()) {
                continue;
            }
            Paint paint = index == current ? currentPaint : normalPaint;
            canvas.drawText(lrcData.lines.get(index).getText(), centerX, centerY + offset * lineHeight, paint);
        }
    }
}
