/*
 * Fans the TRTC engine's callbacks out to any number of app-side listeners. initRTCEngine creates
 * the engine through RTCTencentEngineApi with three anonymous listeners, and each SDK callback
 * that matters is turned into a call on this singleton's method for the same event. Those methods
 * walk handlerMap, which setIRtcEngineEventHandler and unSetIRtcEngineEventHandler fill and empty
 * by integer key, and call the matching method on every non-null handler; most then write one log
 * line. Events are not queued, so a handler only sees events that arrive after it is registered.
 */
package com.brarofen.tencent.android;

import android.os.Bundle;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;
import com.brarofen.android.core.AppContext;
import com.brarofen.tencent.api.RTCTencentEngineApi;
import com.brarofen.tencent.utils.TencentLogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Extends TencentEventHandler so its broadcast methods share signatures with the handlers it fans
 * out to; the empty base bodies are what the super calls in onJoinRoomSuccess and onError run.
 */
public class RTCTencentHelper extends TencentEventHandler {
    /**
     * Tag passed as the first argument to every writeLog call in this class.
     */
    public static String ANDROID_RTC_TENCENT_HELPER = "android_sdk_rtc_tencent_helper";

    /**
     * Created when the class loads, so getInstance normally returns this object without entering
     * the locked block.
     */
    private static RTCTencentHelper instance = new RTCTencentHelper();
    /**
     * Keyed by the caller-chosen uid given to setIRtcEngineEventHandler; as a HashMap it gives no
     * defined order in which handlers receive an event.
     */
    private Map<Integer, TencentEventHandler> handlerMap = new HashMap<Integer, TencentEventHandler>();

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static RTCTencentHelper getInstance() {
        if (instance == null) {
            synchronized (RTCTencentHelper.class) {
                if (instance == null) {
                    instance = new RTCTencentHelper();
                }
            }
        }

        return instance;
    }

    /**
     * The listeners built here are the only source of events for the broadcast methods below, so
     * this must run before handlers can expect anything. isTencent and appid go to createEngine
     * unchanged, together with the application context.
     */
    public void initRTCEngine(boolean isTencent, int appid) {
        RTCTencentEngineApi.createEngine(AppContext.mApplication, isTencent, appid, new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long elapsed) {
                super.onEnterRoom(elapsed);

                // 负值表示进房失败，值为错误码
                if (elapsed < 0) {
                    // elapsed is a long; the cast keeps its value for any code in int range, e.g.
                    // -100 stays -100. The return stops a failed entry from also being reported as
                    // a success.
                    RTCTencentHelper.this.onError((int) elapsed);
                    return;
                }

                onJoinRoomSuccess();
            }

            @Override
            public void onExitRoom(int reason) {
                super.onExitRoom(reason);

                // The SDK's exit reason reaches handlers as the errCode argument of onLeaveRoom.
                onLeaveRoom(reason);
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                super.onRemoteUserLeaveRoom(userId, reason);

                // The leave reason is dropped; handlers receive only the user id.
                onUserOffline(userId);
            }

            @Override
            public void onSwitchRole(int errCode, String errMsg) {
                // Only the default SDK behaviour runs, so handlers never hear of role switches;
                // onSwitchRoom, onConnectOtherRoom, onDisConnectOtherRoom and onWarning below are
                // handled the same way.
                super.onSwitchRole(errCode, errMsg);
            }

            @Override
            public void onUserSubStreamAvailable(String userId, boolean available) {
                super.onUserSubStreamAvailable(userId, available);

                RTCTencentHelper.this.onUserSubStreamAvailable(userId, available);
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                super.onUserVideoAvailable(userId, available);

                RTCTencentHelper.this.onUserVideoAvailable(userId, available);
            }

            @Override
            public void onSwitchRoom(int errCode, String errMsg) {
                super.onSwitchRoom(errCode, errMsg);
            }

            @Override
            public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
                super.onConnectOtherRoom(userId, errCode, errMsg);
            }

            @Override
            public void onDisConnectOtherRoom(int errCode, String errMsg) {
                super.onDisConnectOtherRoom(errCode, errMsg);
            }

            @Override
            public void onError(int errCode, String errMsg, Bundle extraInfo) {
                super.onError(errCode, errMsg, extraInfo);

                // errMsg and extraInfo are dropped, so handlers get a bare code and cannot tell an
                // SDK error from a failed room entry routed through onEnterRoom.
                RTCTencentHelper.this.onError(errCode);
            }

