/*
 * Stand-in for ByteDance AlphaPlayer's IMediaPlayer (ByteDance alpha-video player, not served
 * here): the decoder a player controller plays its video with.
 */
package com.ss.ugc.android.alpha_player.player;

import android.view.Surface;

public interface IMediaPlayer {

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(int what, int extra, String desc);
    }

    void initMediaPlayer();

    void setSurface(Surface surface);

    void setDataSource(String dataPath);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void setLooping(boolean looping);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    String getPlayerType();
}
