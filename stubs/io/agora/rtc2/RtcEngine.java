/*
 * Stand-in for the Agora RTC SDK's RtcEngine (Agora RTC, native, not served here): create() gives a
 * local engine without audio or video devices (see internal.RtcEngineImpl).
 */
package io.agora.rtc2;

import android.content.Context;

import io.agora.mediaplayer.IMediaPlayer;
import io.agora.rtc2.internal.RtcEngineImpl;
import io.agora.rtc2.video.BeautyOptions;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

public abstract class RtcEngine {

    private static RtcEngineImpl instance;

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null || config.mAppId == null || config.mAppId.isEmpty()) {
            throw new IllegalArgumentException("RtcEngine.create: context and app id are needed");
        }
        if (instance == null) {
            instance = new RtcEngineImpl(config);
        }
        return instance;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        RtcEngineConfig config = new RtcEngineConfig();
        config.mContext = context;
        config.mAppId = appId;
        config.mEventHandler = handler;
        return create(config);
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.doDestroy();
            instance = null;
        }
    }

    /**
     * This returns a fixed string, while the real SDK reports the version of the native library it
     * has loaded.
     */
    public static String getSdkVersion() {
        return "4.5.0";
    }

    public abstract boolean addHandler(IRtcEngineEventHandler handler);

    public abstract boolean removeHandler(IRtcEngineEventHandler handler);

    public abstract int setChannelProfile(int profile);

    public abstract int setClientRole(int role);

    public abstract int setClientRole(int role, ClientRoleOptions options);

    public abstract int setAudioProfile(int profile, int scenario);

    public abstract int setAudioProfile(int profile);

    public abstract int setAudioScenario(int scenario);

    public abstract int setParameters(String parameters);

    public abstract int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options);

    public abstract int joinChannel(String token, String channelId, String optionalInfo, int uid);

    public abstract int updateChannelMediaOptions(ChannelMediaOptions options);

    public abstract int leaveChannel();

    public abstract int renewToken(String token);

    public abstract int enableAudio();

    public abstract int disableAudio();

    public abstract int enableLocalAudio(boolean enabled);

    public abstract int enableVideo();

    public abstract int disableVideo();

    public abstract int enableLocalVideo(boolean enabled);

    public abstract int muteLocalAudioStream(boolean muted);

    public abstract int muteLocalVideoStream(boolean muted);

    public abstract int muteRemoteAudioStream(int uid, boolean muted);

    public abstract int muteRemoteVideoStream(int uid, boolean muted);

    public abstract int muteAllRemoteAudioStreams(boolean muted);

    public abstract int adjustRecordingSignalVolume(int volume);

    public abstract int adjustPlaybackSignalVolume(int volume);

    public abstract int adjustUserPlaybackSignalVolume(int uid, int volume);

    public abstract int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad);

    public abstract int setAudioEffectPreset(int preset);

    public abstract int enableInEarMonitoring(boolean enabled, int includeAudioFilters);

    public abstract int setInEarMonitoringVolume(int volume);

    public abstract int startAudioMixing(String filePath, boolean loopback, int cycle, int startPos);

    public abstract int stopAudioMixing();

    public abstract int pauseAudioMixing();

    public abstract int resumeAudioMixing();

    public abstract int adjustAudioMixingVolume(int volume);

    public abstract int adjustAudioMixingPlayoutVolume(int volume);

    public abstract int getAudioMixingCurrentPosition();

    public abstract int getAudioMixingDuration();

    public abstract int setAudioMixingPosition(int pos);

    public abstract int registerAudioFrameObserver(IAudioFrameObserver observer);

    public abstract int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall);

    public abstract int setPlaybackAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall);

    public abstract int setMixedAudioFrameParameters(int sampleRate, int channel, int samplesPerCall);

    public abstract int setupLocalVideo(VideoCanvas local);

    public abstract int setupRemoteVideo(VideoCanvas remote);

    public abstract int setVideoEncoderConfiguration(VideoEncoderConfiguration config);

    public abstract int setBeautyEffectOptions(boolean enabled, BeautyOptions options);

    public abstract int setLocalRenderMode(int renderMode);

    public abstract int setRemoteRenderMode(int uid, int renderMode);

    public abstract int setRemoteVideoStreamType(int uid, int streamType);

    public abstract int enableDualStreamMode(boolean enabled);

    public abstract int startScreenCapture(ScreenCaptureParameters parameters);

    public abstract int updateScreenCaptureParameters(ScreenCaptureParameters parameters);

    public abstract int stopScreenCapture();

    public abstract IMediaPlayer createMediaPlayer();

    public abstract int setDefaultMuteAllRemoteAudioStreams(boolean muted);

    public abstract int setAudioMixingDualMonoMode(int mode);

    public abstract int setLocalRenderMode(int renderMode, int mirrorMode);

    public abstract int setRemoteRenderMode(int uid, int renderMode, int mirrorMode);

    public abstract int queryDeviceScore();

    public abstract int getEffectDuration(String filePath);

    public abstract int startOrUpdateChannelMediaRelay(ChannelMediaRelayConfiguration configuration);

    public abstract int stopChannelMediaRelay();
}
