/*
 * Stand-in for the Agora KTV lyrics view's LyricsModel (karaoke_view, JitPack only, not served
 * here): the parsed lines of a song's lyrics.
 */
package io.agora.karaoke_view.v11.model;

import java.util.ArrayList;
import java.util.List;

public class LyricsModel {
    public String title;
    public String artist;
    public List<LyricsLineModel> lines = new ArrayList<>();
    public long duration;
    public long startOfVerse;
}
