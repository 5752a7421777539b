package com.brarofen.tencent.api;

/**
 * Hears the download of a Tencent chorus song: its progress, then either the paths of its lyric
 * and pitch files or the reason it failed.
 */
public interface TencentChorusLoadStateListener {
    void onMusicLoadProgress(String songCode, float percent);

    void onMusicLoadSuccess(String songCode, String lyricPath, String pitchPath);

    void onMusicLoadFail(String songCode, String reason);
}
