package com.brarofen.chatroom.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.AudioPcmFileManager;
import com.brarofen.chatroom.ui.activity.basechat.BaseActivity;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Presenter for the common chat room. Most room behaviour is selected by the typeID, ptype and
 * live values kept here.
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {

    private CommonChatContract.View mView;
    private WebRoomDetailsBean mWebRoomDetailsBean;

    private String mChannel;
    private int mTypeID;
    private int mPtype;
    private int mCurrentUid; //当前自己usrId
    private int mCid;
    private int mLive;
    private boolean mFloatWindowOpen;
    private boolean mInitByPageResume = false;
    private boolean isFirstToast;

    private String platForm = "";
    private boolean isPlayDivineLordSeat;//当前用户是否是神爵位用户

    /**
     * 处理麦序数据：刷新座位、音频静音状态以及底部和队伍按钮
     */
    private void type1Logic(MikePersonsBean mikePersonsListBean, boolean isFromSocket) {
        if (isFromSocket) {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST, true);
        }
        Map<Integer, MikePersonsBean.DataBean> map = ChatUtil.mikeBean2Map(mikePersonsListBean);
        Map<Integer, Integer> map1 = ChatUtil.mikeBean3Map(mikePersonsListBean);
        // hostAndGuests is read once here, before setSeatData, and is reused for the pendant check
        // at the end of the method.
        List<Integer> hostAndGuests = mView.getHostAndGuests();
        if (hostAndGuests != null && RoomConditionUtils.ifNeedMuteHostsVoice(mTypeID)) {
            for (int i = 0; i < hostAndGuests.size(); i++) {
                // Entries of hostAndGuests that are not keys of map1 are muted unconditionally
                // when the fleet channel is used. Otherwise they are muted only if they are not in
                // the current user's team. Their game extend view is also removed.
                if (!map1.containsKey(hostAndGuests.get(i))) {
                    if (mWebRoomDetailsBean != null
                            && mWebRoomDetailsBean.getData() != null
                            && mWebRoomDetailsBean.getData().isUseFleetChannel()) {
                        AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, hostAndGuests.get(i), true);
                    } else {
                        AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, hostAndGuests.get(i),
                                !mView.ifInSameTeam(hostAndGuests.get(i)));
                    }
                    if (mView.getSeatView() != null) {
                        mView.getSeatView().removeRoomGameExtendView(hostAndGuests.get(i));
                    }
                }
            }
        }
        // Reset before the scan so that a user who has left every seat, or a null mike list, does
        // not keep the level-6 flag from the previous update.
        isPlayDivineLordSeat = false;

        if (mikePersonsListBean != null) {
            boolean isOnWheat = false;
            boolean isCenterTaskSeat = false;
            int currentPosition = -1;
            if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
                // The loop does not break. If the current uid appears on more than one entry, the
                // last entry decides currentPosition and isPlayDivineLordSeat.
                for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                    // Seat position 2 held by the current user counts as the centre task seat.
                    if (mikePersonsListBean.getData().get(i).getPosition() == 2 && mikePersonsListBean.getData().get(i).getUid() == mCurrentUid) {
                        isCenterTaskSeat = true;
                    }
                    if (mikePersonsListBean.getData().get(i).getUid() == mCurrentUid) {
                        currentPosition = mikePersonsListBean.getData().get(i).getPosition();
                        // A seat level of 6 marks the current user as the divine lord seat holder.
                        isPlayDivineLordSeat = mikePersonsListBean.getData().get(i).getLevel() == 6;
                        isOnWheat = true;
                    }
                }
            }
            if (isOnWheat) {
                ChatRoomUtils.saveGuideAnim(4);
                AudioPcmFileManager.getInstance().updateSeatIndex(currentPosition);
            }
            // platForm is the field initialised to "" in this class, while the emoji wall check
            // further down reads PlatformUtil.getPlatform().
            if (isCenterTaskSeat && !platForm.equals("124")) {
                mView.changeTaskState(false);
                if (getWebRoomDetailsBean().getData().getAnchor_task_icon() == 1) {
                    if (getBoolsMapValue(RoomValueKey.B.BOOL_SHOW_TASK)) {
                        mView.getCommonChatTeamStatusView().setRightTask(true);
                    }
                }
            } else {
                mView.getCommonChatTeamStatusView().setRightTask(false);
                // The task button is shown only when BOOL_SHOW_TASK is set, ptype is not 5, and
                // typeID is not 5, 7, 18 or 47.
                if (getBoolsMapValue(RoomValueKey.B.BOOL_SHOW_TASK) && mPtype != 5 && mTypeID != 5 && mTypeID != 7 && mTypeID != 18 && mTypeID != 47) {
                    mView.changeTaskState(true);
                }
            }
            // The song entry is offered only to users who hold no seat.
            mView.changeSongState(!isOnWheat);
            if (mTypeID == 5) {
                if (getFleetType() == 1) {
                    mView.getSeatView().setFleetType(1);
                }
                if (!mFloatWindowOpen && mView.getLive() != 2 && mWebRoomDetailsBean.getData().getpListType() != 2 && mWebRoomDetailsBean.getData().getGame_type() != 1 && !getBoolsMapValue(RoomValueKey.B.BOOL_FIRST_LOAD_T5)
                        && !RoomConditionUtils.isAgoraYsdLittleChorusRoom(mWebRoomDetailsBean.getData().getTypeid(), mWebRoomDetailsBean.getData().getLive())) {
                    mView.getSeatView().setMicOpen(true);
                }
            }

            // setFleetType and setMicOpen have already been applied when the seat data is handed
            // over.
            mView.setSeatData(mikePersonsListBean);

            if (mTypeID == 5) {
                if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
                    if (mView.getLive() == 3 ||
                            (mView.getLive() == 10 && (!(isAdminUserNormalOrSpec() || mWebRoomDetailsBean.getData().getIs_system_fleet() != 0) || getIsSupportFleet() == 1))) {
                        // The team is dissolved when fewer than two seats are filled or the
                        // current user holds no seat. The check is skipped once
                        // BOOL_PRESENT_FINISH is set.
                        if ((map.size() < 2 || !isOnWheat) && !getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                            // isFirstToast is never reset here, so this toast shows at most once
                            // per presenter, even if outTeamFromType5 runs again.
                            if (getIsSupportFleet() == 1 && !isFirstToast) {
                                BaseToastUtils.getInstance().showToast("对方离开，本次匹配解散");
                                isFirstToast = true;
                            }
                            outTeamFromType5(true);
                        }
                    } else {
                        if (mView.getLive() == 2) {
                            if (map.size() == 0 || !map.containsKey(2) || map.get(2) == null) {
                                if (!getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                                    // The flag is set before clickJoinRoom so that later mike
                                    // updates with position 2 still empty do not start a second
                                    // join.
                                    putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);
                                    //中间位没人
                                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true, true);
                                    joinInRoomBean.setEntrance_type(17);
                                    JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                                }
                            } else {
                                if (map.get(2).getUid() == mCurrentUid) {
                                    //进来默认开麦
                                    videoRoomDefaultOpenVoice();
                                }
                            }
                        } else {
                            if (!(mPtype == 5 || mView.getLive() == 5 || mView.getLive() == 6
                                    || mView.getLive() == 8 || mView.getLive() == 10
                                    || mView.getLive() == 13 || mView.getLive() == 14 || mView.getLive() == 18
                                    || mView.getLive() == 23 || mView.getLive() == 24
                                    || mView.getLive() == 25)) {
                                if (map.size() == 0 || !map.containsKey(2) || map.get(2) == null) {
                                    //中间位没人
                                    boolean needLeave = mLive != 22
                                            && (!RoomConditionUtils.isSquareSmallRoom(mLive) || mWebRoomDetailsBean.getData().getTeam_stage() <= 1);
                                    if (!getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH) && needLeave) {
                                        // The toast is latched by BOOL_LEAVE_TOAST and shows once,
                                        // but outTeam is called on every update while
                                        // BOOL_PRESENT_FINISH is false and needLeave holds.
                                        if (!getBoolsMapValue(RoomValueKey.B.BOOL_LEAVE_TOAST)) {
                                            //主持人离开需要提醒
                                            putBoolsMapValue(RoomValueKey.B.BOOL_LEAVE_TOAST, true);
                                            BaseToastUtils.getInstance().showToast("当前房间主持人已离开");
                                        }
                                        outTeam(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (RoomConditionUtils.ifNeedMuteHostsVoice(mTypeID)) {
                Set<Integer> sets = map.keySet();
                for (Integer set : sets) {
                    // map.get(set) is not null-checked. The keys come from the same map, so a
                    // non-null value for every key is assumed.
                    int userId = map.get(set).getUid();
                    // A seated user is muted only when hosts' voice is not being received and that
                    // user is not in the current user's team.
                    boolean muteAudio = !getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE) && !mView.ifInSameTeam(userId);
                    AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, userId, muteAudio);
                    Activity activity = mView.getActivity();
                    if (activity instanceof BaseActivity && !((BaseActivity) activity).checkScreenShareFloatViewGone()) {
                        if (userId != mCurrentUid) {
                            boolean audioVioceMute = ((BaseActivity) mView.getActivity()).getScreenShareAudioVioceMute(ChatUtil.getScreenShareUid(userId));
                            // The screen share audio stays muted only if its own mute flag is set
                            // and hosts' voice is off. Turning BOOL_RECEIVE_HOSTS_VOICE on unmutes
                            // it.
                            AudioHelper.getInstance().muteRemoteScreenShareStream(mChannel, ChatUtil.getScreenShareUid(userId), false
                                    , audioVioceMute && !getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE));
                        }
                    }
                }
            } else if (!((5 == mTypeID && (23 == mLive || 27 == mLive)) || 60 == mTypeID)) {
                Set<Integer> sets = map.keySet();
                for (Integer set : sets) {
                    int userId = map.get(set).getUid();
                    boolean canMute = getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE);
                    boolean muteAudio = !canMute;
                    // Non-chorus rooms and Tencent chorus rooms always apply the mute. Other
                    // chorus rooms, including typeID 5 with live 13 or 24, apply it only while the
                    // current user holds a seat.
                    if (!RoomConditionUtils.isChorusRoom(mTypeID) && !(5 == mTypeID && (13 == mLive || 24 == mLive))) {
                        AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, userId, muteAudio);
                    } else if (RoomConditionUtils.isTencentYsdChorusRoom(mTypeID, mLive)) {
                        AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, userId, muteAudio);
                    } else if (isOnWheat) {
                        AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, userId, muteAudio);
                    }

                    Activity activity = mView.getActivity();
                    if (activity instanceof BaseActivity && !((BaseActivity) activity).checkScreenShareFloatViewGone()) {
                        if (userId != mCurrentUid) {
                            boolean audioVioceMute = ((BaseActivity) mView.getActivity()).getScreenShareAudioVioceMute(ChatUtil.getScreenShareUid(userId));
                            AudioHelper.getInstance().muteRemoteScreenShareStream(mChannel, ChatUtil.getScreenShareUid(userId), false
                                    , audioVioceMute && !canMute);
                        }
                    }
                }
            }

            //在麦上或嘉宾，开麦
            boolean isInHostOrGuests;
            if (mTypeID == 28) {
                isInHostOrGuests = ifAllowAudioInAuctionRoom(mCurrentUid);
            } else {
                isInHostOrGuests = mView.ifInHostOrGuests(mCurrentUid);
            }
            if (isInHostOrGuests && !mFloatWindowOpen && !mInitByPageResume && !getBoolsMapValue(RoomValueKey.B.BOOL_SETROLE_T1)) {

                // BOOL_SETROLE_T1 is set only on the socket path, so a non-socket call still sets
                // the role and can mute self but does not use up the one-time guard. The next
                // socket update can therefore run this block again.
                if (isFromSocket) {
                    putBoolsMapValue(RoomValueKey.B.BOOL_SETROLE_T1, true);
                }

                // Zego chorus rooms keep their current role. Only the self mute below can still
                // apply to them.
                if (!RoomConditionUtils.isZegoChorusRoom(mTypeID)) {
                    AudioHelper.getInstance().setSelfRole(mChannel, true);
                }
                // In a chorus room a user without a seat (currentPosition -1) is not muted here,
                // even when outside the team.
                boolean isCanSpeaker = RoomConditionUtils.isChorusRoom(mTypeID) && (currentPosition == -1);
                // Live 16 also skips the self mute.
                if (!mView.ifInSameTeam(mCurrentUid) && !isCanSpeaker && mLive != 16) {
                    AudioHelper.getInstance().muteSelf(mChannel, true);
                }
            }

            /**
             * 登录是否需要开麦
             */
            int microphoneStatus;
            // BOOL_FLOAT_SET_MIC_T1 works the same way: the restore from the float window or page
            // resume is latched only by a socket call. Outside the restore, microphoneStatus is
            // -2.
            if ((mFloatWindowOpen || mInitByPageResume) && !getBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T1)) {
                if (isFromSocket) {
                    putBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T1, true);
                }
                //从小窗进来 根据上次打开状态恢复
                microphoneStatus = getBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE) ? -1 : 0;
            } else {
                microphoneStatus = -2;
            }

            int songBtnStatus;
            if (mTypeID == 28) {
                mView.changeRoomSlideAuctionButtonState(isHost());
                // In the auction room the song button is enabled for seat positions 0 and 2 and
                // for users without a seat. Every other position gets -1.
                if (currentPosition == 0 || currentPosition == 2 || currentPosition == -1) {
                    songBtnStatus = 0;
                } else {
                    songBtnStatus = -1;
                }
            } else if (mView.getState().showUpMic()) {
                songBtnStatus = mView.getState().isRadio() ? -2 : 0;
            } else {
                switch (mTypeID) {
                    case 33:
                    case 37:
                    case 38:
                        songBtnStatus = isInHostOrGuests ? 0 : -1;
                        break;
                    case 60:
                        songBtnStatus = isHost() ? 0 : -1;
                        break;
                    default:
                        // The teacher flag is read from MMKV with a default of false, so a missing
                        // key counts as not a teacher.
                        if (!MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_IS_TEACHER, false) && !isInHostOrGuests) {
                            songBtnStatus = -2;
                        } else {
                            songBtnStatus = 0;
                        }
                }
            }

            // With typeID 5 here, isInHostOrGuests and mView.ifInHostOrGuests give the same
            // result, since only typeID 28 takes the auction path.
            if (mTypeID == 5 && mLive != 13 && mLive != 24 && mLive != 25) {
                if (mLive != 17 && mLive != 18) {
                    if (mView.ifInHostOrGuests(mCurrentUid)) {
                        mView.changeRoomBottomButtonState(0, microphoneStatus, -1, -2, -1);
                    } else if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null
                            && mWebRoomDetailsBean.getData().isType6OpenMic()) {
                        mView.changeRoomBottomButtonState(-1, microphoneStatus, -1, -1, -1);
                    } else {
                        mView.changeRoomBottomButtonState(-1, -1, -1, -1, -1);
                    }
                } else if (!isInHostOrGuests && !RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid)) {
                    mView.changeRoomBottomButtonState(-1, -1, -1, -1, -1);
                } else {
                    mView.changeRoomBottomButtonState(0, microphoneStatus, -1, -2, -1);
                }
            } else if (mTypeID != 29) {
                int upMicBtnStatus = isInHostOrGuests ? -1 : 0;
                int onMicBtnStatus;
                if (mTypeID == 31) {
                    onMicBtnStatus = isInHostOrGuests ? 0 : -1;
                } else if (RoomConditionUtils.isChorusRoom(mTypeID)) {
                    // In chorus rooms a user without a seat keeps the up-mic button at 0, even if
                    // listed as host or guest.
                    onMicBtnStatus = isInHostOrGuests && currentPosition != -1 ? 0 : -1;
                    if (currentPosition == -1) {
                        upMicBtnStatus = 0;
                    }
                } else if (mTypeID == 51 || mTypeID == 64) {
                    onMicBtnStatus = isInHostOrGuests || RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid) ? 0 : -1;
                } else if (mTypeID == 60) {
                    onMicBtnStatus = isInHostOrGuests && currentPosition != -1 ? 0 : -1;
                } else {
                    onMicBtnStatus = isInHostOrGuests || mView.ifInTeam(mCurrentUid) ? 0 : -1;
                }
                int hostBtnStatus = mView.getHostUid() == mCurrentUid && mLive != 13 && mLive != 24 ? 0 : -1;
                // For live 25 the host button follows team membership when groudType is 0 and is
                // hidden otherwise. This overrides the host-uid check above.
                if (mLive == 25) {
                    if (mWebRoomDetailsBean.getData().getGroudType() == 0) {
                        hostBtnStatus = mWebRoomDetailsBean.getData().isTeamMem() ? 0 : -1;
                    } else {
                        hostBtnStatus = -1;
                    }
                }
                mView.changeRoomBottomButtonState(onMicBtnStatus, microphoneStatus, songBtnStatus, upMicBtnStatus, hostBtnStatus);
            }

            if (mView.getState().showOrder()) {
                if (mView.getState().canAssignOrder()) {
                    if (isInHostOrGuests) {
                        mView.changeOrderState(false);
                        mView.changeOrderApplyListState(false);
                    } else if (mView.showRlNumTeam()) {
                        mView.changeOrderApplyListState(true);
                        mView.changeOrderState(false);
                    } else {
                        mView.changeOrderApplyListState(false);
                        mView.changeOrderState(true);
                    }
                } else {
                    mView.changeOrderState(!isInHostOrGuests);
                }
            }
            if (mTypeID == 5 || mPtype == 5) {
                if (!mFloatWindowOpen && !mInitByPageResume
                        && !getBoolsMapValue(RoomValueKey.B.BOOL_FIRST_LOAD_T5)
                        && mView.getLive() != 2
                        && mView.getLive() != 5
                        && mWebRoomDetailsBean.getData().getpListType() != 2
                        && mWebRoomDetailsBean.getData().getGame_type() != 1
                        && !(mView.getLive() == 10 && isAdminUserNormalOrSpec())
                        && !RoomConditionUtils.isAgoraYsdLittleChorusRoom(mWebRoomDetailsBean.getData().getTypeid(), mWebRoomDetailsBean.getData().getLive())
                        && !((mView.getLive() == 25) && !isInHostOrGuests)) {
                    // Both the BOOL_FIRST_LOAD_T5 latch and the clickOpenOrCloseVoice toggle
                    // happen only on the socket path. Because of this, the toggle fires at most
                    // once per latch and a non-socket call never toggles.
                    if (isFromSocket) {
                        putBoolsMapValue(RoomValueKey.B.BOOL_FIRST_LOAD_T5, true);
                        mView.clickOpenOrCloseVoice();
                    }
                }
                boolean showExitTeam = false;
                if (mView.getLive() == 2
                        || mView.getLive() == 3
                        || mView.getLive() == 4
                        || mView.getLive() == 5
                        || mView.getLive() == 6
                        || mView.getLive() == 8
                        || mView.getLive() == 10
                        || mView.getLive() == 13
                        || mView.getLive() == 24) {
                    mView.getState().getVipBtnView().setVisibility(View.GONE);
                } else {
                    // The VIP button is hidden unless all of these hold: live is 0, 25 or a square
                    // small room; the user is seated as host or guest but is not the host; and the
                    // fleet type is 0.
                    if ((mLive != 0 && mLive != 25 && !RoomConditionUtils.isSquareSmallRoom(mLive)) || !mView.ifInHostOrGuests(mCurrentUid) || mView.getHostUid() == mCurrentUid || getFleetType() != 0) {
                        mView.getState().getVipBtnView().setVisibility(View.GONE);
                    } else {
                        if (RoomConditionUtils.isSquareSmallRoom(mLive) && mWebRoomDetailsBean.getData().getTeam_stage() > 1) {
                            mView.getState().getVipBtnView().setVisibility(View.GONE);
                        } else {
                            mView.getState().getVipBtnView().setVisibility(View.VISIBLE);
                        }
                    }

                    if (RoomConditionUtils.isSquareSmallRoom(mLive) && mView.ifInHostOrGuests(mCurrentUid) && mView.getHostUid() == mCurrentUid) {
                        if (mWebRoomDetailsBean.getData().getTeam_stage() > 1 && mWebRoomDetailsBean.getData().getEvent_pk_type() != 3 && mWebRoomDetailsBean.getData().getEvent_pk_type() != 8) {
                            mView.getState().getFlTeamMatch().setVisibility(View.GONE);
                            mView.updateTeamMatchCutDown(0L);
                        } else if (getFleetType() == 0) {
                            if (27 == mLive && !mWebRoomDetailsBean.getData().isShow_match_button()) {
                                //撮合开关关闭
                                mView.getState().getFlTeamMatch().setVisibility(View.GONE);
                            } else {
                                mView.getState().getFlTeamMatch().setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (mLive == 25 && mWebRoomDetailsBean.getData().getGroudType() == 2) {
                        mView.getState().getFlTeamMatch().setVisibility(View.VISIBLE);
                        mView.updateTeamMatchCutDown(0L);
                    } else {
                        mView.getState().getFlTeamMatch().setVisibility(View.GONE);
                        mView.updateTeamMatchCutDown(0L);
                    }

                    if ((mView.getHostUid() == mCurrentUid)) {
                        if (mLive != 27 && mLive != 25 && mLive != 17 && mLive != 18 && mPtype != 5) {
                            if (getFleetType() == 1) {
                                mView.addFleetFacheStatusView(mWebRoomDetailsBean.getData().getGame_type());
                                showExitTeam = true;
                            } else {
                                mView.addFleetTryAgainView(mWebRoomDetailsBean.getData().getGame_type());
                            }
                        }
                    }
                }
                // The team float is always removed for typeID 5 or ptype 5. The typeID block
                // further down can add it again when ptype is 5 and typeID is in that list.
                removeTeamFloat();
                boolean isDispalyLdVideo;
                if (5 == mPtype) {
                    isDispalyLdVideo = mWebRoomDetailsBean.getData().is_warband_game_fleet() || mWebRoomDetailsBean.getData().is_activity_fleet();
                } else {
                    isDispalyLdVideo = mView.getLive() != 8 && mView.getLive() != 6 && mView.getLive() != 5
                            && mView.getLive() != 10 && mView.getLive() != 13 && mView.getLive() != 18
                            && mView.getLive() != 24 && mView.getLive() != 25;
                    // In live 21 or square small rooms past team stage 1, the LD video is hidden
                    // unless event_pk_type is 3 or 8.
                    if ((21 == mLive || RoomConditionUtils.isSquareSmallRoom(mLive))
                            && mWebRoomDetailsBean.getData().getTeam_stage() > 1
                            && mWebRoomDetailsBean.getData().getEvent_pk_type() != 3
                            && mWebRoomDetailsBean.getData().getEvent_pk_type() != 8) {
                        isDispalyLdVideo = false;
                    }
                }
                // isNormalTeamStage is false for live 22 and 23, and for live 21 once team_stage
                // exceeds 1. A false value forces the fifth updataTeamBack argument to -1.
                boolean isNormalTeamStage = mLive != 23 && mLive != 22
                        && (mLive != 21 || mWebRoomDetailsBean.getData().getTeam_stage() <= 1);
                // The second argument is 0 only for the host of a typeID 5 room with live 10. The
                // fourth is 0 only when the fleet status view was added above.
                mView.getState().updataTeamBack(-1, mTypeID == 5 && mView.getLive() == 10 && mView.getHostUid() == mCurrentUid ? 0 : -1,
                        -1, showExitTeam ? 0 : -1,
                        (mView.getHostUid() == mCurrentUid && mLive != 25 && (isDispalyLdVideo || (mView.getLive() != 8 && mView.getLive() != 6 && mView.getLive() != 5 && mView.getLive() != 10 && mView.getLive() != 13 && mView.getLive() != 24))) || !isNormalTeamStage ? -1 : 0,
                        (mView.getHostUid() == mCurrentUid && isDispalyLdVideo) ? 0 : -1);
                if (mView.getLive() == 1) {
                    sendLive1UserList();
                }
            }
            if ((mTypeID == 7 || mTypeID == 33 || mTypeID == 37 || mTypeID == 38)) {
                mView.upBlindDateBottomBtn();
            }
            // Hosts can invite in typeID 5 rooms outside the listed lives only when game_type is
            // not 0 and the seat view's fleet team invite is 1. In lives 5, 6, 8, 13 and 24 only
            // the hall captain can invite.
            if (mTypeID == 5 && mView.getLive() != 5 && mView.getLive() != 10 && mView.getLive() != 6 && mView.getLive() != 8
                    && mView.getLive() != 13 && mView.getLive() != 24 && mWebRoomDetailsBean.getData().getGame_type() != 0 && mView.getSeatView().getFleetTeamInvite() == 1 && isHost()) {
                mView.setYaoQingBtnVisiable(true);
            } else if (mTypeID == 5 && (mView.getLive() == 5 || mView.getLive() == 6 || mView.getLive() == 8 || mView.getLive() == 13 || mView.getLive() == 24) && isHallCaptain()) {
                mView.setYaoQingBtnVisiable(true);
            } else {
                mView.setYaoQingBtnVisiable(false);
            }
            if (mTypeID == 32
                    || mTypeID == 33
                    || mTypeID == 37
                    || mTypeID == 38
                    || mTypeID == 39
                    || mTypeID == 44 || mTypeID == 46
                    || mTypeID == 48 || mTypeID == 51 || mTypeID == 64
            ) {
                if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) {
                    addTeamFloat();
                } else {
                    removeTeamFloat();
                }
            }

            // The marry state is sent at most once after the wedding stage socket flag arrives.
            // The latch is set only on the socket path, and only the host, bride or groom send it.
            if (mTypeID == 38
                    && !getBoolsMapValue(RoomValueKey.B.BOOL_FIRST_LOAD_T1_MARRY)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_WEDDING_STAGE)) {
                if (isFromSocket) {
                    putBoolsMapValue(RoomValueKey.B.BOOL_FIRST_LOAD_T1_MARRY, true);
                }
                if (isHost() || mView.getSeatView().getBrideUid() == mCurrentUid || mView.getSeatView().getBridegRoomUid() == mCurrentUid) {
                    sendMarryState();
                }
            }
            //主播是否默认开启音量
            mView.activeHostOpenMic();

            /**
             * 表情墙
             */
            if (!TextUtils.isEmpty(getAllWheatIcon()) && !PlatformUtil.getPlatform().equals("124")) {
                mView.allWheatEmojiIcon(isHost(), getAllWheatIcon());
            }

            if (isCenterTaskSeat && mView.getSeatView() != null) {
                mView.getSeatView().getScreenShareListData();
            }

            // Pendants are fetched only when the host and guest list read at the start was null or
            // empty.
            if ((hostAndGuests == null || hostAndGuests.size() == 0) && mView.getSeatView() != null) {
                mView.getSeatView().getOnWheatPendant(mCid);
            }
        }
    }
}
