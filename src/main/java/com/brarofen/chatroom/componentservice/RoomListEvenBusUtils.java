/*
 * Receives room socket messages through EventBus and turns them into local effects: it rewrites
 * the cached room-details JSON in MMKV, rejoins or leaves rooms, shows invite and notice popups,
 * and mutes or unmutes remote audio streams. registerEvenBus must run first. It loads the channel
 * and uid from MMKV, keeps a weak reference to the activity, installs an audio callback that feeds
 * volume samples into several reporting buffers, and registers the singleton with EventBus. Volume
 * reporting also depends on setCurentRoomVolume (switch, collection length, cid) and on the seat
 * map kept by type1Message and updateWheatMap. onDestroy unregisters only when neither the room
 * screen nor the floating window is still live.
 */
package com.brarofen.chatroom.componentservice;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.tencent.trtc.TRTCCloudDef;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.ThreadUtils;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.PopClickInter;
import com.brarofen.chatroom.bean.AgoraToOrderRoomBean;
import com.brarofen.chatroom.bean.BGMStatusBean;
import com.brarofen.chatroom.bean.EnterGameInfo;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.EvenTagBean;
import com.brarofen.chatroom.bean.GameBannerBean;
import com.brarofen.chatroom.bean.GameRoomBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.JoinRandomEvenBusBean;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.QuickJoinTableBean;
import com.brarofen.chatroom.bean.RoomPet;
import com.brarofen.chatroom.bean.StateBean;
import com.brarofen.chatroom.bean.TeacherUpMikeBean;
import com.brarofen.chatroom.bean.UpMikeSuccessBean;
import com.brarofen.chatroom.bean.VoiceCheckBean;
import com.brarofen.chatroom.bean.VoiceMapBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.androidjs.Type20Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid35Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type14Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid54Bean;
import com.brarofen.chatroom.bean.seats.HostVoiceBean;
import com.brarofen.chatroom.bean.seats.LocationVoiceBean;
import com.brarofen.chatroom.bean.typebean.BaseBean;
import com.brarofen.chatroom.bean.typebean.ChannelGroup;
import com.brarofen.chatroom.bean.typebean.TypeId33Type104;
import com.brarofen.chatroom.bean.typebean.TypeId33Type113;
import com.brarofen.chatroom.bean.typebean.TypeId33Type115GoType1;
import com.brarofen.chatroom.bean.typebean.TypeId33Type115GoType2;
import com.brarofen.chatroom.bean.typebean.TypeId33Type121;
import com.brarofen.chatroom.bean.typebean.TypeId33Type150;
import com.brarofen.chatroom.bean.typebean.TypeId33Type152;
import com.brarofen.chatroom.bean.typebean.TypeId33Type170;
import com.brarofen.chatroom.bean.typebean.TypeId33Type21;
import com.brarofen.chatroom.bean.typebean.TypeId33Type212;
import com.brarofen.chatroom.bean.typebean.TypeId33Type219;
import com.brarofen.chatroom.bean.typebean.TypeId33Type28;
import com.brarofen.chatroom.bean.typebean.TypeId33Type34;
import com.brarofen.chatroom.bean.typebean.TypeId33Type35;
import com.brarofen.chatroom.bean.typebean.TypeId33Type44;
import com.brarofen.chatroom.bean.typebean.TypeId33Type47;
import com.brarofen.chatroom.bean.typebean.TypeId33Type55;
import com.brarofen.chatroom.bean.typebean.TypeId33Type61;
import com.brarofen.chatroom.bean.typebean.TypeId33Type76;
import com.brarofen.chatroom.bean.typebean.TypeId33Type81;
import com.brarofen.chatroom.bean.typebean.TypeId33Type87;
import com.brarofen.chatroom.bean.typebean.TypeId33Type92;
import com.brarofen.chatroom.bean.typebean.TypeId33Type92Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type94;
import com.brarofen.chatroom.bean.typebean.TypeId33Type96;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.musicpusher.LocalMusicManager;
import com.brarofen.chatroom.musicpusher.beans.MusicItem;
import com.brarofen.chatroom.pop.BaseComGameSingleTextPop;
import com.brarofen.chatroom.pop.BaseGameInvitePop;
import com.brarofen.chatroom.pop.BaseGameSureTextPop;
import com.brarofen.chatroom.pop.BaseRemindTheCaptainEnterPop;
import com.brarofen.chatroom.pop.BaseRiskWarningDialogFragment;
import com.brarofen.chatroom.pop.BaseSelfTabInviteSureTextPop;
import com.brarofen.chatroom.pop.BaseTextSinglePop;
import com.brarofen.chatroom.pop.NewBaseSureTextPop;
import com.brarofen.chatroom.pop.RoomBaseSureTextPop;
import com.brarofen.chatroom.service.AudioPcmFileManager;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.chatroom.ui.activity.basechat.BaseActivity;
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp;
import com.brarofen.chatroom.ui.key.RoomCacheKey;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.LeaveRoomUtils;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.PublicUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SingleMediaPlayerUtils;
import com.brarofen.chatroom.utils.UserInfoUtils;
import com.brarofen.chatroom.utils.agora.AudioHandlerAbstract;
import com.brarofen.chatroom.utils.agora.AudioHandlerHelper;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean;
import com.brarofen.chatroom.utils.certification.TaskVerifyBack;
import com.brarofen.chatroom.utils.certification.TaskVerifyBean;
import com.brarofen.chatroom.utils.certification.TaskVerifyHelper;
import com.brarofen.chatroom.utils.music.TwMusicPlayer;
import com.brarofen.chatroom.views.room.VoiceCheckView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.commonservice.chartroom.bean.WolfAnswerQuestionsParmBean;
import com.brarofen.commonservice.im.IMService;
import com.brarofen.game.utils.JoinGameUtils;
import com.brarofen.game.utils.WebViewManager;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import com.brarofen.socket.chatroom.RoomSocketUtils;
import com.brarofen.socket.chatroom.message.Type17Message;
import com.brarofen.socket.chatroom.message.Type1Message;
import com.brarofen.socket.chatroom.message.Type33Message;
import com.brarofen.socket.chatroom.message.Type34Message;
import com.brarofen.socket.chatroom.message.Type35Message;
import com.brarofen.socket.chatroom.message.Type37Message;
import com.brarofen.socket.chatroom.message.Type38Message;
import com.brarofen.socket.chatroom.message.Type3Message;
import com.brarofen.socket.chatroom.message.Type54Message;
import com.brarofen.socket.chatroom.message.Type5Message;
import com.brarofen.socket.chatroom.message.Type9Message;

import io.agora.mccex.constants.MccExStateReason;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收房间所有socket消息
 */
public class RoomListEvenBusUtils {
    /**
     * The single shared instance is created eagerly; getInstanse only builds a new one if this
     * static field has been set to null.
     */
    private static RoomListEvenBusUtils roomListEvenBusUtils = new RoomListEvenBusUtils();

    /**
     * Channel name used as the channel argument for audio mixing and stream muting. It is
     * refreshed from MMKV in registerEvenBus, type54Message and executionGoEvent, so other paths
     * use the value from the last refresh.
     */
    private String curentRoomChannel = "";
    /**
     * Own uid; zero or below means it is not loaded yet, so the volume callback and
     * executionGoEvent reread it from MMKV before use. It is written both by the event handlers
     * and by the audio callback, hence volatile.
     */
    private volatile int curentUid = 0;
    /**
     * Game-invite popups from type 33/87 messages, at most one kept per inviting uid, which is
     * stored as the popup tag. removeGameInvitePop searches it from the end, and
     * removeAllGameInvitePop empties it on socket disconnect or after an accepted invite.
     */
    private ArrayList<BaseGameInvitePop> gameInvitePops = new ArrayList<>();
    /**
     * Holds the latest socket message for types 5, 9, 17 and 34, keyed by RoomCacheKey. Each new
     * message of a type replaces the previous one, and other code reads it back through
     * getRoomSocketInfoByMapKey.
     */
    private Map<String, Object> mapRoomSocketInfo = new HashMap<>();
    /**
     * Switch set by setCurentRoomVolume. 0 stops local sample collection, 1 also enables seat-map
     * tracking in type1Message and updateWheatMap, and -1 skips the whole host and local reporting
     * block of the volume callback.
     */
    protected int volume_log = 0;
    /**
     * Collection length in seconds. reportCurentVoice uploads once it holds twice this many
     * samples, so the default 60 gives a batch of 120 samples.
     */
    protected int voiceCheckTimeSeconds = 60;
    /**
     * Room cid captured when setCurentRoomVolume runs. All volume reports go out under this cid,
     * and reportVoiceTime and reportTeamLeaderVoiceTime do nothing while it is 0.
     */
    protected int voice_cid = 0;
    /**
     * When true, reportVoiceTime returns at once, so only the host and local batch reports remain
     * active.
     */
    protected boolean userOldVoiceReport = false;
    /**
     * Latest local volume and vad taken from a callback whose first entry has uid 0.
     * reportCurentVoice turns them into one sample on the next callback without such an entry,
     * then zeroes them.
     */
    protected volatile int localvolume = 0;
    protected volatile int localVad = 0;
    /**
     * Seat occupants as produced by ChatUtil.mikeBean3Map; only the keys (uids) are checked. It is
     * refilled only while volume_log is 1 and decides whether the user, or a walking-game member,
     * counts as seated.
     */
    protected Map<Integer, Integer> mVolumeMap = new HashMap<>();
    /**
     * Local samples collected by reportCurentVoice. They are uploaded as one JSON batch and then
     * cleared, and they are also cleared whenever reporting is off or the user leaves the seats.
     */
    protected List<LocationVoiceBean> locationVoiceBeanList = new ArrayList<>();
    /**
     * Replaced wholesale by each type 33/115 message with type_id 1; audio from every uid in it is
     * unmuted.
     */
    private Set<Integer> goUidsSet = new HashSet<>();         //走动游戏队伍成员列表
    /**
     * Set by type1Message when the user's uid sits at seat position 2, and cleared by tag 5060 in
     * finishRoom. While true, each volume callback adds an entry to hostVoiceBeanList.
     */
    private volatile boolean mIsRoomHost = false;   //是否为房间主持人
    private volatile boolean isUseFleetChannel = false; //是否启用小队频道
    /**
     * -1 means no team. Team-leader volume reporting only runs while this is above 0 and
     * ifInTeamLeader is true.
     */
    private volatile int teamFid = -1;                  //当前所在的小队
    private volatile boolean ifInTeamLeader = false;    //是否为队长
    /**
     * One entry per volume callback while the user is host. It is flushed by reportRemoteVolume at
     * 60 entries, or on the first callback after the user stops being host so that a partial batch
     * is still sent.
     */
    protected List<HostVoiceBean> hostVoiceBeanList = new ArrayList<>();
    /**
     * 系统上麦位信息
     */
    protected Map<Integer, Integer> viewMap = new HashMap<>();
    /**
     * 队伍任务上麦位信息
     */
    protected Map<Integer, Integer> teamViewMap = new HashMap<>();
    /**
     * Weak reference so the singleton does not keep a destroyed activity alive. getSafeActivity
     * falls back to it only when AppManager has no current activity.
     */
    private WeakReference<FragmentActivity> mActivity;

    /**
     * 提醒队长进入战局弹窗
     */
    private BaseRemindTheCaptainEnterPop baseRemindTheCaptainEnterPop;
    /**
     * 房主邀请游戏提示弹窗
     */
    private NewBaseSureTextPop newBaseSureTextPop;
    /**
     * Single text popup used by showTextSinglePop. A showing one is dismissed before the new one
     * replaces it, so at most one is open from this class.
     */
    private BaseTextSinglePop baseTextSinglePop;
    /**
     * game tab邀请弹窗
     */
    private BaseSelfTabInviteSureTextPop wolfTableInvitePop;
    /**
     * 主持邀请上麦弹窗
     */
    private RoomBaseSureTextPop roomInvitedUpWheatPop;

    /**
     * Number of positive local-volume callbacks batched into one team-leader upload.
     */
    private static final int TEAM_LEADER_VOICE_REPORT_THRESHOLD = 2;
    /**
     * Counts positive local-volume callbacks in reportVoiceTime; every fourth one writes an APM
     * trace dot and resets it to 0.
     */
    private int apmTag = 0;
    /**
     * Count of samples in teamLeaderVolumeValues since the last upload; reset together with the
     * buffer by resetTeamLeaderVoiceReport.
     */
    private int teamLeaderVoiceReportCount = 0;
    /**
     * Comma-terminated list of positive local volumes waiting to be sent for the team leader, e.g.
     * "12,30,".
     */
    private final StringBuilder teamLeaderVolumeValues = new StringBuilder();

    /**
     * Returns the shared instance, creating a fresh one only when the static field is null.
     */
    public static RoomListEvenBusUtils getInstanse() {
        if (roomListEvenBusUtils == null) {
            roomListEvenBusUtils = new RoomListEvenBusUtils();
        }
        return roomListEvenBusUtils;
    }

