package com.brarofen.chatroom.ui.fragment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.chatroom.bean.GameCatBoomCreatBean;
import com.brarofen.chatroom.bean.GiftListBean;
import com.brarofen.chatroom.bean.HasGoTeamBean;
import com.brarofen.chatroom.bean.MergedWolfCreatePopBean;
import com.brarofen.chatroom.bean.VideoStreamBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.message.CreatTeamSocketBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type66;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.pop.BaseInviteBrideAndGroomPop;
import com.brarofen.chatroom.pop.BaseMarryFinishPop;
import com.brarofen.chatroom.pop.BaseSureJoinTeamRoomPop;
import com.brarofen.chatroom.pop.RoomBaseSureTextPop;
import com.brarofen.chatroom.ui.activity.basechat.BaseActivity;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.agora.AudioHandlerAbstract;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean;
import com.brarofen.chatroom.utils.agora.bean.TwAudioFileInfo;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Presenter for the common chat room. It holds room state and relays audio and video SDK callbacks
 * to the view. When the view's activity is finishing, those callbacks are discarded.
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {
    private CommonChatContract.View mView;

    private boolean mSameRoomChanged;
    private int mCid;
    private int mPtype;
    private int mLive;
    private int mTypeID;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    private RoomExtraBean mRoomExtraBean;
    private int videoRoomHostUid;
    /**
     * Flags keyed by RoomValueKey entries, such as the socket-ready flags read by
     * handlerPresenter.
     */
    private Map<String, Boolean> booleanMap = new HashMap<>();
    private Map<String, Integer> intMap = new HashMap<>();
    private int mCurrentUid;
    private int mCurrentLevel;
    private int pGameId;
    private GameCatBoomCreatBean mGameCatBoomCreatBean;
    private String mCookieStr;
    private TypeId33Type66 mTypeId33Type66;
    private VideoStreamBean mVideoStreamBean;
    private RoomBaseSureTextPop roomBaseSureTextPop;
    private boolean mInitByPageResume = false;

    /**
     * The view is kept for the presenter's lifetime. The callbacks guard against it being null
     * before using it.
     */
    public CommonChatPresenter(CommonChatContract.View view) {
        mView = view;
    }


    /**
     * 检查socket各项初始化是否完成，未完成则重新初始化监听
     */
    private Handler handlerPresenter = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The true branch is empty on purpose: once all eight socket flags are set, a message
            // does nothing. If any flag is not set, every socket listener is re-initialised, not
            // just the missing one.
            if (getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_LIST)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_WEDDING_STAGE)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_GAME_TRUTH)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_SONG_LRC)
            ) {

            } else {
                initSocketEven();
            }
        }
    };


    private GiftListBean mGiftListBean;


    private int mEnterType;

    /**
     * Key string for the singer avatar value.
     */
    public static final String SINGER_AVATAR = "SINGER_AVATAR";


    /**
     * 是否支持喊话
     */
    private boolean supportTrumpet;

    private boolean isFirstToast;

    /**
     * 平台
     */
    private String platForm = "";

    /**
     * 语音相关处理
     */
    AudioHandlerAbstract audioHandlerAbstract = new AudioHandlerAbstract() {
        @Override
        public void onJoinSuccess() {
            super.onJoinSuccess();
            // The channel is read when the callback fires, so it reflects the current value of
            // mChannel.
            ApmDotHelper.dotUserPath("聊天室模块", "加入音频SDK成功，channel = " + mChannel);
        }

        @Override
        public void onAudioVolumeIndication(int voice_type, List<AudioVolumeBean> audioVolumeBeanList, int totalVolume) {
            super.onAudioVolumeIndication(voice_type, audioVolumeBeanList, totalVolume);

            // Volume callbacks are moved onto the UI thread and are only forwarded while the
            // activity is alive.
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                // This overload has no source, so 0 is passed.
                mView.getActivity().runOnUiThread(() -> changeVoiceUi(voice_type, audioVolumeBeanList, totalVolume, 0));
            }
        }

        @Override
        public void onAudioVolumeIndication(int voice_type, List<AudioVolumeBean> audioVolumeBeanList, int totalVolume, int source) {
            // Super gets the three-argument form; the source value only reaches changeVoiceUi.
            super.onAudioVolumeIndication(voice_type, audioVolumeBeanList, totalVolume);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                mView.getActivity().runOnUiThread(() -> changeVoiceUi(voice_type, audioVolumeBeanList, totalVolume, source));
            }
        }


        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            super.onUserMuteAudio(uid, muted);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                // The event hops to the UI thread, then waits another 600 ms on handlerPresenter.
                // The delayed runnable does not re-check whether the activity is finishing.
                // Runnables posted this way are dispatched directly and never reach handleMessage,
                // so they do not trigger the socket check.
                mView.getActivity().runOnUiThread(() -> handlerPresenter.postDelayed(() -> {
                    // Only muting closes the voice animation; unmuting changes nothing here.
                    if (muted) {
                        mView.closeUserVoiceAnimation(uid);
                    }
                }, 600));
            }
        }

        @Override
        public void onAudioMixingStateChanged(int voice_type, int id, int state, int ecode) {
            super.onAudioMixingStateChanged(voice_type, id, state, ecode);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                // While the float window is showing, these events are dropped, not queued. The
                // same rule applies to every forwarding callback below that checks ifShowing.
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    mView.onAudioStateChanged(id, state, ecode);
                }
            }
        }

        @Override
        public void onDownloadProgressUpdate(String effectId, float percent) {
            super.onDownloadProgressUpdate(effectId, percent);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    mView.onDownloadProgressUpdate(effectId, percent);
                }
            }
        }

        @Override
        public void onAutoMixerSoundLevelUpdate(int type, HashMap<String, Float> hashMap) {
            super.onAutoMixerSoundLevelUpdate(type, hashMap);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    mView.onAutoMixerSoundLevelUpdate(hashMap);
                }
            }
        }

        @Override
        public void onMediaPlayerPlayingProgress(int type, long millisecond) {
            super.onMediaPlayerPlayingProgress(type, millisecond);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    mView.onMediaPlayerPlayingProgress(type, millisecond);
                }
            }
        }

        @Override
        public void onPlayerSyncRecvSEI(int type, String playerId, byte[] data) {
            super.onPlayerSyncRecvSEI(type, playerId, data);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    mView.onPlayerSyncRecvSEI(playerId, data);
                }
            }
        }

        @Override
        public void onStreamMessage(int uid, int streamId, byte[] data) {
            super.onStreamMessage(uid, streamId, data);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    mView.onStreamMessage(uid, streamId, data);
                }
            }
        }

        @Override
        public void onAudioMetadataReceived(int uid, byte[] data) {
            super.onAudioMetadataReceived(uid, data);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    mView.onAudioMetadataReceived(uid, data);
                }
            }
        }

        @Override
        public void onRequestAudioFileInfo(TwAudioFileInfo info, int error) {
            super.onRequestAudioFileInfo(info, error);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    mView.onRequestAudioFileInfo(info, error);
                }
            }
        }

        @Override
        public void onUserOffline(int uid) {
            super.onUserOffline(uid);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (ChatUtil.checkScreenShareUid(uid)) {
                    if (mView.getActivity() instanceof BaseActivity) {
                        ((BaseActivity) mView.getActivity()).checkRemoveScreenShareFloatView(uid);
                    }
                }

                // The seat icon is cleared for every offline uid, not only for screen-share uids.
                // It uses the mapped real uid from getRealScreenShareUid.
                if(mView.getSeatView() != null){
                    mView.getSeatView().showScreenShareIcon(ChatUtil.getRealScreenShareUid(uid), false);
                }
                // This path event is logged for every offline uid while the activity is alive.
                ApmDotHelper.dotUserPath("聊天室模块", "Event_Close_Screen_Share_FloatPop1:" + uid);
            }
        }

        @Override
        public void onLocalVideoStats(int type, int framerate) {
            super.onLocalVideoStats(type, framerate);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                // 2: 屏幕共享流
                if (2 == type) {
                    //有流了通知View让执行回调
                    if (framerate > 0) {
                        // State 3 is only reported once a screen-share channel token is present
                        // and frames are flowing.
                        if (!TextUtils.isEmpty(AudioHelper.getInstance().getScreenShareChannelToken())) {
                            mView.screenShareState(3);
                        }
                    }
                }
                // Stream state is reported for every stats callback, whatever the type, and even
                // while the float window is showing.
                NetUtils.reportStreamState(mCid);
            }
        }

        @Override
        public void onRemoteVideoStats(int uid, int width, int height) {
            super.onRemoteVideoStats(uid, width, height);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    mView.onRemoteVideoStats(uid, 0, width, height);
                }
            }
        }

        @Override
        public void onRemoteVideoSizeChange(int uid, int width, int height) {
            super.onRemoteVideoSizeChange(uid, width, height);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    mView.onRemoteVideoSizeChange(uid, width, height);
                }
            }
        }

        @Override
        public void onLocalVideoStateChanged(int status) {
            super.onLocalVideoStateChanged(status);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    mView.onLocalVideoStateChanged(status);
                }
            }
        }

        @Override
        public void onScreenCaptureStarted() {
            super.onScreenCaptureStarted();
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    // A started screen capture is reported through the same path as local video
                    // state 1.
                    mView.onLocalVideoStateChanged(1);
                }
            }
        }

        @Override
        public void onUserSubStreamAvailable(int uidInt, boolean available) {
            super.onUserSubStreamAvailable(uidInt, available);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    if (available) { //画中画有流
                        // Picture-in-picture streams pass 1 as the second argument, with zero
                        // width and height. onRemoteVideoStats passes 0 with the real size.
                        mView.onRemoteVideoStats(uidInt, 1, 0, 0);
                    } else {
                        // When the sub stream goes away, it is cleaned up the same way as in
                        // onUserOffline. That cleanup is skipped while the float window shows.
                        if (ChatUtil.checkScreenShareUid(uidInt)) {
                            if (mView.getActivity() instanceof BaseActivity) {
                                ((BaseActivity) mView.getActivity()).checkRemoveScreenShareFloatView(uidInt);
                            }
                        }

                        if(mView.getSeatView() != null){
                            mView.getSeatView().showScreenShareIcon(ChatUtil.getRealScreenShareUid(uidInt), false);
                        }
                        ApmDotHelper.dotUserPath("聊天室模块", "Event_Close_Screen_Share_FloatPop1:" + uidInt);
                    }
                }
            }
        }

        @Override
        public void onError(int type, int error) {
            super.onError(type, error);
            // This callback runs even when the view or activity is gone. Only 1033 triggers the
            // report, but every error is logged.
            if (error == 1033) {
                reportVoiceInError();
            }
            ApmDotHelper.dotUserPath("聊天室模块", (type == 2 ? "腾讯" : "声网") + "音频SDK触发onError，, ErrorCode = " + error);
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            super.onClientRoleChanged(oldRole, newRole);
            // 双房间处理
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                // Media relay is only handled for room type 43, when the room details flag it as a
                // double chatroom and a user id is set.
                if (mTypeID == 43 && getWebRoomDetailsBean() != null && getWebRoomDetailsBean().getData() != null) {
                    WebRoomDetailsBean.DataBean data = getWebRoomDetailsBean().getData();
                    if (data.getIs_double_chatroom() == 1 && mCurrentUid > 0) {
                        // Relay starts only when the host moves from role 2 to role 1. Any other
                        // role change in such a room stops it.
                        if (isHost() && oldRole == 2 && newRole == 1) {
                            AudioHelper.getInstance().startChannelMediaRelay(
                                    mChannel, data.getSource_channel_key(), data.getSource_channel_uid(),
                                    data.getOther_channel(), data.getOther_channel_key(), mCurrentUid
                            );
                        } else {
                            AudioHelper.getInstance().stopChannelMediaRelay(mChannel);
                        }
                    }
                }
            }
        }

        @Override
        public void onEvent(String provider, String extension, String key, String value) {
            super.onEvent(provider, extension, key, value);
            // SDK extension events bypass the float-window check and go straight to the seat view
            // when one exists.
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {

                if (mView.getSeatView() != null) {
                    mView.getSeatView().onAgoraEvent(provider, extension, key, value);
                }

            }
        }
    };

    private String mChannel;
    private MergedWolfCreatePopBean mGameCreatBean;
    private HasGoTeamBean mHasGoTeamBean;
    private CreatTeamSocketBean mCreatTeamSocketBean;
    private BaseSureJoinTeamRoomPop baseSureJoinTeamRoomPop;
    private int mEntrancePosition;
    private boolean isPlayDivineLordSeat;
    BaseMarryFinishPop baseMarryFinishPop;
    BaseInviteBrideAndGroomPop baseInviteBrideAndGroomPop;
    private boolean ifHasInVideoRoomDefaultOpenVoice = false;
    Set<String> canShowUidsSet = new HashSet<>();
    private boolean mFloatWindowOpen;

}
