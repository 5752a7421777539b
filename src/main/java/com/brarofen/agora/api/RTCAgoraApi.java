package com.brarofen.agora.api;

import android.content.Context;

import com.brarofen.agora.R;
import com.brarofen.agora.utils.AgoraLogUtils;

import io.agora.mccex.IMusicContentCenterExEventHandler;
import io.agora.mccex.IMusicContentCenterExScoreEventHandler;
import io.agora.mediaplayer.IMediaPlayerObserver;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.IMediaExtensionObserver;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.ScreenCaptureParameters;
import io.agora.rtc2.video.BeautyOptions;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

/**
 * The room's Agora RTC engine: created once by RTCAgoraHelper.initRTCEngine with the helper as
 * its event handler, it joins and leaves the voice channel, switches between speaking and
 * listening, mutes, mixes background music and runs the video calls. Each call is logged through
 * AgoraLogUtils under ANDROID_RTC_AGORA_API and answers -1 while no engine exists.
 */
public class RTCAgoraApi {
    public static final String ANDROID_RTC_AGORA_API = "android_sdk_rtc_agora_api";

    /**
     * Whether the local microphone is live: joined as a speaker and not muted.
     */
    public static boolean hasOpenLicaoAudio = false;

    private static volatile RTCAgoraApi instance;
    private static RtcEngine mRtcEngine;
    private static IRtcEngineEventHandler mEventHandler;

    public static RTCAgoraApi getInstance() {
        if (instance == null) {
            synchronized (RTCAgoraApi.class) {
                if (instance == null) {
                    instance = new RTCAgoraApi();
                }
            }
        }
        return instance;
    }

