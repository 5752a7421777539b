/*
 * Receives engine, media-player, music-scoring and extension callbacks in one object and fans each
 * one out to every non-null AgoraEventHandler held in handlerMap, which is keyed by an int uid.
 * initRTCEngine passes this same object for all five listener arguments of RTCAgoraApi.create, so
 * an instance must run initRTCEngine before any of its overrides are invoked. After that, callers
 * add or remove their own handlers with setIRtcEngineEventHandler and unSetIRtcEngineEventHandler.
 * Every forwarding method wraps each handler call in its own try block, so an exception in one
 * handler is dropped and the next handler still runs. Some methods also run the base class's
 * version first or write a log line tagged ANDROID_RTC_HELPER.
 */
package com.brarofen.agora.android;

import android.content.Context;

import com.brarofen.agora.api.RTCAgoraApi;
import com.brarofen.agora.utils.AgoraLogUtils;

import io.agora.mccex.constants.MccExState;
import io.agora.mccex.constants.MccExStateReason;
import io.agora.mccex.model.LineScoreData;
import io.agora.mccex.model.RawScoreData;
import io.agora.mediaplayer.Constants;
import io.agora.mediaplayer.data.CacheStatistics;
import io.agora.mediaplayer.data.PlayerPlaybackStats;
import io.agora.mediaplayer.data.PlayerUpdatedInfo;
import io.agora.mediaplayer.data.SrcInfo;
import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.ExtensionContext;
import io.agora.rtc2.IMediaExtensionObserver;
import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.HashMap;
import java.util.Map;

public class RTCAgoraHelper extends AgoraEventHandler implements IMediaExtensionObserver{

    /**
     * Tag passed as the first argument to every AgoraLogUtils.writeLog call in this class. It is
     * public, static and not final, so a reassignment anywhere changes the tag on all later log
     * lines.
     */
    public static String ANDROID_RTC_HELPER = "android_sdk_rtc_helper";
    /**
     * Registered receivers, at most one per uid key, since put replaces any earlier value for the
     * same key. The callbacks iterate values() of a HashMap, so handlers are called in no promised
     * order. A handler registered under two uids is called twice per event.
     */
    private Map<Integer, AgoraEventHandler> handlerMap;
    /**
     * Built when the class initializes, and no shown code assigns null here. getInstance therefore
     * finds it non-null and returns this object without entering the locked branch.
     */
    private static RTCAgoraHelper instance = new RTCAgoraHelper();
    /**
     * Plain holder for a uid set by callers. Dispatch does not read it: handlers are keyed by the
     * uid passed to setIRtcEngineEventHandler, not by this field.
     */
    private int mCurrUid;

