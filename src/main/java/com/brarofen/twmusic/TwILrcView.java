package com.brarofen.twmusic;

/**
 * The lyric view of an Agora KTV song (AgoraKtvApi.setLrcView): it is handed the song's lyric
 * address once loaded, then the sung position and the singer's pitch as they change.
 */
public interface TwILrcView {
    void onUpdatePitch(Float pitch);

    void onUpdateProgress(Long progress);

    void onDownloadLrcData(String url);
}
