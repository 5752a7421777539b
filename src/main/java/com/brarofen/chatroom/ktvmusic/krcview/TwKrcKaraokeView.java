/*
 * Parses a song's lyric and pitch files into a LyricModel, then acts as the clock between player
 * and views. Each setProgress forwards the position to both views, finds the line containing it
 * and, when that line changes, scores the line just left and opens a fresh hit array for the new
 * one. setPitch marks tones of the current line that the singer matches within PITCH_TOLERANCE
 * while they are sung, and a line's score is the percentage of its tones marked. Lyric data must
 * be set before progress arrives, since progress without it only moves the views.
 */
package com.brarofen.chatroom.ktvmusic.krcview;

import android.text.TextUtils;

import io.agora.karaoke_view.v11.utils.LyricsParser;
import io.agora.karaoke_view_ex.internal.model.LyricsLineModel;
import io.agora.karaoke_view_ex.model.LyricModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Drives a KRC lyrics view and its scoring view from one song's LyricModel: the player's progress
 * moves the lines and the pitch bars, the singer's pitch is scored per line (share of the line's
 * tones sung within PITCH_TOLERANCE of the reference), and the holder's TwKrcKaraokeEvent hears
 * each finished line and the reference pitch.
 */
public class TwKrcKaraokeView {

    /**
     * Measured in the pitch values' own units: a reference of 60 accepts sung pitches from 55 to
     * 65.
     */
    private static final float PITCH_TOLERANCE = 5f;
    /**
     * Matches a KRC row such as [1000,2000]<0,500,0>Hel<500,1500,0>lo: line start, line duration,
     * then the word part.
     */
    private static final Pattern KRC_LINE = Pattern.compile("^\\[(\\d+),(\\d+)](.*)$");
    /**
     * Word offset and duration are relative to the line start; the third number is matched but not
     * used.
     */
    private static final Pattern KRC_WORD = Pattern.compile("<(\\d+),(\\d+),\\d+>([^<]*)");
    private static final Pattern TAG = Pattern.compile("^\\[(ti|ar):(.*)]$");

    private KrcLyricsView lyricsView;
    private TwKrcScoringView scoringView;
    private LyricModel lyricData;
    private TwKrcKaraokeEvent karaokeEvent;
    private long progress;
    /**
     * -1 while progress lies in no line: before the first, between lines or after the last.
     */
    private int currentLine = -1;
    /**
     * One flag per tone of currentLine, in the same order; null whenever currentLine is -1.
     */
    private boolean[] toneHit;
    private int cumulativeScore;

    public TwKrcKaraokeView(KrcLyricsView lyricsView, TwKrcScoringView scoringView) {
        attachUi(lyricsView, scoringView);
    }

