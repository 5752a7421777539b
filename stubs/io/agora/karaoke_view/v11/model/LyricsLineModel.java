/*
 * Stand-in for the Agora KTV lyrics view's LyricsLineModel (karaoke_view, JitPack only, not served
 * here): one lyrics line and its words with their times in milliseconds.
 */
package io.agora.karaoke_view.v11.model;

import java.util.ArrayList;
import java.util.List;

public class LyricsLineModel {

    public static class Tone {
        public long begin;
        public long end;
        public String word;
        public int pitch;
    }

    public List<Tone> tones = new ArrayList<>();

    public long getStartTime() {
        return tones.isEmpty() ? 0 : tones.get(0).begin;
    }

    public long getEndTime() {
        return tones.isEmpty() ? 0 : tones.get(tones.size() - 1).end;
    }

    public String getText() {
        StringBuilder sb = new StringBuilder();
        for (Tone tone : tones) {
            if (tone.word != null) {
                sb.append(tone.word);
            }
        }
        return sb.toString();
    }
}