            @Override
            public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
                super.onWarning(warningCode, warningMsg, extraInfo);
            }

            @Override
            public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
                super.onUserVoiceVolume(userVolumes, totalVolume);

                RTCTencentHelper.this.onUserVoiceVolume(userVolumes, totalVolume);
            }

            @Override
            public void onScreenCaptureStarted() {
                super.onScreenCaptureStarted();

                RTCTencentHelper.this.onScreenCaptureStarted();
            }

            @Override
            public void onSendFirstLocalVideoFrame(int streamType) {
                super.onSendFirstLocalVideoFrame(streamType);

                RTCTencentHelper.this.onSendFirstLocalVideoFrame(streamType);
            }

            @Override
            public void onStatistics(TRTCStatistics statistics) {
                super.onStatistics(statistics);

                RTCTencentHelper.this.onStatistics(statistics);
            }

            @Override
            public void onScreenCaptureStopped(int reason) {
                super.onScreenCaptureStopped(reason);

                RTCTencentHelper.this.onScreenCaptureStopped(reason);
            }

            @Override
            public void onUserVideoSizeChanged(String userId, int streamType, int newWidth, int newHeight) {
                super.onUserVideoSizeChanged(userId, streamType, newWidth, newHeight);
                RTCTencentHelper.this.onUserVideoSizeChanged(userId, streamType, newWidth, newHeight);
            }

            @Override
            public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
                super.onFirstVideoFrame(userId, streamType, width, height);

                RTCTencentHelper.this.onFirstVideoFrame(userId, streamType, width, height);
            }


            @Override
            public void onStartPublishMediaStream(String taskId, int code, String msg, Bundle extraInfo) {
                super.onStartPublishMediaStream(taskId, code, msg, extraInfo);
                // Only a successful publish (code 0) stores the task id; a failed one leaves any
                // previously stored id in place.
                if(code == 0){
                    RTCTencentEngineApi.setTaskId(taskId);
                }
            }
        }, new TXAudioEffectManager.TXMusicPlayObserver() {
            // The first argument is ignored, so handlers cannot tell which track changed. A start
            // maps to state 1 on success and 4 on failure, and the SDK's error code is passed
            // through.
            @Override
            public void onStart(int i, int errorCode) {
                if (errorCode == 0) {
                    onAudioMixingStateChanged(1, errorCode);
                } else {
                    onAudioMixingStateChanged(4, errorCode);
                }
            }

            // Left empty, so no playback progress reaches handlers.
            @Override
            public void onPlayProgress(int i, long l, long l1) {

            }

            @Override
            public void onComplete(int i, int errorCode) {
                // Completion maps to state 3 on success and 4 on failure, on the same scale as
                // onStart.
                if (errorCode == 0) {
                    onAudioMixingStateChanged(3, errorCode);
                } else {
                    onAudioMixingStateChanged(4, errorCode);
                }
            }
        }, new TXMusicPlayer.TXMusicPlayerListener() {
            @Override
            public void onStateChanged(TXMusicPlayer txMusicPlayer, TXMusicPlayer.TXMusicPlayerState txMusicPlayState) {
                // Player states map onto the same integers: PLAYING 1, PAUSED 2, FINISHED 3,
                // FAILED 4, STOPPED 5, PRELOADED 10. The error code is always 0, so a FAILED state
                // from here carries no code, and any state not listed sends nothing.
                if (txMusicPlayState == TXMusicPlayer.TXMusicPlayerState.PLAYING) {
                    onAudioMixingStateChanged(1, 0);
                } else if (txMusicPlayState == TXMusicPlayer.TXMusicPlayerState.PAUSED) {
                    onAudioMixingStateChanged(2, 0);
                } else if (txMusicPlayState == TXMusicPlayer.TXMusicPlayerState.STOPPED) {
                    onAudioMixingStateChanged(5, 0);
                } else if (txMusicPlayState == TXMusicPlayer.TXMusicPlayerState.FINISHED) {
                    onAudioMixingStateChanged(3, 0);
                } else if (txMusicPlayState == TXMusicPlayer.TXMusicPlayerState.FAILED) {
                    onAudioMixingStateChanged(4, 0);
                } else if (txMusicPlayState == TXMusicPlayer.TXMusicPlayerState.PRELOADED) {
                    onAudioMixingStateChanged(10, 0);
                }
            }

            // This and the remaining player callbacks are empty, so progress, loading and scoring
            // events are not broadcast.
            @Override
            public void onPlayProgress(TXMusicPlayer txMusicPlayer, long l) {

            }

            @Override
            public void onLoadingProgress(TXMusicPlayer txMusicPlayer, float v) {

            }

            @Override
            public void onScoreUpdated(TXMusicPlayer txMusicPlayer, String s, int i, int i1) {

            }

            @Override
            public void onStartScore(TXMusicPlayer txMusicPlayer, String s, boolean b) {

            }
        });
    }

    /**
     * Each uid holds at most one handler; registering again under the same uid replaces the
     * earlier handler.
     */
    public void setIRtcEngineEventHandler(int uid, TencentEventHandler rtcEngineEventHandler) {
        handlerMap.remove(uid);
        handlerMap.put(uid, rtcEngineEventHandler);
    }

    /**
     * Removing a uid that was never registered leaves the map unchanged.
     */
    public void unSetIRtcEngineEventHandler(int uid) {
        handlerMap.remove(uid);
    }

    public void onJoinRoomSuccess() {
        // Unlike most broadcasters here, this calls the base method first; that method is empty in
        // TencentEventHandler.
        super.onJoinRoomSuccess();
        // The outer try covers the map iteration and the log write; if either throws, the
        // remaining handlers or the log line are skipped without notice.
        try {
            //广播事件消息
            for (TencentEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    // The inner try means an exception in one handler is swallowed and the
                    // remaining handlers still receive the event.
                    try {
                        handler.onJoinRoomSuccess();
                    } catch (Exception ex) {
                    }
                }
            }
            //写日志
            TencentLogUtils.getInstance().writeLog(RTCTencentHelper.ANDROID_RTC_TENCENT_HELPER, "onJoinRoomSuccess()");
        } catch (Exception ex) {
        }
    }

    public void onLeaveRoom(int errCode) {
        try {
            //广播事件消息
            for (TencentEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onLeaveRoom(errCode);
                    } catch (Exception ex) {
                    }
                }
            }
            //写日志
            TencentLogUtils.getInstance().writeLog(RTCTencentHelper.ANDROID_RTC_TENCENT_HELPER, "onLeaveRoom(" + errCode + ")");
        } catch (Exception ex) {
        }
    }

    /**
     * Receives both SDK errors and negative room-entry results from onEnterRoom, and logs the code
     * in either case.
     */
    public void onError(int errCode) {
        super.onError(errCode);
        try {
            //广播事件消息
            for (TencentEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onError(errCode);
                    } catch (Exception ex) {
                    }
                }
            }
            //写日志
            TencentLogUtils.getInstance().writeLog(RTCTencentHelper.ANDROID_RTC_TENCENT_HELPER, "onError(" + errCode + ")");
        } catch (Exception ex) {
        }
    }

    /**
     * Writes no log line, unlike most broadcasters here; the same list object and total go to
     * every handler.
     */
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        try {
            //广播事件消息
            for (TencentEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onUserVoiceVolume(userVolumes, totalVolume);
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * A direct query of the engine, not an event; it does not touch handlerMap.
     */
    public int getLocalAudioMaxVolume() {
        return RTCTencentEngineApi.getLocalAudioMaxVolume();
    }

    public int getRemoteAudioMaxVolume() {
        return RTCTencentEngineApi.getRemoteAudioMaxVolume();
    }

    /**
     * Fed by both music listeners in initRTCEngine; the log records only the state, not errorCode.
     */
    public void onAudioMixingStateChanged(int state, int errorCode) {
        try {
            //广播事件消息
            for (TencentEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onAudioMixingStateChanged(state, errorCode);
                    } catch (Exception ex) {
                    }
                }
            }
            //写日志
            TencentLogUtils.getInstance().writeLog(RTCTencentHelper.ANDROID_RTC_TENCENT_HELPER, "onAudioMixingStateChanged(" + state + ")");
        } catch (Exception ex) {
        }
    }

    /**
     * The log line includes the uid but not whether video became available or unavailable.
     */
    public void onUserVideoAvailable(String uid, boolean isVideoen) {
        try {
            //广播事件消息
            for (TencentEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onUserVideoAvailable(uid, isVideoen);
                    } catch (Exception ex) {
                    }
                }
            }
            //写日志
            TencentLogUtils.getInstance().writeLog(RTCTencentHelper.ANDROID_RTC_TENCENT_HELPER, "onUserVideoAvailable(" + uid + ")");
        } catch (Exception ex) {
        }
    }

    /**
     * Reached from onUserSubStreamAvailable in the SDK listener; as with the main video stream,
     * only the uid is logged.
     */
    public void onUserSubStreamAvailable(String uid, boolean isVideoen) {
        try {
            //广播事件消息
            for (TencentEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onUserSubStreamAvailable(uid, isVideoen);
                    } catch (Exception ex) {
                    }
                }
            }
            //写日志
            TencentLogUtils.getInstance().writeLog(RTCTencentHelper.ANDROID_RTC_TENCENT_HELPER, "onUserSubStreamAvailable(" + uid + ")");
        } catch (Exception ex) {
        }
    }

    /**
     * Reached from onRemoteUserLeaveRoom, which has already discarded the leave reason.
     */
    public void onUserOffline(String userId) {
        try {
            //广播事件消息
            for (TencentEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onUserOffline(userId);
                    } catch (Exception ex) {
                    }
                }
            }
            //写日志
            TencentLogUtils.getInstance().writeLog(RTCTencentHelper.ANDROID_RTC_TENCENT_HELPER, "onUserOffline(" + userId + ")");
        } catch (Exception ex) {
        }
    }
    
    /**
     * Takes no arguments, so handlers learn only that capture started.
     */
    public void onScreenCaptureStarted () {
        try {
            //广播事件消息
            for (TencentEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onScreenCaptureStarted();
                    } catch (Exception ex) {
                    }
                }
            }
            //写日志
            TencentLogUtils.getInstance().writeLog(RTCTencentHelper.ANDROID_RTC_TENCENT_HELPER, "onScreenCaptureStarted");
        } catch (Exception ex) {
        }
    }
    
    /**
     * The reason reaches handlers but is not included in the log line.
     */
    public void onScreenCaptureStopped ( int reason){
        try {
            //广播事件消息
            for (TencentEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onScreenCaptureStopped(reason);
                    } catch (Exception ex) {
                    }
                }
            }
            //写日志
            TencentLogUtils.getInstance().writeLog(RTCTencentHelper.ANDROID_RTC_TENCENT_HELPER, "onScreenCaptureStopped");
        } catch (Exception ex) {
        }
    }
    
    /**
     * The log line omits streamType, so it cannot show which stream sent its first frame.
     */
    public void onSendFirstLocalVideoFrame ( int streamType){
        try {
            //广播事件消息
            for (TencentEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onSendFirstLocalVideoFrame(streamType);
                    } catch (Exception ex) {
                    }
                }
            }
            //写日志
            TencentLogUtils.getInstance().writeLog(RTCTencentHelper.ANDROID_RTC_TENCENT_HELPER, "onSendFirstLocalVideoFrame");
        } catch (Exception ex) {
        }
    }
    
    /**
     * Writes one fixed log line per statistics callback, without any of the statistics values.
     */
    public void onStatistics (TRTCStatistics statistics){
        try {
            //广播事件消息
            for (TencentEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onStatistics(statistics);
                    } catch (Exception ex) {
                    }
                }
            }
            //写日志
            TencentLogUtils.getInstance().writeLog(RTCTencentHelper.ANDROID_RTC_TENCENT_HELPER, "onStatistics");
        } catch (Exception ex) {
        }
    }
    
    /**
     * Widens the protected base method to public; the handler.onFirstVideoFrame call compiles
     * because TencentEventHandler is in the same package.
     */
    public void onFirstVideoFrame (String uid,int streamType, int width, int height){
        try {
            //广播事件消息
            for (TencentEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onFirstVideoFrame(uid, streamType, width, height);
                    } catch (Exception ex) {
                    }
                }
            }
            //写日志
            TencentLogUtils.getInstance().writeLog(RTCTencentHelper.ANDROID_RTC_TENCENT_HELPER, "onFirstVideoFrame");
        } catch (Exception ex) {
        }
    }
    
    /**
     * Passes the new width and height through unchanged; the log line omits them and the uid.
     */
    public void onUserVideoSizeChanged (String uid,int streamType, int width, int height){
        try {
            //广播事件消息
            for (TencentEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onUserVideoSizeChanged(uid, streamType, width, height);
                    } catch (Exception ex) {
                    }
                }
            }
            //写日志
            TencentLogUtils.getInstance().writeLog(RTCTencentHelper.ANDROID_RTC_TENCENT_HELPER, "onUserVideoSizeChanged");
        } catch (Exception ex) {
        }
    }
    
    /**
     * Hands the same frame object to every handler without logging; none of the listeners created
     * in initRTCEngine call this method.
     */
    public void onCapturedAudioFrame (TRTCCloudDef.TRTCAudioFrame trtcAudioFrame){
        try {
            //广播事件消息
            for (TencentEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onCapturedAudioFrame(trtcAudioFrame);
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (Exception ex) {
        }
    }
}
