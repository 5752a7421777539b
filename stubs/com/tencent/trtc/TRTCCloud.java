/*
 * Stand-in for Tencent RTC's TRTCCloud (Tencent RTC, native, not served here): a local engine on a
 * device without audio or video. Settings are kept; entering a room succeeds locally (the
 * listeners hear onEnterRoom with the time it took, and no other user is ever in the room) and
 * leaving reports onExitRoom; starting the microphone warns that there is no microphone
 * (1201), screen capture fails (-1308), no volume, statistics or frame report arrives.
 */
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TRTCCloud {

    public static final int WARNING_MICROPHONE_DEVICE_EMPTY = 1201;
    public static final int ERR_SCREEN_CAPTURE_START_FAIL = -1308;
    public static final int ERR_TRTC_INVALID_ROOM_ID = -3318;

    private static TRTCCloud sharedInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TRTCCloudListener> listeners = new CopyOnWriteArrayList<>();
    private final List<TRTCCloud> subClouds = new CopyOnWriteArrayList<>();
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private TRTCCloudListener mainListener;
    private TRTCCloudDef.TRTCParams roomParams;
    private int role = TRTCCloudDef.TRTCRoleAudience;
    private int audioRoute = TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER;
    private int playoutVolume = 100;
    private int captureVolume = 100;
    private boolean localAudioStarted;
    private boolean localAudioMuted;

    protected TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new TRTCCloud();
        }
        return sharedInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sharedInstance != null) {
            sharedInstance.release();
            sharedInstance = null;
        }
    }

    public TRTCCloud createSubCloud() {
        TRTCCloud sub = new TRTCCloud();
        subClouds.add(sub);
        return sub;
    }

    public void destroySubCloud(TRTCCloud subCloud) {
        if (subCloud != null && subClouds.remove(subCloud)) {
            subCloud.release();
        }
    }

    private void release() {
        handler.removeCallbacksAndMessages(null);
        for (TRTCCloud sub : subClouds) {
            sub.release();
        }
        subClouds.clear();
        listeners.clear();
        mainListener = null;
        roomParams = null;
    }

    private interface Event {
        void send(TRTCCloudListener listener);
    }

    private void post(Event event) {
        handler.post(() -> {
            TRTCCloudListener main = mainListener;
            if (main != null && !listeners.contains(main)) {
                event.send(main);
            }
            for (TRTCCloudListener listener : listeners) {
                event.send(listener);
            }
        });
    }

    private int publishTasks;

    /**
     * A mixed stream needs Tencent's stream service, which this engine doesn't reach: outside a
     * room the listeners hear an invalid-room error; in one they hear the task start with its id, and
     * stopping it reports its end.
     */
    public void startPublishMediaStream(TRTCCloudDef.TRTCPublishTarget target, TRTCCloudDef.TRTCStreamEncoderParam params,
                                        TRTCCloudDef.TRTCStreamMixingConfig config) {
        if (roomParams == null || target == null) {
            post(l -> l.onStartPublishMediaStream("", ERR_TRTC_INVALID_ROOM_ID, "not in a room", null));
            return;
        }
        final String taskId = "task-" + (++publishTasks);
        post(l -> l.onStartPublishMediaStream(taskId, 0, "", null));
    }

    public void stopPublishMediaStream(String taskId) {
        post(l -> l.onStopPublishMediaStream(taskId, 0, "", null));
    }

    public void setListener(TRTCCloudListener listener) {
        mainListener = listener;
    }

    public void addListener(TRTCCloudListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TRTCCloudListener listener) {
        listeners.remove(listener);
    }

    /**
     * Only the room id is checked here, so a missing sdkAppId, userId or userSig still enters the
     * room; the real engine checks the signature with Tencent's servers and reports a negative
     * result when it is rejected.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        if (params == null || ((params.strRoomId == null || params.strRoomId.isEmpty()) && params.roomId == 0)) {
            post(l -> l.onEnterRoom(ERR_TRTC_INVALID_ROOM_ID));
            return;
        }
        roomParams = params;
        role = params.role;
        post(l -> l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start)));
        reportMicrophone();
    }

    public void exitRoom() {
        if (roomParams == null) {
            return;
        }
        roomParams = null;
        post(l -> l.onExitRoom(0));
    }

    public void switchRole(int role) {
        this.role = role;
        if (roomParams != null) {
            post(l -> l.onSwitchRole(0, ""));
            reportMicrophone();
        }
    }

    private void reportMicrophone() {
        if (roomParams != null && localAudioStarted && !localAudioMuted && role == TRTCCloudDef.TRTCRoleAnchor) {
            post(l -> l.onWarning(WARNING_MICROPHONE_DEVICE_EMPTY, "no microphone on this device", null));
        }
    }

    public void setDefaultStreamRecvMode(boolean autoRecvAudio, boolean autoRecvVideo) {
    }

    public void setRemoteAudioParallelParams(TRTCCloudDef.TRTCAudioParallelParams params) {
    }

    /**
     * The route is only stored: no audio plays here, so it changes nothing, while the real engine
     * switches output between speaker and earpiece.
     */
    public void setAudioRoute(int route) {
        audioRoute = route;
    }

    public void setSystemVolumeType(int type) {
    }

    /**
     * Only a flag is set here: no audio is captured or sent, unlike the real engine, which opens
     * the microphone and publishes what it captures.
     */
    public void startLocalAudio(int quality) {
        localAudioStarted = true;
        reportMicrophone();
    }

    public void stopLocalAudio() {
        localAudioStarted = false;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
        reportMicrophone();
    }

    public void muteLocalVideo(int streamType, boolean mute) {
    }

    public void muteRemoteAudio(String userId, boolean mute) {
    }

    public void muteRemoteVideoStream(String userId, int streamType, boolean mute) {
    }

    public void muteAllRemoteAudio(boolean mute) {
    }

    public void muteAllRemoteVideoStreams(boolean mute) {
    }

    public void setAudioPlayoutVolume(int volume) {
        playoutVolume = volume;
    }

    public int getAudioPlayoutVolume() {
        return playoutVolume;
    }

    public void setAudioCaptureVolume(int volume) {
        captureVolume = volume;
    }

    public int getAudioCaptureVolume() {
        return captureVolume;
    }

    public void enableAudioVolumeEvaluation(boolean enable, TRTCCloudDef.TRTCAudioVolumeEvaluateParams params) {
    }

    /**
     * The JSON is ignored and an empty string comes back, so no experimental setting takes effect
     * as it would in the real engine.
     */
    public String callExperimentalAPI(String jsonStr) {
        return "";
    }

    public void startScreenCapture(int streamType, TRTCCloudDef.TRTCVideoEncParam encParams,
                                   TRTCCloudDef.TRTCScreenShareParams shareParams) {
        post(l -> l.onError(ERR_SCREEN_CAPTURE_START_FAIL, "screen capture not available", null));
    }

    public void stopScreenCapture() {
    }

    public void setSubStreamEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void startSystemAudioLoopback() {
    }

    public void stopSystemAudioLoopback() {
    }

    /**
     * The body is empty, so nothing is drawn into the view; the real engine renders the remote
     * user's stream there.
     */
    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId, int streamType) {
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }
}