    /**
     * Returns the shared instance. The double null check with a lock on the class object builds a
     * new instance only if the field is null when first read and still null once the lock is held.
     */
    public static RTCAgoraHelper getInstance(){
        if (instance == null) {
            synchronized (RTCAgoraHelper.class) {
                if (instance == null) {
                    instance = new RTCAgoraHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so other instances can exist, each with its own empty map. Only
     * the instance whose initRTCEngine ran is handed to the engine, so only its registered
     * handlers receive events.
     */
    public RTCAgoraHelper() {
        handlerMap = new HashMap<>();
    }

    public void setCurrUid(int currUid) {
        mCurrUid = currUid;
    }

    public int getCurrUid() {
        return mCurrUid;
    }

    /**
     * Creates the engine through RTCAgoraApi with this object as the listener, then applies fixed
     * settings in sequence. All calls share one try block: if create or any setter throws, the
     * remaining calls are skipped, the exception is discarded, and the caller gets no return value
     * or signal to detect the failure.
     */
    public void initRTCEngine(Context context, boolean isOpenEncryption) {
        try {
            RTCAgoraApi.getInstance().create(context, isOpenEncryption, this, this, this, this, this);
            // The numeric channel profile, client role and audio profile values are passed to
            // RTCAgoraApi unchanged; no mapping happens in this class.
            RTCAgoraApi.getInstance().setChannelProfile(1);
            RTCAgoraApi.getInstance().setClientRole(2);
            RTCAgoraApi.getInstance().setAudioProfile(2, 3);
            // Turns on periodic volume reporting; the reports arrive through the
            // onAudioVolumeIndication overrides below, which forward them without logging.
            RTCAgoraApi.getInstance().enableAudioVolumeIndication(500, 3, true);
            // Each setParameters call sends a JSON object with a single key, one call per key, in
            // this order, after the profile and role calls above.
            RTCAgoraApi.getInstance().setParameters("{\"che.audio.force_bluetooth_a2dp\":true}");
            RTCAgoraApi.getInstance().setParameters("{\"rtc.use_audio4\": true}");
            RTCAgoraApi.getInstance().setParameters("{\"rtc.video.end2end_bwe\": false}");
        } catch (Exception ex) {

        }
    }

    /**
     * Registers handler under currUid. An existing entry for that uid is dropped, so the newest
     * handler wins. A null handler can be stored, and the dispatch loops skip null values.
     */
    public void setIRtcEngineEventHandler(int currUid, AgoraEventHandler handler) {
        handlerMap.remove(currUid);
        handlerMap.put(currUid, handler);
    }

    /**
     * Stops delivery to the handler under currUid; removing a uid that was never registered
     * changes nothing.
     */
    public void unSetIRtcEngineEventHandler(int currUid) {
        handlerMap.remove(currUid);
    }

    /**
     * Runs the base class's handling first, then forwards to each handler, then logs. The outer
     * catch also covers the loop itself, for example a ConcurrentModificationException if a
     * handler registers or unregisters during dispatch. That exception ends the loop for the
     * remaining handlers and skips the log line.
     */
    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onRejoinChannelSuccess(channel, uid, elapsed);

        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onRejoinChannelSuccess(channel, uid, elapsed);
                    } catch (Exception ex) {
                    }
                }
            }

            // Written after the loop, so it records the event even when a handler threw, because
            // the inner catch already absorbed that. Fields are joined with a full-width comma,
            // which anyone parsing these logs must expect.
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_HELPER, "onRejoinChannelSuccess(" + channel + "，" + uid + "，" + elapsed + ")");
        } catch (Exception ex) {

        }
    }

    /**
     * Same three steps as the rejoin case: base handling, fan-out, then a log line with channel,
     * uid and elapsed.
     */
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onJoinChannelSuccess(channel, uid, elapsed);

        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onJoinChannelSuccess(channel, uid, elapsed);
                    } catch (Exception ex) {
                    }
                }
            }

            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_HELPER, "onJoinChannelSuccess(" + channel + "，" + uid + "，" + elapsed + ")");
        } catch (Exception ex) {

        }
    }

    /**
     * Forwards the raw int error code unchanged to each handler and logs it, with no translation
     * in this class.
     */
    @Override
    public void onError(int err) {
        super.onError(err);

        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onError(err);
                    } catch (Exception ex) {
                    }
                }
            }

            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_HELPER, "onError(" + err + ")");
        } catch (Exception ex) {

        }
    }

    /**
     * Remote-user join: base handling, fan-out of uid and elapsed, then a log entry.
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        super.onUserJoined(uid, elapsed);

        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onUserJoined(uid, elapsed);
                    } catch (Exception ex) {
                    }
                }
            }

            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_HELPER, "onUserJoined(" + uid + "，" + elapsed + ")");
        } catch (Exception ex) {

        }
    }

    /**
     * Remote-user leave: base handling, fan-out with the reason code as received, then a log
     * entry.
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        super.onUserOffline(uid, reason);

        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onUserOffline(uid, reason);
                    } catch (Exception ex) {
                    }
                }
            }

            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_HELPER, "onUserOffline(" + uid + "，" + reason + ")");
        } catch (Exception ex) {

        }
    }

    /**
     * Passes newRoleOptions on to handlers, but the log line records only the old and new role
     * numbers, not the options.
     */
    @Override
    public void onClientRoleChanged(int oldRole, int newRole,ClientRoleOptions newRoleOptions) {
        super.onClientRoleChanged(oldRole, newRole, newRoleOptions);
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onClientRoleChanged(oldRole, newRole,newRoleOptions);
                    } catch (Exception ex) {
                    }
                }
            }

            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_HELPER, "onClientRoleChanged(" + oldRole + "，" + newRole + ")");
        } catch (Exception ex) {

        }
    }

    /**
     * The log text names onChannelMediaRelayEvent even though this method handles the relay state
     * change, so log searches must use that name.
     */
    @Override
    public void onChannelMediaRelayStateChanged(int state, int code) {
        super.onChannelMediaRelayStateChanged(state, code);
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onChannelMediaRelayStateChanged(state, code);
                    } catch (Exception ex) {
                    }
                }
            }

            // Logs the state and code numbers exactly as received.
            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_HELPER, "onChannelMediaRelayEvent(" + state + "，" + code + ")");
        } catch (Exception ex) {

        }
    }

    /**
     * Two-argument volume report: base handling, then fan-out with no log. Because reports are
     * periodic, adding a log here would write a line on every report.
     */
    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume){
        super.onAudioVolumeIndication(speakers, totalVolume);

        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onAudioVolumeIndication(speakers, totalVolume);
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Unlike the two-argument form, this override does not call super, so only registered handlers
     * see this report.
     */
    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume,int speakerStatus) {
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onAudioVolumeIndication(speakers, totalVolume, speakerStatus);
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Mute change for a remote uid: base handling, fan-out, then a log with uid and the boolean
     * flag.
     */
    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        super.onUserMuteAudio(uid, muted);

        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onUserMuteAudio(uid, muted);
                    } catch (Exception ex) {
                    }
                }
            }

            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_HELPER, "onUserMuteAudio(" + uid + "，" + muted + ")");
        } catch (Exception ex) {

        }
    }

    /**
     * Audio mixing state and reason codes are forwarded unchanged and then logged.
     */
    @Override
    public void onAudioMixingStateChanged(int state, int reasonCode) {
        super.onAudioMixingStateChanged(state, reasonCode);
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onAudioMixingStateChanged(state, reasonCode);
                    } catch (Exception ex) {
                    }
                }
            }

            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_HELPER, "onAudioMixingStateChanged(" + state + "，" + reasonCode + ")");
        } catch (Exception ex) {

        }
    }

    /**
     * Handlers receive the stats object itself. The log line builds its text through string
     * concatenation, so it shows whatever toString of RtcStats returns.
     */
    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        super.onLeaveChannel(stats);
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onLeaveChannel(stats);
                    } catch (Exception ex) {
                    }
                }
            }

            AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_HELPER, "onLeaveChannel(" + stats + ")");
        } catch (Exception ex) {

        }
    }

    /**
     * First remote video frame: base handling, then fan-out of uid, size and elapsed, with no log.
     */
    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onFirstRemoteVideoFrame(uid, width, height, elapsed);
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * The data array is passed to every handler as the same reference. A handler that changes the
     * bytes changes what the handlers after it receive.
     */
    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {
        super.onStreamMessage(uid, streamId, data);
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onStreamMessage(uid, streamId, data);
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * The loop variable is typed IRtcEngineEventHandler, which compiles only because
     * AgoraEventHandler is a subtype of it. The call still reaches each handler's own override.
     */
    @Override
    public void onAudioMetadataReceived(int uid, byte[] data) {
        super.onAudioMetadataReceived(uid, data);
        try {
            for (IRtcEngineEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onAudioMetadataReceived(uid, data);
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Forwards the stream id, error code and the missed and cached counts without checking or
     * summing them.
     */
    @Override
    public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
        super.onStreamMessageError(uid, streamId, error, missed, cached);
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onStreamMessageError(uid, streamId, error, missed, cached);
                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Connection state changes are forwarded without logging, after the base class's handling.
     */
    @Override
    public void onConnectionStateChanged(int state, int reason) {
        super.onConnectionStateChanged(state, reason);
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onConnectionStateChanged(state, reason);
                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Forwards the finished effect's sound id; no log is written.
     */
    @Override
    public void onAudioEffectFinished(int soundId) {
        super.onAudioEffectFinished(soundId);
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onAudioEffectFinished(soundId);
                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Last-mile quality value is forwarded as received, after base handling.
     */
    @Override
    public void onLastmileQuality(int quality) {
        super.onLastmileQuality(quality);
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onLastmileQuality(quality);
                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * The score-related callbacks from here down to onPitch skip super and logging: each one only
     * loops over handlers.
     */
    @Override
    public void onInitializeResult(MccExState state, MccExStateReason reason) {
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onInitializeResult(state, reason);
                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Lyric URL, format, status and offset go to each handler untouched; the requestId lets a
     * handler match the result to its own request.
     */
    @Override
    public void onLyricResult(String requestId, long songCode, String lyricUrl, int format, int status, int offset, MccExStateReason reason) {
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onLyricResult(requestId, songCode, lyricUrl, format, status, offset, reason);
                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Same shape as the lyric result, carrying a pitch URL instead of a lyric URL and format.
     */
    @Override
    public void onPitchResult(String requestId, long songCode, String pitchUrl, int status, int offset, MccExStateReason reason) {
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onPitchResult(requestId, songCode, pitchUrl, status, offset, reason);
                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Passes all eleven preload fields through in their original order. A change to this signature
     * has to be matched in the forwarded call.
     */
    @Override
    public void onPreLoadEvent(String requestId, long songCode, int percent, String lyricUrl, String pitchUrl, String payload, int status, int msg, int lyricToken, MccExState state, MccExStateReason reason) {
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onPreLoadEvent(requestId, songCode, percent, lyricUrl, pitchUrl, payload, status, msg, lyricToken, state, reason);
                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Start-of-scoring result for a song code, forwarded with its state and reason enums.
     */
    @Override
    public void onStartScoreResult(long songCode, MccExState state, MccExStateReason reason) {
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onStartScoreResult(songCode, state, reason);
                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Per-line score data object is handed to each handler as the same reference.
     */
    @Override
    public void onLineScore(long songCode, LineScoreData data) {
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onLineScore(songCode, data);
                    } catch (Exception ex) {

                    }
                }
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Raw pitch data for the song is forwarded as-is, with no base call.
     */
    @Override
    public void onPitch(long songCode, RawScoreData data) {
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onPitch(songCode, data);
                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }


    /**
     * The media-player callbacks from here down to onPlayerInfoUpdated also skip super and logging
     * and only fan out.
     */
    @Override
    public void onPlayerStateChanged(Constants.MediaPlayerState state, Constants.MediaPlayerReason reason) {
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onPlayerStateChanged(state, reason);
                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Forwards the playback position together with its timestamp in milliseconds as a pair.
     */
    @Override
    public void onPositionChanged(long position, long timestampMs) {
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onPositionChanged(position, timestampMs);
                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Player event code, elapsed time and message string are forwarded unchanged.
     */
    @Override
    public void onPlayerEvent(Constants.MediaPlayerEvent eventCode, long elapsedTime, String message) {
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onPlayerEvent(eventCode, elapsedTime, message);
                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * The metadata byte array is shared by reference across all handlers, as with stream messages.
     */
    @Override
    public void onMetaData(Constants.MediaPlayerMetadataType type, byte[] data) {
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onMetaData(type, data);
                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Forwards the cached-buffer amount as received.
     */
    @Override
    public void onPlayBufferUpdated(long playCachedBuffer) {
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onPlayBufferUpdated(playCachedBuffer);
                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * The preload event enum and its source string go to each handler unchanged.
     */
    @Override
    public void onPreloadEvent(String src, Constants.MediaPlayerPreloadEvent event) {
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onPreloadEvent(src, event);
                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Has no arguments; each handler is only told that the token expiry notice arrived.
     */
    @Override
    public void onAgoraCDNTokenWillExpire() {
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onAgoraCDNTokenWillExpire();
                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Forwards both the previous and the new source info objects in that order.
     */
    @Override
    public void onPlayerSrcInfoChanged(SrcInfo from, SrcInfo to) {
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onPlayerSrcInfoChanged(from, to);
                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * The updated player info object is forwarded unchanged to each handler.
     */
    @Override
    public void onPlayerInfoUpdated(PlayerUpdatedInfo info) {
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onPlayerInfoUpdated(info);
                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onPlayerCacheStats(CacheStatistics stats) {
    }

    @Override
    public void onPlayerPlaybackStats(PlayerPlaybackStats stats) {
    }

    /**
     * One-argument volume form, used for a single volume value. It has no base call and no log,
     * unlike the two-argument form.
     */
    @Override
    public void onAudioVolumeIndication(int volume) {
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onAudioVolumeIndication(volume);
                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * First decoded remote video frame: base handling, then fan-out of uid, size and elapsed.
     */
    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        super.onFirstRemoteVideoDecoded(uid, width, height, elapsed);

        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Local video stats carry their source type, which is passed along so handlers can tell the
     * sources apart.
     */
    @Override
    public void onLocalVideoStats(io.agora.rtc2.Constants.VideoSourceType sourceType, IRtcEngineEventHandler.LocalVideoStats stats){
        super.onLocalVideoStats(sourceType, stats);

        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onLocalVideoStats(sourceType, stats);
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Remote video stats object is forwarded after base handling, without logging.
     */
    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        super.onRemoteVideoStats(stats);

        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onRemoteVideoStats(stats);
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Remote audio stats object is forwarded after base handling, without logging.
     */
    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
        super.onRemoteAudioStats(stats);
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onRemoteAudioStats(stats);
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Local video state change with its source type, state and reason codes, after base handling.
     */
    @Override
    public void onLocalVideoStateChanged(io.agora.rtc2.Constants.VideoSourceType sourceType, int state, int reason){
        super.onLocalVideoStateChanged(sourceType, state, reason);
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onLocalVideoStateChanged(sourceType, state, reason);
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Remote video state change per uid, forwarded with reason and elapsed after base handling.
     */
    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed)
    {
        super.onRemoteVideoStateChanged(uid, state, reason, elapsed);

        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onRemoteVideoStateChanged(uid, state, reason, elapsed);
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Local audio state and reason codes are forwarded after base handling.
     */
    @Override
    public void onLocalAudioStateChanged(int state, int reason)
    {
        super.onLocalAudioStateChanged(state, reason);

        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onLocalAudioStateChanged(state, reason);
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Per-uid uplink and downlink quality values are forwarded as a pair.
     */
    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        super.onNetworkQuality(uid, txQuality, rxQuality);

        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onNetworkQuality(uid, txQuality, rxQuality);
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * The four extension-observer callbacks from here to the end skip super and logging. They
     * compile only because AgoraEventHandler declares the same methods.
     */
    @Override
    public void onEventWithContext(ExtensionContext context, String key, String value) {
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onEventWithContext(context, key, value);
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (Exception ex) {
        }

    }

    /**
     * Extension start notice with its context, forwarded to each handler.
     */
    @Override
    public void onStartedWithContext(ExtensionContext context) {
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onStartedWithContext(context);
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (Exception ex) {
        }

    }

    /**
     * Extension stop notice with its context, forwarded to each handler.
     */
    @Override
    public void onStoppedWithContext(ExtensionContext context) {
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onStoppedWithContext(context);
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (Exception ex) {
        }

    }

    /**
     * The extension's error code and message are forwarded together with its context.
     */
    @Override
    public void onErrorWithContext(ExtensionContext context, int error, String message) {
        try {
            for (AgoraEventHandler handler : handlerMap.values()) {
                if (handler != null) {
                    try {
                        handler.onErrorWithContext(context, error, message);
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (Exception ex) {
        }

    }
}
