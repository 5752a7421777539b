/*
 * Adapts IjkMediaPlayer to the alpha player's IMediaPlayer by forwarding each call to one wrapped
 * IJK instance. Every forwarding method goes through player(), which creates the instance on first
 * use, so a call after release() starts a fresh player instead of failing on null. Listener
 * setters wrap the alpha player's callbacks in IJK lambdas that drop the IJK player argument.
 */
package com.brarofen.chatroom.utils.alphavideo;

import android.content.Context;
import android.view.Surface;

import com.ss.ugc.android.alpha_player.player.IMediaPlayer;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The alpha (transparent) gift video's player on IJK: the alpha player's controller drives it
 * through IMediaPlayer and draws the frames from the surface it hands in.
 */
public class IjkPlayerImpl implements IMediaPlayer {

    private final Context context;
    private IjkMediaPlayer player;

    public IjkPlayerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void initMediaPlayer() {
        player = new IjkMediaPlayer();
    }

    /**
     * A call made before initMediaPlayer or after release builds a new IjkMediaPlayer; that
     * instance has no surface, source or listeners yet, so they must be set again.
     */
    private IjkMediaPlayer player() {
        if (player == null) {
            initMediaPlayer();
        }
        return player;
    }

    @Override
    public void setSurface(Surface surface) {
        player().setSurface(surface);
    }

    @Override
    public void setDataSource(String dataPath) {
        player().setDataSource(dataPath);
    }

    @Override
    public void prepareAsync() {
        player().prepareAsync();
    }

    @Override
    public void start() {
        player().start();
    }

    @Override
    public void pause() {
        player().pause();
    }

    @Override
    public void stop() {
        player().stop();
    }

    @Override
    public void reset() {
        player().reset();
    }

    @Override
    public void release() {
        // Checking the field instead of calling player() keeps release from creating a player only
        // to release it; nulling it lets the next call build a new one.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void setLooping(boolean looping) {
        player().setLooping(looping);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        player().setOnPreparedListener(mp -> listener.onPrepared());
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        player().setOnCompletionListener(mp -> listener.onCompletion());
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        // Returning true marks the error as handled for IJK; the message joins both codes, e.g.
        // what 1 and extra -1004 give "ijk error 1/-1004".
        player().setOnErrorListener((mp, what, extra) -> {
            listener.onError(what, extra, "ijk error " + what + "/" + extra);
            return true;
        });
    }

    @Override
    public String getPlayerType() {
        return "IjkPlayerImpl";
    }
}
