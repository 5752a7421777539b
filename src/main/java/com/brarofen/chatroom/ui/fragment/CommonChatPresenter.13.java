package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.AgoraToOrderRoomBean;
import com.brarofen.chatroom.bean.AssignOrderBean;
import com.brarofen.chatroom.bean.BaoRoomListBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.GameCatBoomCreatBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.MergedWolfCreatePopBean;
import com.brarofen.chatroom.bean.OrderBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.TeacherUpMikeBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.socket.ApplyGuestSeatMsgBean;
import com.brarofen.chatroom.bean.socket.GoOtherChatRoomBean;
import com.brarofen.chatroom.bean.socket.SocketTextMsgBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type66;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.pop.BaseSureTextPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.PublicUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.chatroom.utils.UserInfoUtils;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import com.brarofen.socket.chatroom.RoomSocketUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the common chat room. Seat and queue changes are not sent directly: each one is
 * posted to EventBus as a RoomSocketEvent named "setwheat", "setqueue", "setorder" or "message".
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {
    private CommonChatContract.View mView;
    private int mPtype;
    private WebRoomDetailsBean mWebRoomDetailsBean;//房间详情
    private String mCookieStr;
    private int mCurrentUid;//当前登录用户的uid
    private String mChannel;//房间channel
    private int mCid;//房间cid
    private GameCatBoomCreatBean mGameCatBoomCreatBean;
    private MergedWolfCreatePopBean mGameCreatBean;
    private TypeId33Type66 mTypeId33Type66;
    private int mTypeID;
    /**
     * 展示解散确认提示窗
     */
    private void showDimissWelcomeFleetConfirmPop(String msg, int source, int type, PcTeamTypeid18Bean.DataBean itemDataBean) {
        // Cancel does nothing, and only confirm acts.
        BaseSureTextPop pop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
            @Override
            public void clickNo() {
            }

            @Override
            public void clickSure() {
                // Type 1 leaves through quitAppTemp. Any other type repeats the dismiss with
                // welcomeSure 1, which is how the error-9 reply from dismissFleet gets confirmed.
                if (type == 1) {
                    quitAppTemp(source, 1, itemDataBean);
                } else {
                    //解散已开团的房间
                    jiesanType5Room(1);
                }
            }
        });
        pop.updataUi("温馨提示", msg, "取消", "确定");
        pop.showPopupWindow();
    }

    private void jiesanType5Room(int welcomeSure) {
        // A type 5 room (checked on both the type id and ptype) with fleet type 1 sends no dismiss
        // request. The host is blocked while anyone else is still in the room, and any other user
        // just leaves through outTeamFromType5.
        if ((mTypeID == 5 || mPtype == 5) && getFleetType() == 1) {
            if (mView.getAllUid().size() > 1 && mView.getHostUid() == mCurrentUid){
                BaseToastUtils.getInstance().showToast(mView.getContext().getResources().getString(R.string.chatroom_str_leave_after_server));
                return;
            }
            outTeamFromType5(false);
            return;
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .dismissFleet(mCid, getWebRoomDetailsBean().getData().getSocketPort(), mView.getLive() == 4 ? 1 : 0,
                        welcomeSure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(final ErrorMsgBean errorBean) {
                        super.onNext(errorBean);
                        if (errorBean == null || errorBean.getError() != 0) {
                            // Error 9 with a message asks the user to confirm. Confirming calls
                            // this method again with welcomeSure 1, so the second request carries
                            // the consent.
                            if (errorBean != null && errorBean.getError() == 9 && !TextUtils.isEmpty(errorBean.getError_msg())) {
                                showDimissWelcomeFleetConfirmPop(errorBean.getError_msg(), -1, 0, null);
                            } else {
                                if (!TextUtils.isEmpty(errorBean.getError_msg())) {
                                    BaseToastUtils.getInstance().showToast(errorBean.getError_msg());
                                }
                            }
                            return;
                        }
                        // The notice and the leave step read ptype and pchannel from the room
                        // details. Without them the dismiss still stands, but nobody is notified
                        // and outTeam is not called.
                        if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null) {
                            return;
                        }
                        sendJiesanSocket();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void sendJiesanSocket() {
        RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                List<Integer> hostAndGuests = mView.getHostAndGuests();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < hostAndGuests.size(); i++) {
                    // Empty seats hold 0 and the current user is skipped, so the list names only
                    // other seated people. For example, seats [12, 0, 7, 34] with current uid 7
                    // give "12,34".
                    if (hostAndGuests.get(i) != 0 && hostAndGuests.get(i) != mCurrentUid) {
                        if (builder.length() > 0) {
                            builder.append(",");
                        }
                        builder.append(hostAndGuests.get(i).toString());
                    }
                }
                String temp = builder.toString();
                // With nobody else seated, no dismiss notice is sent but outTeam(true) still runs.
                // Both happen only after the user info has loaded.
                if (!TextUtils.isEmpty(temp)) {
                    //通知房间人，解散通知
                    String jiesanJson = GsonUtil.toJson(new GoOtherChatRoomBean(new GoOtherChatRoomBean.UserinfoBean(chatUserInfo.getNickname(),
                            chatUserInfo.getTeacher() + "", chatUserInfo.getVipicon(),
                            TimeUtil.getNowTime()),
                            "14", mWebRoomDetailsBean.getData().getPtype() + "", temp,
                            mWebRoomDetailsBean.getData().getPchannel(), false,
                            temp));
                    SocketTextMsgBean jiesan = new SocketTextMsgBean(jiesanJson);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", jiesan));
                }
                outTeam(true);
            }
        });
    }

    @Override
    public TypeId33Type66 getTypeId33Type66() {
        return mTypeId33Type66;
    }

    @Override
    public MergedWolfCreatePopBean getGameCreatBean() {
        return mGameCreatBean;
    }

    @Override
    public GameCatBoomCreatBean getGameCatBoomCreatBean() {
        return mGameCatBoomCreatBean;
    }

    /**
     * 点击上麦按钮，按房间类型上麦、排麦或申请麦序
     */
    @Override
    public void clickOrder() {
        // Without a view state nothing is done, not even a toast.
        if (mView.getState() == null) {
            return;
        }
        if (mTypeID == 26) {
            if (mView.ifInBossMarry(mCurrentUid)) {
                BaseToastUtils.getInstance().showToast("您已经在麦位上");
                return;
            }
            List<String> boss_ids = mWebRoomDetailsBean.getData().getBoss_ids();
            // Only users listed in boss_ids may take the seat. Everyone else gets a toast and
            // nothing is sent.
            if (PublicUtils.ifInStrList(mCurrentUid + "", boss_ids)) {
                TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(mCurrentUid, 1, mCid, 0);
                teacherUpMikeBean.setTypeid(mTypeID);
                if (mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5) || mTypeID == 35) {
                    teacherUpMikeBean.setSubType(1);
                }
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
            } else {
                BaseToastUtils.getInstance().showToast("当前是活动位，无法上麦");
            }
            return;
        }

        if (mTypeID == 33 || mTypeID == 37 || mTypeID == 38) {
            if (mView.isWeat(mCurrentUid)) {
                BaseToastUtils.getInstance().showToast("您当前已经在其他嘉宾位");
                return;

            }
            // An OrderBean first argument of 0 joins a list, and -1 (as in leaveQueueList) leaves
            // it.
            OrderBean orderBean = new OrderBean(0, mCid, mCookieStr, mCurrentUid);
            orderBean.setTypeid(mTypeID);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setqueue", orderBean));
            mView.showBlindDatePop(1);
            return;
        }
        // Only tpl_id 48 or 57 takes the boss-seat path here. Other type 54 rooms fall through to
        // the general handling below.
        if (mTypeID == 54) {
            if (mWebRoomDetailsBean.getData() != null &&
                    (mWebRoomDetailsBean.getData().getTpl_id() == 48
                            || mWebRoomDetailsBean.getData().getTpl_id() == 57)) {
                if (mView.ifInHostOrGuests(mCurrentUid)) {
                    BaseToastUtils.getInstance().showToast("您已经在麦位上");
                    return;
                }
                List<String> boss_ids = mWebRoomDetailsBean.getData().getBoss_ids();
                if (PublicUtils.ifInStrList(mCurrentUid + "", boss_ids)) {
                    TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(mCurrentUid, 1, mCid, 0);
                    teacherUpMikeBean.setTypeid(mTypeID);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
                } else {
                    BaseToastUtils.getInstance().showToast("当前是活动位，无法上麦");
                }
                return;
            }
        }

        // When the state does not send bosses straight to a seat, an assignable state opens the
        // order pop and any other state joins the order list with "setorder". A host is required
        // for the pop, and -1 means there is none.
        if (!mView.getState().directToBossWaiter()) {
            if (mView.getState().canAssignOrder()) {
                if (mView.getHostUid() == -1) {
                    BaseToastUtils.getInstance().showToast("暂无主持人");
                    return;
                }
                mView.showCreateOrderPop();

            } else {
                if (mView.getHostUid() == mCurrentUid) {
                    BaseToastUtils.getInstance().showToast("您已经在主持位");
                    return;
                }

                OrderBean orderBean = new OrderBean(0, mCid, mCookieStr, mCurrentUid);
                orderBean.setTypeid(mTypeID);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setorder", orderBean));

                mView.showBossQueuePop();
            }
        } else {
            if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null) {
                return;
            }
            List<String> boss_ids = mWebRoomDetailsBean.getData().getBoss_ids();
            if (PublicUtils.ifInStrList(mCurrentUid + "", boss_ids)) {
                TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(mCurrentUid, 1, mCid, 0);
                teacherUpMikeBean.setTypeid(mTypeID);
                // && binds tighter than ||, so type 35 always gets subType 1, while type 5 gets it
                // only when live is 4 or 5.
                if (mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5) || mTypeID == 35) {
                    teacherUpMikeBean.setSubType(1);
                }
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
            } else {
                BaseToastUtils.getInstance().showToast("当前是活动位，无法上麦");
            }
        }
    }

    /**
     * 离开列表 包含麦序和排麦
     */
    @Override
    public void leaveQueueList(int type) {
        OrderBean order = new OrderBean(-1, mCid, getCookieStr(), mCurrentUid);
        order.setTypeid(mTypeID);
        // Type 1 leaves the queue list ("setqueue"). Any other value leaves the order list
        // ("setorder").
        EventBus.getDefault().post(RoomSocketEvent.createMessage(1 == type ? "setqueue" : "setorder", order));
    }

    /**
     * 指定排麦
     */
    @Override
    public void clickAssignOrder() {
        if (mView.getHostUid() == -1) {
            BaseToastUtils.getInstance().showToast("暂无主持人");
            return;
        }
        //1.排麦
        OrderBean orderBean = new OrderBean(0, mCid, getCookieStr(), mCurrentUid);
        orderBean.setTypeid(mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("setqueue", orderBean));
        //2.发消息
        RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                AssignOrderBean assignOrderBean =
                        new AssignOrderBean(UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true),
                                "9",
                                chatUserInfo.getNickname(),
                                mCurrentUid + "",
                                chatUserInfo.getAvatar(),
                                chatUserInfo.getVipicon());
                assignOrderBean.setTo("");
                assignOrderBean.setVersion("1");
                String assignContext = GsonUtil.toJson(assignOrderBean);
                SocketTextMsgBean assignMsgBean = new SocketTextMsgBean(assignContext);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", assignMsgBean));
            }
        });

    }

    /**
     * 将用户抱到所选房间，自己随后进入该房间
     */
    @Override
    public void selectRoom(int uid, BaoRoomListBean.DataBean dataBean) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getIfCanBao("json", mCid, uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        // When the server allows the move but dataBean is null, nothing happens:
                        // no toast and no move.
                        if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                            if (dataBean != null) {
                                //移出排麦队列
                                OrderBean order = new OrderBean(-1, mCid, getCookieStr(), uid);
                                order.setTypeid(mTypeID);
                                EventBus.getDefault().post(RoomSocketEvent.createMessage("setqueue", order));
                                //房邀泡泡
                                if (!TextUtils.isEmpty(uid + "")) {
                                    ChatUserInfo chatUserInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(mCurrentUid + "");
                                    AgoraToOrderRoomBean agoraToOrderRoomBean = new AgoraToOrderRoomBean();
                                    agoraToOrderRoomBean.setUserinfo(new AgoraToOrderRoomBean.UserinfoBean(chatUserInfo.getNickname(),
                                            chatUserInfo.getTeacher() + "", chatUserInfo.getVipicon(),
                                            TimeUtil.getNowTime()));
                                    agoraToOrderRoomBean.setAccount(uid + "");
                                    agoraToOrderRoomBean.setChannel(dataBean.getChannel());
                                    agoraToOrderRoomBean.setGotypeid("1");
                                    agoraToOrderRoomBean.setType("14");
                                    agoraToOrderRoomBean.setVersion("1");
                                    agoraToOrderRoomBean.setTo(uid + "");
                                    String gotoRoomStr = GsonUtil.toJson(agoraToOrderRoomBean);
                                    SocketTextMsgBean gotoRoom = new SocketTextMsgBean(gotoRoomStr);
                                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", gotoRoom));
                                }
                                //抱麦
                                TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(uid, 1,
                                        dataBean.getId(), 0);
                                teacherUpMikeBean.setTypeid(mTypeID);
                                if ((mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)) || mTypeID == 35) {
                                    teacherUpMikeBean.setSubType(1);
                                }
                                EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
                                //下麦 自己的
                                TeacherUpMikeBean teacherDown =
                                        new TeacherUpMikeBean(mCurrentUid, 2, dataBean.getId(), 0);
                                teacherDown.setTypeid(mTypeID);
                                if ((mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)) || mTypeID == 35) {
                                    teacherDown.setSubType(1);
                                }
                                EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherDown));
                                //退出当前房间
                                FloatWindowUtils.getInstance().loginOutRoom();
                                AudioHelper.getInstance().leaveRoomFromRoom(mChannel);
                                NetUtils.reportAllVoice();
                                RoomSocketUtils.getInstance().removeLastSocketEven();
                                RoomSocketUtils.getInstance().removeLastSocketEvenV2();
                                // roomType 1 gives loading type 2. Any other room, or missing room
                                // details, gives 1.
                                int loadingType =
                                        (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && mWebRoomDetailsBean.getData().getRoomType() == 1) ?
                                                2 : 1;
                                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(1, dataBean.getChannel(), loadingType, true, true);
                                JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                                mView.getActivity().finish();
                            }
                            return;
                        }
                        BaseToastUtils.getInstance().showToast(errorMsgBean == null || TextUtils.isEmpty(errorMsgBean.getError_msg())
                                ? "判断用户是否可抱加载失败" : errorMsgBean.getError_msg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("判断用户是否可抱加载失败");
                    }
                });
    }

    /**
     * 守护展位上麦/点击守护坑位
     */
    @Override
    public void joinHost4Radio() {
        RoomUtils.getUsersInfoV2("" + mCurrentUid, true, false, mCid, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                // Only when getShouHuTypeid returns true does the user join the order list and
                // send the "28" apply notice to the host. Otherwise the guard pop opens with 0.
                boolean trueSHT = getShouHuTypeid(chatUserInfo, mView.getHostUid(), mCid, -2);
                if (trueSHT) {
                    BaseToastUtils.getInstance().showToast("已添加上麦队列");
                    OrderBean orderBean = new OrderBean(0, mCid, getCookieStr(), mCurrentUid);
                    orderBean.setTypeid(mTypeID);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setorder", orderBean));
                    ApplyGuestSeatMsgBean.UserinfoBean userInfoBean =
                            new ApplyGuestSeatMsgBean.UserinfoBean(chatUserInfo.getTeacher() + "",
                                    chatUserInfo.getNickname(),
                                    TimeUtil.getNowTime(), chatUserInfo.getVipicon(),
                                    chatUserInfo.getMedal());
                    String applyMsg = GsonUtil.toJson(new ApplyGuestSeatMsgBean("28", userInfoBean,
                            "" + mView.getHostUid()));
                    SocketTextMsgBean applyMsgBean = new SocketTextMsgBean(applyMsg);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", applyMsgBean));
                } else {
                    mView.openShouHuPop(0);
                }

            }
        });
    }

    //守护点击展位上麦
    @Override
    public void upGuardWeat() {
        // Unlike joinHost4Radio, no check comes before the application. The "setorder" request and
        // the "28" notice to the host are both sent once the user info loads, and neither is sent
        // if it does not.
        RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                //发起上麦申请
                OrderBean orderBean = new OrderBean(0, mCid, getCookieStr(), mCurrentUid);
                orderBean.setTypeid(mTypeID);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setorder", orderBean));
                ApplyGuestSeatMsgBean.UserinfoBean userInfoBean =
                        new ApplyGuestSeatMsgBean.UserinfoBean(chatUserInfo.getTeacher() + "",
                                chatUserInfo.getNickname(),
                                TimeUtil.getNowTime(), chatUserInfo.getVipicon(),
                                chatUserInfo.getMedal());
                String applyMsg = GsonUtil.toJson(new ApplyGuestSeatMsgBean("28", userInfoBean,
                        "" + mView.getHostUid()));
                SocketTextMsgBean applyMsgBean = new SocketTextMsgBean(applyMsg);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", applyMsgBean));
            }
        });


    }
}
