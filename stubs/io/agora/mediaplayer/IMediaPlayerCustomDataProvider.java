/*
 * Stand-in for the Agora media player's IMediaPlayerCustomDataProvider (Agora RTC, native, not
 * served here): media data the app supplies itself.
 */
package io.agora.mediaplayer;

import java.nio.ByteBuffer;

public interface IMediaPlayerCustomDataProvider {
    int onReadData(ByteBuffer buffer, int bufferSize);

    long onSeek(long offset, int whence);
}
