/*
 * Routes voice-engine callbacks from the Agora and Tencent RTC SDKs to one AudioHandlerAbstract
 * listener, turning each SDK's event shapes into the listener's common calls. setAudioHandler
 * picks the engine for a channel by its voice type, builds an anonymous handler for Agora, Tencent
 * or both, and registers each with that engine's helper under a caller-chosen index.
 * unSetIRtcEngineEventHandler removes the same slots for the same channel name. Calls for errors,
 * volume and mixing state carry the audio type that produced them (0 from the Agora handler, 2
 * from the Tencent one), so a listener fed by both engines in mixed mode can tell them apart.
 * Playback state from both SDKs is mapped to shared codes: 1 playing, 2 paused, 3 completed, 4
 * failed, 5 stopped, -1 other.
 */
package com.brarofen.chatroom.utils.agora;

import android.text.TextUtils;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;
import com.brarofen.agora.android.AgoraEventHandler;
import com.brarofen.agora.android.RTCAgoraHelper;
import com.brarofen.android.uitl.ThreadUtils;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.apm.even.AmpEventHelper2;
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer;
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager;
import com.brarofen.chatroom.utils.PublicUtils;
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean;
import com.brarofen.tencent.android.RTCTencentHelper;
import com.brarofen.tencent.android.TencentEventHandler;

import io.agora.mccex.constants.MccExState;
import io.agora.mccex.constants.MccExStateReason;
import io.agora.mccex.model.LineScoreData;
import io.agora.mccex.model.RawScoreData;
import io.agora.mediaplayer.data.CacheStatistics;
import io.agora.mediaplayer.data.PlayerPlaybackStats;
import io.agora.mediaplayer.data.PlayerUpdatedInfo;
import io.agora.mediaplayer.data.SrcInfo;
import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.ExtensionContext;
import io.agora.rtc2.IRtcEngineEventHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton with no per-channel state of its own; the handlers it builds are held by
 * RTCAgoraHelper, RTCTencentHelper and KtvHandlerHelper under the index passed in.
 */
public class AudioHandlerHelper {
    /**
     * Created when the class loads, so getInstance normally returns it straight away.
     */
    private static AudioHandlerHelper instance = new AudioHandlerHelper();

    public static AudioHandlerHelper getInstance() {
        // Only reached if the field is null; the lock and the second check keep two threads from
        // each creating an instance.
        if (instance == null) {
            synchronized (AudioHandlerHelper.class) {
                if (instance == null) {
                    instance = new AudioHandlerHelper();
                }
            }
        }
        return instance;
    }


    /**
     * 音频事件
     */
    public void setAudioHandler(String channelName, int index, AudioHandlerAbstract listener) {
        // The voice type is read from AudioHelper, not from getVoiceTypeByChannel below, which
        // unSetIRtcEngineEventHandler uses instead.
        int audioType = AudioHelper.getInstance().getVoiceTypeByChannel(channelName);
        // The Agora slot at this index is cleared whatever the type, so an earlier Agora handler
        // here is unregistered even when only the Tencent handler is set below.
        RTCAgoraHelper.getInstance().unSetIRtcEngineEventHandler(index);
        switch (audioType) {
            // Mixed mode (999) registers both handlers against the same listener; the Agora one
            // tags its calls with type 0 and the Tencent one with 2.
            case 999:
                // 混合模式：同时监听声网与腾讯
                setAgoraAudioHandler(0, index, listener);
                setTencentAudioHandler(2, index, channelName, listener);
                break;
            case 2:
                setTencentAudioHandler(2, index, channelName, listener);
                break;
            // Any other type, including 0, uses the Agora handler.
            default:
                setAgoraAudioHandler(0, index, listener);
                break;
        }
    }

