/*
 * Draws the reference pitch of each tone that has pitch data as a horizontal bar, its x taken from
 * the tone's time relative to progress and its y from its pitch, and the singer's pitch at a fixed
 * x a third of the way across. A bar lights in the highlight colour while progress is inside its
 * tone and the local pitch is within 5 of its reference.
 */
package com.brarofen.chatroom.ktvmusic.krcview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import io.agora.karaoke_view_ex.internal.model.LyricsLineModel;
import io.agora.karaoke_view_ex.model.LyricModel;

/**
 * The pitch lane of the KTV rooms: the song's reference pitch as bars scrolling right to left
 * through WINDOW_MS around the progress, and the singer's pitch as the local indicator (a bitmap
 * when given, else a dot) at the lane's progress line.
 */
public class TwKrcScoringView extends View {

    private static final long WINDOW_MS = 4000;
    /**
     * Pitches map linearly onto the height, 0 at the bottom and 100 or more at the top.
     */
    private static final float MAX_PITCH = 100f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LyricModel lyricData;
    private long progress;
    private float localPitch;
    private Bitmap localPitchIndicator;
    private int barColor = Color.parseColor("#66FFFFFF");
    private int hitColor = Color.parseColor("#FFF27C");

    public TwKrcScoringView(Context context) {
        this(context, null);
    }

    public TwKrcScoringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwKrcScoringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLyricData(LyricModel lyricData) {
        this.lyricData = lyricData;
        // New lyric data also clears the position and the local pitch.
        progress = 0;
        localPitch = 0;
        postInvalidate();
    }

    public void setProgress(long progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setLocalPitch(float pitch) {
        localPitch = pitch;
        postInvalidate();
    }

    public float getLocalPitch() {
        return localPitch;
    }

    public void setLocalPitchIndicator(Bitmap bitmap) {
        localPitchIndicator = bitmap;
        postInvalidate();
    }

    public void setRefPitchStickDefaultColor(int color) {
        // The colour setters post no redraw; a new colour shows at the next draw.
        barColor = color;
    }

    public void setRefPitchStickHighlightedColor(int color) {
        hitColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // The progress line sits at a third of the width, so a third of the window shows past
        // tones and two thirds the coming ones.
        float lineX = width / 3f;
        // For an 800 px view this is 5 ms per pixel, so a tone starting 1000 ms ahead begins at
        // 266.7 + 200 = 466.7 px.
        float msPerPx = WINDOW_MS / Math.max(1f, width);
        if (lyricData != null) {
            for (LyricsLineModel line : lyricData.lines) {
                for (LyricsLineModel.Tone tone : line.tones) {
                    if (tone.pitch <= 0) {
                        continue;
                    }
                    float left = lineX + (tone.begin - progress) / msPerPx;
                    float right = lineX + (tone.end - progress) / msPerPx;
                    // Bars wholly outside the view are skipped, yet every tone of every line is
                    // still checked on each draw.
                    if (right < 0 || left > width) {
                        continue;
                    }
                    float y = yOf(tone.pitch, height);
                    boolean singing = progress >= tone.begin && progress <= tone.end;
                    // Uses the same tolerance of 5 as TwKrcKaraokeView's scoring.
                    paint.setColor(singing && Math.abs(tone.pitch - localPitch) <= 5f ? hitColor : barColor);
                    canvas.drawRect(left, y - 4, right, y + 4, paint);
                }
            }
        }
        float y = yOf(localPitch, height);
        if (localPitchIndicator != null) {
            canvas.drawBitmap(localPitchIndicator, lineX - localPitchIndicator.getWidth() / 2f,
                    y - localPitchIndicator.getHeight() / 2f, null);
        } else {
            paint.setColor(hitColor);
            canvas.drawCircle(lineX, y, 8f, paint);
        }
    }

    private static float yOf(float pitch, float height) {
        // Clamped to 0..1: pitch 50 in a 200 px view gives y 100, and a pitch of 0 sits on the
        // bottom edge.
        float share = Math.max(0f, Math.min(1f, pitch / MAX_PITCH));
        return height - share * height;
    }
}
