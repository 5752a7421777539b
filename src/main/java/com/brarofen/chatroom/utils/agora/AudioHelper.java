/*
 * Routes room audio, video, music, KTV and sub-channel operations to one of two RTC engines: the
 * Agora wrappers (RTCAgoraApi, RTCChannelApi, AgoraKtvApi, AgoraYsdKtvApi) or the Tencent TRTC
 * wrappers (RTCTencentEngineApi, RTCTencentSubEngineApi). Most methods first turn the channel
 * string into an engine type with getVoiceTypeByChannel. They then run the Agora branch for 0, the
 * Tencent branch for 2, and in most cases both branches for 999, which is what a null or empty
 * channel yields. Callers share one object from getInstance. The class also keeps static state:
 * the uid-to-sub-channel map, the team sub-channel name, and the scene type used by the virtual
 * sound card. initAudioInRoom and the join methods rebuild the engine through initRTCEngine, which
 * releases KTV state first. disableAndLeaveRoom and leaveRoomFromRoom release KTV and sub-channels
 * before leaving the main channel.
 */
package com.brarofen.chatroom.utils.agora;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TXChorusMusicPlayer;
import com.brarofen.agora.R;
import com.brarofen.agora.android.RTCAgoraHelper;
import com.brarofen.agora.api.AgoraKtvApi;
import com.brarofen.agora.api.AgoraYsdKtvApi;
import com.brarofen.agora.api.AudioSettings;
import com.brarofen.agora.api.EarPhoneType;
import com.brarofen.agora.api.IMusicLoadStateListener;
import com.brarofen.agora.api.ISwitchRoleStateListener;
import com.brarofen.agora.api.KTVLoadMusicConfiguration;
import com.brarofen.agora.api.RTCAgoraApi;
import com.brarofen.agora.api.RTCChannelApi;
import com.brarofen.agora.api.SceneType;
import com.brarofen.agora.api.SoundCardType;
import com.brarofen.agora.api.YsdIMusicLoadStateListener;
import com.brarofen.agora.api.YsdISwitchRoleStateListener;
import com.brarofen.agora.api.YsdKTVLoadMusicConfiguration;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.network.SwitchNetEnvUtil;
import com.brarofen.android.uitl.AppExecutorUtils;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.RoomVideoHandleBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.typebean.FrameRateData;
import com.brarofen.chatroom.bean.typebean.TypeId33Type143Data;
import com.brarofen.chatroom.inter.AudioStatusInter;
import com.brarofen.chatroom.ktvmusic.KtvMusicDownLoadManager;
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer;
import com.brarofen.chatroom.ktvmusic.KtvYSDRoomInitManager;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.BaseRoomAudioEffectPop;
import com.brarofen.chatroom.service.AudioPcmFileManager;
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.PublicUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.tencent.android.RTCTencentHelper;
import com.brarofen.tencent.api.RTCTencentEngineApi;
import com.brarofen.tencent.api.RTCTencentSubEngineApi;
import com.brarofen.tencent.api.TencentChorusKrcProgressListener;
import com.brarofen.tencent.api.TencentChorusLoadStateListener;
import com.brarofen.twmusic.KTVSingRole;
import com.brarofen.twmusic.TwILrcView;
import com.brarofen.twmusic.TwMusicCallBack;
import com.brarofen.twmusic.TwYsdIKrcView;