    /*设置声网音频事件监听*/
    public void setAgoraAudioHandler(int audioType, int index, AudioHandlerAbstract listener) {
        // Callbacks reach the listener through this reference and drop the event when get()
        // returns null; onPlayerStateChanged also uses the captured listener directly for non-open
        // states.
        WeakReference<AudioHandlerAbstract> ref = new WeakReference<>(listener);
        // Most overrides call super first and then forward to the listener; overrides with empty
        // bodies ignore that event.
        AgoraEventHandler Handler = new AgoraEventHandler() {
            @Override
            public void onAudioEffectFinished(int soundId) {
                super.onAudioEffectFinished(soundId);
                if (ref.get() != null) {
                    ref.get().onAudioEffectFinished(soundId);
                }
            }


            /**
             * 离开频道回调
             * */
            @Override
            public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
                // Join, rejoin and leave events are forwarded on the thread this callback runs on,
                // not posted to the UI thread.
                super.onLeaveChannel(stats);
                if (ref.get() != null) {
                    ref.get().onLeave();
                }
            }

            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                super.onJoinChannelSuccess(channel, uid, elapsed);
                if (ref.get() != null) {
                    ref.get().onJoinSuccess();
                }
            }

            @Override
            public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
                super.onRejoinChannelSuccess(channel, uid, elapsed);
                if (ref.get() != null) {
                    ref.get().onRejoinSuccess();
                }
            }

            /**
             * 远端用户静音状态改变回调
             * */
            @Override
            public void onUserMuteAudio(int uid, boolean muted) {
                super.onUserMuteAudio(uid, muted);
                // Posted to the UI thread, and the reference is read when the task runs, not when
                // the event arrives.
                ThreadUtils.runOnUiThread(() -> {
                    if (ref.get() != null) {
                        ref.get().onUserMuteAudio(uid, muted);
                    }
                });
            }

            /**
             * 网络连接状态改变回调
             */
            @Override
            public void onConnectionStateChanged(int state, int reason) {
                super.onConnectionStateChanged(state, reason);
                if (ref.get() != null) {
                    ref.get().onConnectionStateChanged(state, reason);
                }
            }

            /**
             * 收到远端音频元数据的回调
             *
             * @param uid 发送端用户的 ID
             * @param data 收到的元数据
             */
            @Override
            public void onAudioMetadataReceived(int uid, byte[] data) {
                super.onAudioMetadataReceived(uid, data);
                // The metadata byte array is handed to the listener as received, on the UI thread.
                ThreadUtils.runOnUiThread(() -> {
                    if (ref.get() != null) {
                        ref.get().onAudioMetadataReceived(uid, data);
                    }
                });
            }

            /**
             * 接收对端数据
             * @param uid  发送端用户的 ID，由用户指定
             * @param streamId 从对端收到的数据流的 ID
             * @param data 接收的数据
             */
            @Override
            public void onStreamMessage(int uid, int streamId, byte[] data) {
                super.onStreamMessage(uid, streamId, data);
                // Forwarded on the callback thread with the raw bytes; nothing here parses the
                // stream message.
                if (ref.get() != null) {
                    ref.get().onStreamMessage(uid, streamId, data);
                }
            }

            @Override
            public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newRoleOptions) {
                super.onClientRoleChanged(oldRole, newRole, newRoleOptions);
                if (ref.get() != null) {
                    // newRoleOptions is not passed on.
                    ref.get().onClientRoleChanged(oldRole, newRole);
                }
            }

            @Override
            public void onError(int err) {
                super.onError(err);
                if (ref.get() != null) {
                    // audioType is the value captured when this handler was built, 0 when built by
                    // setAudioHandler.
                    ref.get().onError(audioType, err);
                }
            }

            @Override
            public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
                super.onAudioVolumeIndication(speakers, totalVolume);
                // Each AudioVolumeInfo becomes an AudioVolumeBean with uid, volume, vad and
                // voicePitch; a null speakers array still yields an empty list, which is
                // delivered.
                List<AudioVolumeBean> audioVolumeBeanList = new ArrayList<>();
                if (speakers != null) {
                    for (IRtcEngineEventHandler.AudioVolumeInfo info : speakers) {
                        audioVolumeBeanList.add(new AudioVolumeBean(info.uid, info.volume, info.vad, info.voicePitch));
                    }
                }
                if (ref.get() != null) {
                    ref.get().onAudioVolumeIndication(audioType, audioVolumeBeanList, totalVolume);
                }
            }

            @Override
            public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume, int source) {
                super.onAudioVolumeIndication(speakers, totalVolume, source);
                // Same conversion as the two-argument overload, with the source value passed
                // through unchanged.
                List<AudioVolumeBean> audioVolumeBeanList = new ArrayList<>();
                if (speakers != null) {
                    for (IRtcEngineEventHandler.AudioVolumeInfo info : speakers) {
                        audioVolumeBeanList.add(new AudioVolumeBean(info.uid, info.volume, info.vad, info.voicePitch));
                    }
                }
                if (ref.get() != null) {
                    ref.get().onAudioVolumeIndication(audioType, audioVolumeBeanList, totalVolume, source);
                }
            }

            @Override
            public void onAudioMixingStateChanged(int state, int reason) {
                super.onAudioMixingStateChanged(state, reason);
                if (ref.get() != null) {
                    // Logged before mapping, so the raw Agora state and reason are kept in the
                    // user path even when the mapping yields -1.
                    ApmDotHelper.dotUserPath("聊天室模块", "声网音集协歌曲播放状态回调，state = " + state + " ，reason = " + reason);
                    int mixingState;
                    // The reason-specific test for 713 must stay above the plain 713 branch: state
                    // 713 with reason 723 maps to 3, while 713 with any other reason falls through
                    // to 5. State 714 maps to 4 only with reason 701 or 703; every unmatched pair
                    // gives -1.
                    if (state == 710) {
                        mixingState = 1;
                    } else if (state == 711) {
                        mixingState = 2;
                    } else if (state == 713 && reason == 723) {
                        mixingState = 3;
                    } else if (state == 714 && (reason == 701 || reason == 703)) {
                        mixingState = 4;
                    } else if (state == 713) {
                        mixingState = 5;
                    } else {
                        mixingState = -1;
                    }
                    // The second argument is always 0 here, and the raw Agora reason is passed on
                    // unchanged.
                    ref.get().onAudioMixingStateChanged(audioType, 0, mixingState, reason);
                }
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                super.onUserOffline(uid, reason);
                ThreadUtils.runOnUiThread(() -> {
                    if (ref.get() != null) {
                        ref.get().onUserOffline(uid);
                    }
                });
            }

            @Override
            public void onLocalVideoStateChanged(io.agora.rtc2.Constants.VideoSourceType source, int state, int error) {
                super.onLocalVideoStateChanged(source, state, error);
                ThreadUtils.runOnUiThread(() -> {
                    if (ref.get() != null) {
                        ref.get().onLocalVideoStateChanged(state);
                    }
                });
            }

            @Override
            public void onLocalVideoStats(io.agora.rtc2.Constants.VideoSourceType source, IRtcEngineEventHandler.LocalVideoStats stats) {
                super.onLocalVideoStats(source, stats);
                ThreadUtils.runOnUiThread(() -> {
                    if (ref.get() != null) {
                        // Passes the numeric video source value and the capture frame rate; the
                        // rest of LocalVideoStats is not forwarded.
                        ref.get().onLocalVideoStats(source.getValue(), stats.captureFrameRate);
                    }
                });
            }

            @Override
            public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
                super.onRemoteVideoStats(stats);
                ThreadUtils.runOnUiThread(() -> {
                    if (ref.get() != null) {
                        ref.get().onRemoteVideoStats(stats.uid, stats.width, stats.height);
                    }
                });
                // Frozen time and frozen rate go to AmpEventHelper2 as doubles on every call,
                // whether or not the listener is still alive.
                AmpEventHelper2.dotUserEvent("remoteVideoStats", map -> {
                    map.put("totalFrozenTime", (double) stats.totalFrozenTime);
                    map.put("frozenRate", (double) stats.frozenRate);
                });
            }

            @Override
            public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
                super.onRemoteAudioStats(stats);
                // Remote audio stats are only reported as an event and never reach the listener.
                AmpEventHelper2.dotUserEvent("remoteAudioStats", map -> {
                    map.put("totalFrozenTime", (double) stats.totalFrozenTime);
                    map.put("frozenRate", (double) stats.frozenRate);
                });
            }

            @Override
            public void onLocalAudioStateChanged(int state, int reason) {
                super.onLocalAudioStateChanged(state, reason);
                ThreadUtils.runOnUiThread(() -> {
                    if (ref.get() != null) {
                        ref.get().onLocalAudioStateChanged(state, reason);
                    }
                });
            }

            @Override
            public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
                super.onNetworkQuality(uid, txQuality, rxQuality);
                ThreadUtils.runOnUiThread(() -> {
                    if (ref.get() != null) {
                        ref.get().onNetworkQuality(uid, txQuality, rxQuality);
                    }
                });
            }

            @Override
            public void onAgoraCDNTokenWillExpire() {

            }

            @Override
            public void onPlayerStateChanged(io.agora.mediaplayer.Constants.MediaPlayerState state, io.agora.mediaplayer.Constants.MediaPlayerReason error) {
                // No super call here, and the whole callback is skipped once the listener is gone.
                if (ref.get() != null) {
                    ApmDotHelper.dotUserPath("聊天室模块", "声网音速达歌曲播放状态回调，state = " + state + " ，error = " + error);

                    // An opened source is not reported to the listener; instead, unless
                    // BGMNetPlayManager is in YSD API mode, playback is started through
                    // AudioHelper.playerPlay, but only if the opened song is still the one last
                    // requested.
                    if (state == io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED) {
                        if (!BGMNetPlayManager.getInstance().getUseYsdApiMode()) {
                            // is_bgm 0 compares the KTV player's current song code with its
                            // requested code; is_bgm 1 checks the BGM manager's current song and
                            // its code against the BGM requested code; any other value plays
                            // without a check. A mismatch returns without playing, so an open that
                            // completes after another song was requested does not start the
                            // earlier one.
                            if (KtvMusicPlayer.is_bgm == 0) {
                                if (!KtvMusicPlayer.getInstance().getCurrSongCode().equals(KtvMusicPlayer.reqSongCode)) {
                                    return;
                                }
                                AudioHelper.getInstance().playerPlay();
                            } else if (KtvMusicPlayer.is_bgm == 1) {
                                if (BGMNetPlayManager.getInstance().getCurrentSong() == null) {
                                    return;
                                }
                                String song_code = BGMNetPlayManager.getInstance().getCurrentSong().getSong_code();
                                if (song_code == null || !song_code.equals(BGMNetPlayManager.getInstance().getReqSongCode())) {
                                    return;
                                }
                                AudioHelper.getInstance().playerPlay();
                            } else {
                                AudioHelper.getInstance().playerPlay();
                            }
                        }
                    } else {
                        // Remaining states map onto the shared codes; the initial 1 is always
                        // overwritten by one of the branches.
                        int playerState = 1;
                        if (state == io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_PLAYING) {
                            playerState = 1;
                        } else if (state == io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_PAUSED) {
                            playerState = 2;
                        } else if (state == io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED) {
                            playerState = 3;
                        } else if (state == io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_FAILED) {
                            playerState = 4;
                        } else if (state == io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_STOPPED) {
                            playerState = 5;
                        } else {
                            playerState = -1;
                        }
                        // Uses the captured listener directly and passes -1 as the reason; the
                        // MediaPlayerReason is only logged above.
                        listener.onAudioMixingStateChanged(audioType, 0, playerState, -1);
                    }
                }
            }

            // The media-player and MCC extension callbacks from here down, apart from
            // onEventWithContext and onLyricResult, have empty bodies and drop their events.
            @Override
            public void onPreloadEvent(String src, io.agora.mediaplayer.Constants.MediaPlayerPreloadEvent event) {

            }

            @Override
            public void onPlayerEvent(io.agora.mediaplayer.Constants.MediaPlayerEvent eventCode, long elapsedTime, String message) {

            }

            @Override
            public void onMetaData(io.agora.mediaplayer.Constants.MediaPlayerMetadataType type, byte[] data) {

            }

            @Override
            public void onPlayBufferUpdated(long playCachedBuffer) {

            }

            @Override
            public void onPositionChanged(long positionMs, long timestampMs) {

            }

            @Override
            public void onAudioVolumeIndication(int volume) {

            }

            @Override
            public void onPlayerSrcInfoChanged(SrcInfo from, SrcInfo to) {

            }

            @Override
            public void onPlayerInfoUpdated(PlayerUpdatedInfo info) {

            }

            @Override
            public void onPlayerCacheStats(CacheStatistics stats) {

            }

            @Override
            public void onPlayerPlaybackStats(PlayerPlaybackStats stats) {

            }

            @Override
            public void onEventWithContext(ExtensionContext extContext, String key, String value) {
                ThreadUtils.runOnUiThread(() -> {
                    if (ref.get() != null) {
                        // A null extension context becomes empty provider and extension names
                        // rather than skipping the event.
                        ref.get().onEvent(extContext == null ? "" : extContext.providerName, extContext == null ? "" : extContext.extensionName, key, value);
                    }
                });
            }


            @Override
            public void onInitializeResult(MccExState mccExState, MccExStateReason mccExStateReason) {

            }

            @Override
            public void onStartScoreResult(long songCode, MccExState mccExState, MccExStateReason mccExStateReason) {

            }

            @Override
            public void onPreLoadEvent(String requestId, long songCode, int percent, String lyricPath, String pitchPath, String musicPath, int offsetBegin, int offsetEnd, int lyricOffset, MccExState mccExState, MccExStateReason mccExStateReason) {

            }

            @Override
            public void onLyricResult(String requestId, long songCode, String lyricPath, int offsetBegin, int offsetEnd, int lyricOffset, MccExStateReason mccExStateReason) {
                if (ref.get() != null) {
                    // lyricOffset is received but not forwarded.
                    ref.get().onLyricResult(requestId, songCode, lyricPath, offsetBegin, offsetEnd, mccExStateReason);
                }
            }

            @Override
            public void onPitchResult(String requestId, long songCode, String pitchPath, int offsetBegin, int offsetEnd, MccExStateReason mccExStateReason) {

            }


            @Override
            public void onPitch(long songCode, RawScoreData rawScoreData) {

            }

            @Override
            public void onLineScore(long songCode, LineScoreData lineScoreData) {

            }
        };
        // Registered under index with RTCAgoraHelper; unSetIRtcEngineEventHandler with the same
        // index and a channel of type 0 or 999 removes it.
        RTCAgoraHelper.getInstance().setIRtcEngineEventHandler(index, Handler);
    }

    /**
     * 设置腾讯音频事件监听
     */
    public void setTencentAudioHandler(int audioType, int index, String channelName, AudioHandlerAbstract listener) {

        // This handler holds the listener directly and null-checks it on each call; Tencent user
        // IDs arrive as strings and are parsed to ints before forwarding.
        TencentEventHandler Handler = new TencentEventHandler() {


            @Override
            public void onJoinRoomSuccess() {
                super.onJoinRoomSuccess();
                if (listener != null) {
                    listener.onJoinSuccess();
                }
            }

            @Override
            public void onLeaveRoom(int reason) {
                super.onLeaveRoom(reason);
                if (listener != null) {
                    listener.onLeave();
                }
            }

            @Override
            public void onUserOffline(String uid) {
                super.onUserOffline(uid);
                ThreadUtils.runOnUiThread(() -> {
                    if (listener != null) {
                        try {
                            // A non-numeric Tencent user ID throws NumberFormatException, which is
                            // caught and printed, so that user's offline event is dropped.
                            listener.onUserOffline(Integer.parseInt(uid));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onError(int err) {
                super.onError(err);
                if (listener != null) {
                    // Tagged with audioType, which is 2 when called from setAudioHandler.
                    listener.onError(audioType, err);
                }
            }

            /**
             * 说话者音量提示和提示谁在说话的回调
             */
            @Override
            public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
                super.onUserVoiceVolume(userVolumes, totalVolume);
                try {
                    ThreadUtils.runOnUiThread(() -> {
                        // All the work, including reading the list, runs later on the UI thread.
                        int count = userVolumes.size();
                        List<AudioVolumeBean> audioVolumeBeanList = new ArrayList<>();
                        List<AudioVolumeBean> audioVolumeBeansLocalList = new ArrayList<>();
                        // The total volume sent to the listener is not the SDK's totalVolume but
                        // the larger of RTCTencentHelper's local and remote maximum volumes.
                        int maxVolume = Math.max(RTCTencentHelper.getInstance().getLocalAudioMaxVolume(), RTCTencentHelper.getInstance().getRemoteAudioMaxVolume());
                        if (count > 0) {
                            for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
                                // Entries with an empty user ID or the current user's ID count as
                                // local and get uid 0; other entries are kept only if their ID is
                                // all digits. Example: IDs "", "123" and "abc" give one local bean
                                // with uid 0 and one remote bean with uid 123, and "abc" is
                                // skipped.
                                if (TextUtils.isEmpty(info.userId) || info.userId.equals(PublicUtils.getCurentUidStr())) {
                                    audioVolumeBeansLocalList.add(new AudioVolumeBean(0, info.volume, info.vad));
                                } else {
                                    if (TextUtils.isDigitsOnly(info.userId)) {
                                        audioVolumeBeanList.add(new AudioVolumeBean(Integer.parseInt(info.userId), info.volume, info.vad));
                                    }
                                }
                            }
                        }
                        // The local list is delivered only when non-empty and before the remote
                        // list; the remote list is delivered on every callback, even when empty.
                        if (!audioVolumeBeansLocalList.isEmpty() && listener != null) {
                            listener.onAudioVolumeIndication(audioType, audioVolumeBeansLocalList, maxVolume);
                        }
                        if (listener != null) {
                            listener.onAudioVolumeIndication(audioType, audioVolumeBeanList, maxVolume);
                        }
                    });
                } catch (Exception e) {

                }
            }

            @Override
            public void onAudioMixingStateChanged(int state, int errorCode) {
                super.onAudioMixingStateChanged(state, errorCode);
                try {
                    ThreadUtils.runOnUiThread(() -> {
                        if (listener == null) {
                            return;
                        }
                        ApmDotHelper.dotUserPath("聊天室模块", "腾讯音速达歌曲播放状态回调，state = " + state + " ，error = " + errorCode);
                        // Any non-zero errorCode is reported as failure (4) with reason 0 and ends
                        // handling, so no lyric caching or state mapping runs for that callback.
                        if (errorCode != 0) {
                            listener.onAudioMixingStateChanged(audioType, 0, 4, 0);
                            return;
                        }
                        //歌词下载回调处理
                        if (state == 10 && BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                            // 缓存krc
                            KtvMusicPlayer.getInstance().onKrcResourceReady(AudioHelper.getInstance().getTxMusicKrcPath());
                        }

                        // State 10 only caches the lyric file, and only when BGM uses YSD; it is
                        // not forwarded. States 1, 2, 3 and 5 pass through as the shared codes
                        // with reason 0, and any other state, including 4, sends nothing.
                        if (state == 1) {  // 开始播放
                            listener.onAudioMixingStateChanged(audioType, 0, 1, 0);
                        } else if (state == 2) {  // 暂停播放
                            listener.onAudioMixingStateChanged(audioType, 0, 2, 0);
                        } else if (state == 3) {  // 结束播放
                            listener.onAudioMixingStateChanged(audioType, 0, 3, 0);
                        } else if (state == 5) {  // 停止播放
                            listener.onAudioMixingStateChanged(audioType, 0, 5, 0);
                        }
                    });
                } catch (Exception e) {

                }
            }

            @Override
            public void onScreenCaptureStarted() {
                super.onScreenCaptureStarted();
                // Screen-capture events are posted to the UI thread, and exceptions thrown by the
                // listener are caught and printed.
                ThreadUtils.runOnUiThread(() -> {
                    if (listener != null) {
                        try {
                            listener.onScreenCaptureStarted();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onScreenCaptureStopped(int reason) {
                super.onScreenCaptureStopped(reason);
                ThreadUtils.runOnUiThread(() -> {
                    if (listener != null) {
                        try {
                            listener.onScreenCaptureStopped(reason);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onSendFirstLocalVideoFrame(int streamType) {
                super.onSendFirstLocalVideoFrame(streamType);
                ThreadUtils.runOnUiThread(() -> {
                    if (listener != null) {
                        try {
                            // The first sent local frame is reported as local video state 2;
                            // streamType is ignored.
                            listener.onLocalVideoStateChanged(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onUserSubStreamAvailable(String userId, boolean available) {
                super.onUserSubStreamAvailable(userId, available);

                ThreadUtils.runOnUiThread(() -> {
                    if (listener != null) {
                        try {
                            // The user ID is parsed as for onUserOffline; a non-numeric ID drops
                            // the event.
                            listener.onUserSubStreamAvailable(Integer.parseInt(userId), available);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }


            /**
             * 网络流量统计，统计当前 SDK 的网络流量信息。
             */
            @Override
            public void onStatistics(TRTCStatistics statistics) {
                super.onStatistics(statistics);
                // Looks for the first local sub-stream with a positive bitrate and reports it
                // through onLocalVideoStats with the fixed source value 2 and that bitrate. When
                // one is found the task returns, so remote streams are not checked on that call.
                ThreadUtils.runOnUiThread(() -> {
                    if (listener != null) {
                        try {
                            if (statistics.localArray != null && statistics.localArray.size() > 0) {
                                for (int i = 0; i < statistics.localArray.size(); i++) {
                                    if (TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB == statistics.localArray.get(i).streamType) {
                                        if (statistics.localArray.get(i).videoBitrate > 0) {
                                            listener.onLocalVideoStats(2, statistics.localArray.get(i).videoBitrate);
                                            return;
                                        }
                                    }
                                }
                            }
                            // 接收到别人发送的流的网络情况
                            if (statistics.remoteArray != null && statistics.remoteArray.size() > 0) {
                                // Otherwise the first remote sub-stream with a positive bitrate is
                                // reported with its parsed user ID and size; a non-numeric user ID
                                // ends the scan through the catch below.
                                for (int i = 0; i < statistics.remoteArray.size(); i++) {
                                    if (TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB == statistics.remoteArray.get(i).streamType) {
                                        if (statistics.remoteArray.get(i).videoBitrate > 0) {
                                            listener.onRemoteVideoStats(Integer.parseInt(statistics.remoteArray.get(i).userId), statistics.remoteArray.get(i).width, statistics.remoteArray.get(i).height);
                                            return;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            /**
             * 已接收到远端视频的首帧画面
             */
            @Override
            protected void onFirstVideoFrame(String userId, int streamType, int width, int height) {
                super.onFirstVideoFrame(userId, streamType, width, height);
                ThreadUtils.runOnUiThread(() -> {
                    if (listener != null) {
                        try {
                            // The first frame here and later size changes below both go to
                            // onRemoteVideoSizeChange; streamType is not forwarded, so main and
                            // sub streams are reported the same way.
                            listener.onRemoteVideoSizeChange(Integer.parseInt(userId), width, height);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            /**
             * 某个用户的视频分辨率发生改变
             */
            @Override
            public void onUserVideoSizeChanged(String userId, int streamType, int newWidth, int newHeight) {
                super.onUserVideoSizeChanged(userId, streamType, newWidth, newHeight);
                ThreadUtils.runOnUiThread(() -> {
                    if (listener != null) {
                        try {
                            listener.onRemoteVideoSizeChange(Integer.parseInt(userId), newWidth, newHeight);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onCapturedAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame) {
                // Forwarded at once on the thread this callback runs on, not posted to the UI
                // thread; exceptions from the listener are caught and printed.
                super.onCapturedAudioFrame(trtcAudioFrame);
                try {
                    if (listener != null) {
                        listener.onCapturedAudioFrame(trtcAudioFrame);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Registered under index with RTCTencentHelper; unSetIRtcEngineEventHandler removes it for
        // a channel of type 2 or 999.
        RTCTencentHelper.getInstance().setIRtcEngineEventHandler(index, Handler);
    }

    /**
     * 删除音频事件监听
     */
    public void unSetIRtcEngineEventHandler(String channelName, int index) {
        // Uses this class's getVoiceTypeByChannel, unlike setAudioHandler, which asks AudioHelper.
        int audioType = getVoiceTypeByChannel(channelName);
        // Types 0 and 999 remove the Agora handler and the KTV API handler at this index, and 2
        // and 999 remove the Tencent one, so 999 clears all three and type 1 clears none. Example:
        // "trtc_room" gives 2, so only the Tencent slot is cleared.
        if (audioType == 0 || audioType == 999) {
            RTCAgoraHelper.getInstance().unSetIRtcEngineEventHandler(index);
            KtvHandlerHelper.getInstance().unSetIktvApiEventHandler(index);
        }
        if (audioType == 2 || audioType == 999) {
            RTCTencentHelper.getInstance().unSetIRtcEngineEventHandler(index);
        }
    }


    /**
     * Classifies a channel by substrings checked in order, first match wins: null or empty gives
     * 999 (mixed), "zego_" or "即构" gives 1, "声网" gives 0, "trtc_" gives 2. A name containing both
     * "zego_" and "trtc_" therefore gives 1.
     */
    public int getVoiceTypeByChannel(String channelName) {
        if (TextUtils.isEmpty(channelName)) {
            return 999;
        }
        if (channelName.contains("zego_")) {
            return 1;
        } else if (channelName.contains("声网")) {
            return 0;
        } else if (channelName.contains("即构")) {
            return 1;
        } else if (channelName.contains("trtc_")) {
            return 2;
        } else {
            // Unrecognized names fall back to 0, which the unset path above treats as the Agora
            // case.
            return 0;
        }
    }


}
