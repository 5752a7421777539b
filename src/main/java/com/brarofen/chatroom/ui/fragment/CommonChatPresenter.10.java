package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.CombineRoomActInfoBean;
import com.brarofen.chatroom.bean.CompTxcBannerListBean;
import com.brarofen.chatroom.bean.CompetitionScheduleBean;
import com.brarofen.chatroom.bean.GiftListBean;
import com.brarofen.chatroom.bean.GoRunFleetBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.JoinTeamBean;
import com.brarofen.chatroom.bean.RoomActPopInfo;
import com.brarofen.chatroom.bean.VideoStreamBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.socket.SocketTextMsgBean;
import com.brarofen.chatroom.bean.socket.UpDownMikeMsgBean;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.pop.BaseSureTextPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.UserInfoUtils;
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.NetApiHelper;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for a chat room screen. mTypeID, mPtype and mLive decide which flow each action takes,
 * and results are passed back through mView.
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {
    private CommonChatContract.View mView;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    private int mCid;//房间id
    private int mTypeID;
    private int mPtype;
    private int mLive;
    private int mCurrentUid;
    private String mCookieStr;
    private VideoStreamBean mVideoStreamBean;
    private GiftListBean mGiftListBean;

    /**
     * Leaves the current fleet. Type 5 rooms, by mTypeID or mPtype, step off the seat and may
     * change room; all other rooms only post a "setfleet" socket message. jiesan only matters in
     * type 5 rooms whose live value is 4 or 5.
     */
    @Override
    public void outTeam(boolean jiesan) {
        if (!(mTypeID == 5 || mPtype == 5)) {
            int[] currFid = mView.getCurrFid(mCurrentUid);
            // currFid[0] is sent as the fleet id. The last argument is 2 when currFid[1] is -1,
            // and 1 otherwise.
            JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, currFid[0], mCurrentUid, -1,currFid[1] == -1 ? 2 : 1);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
        } else {
            // Leaves at once, with no prompt, unless live is 4 or 5 and jiesan is false. For
            // example, live 2, or live 4 with jiesan true, both go straight to outTeamFromType5.
            if(!((mView.getLive() == 4 || mView.getLive() == 5) && !jiesan)){
                outTeamFromType5(true);
                return;
            }
            // A running game with the user on a host or guest seat needs confirmation first.
            // Cancelling keeps the user where they are.
            if (mView.getStartingGame() && mView.ifInHostOrGuests(mCurrentUid)) {//游戏还未结束，在麦上
                //弹窗确认后离开
                BaseSureTextPop popup = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
                    @Override
                    public void clickSure() {
                        outTeamFromType5(true);
                    }

                    @Override
                    public void clickNo() {
                    }
                });
                // The arguments are title, message, the clickNo label and the clickSure label.
                popup.updataUi("温馨提示", "您确定要离开嘛？当前游戏尚未结束", "取消", "确定");
                popup.showPopupWindow();
            } else {
                // A player marked as prepared only gets a toast. No leave step is taken.
                if(mView.isGamePrepare()){
                    BaseToastUtils.getInstance().showToast("请先取消准备！");
                }else{
                    outTeamFromType5(true);
                }
            }
        }
    }

    /**
     * Steps off the seat when isDownWeat is true. After 500 ms it either closes the room or joins
     * the parent room.
     */
    private void outTeamFromType5(boolean isDownWeat) {
        if (isDownWeat) {
            downWeat();
        }
        handlerPresenter.postDelayed(() -> {
            // BOOL_PRESENT_FINISH makes this run at most once. It is checked here and set before
            // any exit or join, so a second call within the delay does nothing, and neither does a
            // call after clickNo in openResetVideoRoomPop has set it. Missing room details also
            // stop it.
            if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null || getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                return;
            }
            putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);
            // A square room with no pchannel, or any room where getIsSupportFleet() is 1, has no
            // room to move to, so the float window session is logged out and the activity is
            // closed.
            if((RoomConditionUtils.isSquareSmoboRoom(mTypeID,mLive) && TextUtils.isEmpty(mWebRoomDetailsBean.getData().getPchannel())) ||
                    getIsSupportFleet() == 1) {
                //不跳转新的房间，直接退出Activity
                FloatWindowUtils.getInstance().loginOutRoom();
                mView.getActivity().finish();
                return;
            }
            // Otherwise this joins the room given by ptype and pchannel from the room details,
            // with entrance type 17. clickNo in openResetVideoRoomPop builds the same request.
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype()
                    , mWebRoomDetailsBean.getData().getPchannel(), 0, true, true);
            joinInRoomBean.setEntrance_type(17);
            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
        }, 500L);
    }

    /**
     * Room state is saved before the activity finishes. The in-app float window is closed before
     * the float window is shown again.
     */
    private void showFloatWindow() {
        saveRoomStatu();
        mView.getActivity().finish();
        FloatWindowUtils.getInstance().closeFloatWindowInApp(true);
        FloatWindowUtils.getInstance().showFloatWindow();
    }

    private void changeVoiceUi(int voice_type, List<AudioVolumeBean> audioVolumeBeanList, int totalVolume, int source) {
        mView.changeVoiceUi(voice_type, audioVolumeBeanList, totalVolume, source);
    }

    /**
     * 发送上下麦消息
     */
    private void sendUpDownMessage(String type, int updown) {
        // The message is posted only from the success callback of the user info fetch. Without
        // user info, nothing is sent.
        RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                UpDownMikeMsgBean upDownMikeMsgBean = new UpDownMikeMsgBean(type, updown,
                        UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true));
                // Unity game rooms address the message to the uids from RoomUtils.getToUids. Other
                // rooms pass an empty "to".
                if (RoomConditionUtils.isUnityGameRoom(mTypeID, mLive)) {
                    upDownMikeMsgBean.setTo(RoomUtils.getToUids(mTypeID, mLive, mCurrentUid, getCocosRoomMute()));
                } else {
                    upDownMikeMsgBean.setTo("");
                }
                // The version is always sent as "1".
                upDownMikeMsgBean.setVersion("1");
                String upDownMikeMsgBeanString = GsonUtil.toJson(upDownMikeMsgBean);
                SocketTextMsgBean socketTextMsgBean = new SocketTextMsgBean(upDownMikeMsgBeanString);
                //发送上下麦消息
                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", socketTextMsgBean));
            }
        });
    }

    @Override
    public boolean isHost() {
        // Returns false while no view is attached, so it never touches a null mView.
        if (mView == null) {
            return false;
        }
        return mView.getHostUid() == mCurrentUid;
    }

    @Override
    public boolean isAuctionGuest() {
        if (mView == null) {
            return false;
        }
        return mView.isAuctionGuest();
    }

    @Override
    public boolean ifAdminUser(int uid) {
        if (getWebRoomDetailsBean() != null && getWebRoomDetailsBean().getData() != null && getWebRoomDetailsBean().getData().getAdmin_user() != null && getWebRoomDetailsBean().getData().getAdmin_user().size() > 0) {
            for (int i = 0; i < getWebRoomDetailsBean().getData().getAdmin_user().size(); i++) {
                if (getWebRoomDetailsBean().getData().getAdmin_user().get(i) == mCurrentUid) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean ifSpeAdminUser(int uid) {
        if (getWebRoomDetailsBean() != null && getWebRoomDetailsBean().getData() != null
                && getWebRoomDetailsBean().getData().getAdmin_spe_user() != null
                && getWebRoomDetailsBean().getData().getAdmin_spe_user().size() > 0) {
            for (int i = 0; i < getWebRoomDetailsBean().getData().getAdmin_spe_user().size(); i++) {
                if (getWebRoomDetailsBean().getData().getAdmin_spe_user().get(i) == mCurrentUid) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean ifOperateUser() {
        return getWebRoomDetailsBean() != null && getWebRoomDetailsBean().getData() != null && getWebRoomDetailsBean().getData().getIs_patrol() == 1;
    }

    /**
     * True when the current user's uid appears in the view's other-host list. False when there is
     * no view or no list.
     */
    public boolean ifInOtherHost() {
        if (mView == null || mView.getOtherHostsUid() == null) {
            return false;
        }
        boolean isInOtherHost = false;
        for (int i = 0; i < mView.getOtherHostsUid().size(); i++) {
            if (mView.getOtherHostsUid().get(i) == mCurrentUid) {
                isInOtherHost = true;
            }
        }
        return isInOtherHost;
    }

    /**
     * Loads room activities together with a second request chosen by game: the match list when
     * getPGameId() is 11 and the Txc UI is in use, otherwise the pop entry info.
     */
    private void getActivitysInfo() {
        boolean isTxc = getPGameId() == 11 && PlatformUtil.isUseTxcUI();
        ChatRoomService service = ChatRoomService.create();
        Observable<? extends BaseResp> observable;
        if (isTxc) {
            observable = service.getRoomActMatchList(mCid);
        } else {
            observable = service.getRoomActPopEntryInfo(mCid);
        }

        NetApiHelper.zip(service.getChatRoomActivities(mCid, 4), observable,
                (resp1, o) -> {

                    // Each part stays null when its response is missing or its code is not 0. The
                    // view still gets a CombineRoomActInfoBean, possibly with null parts.
                    List resp1List = null;
                    RoomActPopInfo roomActPopInfo = null;
                    CompTxcBannerListBean compTxcBannerListBean = null;

                    if (resp1 != null && resp1.getCode() == 0 && resp1.getData() != null) {
                        resp1List = resp1.getData();
                    }

                    if (o != null) {
                        BaseResp resp2 = (BaseResp) o;
                        if (resp2.getCode() == 0) {
                            // This cast must follow the same isTxc test that picked the request,
                            // because the two calls return different data types.
                            if (isTxc) {
                                compTxcBannerListBean = (CompTxcBannerListBean) resp2.getData();
                            } else {
                                roomActPopInfo = (RoomActPopInfo) resp2.getData();
                            }
                        }
                    }

                    CombineRoomActInfoBean resultBean = new CombineRoomActInfoBean(resp1List, roomActPopInfo,
                            compTxcBannerListBean);
                    mView.setActivityInfo(resultBean);
                },
                e -> {
                });
    }


    public GiftListBean getGiftListBean() {
        return mGiftListBean;
    }

    public WebRoomDetailsBean getWebRoomDetailsBean() {
        return mWebRoomDetailsBean;
    }

    @Override
    public String getCookieStr() {
        return mCookieStr;
    }

    /**
     * Starts a fleet run. Live-team seats first need camera and microphone permission; other seats
     * call runFleet directly.
     */
    @Override
    public void goTeam() {
        if (mView.getSeatView().ifIsLiveTeam()) {
            XXPermissions.with((AppCompatActivity) mView.getContext()).
                    permission("android.permission.CAMERA")
                    .permission("android.permission.RECORD_AUDIO")
                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_CAMERA))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // If any permission is missing, the run stops and a toast is shown. A
                            // partial grant counts as refused.
                            if (all) {
                                int[] currFid = mView.getCurrFid(mCurrentUid);
                                CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).
                                        runFleet(mCid, currFid[0], getWebRoomDetailsBean().getData().getSocketPort())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe((new CommonObserver<GoRunFleetBean>() {
                                            @Override
                                            public void onNext(final GoRunFleetBean goRunFleetBean) {
                                                super.onNext(goRunFleetBean);
                                                // On error 0, the user's info is fetched before
                                                // sendAgaroToTeam. Any other result shows the
                                                // server's error_msg, or "发车失败" when that is empty.
                                                if (goRunFleetBean != null && goRunFleetBean.getError() == 0) {
                                                    RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
                                                        @Override
                                                        public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                                                            super.getUserInfoSuccess(chatUserInfo);
                                                            sendAgaroToTeam(chatUserInfo, goRunFleetBean);
                                                        }
                                                    });
                                                } else {
                                                    BaseToastUtils.getInstance().showToast((goRunFleetBean != null && !TextUtils.isEmpty(goRunFleetBean.getError_msg())) ? goRunFleetBean.getError_msg() : "发车失败");
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                            }
                                        }));
                            } else {
                                BaseToastUtils.getInstance().showToast("直播模式必须使用相机权限和麦克风权限");
                            }
                        }
                    });
        } else {
            int[] currFid = mView.getCurrFid(mCurrentUid);
            // In type 5 rooms with fleet type 1, 0 is sent as the fleet id in place of currFid[0].
            if(mTypeID == 5 && getFleetType() == 1){
                //类型5的房间且车队类型为1时，不传车队id
                currFid[0] = 0;
            }
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).
                    runFleet(mCid, currFid[0], getWebRoomDetailsBean().getData().getSocketPort())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((new CommonObserver<GoRunFleetBean>() {
                        @Override
                        public void onNext(final GoRunFleetBean goRunFleetBean) {
                            super.onNext(goRunFleetBean);
                            if (goRunFleetBean != null && goRunFleetBean.getError() == 0) {
                                RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
                                    @Override
                                    public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                                        super.getUserInfoSuccess(chatUserInfo);
                                        sendAgaroToTeam(chatUserInfo, goRunFleetBean);
                                    }
                                });
                            } else {
                                BaseToastUtils.getInstance().showToast((goRunFleetBean != null && !TextUtils.isEmpty(goRunFleetBean.getError_msg())) ? goRunFleetBean.getError_msg() : "发车失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    }));
        }
    }



    /**
     * Only rooms of type 29 or 45 with a positive mCid are handled. Match rooms (is_match 1) read
     * the competition schedule and others read the live state; both feed
     * updateCompetitionSchedule. The stream status is requested in both cases.
     */
    public void getVideoRoomInfo(boolean isFirstRequest) {
        if (mCid > 0 && (mTypeID == 29 || mTypeID == 45) && mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && mWebRoomDetailsBean.getData().getIs_match() == 1) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getCompetitionSchedule(mCid)
                    .compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseBean1<CompetitionScheduleBean>>() {
                @Override
                public void onNext(final BaseBean1<CompetitionScheduleBean> videoRoomStatuBean) {
                    if (videoRoomStatuBean != null && videoRoomStatuBean.isOk() && videoRoomStatuBean.data != null) {
                        updateCompetitionSchedule(videoRoomStatuBean.data);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        } else if (mCid > 0 && (mTypeID == 29 || mTypeID == 45)) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getLiveState(mCid)
                    .compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseBean1<CompetitionScheduleBean>>() {
                                                             @Override
                                                             public void onNext(final BaseBean1<CompetitionScheduleBean> videoRoomStatuBean) {
                                                                 if (videoRoomStatuBean != null && videoRoomStatuBean.isOk() && videoRoomStatuBean.data != null) {
                                                                     updateCompetitionSchedule(videoRoomStatuBean.data);
                                                                 }
                                                             }

                                                             @Override
                                                             public void onError(Throwable e) {
                                                                 super.onError(e);
                                                             }
                                                         }
                    );
        }
        if (mCid > 0 && (mTypeID == 29 || mTypeID == 45)) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getVideoStreamStatus(mCid)
                    .compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseBean1<VideoStreamBean>>() {
                @Override
                public void onNext(final BaseBean1<VideoStreamBean> videoStreamBean) {
                    if (videoStreamBean != null && videoStreamBean.isOk() && videoStreamBean.data != null) {
                        updateVideoStreamStatus(videoStreamBean.data);
                    } else if (isFirstRequest) {
                        openResetVideoRoomPop();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (isFirstRequest) {
                        openResetVideoRoomPop();
                    }
                }
            });
        }
    }

    /**
     * Returns early when there is no context, or when the activity is gone or finishing, so no
     * popup is shown over a closed screen.
     */
    public void openResetVideoRoomPop() {
        if (mView.getContext() == null || mView.getActivity() == null || mView.getActivity().isFinishing()) {
            return;
        }
        BaseSureTextPop popup = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                // Retry repeats the request that failed. Type 5 rooms use getSmallVideoRoomInfo;
                // others use getVideoRoomInfo.
                if (mTypeID == 5) {
                    getSmallVideoRoomInfo(true);
                } else {
                    getVideoRoomInfo(true);
                }
            }

            @Override
            public void clickNo() {
                if (mTypeID == 5) {
                    // Setting BOOL_PRESENT_FINISH first stops a pending outTeamFromType5 from also
                    // switching rooms.
                    putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);
                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype()
                            , mWebRoomDetailsBean.getData().getPchannel(), 0, true, true);
                    joinInRoomBean.setEntrance_type(17);
                    JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                } else {
                    mView.setLoginOutRoom();
                }
            }
        });
        // By the argument order, "退出房间" triggers clickNo and "重新刷新" triggers clickSure.
        popup.updataUi("提示", "视频房间信息获取初始化错误", "退出房间", "重新刷新");
        popup.showPopupWindow();
    }

    /**
     * Only type 5 rooms with a positive mCid and live equal to 2 ask for the stream status.
     */
    private void getSmallVideoRoomInfo(boolean isFirstRequest) {
        if (mTypeID != 5 || mCid <= 0 || mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null || mWebRoomDetailsBean.getData().getLive() != 2) {
            return;
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getVideoStreamStatus(mCid)
                .compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseBean1<VideoStreamBean>>() {
            @Override
            public void onNext(BaseBean1<VideoStreamBean> videoStreamBean) {
                super.onNext(videoStreamBean);
                if (videoStreamBean != null && videoStreamBean.isOk() && videoStreamBean.data != null) {
                    // The bean is kept for getVideoStreamBean before the UI is updated. Voice is
                    // opened only after a good reply.
                    mVideoStreamBean = videoStreamBean.data;
                    updateVideoStreamStatus(videoStreamBean.data);
                    videoRoomDefaultOpenVoice();
                } else {
                    // The server's error_msg is shown on every failed reply, but the popup only on
                    // the first request.
                    if (videoStreamBean != null && !TextUtils.isEmpty(videoStreamBean.error_msg)) {
                        BaseToastUtils.getInstance().showToast(videoStreamBean.error_msg);
                    }
                    if (isFirstRequest) {
                        openResetVideoRoomPop();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isFirstRequest) {
                    openResetVideoRoomPop();
                }
            }
        });
    }

    @Override
    public VideoStreamBean getVideoStreamBean() {
        return mVideoStreamBean;
    }
}
