/*
 * Stand-in for the Agora KTV lyrics view's KaraokeView (karaoke_view, JitPack only, not served
 * here): shows the lyrics line at the current progress and scores each finished line from the
 * singer's pitch (share of the line's tones that were hit within PITCH_TOLERANCE), telling the
 * KaraokeEvent when a line is passed.
 */
package io.agora.karaoke_view.v11;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import io.agora.karaoke_view.v11.model.LyricsLineModel;
import io.agora.karaoke_view.v11.model.LyricsModel;

public class KaraokeView extends TextView {
    private static final float PITCH_TOLERANCE = 5f;

    public interface KaraokeEvent {
        void onLineFinished(KaraokeView view, LyricsLineModel line, int score, int cumulativeScore, int index, int lineCount);
    }

    private LyricsModel lyricsData;
    private KaraokeEvent karaokeEvent;
    private int currentLine = -1;
    private int hitTones;
    private boolean[] toneHit;
    private int cumulativeScore;
    private long progress;

    public KaraokeView(Context context) {
        this(context, null);
    }

    public KaraokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public LyricsModel getLyricsData() {
        return lyricsData;
    }

    public void setLyricsData(LyricsModel lyricsData) {
        reset();
        this.lyricsData = lyricsData;
    }

    public void setKaraokeEvent(KaraokeEvent karaokeEvent) {
        this.karaokeEvent = karaokeEvent;
    }

    public void setPitch(float pitch) {
        if (lyricsData == null || currentLine < 0 || currentLine >= lyricsData.lines.size() || toneHit == null) {
            return;
        }
        LyricsLineModel line = lyricsData.lines.get(currentLine);
        for (int i = 0; i < line.tones.size(); i++) {
            LyricsLineModel.Tone tone = line.tones.get(i);
            if (!toneHit[i] && progress >= tone.begin && progress <= tone.end && tone.pitch > 0
                    && Math.abs(pitch - tone.pitch) <= PITCH_TOLERANCE) {
                toneHit[i] = true;
                hitTones++;
            }
        }
    }

    public void setProgress(long progress) {
        this.progress = progress;
        if (lyricsData == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < lyricsData.lines.size(); i++) {
            if (progress >= lyricsData.lines.get(i).getStartTime()) {
                index = i;
            }
        }
        if (index != currentLine) {
            finishLine();
            currentLine = index;
            hitTones = 0;
            toneHit = index >= 0 ? new boolean[lyricsData.lines.get(index).tones.size()] : null;
            setText(index >= 0 ? lyricsData.lines.get(index).getText() : "");
        }
    }

    private void finishLine() {
        if (lyricsData == null || currentLine < 0 || currentLine >= lyricsData.lines.size()) {
            return;
        }
        LyricsLineModel line = lyricsData.lines.get(currentLine);
        int score = line.tones.isEmpty() ? 0 : hitTones * 100 / line.tones.size();
        cumulativeScore += score;
        if (karaokeEvent != null) {
            karaokeEvent.onLineFinished(this, line, score, cumulativeScore, currentLine, lyricsData.lines.size());
        }
    }

    public void reset() {
        lyricsData = null;
        currentLine = -1;
        hitTones = 0;
        toneHit = null;
        cumulativeScore = 0;
        progress = 0;
        setText("");
    }
}
