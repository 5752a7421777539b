/*
 * Stand-in for the Agora media player's IMediaPlayerVideoFrameObserver (Agora RTC, native, not
 * served here).
 */
package io.agora.mediaplayer;

public interface IMediaPlayerVideoFrameObserver {
    void onFrame(IMediaPlayer mediaPlayer, int width, int height, long renderTimeMs);
}