    /**
     * Entry point that must run when the room screen starts. The MMKV reads, the audio handler and
     * the EventBus registration all happen here, and the whole body is wrapped in a catch that
     * ignores any exception.
     */
    public void registerEvenBus(FragmentActivity mActivity) {
        try {
            // Channel and uid are loaded now so that the audio callbacks registered below have
            // values before any socket message arrives.
            curentRoomChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
            curentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
            // Any earlier reference is cleared before the new activity is wrapped, so only the
            // latest activity is held.
            if (this.mActivity != null) {
                this.mActivity.clear();
                this.mActivity = null;
            }
            this.mActivity = new WeakReference<>(mActivity);
            // RTC initialisation is pushed to a worker thread so the caller does not block on it.
            ThreadUtils.runOnSubThread(() -> AudioHelper.getInstance().initRTC(AppContext.mAppContext));
            //注册音频回调
            AudioHandlerHelper.getInstance().setAudioHandler("", 1, new AudioHandlerAbstract() {
                @Override
                public void onAudioMixingStateChanged(int handler_id, int id, int state, int reason) {
                    super.onAudioMixingStateChanged(handler_id, id, state, reason);
                    //播放完成，开始播放下一首
                    EventBus.getDefault().post(new BGMStatusBean(state, reason));
                    if (FloatWindowUtils.getInstance().ifShowing()) {
                        // Only states 3 and 4, and only while the floating window shows, advance
                        // to the next song. The source is the network playlist when BGM network
                        // play is allowed, otherwise the local music library.
                        if (state == 3 || state == 4) {
                            if (BGMNetPlayManager.getInstance().getBgmAllowNet()) {
                                //请求下一首播放的歌曲信息
                                BgmNetSongsResp mCurrentSong = BGMNetPlayManager.getInstance().getNext();
                                if (mCurrentSong != null && !TextUtils.isEmpty(mCurrentSong.getSong_code())) {
                                    getBGMSongInfo(mCurrentSong);
                                } else {
                                    BaseToastUtils.getInstance().showToast("歌曲信息有误");
                                }
                            } else {
                                MusicItem mCurrentSong = LocalMusicManager.getInstance().getNext();
                                if (mCurrentSong != null && !TextUtils.isEmpty(mCurrentSong.getPath())) {
                                    //启动新的数据
                                    LocalMusicManager.getInstance().saveCurrentSong(mCurrentSong);
                                    AudioHelper.getInstance().startAudioMixing(curentRoomChannel, mCurrentSong.getPath(), false, false, 1, 997);
                                } else {
                                    BaseToastUtils.getInstance().showToast("歌曲文件出错");
                                }
                            }
                        }
                    }
                }

                @Override
                public void onAudioVolumeIndication(int handler_id, List<AudioVolumeBean> audioVolumeBeanList, int totalVolume) {
                    // The base handler runs first, then two independent blocks follow, each in its
                    // own catch: duration statistics, then host and local volume reporting.
                    super.onAudioVolumeIndication(handler_id, audioVolumeBeanList, totalVolume);
                    if (audioVolumeBeanList != null) {
                        try {
                            // An entry with uid 0 at index 0 is treated as the local speaker.
                            // Team-leader reporting runs here only when the fleet channel is not
                            // in use; the four-argument overload covers the fleet-channel case.
                            if (!audioVolumeBeanList.isEmpty() && audioVolumeBeanList.get(0).uid == 0) {
                                reportVoiceTime(audioVolumeBeanList);
                                if (teamFid > 0 && ifInTeamLeader && !isUseFleetChannel) {
                                    reportTeamLeaderVoiceTime(audioVolumeBeanList);
                                }
                            }
                        } catch (Exception e) {
                            // Ignore - statistics only
                        }
                    }
                    try {
                        // With volume_log at -1 the whole block is skipped, including the host
                        // batch flush.
                        if (volume_log != -1) {
                            if (curentUid <= 0) {
                                curentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
                            }
                            // Exactly one entry, and that entry is uid 0, counts as the user being
                            // on a seat.
                            boolean isInMike = (audioVolumeBeanList != null && audioVolumeBeanList.size() == 1 && audioVolumeBeanList.get(0).uid == 0);
                            if (mIsRoomHost) {
                                // A seated host whose mic is closed records 0, while any other
                                // host callback records the total volume. The batch is flushed
                                // once it reaches 60 entries.
                                if (isInMike && !AudioHelper.getInstance().hasOpenMic()) {
                                    //上麦用户没开麦发送0
                                    hostVoiceBeanList.add(new HostVoiceBean(0));
                                } else {
                                    hostVoiceBeanList.add(new HostVoiceBean(totalVolume));
                                }
                                if (hostVoiceBeanList.size() >= 60) {
                                    reportRemoteVolume();
                                }
                            } else {
                                // Once the user is no longer host, any leftover entries are sent
                                // on the next callback instead of waiting for 60.
                                if (!hostVoiceBeanList.isEmpty()) {
                                    //用户不是主持人也要发送数据
                                    reportRemoteVolume();
                                }
                            }
                            // Local sample collection only runs with the mic open. Switch 0 or a
                            // uid missing from mVolumeMap discards any collected samples and
                            // pushes a status to the voice-check listener; otherwise the sample
                            // path runs.
                            if (AudioHelper.getInstance().hasOpenMic()) {
                                if (volume_log == 0) {
                                    //不上报
                                    if (!locationVoiceBeanList.isEmpty()) {
                                        locationVoiceBeanList.clear();
                                    }
                                    if (voiceCheckInter != null) {
                                        voiceCheckInter.changeVoiceCheck(new VoiceCheckBean(0, "上报开关已关闭"));
                                    }
                                } else {
                                    if (!mVolumeMap.containsKey(curentUid)) {
                                        //不在麦位上
                                        if (!locationVoiceBeanList.isEmpty()) {
                                            locationVoiceBeanList.clear();
                                        }
                                        if (voiceCheckInter != null) {
                                            voiceCheckInter.changeVoiceCheck(new VoiceCheckBean(0, "不在主持嘉宾位"));
                                        }
                                    } else {
                                        //开始上报数据
                                        reportCurentVoice(audioVolumeBeanList);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onAudioVolumeIndication(int handler_id, List<AudioVolumeBean> audioVolumeBeanList, int totalVolume, int volume_type) {
                    // Only volume_type 1 is handled. It feeds the same reportVoiceTime path, plus
                    // team-leader reporting when the fleet channel is in use, which is the
                    // opposite check to the three-argument callback.
                    super.onAudioVolumeIndication(handler_id, audioVolumeBeanList, totalVolume, volume_type);
                    if (1 == volume_type) {
                        if (audioVolumeBeanList != null) {
                            try {
                                if (!audioVolumeBeanList.isEmpty() && audioVolumeBeanList.get(0).uid == 0) {
                                    reportVoiceTime(audioVolumeBeanList);
                                    if (teamFid > 0 && ifInTeamLeader && isUseFleetChannel) {
                                        reportTeamLeaderVoiceTime(audioVolumeBeanList);
                                    }
                                }
                            } catch (Exception e) {
                                // Ignore - statistics only
                            }
                        }
                    }
                }

                @Override
                public void onLyricResult(String requestId, long songCode, String lyricPath, int offsetBegin, int offsetEnd, MccExStateReason reason) {
                    // The lyric file path is passed on only when getBgmUseYsd is on; otherwise the
                    // callback does nothing beyond the base class.
                    super.onLyricResult(requestId, songCode, lyricPath, offsetBegin, offsetEnd, reason);
                    //获取对应歌词文件的本地路径。
                    //需要显示歌词
                    if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                        KtvMusicPlayer.getInstance().onKrcResourceReady(lyricPath);
                    }
                }

                @Override
                public void onError(int handler_id, int error) {
                    super.onError(handler_id, error);
                    // Only errors reported for handler 0 are checked; code 1033 sends a
                    // mic_grabbing report built by addReport.
                    if (handler_id == 0 && 1033 == error) {
                        //麦位抢占
                        addReport("mic_grabbing");
                    }
                }

                @Override
                public void onLocalAudioStateChanged(int state, int error) {
                    super.onLocalAudioStateChanged(state, error);
                    // Local audio error 8 sends the same mic_grabbing report as error 1033 in
                    // onError.
                    if (error == 8) {
                        //麦位抢占
                        addReport("mic_grabbing");
                    }
                }

                @Override
                public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
                    // No extra handling beyond the base class.
                    super.onNetworkQuality(uid, txQuality, rxQuality);
                }

                @Override
                public void onCapturedAudioFrame(TRTCCloudDef.TRTCAudioFrame audioFrame) {
                    super.onCapturedAudioFrame(audioFrame);
                    // Frames with no data are dropped before any size arithmetic.
                    if (audioFrame == null || audioFrame.data == null || audioFrame.data.length == 0) return;
                    // A channel count or sample rate that is not positive falls back to mono and
                    // 48000 Hz, so the file writer always gets usable values.
                    int channelCount = audioFrame.channel > 0 ? audioFrame.channel : 1;
                    int sampleRate = audioFrame.sampleRate > 0 ? audioFrame.sampleRate : 48000;
                    int total = audioFrame.data.length;
                    // Bytes per sample frame at 16 bits: stereo gives 4, mono gives 2. A buffer
                    // smaller than one frame, such as 3 bytes of stereo, is skipped.
                    int frameSizeBytes = channelCount * 2; // 16-bit
                    if (frameSizeBytes > 0 && total >= frameSizeBytes) {
                        // ByteBuffer.wrap shares the frame's array instead of copying it, and the
                        // whole length is passed to the PCM file writer.
                        ByteBuffer buffer = ByteBuffer.wrap(audioFrame.data, 0, total);
                        AudioPcmFileManager.getInstance().writeBufferToFile("", 0, channelCount, 2, channelCount, sampleRate, buffer);
                    }
                }
            });
            NetUtils.getDirMp3();
            //加载本地音乐
            LocalMusicManager.prepare();
            // EventBus rejects a second registration of the same subscriber, so this check keeps
            // repeated calls harmless. The music cache report is therefore sent only on the first
            // registration.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
                //上报音乐缓存数据
                TwMusicPlayer.getInstance().reportMusicCacheData();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取bgm更新歌曲信息
     */
    public void getBGMSongInfo(BgmNetSongsResp bgmNetSongsResp) {
        // Three routes: with getBgmUseYsd on, the manager stores and plays the song itself. A song
        // whose code equals the local song code plays straight from its local path. Any other song
        // first has its play address fetched from the network.
        if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
            BGMNetPlayManager.getInstance().saveCurrentSong(bgmNetSongsResp);
            BGMNetPlayManager.getInstance().playNetYsdMusicSong(AppContext.mAppContext, bgmNetSongsResp);
        } else {
            if (bgmNetSongsResp.getSong_code().equals(BGMNetPlayManager.getInstance().getLOCAL_SONG_CODE())) {
                //本地文件播放
                BGMNetPlayManager.getInstance().saveCurrentSong(bgmNetSongsResp);
                AudioHelper.getInstance().startAudioMixing(curentRoomChannel, bgmNetSongsResp.getLocalPlayPath(), false, false, 1, 997);
            } else {
                //接口获取播放地址
                BGMNetPlayManager.getInstance().getNetMusicSongInfo(bgmNetSongsResp, new BGMNetPlayManager.BGMSongInfoBack() {
                    @Override
                    public void onSongInfo(String url, String code) {
                        //下载地址使用前转换
                        if (!TextUtils.isEmpty(url)) {
                            //播放
                            bgmNetSongsResp.setPlayUrlSave(url);
                            BGMNetPlayManager.getInstance().saveCurrentSong(bgmNetSongsResp);
                            //启动新的数据
                            String playUrl = BGMNetPlayManager.getInstance().getPlayUrl(url);
                            AudioHelper.getInstance().startAudioMixingForBGM(curentRoomChannel, playUrl, false, true, 1, 997, 0);
                        } else {
                            //解析下一首歌曲
                            BgmNetSongsResp mCurrentSong = BGMNetPlayManager.getInstance().getNext();
                            if (mCurrentSong != null && !TextUtils.isEmpty(mCurrentSong.getSong_code())) {
                                getBGMSongInfo(mCurrentSong);
                            } else {
                                BaseToastUtils.getInstance().showToast("此歌曲已损坏，无法播放！");
                            }
                        }
                    }

                    @Override
                    public void onSongInfoError(String song_code) {
                        //解析下一首歌曲
                        BgmNetSongsResp mCurrentSong = BGMNetPlayManager.getInstance().getNext();
                        if (mCurrentSong != null && !TextUtils.isEmpty(mCurrentSong.getSong_code())) {
                            getBGMSongInfo(mCurrentSong);
                        } else {
                            BaseToastUtils.getInstance().showToast("此歌曲已损坏，无法播放！");
                        }
                    }
                });
            }
        }
    }

    /**
     * socket断开链接执行清空所有邀请弹窗的提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketDisconnectMessage(RoomSocketEvent even) {
        // obj1 is cast to String. A null or non-String value throws, and the exception is caught
        // here. Only "disconnect" acts, by dismissing and forgetting every game-invite popup.
        try {
            if (even != null) {
                switch ((String) even.obj1) {
                    case "disconnect"://socket链接断开
                        removeAllGameInvitePop();
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 更新最新的麦位信息
     */
    public void updateWheatMap(MikePersonsBean mikevolume) {
        // The map is refreshed only while volume_log is 1. It is cleared before refilling so seats
        // that were vacated disappear, and an empty new map leaves it empty.
        if (volume_log == 1) {
            Map<Integer, Integer> mapNew = ChatUtil.mikeBean3Map(mikevolume);
            mVolumeMap.clear();
            if (mapNew.size() > 0) {
                mVolumeMap.putAll(mapNew);
            }
        }
    }

    /**
     * Returns early when both the fid and the leader flag match the stored values. Otherwise it
     * stores all three values and restarts the pending team-leader batch.
     */
    public void updateTeamLeaderState(boolean isUseFleetChannel, int teamFid, boolean ifInTeamLeader) {
        if (this.teamFid == teamFid && this.ifInTeamLeader == ifInTeamLeader) {
            return;
        }
        this.isUseFleetChannel = isUseFleetChannel;
        this.teamFid = teamFid;
        this.ifInTeamLeader = ifInTeamLeader;
        resetTeamLeaderVoiceReport();
    }

    /**
     * Drops any partly collected team-leader volumes so a batch never mixes samples from two team
     * states.
     */
    private void resetTeamLeaderVoiceReport() {
        teamLeaderVoiceReportCount = 0;
        teamLeaderVolumeValues.setLength(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type1Message(Type1Message obj) {
        // Seat-list message. When volume_log is 1 it rebuilds mVolumeMap and the host flag; for
        // the current cid it replaces viewMap; inside a typeid-5 room with the floating window up,
        // it may rejoin the parent room.
        if (obj != null && obj.obj3 != null) {
            try {
                //设置自己是否主持人
                if (volume_log == 1) {
                    MikePersonsBean mikevolume = GsonUtil.fromJson((String) obj.obj3, MikePersonsBean.class);
                    Map<Integer, Integer> mapNew = ChatUtil.mikeBean3Map(mikevolume);
                    mVolumeMap.clear();
                    if (mapNew.size() > 0) {
                        mVolumeMap.putAll(mapNew);
                    }
                    // The host flag is reset first, so leaving seat 2 clears it. The loop stops at
                    // the first position-2 entry with the user's uid.
                    mIsRoomHost = false;
                    //判断自己是否在主持麦位上
                    for (int i = 0; i < mikevolume.getData().size(); i++) {
                        if (mikevolume.getData().get(i).getPosition() == 2) {
                            //主持麦位
                            if (mikevolume.getData().get(i).getUid() == curentUid) {
                                mIsRoomHost = true;
                                break;
                            }
                        }
                    }
                }
                // The payload is parsed a second time here because the block above only runs with
                // volume_log 1. viewMap is replaced only when the message cid equals the stored
                // room cid.
                MikePersonsBean mikePersonsBean = GsonUtil.fromJson((String) obj.obj3, MikePersonsBean.class);
                int cid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID);
                if (mikePersonsBean.getCid() == cid) {
                    this.viewMap = ChatUtil.mikeBean3Map(mikePersonsBean);
                }
                if (FloatWindowUtils.getInstance().ifShowing()) {
                    int typeid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID, -1);
                    int live = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_LIVE, -1);
                    if (typeid == 5) {
                        Map<Integer, MikePersonsBean.DataBean> mapNew = ChatUtil.mikeBean2Map(mikePersonsBean);
                        final WebRoomDetailsBean bean = GsonUtil.fromJson(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS), WebRoomDetailsBean.class);
                        Activity mActivity1 = getSafeActivity();
                        if (mActivity1 == null || mActivity1.isDestroyed()) return;
                        // By live value: 2 rejoins the parent room (ptype, pchannel) when seat 2
                        // is empty. 3 rejoins when fewer than two seats are filled, e.g. a single
                        // occupant. Any other value except 16, 8, 6 and 5 shows a toast and
                        // rejoins when seat 2 is empty.
                        if (live == 2) {
                            //教学模式下，判断主持是否还在麦位，如果不在执行一次普通进入房间
                            if (mapNew.isEmpty() || !mapNew.containsKey(2)
                                    || mapNew.get(2) == null) {
                                JoinInRoomUtils.clickJoinRoom(mActivity1, null, new JoinInRoomBean(bean.getData().getPtype(),
                                        bean.getData().getPchannel(), 0, true, true));
                                return;
                            }
                        } else if (live == 3) {
                            if (mapNew.size() < 2) {
                                JoinInRoomUtils.clickJoinRoom(mActivity1, null, new JoinInRoomBean(bean.getData().getPtype(),
                                        bean.getData().getPchannel(), 0, true, true));
                                return;
                            }
                        } else if (live != 16 && live != 8 && live != 6 && live != 5) {
                            //正常情况下，判断主持是否存在，是否还在麦位
                            if (mapNew.size() == 0 || !mapNew.containsKey(2) || mapNew.get(2) == null) {
                                BaseToastUtils.getInstance().showToast("当前房间主持人已离开");
                                JoinInRoomUtils.clickJoinRoom(mActivity1, null, new JoinInRoomBean(bean.getData().getPtype(),
                                        bean.getData().getPchannel(), 0, true, true));
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 淡出静音主持与嘉宾后恢复
     */
    private void muteHostAndGuestsVoiceIn2s() {
        // Runs only with the floating window up and the stored flag still true (it defaults to
        // true). The flag is set to false before the fade starts, so later calls skip it until
        // something writes true again.
        if (!FloatWindowUtils.getInstance().ifShowing()) {
            return;
        }
        boolean isMute = MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, true);
        if (!isMute) {
            return;
        }
        String channelName = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, false);
        // All seated uids (keys of mVolumeMap) are faded out and then restored by the helper; the
        // completion callback does nothing.
        CaptainOptimizationUtils.fadeOutMuteAndRestore(mVolumeMap.keySet(), channelName, isMute, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type3Message(final Type3Message obj) {
        // Seat-up result. Only a result for the current cid with error 0 acts, and nothing happens
        // unless the floating window is showing.
        if (obj != null && obj.obj3 != null) {
            if (!FloatWindowUtils.getInstance().ifShowing()) {
                return;
            }
            try {
                final int typeid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID, -1);
                int live = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_LIVE, -1);
                int cidNow = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID);
                final UpMikeSuccessBean upMikeSuccessBean = GsonUtil.fromJson((String) obj.obj3, UpMikeSuccessBean.class);
                if (upMikeSuccessBean != null && upMikeSuccessBean.getCid() == cidNow) {
                    if (upMikeSuccessBean.getError() == 0) {
                        // In typeid 41 or 42 rooms, taking position 3 or 4 stops the KTV player.
                        if (typeid == 41 || typeid == 42) {
                            if (upMikeSuccessBean.getPosition() == 3 || upMikeSuccessBean.getPosition() == 4) {
                                KtvMusicPlayer.getInstance().stop();
                            }
                        }
                        // In a typeid-5 room whose live value is not 4, a successful seat-up
                        // triggers a rejoin of the parent room from the cached details.
                        if (typeid == 5 && live != 4) {
                            final WebRoomDetailsBean bean = GsonUtil.fromJson(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS), WebRoomDetailsBean.class);
                            Activity mActivity1 = getSafeActivity();
                            if (mActivity1 == null || mActivity1.isDestroyed()) return;
                            JoinInRoomUtils.clickJoinRoom(mActivity1, null, new JoinInRoomBean(bean.getData().getPtype(),
                                    bean.getData().getPchannel(), 0, true, true));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type5Message(Type5Message obj) {
        if (obj != null && obj.obj3 != null) {
            // Types 5, 9, 17 and 34 are only cached; each new message overwrites the previous one
            // of the same type.
            putRoomSocketInfoByMapKey(RoomCacheKey.MAP_TYPE5_MESSAGE, obj);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type9Message(Type9Message obj) {
        if (obj != null && obj.obj3 != null) {
            putRoomSocketInfoByMapKey(RoomCacheKey.MAP_TYPE9_MESSAGE, obj);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type17Message(Type17Message obj) {
        if (obj != null && obj.obj3 != null) {
            putRoomSocketInfoByMapKey(RoomCacheKey.MAP_TYPE17_MESSAGE, obj);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type33Message(Type33Message obj3) {
        // Multiplexed message. The JSON is read with org.json for type and cid, and each case then
        // parses its own bean with Gson. A payload missing type or cid throws JSONException and
        // ends the handling.
        if (obj3 != null && obj3.obj3 != null) {
            final int mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
            Activity mActivity = getSafeActivity();
            // A live activity is required before any case runs, so with no activity every type-33
            // message is dropped, even for cases that never use it.
            if (obj3.obj3 == null || mActivity == null || mActivity.isDestroyed())
                return;
            try {
                JSONObject jsonObtype10 = new JSONObject((String) obj3.obj3);//转换为jsonobject
                int objType = jsonObtype10.getInt("type");//观察消息type
                int cid = jsonObtype10.getInt("cid");//观察消息cid
                switch (objType) {
                    // Room-info change. A join is always issued. When the channel is unchanged and
                    // request_webinfo is 0, the pushed webinfo is merged into the cached data
                    // first, cached again, and passed in the join bean with entrance type 26 and
                    // the old channel. If the merge throws, the join still goes ahead.
                    case 21://修改房间信息
                        if (FloatWindowUtils.getInstance().ifShowing()) {
                            //修改房间通知,更新房间信息
                            String roomDeatilsJson = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                            if (TextUtils.isEmpty(roomDeatilsJson)) return;
                            final WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(roomDeatilsJson, WebRoomDetailsBean.class);
                            if (webRoomDetailsBean == null || webRoomDetailsBean.getData() == null)
                                return;
                            TypeId33Type21 typeId33Type21 = GsonUtil.fromJson((String) obj3.obj3, TypeId33Type21.class);
                            if (typeId33Type21 == null || typeId33Type21.getData() == null || TextUtils.isEmpty(typeId33Type21.getData().getChannel()))
                                return;
                            int Request_webinfo = typeId33Type21.getData().getRequest_webinfo();
                            int typeid = typeId33Type21.getData().getTypeid();
                            String channel = typeId33Type21.getData().getChannel();
                            String localChannel = webRoomDetailsBean.getData().getChannel();
                            int beforeTypeid = webRoomDetailsBean.getData().getTypeid();
                            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(typeid, channel, 0, true, true);
                            try {
                                if (TextUtils.equals(channel, localChannel)) {
                                    if (Request_webinfo == 0) {
                                        String oldDataJson = GsonUtil.toJson(webRoomDetailsBean.getData());
                                        JSONObject objData = jsonObtype10.getJSONObject("data");
                                        String webinfoStr = objData.getJSONObject("webinfo").toString();
                                        String allInfoStr = RoomUtils.insertNewData(webinfoStr, oldDataJson);//插入至最新数据
                                        WebRoomDetailsBean.DataBean dataBean = GsonUtil.fromJson(allInfoStr, WebRoomDetailsBean.DataBean.class);
                                        webRoomDetailsBean.setData(dataBean);
                                        //缓存房间详情信息
                                        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(webRoomDetailsBean));
                                        joinInRoomBean.setBeforeChannel(localChannel);
                                        joinInRoomBean.setEntrance_type(26);
                                        joinInRoomBean.setWebRoomDetailsBean(webRoomDetailsBean);
                                    }
                                }
                                joinInRoomBean.setBeforeTypeid(beforeTypeid);
                            } catch (Exception ignore) {

                            }
                            JoinInRoomUtils.clickJoinRoom(mActivity, null, joinInRoomBean);
                        }
                        break;
                    // Activity update for the current cid only. A missing active url is stored as
                    // an empty string.
                    case 28://修改房间活跃度
                        if (FloatWindowUtils.getInstance().ifShowing()) {
                            final WebRoomDetailsBean bean = GsonUtil.fromJson(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS), WebRoomDetailsBean.class);
                            if (bean.getData() == null || bean.getData().getCid() != cid) return;
                            TypeId33Type28 typeId33Type28 = GsonUtil.fromJson((String) obj3.obj3, TypeId33Type28.class);
                            if (typeId33Type28 == null || typeId33Type28.getData() == null) return;
                            bean.getData().setBeginning_active(typeId33Type28.getData().getBeginning_active());
                            bean.getData().setActive_url(!TextUtils.isEmpty(typeId33Type28.getData().getActive_url()) ? typeId33Type28.getData().getActive_url() : "");
                            MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(bean));
                        }
                        break;
                    case 32://老师说
                        if (FloatWindowUtils.getInstance().ifShowing()) {
                            // Plays the bundled teacher sound through the shared media player.
                            SingleMediaPlayerUtils.getInstance().resetMedia("", true, R.raw.voice_teacher);
                        }
                        break;
                    case 23://刷新用户信息
                        // Updates the cached user info from the data object; any failure is
                        // ignored.
                        try {
                            if (FloatWindowUtils.getInstance().ifShowing()) {
                                JSONObject jsonObtype2 = new JSONObject((String) obj3.obj3);
                                JSONObject jsonObject = jsonObtype2.getJSONObject("data");
                                UserInfoUtils.updataUserInfoByJson(jsonObject, mCurrentUid);
                            }
                        } catch (Exception ignore) {
                        }
                        break;
                    case 34:
                        // Shows the active message in a single-button popup on the current
                        // activity, with no floating-window check.
                        TypeId33Type34 typeId33Type34 = GsonUtil.fromJson((String) obj3.obj3, TypeId33Type34.class);
                        Activity activity = AppManager.getAppManager().getCurrentActivity();
                        if (activity != null) {
                            showTextSinglePop(activity, typeId33Type34.getData().getActivemsg(), false);
                        }
                        break;
                    case 35:
                        TypeId33Type35 typeId33Type35 = GsonUtil.fromJson((String) obj3.obj3, TypeId33Type35.class);
                        // The teacher id is compared as a string with the user's uid. Card 1 sets
                        // speaking to 0 in the cached details; card 2 logs the user out with the
                        // server message, or a default when it is empty.
                        if (typeId33Type35 != null && typeId33Type35.getData() != null && typeId33Type35.getData().getCardid() == 1
                                && typeId33Type35.getData().getTeacherid().equals("" + mCurrentUid)) {
                            if (FloatWindowUtils.getInstance().ifShowing()) {
                                final WebRoomDetailsBean bean = GsonUtil.fromJson(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS), WebRoomDetailsBean.class);
                                bean.getData().setSpeaking(0);
                                MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(bean));
                            }
                        } else if (typeId33Type35 != null && typeId33Type35.getData() != null && typeId33Type35.getData().getCardid() == 2
                                && typeId33Type35.getData().getTeacherid().equals("" + mCurrentUid)) {
                            loginOutRoom(TextUtils.isEmpty(typeId33Type35.getData().getMessage()) ? "你已被踢出房间" : typeId33Type35.getData().getMessage());
                        }
                        break;
                    case 44://房间群推送消息 游戏桌邀请
                        // Table-invite broadcast. It needs the floating window, the
                        // game-floatwindow flag and room typeid 25. msgType 2 shows or refreshes
                        // the prompt; msgType 3 dismisses it and resets the flag to false and the
                        // table id to -1.
                        if (FloatWindowUtils.getInstance().ifShowing()) {
                            TypeId33Type44 typeId33Type44 = GsonUtil.fromJson((String) obj3.obj3, TypeId33Type44.class);
                            if (typeId33Type44.getData() != null) {
                                if (MmkvDataUtils.getInstance().readBoolean(MmkvDataKey.DATAKEY_GAME_FLOATWINDOW)) {
                                    if (MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID) == 25) {
                                        //必须是游戏房才接收满桌的游戏邀请消息
                                        if (typeId33Type44.getData().getMsgType() == 2) {
                                            final Activity mActivity1 = AppManager.getAppManager().getCurrentActivity();
                                            if (mActivity1 == null || mActivity1.isDestroyed()) return;
                                            final String noticeMessage = typeId33Type44.getData().getMessage() != null
                                                    && !TextUtils.isEmpty(typeId33Type44.getData().getMessage().getNoticeMessage())
                                                    ? typeId33Type44.getData().getMessage().getNoticeMessage() : "房间人数已满，请尽快准备！";
                                            // A prompt that is already showing only gets new text,
                                            // so repeated pushes never stack popups.
                                            if (newBaseSureTextPop != null && newBaseSureTextPop.isShowing()) {
                                                newBaseSureTextPop.updateContent(noticeMessage);
                                                return;
                                            }
                                            newBaseSureTextPop = new NewBaseSureTextPop(mActivity1, "温馨提示", noticeMessage, "取消", "去准备",
                                                    true, new PopClickInter() {

                                                @Override
                                                public void clickSureByNewBaseSureTextPop() {
                                                    super.clickSureByNewBaseSureTextPop();
                                                    // Table id and cid are read when the user confirms,
                                                    // not when the message arrives, so the values used
                                                    // are the latest stored ones.
                                                    int tableId = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_GAME_TABLEID);
                                                    int cidNow = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID);
                                                    canJoinGame(tableId, cidNow, false);
                                                }
                                            });
                                            newBaseSureTextPop.showPopupWindow();
                                        } else if (typeId33Type44.getData().getMsgType() == 3) {
                                            //游戏桌取消邀请通知
                                            if (newBaseSureTextPop != null && newBaseSureTextPop.isShowing()) {
                                                newBaseSureTextPop.dismiss();
                                            }
                                            MmkvDataUtils.getInstance().writeBoolean(MmkvDataKey.DATAKEY_GAME_FLOATWINDOW, false);
                                            MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_GAME_TABLEID, -1);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case 47://房间群推送消息 房间背景刷新通知
                        try {
                            if (FloatWindowUtils.getInstance().ifShowing()) {
                                String roomDeatilsJson = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                                if (TextUtils.isEmpty(roomDeatilsJson)) return;
                                final WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(roomDeatilsJson, WebRoomDetailsBean.class);
                                TypeId33Type47 type33Type47 = GsonUtil.fromJson((String) obj3.obj3, TypeId33Type47.class);
                                // Only a "theme" update with a non-empty app image is applied; it
                                // overwrites the cover, heart-shaped seat and seat image in the
                                // cache.
                                if (type33Type47 == null || type33Type47.getData() == null
                                        || !"theme".equals(type33Type47.getData().getType())
                                        || type33Type47.getData().getAttr() == null || TextUtils.isEmpty(type33Type47.getData().getAttr().getApp_img()))
                                    return;
                                //保存最新消息背景
                                webRoomDetailsBean.getData().setImg_cover_app(type33Type47.getData().getAttr().getApp_img());
                                webRoomDetailsBean.getData().setHeart_shaped_wheat(type33Type47.getData().getAttr().getHeart_shaped_wheat());
                                webRoomDetailsBean.getData().setImg_wheat_app(type33Type47.getData().getAttr().getImg_wheat_app());
                                //缓存房间详情信息
                                MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(webRoomDetailsBean));
                            }
                        } catch (Exception e) {
                        }
                        break;
                    case 55:
                        TypeId33Type55 typeId33Type55 = GsonUtil.fromJson((String) obj3.obj3, TypeId33Type55.class);
                        // Any parseable payload logs the user out with the dissolved-room notice.
                        if (typeId33Type55 != null) {
                            loginOutRoom("房间已解散");
                        }
                        break;
                    case 61:
                        try {
                            TypeId33Type61 typeId33Type61 = GsonUtil.fromJson((String) obj3.obj3, TypeId33Type61.class);
                            if (typeId33Type61 == null || typeId33Type61.getData() == null || TextUtils.isEmpty(typeId33Type61.getData().getMsg())) {
                                return;
                            }
                            // pop 1 shows a full-screen popup, but only when the floating window
                            // is not showing. With closeTypeid 1 the popup reports its confirm and
                            // an exposure event is posted. Any other pop value shows a long toast.
                            if (typeId33Type61.getData().getPop() == 1) {
                                //全屏弹窗
                                if (FloatWindowUtils.getInstance().ifShowing()) return;
                                final Activity mActivityGameBegin = AppManager.getAppManager().getCurrentActivity();
                                if (mActivityGameBegin == null || mActivityGameBegin.isDestroyed()) return;
                                showTextSinglePop(mActivityGameBegin, typeId33Type61.getData().getMsg(), typeId33Type61.getData().getCloseTypeid() == 1);
                                if (typeId33Type61.getData().getCloseTypeid() == 1) {
                                    BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean(1);
                                    baseEvenTagBean.setMessageStr("fleet_optimize&&exposure");
                                    EventBus.getDefault().post(baseEvenTagBean);
                                }
                            } else {
                                //长提示
                                BaseToastUtils.getInstance().showLongToast(typeId33Type61.getData().getMsg());
                            }
                        } catch (Exception e) {
                        }
                        break;
                    case 71:
                        try {
                            // Only for the current positive cid. Missing data leaves count and
                            // mode at 0, and mode 1 or 2 picks the alternative sound.
                            if (cid > 0 && cid == MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID)) {
                                int count = 0, op_mode = 0;
                                JSONObject objData = jsonObtype10.optJSONObject("data");
                                if (objData != null) {
                                    count = objData.optInt("count", 0);
                                    op_mode = objData.optInt("mode", 0);
                                }
                                // A one-element array lets the listener count plays. With count 3,
                                // the first play comes from resetMedia, then completions at i=1
                                // and i=2 restart it, and at i=3 it stops, giving 3 plays. A count
                                // of 0 or 1 plays once.
                                final int[] i = {1};
                                final int count2 = count;
                                int rawId = (op_mode == 1 || op_mode == 2) ? R.raw.voice_team_yingxin : R.raw.voice_team;
                                //按count重复播放提示音
                                SingleMediaPlayerUtils.getInstance().resetMedia("", true, rawId, new SingleMediaPlayerUtils.OnPlayerStateListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        if (count2 > 0 && i[0] < count2) {
                                            mediaPlayer.start();
                                            i[0]++;
                                            return;
                                        }
                                        SingleMediaPlayerUtils.getInstance().stopMedia();
                                    }

                                    @Override
                                    public void onPrepare(MediaPlayer mediaPlayer) {
                                    }
                                });
                            }
                        } catch (Exception e) {
                        }
                        break;
                    case 76:
                        // Moves to the pushed room for the current cid, keeping its live value. A
                        // message with an empty channel or a typeid that is not positive is
                        // ignored.
                        if (FloatWindowUtils.getInstance().ifShowing()) {
                            int curentSmallRoomCid2 = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID);
                            TypeId33Type76 typeId33Type76 = GsonUtil.fromJson((String) obj3.obj3, TypeId33Type76.class);
                            if (typeId33Type76 == null || curentSmallRoomCid2 != typeId33Type76.getCid() || typeId33Type76.getData() == null
                                    || TextUtils.isEmpty(typeId33Type76.getData().getChannel()) || typeId33Type76.getData().getTypeid() <= 0)
                                return;
                            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(typeId33Type76.getData().getTypeid(), typeId33Type76.getData().getChannel(), 0, false, true);
                            joinInRoomBean.setLive(typeId33Type76.getData().getLive());
                            JoinInRoomUtils.clickJoinRoom(mActivity, null, joinInRoomBean);
                        }
                        break;
                    case 81:
                        //相亲房间匹配到夫妻对
                        if (FloatWindowUtils.getInstance().ifShowing()) {
                            // Applies only when the user is the bride or the groom. The countdown
                            // is given to CountDownTimer as milliseconds, and the join runs in
                            // onFinish; ticks do nothing.
                            final TypeId33Type81 typeId33Type81 = GsonUtil.fromJson((String) obj3.obj3, TypeId33Type81.class);
                            if (typeId33Type81 != null && typeId33Type81.getData() != null && typeId33Type81.getData().getBride_info() != null
                                    && typeId33Type81.getData().getGroom_info() != null
                                    && (typeId33Type81.getData().getBride_info().getUid() == mCurrentUid
                                    || typeId33Type81.getData().getGroom_info().getUid() == mCurrentUid)) {
                                CountDownTimer countDownTimer = new CountDownTimer(typeId33Type81.getData().getCountdown(), 1000) {
                                    @Override
                                    public void onTick(long l) {
                                    }

                                    @Override
                                    public void onFinish() {
                                        JoinInRoomBean joinInRoomBean = new JoinInRoomBean(typeId33Type81.getData().getTypeid(), typeId33Type81.getData().getChannel(), 0, true, true);
                                        joinInRoomBean.setLive(typeId33Type81.getData().getLive());
                                        JoinInRoomUtils.clickJoinRoom(mActivity, null, joinInRoomBean);
                                    }
                                };
                                countDownTimer.start();
                            }
                        }
                        break;
                    case 87:
                        // Invites are shown only when YOUTH_STATUS is false, the socket cookie is
                        // set, a live activity exists that is not GameWebActivity, and the room
                        // typeid is not 5.
                        if (!MmkvDataUtils.getInstance().readBoolean("YOUTH_STATUS") && !TextUtils.isEmpty(PublicUtils.getSocketCookieStr())) {
                            final Activity mActivity1 = AppManager.getAppManager().getCurrentActivity();
                            if (mActivity1 == null || mActivity1.isFinishing())
                                return;
                            if ("GameWebActivity".equalsIgnoreCase(AppManager.getAppManager().getCurrentActivity().getClass().getSimpleName()))
                                return;
                            if (MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID, -1) == 5) return;
                            TypeId33Type87 typeId33Type87 = GsonUtil.fromJson((String) obj3.obj3, TypeId33Type87.class);
                            if (typeId33Type87 == null || typeId33Type87.getData() == null)
                                return;
                            final int finalCurentSmallRoomCid3 = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID);
                            final String invite_uid = typeId33Type87.getData().getInvite_uid();
                            if (gameInvitePops == null) {
                                gameInvitePops = new ArrayList<>();
                            }
                            // Reuses the popup for this inviter only if it is the last one in the
                            // list. An older one from the same inviter is dismissed and removed,
                            // and a new one is built and appended.
                            BaseGameInvitePop tempBaseRoomSetUserPop = removeGameInvitePop(false, invite_uid);
                            if (tempBaseRoomSetUserPop == null) {
                                tempBaseRoomSetUserPop = new BaseGameInvitePop(AppManager.getAppManager().getCurrentActivity(),
                                        R.color.room_transparent, new BaseGameInvitePop.BaseSureBack() {
                                    @Override
                                    public void clickSure() {
                                        // The cid captured when the message arrived is sent with
                                        // the answer: 1 accepts, 2 rejects.
                                        groupInviteOperating(invite_uid, finalCurentSmallRoomCid3, 1);
                                    }

                                    @Override
                                    public void clickNo() {
                                        groupInviteOperating(invite_uid, finalCurentSmallRoomCid3, 2);
                                    }
                                });
                                tempBaseRoomSetUserPop.updataUi(TextUtils.isEmpty(typeId33Type87.getData().getNickname()) ? "" : typeId33Type87.getData().getNickname(),
                                        TextUtils.isEmpty(typeId33Type87.getData().getAvatar()) ? "" : typeId33Type87.getData().getAvatar(),
                                        typeId33Type87.getData().getSex(),
                                        TextUtils.isEmpty(typeId33Type87.getData().getMsg()) ? "" : typeId33Type87.getData().getMsg(),
                                        "拒绝", "同意");
                                tempBaseRoomSetUserPop.setTag(invite_uid);
                                gameInvitePops.add(tempBaseRoomSetUserPop);
                            }
                            if (!tempBaseRoomSetUserPop.isShowing()) {
                                tempBaseRoomSetUserPop.showPopupWindow();
                            }
                        }
                        break;
                    case 88:
                        // Shows the server's msg as a toast; a missing data or msg field throws
                        // JSONException and ends the handling.
                        JSONObject messageJson = jsonObtype10.getJSONObject("data");
                        String errMsg = messageJson.getString("msg");
                        if (!TextUtils.isEmpty(errMsg)) {
                            BaseToastUtils.getInstance().showToast(errMsg);
                        }
                        break;
                    case 92:
                        //游戏桌邀请
                        final TypeId33Type92 typeId33Type92 = GsonUtil.fromJson((String) obj3.obj3, TypeId33Type92.class);
                        if (typeId33Type92 != null && typeId33Type92.getData() != null) {
                            Activity mActivity1 = AppManager.getAppManager().getCurrentActivity();
                            TypeId33Type92Data data = typeId33Type92.getData();
                            int gameid = data.getGameid();
                            final int CID = typeId33Type92.getCid();
                            // gameid 1 goes through a server check and is skipped while a wolf
                            // invite popup is showing. Any other gameid builds a new popup on
                            // every message, with no check for one already open.
                            if (gameid == 1) {
                                //狼人杀邀请
                                if (wolfTableInvitePop == null || !wolfTableInvitePop.isShowing()) {
                                    handleWolfGameInvite(mActivity1, CID, data);
                                }
                            } else {
                                showTabInvitePop(mActivity1, CID, data);
                            }
                        }
                        break;
                    case 94:
                        //队员提醒队长进入战局
                        TypeId33Type94 typeId33Type94 = GsonUtil.fromJson((String) obj3.obj3, TypeId33Type94.class);
                        if (typeId33Type94 != null && typeId33Type94.getData() != null) {
                            Activity activity1 = AppManager.getAppManager().getCurrentActivity();
                            if (activity1 == null || activity1.isDestroyed())
                                return;
                            int cidNew = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID);
                            if (typeId33Type94.getCid() == cidNew) {
                                // Only one remind popup at a time, and only for the current cid.
                                if (baseRemindTheCaptainEnterPop == null || !baseRemindTheCaptainEnterPop.isShowing()) {
                                    baseRemindTheCaptainEnterPop = new BaseRemindTheCaptainEnterPop(activity1, typeId33Type94.getData(), typeId33Type94.getCid());
                                    baseRemindTheCaptainEnterPop.showPopupWindow();
                                }
                            }
                        }
                        break;
                    case 96:
                        //主持邀请上麦弹窗
                        final TypeId33Type96 typeId33Type96 = GsonUtil.fromJson((String) obj3.obj3, TypeId33Type96.class);
                        int cidNew = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID);
                        if (typeId33Type96 != null && typeId33Type96.getCid() == cidNew) {
                            Activity activity1 = AppManager.getAppManager().getCurrentActivity();
                            if (activity1 == null || activity1.isDestroyed())
                                return;
                            // While an invite popup is showing, new invites are ignored. The text
                            // uses the sender's name when one is given.
                            if (roomInvitedUpWheatPop == null || !roomInvitedUpWheatPop.isShowing()) {
                                String content = "主持邀请您上麦";
                                if (typeId33Type96.getData() != null && !TextUtils.isEmpty(typeId33Type96.getData().getName())) {
                                    content = typeId33Type96.getData().getName() + "邀请您上麦";
                                }
                                roomInvitedUpWheatPop = new RoomBaseSureTextPop(activity1, "", content, "拒绝", "同意", false, new PopClickInter() {

                                    @Override
                                    public void clickSureByNewBaseSureTextPop() {
                                        super.clickSureByNewBaseSureTextPop();
                                        // Accepting posts a "setwheat" socket request for the user
                                        // with the invite's cid; the two zero arguments are passed
                                        // as they stand.
                                        TeacherUpMikeBean tempTeacherUpMikeBean = new TeacherUpMikeBean(mCurrentUid, 0, typeId33Type96.getCid(), 0);
                                        EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", tempTeacherUpMikeBean));
                                    }
                                });
                                roomInvitedUpWheatPop.showPopupWindow();
                            }
                        }
                        break;
                    case 104:
                        //队伍游戏匹配阶段状态变更
                        try {
                            // Stage handling applies only with the floating window up, room typeid
                            // 48 and mark "game_stage".
                            if (!FloatWindowUtils.getInstance().ifShowing()) return;
                            int typeid102 = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID);
                            if (typeid102 != 48)
                                return;
                            final TypeId33Type104 typeId33Type104 = GsonUtil.fromJson((String) obj3.obj3, TypeId33Type104.class);
                            if (typeId33Type104 == null || typeId33Type104.getData() == null
                                    || typeId33Type104.getData().getMark() == null || TextUtils.isEmpty(typeId33Type104.getData().getMark())
                                    || !typeId33Type104.getData().getMark().equals("game_stage"))
                                return;
                            // Stage 6 leaves all sub-channels and then carries on, so the steps
                            // below still run if a pair id and sub-channel are stored.
                            if (typeId33Type104.getData().getStage() == 6) {
                                //离开所有子频道
                                AudioHelper.getInstance().leaveAllSubRoomChannel();
                            }
                            int cpid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CPID);
                            String subChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_SUBCHANNEL);
                            if (cpid <= 0 || TextUtils.isEmpty(subChannel))
                                return;
                            // Stage 4 unmutes every remote stream in the sub-channel and stops
                            // there.
                            if (typeId33Type104.getData().getStage() == 4) {
                                AudioHelper.getInstance().muteSubAllRemoteAudioStreams(subChannel, false);
                                return;
                            }
                            if (typeId33Type104.getData().getGroup_list() == null) return;
                            List<ChannelGroup> channelGroups = typeId33Type104.getData().getGroup_list();
                            if (channelGroups.size() == 0) return;
                            int position = -1;
                            // Finds the group for our sub-channel. If no group matches, or the
                            // group has no uids, nothing changes.
                            for (int i = 0; i < channelGroups.size(); i++) {
                                if (channelGroups.get(i).getSub_channel().equals(subChannel)) {
                                    position = i;
                                    break;
                                }
                            }
                            if (position < 0) return;
                            List<Integer> uidListMe = channelGroups.get(position).getUid_list();
                            if (uidListMe == null || uidListMe.size() == 0) return;
                            // Every uid in the group other than the stored pair id and the user is
                            // muted, and the pair id is then unmuted. For example, [pair, self, 7,
                            // 9] mutes 7 and 9.
                            for (int i = 0; i < uidListMe.size(); i++) {
                                if (uidListMe.get(i) != cpid && uidListMe.get(i) != curentUid) {
                                    AudioHelper.getInstance().muteSubRemoteAudioStream(subChannel, uidListMe.get(i), true);
                                }
                            }
                            AudioHelper.getInstance().muteSubRemoteAudioStream(subChannel, cpid, false);
                        } catch (Exception e) {
                        }
                        break;
                    case 113:
                        //推送房间人数
                        try {
                            TypeId33Type113 typeId33Type113 = GsonUtil.fromJson((String) obj3.obj3, TypeId33Type113.class);
                            // The pushed member count is stored for other screens to read.
                            if (typeId33Type113 != null && typeId33Type113.data != null)
                                MmkvDataUtils.getInstance().writeInt("Curent_Room_Number", typeId33Type113.data.getNumber());
                        } catch (Exception e) {
                        }
                        break;
                    case 115:
                        try {
                            // Walking-game messages are handled in executionGoEvent; its errors
                            // are ignored here.
                            executionGoEvent((String) obj3.obj3);
                        } catch (Exception e) {
                        }
                        break;
                    case 120:
                        //房间编辑完成消息
                        try {
                            // Marks the cached room as edit-complete, but only while the floating
                            // window is showing.
                            if (!FloatWindowUtils.getInstance().ifShowing()) return;
                            String roomDeatilsJson = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                            if (TextUtils.isEmpty(roomDeatilsJson)) return;
                            final WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(roomDeatilsJson, WebRoomDetailsBean.class);
                            webRoomDetailsBean.getData().setComplete_state(1);
                            MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(webRoomDetailsBean));
                        } catch (Exception e) {
                        }
                        break;
                    case 127:
                        //宠物数据下发
                        TypeId33Type121 type121 = GsonUtil.fromJson((String) obj3.obj3, TypeId33Type121.class);
                        // The pet from the payload replaces the cached one without a cid or
                        // floating-window check.
                        if (type121 == null)
                            return;
                        RoomPet roomPet = type121.getData();
                        if (roomPet == null)
                            return;
                        String roomDeatilsJson2 = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                        if (TextUtils.isEmpty(roomDeatilsJson2)) return;
                        final WebRoomDetailsBean webRoomDetailsBean2 = GsonUtil.fromJson(roomDeatilsJson2, WebRoomDetailsBean.class);
                        webRoomDetailsBean2.getData().setPet(roomPet);
                        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(webRoomDetailsBean2));
                        break;
                    case 152://风险提示弹窗
                        // Risk warning. The dialog's action starts task verification with mode 1,
                        // and its response is ignored.
                        Activity context9 = AppManager.getAppManager().getCurrentActivity();
                        if (context9 == null || context9.isFinishing()) {
                            return;
                        }
                        TypeId33Type152 data151 = GsonUtil.fromJson((String) obj3.obj3, TypeId33Type152.class);
                        String content = data151.data.getContent();
                        BaseRiskWarningDialogFragment.getInstance(context9, data151.data.getTitle(), content, false, 1, () -> TaskVerifyHelper.initVerify(context9, 1, new TaskVerifyBack() {
                            @Override
                            public void onResponse(TaskVerifyBean taskVerifyBean) {

                            }
                        })).showDialog("BaseRiskWarningDialogFragment");

                        break;
                    case 150://开启小游戏
                        // Mini-game start for the current cid only; the window url and game id are
                        // stored in the cached details.
                        if (cid <= 0 || cid != MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID)) {
                            return;
                        }
                        TypeId33Type150 game150 = GsonUtil.fromJson((String) obj3.obj3, TypeId33Type150.class);
                        if (game150 == null || game150.getData() == null || TextUtils.isEmpty(game150.getData().getMiniGameWinUrl()))
                            return;
                        String roomGame150 = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                        if (TextUtils.isEmpty(roomGame150)) return;
                        final WebRoomDetailsBean webRoomGame150 = GsonUtil.fromJson(roomGame150, WebRoomDetailsBean.class);
                        if (webRoomGame150 == null || webRoomGame150.getData() == null)
                            return;
                        webRoomGame150.getData().setMiniGameWinUrl(game150.getData().getMiniGameWinUrl());
                        webRoomGame150.getData().setMiniGameId(game150.getData().getGameId());
                        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(webRoomGame150));
                        break;
                    case 154://退出小游戏
                        // Mini-game exit for the current cid clears the stored url to "" and the
                        // id to 0.
                        if (cid <= 0 || cid != MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID)) {
                            return;
                        }
                        String roomGame154 = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                        if (TextUtils.isEmpty(roomGame154)) return;
                        final WebRoomDetailsBean webRoomGame154 = GsonUtil.fromJson(roomGame154, WebRoomDetailsBean.class);
                        if (webRoomGame154 == null || webRoomGame154.getData() == null)
                            return;
                        webRoomGame154.getData().setMiniGameWinUrl("");
                        webRoomGame154.getData().setMiniGameId(0);
                        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(webRoomGame154));
                        break;
                    case 170://修改房间礼物过滤的消息
                        try {
                            // Stores the new gift filter in the cached details; failures are
                            // ignored.
                            if (cid <= 0 || cid != MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID)) {
                                return;
                            }
                            TypeId33Type170 typeId33Type170 = GsonUtil.fromJson((String) obj3.obj3, TypeId33Type170.class);
                            if (typeId33Type170 == null || typeId33Type170.getData() == null)
                                return;
                            int gift_filter = typeId33Type170.getData().getGift_filter();
                            WebRoomDetailsBean bean170 = GsonUtil.fromJson(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS), WebRoomDetailsBean.class);
                            bean170.getData().setGift_filter(gift_filter);
                            MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(bean170));
                        } catch (Exception e) {
                        }
                        break;
                    case 212://队伍 33 212 添加队伍人员
                        Log.d("TEST_TEAM", "212");
                        // Adding to a team needs the floating window, the current cid and a stored
                        // team fid above 0. It reports the add with the message's fid and the
                        // user's uid, then fades out the seated voices.
                        if (!FloatWindowUtils.getInstance().ifShowing())
                            return;
                        if (cid <= 0 || cid != MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID)) {
                            return;
                        }
                        if (MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TEAM_FID, -1) <= 0)
                            return;
                        try {
                            TypeId33Type212 typeId33Type212 = GsonUtil.fromJson((String) obj3.obj3, TypeId33Type212.class);
                            NetUtils.reportFleetWaitAdd(typeId33Type212.getData().getFid(), mCurrentUid);
                            muteHostAndGuestsVoiceIn2s();
                        } catch (Exception e) {
                        }
                        break;
                    case 213://队伍 33 213 播放提示音
                        Log.d("TEST_TEAM", "213");
                        // Plays the bundled hint sound for the current cid.
                        if (cid <= 0 || cid != MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID)) {
                            return;
                        }
                        try {
                            SingleMediaPlayerUtils.getInstance().resetMedia("", true, R.raw.hint_in_5s);
                        } catch (Exception e) {
                        }
                        break;
                    case 215://房间入场特效 33 215
                        if (!FloatWindowUtils.getInstance().ifShowing())
                            return;
                        if (cid <= 0 || cid != MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID)) {
                            return;
                        }
                        try {
                            // effects_blocking defaults to 0 through optInt when the field is
                            // missing.
                            JSONObject json = jsonObtype10.optJSONObject("data");
                            if (json == null) return;
                            int effects_blocking = json.optInt("effects_blocking");
                            WebRoomDetailsBean bean215 = GsonUtil.fromJson(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS), WebRoomDetailsBean.class);
                            if (bean215 == null || bean215.getData() == null) return;
                            bean215.getData().setEffects_blocking(effects_blocking);
                            MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(bean215));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 219://33 219 房间守护
                        // Passes the message cid and the show flag on to RoomUtils to refresh the
                        // guard state.
                        TypeId33Type219 typeId33Type219 = GsonUtil.fromJson((String) obj3.obj3, TypeId33Type219.class);
                        if (typeId33Type219 == null || typeId33Type219.getData() == null || typeId33Type219.getData() == null)
                            return;
                        RoomUtils.flushWebInfoByRoomGuard(cid, typeId33Type219.getData().getShow());
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void handleWolfGameInvite(final Activity curActivity, final int cid, final TypeId33Type92Data data) {
        // Server check before a wolf table invite. The popup appears only when the returned state
        // is 1, and the activity is re-checked because it may have been destroyed during the
        // request. Errors are passed to the base observer only.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getNoShowBuildInviteTips()
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<StateBean>>() {
                    @Override
                    public void onNext(BaseResp<StateBean> stateBean) {
                        super.onNext(stateBean);
                        StateBean bean = stateBean == null ? null : stateBean.getData();
                        if (bean != null && bean.getState() == 1) {
                            if (curActivity == null || curActivity.isDestroyed())
                                return;
                            wolfTableInvitePop = new BaseSelfTabInviteSureTextPop(curActivity, data, new BaseSelfTabInviteSureTextPop.BaseSureBack() {
                                @Override
                                public void clickSure(int tableId, int gameid) {
                                    JoinGameBean joinGameBean = JoinGameBean.configGameEntryParams(tableId, cid, gameid);
                                    JoinGameUtils.joinGame(curActivity, joinGameBean);
                                    reportKillInvite(tableId, 2, gameid);
                                }

                                @Override
                                public void clickNo(int tableId, int gameid) {
                                    reportKillInvite(tableId, 1, gameid);
                                }
                            });
                            wolfTableInvitePop.showPopupWindow();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void showTabInvitePop(final Activity curActivity, final int cid, final TypeId33Type92Data data) {
        // Tab invites skip the server check. Accepting goes through canJoinGame with finishAudio
        // true, so the room's audio is torn down when no floating window is showing.
        if (curActivity == null || curActivity.isDestroyed())
            return;
        BaseSelfTabInviteSureTextPop baseSelfTabInviteSureTextPop = new BaseSelfTabInviteSureTextPop(
                curActivity, data, new BaseSelfTabInviteSureTextPop.BaseSureBack() {
            @Override
            public void clickSure(int tableId, int gameid) {
                canJoinGame(tableId, cid, true);
                reportKillInvite(tableId, 2, gameid);
            }

            @Override
            public void clickNo(int tableId, int gameid) {
                reportKillInvite(tableId, 1, gameid);
            }
        });
        baseSelfTabInviteSureTextPop.showPopupWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type34Message(Type34Message obj) {
        if (obj != null && obj.obj3 != null) {
            putRoomSocketInfoByMapKey(RoomCacheKey.MAP_TYPE34_MESSAGE, obj);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type35Message(Type35Message obj) {
        if (obj != null && obj.obj3 != null) {
            AppTypeid35Bean appGroupInt35Bean = GsonUtil.fromJson((String) obj.obj3, AppTypeid35Bean.class);
            // Only a non-zero error shows the server message.
            if (appGroupInt35Bean != null && appGroupInt35Bean.getData() != null && appGroupInt35Bean.getData().getError() != 0) {
                BaseToastUtils.getInstance().showToast(appGroupInt35Bean.getData().getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type37Message(final Type37Message obj) {
        if (obj != null && obj.obj3 != null) {
            try {
                JSONObject jsonOb37 = new JSONObject((String) obj.obj3);
                JSONObject objData = jsonOb37.getJSONObject("data");
                // data.type 14 moves the user to another room according to gotypeid: "5", "27", or
                // any other value.
                int type = objData.getInt("type");//4=挂断cp成功，5=被踢出房间
                if (type == 4) {
                    if (FloatWindowUtils.getInstance().ifShowing()) {
                        //挂断cp
                        final WebRoomDetailsBean bean = GsonUtil.fromJson(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS), WebRoomDetailsBean.class);
                        bean.getData().setSpeaking(0);
                        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(bean));
                    }
                } else if (type == 5) {
                    //本人被踢出房间后的处理
                    loginOutRoom("您已被踢出房间");
                } else if (type == 14) {
                    //跳组队
                    if (FloatWindowUtils.getInstance().ifShowing()) {
                        AppTypeid36Type14Bean appTypeid36Type14Bean = GsonUtil.fromJson((String) obj.obj3, AppTypeid36Type14Bean.class);
                        if (appTypeid36Type14Bean != null && appTypeid36Type14Bean.getData() != null) {
                            AgoraToOrderRoomBean orderRoomBean = appTypeid36Type14Bean.getData();
                            if (orderRoomBean != null && !TextUtils.isEmpty(orderRoomBean.getGotypeid())) {
                                // Going to typeid 5: a cached typeid-5 room with fleet_type 1 is
                                // reset to 0 first, pending voice is reported, and the join uses
                                // room type 0.
                                if (orderRoomBean.getGotypeid().equals("5")) {
                                    int roomCurrentType = 0;
                                    final WebRoomDetailsBean bean = GsonUtil.fromJson(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS), WebRoomDetailsBean.class);
                                    if (bean != null && bean.getData() != null) {
                                        if (bean.getData().getTypeid() == 5 && bean.getData().getFleet_type() == 1) {
                                            bean.getData().setFleet_type(0);
                                            MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(bean));
                                        }
                                    }
                                    NetUtils.reportAllVoice();
                                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5, orderRoomBean.getChannel(), roomCurrentType, true, true);
                                    Activity mActivity5 = getSafeActivity();
                                    if (mActivity5 == null || mActivity5.isDestroyed()) return;
                                    JoinInRoomUtils.clickJoinRoom(mActivity5, null, joinInRoomBean);
                                } else if (orderRoomBean.getGotypeid().equals("27")) {
                                    final WebRoomDetailsBean bean = GsonUtil.fromJson(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS), WebRoomDetailsBean.class);

                                    // Going to "27": a seat-down request (-1) is posted first,
                                    // with subType 1 for typeid-5 rooms with live 4 or 5 and for
                                    // typeid 35, and then the new room is joined. A non-numeric
                                    // gotypeid throws NumberFormatException, which the outer catch
                                    // absorbs.
                                    TeacherUpMikeBean tempTeacherUpMikeBean = new TeacherUpMikeBean(MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID), 0, bean.getData().getCid(), -1);
                                    int live = bean.getData().getLive();
                                    if ((bean.getData().getTypeid() == 5 && (live == 4 || live == 5)) || bean.getData().getTypeid() == 35) {
                                        tempTeacherUpMikeBean.setSubType(1);
                                    }
                                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", tempTeacherUpMikeBean));
                                    int newTypeId = !TextUtils.isEmpty(orderRoomBean.getGotypeid()) ? Integer.parseInt(orderRoomBean.getGotypeid()) : -1;
                                    String newChannel = orderRoomBean.getChannel();
                                    Activity mActivity5 = getSafeActivity();
                                    if (mActivity5 == null || mActivity5.isDestroyed()) return;
                                    JoinInRoomUtils.clickJoinRoom(mActivity5, new JoinInRoomBean(newTypeId, newChannel, 0, true, true));
                                } else {
                                    final WebRoomDetailsBean bean = GsonUtil.fromJson(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS), WebRoomDetailsBean.class);
                                    // Other targets tear down the floating window and the audio,
                                    // leave the current channel and drop the last socket events
                                    // before joining. Room type becomes 2 when the cached roomType
                                    // is 1, and 1 otherwise.
                                    FloatWindowUtils.getInstance().destroyFlowWindow();
                                    FloatWindowUtils.getInstance().loginOutAgora();
                                    FloatWindowUtils.getInstance().closeFloatWindowInApp(true);
                                    String localChanel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
                                    AudioHelper.getInstance().leaveRoomFromRoom(localChanel);
                                    NetUtils.reportAllVoice();
                                    RoomSocketUtils.getInstance().removeLastSocketEven();
                                    RoomSocketUtils.getInstance().removeLastSocketEvenV2();
                                    int roomCurrentType = bean != null && bean.getData() != null
                                            && bean.getData().getRoomType() == 1 ? 2 : 1;
                                    Activity mActivity5 = getSafeActivity();
                                    if (mActivity5 == null || mActivity5.isDestroyed()) return;
                                    JoinInRoomUtils.clickJoinRoom(mActivity5, null, new JoinInRoomBean(!TextUtils.isEmpty(orderRoomBean.getGotypeid()) ? Integer.parseInt(orderRoomBean.getGotypeid()) : -1,
                                            orderRoomBean.getChannel(), roomCurrentType, true, true));
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type38Message(Type38Message obj) {
        if (obj != null && obj.obj3 != null) {
            //帐号在其他设备登陆，被踢出聊天室
            final WebRoomDetailsBean bean = GsonUtil.fromJson(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS), WebRoomDetailsBean.class);

            int curentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
            // A typeid-5 room with live 6 posts a seat-down request before logout, so the request
            // goes out before loginOutRoom tears the audio down.
            if (bean != null && curentUid > 0 && bean.getData() != null && bean.getData().getCid() > 0
                    && bean.getData().getTypeid() == 5 && bean.getData().getLive() == 6) {
                //主动下一次麦位
                TeacherUpMikeBean tempTeacherUpMikeBean = new TeacherUpMikeBean(curentUid, 0, bean.getData().getCid(), -1);
                tempTeacherUpMikeBean.setTypeid(5);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", tempTeacherUpMikeBean));
            }
            loginOutRoom("你的帐号正在其他设备登陆，当前帐号已退出聊天室");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type54Message(Type54Message obj) {
        // Successful result only: the room channel is refreshed, voice is closed in it, and the
        // open-voice flag is stored as false.
        if (obj != null && obj.obj3 != null && obj.obj3 != null && FloatWindowUtils.getInstance().ifShowing()) {
            AppTypeid54Bean appTypeid54Bean = GsonUtil.fromJson((String) obj.obj3, AppTypeid54Bean.class);
            if (appTypeid54Bean != null
                    && appTypeid54Bean.getData() != null && appTypeid54Bean.getData().getError() == 0) {
                curentRoomChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
                AudioHelper.getInstance().colseVoiceInBlindDateRoomLightsOff(curentRoomChannel);
                MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_OPEN_VOICE, false);
            }
        }
    }

    /**
     * 处理走动游戏消息，更新订阅的音轨
     */
    private void executionGoEvent(String jsonPhp) {
        // data.type_id 1 recomputes which walking-game members are heard, and 2 reposts its
        // message as event 6601. The uid is reloaded when not yet set, and every exception is
        // swallowed.
        if (TextUtils.isEmpty(jsonPhp)) return;
        if (curentUid <= 0) {
            curentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        }
        try {
            JSONObject jsonObtype10 = new JSONObject(jsonPhp);//转换为jsonobject
            JSONObject objectData = jsonObtype10.getJSONObject("data");
            String objectDataString = objectData.toString();
            int type_id = objectData.getInt("type_id");
            switch (type_id) {//观察消息type
                case 1:
                    TypeId33Type115GoType1 typeId33Type115GoType1 = GsonUtil.fromJson(objectDataString, TypeId33Type115GoType1.class);
                    if (typeId33Type115GoType1 == null) return;
                    // A non-single update is ignored while the user is already in the current team
                    // set, and any update is ignored once the user's game has started.
                    if (!typeId33Type115GoType1.is_single()) {
                        if (ifInGameTeamInTypeId51(curentUid)) {
                            return;
                        }
                    }
                    if (WebViewManager.Companion.getInstance().isJoinGameAndStart(curentUid)) {
                        return;
                    }
                    //新的走动游戏阶段列表
                    Set<Integer> newInGameTeamSet = ChatUtil.listToSet(typeId33Type115GoType1.getSubscribe_list());
                    curentRoomChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
                    // This local uid shadows the field and is read fresh from MMKV for the mute
                    // calls below.
                    int curentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);

                    //去除本游戏队伍中不在听的人员，排除已经上麦的人员
                    for (Integer uid : goUidsSet) {
                        if (!newInGameTeamSet.contains(uid) && !mVolumeMap.containsKey(uid)) {
                            //不是新移入游戏队伍中的成员,需要停止其音轨信息
                            AudioHelper.getInstance().muteAudioFromRoom(curentRoomChannel, curentUid, uid, true);
                        }
                    }
                    goUidsSet.clear();
                    goUidsSet.addAll(newInGameTeamSet);
                    //设置新走动人员中的的音轨信息
                    for (Integer uid : goUidsSet) {
                        AudioHelper.getInstance().muteAudioFromRoom(curentRoomChannel, curentUid, uid, false);
                    }

                    // In the new set but not seated: the user's role is set for the walking game.
                    // Not in the set and not seated: the user is muted, the role is set to false
                    // and voice is stored as off. Seated users are left alone. Event 6600 is
                    // posted in every case.
                    if (goUidsSet.contains(curentUid) && !mVolumeMap.containsKey(curentUid)) {
                        //自己在移入名单中，但不在麦上
                        AudioHelper.getInstance().setSelfRoleAfterTypeMessage(curentRoomChannel);
                    } else if (!mVolumeMap.containsKey(curentUid)) {
                        AudioHelper.getInstance().muteSelf(curentRoomChannel, true);
                        AudioHelper.getInstance().setSelfRole(curentRoomChannel, false);
                        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_OPEN_VOICE, false);
                    }
                    EventBus.getDefault().post(new EvenTagBean(6600));
                    break;
                case 2:
                    TypeId33Type115GoType2 typeId33Type115GoType2 = GsonUtil.fromJson(objectDataString, TypeId33Type115GoType2.class);
                    // A missing or empty message is ignored; otherwise it is posted as event 6601
                    // with the text.
                    if (typeId33Type115GoType2 == null || TextUtils.isEmpty(typeId33Type115GoType2.getMessage()))
                        return;
                    EvenTagBean evenTagBean = new EvenTagBean(6601);
                    evenTagBean.setMessageStr(typeId33Type115GoType2.getMessage());
                    EventBus.getDefault().post(evenTagBean);
                    break;
                default:
                    break;
            }

        } catch (Exception ingon) {

        }
    }

    /**
     * 清空所有的邀请弹窗
     */
    private void removeAllGameInvitePop() {
        // Dismisses every showing popup and removes every entry, null entries included, so the
        // list is empty afterwards.
        if (gameInvitePops != null && gameInvitePops.size() > 0) {
            ListIterator<BaseGameInvitePop> gameInvitePopsListIterator = gameInvitePops.listIterator();
            while (gameInvitePopsListIterator.hasNext()) {
                BaseGameInvitePop baseRoomSetUserPop = gameInvitePopsListIterator.next();
                if (baseRoomSetUserPop != null) {
                    if (baseRoomSetUserPop.isShowing()) {
                        baseRoomSetUserPop.dismiss();
                    }
                }
                gameInvitePopsListIterator.remove();
            }
        }
    }

    /**
     * 移除邀请弹窗，不需移除且为最后一个时返回该弹窗
     */
    private BaseGameInvitePop removeGameInvitePop(boolean isNeedRemove, String invite_uid) {
        // Finds the last popup whose tag equals the uid, ignoring case. With isNeedRemove false
        // and the match last in the list, it is returned and kept. Otherwise the match is
        // dismissed, removed and null is returned. Example: [A(u1), B(u2)] with (false, u2)
        // returns B; with (false, u1) A is removed.
        BaseGameInvitePop tempBaseRoomSetUserPop = null;
        int length = gameInvitePops.size();
        int needRemovePosition = -1;
        for (int i = length - 1; i >= 0; i--) {
            BaseGameInvitePop baseGameInvitePop = gameInvitePops.get(i);
            if (baseGameInvitePop != null) {
                String tag = baseGameInvitePop.getTag();
                if (tag != null && tag.equalsIgnoreCase(invite_uid)) {
                    needRemovePosition = i;
                    break;
                }
            }
        }
        if (needRemovePosition >= 0) {
            if (!isNeedRemove) {
                if (gameInvitePops.size() == needRemovePosition + 1) {
                    tempBaseRoomSetUserPop = gameInvitePops.get(needRemovePosition);
                    return tempBaseRoomSetUserPop;
                }
            }
            if (gameInvitePops.get(needRemovePosition) != null) {
                if (gameInvitePops.get(needRemovePosition).isShowing()) {
                    gameInvitePops.get(needRemovePosition).dismiss();
                }
            }
            gameInvitePops.remove(needRemovePosition);
        }
        return tempBaseRoomSetUserPop;
    }

    /**
     * 游戏邀请的同意或拒绝
     *
     * @param is_agree 1=同意，2=拒绝
     */
    private void groupInviteOperating(String invite_uid, int cid, final int is_agree) {
        // On error 0, accepting closes every invite and rejecting closes only this inviter's. A
        // non-zero error shows its message when there is one, and a network failure shows a
        // generic toast.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .groupInviteOperating(invite_uid, cid, is_agree)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        if (errorMsgBean != null) {
                            if (errorMsgBean.getError() == 0) {
                                if (is_agree == 1) {
                                    removeAllGameInvitePop();
                                } else if (is_agree == 2) {
                                    removeGameInvitePop(true, invite_uid);
                                }
                            } else if (!TextUtils.isEmpty(errorMsgBean.getError_msg())) {
                                BaseToastUtils.getInstance().showToast(errorMsgBean.getError_msg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("邀请操作失败,请稍后重试");
                    }
                });
    }

    /**
     * 判断游戏是否可以加入同意响应接口执行游戏跳转
     */
    public void canJoinGame(int tableid, int cid, boolean finishAudio) {
        // No room data and toImUid -1 are passed, so every failure ends in checkRoomInfo's toast
        // branch.
        Activity activity = getSafeActivity();
        if (activity == null || activity.isDestroyed()) return;
        netJoinGame(tableid, cid, activity, null, -1, finishAudio);
    }

    /**
     * 执行游戏跳转
     */
    public void netJoinGame(final int tableid, final int cid, final Activity context, final Type20Bean.DataBean dataBean, int toImUid, final boolean finishAudio) {
        // A loading dialog is shown unless one is already up. canJoin values: 1 joins the first
        // returned table with entrance 47, 2 offers unfinished games, 3 opens the answer popup, 4
        // a confirm popup, 5 an H5 popup. Anything else falls back to checkRoomInfo with the
        // server message or a default.
        if (context == null || context.isDestroyed() || context.isFinishing()) return;
        if (!CommonDialog.isOnShowing()) CommonDialog.show(context, "", false, null);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .canJoinGame(tableid, cid, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<QuickJoinTableBean>() {

                    @Override
                    public void onNext(QuickJoinTableBean canJoinGameRoomBean) {
                        super.onNext(canJoinGameRoomBean);
                        // Re-checked because the activity may have been closed during the request.
                        if (context == null || context.isDestroyed() || context.isFinishing())
                            return;
                        if (canJoinGameRoomBean != null) {
                            if (canJoinGameRoomBean.getError() == 0 && canJoinGameRoomBean.getCanJoin() == 1) {
                                //正常的跳转返回
                                if (canJoinGameRoomBean.getData() != null && !canJoinGameRoomBean.getData().isEmpty()) {
                                    GameRoomBean gameRoomBean = canJoinGameRoomBean.getData().get(0);
                                    JoinRandomEvenBusBean bean = new JoinRandomEvenBusBean(gameRoomBean.getFid(),
                                            cid,
                                            gameRoomBean.getGameid(),
                                            gameRoomBean.getType_icon(),
                                            finishAudio,
                                            gameRoomBean.getVerTypeid(),
                                            gameRoomBean.getGameVersion(),
                                            gameRoomBean.getTransPara(),
                                            gameRoomBean.getIs_u3d()
                                    );
                                    bean.setEntrance_type(47);
                                    // The loading dialog stays open here; joinRandomTable closes
                                    // it after starting the game.
                                    joinRandomTable(bean);
                                }
                            } else if (canJoinGameRoomBean.getError() == 0 && canJoinGameRoomBean.getCanJoin() == 2) {
                                CommonDialog.cancelDialog();
                                dealGameRoomBeans(context, canJoinGameRoomBean.getData(), cid, null);

                            } else if (canJoinGameRoomBean.getError() == 0 && canJoinGameRoomBean.getCanJoin() == 3) {
                                CommonDialog.cancelDialog();
                                if (ARouterUtil.navigationChatRoomService() != null) {
                                    //狼人杀答题弹窗
                                    WolfAnswerQuestionsParmBean wolfAnswerQuestionsParmBean = new WolfAnswerQuestionsParmBean(context, canJoinGameRoomBean.getError_msg(), -1, tableid, 0);
                                    wolfAnswerQuestionsParmBean.setIs_u3d(canJoinGameRoomBean.getIs_u3d());
                                    ARouterUtil.navigationChatRoomService().showWolfAnswerQuestionsPopRebuild(wolfAnswerQuestionsParmBean);
                                }
                            } else if (canJoinGameRoomBean.getError() == 0 && canJoinGameRoomBean.getCanJoin() == 4) {
                                CommonDialog.cancelDialog();
                                if (ARouterUtil.navigationChatRoomService() != null) {
                                    String content = canJoinGameRoomBean.getError_msg();
                                    String idea = "";
                                    if (canJoinGameRoomBean.getData() != null && !canJoinGameRoomBean.getData().isEmpty()) {
                                        if (!TextUtils.isEmpty(canJoinGameRoomBean.getData().get(0).getTitle())) {
                                            idea = canJoinGameRoomBean.getData().get(0).getTitle();
                                        }
                                        if (!TextUtils.isEmpty(canJoinGameRoomBean.getData().get(0).getContent())) {
                                            content = canJoinGameRoomBean.getData().get(0).getContent();
                                        }
                                    }
                                    // Title and content from the first table override the defaults
                                    // when they are non-empty; its button list decides the popup
                                    // layout.
                                    showGameCommonConfirmPop(context, idea, content, canJoinGameRoomBean.getData().get(0).getButton());
                                }
                            } else if (canJoinGameRoomBean.getError() == 0 && canJoinGameRoomBean.getCanJoin() == 5) {
                                //H5弹窗
                                CommonDialog.cancelDialog();
                                if (canJoinGameRoomBean.getData() == null || canJoinGameRoomBean.getData().isEmpty()) {
                                    BaseToastUtils.show("游戏桌信息加载失败");
                                    return;
                                }
                                String h5_url = canJoinGameRoomBean.getData().get(0).getH5_url();
                                if (TextUtils.isEmpty(h5_url)) {
                                    BaseToastUtils.show("游戏桌信息加载失败");
                                    return;
                                }
                                if (ARouterUtil.navigationChatRoomService() != null) {
                                    ARouterUtil.navigationChatRoomService().openCommonH5Pop(context, h5_url, new H5OtherOperateBean());
                                }
                            } else {
                                checkRoomInfo(context, dataBean, toImUid, TextUtils.isEmpty(canJoinGameRoomBean.getError_msg()) ? "该游戏桌暂无法加入" : canJoinGameRoomBean.getError_msg());
                            }

                        } else {
                            checkRoomInfo(context, dataBean, toImUid, "游戏桌信息加载失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        checkRoomInfo(context, dataBean, toImUid, "游戏桌信息加载失败");
                    }
                });
    }

    /**
     * 依次弹出未结束战局的提示
     */
    private void dealGameRoomBeans(final Activity activity, final List<GameRoomBean> gameRoomBeans, final int cid, final GameBannerBean gameBannerBean) {
        // Takes tables from the front of the list, which is changed in place. Each "no" shows the
        // next one, and later rounds pass cid -1 so each table's own cid is used.
        if (gameRoomBeans == null || gameRoomBeans.isEmpty()) {
            return;
        }
        final GameRoomBean dataBean = gameRoomBeans.remove(0);
        if (dataBean == null) {
            dealGameRoomBeans(activity, gameRoomBeans, -1, gameBannerBean);
        }
        BaseGameSureTextPop baseGameSureTextPop = new BaseGameSureTextPop(activity, true, new BaseGameSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                // game_position 1 joins the table directly with a loading dialog; 2 joins the
                // table's chat room instead.
                if (dataBean.getGame_position() == 1) {
                    CommonDialog.show(activity, "", false, null);
                    JoinRandomEvenBusBean bean = new JoinRandomEvenBusBean(dataBean.getFid(),
                            cid == -1 ? dataBean.getCid() : cid,
                            dataBean.getType(),
                            dataBean.getType_icon(),
                            false,
                            dataBean.getVerTypeid(),
                            dataBean.getGameVersion(),
                            dataBean.getTransPara(),
                            dataBean.getIs_u3d()
                    );
                    joinRandomTable(bean);

                } else if (dataBean.getGame_position() == 2) {
                    JoinInRoomUtils.clickJoinRoom(activity, null, new JoinInRoomBean(dataBean.getTypeid(), dataBean.getChannel_name(), 0, true, true));
                }
            }

            @Override
            public void clickNo() {
                dealGameRoomBeans(activity, gameRoomBeans, -1, gameBannerBean);
            }
        });
        baseGameSureTextPop.updataUi(TextUtils.isEmpty(dataBean.getTitle()) ? "是否回到未结束战局" : dataBean.getTitle(), "否", "是");
        baseGameSureTextPop.showPopupWindow();
    }

    /**
     * 进入对应的游戏桌
     */
    public void joinRandomTable(JoinRandomEvenBusBean joinRandomEvenBusBean) {
        // Without the floating window, audio and window are torn down only when finishAudio is
        // set. With it, the user first leaves the seat, clears room users, tears down window and
        // audio and closes the room activity. The game is then joined with isCheckRunGame false.
        int mFid = joinRandomEvenBusBean.getFid();
        int gameId = joinRandomEvenBusBean.getGameId();
        joinRandomEvenBusBean.getGameIcon();
        boolean mFinishAudio = joinRandomEvenBusBean.isFinishAudio();
        String gameVersion = joinRandomEvenBusBean.getGameVersion();
        JoinGameBean.TransPara mTransPara = null;
        if (joinRandomEvenBusBean.getTransPara() != null) {
            mTransPara = new JoinGameBean.TransPara();
            mTransPara.setRouteTo(joinRandomEvenBusBean.getTransPara().getRouteTo());
        }
        int cid = joinRandomEvenBusBean.getCid();
        int mIs_u3d = joinRandomEvenBusBean.getIs_u3d();
        if (!FloatWindowUtils.getInstance().ifShowing()) {
            if (mFinishAudio) {
                FloatWindowUtils.getInstance().destroyFlowWindow();
                FloatWindowUtils.getInstance().loginOutAgora();
                FloatWindowUtils.getInstance().closeFloatWindowInApp(true);
            }
        } else {
            int localRoomTypeId = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID);
            // These typeids use LeaveRoomUtils with the current cid; every other typeid closes the
            // seat through ChatRoomUtils.
            switch (localRoomTypeId) {
                case 0:
                case 7:
                case 10:
                case 11:
                case 12:
                case 16:
                case 17:
                case 18:
                case 19:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                    LeaveRoomUtils.leaveRoomDownWeat(MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID), localRoomTypeId);
                    break;
                default:
                    ChatRoomUtils.closeSeat();
                    break;
            }
            RoomUsersHelp.getInstance().removeAllUsers();
            FloatWindowUtils.getInstance().destroyFlowWindow();
            FloatWindowUtils.getInstance().loginOutAgora();
            FloatWindowUtils.getInstance().closeFloatWindowInApp(true);
            AppManager.getAppManager().killActivity(CommonChatRoomActivity.class);
        }
        if (ARouterUtil.navigationChatRoomService() != null) {
            // Only routeTo is copied into a fresh TransPara, so any other fields on the incoming
            // one are not passed on.
            JoinGameBean joinGameBean = JoinGameBean.configGameEntryParams(mFid, cid, gameId)
                    .gameVersion(gameVersion).transPara(mTransPara).isU3d(mIs_u3d).isCheckRunGame(false)
                    .entranceType(joinRandomEvenBusBean.getEntrance_type());
            JoinGameUtils.joinGame(null, joinGameBean);
            CommonDialog.cancelDialog();
        }
    }

    private void checkRoomInfo(Context context, Type20Bean.DataBean dataBean, int toImUid, String toast) {
        // With room data: a positive fid first asks to join that team, then enters the room.
        // Without room data: a positive uid opens a private chat, otherwise the dialog closes and
        // the toast shows.
        if (dataBean != null) {
            if (dataBean.getFid() > 0) {
                //有要申请的小队
                joinTeamFleet(context, dataBean);
            } else {
                CommonDialog.cancelDialog();
                goChatRoom(context, dataBean);
            }
        } else {
            if (toImUid > 0) {
                startP2PMessageActivity(toImUid);
            } else {
                CommonDialog.cancelDialog();
                BaseToastUtils.getInstance().showToast(toast);
            }
        }
    }

    /**
     * 加入小队
     */
    private void joinTeamFleet(final Context context, final Type20Bean.DataBean dataBean) {
        // The room is entered whether the team request succeeds or fails; the response itself is
        // not checked.
        CommonServiceFactory.getInstance().createService(ChatRoomService.class)
                .addTeamInPop("json", dataBean.getId(), dataBean.getFid(), dataBean.getFleet_num(), dataBean.getToken(), 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        CommonDialog.cancelDialog();
                        goChatRoom(context, dataBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        goChatRoom(context, dataBean);
                    }
                });
    }

    /**
     * 跳转到对应聊天室
     */
    private void goChatRoom(Context context, Type20Bean.DataBean dataBean) {
        // Joins the room from the data's typeid and channel name.
        JoinInRoomUtils.clickJoinRoom(context, new JoinInRoomBean(dataBean.getTypeid(), dataBean.getChannel_name(), 0, true, true));
    }

    /**
     * 打开p2p界面
     */
    private void startP2PMessageActivity(int uid) {
        //跳转到对应的p2p聊天界面
        IMService imService = ARouterUtil.navigationImService();
        // Opens the private chat only when the IM service can be resolved.
        if (imService != null) {
            imService.startP2PMessageActivity(false, "" + uid);
        }
    }

    /**
     * 游戏通用确认弹窗
     */
    public void showGameCommonConfirmPop(Activity activity, String ideaStr, String alertStr, List<GameRoomBean.Button> buttonBeans) {
        boolean isTwoBtn = false;
        // The popup shows two buttons only when exactly two are given; any other count, null
        // included, shows one.
        if (buttonBeans != null && buttonBeans.size() == 2) {
            isTwoBtn = true;
        }
        BaseComGameSingleTextPop baseComGameSingleTextPop = new BaseComGameSingleTextPop(activity, isTwoBtn, true,
                new BaseComGameSingleTextPop.BaseSureBack() {
                    @Override
                    public void clickSingleSure() {
                    }

                    @Override
                    public void clickConfirm(int typeid, int navid) {
                        // The chosen button's typeid and navid are sent on as strings.
                        getGameEnterInfo(activity, typeid + "", navid + "");
                    }
                });
        baseComGameSingleTextPop.updataUi(ideaStr, alertStr, 0, buttonBeans);
        baseComGameSingleTextPop.showPopupWindow();
    }

    private void getGameEnterInfo(final Activity mActivity, String typeId, String navid) {
        CommonDialog.show(mActivity, "", false);
        CommonServiceFactory.getInstance().createService(ChatRoomService.class)
                .getGameEnterInfo(typeId, navid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<EnterGameInfo>>() {
                    @Override
                    public void onNext(BaseResp<EnterGameInfo> stringBaseResp) {
                        super.onNext(stringBaseResp);
                        // Code 0 with data joins the returned room with default version and no
                        // transfer parameters. Otherwise the message is shown and the dialog
                        // closed. On a network error only the dialog is closed.
                        if (stringBaseResp != null && stringBaseResp.getCode() == 0
                                && stringBaseResp.getData() != null) {
                            EnterGameInfo gameBean = stringBaseResp.getData();
                            JoinRandomEvenBusBean bean = new JoinRandomEvenBusBean(
                                    gameBean.getRoomId(),
                                    gameBean.getCid(),
                                    gameBean.getGameType(),
                                    "",
                                    false,
                                    0,
                                    "",
                                    null,
                                    gameBean.is_u3d());
                            joinRandomTable(bean);
                        } else {
                            BaseToastUtils.getInstance().showToast(stringBaseResp.getMessage());
                            CommonDialog.cancelDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                    }
                });
    }

    private void showTextSinglePop(Activity mActivity, String msg, final boolean reportLog) {
        if (mActivity == null) return;
        if (baseTextSinglePop != null && baseTextSinglePop.isShowing()) {
            baseTextSinglePop.dismiss();
        }
        baseTextSinglePop = new BaseTextSinglePop(mActivity, new BaseTextSinglePop.BaseSureBack() {

            @Override
            public void clickSingleSure() {
                // With reportLog set, confirming posts "fleet_optimize&&i_konw" so the close is
                // reported.
                if (reportLog) {
                    BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean();
                    baseEvenTagBean.setMessageStr("fleet_optimize&&i_konw");
                    EventBus.getDefault().post(baseEvenTagBean);
                }
            }
        });
        baseTextSinglePop.updataUi(msg, "确定");
        baseTextSinglePop.showPopupWindow();
    }

    /**
     * 用户被踢出房间
     */
    public void loginOutRoom(String msg) {
        // Audio and the floating window are shut first, then every BaseActivity subclass is
        // closed. The message goes in a popup on the top activity if any activity remains, and in
        // a toast otherwise.
        FloatWindowUtils.getInstance().loginOutAgora();
        FloatWindowUtils.getInstance().hideFloatWindow(true);
        FloatWindowUtils.getInstance().closeFloatWindowInApp(true);
        if (!AppManager.getAppManager().getActivityList().isEmpty()) {
            AppManager.getAppManager().killSubClassActivity(BaseActivity.class);
            if (!AppManager.getAppManager().getActivityList().isEmpty()) {
                showTextSinglePop(AppManager.getAppManager().getTopActivity(), msg, false);
            } else {
                BaseToastUtils.getInstance().showToast(msg);
            }
        } else {
            BaseToastUtils.getInstance().showToast(msg);
        }
    }

    /**
     * 设置当前房间的上报开关
     *
     * @param openSwitch 0不上报 1上报
     * @param time       收集时长(秒)
     */
    public void setCurentRoomVolume(int openSwitch, int time, boolean temp) {
        volume_log = openSwitch;
        voiceCheckTimeSeconds = time;
        // The cid is read from MMKV at this moment, so the room cid must already be stored when
        // this is called.
        voice_cid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID);
        this.userOldVoiceReport = temp;
    }

    private void reportCurentVoice(List<AudioVolumeBean> audioVolumeBeanList) {
        // Two-step sampling: a callback with a local entry only records volume and vad, and a
        // callback without one adds a sample from them. At 2 × voiceCheckTimeSeconds samples, e.g.
        // 120 for 60 s, the JSON batch is uploaded and cleared. The listener gets progress either
        // way.
        try {
            if (audioVolumeBeanList != null && audioVolumeBeanList.size() > 0 && audioVolumeBeanList.get(0).uid == 0) {
                AudioVolumeBean audioVolumeBean = audioVolumeBeanList.get(0);
                this.localvolume = audioVolumeBean.volume;
                this.localVad = audioVolumeBean.vad;
            } else {
                locationVoiceBeanList.add(new LocationVoiceBean(this.localvolume, this.localVad));
                this.localvolume = 0;
                this.localVad = 0;
                //收集用户的活跃
                if (locationVoiceBeanList.size() >= voiceCheckTimeSeconds * 2) {
                    //收集完毕开始上传本地数据
                    if (voiceCheckInter != null) {
                        voiceCheckInter.changeVoiceCheck(new VoiceCheckBean(locationVoiceBeanList.size(), "上报用户的活跃"));
                    }
                    String value = GsonUtil.toJson(locationVoiceBeanList);
                    NetUtils.reportVoice(voice_cid, curentUid, value);
                    locationVoiceBeanList.clear();
                } else {
                    if (voiceCheckInter != null) {
                        voiceCheckInter.changeVoiceCheck(new VoiceCheckBean(locationVoiceBeanList.size(), "正在收集中..."));
                    }
                }
            }
        } catch (Exception e) {
            // 忽略异常
        }

    }

    private void reportRemoteVolume() {
        // Serialises and sends the host batch, then clears it, so every call empties the buffer.
        String value = GsonUtil.toJson(hostVoiceBeanList);
        NetUtils.reportRemoteVolume(voice_cid, curentUid, value);
        hostVoiceBeanList.clear();
    }

    /**
     * 游戏桌邀请 接受 和 拒绝的反馈
     *
     * @param type 1 忽略 2接收
     */
    public void reportKillInvite(final int tableId, int type, int gameid) {
        // The server result is not inspected.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .reportKillInvite(tableId, type, gameid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 缓存房间socket消息
     */
    public void putRoomSocketInfoByMapKey(String mapKey, Object obj) {
        // An empty key or null message is ignored; an existing key is overwritten.
        if (!TextUtils.isEmpty(mapKey) && obj != null) {
            mapRoomSocketInfo.put(mapKey, obj);
        }
    }

    /**
     * 获取缓存的房间socket消息
     */
    public Object getRoomSocketInfoByMapKey(String mapKey) {
        // Returns null when no message of that type is cached.
        if (mapRoomSocketInfo.containsKey(mapKey)) {
            return mapRoomSocketInfo.get(mapKey);
        }
        return null;
    }

    /**
     * 清除缓存的房间socket消息
     */
    public void removeRoomSocketInfoByMapKey(String mapKey) {
        // An empty key is ignored.
        if (TextUtils.isEmpty(mapKey)) return;
        mapRoomSocketInfo.remove(mapKey);
    }

    /**
     * 清空所有缓存
     */
    public void clearRoomSocketInfo() {
        mapRoomSocketInfo.clear();
        // Also asks to reset team-leader state to no team. Because of the early return in
        // updateTeamLeaderState, the pending batch is cleared only when the state was not already
        // no-team.
        updateTeamLeaderState(false, -1, false);
    }

    /**
     * 判断某个uid是否在游戏队列中
     */
    public boolean ifInGameTeamInTypeId51(int uid) {
        // Membership check against the set from the latest type_id 1 walking-game update.
        return goUidsSet.contains(uid);
    }

    /**
     * 获取走动游戏的队伍成员列表
     */
    public Set<Integer> getInGameTeamListTypeId51() {
        // Returns the field itself rather than a copy, so later updates change what the caller
        // sees.
        return goUidsSet;
    }

    public String getGameTableUids() {
        // Joins the member uids with commas in set iteration order, e.g. {3, 8} gives "3,8"; an
        // empty set gives "".
        String value = "";
        for (Integer uid : goUidsSet) {
            if (TextUtils.isEmpty(value)) {
                value = uid + "";
            } else {
                value += "," + uid;
            }
        }
        return value;
    }

    /**
     * 关闭房间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishRoom(BaseEvenTagBean even) {
        if (even != null) {
            // Tag 6555 hides and closes the floating window and logs out of audio. Tag 5060 clears
            // the host flag and sends any leftover host volume batch.
            if (even.getTag() == 6555) {
                FloatWindowUtils.getInstance().hideFloatWindow(true);
                FloatWindowUtils.getInstance().loginOutAgora();
                FloatWindowUtils.getInstance().closeFloatWindowInApp(true);
            } else if (5060 == even.getTag()) {
                mIsRoomHost = false;
                if (!hostVoiceBeanList.isEmpty()) {
                    //用户不是主持人也要发送数据
                    reportRemoteVolume();
                }
            }
        }
    }

    public void addReport(String action) {
        // Needs reporting to be allowed and cached room details. A typeid-5 room also carries its
        // parent channel, and an empty action is left out.
        if (!ReportUtils.isAppCanReport()) return;
        try {
            WebRoomDetailsBean bean = GsonUtil.fromJson(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS), WebRoomDetailsBean.class);
            if (bean == null || bean.getData() == null) {
                return;
            }
            HashMap map = new HashMap();
            map.put("channel_name", bean.getData().getChannel());
            map.put("room_id", bean.getData().getCid() + "");
            map.put("room_name", bean.getData().getTitle());
            map.put("type_id", bean.getData().getTypeid() + "");
            if (!TextUtils.isEmpty(action)) {
                map.put("action", action);
            }
            if (5 == bean.getData().getTypeid()) {
                String channel = bean.getData().getPchannel();
                map.put("parent_channel_name", channel);
            }
            ReportEvenUtils.reportEven(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面已经被销毁
     */
    public void onDestroy() {
        // && binds tighter than ||, so this returns when the current activity is
        // CommonChatRoomActivity or the floating window shows. Only then does it skip
        // unregistering, clearing the cache and dropping the activity.
        try {
            //判断当前运行界面是否为房间界面，如果为房间界面则不在界面销毁时调用
            Activity topActivity = AppManager.getAppManager().getCurrentActivity();
            if (topActivity != null && TextUtils.equals("CommonChatRoomActivity", topActivity.getClass().getSimpleName()) || FloatWindowUtils.getInstance().ifShowing())
                return;
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            if (mapRoomSocketInfo != null) {
                mapRoomSocketInfo.clear();
            }
            if (mActivity != null) {
                mActivity.clear();
                mActivity = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取可用于弹窗的Activity
     */
    private Activity getSafeActivity() {
        // Prefers AppManager's current activity and falls back to the weakly held one. It can
        // return null, so callers check for null and isDestroyed.
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        if (activity == null) {
            activity = mActivity == null ? null : mActivity.get();
        }
        return activity;
    }

    /**
     * Single listener for sample-collection progress; each addVoiceCheckInter call replaces it.
     */
    private VoiceCheckView.VoiceCheckInter voiceCheckInter;

    public void addVoiceCheckInter(VoiceCheckView.VoiceCheckInter voiceCheckInter) {
        this.voiceCheckInter = voiceCheckInter;
    }

    /**
     * 新的音频上报数据
     */
    private void reportVoiceTime(List<AudioVolumeBean> audioVolumeBeanList) {
        //旧链接不需要执行上报
        if (userOldVoiceReport) return;
        // Counts positive local volumes per cid in RoomUtils' map, one per callback. At the 30th
        // the volumes, including this one, are sent with 15 and "4" and the entry is removed.
        // Example: a stored count of 29 with "5,7," becomes 30 and is sent. The first callback
        // stores count 1 and "v,".
        if (audioVolumeBeanList.get(0).volume > 0 && voice_cid > 0) {
            apmTag++;
            if (apmTag >= 4) {
                apmTag = 0;
                ApmDotHelper.dotUserPath("聊天室模块", "队长任务活跃：本地说话2秒（4次音量 > 0的回掉）记录一次，voice_cid = " + voice_cid);
            }
            int timeVoice = 1;
            String value = "";
            if (RoomUtils.getMapReportVoice().containsKey(voice_cid)) {
                timeVoice += RoomUtils.getMapReportVoice().get(voice_cid).getTimeVoice();
            }
            if (RoomUtils.getMapReportVoice().containsKey(voice_cid)) {
                value = RoomUtils.getMapReportVoice().get(voice_cid).getValue();
            }
            if (timeVoice >= 30) {
                value += audioVolumeBeanList.get(0).volume + ",";
                RoomUtils.getMapReportVoice().remove(voice_cid);
                NetUtils.reportVoiceTime(voice_cid, curentUid, 15, System.currentTimeMillis() + "", value, "4");
            } else {
                VoiceMapBean voiceMapBean = new VoiceMapBean(timeVoice, System.currentTimeMillis() + "", value + audioVolumeBeanList.get(0).volume + ",");
                RoomUtils.getMapReportVoice().put(voice_cid, voiceMapBean);
            }
        }
    }


    private void reportTeamLeaderVoiceTime(List<AudioVolumeBean> audioVolumeBeanList) {
        // Only positive volumes with the mic open count. Every second one sends the list for
        // teamFid and clears it; e.g. 12 then 30 sends "12,30,".
        if (voice_cid > 0) {
            int localVolume = audioVolumeBeanList.get(0).volume;
            if (localVolume > 0 && AudioHelper.getInstance().hasOpenMic()) {
                teamLeaderVolumeValues.append(localVolume).append(',');
                teamLeaderVoiceReportCount++;
                if (teamLeaderVoiceReportCount >= TEAM_LEADER_VOICE_REPORT_THRESHOLD) {
                    teamLeaderVoiceReportCount = 0;
                    NetUtils.reportFleetWaitVoice(teamFid, teamLeaderVolumeValues.toString());
                    teamLeaderVolumeValues.setLength(0);
                }
            }
        }
    }
}
