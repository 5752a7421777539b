package com.brarofen.mediaplayer.player;

/**
 * The one video view playing now among those whose config asks to be managed (a new one stops the
 * one before), so a screen can stop or release it without holding it.
 */
public class VideoViewManager {

    private static VideoViewManager sInstance;

    private IjkVideoView mPlayer;

    private VideoViewManager() {
    }

    public static synchronized VideoViewManager instance() {
        if (sInstance == null) {
            sInstance = new VideoViewManager();
        }
        return sInstance;
    }

    public void setCurrentVideoPlayer(IjkVideoView player) {
        if (mPlayer != null && mPlayer != player) {
            mPlayer.stopPlayback();
        }
        mPlayer = player;
    }

    public IjkVideoView getCurrentVideoPlayer() {
        return mPlayer;
    }

    public void stopPlayback() {
        if (mPlayer != null) {
            mPlayer.stopPlayback();
        }
    }

    public void releaseVideoPlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
