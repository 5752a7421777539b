/*
 * Stand-in for the Agora media player's IMediaPlayerAudioFrameObserver (Agora RTC, native, not
 * served here).
 */
package io.agora.mediaplayer;

import java.nio.ByteBuffer;

public interface IMediaPlayerAudioFrameObserver {
    void onFrame(IMediaPlayer mediaPlayer, ByteBuffer buffer, int samplesPerChannel, int bytesPerSample,
                 int channels, int sampleRate, long renderTimeMs);
}
