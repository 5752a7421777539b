package com.brarofen.chatroom.ui.fragment;

import android.text.TextUtils;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamType10Bean;
import com.brarofen.chatroom.bean.UpMikeSuccessBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.message.CreatTeamSocketBean;
import com.brarofen.chatroom.bean.socket.CreatTeamLolMsgBean;
import com.brarofen.chatroom.bean.socket.SocketTextMsgBean;
import com.brarofen.chatroom.bean.socket.UpDownMikeMsgBean;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.AudioPcmFileManager;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SoundMonitorPopManager;
import com.brarofen.chatroom.utils.UserInfoUtils;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.game.utils.WebViewManager;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import com.brarofen.socket.chatroom.message.Type10Message;
import com.brarofen.socket.chatroom.message.Type2Message;
import com.brarofen.socket.chatroom.message.Type3Message;
import com.brarofen.socket.chatroom.message.Type5Message;
import com.brarofen.socket.chatroom.message.Type9Message;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter for room socket results delivered through EventBus on the main thread. Each handler
 * acts only when the view state exists and the message's cid matches mCid, so events for other
 * rooms pass through without effect.
 */
public class CommonChatPresenter extends BasePresenter implements
        CommonChatContract.Presenter {

    private CommonChatContract.View mView;
    private int mCid;
    private int mLive;
    private int mTypeID;
    private int mCurrentUid;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    private int mPtype;
    //创建战队的时候，填写的信息
    private CreatTeamSocketBean mCreatTeamSocketBean;
    private String mChannel;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type2Message(Type2Message event){
        if (event != null && event.obj3 != null && !(mView.getState() == null)) {
            UpMikeSuccessBean bean = GsonUtil.fromJson((String) event.obj3, UpMikeSuccessBean.class);
            // In type 28 rooms, up-mic results for positions above 3 are ignored entirely, with no
            // audio, button or broadcast changes.
            if (mTypeID == 28 && bean.getPosition() > 3) {
                return;
            }
            if (bean != null && bean.getCid() == mCid) {
                if (bean.getError() == 0) {
                    if (mView.getState().upMicCountDown()) {
                        mView.cancelUpMikeTimer();
                    }
                    // The audio role is set first, and the branches below then decide whether the
                    // new seat starts muted.
                    AudioHelper.getInstance().setSelfRoleAfterTypeMessage(mChannel);
                    // In live 13 and 24 only the main singer keeps an open mic; everyone else
                    // joins the seat muted.
                    if (13 == mLive || 24 == mLive) {
                        if (!mView.getSeatView().isMainSinger(mCurrentUid)) {
                            AudioHelper.getInstance().muteSelf(mChannel, true);
                        }
                    } else if (mView.getCurrFid(mCurrentUid)[0] == -1 || mTypeID == 31) {
                        AudioHelper.getInstance().muteSelf(mChannel, true);
                    } else if (mView.getTVMikeStatus().getText().equals("开麦")) {
                        AudioHelper.getInstance().muteSelf(mChannel, true);
                    } else if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null
                            && mWebRoomDetailsBean.getData().isUseFleetChannel()
                            && mView.getTVMikeStatus().getText().equals("闭麦")) {
                        AudioHelper.getInstance().apiMuteLocalAudioStream(false);
                    }
                    boolean inTeam;
                    if (mTypeID == 31) {
                        inTeam = false;
                    } else if (13 == mLive || 24 == mLive) {
                        inTeam = mView.getSeatView().isMainSinger(mCurrentUid);
                    } else {
                        inTeam = mView.getCurrFid(mCurrentUid)[0] != -1;
                    }
                    // Chat status is 0 only for position 2 and -2 otherwise. Live 25 overrides
                    // this: group type 0 gives team members 0 and others -1, and any other group
                    // type gives -1.
                    int chatStatus = bean.getPosition() == 2 ? 0 : -2;
                    if (mLive == 25) {
                        if (mWebRoomDetailsBean.getData().getGroudType() == 0) {
                            chatStatus = mWebRoomDetailsBean.getData().isTeamMem() ? 0 : -1;
                        } else {
                            chatStatus = -1;
                        }
                    }
                    mView.changeRoomBottomButtonState(
                            0,
                            inTeam ? -2 : 0,
                            mTypeID == 28 ? -1 : 0,
                            mTypeID == 28 ? -2 : -1,
                            chatStatus);
                    if (mView.getState().showOrder()) {
                        mView.changeOrderState(false);
                        mView.changeOrderApplyListState(false);
                    }
                    // Type 33 and 37 rooms, and type 28 seats other than 1 and 2, finish here
                    // without broadcasting the up-mic message.
                    if (mTypeID == 33 || mTypeID == 37
                            || (mTypeID == 28 && bean.getPosition() != 1 && bean.getPosition() != 2)) {
                        return;
                    }
                    // The broadcast is sent only after the user info lookup succeeds, so it can
                    // arrive after the UI changes above. If the lookup fails, nothing is sent.
                    RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
                        @Override
                        public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                            super.getUserInfoSuccess(chatUserInfo);
                            //个人上麦
                            UpDownMikeMsgBean entity = new UpDownMikeMsgBean("30", 0,
                                    UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true));
                            // Unity game rooms address the message to specific uids; every other
                            // room sends an empty "to".
                            if (RoomConditionUtils.isUnityGameRoom(mTypeID, mLive)) {
                                entity.setTo(RoomUtils.getToUids(mTypeID, mLive, mCurrentUid, getCocosRoomMute()));
                            } else {
                                entity.setTo("");
                            }
                            entity.setVersion("1");
                            String jsonString = GsonUtil.toJson(entity);
                            SocketTextMsgBean msgBean = new SocketTextMsgBean(jsonString);
                            EventBus.getDefault().post(RoomSocketEvent.createMessage("message", msgBean));
                        }
                    });
                } else {
                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getError_msg()) ? "上麦失败" : bean.getError_msg());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type3Message(Type3Message event){
        // Down-mic result. A non-zero error shows a toast and returns before background music is
        // paused.
        if (event != null && event.obj3 != null && mView.getState() != null) {
            UpMikeSuccessBean bean = GsonUtil.fromJson((String) event.obj3, UpMikeSuccessBean.class);
            if (bean != null && bean.getCid() == mCid) {
                if (mTypeID == 28 && bean.getPosition() > 3) {
                    return;
                }
                if (bean.getError() == 0) {
                    SoundMonitorPopManager.getInstance().dismissPopView(mCurrentUid);
                    // Leaving position 2 also dismisses the sound monitor popups of every host and
                    // guest, not just our own.
                    if (bean.getPosition() == 2) {
                        List<Integer> hostAndGuests = mView.getHostAndGuests();
                        if (hostAndGuests != null && !hostAndGuests.isEmpty()) {
                            for (int i = 0; i < hostAndGuests.size(); i++) {
                                SoundMonitorPopManager.getInstance().dismissPopView(hostAndGuests.get(i));
                            }
                        }
                    }
                    mView.closeUserVoiceAnimation(mCurrentUid);
                    boolean inTeam;
                    // In Unity game rooms the user still counts as in a team when in the type-51
                    // game team, or otherwise when joined to a started game.
                    if (RoomConditionUtils.isUnityGameRoom(mTypeID, mLive)) {
                        inTeam = true;
                        if (!RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid)) {
                            inTeam = WebViewManager.Companion.getInstance().isJoinGameAndStart(mCurrentUid);
                        }
                    } else {
                        if (mTypeID == 5
                                && (13 == mLive || 24 == mLive)) {
                            inTeam = mView.getSeatView().isMainSinger(mCurrentUid);
                        } else {
                            if (mTypeID == 31 || mView.getCurrFid(mCurrentUid)[0] == -1) {
                                inTeam = false;
                            } else {
                                inTeam = true;
                            }
                        }
                    }

                    // The broadcaster role and the PCM mic are dropped only when the user is not
                    // still in a team; team members keep their audio route.
                    if (!inTeam) {
                        AudioHelper.getInstance().setSelfRole(mChannel, false);
                        AudioPcmFileManager.getInstance().openMicOrClose(false);
                    }
                    if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null
                            && mWebRoomDetailsBean.getData().isUseFleetChannel()) {
                        // With the fleet channel in use, the local stream is muted on every
                        // successful down-mic, whether or not the user is in a team.
                        AudioHelper.getInstance().apiMuteLocalAudioStream(true);
                    }
                    AudioHelper.getInstance().stopScreenCapture(mChannel, ChatUtil.getScreenShareUid(mCurrentUid),true);

                    int chatStatus = -1;
                    if (mLive == 25 && mWebRoomDetailsBean.getData().getGroudType() == 0) {
                                    chatStatus = mWebRoomDetailsBean.getData().isTeamMem() ? 0 : -1;
                    }
                    // The up-mic button is enabled (0) only outside types 28, 33, 37 and 38, and
                    // only when the state allows it or the stored teacher flag is true.
                    mView.changeRoomBottomButtonState(
                            inTeam ? 0 : -1,
                            inTeam ? -2 : 0,
                            mTypeID != 28 && mTypeID != 33 &&
                                    mTypeID != 37 && mTypeID != 38 && (mView.getState().showUpMic() ||
                                    MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_IS_TEACHER, false)) ? 0 : -1,
                            0,
                            chatStatus);
                    if (mView.getState().showOrder()) {
                        if (mView.getState().canAssignOrder()) {
                            // Users who can assign orders see either the apply list or the order
                            // button, never both.
                            if (mView.showRlNumTeam()) {
                                mView.changeOrderApplyListState(true);
                                mView.changeOrderState(false);
                            } else {
                                mView.changeOrderApplyListState(false);
                                mView.changeOrderState(true);
                            }

                        } else {
                            mView.changeOrderState(true);
                        }
                    }
                    // In KTV types 41 and 42, leaving seat 3 or 4 stops the song.
                    if (((mTypeID == 41)
                            || (mTypeID == 42)) && (bean.getPosition() == 3 || bean.getPosition() == 4)) {
                        KtvMusicPlayer.getInstance().stop();
                    }
                    // Uses the same room and seat filter as the up-mic broadcast, but sends
                    // message "31" with 1.
                    if (mTypeID != 33 && mTypeID != 37 &&
                            (mTypeID != 28 || bean.getPosition() == 1 || bean.getPosition() == 2)) {
                        RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
                            @Override
                            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                                super.getUserInfoSuccess(chatUserInfo);
                                UpDownMikeMsgBean entity = new UpDownMikeMsgBean("31", 1,
                                        UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true));
                                if (RoomConditionUtils.isUnityGameRoom(mTypeID, mLive)) {
                                    entity.setTo(RoomUtils.getToUids(mTypeID, mLive, mCurrentUid, getCocosRoomMute()));
                                } else {
                                    entity.setTo("");
                                }
                                entity.setVersion("1");
                                String jsonString = GsonUtil.toJson(entity);
                                SocketTextMsgBean msgBean = new SocketTextMsgBean(jsonString);
                                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", msgBean));
                            }
                        });
                    }
                    // 下麦后按条件进入关联房间
                    if (mTypeID == 5 && mPtype != 5) {
                        boolean presentPop = mView.getLive() != 8 &&
                                mView.getLive() != 6 &&
                                mView.getLive() != 13 &&
                                mView.getLive() != 18 &&
                                mView.getLive() != 24 &&
                                mView.getLive() != 25 &&
                                (!((mView.getLive() == 4 || mView.getLive() == 5)) || mView.getStartingGame());
                        // There is nothing to join without a pchannel, and nothing to do once
                        // BOOL_PRESENT_FINISH is already set.
                        boolean inGameRoom = mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null
                                || TextUtils.isEmpty(mWebRoomDetailsBean.getData().getPchannel())
                                || getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH);
                        // This return also skips the background music pause at the end of the
                        // handler.
                        if (!presentPop || inGameRoom) {
                            return;
                        }
                        // The flag is set before joining, so later down-mic events in this room do
                        // not trigger another join.
                        putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);
                        JoinInRoomBean joinInRoomBean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true, true);
                        joinInRoomBean.setEntrance_type(17);
                        JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                    }
                } else {
                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getError_msg()) ? "下麦失败" : bean.getError_msg());
                    return;
                }
                BGMNetPlayManager.getInstance().pausePlayingMusic();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type5Message(Type5Message event){
        if (event != null && event.obj3 != null && !(mView.getState() == null)) {
            MikePersonsListBean bean = GsonUtil.fromJson((String) event.obj3, MikePersonsListBean.class);
            // Mic order list update.
            if (bean.getCid() == mCid && bean != null && bean.getData() != null) {
                // Types 7, 33, 37 and 38 only refresh the blind-date popup, and the mic order is
                // left untouched.
                if (mTypeID == 7 || mTypeID == 33 ||
                        mTypeID == 37 || mTypeID == 38) {
                    mView.upBlindDatePop(2, bean);
                    return;
                }
                //更新麦序
                mView.updateMicOrder(bean, 1);
                //判断房间 === 点唱，仅仅更新点唱厅状态
                if (mView.getState().isRadio()) {
                    mView.updateRadioBossQueue(bean);
                    mView.updateRadioQueue(bean);
                    return;
                }
                // Users who can assign orders do not get the boss queue refreshed from this
                // message.
                if (!mView.getState().canAssignOrder()) {
                    mView.updateBossQueue(bean.getData());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type9Message(Type9Message event){
        if (event != null && event.obj3 != null && !(mView.getState() == null)) {
            // The fleet-list flag is set for any type 9 message, before the cid check, so a
            // message for another room also sets it.
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_LIST, true);
            TeamListBean bean = GsonUtil.fromJson((String) event.obj3, TeamListBean.class);
            //战队信息
            if (bean.getCid() == mCid && mView != null) {
                mView.setTeamData(bean);
                processTeam(bean, 9);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type10Message(Type10Message event){
        if (event != null && event.obj3 != null && !(mView.getState() == null)) {
            // Team create or join result.
            TeamType10Bean bean = GsonUtil.fromJson(((String) event.obj3), TeamType10Bean.class);
            if (bean.getCid() == mCid) {
                if (bean != null && bean.getError() == 0) {
                    // The stored fid is overwritten on every successful result, including results
                    // for positions other than 1.
                    MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_TEAM_FID, bean.getFid());
                    // Role and mute changes apply only to rooms that do not use the fleet channel
                    // and are not type 31. Hosts and guests are the only ones left unmuted.
                    if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null
                            && !mWebRoomDetailsBean.getData().isUseFleetChannel() && mTypeID != 31) {
                        AudioHelper.getInstance().setSelfRoleAfterTypeMessage(mChannel);
                        if (!(ifInHostOrGuests(mCurrentUid))) {
                            AudioHelper.getInstance().muteSelf(mChannel, true);
                        }
                    }
                    // Types 30 and 31 do not announce the seat with message "30".
                    if (mTypeID != 31 && mTypeID != 30) {
                        sendUpDownMessage("30", 0);
                    }

                    // Only creates a team broadcast for position 1, and only when the form data in
                    // mCreatTeamSocketBean is present.
                    sendCreateTeamMessage(bean);
                    if (mTypeID == 10) {
                        removeTeamFloat();
                        mView.getState().updataTeamBack(-1, -1, -1, bean.getPosition() == 1 ? 0 : -1,
                                0, -1);
                        if (mTypeID != 31) {
                            mView.changeRoomBottomButtonState(
                                    0,
                                    !(ifInHostOrGuests(mCurrentUid)) ? 0 : -2,
                                    -2,
                                    -2,
                                    -2
                            );
                        }
                    } else {
                        removeTeamFloat();
                        // Outside type 10, position 1 and the other positions get opposite values
                        // in the last three slots. Type 47 also gets -1 in the second slot instead
                        // of 0.
                        mView.getState().updataTeamBack(-1,
                                mTypeID == 47 ? -1 : 0, -1,
                                bean.getPosition() == 1 ? 0 : -1, bean.getPosition() == 1
                                        ? -1 : 0, bean.getPosition() == 1
                                        ? 0 : -1);
                        if (mTypeID != 31) {
                            mView.changeRoomBottomButtonState(
                                    0,
                                    !(ifInHostOrGuests(mCurrentUid)) ? 0 : -2,
                                    -2,
                                    -2,
                                    -2
                            );
                        }
                    }
                } else if (bean != null && (bean.getError() == 1 || bean.getError() == 2)
                        && !TextUtils.isEmpty(bean.getError_msg())) {
                    BaseToastUtils.getInstance().showToast(bean.getError_msg());
                }
            }
        }
    }

    /**
     * Broadcasts the new team as message "38", merging the stored form fields with the fetched
     * avatar and age.
     */
    private void sendCreateTeamMessage(TeamType10Bean teamType10Bean) {
        if (mView.getState() == null || mCreatTeamSocketBean == null || teamType10Bean == null) {
            return;
        }
        if (teamType10Bean.getPosition() != 1) {
            return;
        }
        // mCreatTeamSocketBean is read inside the callback, so it uses whatever value the field
        // holds when the lookup returns, not when this method was called.
        RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                CreatTeamLolMsgBean.TeaminfoBean bean = new CreatTeamLolMsgBean.TeaminfoBean(mCid + "",
                        mCreatTeamSocketBean.getDesc(), mCreatTeamSocketBean.getAreaidStr(),
                        mCreatTeamSocketBean.getLevelidStr(), chatUserInfo.getAvatar(),
                        teamType10Bean.getFid() + "");
                bean.setFleetnum(mCreatTeamSocketBean.getFleetnum());
                bean.setAge(chatUserInfo.getAge());
                bean.setLive(mCreatTeamSocketBean.getLive());
                bean.setMode(mCreatTeamSocketBean.getMode());
                CreatTeamLolMsgBean myBean = new CreatTeamLolMsgBean(UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true),
                        "38", bean);
                myBean.setVersion("1");
                myBean.setTo("");
                String jsonString = GsonUtil.toJson(myBean);
                SocketTextMsgBean myMsgBean = new SocketTextMsgBean(jsonString);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", myMsgBean));
            }
        });
    }

}
