/*
 * Stand-in for the Agora RTC SDK's engine (Agora RTC, native, not served here): a local engine on a
 * device without audio or video. It keeps the settings it is given; joining a channel succeeds
 * locally (the handlers hear the join and the connection, and no other user is ever in the
 * channel); leaving reports the leave; the microphone can't be opened (local audio reports a
 * recording failure when publishing), audio mixing fails to open its file, no raw audio frame or
 * volume report arrives, and screen capture fails.
 */
package io.agora.rtc2.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import io.agora.mediaplayer.internal.AgoraMediaPlayer;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IAudioFrameObserver;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.ChannelMediaRelayConfiguration;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.ScreenCaptureParameters;
import io.agora.rtc2.video.BeautyOptions;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RtcEngineImpl extends RtcEngineEx {

    private static final int ERR_OK = Constants.ERR_OK;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    private final List<AgoraMediaPlayer> players = new ArrayList<>();
    private final RtcEngineConfig config;
    private int channelProfile;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private String channelId;
    private int localUid;
    private long joinedAt;
    private boolean audioEnabled = true;
    private boolean localAudioEnabled = true;
    private boolean localAudioMuted;
    private int recordingVolume = 100;
    private int playbackVolume = 100;
    private int mixingVolume = 100;
    private IAudioFrameObserver audioFrameObserver;
    private ChannelMediaOptions mediaOptions = new ChannelMediaOptions();
    private boolean defaultMuteAllRemoteAudio;
    private int mixingDualMonoMode;
    private boolean relaying;
    private final Map<String, IRtcEngineEventHandler> exChannels = new HashMap<>();

    public RtcEngineImpl(RtcEngineConfig config) {
        this.config = config;
        this.channelProfile = config.mChannelProfile;
        if (config.mEventHandler != null) {
            handlers.add(config.mEventHandler);
        }
    }

    public void doDestroy() {
        handler.removeCallbacksAndMessages(null);
        for (AgoraMediaPlayer player : players) {
            player.destroy();
        }
        players.clear();
        handlers.clear();
        channelId = null;
        exChannels.clear();
    }

    private interface Event {
        void send(IRtcEngineEventHandler h);
    }

    /**
     * Events run later on the main thread, in the order posted, each going to every handler
     * registered when it runs; the SDK calls handlers from its own thread instead.
     */
    private void post(Event event) {
        handler.post(() -> {
            for (IRtcEngineEventHandler h : handlers) {
                event.send(h);
            }
        });
    }

    private boolean publishesMicrophone() {
        Boolean publish = mediaOptions.publishMicrophoneTrack;
        boolean broadcaster = clientRole == Constants.CLIENT_ROLE_BROADCASTER;
        return audioEnabled && localAudioEnabled && !localAudioMuted && broadcaster && (publish == null || publish);
    }

    private void reportMicrophone() {
        if (channelId != null && publishesMicrophone()) {
            post(h -> h.onLocalAudioStateChanged(Constants.LOCAL_AUDIO_STREAM_STATE_FAILED,
                    Constants.LOCAL_AUDIO_STREAM_REASON_RECORD_FAILURE));
        }
    }

    @Override
    public boolean addHandler(IRtcEngineEventHandler h) {
        if (h == null || handlers.contains(h)) {
            return false;
        }
        return handlers.add(h);
    }

    @Override
    public boolean removeHandler(IRtcEngineEventHandler h) {
        return handlers.remove(h);
    }

    @Override
    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return ERR_OK;
    }

    @Override
    public int setClientRole(int role) {
        return setClientRole(role, new ClientRoleOptions());
    }

    @Override
    public int setClientRole(int role, ClientRoleOptions options) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        int oldRole = clientRole;
        clientRole = role;
        if (channelId != null && oldRole != role) {
            ClientRoleOptions roleOptions = options != null ? options : new ClientRoleOptions();
            post(h -> h.onClientRoleChanged(oldRole, role, roleOptions));
            reportMicrophone();
        }
        return ERR_OK;
    }

    @Override
    public int setAudioProfile(int profile, int scenario) {
        return ERR_OK;
    }

    @Override
    public int setAudioProfile(int profile) {
        return ERR_OK;
    }

    @Override
    public int setAudioScenario(int scenario) {
        return ERR_OK;
    }

    @Override
    public int setParameters(String parameters) {
        // Only null is refused; the SDK parses the string as JSON and rejects what it can't read
        // or apply.
        return parameters == null ? -Constants.ERR_INVALID_ARGUMENT : ERR_OK;
    }

    @Override
    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (channelId == null || channelId.isEmpty()) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        if (this.channelId != null) {
            return -Constants.ERR_JOIN_CHANNEL_REJECTED;
        }
        if (options != null) {
            mediaOptions = options;
            if (options.clientRoleType != null) {
                clientRole = options.clientRoleType;
            }
        }
        this.channelId = channelId;
        // With uid 0 the SDK has its server assign one; here the uid comes from the uptime clock
        // masked to its low 31 bits, so 123456789 ms gives 123456789 and the uid is never
        // negative.
        this.localUid = uid != 0 ? uid : (int) (SystemClock.uptimeMillis() & 0x7fffffff);
        this.joinedAt = SystemClock.elapsedRealtime();
        final String channel = channelId;
        final int joinedUid = localUid;
        post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, 0));
        post(h -> h.onJoinChannelSuccess(channel, joinedUid, 0));
        post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED,
                Constants.CONNECTION_CHANGED_JOIN_SUCCESS));
        reportMicrophone();
        return ERR_OK;
    }

    @Override
    public int joinChannel(String token, String channelId, String optionalInfo, int uid) {
        return joinChannel(token, channelId, uid, null);
    }

    @Override
    public int updateChannelMediaOptions(ChannelMediaOptions options) {
        if (options == null) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        if (channelId == null) {
            return -Constants.ERR_NOT_READY;
        }
        // The whole options object is replaced, where the SDK applies only the fields that are
        // set; a field left null here reads as its default, so a null publishMicrophoneTrack
        // counts as publishing.
        mediaOptions = options;
        if (options.clientRoleType != null) {
            setClientRole(options.clientRoleType);
        }
        return ERR_OK;
    }

    @Override
    public int leaveChannel() {
        if (channelId == null) {
            return ERR_OK;
        }
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        // Fixed at one, since no other user ever joins; the SDK counts every user in the channel.
        stats.users = 1;
        channelId = null;
        post(h -> h.onLeaveChannel(stats));
        post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED,
                Constants.CONNECTION_CHANGED_LEAVE_CHANNEL));
        return ERR_OK;
    }

    @Override
    public int renewToken(String token) {
        return ERR_OK;
    }

    @Override
    public int enableAudio() {
        audioEnabled = true;
        reportMicrophone();
        return ERR_OK;
    }

    @Override
    public int disableAudio() {
        audioEnabled = false;
        return ERR_OK;
    }

    @Override
    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        reportMicrophone();
        return ERR_OK;
    }

    /**
     * The video calls ignore their arguments and succeed, where the SDK would start the camera,
     * encode and render into the canvas; nothing is captured or drawn here.
     */
    @Override
    public int enableVideo() {
        return ERR_OK;
    }

    @Override
    public int disableVideo() {
        return ERR_OK;
    }

    @Override
    public int enableLocalVideo(boolean enabled) {
        return ERR_OK;
    }

    @Override
    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        reportMicrophone();
        return ERR_OK;
    }

    @Override
    public int muteLocalVideoStream(boolean muted) {
        return ERR_OK;
    }

    @Override
    public int muteRemoteAudioStream(int uid, boolean muted) {
        // The remote mute calls ignore uid and flag and succeed; with no remote user there is no
        // stream to stop receiving.
        return ERR_OK;
    }

    @Override
    public int muteRemoteVideoStream(int uid, boolean muted) {
        return ERR_OK;
    }

    @Override
    public int muteAllRemoteAudioStreams(boolean muted) {
        return ERR_OK;
    }

    @Override
    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        recordingVolume = volume;
        return ERR_OK;
    }

    @Override
    public int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        playbackVolume = volume;
        return ERR_OK;
    }

    @Override
    public int adjustUserPlaybackSignalVolume(int uid, int volume) {
        return volume < 0 || volume > 400 ? -Constants.ERR_INVALID_ARGUMENT : ERR_OK;
    }

    @Override
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return ERR_OK;
    }

    @Override
    public int setAudioEffectPreset(int preset) {
        return ERR_OK;
    }

    @Override
    public int enableInEarMonitoring(boolean enabled, int includeAudioFilters) {
        return ERR_OK;
    }

    @Override
    public int setInEarMonitoringVolume(int volume) {
        return ERR_OK;
    }

    @Override
    public int startAudioMixing(String filePath, boolean loopback, int cycle, int startPos) {
        if (filePath == null || filePath.isEmpty()) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        post(h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_FAILED,
                Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN));
        return ERR_OK;
    }

    @Override
    public int stopAudioMixing() {
        return ERR_OK;
    }

    @Override
    public int pauseAudioMixing() {
        return ERR_OK;
    }

    @Override
    public int resumeAudioMixing() {
        return ERR_OK;
    }

    @Override
    public int adjustAudioMixingVolume(int volume) {
        // Both mixing-volume calls write one field with no range check; in the SDK
        // adjustAudioMixingVolume sets local playout and published volume together, while
        // adjustAudioMixingPlayoutVolume sets only local playout.
        mixingVolume = volume;
        return ERR_OK;
    }

    @Override
    public int adjustAudioMixingPlayoutVolume(int volume) {
        mixingVolume = volume;
        return ERR_OK;
    }

    @Override
    public int getAudioMixingCurrentPosition() {
        return 0;
    }

    @Override
    public int getAudioMixingDuration() {
        return 0;
    }

    @Override
    public int setAudioMixingPosition(int pos) {
        return ERR_OK;
    }

    @Override
    public int registerAudioFrameObserver(IAudioFrameObserver observer) {
        audioFrameObserver = observer;
        return ERR_OK;
    }

    @Override
    public int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        return ERR_OK;
    }

    @Override
    public int setPlaybackAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        return ERR_OK;
    }

    @Override
    public int setMixedAudioFrameParameters(int sampleRate, int channel, int samplesPerCall) {
        return ERR_OK;
    }

    @Override
    public int setupLocalVideo(VideoCanvas local) {
        return ERR_OK;
    }

    @Override
    public int setupRemoteVideo(VideoCanvas remote) {
        return ERR_OK;
    }

    @Override
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return ERR_OK;
    }

    @Override
    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return ERR_OK;
    }

    @Override
    public int setLocalRenderMode(int renderMode) {
        return ERR_OK;
    }

    @Override
    public int setRemoteRenderMode(int uid, int renderMode) {
        return ERR_OK;
    }

    @Override
    public int setRemoteVideoStreamType(int uid, int streamType) {
        return ERR_OK;
    }

    @Override
    public int enableDualStreamMode(boolean enabled) {
        return ERR_OK;
    }

    @Override
    public int startScreenCapture(ScreenCaptureParameters parameters) {
        return -Constants.ERR_NOT_READY;
    }

    @Override
    public int updateScreenCaptureParameters(ScreenCaptureParameters parameters) {
        return -Constants.ERR_NOT_READY;
    }

    @Override
    public int stopScreenCapture() {
        return ERR_OK;
    }

    @Override
    public AgoraMediaPlayer createMediaPlayer() {
        AgoraMediaPlayer player = new AgoraMediaPlayer();
        players.add(player);
        return player;
    }

    @Override
    public int setDefaultMuteAllRemoteAudioStreams(boolean muted) {
        defaultMuteAllRemoteAudio = muted;
        return ERR_OK;
    }

    @Override
    public int setAudioMixingDualMonoMode(int mode) {
        if (mode < 0 || mode > 3) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        mixingDualMonoMode = mode;
        return ERR_OK;
    }

    @Override
    public int setLocalRenderMode(int renderMode, int mirrorMode) {
        return ERR_OK;
    }

    @Override
    public int setRemoteRenderMode(int uid, int renderMode, int mirrorMode) {
        return ERR_OK;
    }

    /** No audio device here to measure: the SDK's "not ready" answer. */
    @Override
    public int queryDeviceScore() {
        return -Constants.ERR_NOT_READY;
    }

    /** No decoder here: no effect file can be opened, so its length is unknown. */
    @Override
    public int getEffectDuration(String filePath) {
        return -Constants.ERR_FAILED;
    }

    /**
     * A relay needs the SDK's relay server, which this engine doesn't reach: outside a channel the
     * call is refused; in one the relay reports connecting and then failure (server no response).
     */
    @Override
    public int startOrUpdateChannelMediaRelay(ChannelMediaRelayConfiguration configuration) {
        if (configuration == null || configuration.getSrcChannelMediaInfo() == null
                || configuration.getDestChannelMediaInfos().isEmpty()) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        if (channelId == null) {
            return -Constants.ERR_NOT_READY;
        }
        relaying = true;
        post(h -> h.onChannelMediaRelayStateChanged(1, 0));
        post(h -> h.onChannelMediaRelayStateChanged(3, 2));
        return ERR_OK;
    }

    @Override
    public int stopChannelMediaRelay() {
        if (!relaying) {
            return -Constants.ERR_FAILED;
        }
        relaying = false;
        post(h -> h.onChannelMediaRelayStateChanged(0, 0));
        return ERR_OK;
    }

    /** An extra channel: joined locally like the main one, its events go to its own handler. */
    @Override
    public int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options,
                             IRtcEngineEventHandler eventHandler) {
        if (connection == null || connection.channelId == null || connection.channelId.isEmpty()) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        if (exChannels.containsKey(connection.channelId) || connection.channelId.equals(channelId)) {
            return -Constants.ERR_JOIN_CHANNEL_REJECTED;
        }
        exChannels.put(connection.channelId, eventHandler);
        if (eventHandler != null) {
            final String channel = connection.channelId;
            final int uid = connection.localUid;
            // Only the join callback reaches this handler, carrying the connection's uid as given,
            // 0 included; the SDK would also report connection state changes and assign a uid for
            // 0.
            handler.post(() -> eventHandler.onJoinChannelSuccess(channel, uid, 0));
        }
        return ERR_OK;
    }

    @Override
    public int leaveChannelEx(RtcConnection connection) {
        if (connection == null || !exChannels.containsKey(connection.channelId)) {
            return ERR_OK;
        }
        IRtcEngineEventHandler eventHandler = exChannels.remove(connection.channelId);
        if (eventHandler != null) {
            // The stats are left empty, so totalDuration reads 0 however long the channel was
            // joined, unlike the main channel's leave.
            handler.post(() -> eventHandler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        }
        return ERR_OK;
    }

    @Override
    public int updateChannelMediaOptionsEx(ChannelMediaOptions options, RtcConnection connection) {
        if (options == null || connection == null) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        return exChannels.containsKey(connection.channelId) ? ERR_OK : -Constants.ERR_NOT_READY;
    }

    @Override
    public int enableAudioVolumeIndicationEx(int interval, int smooth, boolean reportVad, RtcConnection connection) {
        return connection != null && exChannels.containsKey(connection.channelId) ? ERR_OK : -Constants.ERR_NOT_READY;
    }

    @Override
    public int muteRemoteAudioStreamEx(int uid, boolean muted, RtcConnection connection) {
        return connection != null && exChannels.containsKey(connection.channelId) ? ERR_OK : -Constants.ERR_NOT_READY;
    }

    @Override
    public int muteAllRemoteAudioStreamsEx(boolean muted, RtcConnection connection) {
        return connection != null && exChannels.containsKey(connection.channelId) ? ERR_OK : -Constants.ERR_NOT_READY;
    }
}
