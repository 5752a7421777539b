package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamType10Bean;
import com.brarofen.chatroom.bean.TeamType12Bean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid19Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid20Bean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.game.bean.FleetWaitAddInfoBean;
import com.brarofen.game.utils.JoinGameUtils;
import com.brarofen.socket.chatroom.message.Type11Message;
import com.brarofen.socket.chatroom.message.Type12Message;
import com.brarofen.socket.chatroom.message.Type17Message;
import com.brarofen.socket.chatroom.message.Type18Message;
import com.brarofen.socket.chatroom.message.Type19Message;
import com.brarofen.socket.chatroom.message.Type20Message;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

    /**
     * Handles team socket messages of types 11, 12, 17, 18, 19 and 20, delivered through EventBus
     * on the main thread. Each is ignored unless its cid matches mCid.
     */
    public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {
    
        private CommonChatContract.View mView;
    
        private int mCurrentUid;
        private int mCid;
        private boolean mFloatWindowOpen;
    
        private boolean mInitByPageResume = false;
    
        private WebRoomDetailsBean mWebRoomDetailsBean;
    
        private String mChannel;
        private int mTypeID;
    
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void type11Message(Type11Message event) {
            // Messages are dropped while there is no payload or the view state is not ready. obj3
            // is expected to hold the JSON string.
            if (event == null || event.obj3 == null || mView.getState() == null)
                return;
            String deVal = (String) (event.obj3);
            // Runs before the cid and error checks, so any type 11 message closes the user's
            // voice.
            mView.closeUserVoiceInHostsOrTeam(mCurrentUid, 1);
            TeamType10Bean teamType10Bean = GsonUtil.fromJson(deVal, TeamType10Bean.class);
            // Only messages for this room with error 0 are acted on. Other errors are ignored
            // without feedback.
            if (teamType10Bean != null && teamType10Bean.getCid() == mCid) {
                switch (teamType10Bean.getError()) {
                    case 0:
                        // Audience role is set only for users who are not hosts or guests, before
                        // leaving the team sub channel.
                        if (!ifInHostOrGuests(mCurrentUid)) {
                            AudioHelper.getInstance().setSelfRole(mChannel, false);
                        }
                        AudioHelper.getInstance().leaveRoomTeamSubChannel(mCurrentUid);
                        if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) {
                            addTeamFloat();
                        } else {
                            removeTeamFloat();
                        }
                        if (mTypeID == 10) {
                            mView.getState().updataTeamBack(-1, -1, -1, -1, -1, -1);
                        } else {
                            // The create button shows only when the user is not in a team,
                            // showCreatBtn() is true and the type is not 47. The join button shows
                            // under the same rule without showCreatBtn().
                            mView.getState().updataTeamBack(getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM) || !mView.getState().showCreatBtn() || (mTypeID == 47) ? -1 : 0,
                                    getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM) || (mTypeID == 47) ? -1 : 0,
                                    -1, -1, -1, -1);

                        }

                        if (mTypeID != 31) {
                            mView.changeRoomBottomButtonState(ifInHostOrGuests(mCurrentUid) ? -2 : -1,
                                    ifInHostOrGuests(mCurrentUid) ? -2 : 0,
                                    -2, -2, -2);
                        }

                        if (mTypeID != 31 && mTypeID != 30) {
                            // Rooms of type 30 and 31 send no up/down message.
                            sendUpDownMessage("31", 1);
                        }

                        // The read defaults to true, so only an explicitly stored false toggles
                        // the voice view, and only in fleet wait rooms.
                        if (!(MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, true)) && isFleetWaitRoom()) {
                            mView.onVoiceViewClick();
                        }
                }
            }
        }
    
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void type12Message(Type12Message event) {
            if (event == null || event.obj3 == null || mView.getState() == null)
                return;
            String deVal = (String) (event.obj3);
            TeamType12Bean teamType12Bean = GsonUtil.fromJson(deVal, TeamType12Bean.class);
            if (teamType12Bean != null && teamType12Bean.getCid() == mCid) {
                // Updates for a fleet outside the current fids are dropped.
                if (!ifInCurrFidsByFid(teamType12Bean.getFid(), mTypeID)) {
                    return;
                }
    
                // Empty team data triggers a full resync: the fleet list for type 10 and the score
                // list otherwise.
                if (teamType12Bean.getData() != null && teamType12Bean.getData().size() > 0) {
    
                    List<Integer> hostsGuestsUid = mView.getAllUidByFid(teamType12Bean.getFid());
    
                    // Used as a set. Key and value are both the uid, so duplicate uids collapse
                    // into one entry.
                    Map<Integer, Integer> selfFleet = new HashMap<>();
    
                    boolean ifSelfFleet = false;
                    if (teamType12Bean.getData() != null) {
                        for (TeamListBean.DataBeanX.DataBean dataBean : teamType12Bean.getData()) {
                            selfFleet.put(dataBean.getUid(), dataBean.getUid());
                            if (dataBean.getUid() == mCurrentUid) {
                                ifSelfFleet = true;
                            }
                        }
                    }
    
                    // Members of this fid who are missing from the new team data are muted, except
                    // hosts or guests while BOOL_RECEIVE_HOSTS_VOICE is on. Their team stream is
                    // muted too.
                    for (Integer hosts_guestsUid : hostsGuestsUid) {
    
                        if (selfFleet.containsKey(hosts_guestsUid)) {
    
                        } else {
    
                            if ((mTypeID != 31)) {
                                AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, hosts_guestsUid, mView.ifInHostOrGuests(hosts_guestsUid) && getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE) ? false : true);
                                AudioHelper.getInstance().muteRoomTeamAudioStream(hosts_guestsUid, true);
                            }
                        }
                    }
                    // Teammates are unmuted only when the current user is in this team. Uids in
                    // selfFleet were skipped by the mute loop above, so no uid is both muted and
                    // unmuted.
                    if (ifSelfFleet) {
                        Collection<Integer> hosts_guestsUidSet = selfFleet.values();
                        for (Integer hosts_guestsUid : hosts_guestsUidSet) {
                            if (mTypeID != 31) {
                                AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, hosts_guestsUid, false);
                                AudioHelper.getInstance().muteRoomTeamAudioStream(hosts_guestsUid, false);
                            }
                        }
                    }
                    mView.changeTeam(teamType12Bean);
                    if (mTypeID != 10) {
                        // Not for type 10. An empty current team after the change requests the
                        // score list again.
                        if (mView.ifEmptyCurrentTeam()) {
                            sendFleetScoreListMessageInit();
                        }
                    }
                } else {
                    if (mTypeID == 10) {
                        sendFleetListMessageInit();
                    } else {
                        sendFleetScoreListMessageInit();
                    }
    
                }
            }
        }
    
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void type17Message(Type17Message event) {
            if (event == null || event.obj3 == null || mView.getState() == null)
                return;
            String deVal = (String) event.obj3;
            TeamListBean teamListBean = GsonUtil.fromJson(deVal, TeamListBean.class);
            if (teamListBean.getCid() == mCid) {
                // Marks that the score list arrived over the socket, before the view is touched.
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST, true);
                if (mView != null) {
                    mView.setTeamData(teamListBean);
    
                    // Types 25, 32 and 36 only refresh the team data, with no audio or button
                    // changes.
                    if (mTypeID == 25 || mTypeID == 32 || mTypeID == 36) {
    
                    } else {
                        processTeam(teamListBean, 17);
                    }
                }
    
            }
        }
    
        /**
         * type is the source message type. 17 drives the in-team and out-of-team button layouts, 9
         * hides create and join, and any other value takes the generic path.
         */
        private void processTeam(TeamListBean teamListBean, int type) {
    
            if (teamListBean == null) {
                return;
            }
    
            // fid[0] is the user's fleet id. fid[1] == 0 is treated as leader, both for
            // captainFlag and for syncTeamLeaderState at the end.
            int[] fid = mView.getCurrFid(mCurrentUid);
            int captainFlag = fid[1] == 0 ? 1 : 0;
            TeamListBean.DataBeanX.DataBean currFleet = null;
            int selfInSocketFlag = 0;
            if (teamListBean != null && teamListBean.getData() != null && teamListBean.getData().size() > 0) {
                for (TeamListBean.DataBeanX dataBeanX : teamListBean.getData()) {
                    boolean ifInCurr = dataBeanX.getFid() == fid[0];
                    if (ifInCurr) selfInSocketFlag = 1;
                    if (mTypeID != 31) {
                        for (TeamListBean.DataBeanX.DataBean dataBean : dataBeanX.getData()) {
                            if (ifInCurr) {
                                // With fleet channels enabled and a channel plus key present, the
                                // user's own entry is kept for a later sub-channel join and
                                // teammates are unmuted on their sub channel. Otherwise teammates
                                // are unmuted in the main room.
                                if ((null != mWebRoomDetailsBean && null != mWebRoomDetailsBean.getData() && mWebRoomDetailsBean.getData().isUseFleetChannel())
                                        && !TextUtils.isEmpty(dataBean.getChannel())
                                        && !TextUtils.isEmpty(dataBean.getChannelKey())) {
                                    if (dataBean.getUid() == mCurrentUid) {
                                        //自身
                                        currFleet = dataBean;
                                    } else {
                                        //队友
                                        AudioHelper.getInstance().muteSubRemoteAudioStream(dataBean.getChannel(), dataBean.getUid(), false);
                                    }
                                } else {
                                    AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, dataBean.getUid(), false);
                                }
                            } else {
                                //订阅主持或艺人
                                if (mView.ifInHostOrGuests(dataBean.getUid()) && getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE)) {
                                    AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, dataBean.getUid(), false);
                                } else {
                                    AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, dataBean.getUid(), true);
                                }
                            }
                        }
                    }
                }
            }
            // This branch runs when the user is in a fleet from this message or is a host or
            // guest. It is skipped only when neither is true.
            if (!(selfInSocketFlag == 0 && !mView.ifInHostOrGuests(mCurrentUid))) {
                //更新本地状态
                boolean selfMikeState;
                // Mic state is restored from the stored BOOL_OPOEN_VOICE flag only for the first
                // team list after a float window or page resume. BOOL_FLOAT_SET_MIC_T17 is set
                // first so later lists read the mic label instead. selfMikeState true means muted.
                if ((mFloatWindowOpen || mInitByPageResume) && !getBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T17)) {
                    putBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T17, true);
                    selfMikeState = !getBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE);
                    if (mTypeID != 31) {
                        mView.changeRoomBottomButtonState(0,
                                getBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE) ? -1 : 0,
                                -2, -2, -2);
                    }
                } else {
                    // When the label reads "开麦", the mic is currently off, so selfMikeState is
                    // true and muteSelf keeps it muted.
                    selfMikeState = mView.getTVMikeStatus().getText().equals("开麦");
                    if (mTypeID != 31) {
                        mView.changeRoomBottomButtonState(0,
                                selfMikeState ? 0 : -1,
                                -2, -2, -2);
    
                    }
                }
                if (mTypeID != 31) {
                    // The sub channel is joined only when the user's own entry was found with
                    // fleet channels enabled. Otherwise the role is set in the main channel and
                    // the mute state is applied there.
                    if (null != currFleet && (null != mWebRoomDetailsBean && null != mWebRoomDetailsBean.getData() && mWebRoomDetailsBean.getData().isUseFleetChannel())) {
    
                        AudioHelper.getInstance().joinSubRoomChannelByRole(currFleet.getChannel(), currFleet.getChannelKey(), mCurrentUid, 1, selfMikeState, 0);
                    } else {
                        AudioHelper.getInstance().setSelfRoleAfterTypeMessage(mChannel);
                        AudioHelper.getInstance().muteSelf(mChannel, selfMikeState);
                    }
                }
                if (type == 17) {
                    if (selfInSocketFlag == 1) {//在组队里
                        removeTeamFloat();
                        // Leaders and members get opposite values in the last three positions.
                        mView.getState().updataTeamBack(-1, (mTypeID == 47) ? -1 : 0,
                                -1, captainFlag != 1 ? -1 : 0, captainFlag != 1 ? 0 : -1, captainFlag != 1 ? -1 : 0);
                        if (isFleetWaitRoom()) {
                            if (mView.isFleetCpMatchViewShowing()) {
                                mView.changeTeamSate(false);
                            }
                            int warResultFid = fid[0];
                            List<Integer> allUidByFid = mView.getAllUidByFid(warResultFid);
                            // The report is requested only for a positive fid whose team has more
                            // than one uid.
                            if (warResultFid > 0 && null != allUidByFid && allUidByFid.size() > 1) {
                                CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                                        .getFleetWaitAddInfo(warResultFid, mCurrentUid)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new CommonObserver<FleetWaitAddInfoBean>() {
                                            @Override
                                            public void onNext(FleetWaitAddInfoBean fleetWaitAddInfoBean) {
                                                super.onNext(fleetWaitAddInfoBean);
                                                // The report and the 2 second host mute run only
                                                // when the server returns code 0 and state 0. The
                                                // open-voice tip shows at most once per install:
                                                // MMKV_ROOM_FINGER_STATE is written before showing,
                                                // and only for a new user with the mic off and a
                                                // non-empty captain name.
                                                if (fleetWaitAddInfoBean.getCode() == 0 && null != fleetWaitAddInfoBean.getData() && fleetWaitAddInfoBean.getData().getState() == 0) {
                                                    NetUtils.reportFleetWaitAdd(warResultFid, mCurrentUid);
                                                    mView.muteHostAndGuestsVoiceIn2s();
                                                    boolean fingerState = MmkvConfigUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_FINGER_STATE, false);
                                                    if (fleetWaitAddInfoBean.getData().getIsNewUser() == 1 && !fingerState) {
                                                        if (mView.getTVMikeStatus().getText().equals("开麦")) {
                                                            String captainUserName = fleetWaitAddInfoBean.getData().getCaptainName();
                                                            if (!TextUtils.isEmpty(captainUserName)) {
                                                                MmkvConfigUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_FINGER_STATE, true);
                                                                mView.showOpenVoiceTip(captainUserName);
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                        });
                            }
                            // Runs in every fleet wait room, whether or not the request was made.
                            mView.prefetchFleetCpMatchCarouselAvatars();
                        }

                    } else {//不在组队里
                        if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) {
                            addTeamFloat();
                        } else {
                            removeTeamFloat();
                        }
                        mView.getState().updataTeamBack(!getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM) && mView.getState().showCreatBtn() && (mTypeID != 47) ? 0 : -1,
                                (!getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM) && (mTypeID != 47)) ? 0 : -1,
                                -1, -1, -1, -1);
                    }

                } else {
                    if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) {
                        addTeamFloat();
                    } else {
                        removeTeamFloat();
                    }
                    mView.getState().updataTeamBack(-1, -1,
                            -1, captainFlag != 1 ? -1 : 0, selfInSocketFlag == 1 ? 0 : -1,
                            -1);
                }
    
            } else {//不在组队里
                if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) {
                    addTeamFloat();
                } else {
                    removeTeamFloat();
                }
                // When type is 9, both create and join stay hidden even if the user is not in a
                // team.
                mView.getState().updataTeamBack(type != 9 && !getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM) && mView.getState().showCreatBtn() && (mTypeID != 47) ? 0 : -1,
                        (type != 9 && (mTypeID != 47)) && !getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM) ? 0 : -1,
                        -1, -1, -1, -1);
                if (mTypeID != 31) {
                    mView.changeRoomBottomButtonState(-1, 0, -2, -2, -2);
                    // The user is demoted to audience and leaves the sub channel only after the
                    // wheat list has arrived over the socket.
                    if (getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST)) {
                        AudioHelper.getInstance().setSelfRole(mChannel, false);
                        if (null != mWebRoomDetailsBean && null != mWebRoomDetailsBean.getData() && mWebRoomDetailsBean.getData().isUseFleetChannel()) {
                            AudioHelper.getInstance().leaveRoomTeamSubChannel(mCurrentUid);
                        }
                    }
                }
            }
    
            // Runs on every path once the team state is applied.
            syncTeamLeaderState(fid[0], fid[1] == 0);
        }
    
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void type18Message(Type18Message event) {
            // Set before the guard, so even a dropped or foreign-room message marks the public
            // list as received.
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
            if (event == null || event.obj3 == null || mView.getState() == null)
                return;
            String deVal = (String) event.obj3;
            PcTeamTypeid18Bean teamType18Bean = GsonUtil.fromJson(deVal, PcTeamTypeid18Bean.class);
            if (teamType18Bean.getCid() == mCid) {
                mView.setTeamListPopData(teamType18Bean);
            }
        }
    
        /**
         * 组队回调
         *
         * @param event
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void type19Message(Type19Message event) {
            if (event == null || event.obj3 == null || mView.getState() == null)
                return;
            String deVal = (String) event.obj3;
            AppTeamTypeid19Bean teamType19Bean = GsonUtil.fromJson(deVal, AppTeamTypeid19Bean.class);
            if (teamType19Bean != null && teamType19Bean.getCid() == mCid) {
                switch (teamType19Bean.getError()) {
                    case -2:
                        // Error -2 leads to jumpToChong with an amount of 0.0.
                        jumpToChong(0.0);
                        break;
                    case 0:
                        // In types 36 and 44, success with a positive fid launches the game, and
                        // type 36 always uses game id 200. Any other success shows the message
                        // text as a toast.
                        if ((mTypeID == 36 || mTypeID == 44) && teamType19Bean.getFid() > 0 && mView != null) {
                            JoinGameUtils.joinGame(mView.getActivity(), JoinGameBean.configGameEntryParams(teamType19Bean.getFid(), teamType19Bean.getCid(), mTypeID == 36 ? 200 : teamType19Bean.getGameid()).isCheckRunGame(false));
                        } else {
                            BaseToastUtils.getInstance().showToast(teamType19Bean.getError_msg());
                        }
                        break;
                    default:
                        BaseToastUtils.getInstance().showToast(teamType19Bean.getError_msg());
                        break;
                }
            }
        }
    
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void type20Message(Type20Message event) {
            if (event == null || event.obj3 == null || mView.getState() == null)
                return;
            String deVal = (String) event.obj3;
            AppTeamTypeid20Bean teamType20Bean = GsonUtil.fromJson(deVal, AppTeamTypeid20Bean.class);
            if (teamType20Bean.getCid() == mCid) {
                mView.updateTeamListPop(teamType20Bean.getData(), teamType20Bean.getFid(), teamType20Bean.gameType);
            }
        }
    }
