/*
 * Defines the set of engine events a listener can receive from RTCTencentHelper, each with an
 * empty default body so a subclass overrides only the events it needs.
 */
package com.brarofen.tencent.android;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;

/**
 * Declared abstract with no abstract methods, so it cannot be created directly, but a subclass may
 * be empty.
 */
public abstract class TencentEventHandler {
    public void onUserOffline(String uid) { }

    public void onUserSubStreamAvailable(String uid, boolean isVideoen) { }

    public void onUserVideoAvailable(String uid, boolean isVideoen) { }

    public void onAudioMixingStateChanged(int state, int errorCode) { }

    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) { }

    public void onJoinRoomSuccess() { }

    public void onLeaveRoom(int errCode) { }

    /**
     * Receives both SDK error codes and negative room-entry results.
     */
    public void onError(int errCode) { }

    public void onStatistics(TRTCStatistics statistics) { }

    /**
     * Protected, unlike its neighbours, so outside this package only subclasses can call it.
     */
    protected void onFirstVideoFrame(String uid, int streamType, int width, int height) { }

    public void onSendFirstLocalVideoFrame(int streamType) { }

    public void onScreenCaptureStopped(final int reason) { }

    public void onScreenCaptureStarted() { }

    public void onUserVideoSizeChanged(String uid, int streamType, int newWidth, int newHeight) { }

    public void onCapturedAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame) {}
}
