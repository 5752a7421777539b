package com.brarofen.twmusic;

import io.agora.mccex.model.LineScoreData;
import io.agora.mccex.model.RawScoreData;

/**
 * A lyric view driven by the YSD KTV player: it gets the playing position, the singer's pitch and
 * line scores, and the paths of the downloaded lyric and pitch files.
 */
public interface TwYsdIKrcView {
    void onUpdatePitch(Float pitch, Long progress);

    void onUpdateProgress(long progress, long position);

    void onPitch(long singerId, RawScoreData rawScoreData);

    void onLineScore(long singerId, LineScoreData data);

    void onDownloadLrcData(String lyricsPath, String pitchPath);
}
