/*
 * Combines the engine event callbacks with the music-content, scoring, media-player and extension
 * observer interfaces in one abstract base, so a single subclass can receive all of these events.
 */
package com.brarofen.agora.android;

import io.agora.mccex.IMusicContentCenterExEventHandler;
import io.agora.mccex.IMusicContentCenterExScoreEventHandler;
import io.agora.mediaplayer.IMediaPlayerObserver;
import io.agora.rtc2.IMediaExtensionObserver;
import io.agora.rtc2.IRtcEngineEventHandler;

public abstract class AgoraEventHandler extends IRtcEngineEventHandler implements
        IMusicContentCenterExEventHandler, IMusicContentCenterExScoreEventHandler,
        IMediaPlayerObserver, IMediaExtensionObserver {

    // No-op by default; subclasses handle volume updates as needed.
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume, int totalRemoteVolume) {

    }

}