    public static RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    private static void log(String msg) {
        AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, msg);
    }

    /**
     * Creates the engine with the test environment's app id when isTestEnvironment, else the
     * release one; the engine's events go to eventHandler and extension events to
     * extensionObserver. The music center and song player handlers go to the song player, which
     * this class does not start yet.
     */
    public void create(Context context, boolean isTestEnvironment, IRtcEngineEventHandler eventHandler,
                       IMusicContentCenterExEventHandler mccExEventHandler,
                       IMusicContentCenterExScoreEventHandler mccExScoreEventHandler,
                       IMediaPlayerObserver mediaPlayerObserver,
                       IMediaExtensionObserver extensionObserver) throws Exception {
        log("create(" + isTestEnvironment + ")");
        RtcEngineConfig config = new RtcEngineConfig();
        config.mContext = context.getApplicationContext();
        config.mAppId = context.getString(isTestEnvironment ? R.string.android_agora_app_id_test : R.string.android_agora_app_id);
        config.mEventHandler = eventHandler;
        config.mExtensionObserver = extensionObserver;
        mRtcEngine = RtcEngine.create(config);
        mEventHandler = eventHandler;
    }

    public int setChannelProfile(int profile) {
        log("setChannelProfile(" + profile + ")");
        return mRtcEngine == null ? -1 : mRtcEngine.setChannelProfile(profile);
    }

    /**
     * 1 speaks (broadcaster), 2 listens (audience).
     */
    public int setClientRole(int role) {
        log("setClientRole(" + role + ")");
        if (mRtcEngine == null) return -1;
        int result = mRtcEngine.setClientRole(role);
        if (role != 1) {
            hasOpenLicaoAudio = false;
        }
        return result;
    }

    public int setAudioProfile(int profile, int scenario) {
        log("setAudioProfile(" + profile + "," + scenario + ")");
        return mRtcEngine == null ? -1 : mRtcEngine.setAudioProfile(profile, scenario);
    }

    public static int setAudioScenario(int scenario) {
        log("setAudioScenario(" + scenario + ")");
        return mRtcEngine == null ? -1 : mRtcEngine.setAudioScenario(scenario);
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return mRtcEngine == null ? -1 : mRtcEngine.enableAudioVolumeIndication(interval, smooth, reportVad);
    }

    public static int setParameters(String parameters) {
        log("setParameters(" + parameters + ")");
        return mRtcEngine == null ? -1 : mRtcEngine.setParameters(parameters);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid, ChannelMediaOptions options) {
        log("joinChannel(" + channelName + "," + uid + ")");
        if (mRtcEngine == null) return -1;
        int result = mRtcEngine.joinChannel(token, channelName, uid, options);
        if (result == 0 && options != null && Boolean.TRUE.equals(options.publishMicrophoneTrack)) {
            hasOpenLicaoAudio = true;
        }
        return result;
    }

    public static int updateChannelMediaOptions(ChannelMediaOptions options) {
        log("updateChannelMediaOptions()");
        if (mRtcEngine == null) return -1;
        int result = mRtcEngine.updateChannelMediaOptions(options);
        if (result == 0 && options != null && options.publishMicrophoneTrack != null) {
            hasOpenLicaoAudio = options.publishMicrophoneTrack;
        }
        return result;
    }

    public int leaveChannel() {
        log("leaveChannel()");
        hasOpenLicaoAudio = false;
        return mRtcEngine == null ? -1 : mRtcEngine.leaveChannel();
    }

    public int enableAudio() {
        return mRtcEngine == null ? -1 : mRtcEngine.enableAudio();
    }

    public static int enableLocalAudio(boolean enabled) {
        log("enableLocalAudio(" + enabled + ")");
        return mRtcEngine == null ? -1 : mRtcEngine.enableLocalAudio(enabled);
    }

    public int muteLocalAudioStream(boolean muted) {
        log("muteLocalAudioStream(" + muted + ")");
        if (mRtcEngine == null) return -1;
        hasOpenLicaoAudio = !muted;
        return mRtcEngine.muteLocalAudioStream(muted);
    }

    public static int muteRemoteAudioStream(int uid, boolean muted) {
        return mRtcEngine == null ? -1 : mRtcEngine.muteRemoteAudioStream(uid, muted);
    }

    public static int muteRemoteVideoStream(int uid, boolean muted) {
        return mRtcEngine == null ? -1 : mRtcEngine.muteRemoteVideoStream(uid, muted);
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return mRtcEngine == null ? -1 : mRtcEngine.muteAllRemoteAudioStreams(muted);
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return mRtcEngine == null ? -1 : mRtcEngine.adjustPlaybackSignalVolume(volume);
    }

    public static int setAudioEffectPreset(int preset) {
        log("setAudioEffectPreset(" + preset + ")");
        return mRtcEngine == null ? -1 : mRtcEngine.setAudioEffectPreset(preset);
    }

    public int startAudioMixing(String filePath, boolean loopback, int cycle, int startPos) {
        log("startAudioMixing(" + filePath + "," + startPos + ")");
        return mRtcEngine == null ? -1 : mRtcEngine.startAudioMixing(filePath, loopback, cycle, startPos);
    }

    public int stopAudioMixing() {
        return mRtcEngine == null ? -1 : mRtcEngine.stopAudioMixing();
    }

    public int pauseAudioMixing() {
        return mRtcEngine == null ? -1 : mRtcEngine.pauseAudioMixing();
    }

    public int resumeAudioMixing() {
        return mRtcEngine == null ? -1 : mRtcEngine.resumeAudioMixing();
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        return mRtcEngine == null ? -1 : mRtcEngine.adjustAudioMixingPlayoutVolume(volume);
    }

    public int getAudioMixingCurrentPosition() {
        return mRtcEngine == null ? -1 : mRtcEngine.getAudioMixingCurrentPosition();
    }

    public int setAudioMixingPosition(int pos) {
        return mRtcEngine == null ? -1 : mRtcEngine.setAudioMixingPosition(pos);
    }

    public int enableLocalVideo(boolean enabled) {
        return mRtcEngine == null ? -1 : mRtcEngine.enableLocalVideo(enabled);
    }

    public int muteLocalVideoStream(boolean muted) {
        return mRtcEngine == null ? -1 : mRtcEngine.muteLocalVideoStream(muted);
    }

    public int setupLocalVideo(VideoCanvas local) {
        return mRtcEngine == null ? -1 : mRtcEngine.setupLocalVideo(local);
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return mRtcEngine == null ? -1 : mRtcEngine.setupRemoteVideo(remote);
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return mRtcEngine == null ? -1 : mRtcEngine.setVideoEncoderConfiguration(config);
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return mRtcEngine == null ? -1 : mRtcEngine.setBeautyEffectOptions(enabled, options);
    }

    public int setRemoteVideoStreamType(int uid, int streamType) {
        return mRtcEngine == null ? -1 : mRtcEngine.setRemoteVideoStreamType(uid, streamType);
    }

    public static int startScreenCapture(ScreenCaptureParameters parameters) {
        log("startScreenCapture()");
        return mRtcEngine == null ? -1 : mRtcEngine.startScreenCapture(parameters);
    }

    public static int updateScreenCaptureParameters(ScreenCaptureParameters parameters) {
        return mRtcEngine == null ? -1 : mRtcEngine.updateScreenCaptureParameters(parameters);
    }

    public static int stopScreenCapture() {
        log("stopScreenCapture()");
        return mRtcEngine == null ? -1 : mRtcEngine.stopScreenCapture();
    }

    /**
     * Stops the engine's events reaching the handler given at create; the engine stays.
     */
    public void releaseCallback() {
        log("releaseCallback()");
        if (mRtcEngine != null && mEventHandler != null) {
            mRtcEngine.removeHandler(mEventHandler);
        }
        mEventHandler = null;
    }
}
