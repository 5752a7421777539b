package com.brarofen.mediaplayer.player;

import android.content.res.AssetFileDescriptor;
import android.view.Surface;

import java.util.Map;

/**
 * A decoder behind IjkVideoView (PlayerConfig.Builder.setCustomMediaPlayer picks one): the view
 * drives it through these calls and hears it through the PlayerEventListener it sets.
 */
public abstract class AbstractPlayer {

    /**
     * What a player tells its video view.
     */
    public interface PlayerEventListener {
        void onError();

        void onCompletion();

        void onInfo(int what, int extra);

        void onPrepared();

        void onVideoSizeChanged(int width, int height);
    }

    protected PlayerEventListener mPlayerEventListener;

    public void setPlayerEventListener(PlayerEventListener playerEventListener) {
        mPlayerEventListener = playerEventListener;
    }

    public abstract void initPlayer();

    public abstract void setDataSource(String path, Map<String, String> headers);

    public abstract void setDataSource(AssetFileDescriptor fd);

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract void reset();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float v1, float v2);

    public abstract void setLooping(boolean isLooping);

    /**
     * Decoder options, set after initPlayer; none by default.
     */
    public void setOptions() {
    }
}
