package com.brarofen.mediaplayer.listener;

/**
 * Playback events of a video view.
 */
public interface VideoListener {
    void onVideoStarted();

    void onVideoPaused();

    void onComplete();

    void onPrepared();

    void onError();

    void onInfo(int what, int extra);
}