import io.agora.mccex.constants.ScoreHardLevel;
import io.agora.musiccontentcenter.MusicCacheInfo;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.IAudioFrameObserver;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.ScreenCaptureParameters;
import io.agora.rtc2.video.BeautyOptions;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AudioHelper {
    /**
     * Created when the class loads. getInstance hands out this one object, so the instance fields
     * mType143Data and audioSettings are shared by all callers, just like the static fields.
     */
    private static AudioHelper instance = new AudioHelper();
    /**
     * Name of the team sub-channel (subRoomType 0) that the user has joined, or empty when there
     * is none. muteSelf and openVoice switch the local mic in it, and leaveAllSubRoomChannel and
     * leaveRoomTeamSubChannel reset it to empty.
     */
    private static String myTeamSubChannel = "";
    /**
     * Maps a uid to the sub-channel it joined through this class. joinSubRoomChannelByRole skips a
     * join when the uid already maps to the same channel, leaveSubRoomChannel looks the channel up
     * here, and leaveAllSubRoomChannel clears it. A uid holds one channel at a time, so a later
     * put replaces the earlier entry.
     */
    private static HashMap<Integer, String> joinSubChannelUsers = new HashMap<>();
    /**
     * Screen-share data stored by setScreenShareChannelToken. Null means no share is prepared; the
     * getters then return an empty token or a null frame list.
     */
    private TypeId33Type143Data mType143Data = null;
    /**
     * Scene passed to the virtual sound card. initAudioInRoom sets it to KTV or ChatRoom before
     * calling setVirtualSoundCard, and releaseVirtualSoundCard closes the card with the same
     * scene.
     */
    private static SceneType sceneType = SceneType.ChatRoom;
    /*
    * 声网(0) 即构(1) 腾讯(2)
    * */
    public static AudioHelper getInstance() {
        // Returns the shared instance, building one under the class lock only if the field is
        // null. The second null check inside the lock keeps two threads from each creating an
        // object.
        if (instance == null) {
            synchronized (AudioHelper.class) {
                if (instance == null) {
                    instance = new AudioHelper();
                }
            }
        }
        return instance;
    }

    public int getVoiceTypeByChannel(String channel) {
        // Maps a channel string to an engine type by substring, tested in this order: "zego_"
        // gives 1, 声网 gives 0, 即构 gives 1, "trtc_" gives 2, and any other non-empty text gives 0.
        // A null or empty channel keeps 999, which most callers treat as "run both engines". The
        // order matters: "trtc_zego_room" contains "zego_" and so yields 1, not 2, while "room_88"
        // yields 0.
        int voice_used = 999;
        if (!TextUtils.isEmpty(channel)) {
            if (channel.contains("zego_")) {
                voice_used = 1;
            }else if ( channel.contains("声网")){
                voice_used = 0;
            }else if (channel.contains("即构")){
                voice_used = 1;
            }else if (channel.contains("trtc_")){
                voice_used = 2;
            }else {
                voice_used = 0;
            }
        }
        return voice_used;
    }

    public void operateBeforeJoinRoom(String channel, int typeid) {
        // Applies pre-join defaults to the engine picked by the channel. On Agora, remote audio
        // starts muted when RoomConditionUtils.getMutedStatus(typeid, 0) is true. Typeid 31
        // enables video with the camera off, dual-stream mode on and the local video stream muted;
        // every other typeid turns local video off and disables video. On Tencent, all remote
        // audio is muted with no condition.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            if (RoomConditionUtils.getMutedStatus(typeid, 0)) {
                RTCAgoraApi.setDefaultMuteAllRemoteAudioStreams(true);
            }else {
                RTCAgoraApi.setDefaultMuteAllRemoteAudioStreams(false);
            }
            if (typeid == 31) {
                RTCAgoraApi.getInstance().enableVideo();
                RTCAgoraApi.getInstance().enableLocalVideo(false);
                RTCAgoraApi.getInstance().enableDualStreamMode(true);
                RTCAgoraApi.getInstance().muteLocalVideoStream(true);
            }else {
                RTCAgoraApi.getInstance().enableLocalVideo(false);
                RTCAgoraApi.getInstance().disableVideo();
            }
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.muteAllRemoteAudio(true);
        }
    }

    /**
     * 初始化声网引擎
     *
     * @param context
     */
    public void initRTC(Context context) {
        // Builds the Agora engine only when none exists, so repeated calls keep the current
        // engine. The flag is true when the environment value is 1, the same value that selects
        // the test app id in initAudioInRoom.
        int envType = SwitchNetEnvUtil.getCurEnvironmentTestAndProduct();
        if (RTCAgoraApi.getRtcEngine() == null) {
            RTCAgoraHelper.getInstance().initRTCEngine(context, envType==1?true:false);
        }
    }

    private void initAudioMixingVolume(String channel) {
        // Reads the saved music volume (70 when unset) and caps it, so the result is at most 100:
        // a stored 130 becomes 100 and a stored 60 stays 60. The value then goes through
        // adjustAudioMixingVolume, which sends it to the YSD player or to the mixer, depending on
        // BGMNetPlayManager.
        int volume = MmkvDataUtils.getInstance().readInt("AudioVolume", 70);
        if (volume > 150) {
            volume = 150;
        }
        volume = Math.min(volume, 100);
        adjustAudioMixingVolume(channel, volume);
    }

    public void adjustVolumeToInitialValue(String channel, int volume) {
        // Sets overall remote playback volume. Agora receives the value unchanged, while the
        // Tencent path caps it at 150 first, so 180 becomes 150 there.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.getInstance().adjustPlaybackSignalVolume(volume);
        }
        if (voice_used == 2 || voice_used == 999) {
            if (volume > 150) {
                volume = 150;
            }
            RTCTencentEngineApi.setAudioPlayoutVolume(volume);
        }
    }

    public void adjustUserPlaybackSignalVolume(String channel, int volume,int uid) {
        // Agora adjusts playback volume for the given uid only. The Tencent path has no per-user
        // call here; it sets the overall playout volume (capped at 150), so on Tencent the change
        // applies to every remote user.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.getInstance().adjustUserPlaybackSignalVolume(volume,uid);
        }
        if (voice_used == 2 || voice_used == 999) {
            if (volume > 150) {
                volume = 150;
            }
            RTCTencentEngineApi.setAudioPlayoutVolume(volume);
        }
    }

    public void reccordPermissSuccessInCocos(String channel) {
        int voice_used = getVoiceTypeByChannel(channel);
    }

    public void joinRoomFromGroup(String token, String rtmid, int uid) {
        // Joins the main channel from the square. The engine is rebuilt for the channel type
        // first. On Agora, remote audio is then muted by default, audio is enabled and the local
        // mic is muted before joinChannel, so the user enters silent and hearing nobody. Tencent
        // mutes all remote audio and enters with the uid as text.
        int voice_used = getVoiceTypeByChannel(rtmid);
        initRTCEngine(voice_used);
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.getInstance().setDefaultMuteAllRemoteAudioStreams(true);
            RTCAgoraApi.getInstance().enableAudio();
            apiMuteLocalAudioStream(true);
            RTCAgoraApi.getInstance().joinChannel(token, rtmid, "", uid, ChatRoomUtils.getCustomizeJoinChannelOptions(false, true));
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.muteAllRemoteAudio(true);
            RTCTencentEngineApi.enterRoom(rtmid, uid + "", token);
        }
        // Saves the channel so that roomVolumeProcessing, which takes no channel argument, can
        // later pick the engine from it.
        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL, rtmid);
        ApmDotHelper.dotUserPath("聊天室模块", "API：加入音频SDK（joinChannel - 从广场），channel = " + rtmid);
    }

    /**
     * 静音remoteUid的人，广场操作
     *
     * @param roomId
     * @param uid
     * @param mute
     */
    public void muteAudioFromGroup(String roomId, int mCurrentUid, int uid, boolean mute) {
        // Mutes or unmutes one remote uid's audio on the selected engine; Tencent takes the uid as
        // a string.
        int voice_used = getVoiceTypeByChannel(roomId);
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.getInstance().muteRemoteAudioStream(uid, mute);
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.muteRemoteAudio(uid + "", mute);
        }
    }

    /**
     * 静音remoteUid的人，在房间里操作
     *
     * @param roomId
     * @param uid
     * @param mute
     */
    public void muteAudioFromRoom(String roomId, int mCurrentUid, int uid, boolean mute) {
        // Makes the same engine calls as muteAudioFromGroup.
        int voice_used = getVoiceTypeByChannel(roomId);
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.getInstance().muteRemoteAudioStream(uid, mute);
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.muteRemoteAudio(uid + "", mute);
        }
    }

    /**
     * 静音所有人，广场操作
     *
     * @param rtmid
     * @param mute
     */
    public void muteAllAudioFromGroup(String rtmid, boolean mute) {
        // Silences everyone by setting playback volume to 0. Unmuting restores a fixed 100 rather
        // than any saved volume, and per-user mute state in the engine is not touched.
        int voice_used = getVoiceTypeByChannel(rtmid);
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.getInstance().adjustPlaybackSignalVolume(mute ? 0 : 100);
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.setAudioPlayoutVolume(mute ? 0 : 100);
        }
    }

    public void disableAndLeaveRoom(String channel) {
        // Full teardown for the selected engine. On Agora the order is: close the virtual sound
        // card, disable audio, drop to audience role, release KTV, leave sub-channels, and only
        // then leave the main channel. On Tencent, remote audio is muted, the room is exited, KTV
        // is released and sub-channels are always left.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            releaseVirtualSoundCard();
            RTCAgoraApi.getInstance().disableAudio();
            apiSetClientRole(false);
            AudioHelper.getInstance().releaseKtv();
            // Agora sub-channels are left only when the stored "agora_rtcchannel_switch" reads 0.
            // With any other value, the sub-channels, the uid map and the team channel are kept as
            // they are.
            if (MmkvDataUtils.getInstance().readInt("agora_rtcchannel_switch") == 0) {
                leaveAllSubRoomChannel();
            }
            RTCAgoraApi.getInstance().leaveChannel();
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.muteAllRemoteAudio(true);
            RTCTencentEngineApi.exitRoom();
            AudioHelper.getInstance().releaseKtv();
            leaveAllSubRoomChannel();
        }
    }

    /**
     * 离开房间，在房间里操作
     */
    public void leaveRoomFromRoom(String channel) {
        // Same as disableAndLeaveRoom, except that it does not disable Agora audio or close the
        // virtual sound card, and it unregisters the custom audio frame observer before leaving
        // the main channel. On Tencent, KTV is released before exitRoom, the opposite order from
        // disableAndLeaveRoom.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            apiSetClientRole(false);
            AudioHelper.getInstance().releaseKtv();
            if (MmkvDataUtils.getInstance().readInt("agora_rtcchannel_switch") == 0) {
                leaveAllSubRoomChannel();
            }
            AudioRtcEngineHandlerHelper.getInstance().unregisterAudioFrameObserver();
            RTCAgoraApi.getInstance().leaveChannel();
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.muteAllRemoteAudio(true);
            //销毁ktvManage
            AudioHelper.getInstance().releaseKtv();
            RTCTencentEngineApi.exitRoom();
            leaveAllSubRoomChannel();
        }
    }

    public void setProfile(String channel, int scenarioType) {
        // Maps a scenario type to an Agora (profile, scenario) pair: 4 to (4,3), 3 to (5,3), 2 to
        // (3,3), 1 to (3,1), and anything else, including 0 and negatives, to (2,3). Tencent
        // channels are left unchanged.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            if (scenarioType == 4) {
                RTCAgoraApi.getInstance().setAudioProfile(4, 3);
            } else if (scenarioType == 3) {
                RTCAgoraApi.getInstance().setAudioProfile(5, 3);
            } else if (scenarioType == 2) {
                RTCAgoraApi.getInstance().setAudioProfile(3, 3);
            } else if (scenarioType == 1) {
                RTCAgoraApi.getInstance().setAudioProfile(3, 1);
            } else {
                RTCAgoraApi.getInstance().setAudioProfile(2, 3);
            }
        }
    }

    public void initVideoRoom(String channel, WebRoomDetailsBean webRoomDetailsBean) {
        int voice_used = getVoiceTypeByChannel(channel);
        WebRoomDetailsBean.DataBean.LiveCodeBean live_code = webRoomDetailsBean.getData().getLive_code();
        // Applies the room's encoder settings on Agora only; nothing happens when the room data
        // has no live_code.
        if (live_code != null) {
            if (voice_used == 0 || voice_used == 999) {
                if (live_code.getBig() != null) {
                    // The big stream sets the main encoder from the width, height and bitrate,
                    // plus a frame rate converted by ChatUtil.getFrame, with adaptive orientation.
                    VideoEncoderConfiguration videoConfig = new VideoEncoderConfiguration(new VideoEncoderConfiguration.VideoDimensions(live_code.getBig().getWidth(), live_code.getBig().getHeight()),
                            ChatUtil.getFrame(live_code.getBig().getFps()), live_code.getBig().getKbps(),
                            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
                    RTCAgoraApi.getInstance().setVideoEncoderConfiguration(videoConfig);
                }
                if (live_code.getSmall() != null) {
                    // The small stream is set through raw engine parameters, and its fps is passed
                    // without conversion. For a 320x180, 15 fps, 200 kbps entry, the second string
                    // becomes
                    // {"che.video.lowBitRateStreamParameter":{"width":320,"height":180,"frameRate":15,"bitRate":200}}.
                    RTCAgoraApi.setParameters("{\"che.audio.live_for_comm\":true}");
                    RTCAgoraApi.setParameters("{\"che.video.lowBitRateStreamParameter\":{\"width\":" + live_code.getSmall().getWidth() + ",\"height\":" + live_code.getSmall().getHeight() + ",\"frameRate\":" + live_code.getSmall().getFps() + ",\"bitRate\":" + live_code.getSmall().getKbps() + "}}");
                }
            }
        }
    }

    /**
     * 初始化音频并加入频道进入房间，第一次
     *
     * @return
     */
    public int initAudioInRoom(String channel, WebRoomDetailsBean webRoomDetailsBean) {
        // First join of a room. The engine is rebuilt for the channel type, using the room's app
        // id when data is present. The Agora branch joins and returns the engine's join result.
        // For 999 that return comes before the Tencent branch, so only type 2 reaches Tencent,
        // which returns 0. Type 1 runs neither branch and returns -1.
        int voice_used = getVoiceTypeByChannel(channel);
        if (webRoomDetailsBean.getData() != null) {
            initRTCEngine(voice_used, webRoomDetailsBean.getData().getAppid());
        } else {
            initRTCEngine(voice_used, 0);
        }

        //声网自定义音频帧处理
        if (voice_used == 0) {
            // Rooms that are not Agora YSD chorus rooms get the custom audio frame observer now,
            // with its flag set only for typeid 51. YSD chorus rooms instead build an observer and
            // hand it to joinYsdKtvChannel below.
            if (!RoomConditionUtils.isAgoraYsdChorusRoom(webRoomDetailsBean.getData().getTypeid(), webRoomDetailsBean.getData().getLive())) {
                AudioRtcEngineHandlerHelper.getInstance().initAudioFrameObserver(51 == webRoomDetailsBean.getData().getTypeid());
            }
        }
        // Ear-return volume (default 80) and switch (default false) are read before joining and
        // applied after the join, on Agora only.
        int ear_return_volume = MmkvConfigUtils.getInstance().readInt("room_ear_return_volume", 80);
        Boolean room_ear_return_switch = MmkvConfigUtils.getInstance().readBoolean("room_ear_return_switch", false);
        if (voice_used == 0 || voice_used == 999) {
            int result = 0;
            RTCAgoraApi.getInstance().enableAudio();
            // The local mic is muted before any join, so the user enters the channel with the mic
            // closed.
            apiMuteLocalAudioStream(true);
            if (RoomConditionUtils.isKtvRoom(webRoomDetailsBean.getData().getTypeid(), webRoomDetailsBean.getData().getLive())) {
                // App id selection starts from the production id. The test id replaces it when the
                // environment value is 1, and the chorus id replaces both in Agora chorus rooms,
                // which also switch the audio scene from 0 to 2.
                String appid = AppContext.mAppContext.getResources().getString(R.string.android_agora_app_id);
                if (SwitchNetEnvUtil.getCurEnvironmentTestAndProduct() == 1) {
                    appid = AppContext.mAppContext.getResources().getString(R.string.android_agora_app_id_test);
                }
                int mAudioScene=0;
                if (RoomConditionUtils.isAgoraChorusRoom(webRoomDetailsBean.getData().getTypeid(), webRoomDetailsBean.getData().getLive())){
                    appid = AppContext.mAppContext.getResources().getString(R.string.android_agora_app_id_chorus);
                    mAudioScene = 2;
                }
                // YSD chorus rooms join through the YSD KTV channel with an extra frame observer;
                // other KTV rooms use joinKtvChannel. Both calls pass the channel key, channel
                // name, RTM token and uid, plus the first-join options for this typeid and live
                // value.
                if (RoomConditionUtils.isAgoraYsdChorusRoom(webRoomDetailsBean.getData().getTypeid(), webRoomDetailsBean.getData().getLive())) {
                    IAudioFrameObserver audioFrameObserver = AudioRtcEngineHandlerHelper.getInstance().createAudioFrameObserver();
                    result = RTCAgoraApi.getInstance().joinYsdKtvChannel(appid,
                            webRoomDetailsBean.getData().getChannelKey(),
                            webRoomDetailsBean.getData().getChannel(),
                            webRoomDetailsBean.getData().getRtm_token(),
                            "",
                            webRoomDetailsBean.getData().getUid(), "", "", mAudioScene, ChatRoomUtils.getFirstJoinChannelOptions(webRoomDetailsBean.getData().getTypeid(), webRoomDetailsBean.getData().getLive()), audioFrameObserver);
                } else {
                    result = RTCAgoraApi.getInstance().joinKtvChannel(appid,
                            webRoomDetailsBean.getData().getChannelKey(),
                            webRoomDetailsBean.getData().getChannel(),
                            webRoomDetailsBean.getData().getRtm_token(),
                            "",
                            webRoomDetailsBean.getData().getUid(),mAudioScene, ChatRoomUtils.getFirstJoinChannelOptions(webRoomDetailsBean.getData().getTypeid(), webRoomDetailsBean.getData().getLive()));
                }
                // Song sources are set up, and sceneType becomes KTV before setVirtualSoundCard
                // runs at the end of this branch.
                KtvMusicDownLoadManager.getInstance().initSongSouce(webRoomDetailsBean.getData().userYjxSongs());
                sceneType = SceneType.KTV;
                ApmDotHelper.dotUserPath("聊天室模块", "API：加入音频SDK（joinChannel - Ktv模式），channel = " + channel);
            } else {
                if (webRoomDetailsBean.getData().userYjxSongs() == 3) {
                    if (RoomConditionUtils.isKtvRoom(webRoomDetailsBean.getData().getTypeid(), webRoomDetailsBean.getData().getLive())) {
                        KtvMusicDownLoadManager.getInstance().initSongSouce(webRoomDetailsBean.getData().userYjxSongs());
                    }
                }
                // Non-KTV rooms use the ChatRoom scene and a plain joinChannel with the first-join
                // options.
                sceneType = SceneType.ChatRoom;
                result = RTCAgoraApi.getInstance().joinChannel(webRoomDetailsBean.getData().getChannelKey(), webRoomDetailsBean.getData().getChannel(), "",
                        webRoomDetailsBean.getData().getUid(), ChatRoomUtils.getFirstJoinChannelOptions(webRoomDetailsBean.getData().getTypeid(), webRoomDetailsBean.getData().getLive()));
                ApmDotHelper.dotUserPath("聊天室模块", "API：加入音频SDK（joinChannel - 从大厅），channel = " + channel);
            }
            // The post-join effects below run only for type 0 exactly, not for the 999 fallback.
            if (voice_used == 0) {
                // Ear monitoring is turned on with the saved volume only when the saved switch is
                // on.
                if (room_ear_return_switch) {
                    RTCAgoraApi.getRtcEngine().enableInEarMonitoring(true,2);
                    RTCAgoraApi.getRtcEngine().setInEarMonitoringVolume(ear_return_volume);
                }
                int typeId = webRoomDetailsBean.getData().getTypeid();
                int live = webRoomDetailsBean.getData().getLive();
                //检测软件降噪是否开启
                Boolean ai_noise = BaseRoomAudioEffectPop.room_ai_noise_switch;
                // Noise suppression is turned on only for the room boss in a room that is not an
                // Agora chorus room; every other case, including the switch being off, sends the
                // off parameters. For example, switch on, boss and non-chorus room gives true,
                // while switch on, boss and chorus room gives false.
                if (ai_noise){
                    if (webRoomDetailsBean.getData().isBoss()){
                        if (RoomConditionUtils.isAgoraChorusRoom(typeId,live)){
                            AudioHelper.getInstance().switchAiNoiseOpen(false);
                        }else {
                            AudioHelper.getInstance().switchAiNoiseOpen(true);
                        }
                    }else {
                        AudioHelper.getInstance().switchAiNoiseOpen(false);
                    }
                }else {
                    AudioHelper.getInstance().switchAiNoiseOpen(false);
                }
                //默认开启声卡类型
                AudioHelper.getInstance().setVirtualSoundCard(channel,BaseRoomAudioEffectPop.room_virtual_sound_level);
            }
            return result;
        }
        if (voice_used == 2 || voice_used == 999) {
            // Tencent join: remote audio is muted first, and remote video too unless this is a KTV
            // room. The room is then entered with the current uid as text and the channel key as
            // the credential.
            RTCTencentEngineApi.muteAllRemoteAudio(true);
            if (!RoomConditionUtils.isKtvRoom(webRoomDetailsBean.getData().getTypeid(), webRoomDetailsBean.getData().getLive())) {
                RTCTencentEngineApi.muteAllRemoteVideoStreams(true);
            }
            RTCTencentEngineApi.enterRoom(channel, PublicUtils.getCurentUidStr(), webRoomDetailsBean.getData().getChannelKey());
            if (RoomConditionUtils.isKtvRoom(webRoomDetailsBean.getData().getTypeid(), webRoomDetailsBean.getData().getLive())) {
                // YSD chorus rooms on Tencent get a chorus player before the song sources are set
                // up.
                if (RoomConditionUtils.isTencentYsdChorusRoom(webRoomDetailsBean.getData().getTypeid(), webRoomDetailsBean.getData().getLive())) {
                    RTCTencentEngineApi.createChorusKtvPlayer(channel);
                }
                KtvMusicDownLoadManager.getInstance().initSongSouce(webRoomDetailsBean.getData().userYjxSongs());
            }
            ApmDotHelper.dotUserPath("聊天室模块", "API：加入音频SDK（joinChannel - 从大厅），channel = " + channel);
            return 0;
        }
        return -1;
    }

    public void setSelfRole(String channel, boolean isChatRoomAndMyGuest) {
        // True puts the user into the host role on the selected engine(s) and false into audience.
        // On Agora this goes through apiSetClientRole, which also logs the change.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            apiSetClientRole(isChatRoomAndMyGuest);
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.switchRole(isChatRoomAndMyGuest);
        }
    }

    public void enableInEarMonitoring(String channel, boolean room_ear_return_switch) {
        int voice_used = getVoiceTypeByChannel(channel);
        // The Agora path turns monitoring on with the saved volume (default 80) when the switch is
        // true. The Tencent path passes the switch through as given.
        int ear_return_volume = MmkvConfigUtils.getInstance().readInt("room_ear_return_volume", 80);
        if (voice_used == 0 || voice_used == 999) {
            if (room_ear_return_switch) {
                RTCAgoraApi.getRtcEngine().enableInEarMonitoring(true,2);
                RTCAgoraApi.getRtcEngine().setInEarMonitoringVolume(ear_return_volume);
            }
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.enableVoiceEarMonitor(room_ear_return_switch);
        }
    }

    public void setInEarMonitoringVolume(String channel, int ear_return_volume) {
        // Passes the volume to the selected engine(s) without clamping.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.getRtcEngine().setInEarMonitoringVolume(ear_return_volume);
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.setVoiceEarMonitorVolume(ear_return_volume);
        }
    }

    public void setSelfRoleAfterTypeMessage(String channel) {
        // Promotes the user to host on the selected engine(s) with no condition; same effect as
        // setSelfRole(channel, true).
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            apiSetClientRole(true);
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.switchRole(true);
        }
    }

    /**
     * @param channel
     * @param mute    true：禁麦，false：打开
     * @return 0 成功，其它失败
     */
    public int muteSelf(String channel, boolean mute) {
        // Mutes or opens the main-channel mic and gives AudioPcmFileManager the opposite state
        // (open when not muted). For 999 the Agora branch returns first, so Tencent is only
        // touched for type 2.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            int resluts = apiMuteLocalAudioStream(mute);
            AudioPcmFileManager.getInstance().openMicOrClose(!mute);
            // If a team sub-channel is set, it is muted in both cases, so calling this with false
            // opens only the main channel. openVoice is the path that also opens the team channel.
            if (!TextUtils.isEmpty(myTeamSubChannel)) {
                apiChannelMuteLocalAudioStream(myTeamSubChannel,true);
            }
            return resluts;
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.muteLocalAudio(mute);
            AudioPcmFileManager.getInstance().openMicOrClose(!mute);
            // The Tencent mute call gives no result here, so 0 is returned.
            return 0;
        }
        return -1;
    }

    /**
     * 房间重连时的状态设置
     */
    public void roomReInitStatus(String channel, boolean mute) {
        int voice_used = getVoiceTypeByChannel(channel);
        // Only the Agora default for newly joined remote streams is changed on reconnect.
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.getInstance().setDefaultMuteAllRemoteAudioStreams(mute);
        }
    }

    /**
     * 开启视频设置，并返回view
     */
    public View prepareRtcVideo(String channel, int uid, boolean isLocalUid, Context mContext) {
        // Creates and binds the render view for a uid. Agora (and 999) gets a SurfaceView layered
        // above other media surfaces, bound as local video with local render settings (1, 0) or as
        // remote video. Type 2 gets a TXCloudVideoView with a fixed background colour, bound to
        // the uid's stream type 2 and unmuted. Type 1 gets a TextureView that is not bound to any
        // stream.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            SurfaceView surfaceView = new SurfaceView(mContext);
            surfaceView.setZOrderMediaOverlay(true);
            if (isLocalUid) {
                RTCAgoraApi.getInstance().setupLocalVideo(new VideoCanvas(surfaceView, 1, uid));
                RTCAgoraApi.getInstance().setLocalRenderMode(1, 0);
            } else {
                RTCAgoraApi.getInstance().setupRemoteVideo(new VideoCanvas(surfaceView, 1, uid));
            }
            return surfaceView;
        } else if (voice_used == 2) {
            TXCloudVideoView txCloudVideoView = new TXCloudVideoView(mContext);
            txCloudVideoView.setBackgroundColor(-16777216);
            RTCTencentEngineApi.startRemoteView(uid + "", 2, txCloudVideoView);
            RTCTencentEngineApi.muteRemoteVideo(uid + "", 2, false);
            return txCloudVideoView;
        } else {
            return new TextureView(mContext);
        }
    }

    public void setRemoteRenderMode(String channel, int uid, int renderMode, int mirrorMode) {
        int voice_used = getVoiceTypeByChannel(channel);
        // Agora only; Tencent channels keep their render settings.
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.setRemoteRenderMode(uid, renderMode, mirrorMode);
        }
    }

    /**
     * 开启摄像头
     *
     * @param channel
     * @param enableLocal
     */
    public void enableLocalVideo(String channel, boolean enableLocal) {
        int voice_used = getVoiceTypeByChannel(channel);
        // Agora only; Tencent channels are not touched.
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.getInstance().enableLocalVideo(enableLocal);
        }
    }

    public void initAudioApiAfterRequestVideoPermission(String channel) {
        int voice_used = getVoiceTypeByChannel(channel);
        // Turns the Agora camera on after video permission is granted; other engines are not
        // touched.
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.getInstance().enableLocalVideo(true);
        }
    }

    public void initAudioAfter1006CheckMicPermission(String channel) {
        // After the mic check, the user becomes host but stays muted, on both engines for 999. In
        // each branch the role is set before the mute.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            apiSetClientRole(true);
            apiMuteLocalAudioStream(true);
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.switchRole(true);
            RTCTencentEngineApi.muteLocalAudio(true);
        }
    }

    public void muteLocalVideoStream(String channel, boolean mute, boolean enableBeatify) {
        int voice_used = getVoiceTypeByChannel(channel);
        // The beauty effect is turned on with default BeautyOptions only when asked; passing false
        // does not turn off an effect that is already on.
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.getInstance().muteLocalVideoStream(mute);
            if (enableBeatify) {
                RTCAgoraApi.getInstance().setBeautyEffectOptions(true, new BeautyOptions());
            }
        }
    }

    public void setVideoStreamTypeAndMuteVideoStream(String channel, boolean openBitStream, int uid, boolean muteVideo) {
        int voice_used = getVoiceTypeByChannel(channel);
        // When muting, only the subscription is stopped and the stream type stays as it is. When
        // unmuting, the stream type is chosen first (0 when openBitStream is true, 1 otherwise)
        // and then the stream is resumed.
        if (voice_used == 0 || voice_used == 999) {
            if (muteVideo) {
                RTCAgoraApi.getInstance().muteRemoteVideoStream(uid, true);
            } else {
                RTCAgoraApi.getInstance().setRemoteVideoStreamType(uid, openBitStream ? 0 : 1);
                RTCAgoraApi.getInstance().muteRemoteVideoStream(uid, false);
            }
        }
    }

    public void stopAudioMixing(String channel) {
        // Tencent stops music id 0 and then reports state 5 through
        // RTCTencentHelper.onAudioMixingStateChanged. pauseAudioMixing reports 2 the same way,
        // while resumeAudioMixing reports nothing.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.getInstance().stopAudioMixing();
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.stopPlayMusic(0);
            RTCTencentHelper.getInstance().onAudioMixingStateChanged(5, 0);
        }
    }

    public void setAudioMode(String channel, int mode) {
        // When background music plays through the YSD player, mode 2 sets YSD play mode true and
        // any other mode sets it false; otherwise Agora takes mode as its dual-mono mode. Tencent
        // acts only for type 2 exactly and only with the YSD player, so the plain Tencent mixer is
        // not changed.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                RTCAgoraApi.getInstance().setYsdPlayMode(mode == 2);
            }else {
                RTCAgoraApi.getInstance().setAudioMixingDualMonoMode(mode);
            }
        }
        if (voice_used == 2) {
            if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                RTCTencentEngineApi.setYsdPlayMode(mode == 2);
            }
        }
    }

    public int getPlayerState(String channel) {
        // Agora converts its media player state enum to an int. For 999 that return comes first,
        // so only type 2 queries Tencent, and type 1 yields -1.
        int voice_used = getVoiceTypeByChannel(channel);

        if (voice_used == 0 || voice_used == 999) {
            return io.agora.mediaplayer.Constants.MediaPlayerState.getValue(RTCAgoraApi.getInstance().getPlayerPlayStatus());
        }
        if (voice_used == 2 || voice_used == 999) {
            return RTCTencentEngineApi.getPlayerPlayStatus();
        }
        return -1;
    }

    public void setAudioPosition(String channel, int audioMixId, int audioPos) {
        // Seeks the current mixing track. Tencent always addresses music id 0.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.getInstance().setAudioMixingPosition(audioPos);
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.seekMusicToPosInMS(0, audioPos);
        }
    }

    public long getAudioCurrentPosition(String channel, int audioMixId) {
        // Returns the Agora mixing position for 0 and 999, Tencent player progress for 2, and 0
        // for type 1.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            return RTCAgoraApi.getInstance().getAudioMixingCurrentPosition();
        }
        if (voice_used == 2 || voice_used == 999) {
            return RTCTencentEngineApi.getPlayerProgress();
        }
        return 0;
    }

    public int getAudioInfo(String fileName) {
        // Always queries the Agora engine, whatever channel is in use.
        return RTCAgoraApi.getInstance().getEffectDuration(fileName);
    }

    public void openVoice(String channel) {
        // Opens the main mic, marks the PCM recorder open, and also opens the team sub-channel
        // when one is set.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            apiMuteLocalAudioStream(false);
            AudioPcmFileManager.getInstance().openMicOrClose(true);
            if (!TextUtils.isEmpty(myTeamSubChannel)) {
                apiChannelMuteLocalAudioStream(myTeamSubChannel,false);
            }
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.muteLocalAudio(false);
            AudioPcmFileManager.getInstance().openMicOrClose(true);
        }
    }

    public void openVoice(String channel,boolean openVoiceForSuperRoom) {
        // The main Agora mic is opened only when openVoiceForSuperRoom is true, but the PCM
        // manager and the team sub-channel are opened either way. The Tencent path ignores the
        // flag.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            if (openVoiceForSuperRoom) {
                apiMuteLocalAudioStream(false);
            }
            AudioPcmFileManager.getInstance().openMicOrClose(true);
            if (!TextUtils.isEmpty(myTeamSubChannel)) {
                apiChannelMuteLocalAudioStream(myTeamSubChannel,false);
            }
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.muteLocalAudio(false);
            AudioPcmFileManager.getInstance().openMicOrClose(true);
        }
    }

    public void resetAudioStatueInVideoRoom(String channel, boolean mute) {
        // The flag is inverted before use: mute true opens the mic and mute false closes it.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            apiMuteLocalAudioStream(!mute);
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.muteLocalAudio(!mute);
        }
    }

    public void colseVoiceInBlindDateRoomLightsOff(String channel) {
        // Mutes the local mic on the selected engine(s) without changing the role.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            apiMuteLocalAudioStream(true);
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.muteLocalAudio(true);
        }
    }

    public void startAudioMixing(String channel, String audioPath, boolean loopback,
                                 boolean replace, int cycle, int audioMixId) {
        // The saved volume is applied before playback starts. Agora mixes the file with the given
        // loop flag and cycle from position 0. Tencent stops music id 0 before restarting it from
        // 0, so only that one track plays there.
        int voice_used = getVoiceTypeByChannel(channel);
        initAudioMixingVolume(channel);
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.getInstance().startAudioMixing(audioPath, loopback, cycle, 0);
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.stopPlayMusic(0);
            RTCTencentEngineApi.startPlayMusic(0, audioPath, 0L);
        }
        // Mix id 997 marks background music: KtvMusicPlayer.is_bgm becomes 1 and the net-BGM flag
        // becomes 0. is_bgm later steers initYsdMusicContentCenterEx to the BGM original-track
        // setting.
        if (audioMixId == 997) {
            KtvMusicPlayer.is_bgm = 1;
            BGMNetPlayManager.getInstance().setPlay_net_bgm(0);
        }
    }

    /**
     * 设置声网Ktv歌词的view
     *
     * @param channel
     * @param lrcViewRef
     */
    public void setLrcView(String channel, TwILrcView lrcViewRef) {
        // Only for type 0 exactly; 999 does not set the Agora lyric view.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0) {
            AgoraKtvApi.Companion.get().setLrcView(lrcViewRef);
        }
    }

    /**
     * 设置Ktv合唱信息
     *
     * @param chorusChannelName
     * @param chorusChannelToken
     * @param chorusUid
     * @param hostBgmChannelKey
     * @param forward
     * @param ktvScene
     */
    public void updateChorusChannelInfo(String chorusChannelName, String chorusChannelToken,
                                        int chorusUid, String hostBgmChannelKey, boolean forward, int ktvScene) {
        // Passes the chorus channel details straight to AgoraKtvApi, whatever engine the room
        // uses.
        AgoraKtvApi.Companion.get().updateChorusChannelInfo(chorusChannelName, chorusChannelToken,
                chorusUid, hostBgmChannelKey, forward, ktvScene);
    }

    /**
     * 更新歌词时间
     *
     * @param updateUiTimestamp
     */
    public void updateLrcViewTime(long updateUiTimestamp, boolean showLixian) {
        // Shorthand for the three-argument form with reset set to false.
        AgoraKtvApi.Companion.get().updateLrcViewTime(updateUiTimestamp, false, showLixian);
    }

    public void updateLrcViewTime(long updateUiTimestamp, boolean reset, boolean showLixian) {
        AgoraKtvApi.Companion.get().updateLrcViewTime(updateUiTimestamp, reset, showLixian);
    }

    /**
     * 更新歌词音高
     *
     * @param realPitch
     */
    public void updateLrcViewPitch(double realPitch, boolean reset) {
        AgoraKtvApi.Companion.get().updateLrcViewPitch(realPitch, reset);
    }

    /**
     * 设置合唱角色
     *
     * @param channel
     * @param singRole
     * @param iSwitchRoleStateListener
     */
    public void switchSingerRole(String channel, KTVSingRole singRole,
                                 ISwitchRoleStateListener iSwitchRoleStateListener) {
        // Agora only; Tencent rooms switch chorus roles through switchTencentChorusSingerRole.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            AgoraKtvApi.Companion.get().switchSingerRole(singRole, iSwitchRoleStateListener);
        }
    }

    /**
     * 演唱
     *
     * @param mSongCode
     * @param startPos
     */
    public void startKtvSing(String mSongCode, long startPos) {
        // The song code must be decimal digits. Long.parseLong throws NumberFormatException for
        // anything else, including empty text or null.
        AgoraKtvApi.Companion.get().play(Long.parseLong(mSongCode), startPos);
    }

    /**
     * 设置音量
     *
     * @param channel
     * @param volume
     * @param isChorus
     */
    public int adjustPlayoutKtvVolume(String channel, int volume, boolean isChorus) {
        // Returns Agora's result, or 0 from Tencent; for 999 the Tencent 0 overwrites the Agora
        // result. On Tencent a chorus call changes no volume but still returns 0.
        int voice_used = getVoiceTypeByChannel(channel);
        int result = -1;
        if (voice_used == 0 || voice_used == 999) {
            result = AgoraKtvApi.Companion.get().adjustPlayoutVolume(volume);
        }
        if (voice_used == 2 || voice_used == 999) {
            if (!isChorus) {
                RTCTencentEngineApi.setMusicPlayoutVolume(volume);
            }
            result = 0;
        }
        return result;
    }

    /**
     * 恢复
     */
    public void resumeKtvSing() {
        AgoraKtvApi.Companion.get().resumeSing();
    }

    /**
     * 暂停
     */
    public void pauseKtvSing() {
        AgoraKtvApi.Companion.get().pauseSing();
    }

    /**
     * 拖动进度条
     */
    public void setKtvAudioPosition(long position) {
        AgoraKtvApi.Companion.get().seekSing(position);
    }

    public void setSingingScore(int singingScore) {
        AgoraKtvApi.Companion.get().setSingingScore(singingScore);
    }

    /**
     * 设置伴唱与原唱
     */
    public int setKtvAudioDualMonoMode(String channel, int audioMixMode) {
        // Agora only; other engine types get -1.
        int voice_used = getVoiceTypeByChannel(channel);
        int result = -1;
        if (voice_used == 0 || voice_used == 999) {
            result = AgoraKtvApi.Companion.get().selectAudioTrack(audioMixMode);

        }
        return result;
    }

    /**
     * 获取歌曲时长
     */
    public long getSongDuration() {
        // Always reads the Agora KTV song duration, whatever the room's engine.
        return AgoraKtvApi.Companion.get().getSongDuration();
    }

    /**
     * 结束演唱
     */
    public void stopKtvSing() {
        AgoraKtvApi.Companion.get().stopSing();
    }

    public void pauseAudioMixing(String channel, int audioMixId) {
        // Tencent pauses music id 0 and reports state 2 through RTCTencentHelper.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.getInstance().pauseAudioMixing();
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.pausePlayMusic(0);
            RTCTencentHelper.getInstance().onAudioMixingStateChanged(2, 0);
        }
    }

    public void resumeAudioMixing(String channel, int audioMixId) {
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.getInstance().resumeAudioMixing();
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.resumePlayMusic(0);
        }
    }

    /**
     * 设置混音的音量
     *
     * @param channel
     * @param volume
     */
    public void adjustAudioMixingVolume(String channel, int volume) {
        int voice_used = getVoiceTypeByChannel(channel);
        // The target depends on BGMNetPlayManager.getBgmUseYsd: the YSD media player or the audio
        // mixer on Agora, and the YSD music player or all music tracks on Tencent. Only the
        // Tencent paths cap the value at 150.
        if (voice_used == 0 || voice_used == 999) {
            if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                RTCAgoraApi.getInstance().setYsdMediaPlayerVolume(volume);
            }else {
                RTCAgoraApi.getInstance().adjustAudioMixingVolume(volume);
            }
        }
        if (voice_used == 2 || voice_used == 999) {
            if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                if (volume > 150){
                    volume = 150;
                }
                RTCTencentEngineApi.setYsdPlayMusicVolume(volume);
            }else {
                if (volume > 150){
                    volume = 150;
                }
                RTCTencentEngineApi.setAllMusicVolume(volume);
            }
        }
    }

    public void adjustAudioMixingLocalVolume(String channel, int volume) {
        // Agora uses the YSD player's adjustPlayoutVolume or adjustAudioMixingPlayoutVolume. The
        // Tencent branch makes the same calls as adjustAudioMixingVolume.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                RTCAgoraApi.getInstance().getYSdMediaPlayer().adjustPlayoutVolume(volume);
            }else {
                RTCAgoraApi.getInstance().adjustAudioMixingPlayoutVolume(volume);
            }
        }
        if (voice_used == 2 || voice_used == 999) {
            if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                if (volume > 150){
                    volume = 150;
                }
                RTCTencentEngineApi.setYsdPlayMusicVolume(volume);
            }else {
                if (volume > 150){
                    volume = 150;
                }
                RTCTencentEngineApi.setAllMusicVolume(volume);
            }
        }
    }

    /**
     * 接口给外部调用 获取当前播放的状态
     */
    public void getAudioStatus(String channel, int audioMixId, AudioStatusInter audioStatusBack) {
        // Reports playback state to the callback as 1, 2 or 3. With the YSD player the answer is
        // immediate: Agora maps IDLE to 3, PLAYING to 1 and every other state to 2, while Tencent
        // passes its own status through. Otherwise the mixing position is sampled now and again
        // 200 ms later.
        int voice_used = getVoiceTypeByChannel(channel);
        long mPosition = -1;
        if (voice_used == 0) {
            if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                io.agora.mediaplayer.Constants.MediaPlayerState state = RTCAgoraApi.getInstance().getPlayerPlayStatus();
                if (state == io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_IDLE) {
                    audioStatusBack.audioStatusBack(3);
                } else if (state == io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_PLAYING) {
                    audioStatusBack.audioStatusBack(1);
                } else {
                    audioStatusBack.audioStatusBack(2);
                }
                return;
            }else {
                mPosition = RTCAgoraApi.getInstance().getAudioMixingCurrentPosition();
            }
        }else if (voice_used == 2) {
            if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                audioStatusBack.audioStatusBack(RTCTencentEngineApi.getPlayerPlayStatus());
                return;
            }else {
                mPosition = RTCTencentEngineApi.getMusicCurrentPosInMS(0);
            }
        }

        // Copied into an effectively final local, because the lambda below cannot capture
        // mPosition, which is reassigned above.
        long nPosition = mPosition;
        // 200ms后再取一次进度，进度有变化则认为正在播放
        new Handler().postDelayed( () -> {
            long mNPosition = -1;
            if (voice_used == 0) {
                mNPosition = RTCAgoraApi.getInstance().getAudioMixingCurrentPosition();
            }else if (voice_used == 2) {
                mNPosition = RTCTencentEngineApi.getMusicCurrentPosInMS(0);
            }
            // Returns 3 when neither sample is positive, 2 when one sample is -1 or both are
            // equal, and 1 when they differ. For example, 5000 then 5200 gives 1, 5000 twice gives
            // 2, and 0 twice gives 3. For 999 or type 1 both samples stay -1, so 3 is reported.
            if (nPosition > 0 || mNPosition > 0) {
                if (-1 == nPosition || -1 == mNPosition || nPosition == mNPosition) {
                    audioStatusBack.audioStatusBack(2);
                } else {
                    audioStatusBack.audioStatusBack(1);
                }
            } else {
                audioStatusBack.audioStatusBack(3);
            }
        }, 200);
    }

    /**
     * 开启说话音量提示
     *
     * @param live 房间的live类型
     */
    public void enableAudioVolumeIndication(String channel, int modeType) {
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            // Agora reports every 50 ms for modeType 13 and every 500 ms otherwise, with smoothing
            // 3 and local voice detection on. Tencent always evaluates every 500 ms.
            RTCAgoraApi.getInstance().enableAudioVolumeIndication(modeType == 13 ? 50 : 500, 3, true);
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.enableAudioVolumeEvaluation(true, 500, true, false);
        }
    }

    /**
     * 声音采集音量
     *
     * @param volume
     */
    public int adjustRecordingSignalVolume(String channel, int volume) {
        int voice_used = getVoiceTypeByChannel(channel);
        int result = -1;
        // Agora returns its own result. Tencent acts only for type 2 exactly, caps the volume at
        // 150 and returns 0, so for 999 only Agora is adjusted.
        if (voice_used == 0 || voice_used == 999) {
            result = RTCAgoraApi.getInstance().adjustRecordingSignalVolume(volume);
        }
        if (voice_used == 2) {
            if (volume > 150){
                volume = 150;
            }
            RTCTencentEngineApi.setAudioCaptureVolume(volume);
            result = 0;
        }
        return result;
    }

    /**
     * 声网音效
     *
     * @param effecttype
     */
    public void setAudioEffectPreset(String channel, int effecttype) {
        int voice_used = getVoiceTypeByChannel(channel);
        // On Agora, effecttype 1 selects a fixed preset, 2 leaves the current preset untouched,
        // and anything else clears it with 0. Tencent maps 1 and 2 to voice changer types 3 and 2,
        // and everything else to type 0.
        if (voice_used == 0 || voice_used == 999) {
            if (effecttype == 1) {
                RTCAgoraApi.setAudioEffectPreset(33686272);
            } else if (effecttype != 2) {
                RTCAgoraApi.setAudioEffectPreset(0);
            }
        }
        if (voice_used == 2 || voice_used == 999) {
            if (effecttype == 1) {
                RTCTencentEngineApi.setVoiceChangerType(TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_3);
            } else if (effecttype == 2) {
                RTCTencentEngineApi.setVoiceChangerType(TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_2);
            } else {
                RTCTencentEngineApi.setVoiceChangerType(TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_0);
            }
        }
    }

    /**
     * Ktv音效
     *
     * @param channel
     * @param effectSoundId
     */
    public void setKtvRoomAudioEffectPreset(String channel, int effectSoundId) {
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            // Agora receives the id as a preset value unchanged.
            RTCAgoraApi.setAudioEffectPreset(effectSoundId);
        }
        //腾讯用混响类型模拟音效
        if (voice_used == 2 || voice_used == 999) {
            // Ids 1 to 11 pick the reverb type of the same number; any other id, including 0 and
            // 12, resets to reverb type 0.
            RTCTencentEngineApi.setVoiceReverbType(effectSoundId==1?TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_1:
                    effectSoundId==2?TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_2:
                            effectSoundId==3?TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_3:
                                    effectSoundId==4? TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_4:
                                            effectSoundId==5?TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_5:
                                                    effectSoundId==6?TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_6:
                                                            effectSoundId==7?TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_7:
                                                                    effectSoundId==8?TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_8:
                                                                            effectSoundId==9?TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_9:
                                                                                    effectSoundId==10?TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_10:
                                                                                            effectSoundId==11?TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_11:TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_0);
        }
    }

    /**
     * Virtual sound card controller. setVirtualSoundCard rebuilds it around the current Agora
     * engine on every call, and releaseVirtualSoundCard uses it to close the card.
     */
    private AudioSettings audioSettings;
    /**
     * 设置虚拟声卡
     * @param channel
     * @param soundSets
     */
    public void setVirtualSoundCard(String channel,int soundSets){
        // Built before the engine type is known, so even a Tencent-only call replaces the
        // controller.
        audioSettings = new AudioSettings(RTCAgoraApi.getRtcEngine());
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            // Levels 0 to 5 each pick a card type; any other value leaves the card Close.
            SoundCardType type = SoundCardType.Close;
            if (soundSets == 0){
                type = SoundCardType.NanShengCiXing;
            }else if (soundSets == 1){
                type = SoundCardType.NvShengCiXing;
            }else if (soundSets == 2){
                type = SoundCardType.NanShengTianMei;
            }else if (soundSets == 3){
                type = SoundCardType.NvShengTianMei;
            } else if (soundSets == 4){
                type = SoundCardType.NanShengChangGe;
            }else if (soundSets == 5){
                type = SoundCardType.NvShengChangGe;
            }
            if (audioSettings == null){
                audioSettings = new AudioSettings(RTCAgoraApi.getRtcEngine());
            }
            // EQ3 is passed as earphone type for levels up to 5 and null above 5. So level 6
            // closes the card with no earphone type, while a negative level closes it with EQ3.
            audioSettings.enableVirtualSoundCard(sceneType,type,soundSets>5?null:EarPhoneType.EQ3);
        }
        if (voice_used == 2 || voice_used == 999) {
            // Tencent maps levels 1 to 11 to the voice changer type of the same number. Level 0
            // and anything outside 1 to 11 fall to type 0, so level 0 gets no voice change on
            // Tencent while Agora picks a card for it.
            if (soundSets == 1){
                RTCTencentEngineApi.setVoiceChangerType(TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_1);
            }else if (soundSets == 2){
                RTCTencentEngineApi.setVoiceChangerType(TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_2);
            }else if (soundSets == 3){
                RTCTencentEngineApi.setVoiceChangerType(TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_3);
            } else if (soundSets == 4){
                RTCTencentEngineApi.setVoiceChangerType(TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_4);
            }else if (soundSets == 5){
                RTCTencentEngineApi.setVoiceChangerType(TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_5);
            }else if (soundSets == 6){
                RTCTencentEngineApi.setVoiceChangerType(TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_6);
            }else if (soundSets == 7){
                RTCTencentEngineApi.setVoiceChangerType(TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_7);
            }else if (soundSets == 8){
                RTCTencentEngineApi.setVoiceChangerType(TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_8);
            }else if (soundSets == 9){
                RTCTencentEngineApi.setVoiceChangerType(TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_9);
            }else if (soundSets == 10){
                RTCTencentEngineApi.setVoiceChangerType(TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_10);
            }else if (soundSets == 11){
                RTCTencentEngineApi.setVoiceChangerType(TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_11);
            } else {
                RTCTencentEngineApi.setVoiceChangerType(TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_0);
            }
        }
    }

    private void releaseVirtualSoundCard(){
        // Closes the card only when AudioSettings reports it enabled and a controller exists,
        // using the current sceneType. disableAndLeaveRoom calls it before audio is disabled.
        if (AudioSettings.Companion.getEnabled()){
            if (audioSettings != null){
                audioSettings.enableVirtualSoundCard(sceneType, SoundCardType.Close, null);
            }
        }
    }

    /**
     * 开启软件降噪
     * @param isOpen
     */
    public void switchAiNoiseOpen(boolean isOpen){
        // Both branches post a parameter string to the executor from
        // AppExecutorUtils.getSerialExecutor instead of applying it on the caller's thread. Only
        // che.audio.ains_mode differs: 2 when opening, 0 when closing. The engine type is not
        // checked, so the string always goes to Agora.
        if(isOpen){
            AppExecutorUtils.getSerialExecutor().execute(() -> {
                String aimode_on = "{\"che.audio.ains_mode\":2,\"che.audio.nsng.lowerBound\":80,\"che.audio.nsng.lowerMask\":50,\"che.audio.nsng.statisticalbound\":5,\"che.audio.nsng.finallowermask\":30,\"che.audio.nsng.enhfactorstastical\":200}";
                RTCAgoraApi.setParameters(aimode_on);
            });
        }else {
            AppExecutorUtils.getSerialExecutor().execute(() -> {
                String aimode_on = "{\"che.audio.ains_mode\":0,\"che.audio.nsng.lowerBound\":80,\"che.audio.nsng.lowerMask\":50,\"che.audio.nsng.statisticalbound\":5,\"che.audio.nsng.finallowermask\":30,\"che.audio.nsng.enhfactorstastical\":200}";
                RTCAgoraApi.setParameters(aimode_on);
            });
        }
    }

    /**
     * 房间音量处理
     * status 0（正常播放房间所有音乐音量）
     * 1（降低房间音乐和人声音量）
     * 2（房间音乐和人声音量降到最低）
     */
    public void roomVolumeProcessing(int status) {
        // Picks the engine from the channel saved by joinRoomFromGroup or joinRoomFromMeeting and
        // acts only for types 0 and 2 exactly. An empty saved channel gives 999, and then nothing
        // changes.
        String channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
        int audioVolume = MmkvDataUtils.getInstance().readInt("AudioVolume", -1);
        // A missing saved volume reads as -1 and falls back to 70, the same default used elsewhere
        // in this class.
        if (audioVolume < 0) {
            audioVolume = 70;
        }

        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0) {
            // Agora: status 2 drops music and voices to 1. Status 1 scales music to 30 percent (70
            // becomes 21) and voices to 30. Any other status restores the saved music volume and
            // voice volume 100.
            if (status == 2) {
                if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                    RTCAgoraApi.getInstance().setYsdMediaPlayerVolume(1);
                }else {
                    RTCAgoraApi.getInstance().adjustAudioMixingPlayoutVolume(1);
                }
                RTCAgoraApi.getInstance().adjustPlaybackSignalVolume(1);
            } else if (status == 1) {
                int newAudioVolume = (int) (audioVolume * 0.3);
                if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                    RTCAgoraApi.getInstance().setYsdMediaPlayerVolume(newAudioVolume);
                }else {
                    RTCAgoraApi.getInstance().adjustAudioMixingPlayoutVolume(newAudioVolume);
                }
                RTCAgoraApi.getInstance().adjustPlaybackSignalVolume(30);
            } else {
                if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                    RTCAgoraApi.getInstance().setYsdMediaPlayerVolume(audioVolume);
                }else {
                    RTCAgoraApi.getInstance().adjustAudioMixingPlayoutVolume(audioVolume);
                }
                RTCAgoraApi.getInstance().adjustPlaybackSignalVolume(100);
            }
        }
        if (voice_used == 2) {
            // Tencent has two levels only. Status 1 sets music to a quarter of the saved volume,
            // with the input capped at 150 (70 becomes 17, 200 becomes 37), and voices to 50.
            // Every other status, including 2, restores full levels.
            if (status == 1) {
                int newAudioVolume = audioVolume > 150 ? 150 / 4 : audioVolume / 4;
                RTCTencentEngineApi.setMusicPlayoutVolume(newAudioVolume);
                RTCTencentEngineApi.setAudioPlayoutVolume(50);
            } else {
                RTCTencentEngineApi.setMusicPlayoutVolume(audioVolume);
                RTCTencentEngineApi.setAudioPlayoutVolume(100);
            }
        }
    }

    /**
     * 跨房PK
     *
     * @param channel
     * @param srcToken
     * @param srcUid
     * @param destChannelName
     * @param destToken
     * @param destUid
     */
    public void startChannelMediaRelay(String channel, String srcToken, int srcUid, String destChannelName, String destToken, int destUid) {
        int voice_used = getVoiceTypeByChannel(channel);
        // Agora relays the source channel's media to the destination channel. Tencent starts
        // publishing a media stream for the channel and source uid.
        if (voice_used == 0 && RTCAgoraApi.getInstance() != null) {
            RTCAgoraApi.getInstance().startChannelMediaRelay(channel, srcToken, srcUid, destChannelName, destToken, destUid);
        }

        if (voice_used == 2) {
            RTCTencentEngineApi.startPublishMediaStream(channel, srcUid);
        }
    }

    public void stopChannelMediaRelay(String channel) {
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 && RTCAgoraApi.getInstance() != null) {
            RTCAgoraApi.getInstance().stopChannelMediaRelay();
        }

        if (voice_used == 2) {
            RTCTencentEngineApi.stopPublishMediaStream();
        }
    }

    public void joinSubChannelAsAudience(String channelName, String token, int uid) {
        // Agora only. The local mic in the sub-channel is muted before the join, default options
        // are used, and the sub-channel's stream messages and audio metadata are forwarded to
        // RTCAgoraHelper. This join is not recorded in joinSubChannelUsers.
        int voice_used = getVoiceTypeByChannel(channelName);
        if (voice_used == 0) {
            apiChannelMuteLocalAudioStream(channelName, uid, true);
            ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();
            ApmDotHelper.dotUserPath("聊天室模块", "API：加入子频道，channel = " + channelName);
            RTCChannelApi.joinChannel(channelName, token, uid, channelMediaOptions, new IRtcEngineEventHandler() {
                @Override
                public void onStreamMessage(int uid, int streamId, byte[] data) {
                    super.onStreamMessage(uid, streamId, data);
                    RTCAgoraHelper.getInstance().onStreamMessage(uid, streamId, data);
                }

                @Override
                public void onAudioMetadataReceived(int uid, byte[] data) {
                    super.onAudioMetadataReceived(uid, data);
                    RTCAgoraHelper.getInstance().onAudioMetadataReceived(uid, data);
                }
            });
        }
    }

    public void joinSubChannelAndPublishScreenShare(String channel, String token, int uid) {
        int voice_used = getVoiceTypeByChannel(channel);
        // An empty token stops the share before any engine call and shows a toast.
        if (TextUtils.isEmpty(token)) {
            BaseToastUtils.getInstance().showToast("屏幕共享的Token出错");
            return;
        }
        if (voice_used == 0) {
            // Agora: the sub-channel joins as role 1 and publishes only screen video and screen
            // audio, with camera, mic, local playback and all subscriptions off.
            ChannelMediaOptions mediaOptions = new ChannelMediaOptions();
            //子频道不订阅远端音视频，只发布屏幕共享
            mediaOptions.autoSubscribeAudio = false;
            mediaOptions.autoSubscribeVideo = false;
            mediaOptions.clientRoleType = 1;
            mediaOptions.publishCameraTrack = false;
            mediaOptions.publishMicrophoneTrack = false;
            mediaOptions.enableAudioRecordingOrPlayout = false;
            mediaOptions.publishScreenCaptureVideo = true;
            mediaOptions.publishScreenCaptureAudio = true;
            ApmDotHelper.dotUserPath("聊天室模块", "API：加入子频道，channel = " + channel);
            RTCChannelApi.joinChannel(channel, token, uid, mediaOptions, new IRtcEngineEventHandler() {
                @Override
                public void onLocalVideoStats(io.agora.rtc2.Constants.VideoSourceType source, LocalVideoStats stats) {
                    super.onLocalVideoStats(source, stats);
                    RTCAgoraHelper.getInstance().onLocalVideoStats(source, stats);
                }
            });
            // The uid is recorded as soon as joinChannel is called, whatever its result, so
            // stopScreenCapture can later leave this channel through leaveSubRoomChannel.
            joinSubChannelUsers.put(uid, channel);
        } else if (2 == voice_used) {
            // Tencent: the main engine's system audio loopback is stopped (stopScreenCapture
            // restarts it), the sub-engine is set not to receive streams by default, and the sub
            // room is entered with the uid as text.
            RTCTencentEngineApi.stopSystemAudioLoopback();
            RTCTencentSubEngineApi.setDefaultStreamRecvMode(false, false);
            RTCTencentSubEngineApi.enterSubRoom(channel, uid + "", 20, token, null);
        }
    }

    public void joinSubRoomChannelByRole(String channel, String token, int uid, int role, boolean muted, int subRoomType) {
        int voice_used = getVoiceTypeByChannel(channel);
        // Skipped when the uid already maps to this same channel. A uid mapped to another channel
        // joins the new one, and its map entry is replaced.
        if (!joinSubChannelUsers.containsKey(uid) || !channel.equals(joinSubChannelUsers.get(uid))) {
            // Agora: the mic in the sub-channel is muted before joining. Audio is auto-subscribed
            // only for team channels (subRoomType 0), video never; the mic is published under the
            // given role.
            if (voice_used == 0) {//声网
                apiChannelMuteLocalAudioStream(channel, uid, true);
                ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();
                channelMediaOptions.autoSubscribeAudio = subRoomType == 0;
                channelMediaOptions.autoSubscribeVideo = false;
                channelMediaOptions.publishMicrophoneTrack = true;
                channelMediaOptions.publishCameraTrack = false;
                channelMediaOptions.clientRoleType = role;
                ApmDotHelper.dotUserPath("聊天室模块", "API：加入子频道，channel = " + channel);

                // The callbacks re-record the channel and uid that the engine reports on join and
                // rejoin, so the map entry is written again after a reconnect.
                int result = RTCChannelApi.joinChannel(channel, token, uid, channelMediaOptions, new IRtcEngineEventHandler() {
                    @Override
                    public void onJoinChannelSuccess(String channel1, int uid1, int elapsed) {
                        super.onJoinChannelSuccess(channel1, uid1, elapsed);
                        joinSubChannelUsers.put(uid1, channel1);
                        if (subRoomType == 0) {
                            myTeamSubChannel = channel;
                        }
                    }

                    @Override
                    public void onRejoinChannelSuccess(String channel1, int uid1, int elapsed) {
                        super.onRejoinChannelSuccess(channel1, uid1, elapsed);
                        joinSubChannelUsers.put(uid1, channel1);
                        if (subRoomType == 0) {
                            myTeamSubChannel = channel;
                        }
                    }

                    // Team channels report volume with the extra source argument 1; other
                    // sub-channels use the plain form.
                    @Override
                    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
                        super.onAudioVolumeIndication(speakers, totalVolume);
                        if (subRoomType == 0) {
                            RTCAgoraHelper.getInstance().onAudioVolumeIndication(speakers, totalVolume, 1);
                        } else {
                            RTCAgoraHelper.getInstance().onAudioVolumeIndication(speakers, totalVolume);
                        }
                    }
                });
                // A zero result from joinChannel is treated as success right away. Team channels
                // skip the enableLocalAudio step that doAfterJoinSubChannel adds; then the uid is
                // recorded and the team channel remembered.
                if (result == 0) {
                    if (subRoomType == 0) {
                        doAfterJoinSubChannel2(channel, role, muted);
                    } else {
                        doAfterJoinSubChannel(channel, role, muted);
                    }
                    joinSubChannelUsers.put(uid, channel);
                    if (subRoomType == 0) {
                        myTeamSubChannel = channel;
                    }
                }

            } else if (2 == voice_used) {//腾讯
                // Tencent: all post-join work happens in onEnterRoom, so nothing is recorded until
                // the sub room reports entry.
                RTCTencentSubEngineApi.enterSubRoom(channel, uid + "", 20, token, new TRTCCloudListener() {
                    @Override
                    public void onEnterRoom(long elapsed) {
                        super.onEnterRoom(elapsed);
                        if (subRoomType == 0) {
                            doAfterJoinSubChannel2(channel, role, muted);
                        } else {
                            doAfterJoinSubChannel(channel, role, muted);
                        }
                        joinSubChannelUsers.put(uid, channel);
                        if (subRoomType == 0) {
                            myTeamSubChannel = channel;
                        }
                    }

                    @Override
                    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
                        super.onUserVoiceVolume(userVolumes, totalVolume);
                        RTCTencentHelper.getInstance().onUserVoiceVolume(userVolumes, totalVolume);
                    }
                });

            }
        }
    }

    private void doAfterJoinSubChannel(String channel, int role, boolean muted) {
        // Non-team variant: on Agora, local audio capture is turned off when muted and on
        // otherwise, before the shared steps.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0) {
            RTCAgoraApi.enableLocalAudio(!muted);
        }
        doAfterJoinSubChannel2(channel, role, muted);
    }

    private void doAfterJoinSubChannel2(String channel, int role, boolean muted) {
        // Shared post-join steps: volume reports every 500 ms, the role on Agora, and last the
        // mute state, so the sub-channel mic ends as requested.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0) {//声网
            RTCChannelApi.enableAudioVolumeIndication(channel, 500, 3, true);
            RTCChannelApi.setClientRole(channel, role);
        } else if (2 == voice_used) {
            RTCTencentSubEngineApi.enableAudioVolumeEvaluation(true, 500, false, false);
        }
        apiChannelMuteLocalAudioStream(channel, muted);
    }

    /**
     * 加入子频道
     *
     * @param channel
     * @param token
     * @param uid
     * @param role
     * @param muted   true 静音
     */
    public void nationalJoinSubRoomChannel(String channel, String token, int uid, int role, boolean muted) {
        // Agora only. Works like joinSubRoomChannelByRole for a non-team channel, but with audio
        // auto-subscribe off, no check of joinSubChannelUsers and no entry added to it. The join
        // and rejoin callbacks only call super.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0) {//声网
            apiChannelMuteLocalAudioStream(channel, uid, true);
            ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();
            channelMediaOptions.autoSubscribeAudio = false;
            channelMediaOptions.autoSubscribeVideo = false;
            channelMediaOptions.publishMicrophoneTrack = true;
            channelMediaOptions.publishCameraTrack = false;
            channelMediaOptions.clientRoleType = role;
            ApmDotHelper.dotUserPath("聊天室模块", "API：加入子频道，channel = " + channel);

            int result = RTCChannelApi.joinChannel(channel, token, uid, channelMediaOptions, new IRtcEngineEventHandler() {
                @Override
                public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                    super.onJoinChannelSuccess(channel, uid, elapsed);
                }

                @Override
                public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
                    super.onRejoinChannelSuccess(channel, uid, elapsed);
                }

                @Override
                public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
                    super.onAudioVolumeIndication(speakers, totalVolume);
                    RTCAgoraHelper.getInstance().onAudioVolumeIndication(speakers, totalVolume);
                }
            });
            if (result == 0) {
                doAfterJoinSubChannel(channel, role, muted);
            }
        }
    }

    /**
     * 游戏
     *
     * @param channel
     * @param token
     * @param uid
     * @param role
     * @param publishAudio true 发布本地音频
     * @param autoSubscribe
     * @param cpUid
     */
    public void nationalJoinSubRoomChannelForGame(String channel, String token, int uid, int role, boolean publishAudio, boolean autoSubscribe, int cpUid) {
        // Agora only. Installs the audio frame observer with flag false first, joins like
        // nationalJoinSubRoomChannel, then sets mute to the opposite of publishAudio.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0) {//声网
            AudioRtcEngineHandlerHelper.getInstance().initAudioFrameObserver(false);
            apiChannelMuteLocalAudioStream(channel, uid, true);
            ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();
            channelMediaOptions.autoSubscribeAudio = false;
            channelMediaOptions.autoSubscribeVideo = false;
            channelMediaOptions.publishMicrophoneTrack = true;
            channelMediaOptions.publishCameraTrack = false;
            channelMediaOptions.clientRoleType = role;
            ApmDotHelper.dotUserPath("聊天室模块", "API：加入子频道，channel = " + channel);

            int result = RTCChannelApi.joinChannel(channel, token, uid, channelMediaOptions, new IRtcEngineEventHandler() {
                @Override
                public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                    super.onJoinChannelSuccess(channel, uid, elapsed);
                }

                @Override
                public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
                    super.onRejoinChannelSuccess(channel, uid, elapsed);
                }

                @Override
                public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
                    super.onAudioVolumeIndication(speakers, totalVolume);
                    RTCAgoraHelper.getInstance().onAudioVolumeIndication(speakers, totalVolume);
                }
            });
            if (result == 0) {
                doAfterJoinSubChannel(channel, role, !publishAudio);
                // With auto-subscribe off, no remote audio is received; a positive cpUid is
                // unmuted here so that one user can be heard.
                if (cpUid > 0) {
                    muteSubRemoteAudioStream(channel, cpUid, false);
                }
            }
        }
    }


    /**
     * 离开活动的子房间
     */
    public void leaveActivitySubRoomChannel(String channel) {
        // Leaves the named Agora sub-channel or the Tencent sub room without touching
        // joinSubChannelUsers or myTeamSubChannel.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0) {//声网
            RTCChannelApi.leaveChannel(channel);
        } else if (2 == voice_used) {
            RTCTencentSubEngineApi.exitRoom();
        }
    }

    public void leaveAllSubRoomChannel() {
        // Leaves sub-channels on both engines, whatever the main engine is, then forgets every
        // recorded join and the team channel.
        RTCChannelApi.leaveAllRtcChannel();

        RTCTencentSubEngineApi.exitRoom();
        joinSubChannelUsers.clear();
        myTeamSubChannel = "";
    }

    public void leaveAllSubRoomChannelExceptSomeone(String myselfChannel) {
        // Only Agora sub-channels other than myselfChannel are left; the uid map and the team
        // channel are not updated.
        RTCChannelApi.leaveAllRtcChannelExceptSomeone(myselfChannel);
    }

    /**
     * 静音子频道里的远端用户
     * 不能控制自己禁麦
     *
     * @param rtm_id
     * @param remoteId
     * @param muted
     */
    public void muteSubRemoteAudioStream(String rtm_id, int remoteId, boolean muted) {
        // Agora only; the local user's own mic is controlled through
        // apiChannelMuteLocalAudioStream instead.
        int voice_used = getVoiceTypeByChannel(rtm_id);
        if (voice_used == 0) {//声网
            RTCChannelApi.muteRemoteAudioStream(rtm_id, remoteId, muted);
        }
    }

    /**
     * 静音组队子频道里的远端用户
     * 不能控制自己禁麦
     *
     * @param remoteId
     * @param muted
     */
    public void muteRoomTeamAudioStream(int remoteId, boolean muted) {
        // Does nothing when no team channel is set; only Agora team channels are handled.
        if (!TextUtils.isEmpty(myTeamSubChannel)) {
            int voice_used = getVoiceTypeByChannel(myTeamSubChannel);
            if (voice_used == 0) {//声网
                RTCChannelApi.muteRemoteAudioStream(myTeamSubChannel, remoteId, muted);
            }
        }
    }

    /**
     * 静音所有远端的音频
     *
     * @param mMainChannel
     * @param muted
     */
    public void muteAllRemoteAudioStreams(String mMainChannel, boolean muted) {
        // Agora main channel only; sub-channels use muteSubAllRemoteAudioStreams.
        int voice_used = getVoiceTypeByChannel(mMainChannel);
        if (voice_used == 0) {
            RTCAgoraApi.getInstance().muteAllRemoteAudioStreams(muted);
        }
    }

    //静音子频道里所有远端的音频
    public void muteSubAllRemoteAudioStreams(String roomId, boolean muted) {
        int voice_used = getVoiceTypeByChannel(roomId);
        if (voice_used == 0) {
            RTCChannelApi.muteAllRemoteAudioStreams(roomId, muted);
        }
    }

    /**
     * 离开组麦
     *
     * @param remotId 按用户id查找加入的子频道
     */
    public void leaveSubRoomChannel(int remotId) {
        // Looks up the uid's sub-channel in the map. On Agora, the entry is removed only when
        // leaveChannel returns 0, so a failed leave keeps it for a retry. Tencent exits its single
        // sub room and always removes the entry. The team channel name is not cleared here.
        if (joinSubChannelUsers.containsKey(remotId)) {
            String channel = joinSubChannelUsers.get(remotId);
            int voice_used = getVoiceTypeByChannel(channel);
            if (voice_used == 0) {//声网
                int result = RTCChannelApi.leaveChannel(channel);
                if (result == 0) {
                    joinSubChannelUsers.remove(remotId);
                }
            } else if (2 == voice_used) {
                RTCTencentSubEngineApi.exitRoom();
                joinSubChannelUsers.remove(remotId);
            }
        }
    }

    /**
     * 离开组队
     *
     * @param remotId
     */
    public void leaveRoomTeamSubChannel(int remotId) {
        // Acts only when the uid's recorded channel is the current team channel. myTeamSubChannel
        // is cleared even when the Agora leave fails and the map entry stays.
        if (joinSubChannelUsers.containsKey(remotId)) {
            if (!TextUtils.isEmpty(myTeamSubChannel) && myTeamSubChannel.equals(joinSubChannelUsers.get(remotId))) {
                int voice_used = getVoiceTypeByChannel(myTeamSubChannel);
                if (voice_used == 0) {//声网
                    int result = RTCChannelApi.leaveChannel(myTeamSubChannel);
                    if (result == 0) {
                        joinSubChannelUsers.remove(remotId);
                    }
                } else if (2 == voice_used) {
                    RTCTencentSubEngineApi.exitRoom();
                    joinSubChannelUsers.remove(remotId);
                }
                myTeamSubChannel = "";
            }
        }
    }

    /**
     * K歌相关
     */
    /**
     * 获取声网缓存列表
     */
    public List<MusicCacheInfo> getAllCacheSongs() {
        // Returns the Agora KTV cache list, whatever engine the room uses.
        return AgoraKtvApi.Companion.get().getAllCache();
    }

    /**
     * 从声网歌曲管理器中移除歌曲
     *
     * @param songCode
     */
    public void removeCacheSong(String channel, Long songCode) {
        // Removes only for type 0 or 99; an empty channel, which gives 999, does nothing.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 99) {
            AgoraKtvApi.Companion.get().removeCache(songCode);
        }
    }

    /**
     * 返回歌曲是否缓存
     *
     * @param songCode
     */
    public int isSongPreLoad(String channel, String songCode) {
        // Uses the same type check as removeCacheSong and returns -1 otherwise. The code is parsed
        // with Long.parseLong, which throws on text that is not a number.
        int voice_used = getVoiceTypeByChannel(channel);

        if (voice_used == 0 || voice_used == 99) {
            return AgoraKtvApi.Companion.get().isPreloaded(Long.parseLong(songCode));
        }
        return -1;
    }

    /**
     * 加载歌曲
     *
     * @param songCode
     * @param config
     * @param loadStateListener
     */
    public void loadMusic(long songCode,
                          KTVLoadMusicConfiguration config,
                          IMusicLoadStateListener loadStateListener) {
        AgoraKtvApi.Companion.get().loadMusic(songCode, config, loadStateListener);
    }

    /**
     * 按地址加载歌曲
     */
    public void loadMusic(String ur, KTVLoadMusicConfiguration configuration) {
        AgoraKtvApi.Companion.get().loadMusic(ur, configuration);
    }

    /**
     * 释放声网KTV
     */
    public void releaseKtv() {
        // Releases both Agora KTV wrappers and destroys the Tencent engine wrapper together,
        // whichever engine is in use. initRTCEngine and both room-leave paths call it.
        AgoraKtvApi.Companion.get().release();
        AgoraYsdKtvApi.Companion.get().release();
        RTCTencentEngineApi.destroy();
    }

    /**
     * 更新channelMediaOptions
     *
     * @param channel
     * @param mediaOptions
     */
    public void updateChannelMediaOptions(String channel, ChannelMediaOptions mediaOptions) {
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 99) {
            RTCAgoraApi.updateChannelMediaOptions(mediaOptions);
        }
    }

    /**
     * 释放覆盖、设置的回调
     */
    public void releaseRtcCallback() {
        // Drops the callbacks held by both engine wrappers.
        RTCAgoraApi.getInstance().releaseCallback();
        RTCTencentEngineApi.releaseCallback();
    }

    public void initRTCEngine(int type) {
        // Uses app id 0, which on the Tencent path means reusing the stored trtcAppId.
        initRTCEngine(type, 0);
    }

    /**
     * 初始化引擎
     *
     * @param type
     */
    public void initRTCEngine(int type, int appId) {
        // Tears down before building: both branches release KTV first, and the Tencent branch also
        // destroys the Agora engine. The Agora branch builds its engine with the application
        // context.
        int envType = SwitchNetEnvUtil.getCurEnvironmentTestAndProduct();
        if (2 == type) {
            releaseKtv();
            RTCAgoraApi.getInstance().destroy();
            // A non-zero Tencent app id is used and saved as trtcAppId; 0 falls back to the saved
            // id, or 0 if none is saved. For example, a room with app id 123 stores 123, and a
            // later group join that passes 0 reuses 123.
            if (appId != 0) {
                RTCTencentHelper.getInstance().initRTCEngine(envType==1?true:false, appId);
                MmkvDataUtils.getInstance().writeInt("trtcAppId",appId);
            } else {
                int trtcAppId = MmkvDataUtils.getInstance().readInt("trtcAppId", 0);
                RTCTencentHelper.getInstance().initRTCEngine(envType==1?true:false, trtcAppId);
            }
        } else {//声网
            releaseKtv();
            RTCAgoraHelper.getInstance().initRTCEngine(AppContext.mAppContext, envType == 1 ? true : false);
        }
    }

    /**
     * 判断声网或腾讯是否有开麦
     *
     * @return
     */
    public boolean hasOpenMic() {
        // True when any of the three wrappers reports an open mic: the Agora main channel, an
        // Agora sub-channel, or Tencent.
        return RTCAgoraApi.hasOpenLicaoAudio || RTCChannelApi.hasChannelOpenLicaoAudio || RTCTencentEngineApi.getHasOpenLicaoAudio();
    }

    public void leaveRoomFromMeeting() {
        try {
            // Uses the engine type saved by joinRoomFromMeeting instead of a channel. Type 2 exits
            // the Tencent room; any other saved value drops the Agora role to audience and leaves.
            // Any exception is caught and ignored, so a failed leave gives no error.
            int voice_used = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_MEETING_VOICE_TYPE);
            if (voice_used == 2) {
                RTCTencentEngineApi.muteAllRemoteAudio(true);
                RTCTencentEngineApi.exitRoom();
                return;
            }
            apiSetClientRole(false);
            RTCAgoraApi.getInstance().leaveChannel();
        } catch (Exception e) {
        }
    }

    /**
     * 加入频道，在会议室里面用
     *
     * @param token         key
     * @param channel_name  rtmid
     * @param uid           uid
     */
    public void joinRoomFromMeeting(String token, String channel_name, int uid) {
        // Saves the engine type and channel before the engine is rebuilt, so leaveRoomFromMeeting,
        // muteLocalMeeting and roomVolumeProcessing can find them later. Only types 0 and 2
        // exactly join; 999 builds the Agora engine but joins nothing.
        int voice_used = getVoiceTypeByChannel(channel_name);
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_MEETING_VOICE_TYPE, voice_used);

        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL, channel_name);
        initRTCEngine(voice_used);
        if (voice_used == 0) {//声网
            // Agora meetings hear remote audio from the start, unlike joinRoomFromGroup, while the
            // local mic still starts muted.
            RTCAgoraApi.getInstance().setDefaultMuteAllRemoteAudioStreams(false);
            RTCAgoraApi.getInstance().enableAudio();
            apiMuteLocalAudioStream(true);
            ApmDotHelper.dotUserPath("聊天室模块", "API：加入音频SDK（joinChannel - 从群会议），channel = " + channel_name);
            RTCAgoraApi.getInstance().joinChannel(token, channel_name, "", uid, ChatRoomUtils.getCustomizeJoinChannelOptions(true, true));
        } else if (2 == voice_used) {
            RTCTencentEngineApi.muteAllRemoteAudio(true);
            // Tencent enters with the current uid from PublicUtils rather than the uid argument.
            RTCTencentEngineApi.enterRoom(channel_name, PublicUtils.getCurentUidStr(), token);
        }
    }

    public void muteLocalMeeting(boolean mute) {
        // Order matters. Muting closes the mic before dropping to audience, and opening raises the
        // role to host before unmuting, so the mic is only open while the user is host.
        int voice_used = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_MEETING_VOICE_TYPE);
        if (voice_used == 2) {
            if (mute) {
                RTCTencentEngineApi.switchRole(false);
                RTCTencentEngineApi.muteLocalAudio(true);
            } else {
                RTCTencentEngineApi.switchRole(true);
                RTCTencentEngineApi.muteLocalAudio(false);
            }
        } else {//声网
            if (mute) {
                apiMuteLocalAudioStream(true);
                apiSetClientRole(false);
            } else {
                apiSetClientRole(true);
                apiMuteLocalAudioStream(false);
            }
        }
    }

    public int queryDeviceScore(String channel) {
        int voice_used = getVoiceTypeByChannel(channel);
        int result = -1;
        // Agora only; other engine types return -1.
        if (voice_used == 0 || voice_used == 999) {
            result = RTCAgoraApi.queryDeviceScore();
        }
        return result;
    }

    /**
     * 保留数据用来屏幕分享
     * @param t143Data
     */
    public void setScreenShareChannelToken(TypeId33Type143Data t143Data){
        // Passing null marks the share as finished; stopScreenCapture does this when isStopHost is
        // true.
        this.mType143Data = t143Data;
    }

    public String getScreenShareChannelToken(){
        // Empty string when no share data is held.
        if (mType143Data == null){
            return "";
        }
        return mType143Data.getChannelKey();
    }

    /**
     * 获取分辨率
     * @return
     */
    public List<FrameRateData> getScreenShareFrame() {
        // Null when no share data is held.
        if (mType143Data == null){
            return null;
        }
        return mType143Data.getFrameRate();
    }

    /**
     * 开启屏幕共享并发布屏幕视频
     * @param channel
     * @param frameRateData
     * @param isOpenVoice
     * @return
     */
    public int startScreenCapture(String channel,FrameRateData frameRateData,boolean isOpenVoice){
        // Agora (and 999) returns the engine's status. When screen audio is shared, the audio
        // scenario is set to 3 first. Missing frame data defaults to 30 fps at 1920x1080, and a
        // negative status shows a toast with the code.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            if (isOpenVoice){//需要共享声音时设置音频场景
                RTCAgoraApi.setAudioScenario(3);
            }
            ScreenCaptureParameters screenCaptureParameters = new ScreenCaptureParameters();
            screenCaptureParameters.videoCaptureParameters.framerate = frameRateData==null?30:frameRateData.getFramerate();
            screenCaptureParameters.videoCaptureParameters.width = frameRateData==null?1920:frameRateData.getWidth();
            screenCaptureParameters.videoCaptureParameters.height = frameRateData==null?1080:frameRateData.getHeight();
            screenCaptureParameters.captureAudio = isOpenVoice;
            int mState = RTCAgoraApi.startScreenCapture(screenCaptureParameters);
            if (mState < 0){
                BaseToastUtils.getInstance().showToast("屏幕采集开启失败:"+mState);
            }
            return mState;
        }
        if (voice_used == 2) {
            // Tencent: missing frame data defaults to bitrate 1200 and 15 fps. A width of 1280 or
            // 1920 picks resolution 112 or 114; any other width, or missing data, picks 110.
            // Resolution mode 0 and adjustable resolution are fixed, and system audio loopback
            // follows isOpenVoice.
            TRTCCloudDef.TRTCVideoEncParam videoEncParam = new TRTCCloudDef.TRTCVideoEncParam();
            videoEncParam.enableAdjustRes = true;
            videoEncParam.minVideoBitrate = 0;
            videoEncParam.videoBitrate = frameRateData==null?1200:frameRateData.getVideoBitrate();
            videoEncParam.videoFps = frameRateData==null?15:frameRateData.getFramerate();
            if (frameRateData != null && 1280 == frameRateData.getWidth()){
                videoEncParam.videoResolution = 112;
            }else if (frameRateData != null && 1920 == frameRateData.getWidth()){
                videoEncParam.videoResolution = 114;
            }else {
                videoEncParam.videoResolution = 110;
            }
            videoEncParam.videoResolutionMode = 0;
            RTCTencentSubEngineApi.startScreenCapture(2, videoEncParam,null);
            if (isOpenVoice){
                RTCTencentSubEngineApi.startSystemAudioLoopback();
            }else {
                RTCTencentSubEngineApi.stopSystemAudioLoopback();
            }
        }
        // The Tencent path reports no status of its own, so callers receive -1 for it, as they do
        // for type 1.
        return -1;
    }

    /**
     * 结束分享了
     * @param channel
     * @param uid
     * @param isStopHost 是否同时清除分享数据并离开频道
     */
    public void stopScreenCapture(String channel, int uid,boolean isStopHost) {
        // Stops capture. When isStopHost is true, it also clears the share data and leaves the
        // share sub-channel: on Agora through leaveSubRoomChannel and the uid recorded by
        // joinSubChannelAndPublishScreenShare; on Tencent by exiting the sub room and restarting
        // the main engine's system audio loopback.
        int voice_used = getVoiceTypeByChannel(channel);
        int disStatus = 0;
        if (voice_used == 0 || voice_used == 999) {
            disStatus = RTCAgoraApi.stopScreenCapture();
            // The failure toast shows only while share data is still held.
            if (disStatus < 0 && mType143Data != null){
                BaseToastUtils.getInstance().showToast("停止屏幕采集失败:"+disStatus);
            }
            //清除屏幕共享数据并离开子频道
            if (isStopHost){
                setScreenShareChannelToken(null);
                leaveSubRoomChannel(uid);
            }
        }
        if (voice_used == 2 || voice_used == 999) {
            disStatus = 0;
            RTCTencentSubEngineApi.stopScreenCapture();
            if (isStopHost){
                setScreenShareChannelToken(null);
                RTCTencentSubEngineApi.exitRoom();
                RTCTencentEngineApi.startSystemAudioLoopback();
            }
        }
        // The RoomVideoHandleBean(6) event is posted unless the status is negative. Tencent and
        // type 1 leave the status at 0, and for 999 the Tencent branch resets it to 0, so the
        // event is posted even after an Agora failure.
        if (disStatus >= 0) {
            EventBus.getDefault().post(new RoomVideoHandleBean(6));
        }
    }

    /**
     * 更新屏幕共享属性
     * @param channel
     * @param frameRateData
     * @param isOpenVoice
     */
    public void updateScreenCaptureParameters(String channel, FrameRateData frameRateData, boolean isOpenVoice){
        // Applies the same defaults and resolution mapping as startScreenCapture to a running
        // capture. Agora updates the capture parameters and shows a toast on a negative result;
        // Tencent, for type 2 exactly, updates the sub-stream encoder and the loopback.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            //更新屏幕采集的参数配置
            ScreenCaptureParameters screenCaptureParameters = new ScreenCaptureParameters();
            screenCaptureParameters.videoCaptureParameters.framerate = frameRateData==null?30:frameRateData.getFramerate();
            screenCaptureParameters.videoCaptureParameters.width = frameRateData==null?1920:frameRateData.getWidth();
            screenCaptureParameters.videoCaptureParameters.height = frameRateData==null?1080:frameRateData.getHeight();
            screenCaptureParameters.captureAudio = isOpenVoice;
            int disStatus = RTCAgoraApi.updateScreenCaptureParameters(screenCaptureParameters);
            if (disStatus < 0){
                BaseToastUtils.getInstance().showToast("更新屏幕采集的参数配置失败:"+disStatus);
            }
        }
        if (voice_used == 2) {
            TRTCCloudDef.TRTCVideoEncParam videoEncParam = new TRTCCloudDef.TRTCVideoEncParam();
            videoEncParam.enableAdjustRes = true;
            videoEncParam.minVideoBitrate = 0;
            videoEncParam.videoBitrate = frameRateData==null?1200:frameRateData.getVideoBitrate();
            videoEncParam.videoFps = frameRateData==null?15:frameRateData.getFramerate();
            if (frameRateData != null && 1280 == frameRateData.getWidth()){
                videoEncParam.videoResolution = 112;
            }else if (frameRateData != null && 1920 == frameRateData.getWidth()){
                videoEncParam.videoResolution = 114;
            }else {
                videoEncParam.videoResolution = 110;
            }
            videoEncParam.videoResolutionMode = 0;
            RTCTencentSubEngineApi.setSubStreamEncoderParam(videoEncParam);
            if (isOpenVoice){
                RTCTencentSubEngineApi.startSystemAudioLoopback();
            }else {
                RTCTencentSubEngineApi.stopSystemAudioLoopback();
            }
        }
    }

    /**
     * 订阅屏幕共享的音视频
     * @param channel
     * @param uid
     * @param muteVideo true:暂停接收画面 false:接收画面
     * @param muteAudio true:取消订阅音频流 false:订阅音频流
     */
    public void muteRemoteScreenShareStream(String channel, int uid, boolean muteVideo,boolean muteAudio){
        // Agora applies both flags directly. Tencent applies the audio flag, and for video acts
        // only when muting, by muting stream type 2 and stopping its view. prepareRtcVideo is the
        // call in this class that starts that view and unmutes it again.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.muteRemoteVideoStream(uid,muteVideo);
            RTCAgoraApi.muteRemoteAudioStream(uid,muteAudio);
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.muteRemoteAudio(uid + "", muteAudio);
            if (muteVideo) {
                RTCTencentEngineApi.muteRemoteVideo(uid + "", 2, true);
                RTCTencentEngineApi.stopRemoteView(uid + "", 2);
            }
        }
    }

    /**
     * 播放背景音乐
     *
     * @param channel
     * @param audioPath
     * @param loopback
     * @param isNetBgm  是否网络背景音乐
     * @param cycle     播放的次数
     * @param audioMixId
     * @param audioPos  开始播放的位置
     */
    public void startAudioMixingForBGM(String channel, String audioPath, boolean loopback, boolean isNetBgm, int cycle, int audioMixId, int audioPos) {
        // Works like startAudioMixing, but starts at audioPos on both engines, and with mix id 997
        // records whether the background music is a network track.
        int voice_used = getVoiceTypeByChannel(channel);
        initAudioMixingVolume(channel);
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.getInstance().startAudioMixing(audioPath, loopback, cycle, audioPos);
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.stopPlayMusic(0);
            RTCTencentEngineApi.startPlayMusic(0, audioPath, audioPos);
        }
        if (audioMixId == 997) {
            KtvMusicPlayer.is_bgm = 1;
            BGMNetPlayManager.getInstance().setPlay_net_bgm(isNetBgm ? 1 : 0);
        }
    }

    /**
     * 背景音乐停止接口
     * @param channel
     */
    public void stopAudioMixingForBGM(String channel){
        // Same engine calls as stopAudioMixing, including the Tencent state-5 report.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.getInstance().stopAudioMixing();
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.stopPlayMusic(0);
            RTCTencentHelper.getInstance().onAudioMixingStateChanged(5, 0);
        }
    }
    /**
     * 腾讯 根据resourceId 获取歌曲时长
     *
     * @param resourceId
     * @return
     */
    public long getTencentSongDuration(String resourceId){
        // Returns -1 for an empty resource id without calling Tencent.
        if (TextUtils.isEmpty(resourceId)){return -1;}
        return RTCTencentEngineApi.getMusicDurationInMS(resourceId);
    }

    /**
     * 是否初始化过音乐引擎，缓存判断
     *
     * @return
     */
    public boolean hasInitMusicContentCenterEx() {
        // Reads a flag stored elsewhere; false when it was never written.
        return MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_INIT_YSD_API, false);
    }

    public boolean hasInitKtvMusicContentCenterEx() {
        return MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_KTV_INIT_YSD_API, false);
    }

    /**
     * 初始化云之声引擎
     *
     * @param context
     * @param channel
     * @param deviceId
     * @param token
     * @param userId
     * @param song_code    歌曲标识符
     * @param isNetSong
     * @param onlyKrc
     * @param highPart
     * @param tempMusicCallBack
     */
    public void initYsdMusicContentCenterEx(Context context, String channel, String deviceId, String token, String userId, String song_code, boolean isNetSong, boolean onlyKrc, int highPart, TwMusicCallBack tempMusicCallBack) {
        // Agora only. The saved music volume is passed without a cap (70 when unset), unlike
        // initAudioMixingVolume.
        int envType = SwitchNetEnvUtil.getCurEnvironmentTestAndProduct();
        int currentVolume = MmkvDataUtils.getInstance().readInt("AudioVolume", 70);
        int voice_used = getVoiceTypeByChannel(channel);
        boolean defaultAudio = true;
        // Original-track choice: when is_bgm is 0 (KTV player), it is true only for audio mode 2;
        // otherwise it comes from BGMNetPlayManager's original-BGM flag. startAudioMixing with mix
        // id 997 sets is_bgm to 1.
        if (KtvMusicPlayer.is_bgm == 0){
            defaultAudio = KtvMusicPlayer.getInstance().getCurrentAudioMode() == 2;
        }else {
            defaultAudio = BGMNetPlayManager.getInstance().getCurrent_play_original_bgm();
        }
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.initMusicContentCenterEx(context, envType==1?true:false, deviceId, token, userId, song_code, currentVolume, defaultAudio, isNetSong, onlyKrc, AudioRtcEngineHandlerHelper.getInstance().createAudioFrameObserver(), highPart, tempMusicCallBack);
        }
    }

    /**
     * 销毁云之声引擎
     *
     * @param channel
     */
    public void destroyYsdMusicContentCenterEx(String channel) {
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.getInstance().destroyYsdMusic();
        }
    }

    /**
     * 停止播放
     *
     * @param channel
     * @param isCheckStatus
     */
    public void stopYsdMusicPlay(String channel, boolean isCheckStatus) {
        // Both Agora branches call stopYsdMusicPlay, so the player is stopped whatever
        // isCheckStatus is and whatever the current state is.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            if (isCheckStatus && RTCAgoraApi.getInstance().getPlayerPlayStatus() == io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_PLAYING) {
                RTCAgoraApi.getInstance().stopYsdMusicPlay();
            } else {
                RTCAgoraApi.getInstance().stopYsdMusicPlay();
            }
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.stopPlayYsdMusic();
        }
    }

    /**
     * 停止播放
     * @param channel
     * @param tempMusicCallBack
     */
    public void stopYsdMusicPlay(String channel, TwMusicCallBack tempMusicCallBack) {
        // When the Agora player is not playing, no stop is issued; the callback instead receives
        // onPlayerStateChanged(7, 0) directly, so the caller still gets a state callback. A null
        // callback gets nothing.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            if (RTCAgoraApi.getInstance().getPlayerPlayStatus() == io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_PLAYING) {
                RTCAgoraApi.stopYsdMusicPlay(tempMusicCallBack);
            } else {
                if (tempMusicCallBack != null) {
                    tempMusicCallBack.onPlayerStateChanged(7, 0);
                }
            }
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.stopPlayYsdMusic(tempMusicCallBack);
        }
    }

    /**
     * 云之声歌曲评分
     * @param channel
     * @param configPath 歌曲code或者音频文件path
     * @param highPart
     * @param tempMusicCallBack
     */
    public void startYsdMusicScore(String channel, String configPath,int highPart,TwMusicCallBack tempMusicCallBack) {
        // Agora scores against configPath and highPart; Tencent receives only the callback.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.startYsdMusicScore(configPath,highPart,tempMusicCallBack);
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.startYsdMusicScore(tempMusicCallBack);
        }
    }

    /**
     * 云之声打开歌曲
     *
     * @param channel
     * @param songcode
     * @param highPart
     */
    public void openYsdMusic(String channel, String songcode, int highPart) {
        // Agora opens the song by code and section; Tencent starts its YSD playback without either
        // argument.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.openYsdMusic(songcode, highPart);
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.startPlayYsdMusic();
        }
    }

    /**
     * 播放歌曲
     *
     * @param channel
     * @param songcode
     * @param isNetSong
     * @param highPart
     * @param tempMusicCallBack
     */
    public void playerSong(String channel, String songcode, boolean isNetSong, int highPart, TwMusicCallBack tempMusicCallBack) {
        // Agora only, whatever the channel. The saved volume is applied first; the current song is
        // stopped when the player is playing or a callback is supplied; then the new song starts.
        initAudioMixingVolume(channel);
        if (RTCAgoraApi.getInstance().getPlayerPlayStatus() == io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_PLAYING || tempMusicCallBack != null) {
            RTCAgoraApi.getInstance().stopYsdMusicPlay();
        }
        RTCAgoraApi.getInstance().startYsdMusicPlay(songcode, isNetSong, highPart, tempMusicCallBack);
    }

    /**
     * 预下载歌曲
     *
     * @param songcode
     * @param startPos
     * @param tempMusicCallBack
     */
    public void preloadComMusic(String songcode, long startPos, TwMusicCallBack tempMusicCallBack) {
        // Uses the same stop rule as playerSong, through the static stop call, before preloading
        // from startPos.
        if (RTCAgoraApi.getInstance().getPlayerPlayStatus() == io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_PLAYING || tempMusicCallBack != null) {
            RTCAgoraApi.stopYsdMusicPlay();
        }
        RTCAgoraApi.preloadComMusic(songcode, startPos, tempMusicCallBack);
    }

    /**
     * 播放预下歌曲
     *
     * @param songcode
     * @param tempMusicCallBack
     */
    public void playPreloadedSrc(String songcode, TwMusicCallBack tempMusicCallBack) {
        RTCAgoraApi.playPreloadedSrc(songcode, tempMusicCallBack);
    }

    /**
     * 播放下载好的歌曲
     *
     * @param configPath
     * @param startPos
     * @param isNetSong
     * @param tempMusicCallBack
     */
    public void openComMusic(String configPath, long startPos, boolean isNetSong, TwMusicCallBack tempMusicCallBack) {
        // Uses the same stop rule as playerSong before opening the file at startPos.
        if (RTCAgoraApi.getInstance().getPlayerPlayStatus() == io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_PLAYING || tempMusicCallBack != null) {
            RTCAgoraApi.stopYsdMusicPlay();
        }
        RTCAgoraApi.openComMusic(configPath, startPos, isNetSong, tempMusicCallBack);
    }

    /**
     * 设置歌曲播放进度
     *
     * @param channel
     * @param newPos
     */
    public void seekMusic(String channel, long newPos) {
        // The channel is ignored; the seek always goes through RTCAgoraApi, as do getDuration and
        // getPlayPosition.
        RTCAgoraApi.seekMusic(newPos);
    }

    /**
     * 播放时长总时长
     * @param channel
     * @return
     */
    public long getDuration(String channel){
        return RTCAgoraApi.getDuration();
    }

    /**
     * 获取歌曲已播放时长
     *
     * @param channel
     * @return
     */
    public long getPlayPosition(String channel) {
        return RTCAgoraApi.getPlayPosition();
    }

    /**
     * 腾讯播放
     * @param channel
     * @param resourceId
     * @param isNetSong
     * @param tempMusicCallBack
     */
    public void playerSongForTencent(Context mContext,String token,String channel,String resourceId, boolean isNetSong, TwMusicCallBack tempMusicCallBack){
        // Stops the current YSD track unless the status is 3, then starts the new one. Here the
        // saved volume is applied after starting, the reverse of playerSong.
        if (3 != RTCTencentEngineApi.getPlayerPlayStatus()){
            RTCTencentEngineApi.stopPlayYsdMusic();
        }
        RTCTencentEngineApi.startPlayYsdMusic(mContext,token,resourceId, isNetSong, tempMusicCallBack);
        initAudioMixingVolume(channel);
    }

    public void playerGetSongKrcPitchForTencent(Context mContext,String token,String resourceId, boolean isNetSong){
        RTCTencentEngineApi.startGetYsdMusicKrc(mContext,token,resourceId,isNetSong);
    }

    /**
     * 解析歌词
     * @param configPath
     */
    public void playerGetSongKrcPitch(String configPath){
        // Always asks the Agora wrapper to parse lyrics from configPath.
        RTCAgoraApi.getInstance().startGetYsdMusicKrc(configPath);
    }

    /**
     * 继续播放
     */
    public void playerPlay() {
        RTCAgoraApi.getInstance().playerPlay();
    }

    /**
     * 继续播放
     */
    public void playerPlay(int type,TwMusicCallBack tempMusicCallBack) {
        RTCAgoraApi.getInstance().playerPlay(type,tempMusicCallBack);
    }

    /**
     * 云之声刷新token
     * @param newToken
     */
    public void ysdReNewToken(String newToken){
        // Passes the renewed token to the Agora wrapper only.
        RTCAgoraApi.getInstance().ysdReNewToken(newToken);
    }

    /**
     * 暂停播放
     *
     * @param channel
     */
    public void pauseYsdMusicPlayer(String channel) {
        int voice_used = getVoiceTypeByChannel(channel);
        // Pauses on the selected engine(s); the overload below also passes the callback to both
        // engines.
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.getInstance().pauseYsdMusicPlayer();
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.pausePlayYsdMusic();
        }
    }

    public void pauseYsdMusicPlayer(String channel, TwMusicCallBack tempMusicCallBack) {
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.getInstance().pauseYsdMusicPlayer(tempMusicCallBack);
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.pausePlayYsdMusic(tempMusicCallBack);
        }
    }

    /**
     * resume播放
     * @param channel
     */
    public void resumeYsdMusicPlayer(String channel) {
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.getInstance().resumeYsdMusicPlayer();
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.resumePlayYsdMusic();
        }
    }

    public void resumeYsdMusicPlayer(String channel, TwMusicCallBack tempMusicCallBack) {
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.getInstance().resumeYsdMusicPlayer(tempMusicCallBack);
        }
        if (voice_used == 2 || voice_used == 999) {
            RTCTencentEngineApi.resumePlayYsdMusic(tempMusicCallBack);
        }
    }

    /**
     * 已播放时长
     *
     * @param channel
     * @return
     */
    public long getPlayerPosition(String channel) {
        // Returns -1 for type 1; for 999 the Agora position is returned.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            return RTCAgoraApi.getInstance().getYsdPlayerPosition();
        }
        if (voice_used == 2 || voice_used == 999) {
            return RTCTencentEngineApi.getPlayerProgress();
        }
        return -1;
    }

    /**
     * 下载路径
     * @return
     */
    public String getTxMusicKrcPath(){
        return RTCTencentEngineApi.getTxMusicKrcPath();
    }

    /**
     * 点歌台初始化云之声
     * @param context
     * @param channel
     * @param deviceId token所需
     * @param token
     * @param userId 用来缓存歌曲ID
     */
    public void initOnlyYsdMusicContentCenterEx(Context context, String channel, String deviceId, String token, String userId) {
        // Agora only; the flag is true when the environment value is 1.
        int envType = SwitchNetEnvUtil.getCurEnvironmentTestAndProduct();
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            RTCAgoraApi.initKtvMusicContentCenterEx(context, envType==1?true:false, deviceId, token, userId);
        }
    }

    public void setKrcView(String channel, TwYsdIKrcView lrcViewRef) {
        int voice_used = getVoiceTypeByChannel(channel);
        // Only for type 0 exactly; 999 does not set the view.
        if (voice_used == 0) {
            AgoraYsdKtvApi.Companion.get().setKrcView(lrcViewRef);
        }
    }

    /**
     * 设置演唱得分
     * @param singingScore
     */
    public void setYsdSingingScore(int singingScore) {
        AgoraYsdKtvApi.Companion.get().setSingingScore(singingScore);
    }

    /**
     * 原唱与伴唱切换
     * @param channel
     * @param audioMixMode
     * @return
     */
    public int setYsdKtvAudioDualMonoMode(String channel, int audioMixMode) {
        // Agora returns the YSD KTV result. Type 1 returns 0 without doing anything. Tencent swaps
        // the value, mode 0 selecting track 1 and any other mode track 0, and returns 0.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            return AgoraYsdKtvApi.Companion.get().setPlayMode(audioMixMode);
        }
        if (voice_used == 1) {
            return 0;
        }
        if (voice_used == 2) {
            RTCTencentEngineApi.switchMusicTrack(audioMixMode==0?1:0);
            return 0;
        }
        return -1;
    }

    /**
     * 设置合唱角色
     * @param channel
     * @param singRole
     * @param iSwitchRoleStateListener
     */
    public void switchYsdSingerRole(String channel, KTVSingRole singRole, YsdISwitchRoleStateListener iSwitchRoleStateListener) {
        // Agora only; other types do nothing.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            AgoraYsdKtvApi.Companion.get().switchSingerRole(singRole, iSwitchRoleStateListener);
        }
    }

    public void switchYsdSingerRole(String channel, KTVSingRole singRole,boolean cloudConvergence, YsdISwitchRoleStateListener iSwitchRoleStateListener) {
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 999) {
            AgoraYsdKtvApi.Companion.get().switchSingerRole(singRole,cloudConvergence, iSwitchRoleStateListener);
        }
    }

    /**
     * 调整声音
     *
     * @param channel
     * @param volume
     * @param isChorus
     */
    public int adjustYsdPlayoutKtvVolume(String channel, int volume, boolean isChorus) {
        // Tencent sets chorus playout volume in chorus and music playout volume otherwise,
        // returning 0; for 999 that 0 replaces the Agora result.
        int voice_used = getVoiceTypeByChannel(channel);
        int result = -1;
        if (voice_used == 0 || voice_used == 999) {
            result = AgoraYsdKtvApi.Companion.get().adjustPlayoutVolume(volume);

        }
        if (voice_used == 2 || voice_used == 999) {
            if (isChorus) {
                RTCTencentEngineApi.setChorusPlayOutVolume(volume);
            } else {
                RTCTencentEngineApi.setMusicPlayoutVolume(volume);
            }
            result = 0;
        }
        return result;
    }

    /**
     * KTV 歌曲是否已预加载
     * @param channel
     * @param songCode
     * @return  非声网时返回 -1
     */
    public int isYsdSongPreLoad(String channel, String songCode) {
        // Same type check as isSongPreLoad, but the code is passed as text, so no parsing happens
        // here.
        int voice_used = getVoiceTypeByChannel(channel);
        if (voice_used == 0 || voice_used == 99) {
            return AgoraYsdKtvApi.Companion.get().isPreloaded(songCode);
        }
        return -1;
    }

    public void stopYsdKtvSing() {
        AgoraYsdKtvApi.Companion.get().stopSing();
    }

    /**
     * 加载歌曲
     * @param songCode
     * @param config
     * @param iMusicLoadStateListener
     */
    public void loadYsdMusic(long songCode, YsdKTVLoadMusicConfiguration config, YsdIMusicLoadStateListener iMusicLoadStateListener) {
        AgoraYsdKtvApi.Companion.get().loadMusic(songCode, config, iMusicLoadStateListener);
    }

    /**
     * 按地址加载歌曲
     * @param url
     * @param config
     */
    public void loadYsdMusic(String url, YsdKTVLoadMusicConfiguration config) {
        AgoraYsdKtvApi.Companion.get().loadMusic(url, config);
    }

    /**
     * 云之声更新合唱channel信息
     * @param chorusChannelName
     * @param chorusChannelToken
     * @param chorusUid
     * @param hostBgmChannelKey
     * @param forward
     * @param ktvScene
     */
    public void updateYsdChorusChannelInfo(String chorusChannelName, String chorusChannelToken,
                                        int chorusUid, String hostBgmChannelKey, boolean forward, int ktvScene) {
        AgoraYsdKtvApi.Companion.get().updateChorusChannelInfo(chorusChannelName, chorusChannelToken,
                chorusUid, hostBgmChannelKey, forward, ktvScene);
    }

    /**
     * 演唱
     *
     * @param mSongCode
     * @param startPos
     */
    public void startYsdKtvSing(String mSongCode, long startPos) {
        // Parses the code with Long.parseLong, which throws on text that is not a number;
        // playYsdPlay takes the code as a number instead.
        AgoraYsdKtvApi.Companion.get().play(Long.parseLong(mSongCode), startPos);
    }

    /**
     * 更新歌词时间
     * @param updateUiTimestamp
     * @param isMetaData
     */
    public void updateYsdKrcViewTime(long updateUiTimestamp, boolean isMetaData) {
        // Shorthand for the three-argument form with reset set to false.
        AgoraYsdKtvApi.Companion.get().updateLrcViewTime(updateUiTimestamp, false, isMetaData);
    }

    public void updateYsdKrcViewTime(long updateUiTimestamp, boolean reset, boolean isMetaData) {
        AgoraYsdKtvApi.Companion.get().updateLrcViewTime(updateUiTimestamp, reset, isMetaData);
    }

    /**
     * 启动评分
     * @param songCode
     */
    public void  startYsdScore(long songCode, AgoraYsdKtvApi.ScoreCallback onStartScoreCallback) {
        AgoraYsdKtvApi.Companion.get().startScore(songCode,onStartScoreCallback);
    }

    public void  startYsdScore(long songCode, ScoreHardLevel hardLevel,AgoraYsdKtvApi.ScoreCallback onStartScoreCallback) {
        AgoraYsdKtvApi.Companion.get().startScore(songCode,hardLevel,onStartScoreCallback);
    }

    /**
     * 停止评分
     */
    public void stopYsdKtvScore() {
        AgoraYsdKtvApi.Companion.get().stopScore();
    }

    /**
     * 从指定位置播放
     */
    public void playYsdPlay(long songCode,long startPos) {
        AgoraYsdKtvApi.Companion.get().play(songCode,startPos);
    }


    /**
     * 更新歌词音高
     *
     * @param realPitch
     */
    public void updateYsdKrcViewPitch(double realPitch,boolean reset) {
        AgoraYsdKtvApi.Companion.get().updateLrcViewPitch(realPitch,reset);
    }

    /**
     * 获取音高
     * @return
     */
    public double getYsdKrcPitch() {
       return AgoraYsdKtvApi.Companion.get().getYsdKrcPitch();
    }

    /**
     * 腾讯合唱下载进度的回调
     * @param tencentChorusKrcProgressListener
     */
    public void setTencentChorusKrcProgressListener(TencentChorusKrcProgressListener tencentChorusKrcProgressListener) {
        RTCTencentEngineApi.setTencentChorusKrcProgressListener(tencentChorusKrcProgressListener);
    }
    /**
     * 加载腾讯歌曲
     * @param clientSessionId
     * @param resourceId
     * @param listener
     */
    public void loadTencentChorusYsdMusic(int clientSessionId,String resourceId,TencentChorusLoadStateListener listener) {
        // An empty resource id returns without calling the listener.
        if (TextUtils.isEmpty(resourceId)){return;}
        // A fresh load marks the id as the playing chorus song and fetches a YSD token for the
        // session, then loads the song on success. On failure the marker is cleared and the
        // listener is not called.
        if (!isTencentYsdHaveDownload(resourceId) && !isTencentYsdDownloading(resourceId)){
            RTCTencentEngineApi.setChorusSongCodePlaying(resourceId);
            KtvYSDRoomInitManager.getInstance().getYsdTencentUserToken(clientSessionId, resourceId + "", new KtvYSDRoomInitManager.YsdTencentInfoBack() {
                @Override
                public void onYsdSongInfo(String token,String song_id) {
                    RTCTencentEngineApi.loadChorusMusic(song_id,token,resourceId, listener);
                }
                @Override
                public void onFail() {
                    RTCTencentEngineApi.setChorusSongCodePlaying("");
                }
            });
        }else {
            // When the song is already downloaded, or still downloading, the listener is told of
            // success at once with the current lyrics and pitch files.
            listener.onMusicLoadSuccess(resourceId, RTCTencentEngineApi.INSTANCE.getCurrentLyricsFile(),RTCTencentEngineApi.INSTANCE.getCurrentPitchFile());
        }
    }

    /**
     * 清理listener
     */
    public void resetEmptyTencentChorusLoadStateListener(){
        RTCTencentEngineApi.resetEmptyTencentChorusLoadStateListener();
    }

    /**
     * 开始播放腾讯合唱歌曲
     * @param resourceId
     * @param startPos
     */
    public void startTencentYsdChorusPlay(String resourceId,long startPos) {
        RTCTencentEngineApi.startTencentYsdChorusPlay(resourceId,startPos);
    }

    /**
     * 停止播放合唱歌曲
     */
    public void stopTencentYsdChorusPlay() {
        RTCTencentEngineApi.stopTencentYsdChorusPlay();
    }

    /**
     * 检查腾讯合唱歌曲是否已经下载
     * @param resourceId
     * @return
     */
    public boolean isTencentYsdHaveDownload(String resourceId) {
        return RTCTencentEngineApi.isHaveDownCurrentSong(resourceId);
    }

    /**
     * 检查腾讯合唱歌曲是否在下载中
     * @param resourceId
     * @return
     */
    public boolean isTencentYsdDownloading(String resourceId) {
        return RTCTencentEngineApi.isDownLoadingSong(resourceId);
    }


    /**
     * 设置合唱角色
     * @param channel
     * @param tXChorusSingerRole
     * @param hostBgmUid
     * @param hostBgmChannelKey
     */
    public void switchTencentChorusSingerRole(String channel, TXChorusMusicPlayer.TXChorusRole tXChorusSingerRole, int hostBgmUid, String hostBgmChannelKey) {
        // The channel is ignored; only the role, host BGM uid and key reach Tencent.
        RTCTencentEngineApi.updateChorusRole(tXChorusSingerRole,hostBgmUid,hostBgmChannelKey);
    }

    public void updateViewPitch(double realPitch, boolean reset) {
        // Makes the same call as updateYsdKrcViewPitch.
        AgoraYsdKtvApi.Companion.get().updateLrcViewPitch(realPitch,reset);
    }


    /**
     * 主频道本地麦克风开关
     */
    public int apiMuteLocalAudioStream(boolean muted){
        // Logs the action to the APM user path, then mutes or opens the Agora main channel only.
        // Every call in this class is made from a non-Tencent branch.
        if (muted){
            ApmDotHelper.dotUserPath("聊天室模块","API：闭麦");
        }else {
            ApmDotHelper.dotUserPath("聊天室模块","API：开麦");
        }
        return RTCAgoraApi.getInstance().muteLocalAudioStream(muted);
    }

    public int apiChannelMuteLocalAudioStream(String channelId,int optionalUid,boolean muted){
        // Logs, then sets the local mic in an Agora sub-channel for the given uid. The engine type
        // is not checked; the join methods call it before joining.
        if (muted){
            ApmDotHelper.dotUserPath("聊天室模块","API：闭麦-子频道");
        }else {
            ApmDotHelper.dotUserPath("聊天室模块","API：开麦-子频道");
        }
        return RTCChannelApi.muteLocalAudioStream(channelId,optionalUid,muted);
    }

    public void apiChannelMuteLocalAudioStream(String channelId,boolean muted){
        // Logs, then dispatches by engine type. Type 0 mutes the named Agora sub-channel, and type
        // 2 mutes the single Tencent sub room whatever its name; type 1 and 999 only log.
        if (muted){
            ApmDotHelper.dotUserPath("聊天室模块","API：闭麦-子频道");
        }else {
            ApmDotHelper.dotUserPath("聊天室模块","API：开麦-子频道");
        }
        int voice_used = getVoiceTypeByChannel(channelId);
        if (voice_used == 0) {
            RTCChannelApi.muteLocalAudioStream(channelId, muted);
        } else if (2 == voice_used) {
            RTCTencentSubEngineApi.muteLocalAudio( muted);
        }
    }

    public int apiSetClientRole(boolean isUp){
        // Logs, then sets the Agora main-channel role: 1 for up and 2 otherwise, matching the
        // logged host and audience text.
        if (isUp){
            ApmDotHelper.dotUserPath("聊天室模块","API：设置主播身份");
        }else {
            ApmDotHelper.dotUserPath("聊天室模块","API：设置观众身份");
        }
        return RTCAgoraApi.getInstance().setClientRole(isUp?1:2);
    }
}
