/*
 * Keeps, per channel name, the connection and media options of each sub channel joined on the
 * shared engine, so every later call can name the channel alone. joinChannel records both only
 * when the engine accepts the join, and leaveChannel forgets both together. The role and mute
 * setters change the stored options in place and push them through update. After each change to
 * the stored options, the public flag is recomputed from all of them. Every public method is
 * synchronized on the class, so the two maps and the flag change as one.
 */
package com.brarofen.agora.api;

import com.brarofen.agora.utils.AgoraLogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineEx;

/**
 * The sub channels a room joins besides its main one (team rooms, activity rooms, screen share),
 * on the engine of RTCAgoraApi: each is joined with its own event handler and afterwards named by
 * its channel. Calls on a channel not joined answer -1, as do all calls while no engine exists.
 */
public class RTCChannelApi {

    /**
     * Filled and emptied in step with channelOptions: a channel is in both maps or in neither, so
     * a miss in either map means the channel is not joined.
     */
    private static final Map<String, RtcConnection> connections = new HashMap<>();
    private static final Map<String, ChannelMediaOptions> channelOptions = new HashMap<>();

    /**
     * True while some joined sub channel publishes the microphone.
     */
    public static boolean hasChannelOpenLicaoAudio = false;

    /**
     * Null when RTCAgoraApi has no engine or its engine is not an RtcEngineEx; callers then answer
     * -1.
     */
    private static RtcEngineEx engine() {
        RtcEngine engine = RTCAgoraApi.getRtcEngine();
        return engine instanceof RtcEngineEx ? (RtcEngineEx) engine : null;
    }

    private static void log(String msg) {
        AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, msg);
    }

    public static synchronized int joinChannel(String channel, String token, int uid, ChannelMediaOptions options,
                                               IRtcEngineEventHandler eventHandler) {
        log("RTCChannelApi.joinChannel(" + channel + "," + uid + ")");
        RtcEngineEx engine = engine();
        if (engine == null) return -1;
        RtcConnection connection = new RtcConnection(channel, uid);
        // 0 means the engine accepted the join, and only then is the channel recorded; a second
        // successful join under the same name replaces the stored connection and options.
        int result = engine.joinChannelEx(token, connection, options, eventHandler);
        if (result == 0) {
            connections.put(channel, connection);
            // The caller's options object itself is stored, so later setters also change that
            // caller's instance; null becomes empty options.
            channelOptions.put(channel, options == null ? new ChannelMediaOptions() : options);
            refreshOpenAudio();
        }
        return result;
    }

    public static synchronized int leaveChannel(String channel) {
        log("RTCChannelApi.leaveChannel(" + channel + ")");
        // Both maps and the flag are cleared before the engine check, so the channel is forgotten
        // even when the answer is -1.
        RtcConnection connection = connections.remove(channel);
        channelOptions.remove(channel);
        refreshOpenAudio();
        RtcEngineEx engine = engine();
        if (engine == null || connection == null) return -1;
        return engine.leaveChannelEx(connection);
    }

    public static synchronized void leaveAllRtcChannel() {
        // Iterates a copy because leaveChannel removes keys from connections during the loop.
        for (String channel : new ArrayList<>(connections.keySet())) {
            leaveChannel(channel);
        }
    }

    /**
     * Leaves every sub channel but the one named keep.
     */
    public static synchronized void leaveAllRtcChannelExceptSomeone(String keep) {
        for (String channel : new ArrayList<>(connections.keySet())) {
            if (!channel.equals(keep)) {
                leaveChannel(channel);
            }
        }
    }

    public static synchronized int enableAudioVolumeIndication(String channel, int interval, int smooth, boolean reportVad) {
        RtcConnection connection = connections.get(channel);
        RtcEngineEx engine = engine();
        if (engine == null || connection == null) return -1;
        return engine.enableAudioVolumeIndicationEx(interval, smooth, reportVad, connection);
    }

    /**
     * 1 speaks (broadcaster), 2 listens (audience).
     */
    public static synchronized int setClientRole(String channel, int role) {
        ChannelMediaOptions options = channelOptions.get(channel);
        if (options == null) return -1;
        // The stored options keep this role even if the engine call below fails.
        options.clientRoleType = role;
        return update(channel, options);
    }

    public static synchronized int muteLocalAudioStream(String channel, boolean muted) {
        ChannelMediaOptions options = channelOptions.get(channel);
        if (options == null) return -1;
        options.publishMicrophoneTrack = !muted;
        return update(channel, options);
    }

    /**
     * As above; uid is this client's uid in that channel, which the channel was joined with.
     */
    public static synchronized int muteLocalAudioStream(String channel, int uid, boolean muted) {
        RtcConnection connection = connections.get(channel);
        // A connection joined with another uid refuses; an unknown channel skips this check and
        // gets -1 from the overload, since channelOptions lacks it too.
        if (connection != null && connection.localUid != uid) return -1;
        return muteLocalAudioStream(channel, muted);
    }

    public static synchronized int muteRemoteAudioStream(String channel, int uid, boolean muted) {
        RtcConnection connection = connections.get(channel);
        RtcEngineEx engine = engine();
        if (engine == null || connection == null) return -1;
        return engine.muteRemoteAudioStreamEx(uid, muted, connection);
    }

    public static synchronized int muteAllRemoteAudioStreams(String channel, boolean muted) {
        RtcConnection connection = connections.get(channel);
        RtcEngineEx engine = engine();
        if (engine == null || connection == null) return -1;
        return engine.muteAllRemoteAudioStreamsEx(muted, connection);
    }

    private static int update(String channel, ChannelMediaOptions options) {
        // Runs before the engine check, so the flag follows the requested options even when the
        // engine call is refused.
        refreshOpenAudio();
        RtcConnection connection = connections.get(channel);
        RtcEngineEx engine = engine();
        if (engine == null || connection == null) return -1;
        return engine.updateChannelMediaOptionsEx(options, connection);
    }

    private static void refreshOpenAudio() {
        boolean open = false;
        for (ChannelMediaOptions options : channelOptions.values()) {
            // publishMicrophoneTrack is a boxed Boolean that may be null; null counts as not
            // publishing.
            if (Boolean.TRUE.equals(options.publishMicrophoneTrack)) {
                open = true;
            }
        }
        hasChannelOpenLicaoAudio = open;
    }
}
