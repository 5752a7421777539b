/*
 * Stand-in for the Aliyun player SDK's IPlayer (Aliyun player, native, not served here): the player
 * calls and listeners the app uses.
 */
package com.aliyun.player;

import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;

/**
 * Declares only some of the real IPlayer's calls; the real interface also has seeking, looping and
 * more, which this one lacks.
 */
public interface IPlayer {

    enum ScaleMode {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL
    }

    enum AlphaRenderMode {
        RENDER_MODE_ALPHA_NONE, RENDER_MODE_ALPHA_AT_RIGHT, RENDER_MODE_ALPHA_AT_LEFT,
        RENDER_MODE_ALPHA_AT_TOP, RENDER_MODE_ALPHA_AT_BOTTOM
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    void setDataSource(com.aliyun.player.source.UrlSource source);

    void prepare();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void setSurface(Surface surface);

    void surfaceChanged();

    void setScaleMode(ScaleMode mode);

    void setAlphaRenderMode(AlphaRenderMode mode);

    void setMute(boolean mute);

    boolean isMute();

    PlayerConfig getConfig();

    void setConfig(PlayerConfig config);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);
}