    /**
     * Reads a KRC file ([start,duration] lines of &lt;offset,duration,0&gt;word) or, when it holds
     * no such line, an LRC file; a pitch file ({"pitchDatas":[{startTime,duration,pitch}]}) gives
     * each tone its reference pitch. Null when the lyrics can't be read.
     */
    public static LyricModel parseLyricData(File lyricFile, File pitchFile) {
        if (lyricFile == null || !lyricFile.isFile()) {
            return null;
        }
        List<String> rows;
        try {
            rows = Files.readAllLines(lyricFile.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
        LyricModel model = new LyricModel();
        for (String raw : rows) {
            String row = raw.trim();
            Matcher tag = TAG.matcher(row);
            if (tag.matches()) {
                if ("ti".equals(tag.group(1))) {
                    model.name = tag.group(2).trim();
                } else {
                    model.singer = tag.group(2).trim();
                }
                continue;
            }
            Matcher line = KRC_LINE.matcher(row);
            if (!line.matches()) {
                continue;
            }
            long start = Long.parseLong(line.group(1));
            long duration = Long.parseLong(line.group(2));
            LyricsLineModel lineModel = new LyricsLineModel();
            Matcher word = KRC_WORD.matcher(line.group(3));
            while (word.find()) {
                LyricsLineModel.Tone tone = new LyricsLineModel.Tone();
                // The example row gives tones 1000–1500 "Hel" and 1500–3000 "lo"; the line's own
                // duration is unused when word tags exist.
                tone.begin = start + Long.parseLong(word.group(1));
                tone.end = tone.begin + Long.parseLong(word.group(2));
                tone.word = word.group(3);
                lineModel.tones.add(tone);
            }
            if (lineModel.tones.isEmpty()) {
                // A row without word tags becomes one tone spanning the whole line, holding the
                // raw text.
                LyricsLineModel.Tone tone = new LyricsLineModel.Tone();
                tone.begin = start;
                tone.end = start + duration;
                tone.word = line.group(3);
                lineModel.tones.add(tone);
            }
            model.lines.add(lineModel);
        }
        if (model.lines.isEmpty()) {
            // The LRC parser runs only when no row matched the KRC pattern, and its title and
            // artist are taken only when no ti tag was found.
            io.agora.karaoke_view.v11.model.LyricsModel lrc = LyricsParser.parse(lyricFile);
            if (lrc == null) {
                return null;
            }
            for (io.agora.karaoke_view.v11.model.LyricsLineModel lrcLine : lrc.lines) {
                LyricsLineModel lineModel = new LyricsLineModel();
                for (io.agora.karaoke_view.v11.model.LyricsLineModel.Tone lrcTone : lrcLine.tones) {
                    LyricsLineModel.Tone tone = new LyricsLineModel.Tone();
                    tone.begin = lrcTone.begin;
                    tone.end = lrcTone.end;
                    tone.word = lrcTone.word;
                    lineModel.tones.add(tone);
                }
                model.lines.add(lineModel);
            }
            if (TextUtils.isEmpty(model.name)) {
                model.name = lrc.title;
                model.singer = lrc.artist;
            }
        }
        if (model.lines.isEmpty()) {
            return null;
        }
        model.preludeEndPosition = model.lines.get(0).getStartTime();
        model.duration = model.lines.get(model.lines.size() - 1).getEndTime();
        // hasPitch is false when the pitch file is missing, unreadable or gives no tone a positive
        // pitch.
        model.hasPitch = readPitch(model, pitchFile);
        return model;
    }

    private static boolean readPitch(LyricModel model, File pitchFile) {
        if (pitchFile == null || !pitchFile.isFile()) {
            return false;
        }
        try {
            String text = new String(Files.readAllBytes(pitchFile.toPath()), StandardCharsets.UTF_8);
            JSONArray pitches = new JSONObject(text).getJSONArray("pitchDatas");
            boolean any = false;
            for (int i = 0; i < pitches.length(); i++) {
                JSONObject item = pitches.getJSONObject(i);
                long begin = item.optLong("startTime");
                long end = begin + item.optLong("duration");
                int pitch = (int) item.optDouble("pitch", 0);
                for (LyricsLineModel line : model.lines) {
                    for (LyricsLineModel.Tone tone : line.tones) {
                        // A tone takes the pitch of every entry it overlaps, so among overlapping
                        // entries the last in the array wins; touching edges are not an overlap.
                        if (tone.begin < end && tone.end > begin && pitch > 0) {
                            tone.pitch = pitch;
                            any = true;
                        }
                    }
                }
            }
            return any;
        } catch (Exception e) {
            return false;
        }
    }

    public void attachUi(KrcLyricsView lyricsView, TwKrcScoringView scoringView) {
        this.lyricsView = lyricsView;
        this.scoringView = scoringView;
        if (lyricsView != null) {
            lyricsView.setLyricData(lyricData);
            // A drag goes through setProgress here, so the line left behind is scored before the
            // holder hears of the drag.
            lyricsView.setDragListener(position -> {
                setProgress(position);
                if (karaokeEvent != null) {
                    karaokeEvent.onDragTo(this, position);
                }
            });
        }
        if (scoringView != null) {
            scoringView.setLyricData(lyricData);
        }
    }

    public void setKaraokeEvent(TwKrcKaraokeEvent karaokeEvent) {
        this.karaokeEvent = karaokeEvent;
    }

    /** usingInternalScoring: false when the line scores come from the music centre instead. */
    public void setLyricData(LyricModel lyricData, boolean usingInternalScoring) {
        // Resetting first keeps the previous song's scores and line state out of the new one, and
        // its unfinished line is never reported.
        reset();
        this.lyricData = lyricData;
        if (lyricsView != null) {
            lyricsView.setLyricData(lyricData);
        }
        if (scoringView != null) {
            scoringView.setLyricData(lyricData);
        }
    }

    public LyricModel getLyricData() {
        return lyricData;
    }

    public long getProgress() {
        return progress;
    }

    public int getCumulativeScore() {
        return cumulativeScore;
    }

    public void setProgress(int progress) {
        setProgress((long) progress);
    }

    public void setProgress(long progress) {
        this.progress = progress;
        if (lyricsView != null) {
            lyricsView.setProgress(progress);
        }
        if (scoringView != null) {
            scoringView.setProgress(progress);
        }
        if (lyricData == null) {
            return;
        }
        // Comparing with currentLine makes a line change fire once: the old line is scored, then
        // an all-false hit array sized to the new line's tones is opened; a seek within the same
        // line keeps its flags.
        int line = lineAt(progress);
        if (line != currentLine) {
            finishLine(currentLine);
            currentLine = line;
            toneHit = line >= 0 ? new boolean[lyricData.lines.get(line).tones.size()] : null;
        }
        if (karaokeEvent != null && line >= 0) {
            LyricsLineModel.Tone tone = toneAt(lyricData.lines.get(line), progress);
            // Between words the reported pitch is 0 with textType 1; a covering tone without pitch
            // data reports 0 with textType 0.
            karaokeEvent.onRefPitchUpdate(tone == null ? 0f : tone.pitch, tone == null ? 1 : 0);
        }
    }

    /** The singer's pitch at progress (ms): marks the tone sung there as hit when close enough. */
    public void setPitch(float pitch, int progress) {
        if (scoringView != null) {
            scoringView.setLocalPitch(pitch);
        }
        // A pitch at or below 0 counts as silence: the scoring view still shows it, but no tone is
        // marked.
        if (lyricData == null || currentLine < 0 || toneHit == null || pitch <= 0) {
            return;
        }
        List<LyricsLineModel.Tone> tones = lyricData.lines.get(currentLine).tones;
        for (int i = 0; i < tones.size() && i < toneHit.length; i++) {
            LyricsLineModel.Tone tone = tones.get(i);
            // Marks stick once set: with a reference of 60, a pitch of 64 inside the tone's time
            // marks it hit, 66 does not.
            if (progress >= tone.begin && progress <= tone.end && tone.pitch > 0
                    && Math.abs(tone.pitch - pitch) <= PITCH_TOLERANCE) {
                toneHit[i] = true;
            }
        }
    }

    public void reset() {
        lyricData = null;
        progress = 0;
        currentLine = -1;
        toneHit = null;
        cumulativeScore = 0;
        if (lyricsView != null) {
            // The scoring view is emptied with null, which also zeroes its progress and local
            // pitch.
            lyricsView.reset();
        }
        if (scoringView != null) {
            scoringView.setLyricData(null);
        }
    }

    private void finishLine(int index) {
        if (index < 0 || lyricData == null || index >= lyricData.lines.size() || toneHit == null) {
            return;
        }
        int hit = 0;
        for (boolean b : toneHit) {
            if (b) {
                hit++;
            }
        }
        // Integer percentage rounded down: 2 of 3 tones gives 66, and a line without tones gives
        // 0.
        int score = toneHit.length == 0 ? 0 : hit * 100 / toneHit.length;
        cumulativeScore += score;
        if (karaokeEvent != null) {
            karaokeEvent.onLineFinished(this, lyricData.lines.get(index), score, cumulativeScore, index, lyricData.lines.size());
        }
    }

    private int lineAt(long position) {
        for (int i = 0; i < lyricData.lines.size(); i++) {
            LyricsLineModel line = lyricData.lines.get(i);
            // Both ends are inclusive and the first match wins, so at a time shared by two lines
            // the earlier one is current.
            if (position >= line.getStartTime() && position <= line.getEndTime()) {
                return i;
            }
        }
        return -1;
    }

    private static LyricsLineModel.Tone toneAt(LyricsLineModel line, long position) {
        for (LyricsLineModel.Tone tone : line.tones) {
            if (position >= tone.begin && position <= tone.end) {
                return tone;
            }
        }
        return null;
    }
}
