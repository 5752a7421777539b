package com.brarofen.chatroom.ktvmusic.krcview;

import io.agora.karaoke_view_ex.internal.model.LyricsLineModel;

/** What a TwKrcKaraokeView tells its holder: a drag of the lyrics, a finished line, a reference pitch. */
public interface TwKrcKaraokeEvent {

    void onDragTo(TwKrcKaraokeView view, long position);

    void onLineFinished(TwKrcKaraokeView view, LyricsLineModel line, int score, int cumulativeScore, int lineIndex, int totalLine);

    /** The song's reference pitch at the current progress; textType 0 while a word is sung. */
    void onRefPitchUpdate(float pitch, int textType);
}
