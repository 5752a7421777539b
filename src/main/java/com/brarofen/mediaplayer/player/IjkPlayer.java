/*
 * Wraps one IjkMediaPlayer created in initPlayer and forwards each AbstractPlayer call to it; its
 * five callbacks report to the listener that IjkVideoView sets, each only if one is set. Every
 * call other than initPlayer needs initPlayer first, because mMediaPlayer is only created there.
 */
package com.brarofen.mediaplayer.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.view.Surface;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The ijkplayer decoder: a subclass sets its own decoder options in setOptions (on mMediaPlayer).
 */
public class IjkPlayer extends AbstractPlayer {

    protected IjkMediaPlayer mMediaPlayer;
    protected final Context mAppContext;

    public IjkPlayer(Context context) {
        // Only the application context is kept, so the decoder holds no activity.
        mAppContext = context.getApplicationContext();
    }

    @Override
    public void initPlayer() {
        mMediaPlayer = new IjkMediaPlayer();
        // Options go in right after the decoder is made, before any source is set.
        setOptions();
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // Returning true marks the error handled, so the decoder does not follow it with a
            // completion.
            if (mPlayerEventListener != null) mPlayerEventListener.onError();
            return true;
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            if (mPlayerEventListener != null) mPlayerEventListener.onCompletion();
        });
        mMediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (mPlayerEventListener != null) mPlayerEventListener.onInfo(what, extra);
            return true;
        });
        mMediaPlayer.setOnPreparedListener(mp -> {
            if (mPlayerEventListener != null) mPlayerEventListener.onPrepared();
        });
        mMediaPlayer.setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) -> {
            // The sample aspect numbers are dropped; only the pixel size goes on.
            if (mPlayerEventListener != null) mPlayerEventListener.onVideoSizeChanged(width, height);
        });
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        mMediaPlayer.setDataSource(path, headers);
    }

    @Override
    public void setDataSource(AssetFileDescriptor fd) {
        mMediaPlayer.setDataSource(fd.getFileDescriptor());
    }

    @Override
    public void prepareAsync() {
        try {
            // Preparing in the wrong state throws IllegalStateException, which is reported as an
            // error instead of crashing.
            mMediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            if (mPlayerEventListener != null) mPlayerEventListener.onError();
        }
    }

    @Override
    public void start() {
        mMediaPlayer.start();
    }

    @Override
    public void pause() {
        mMediaPlayer.pause();
    }

    @Override
    public void stop() {
        mMediaPlayer.stop();
    }

    @Override
    public void reset() {
        mMediaPlayer.reset();
        // The options are set again after reset, so the reused decoder gets the same options as a
        // fresh one.
        setOptions();
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        mMediaPlayer.seekTo(time);
    }

    @Override
    public void release() {
        // A released IjkMediaPlayer can't be reused; a later initPlayer makes a new one.
        mMediaPlayer.release();
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mMediaPlayer.getDuration();
    }

    @Override
    public void setSurface(Surface surface) {
        mMediaPlayer.setSurface(surface);
    }

    @Override
    public void setVolume(float v1, float v2) {
        mMediaPlayer.setVolume(v1, v2);
    }

    @Override
    public void setLooping(boolean isLooping) {
        mMediaPlayer.setLooping(isLooping);
    }
}
