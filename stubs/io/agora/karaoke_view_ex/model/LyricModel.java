/*
 * Stand-in for the Agora KTV lyrics view (ex)'s LyricModel (karaoke_view_ex, JitPack only, not
 * served here): a song's parsed lyrics lines and timing.
 */
package io.agora.karaoke_view_ex.model;

import io.agora.karaoke_view_ex.internal.model.LyricsLineModel;

import java.util.ArrayList;
import java.util.List;

public class LyricModel {
    public String name;
    public String singer;
    public List<LyricsLineModel> lines = new ArrayList<>();
    public long duration;
    public long preludeEndPosition;
    public boolean hasPitch;
}
