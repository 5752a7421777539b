package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;
import android.view.View;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.abs.PopClickInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.HasGoTeamBean;
import com.brarofen.chatroom.bean.JoinTeamBean;
import com.brarofen.chatroom.bean.OrderBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.TeacherUpMikeBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.socket.ApplyGuestSeatMsgBean;
import com.brarofen.chatroom.bean.socket.CreatTeamLolMsgBean;
import com.brarofen.chatroom.bean.socket.SocketTextMsgBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.BaseRoomToastPop;
import com.brarofen.chatroom.pop.RoomBaseSureTextPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.game.utils.WebViewManager;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the common chat room. Seat, queue and team actions are sent as RoomSocketEvent
 * messages on EventBus, and mTypeID selects the per-room-type rules.
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {
    private CommonChatContract.View mView;

    private int mCurrentUid, mCid, mTypeID;
    private String mCookieStr;

    private HasGoTeamBean mHasGoTeamBean;

    private WebRoomDetailsBean mWebRoomDetailsBean;

    void clickTeamMessage(ChatMessageBean messageBean) {
        // The user holding the host seat may not act on team messages; this is checked before any
        // team state is read.
        if (mView.getSeatView().getHostUid() == mCurrentUid) {
            BaseToastUtils.getInstance().showToast("您已经在主持位");
            return;
        } else {
            // All four conditions must hold to count as in a team: a bean exists, fid > 0,
            // fleet_type 0 and a non-empty channel. The result is cached in the bools map and read
            // back just below.
            boolean inTeam = mHasGoTeamBean != null && mHasGoTeamBean.getFid() > 0 && mHasGoTeamBean.getFleet_type() == 0 && !TextUtils.isEmpty(mHasGoTeamBean.getChannel());
            putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, inTeam);

            if (messageBean.getCreatTeamLolMsgBean() != null) {
                CreatTeamLolMsgBean msgCreatTeamBean = messageBean.getCreatTeamLolMsgBean();
                // The fid arrives as a string; parseInt throws NumberFormatException on anything
                // but a plain decimal number.
                int fid = Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid());
                if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) {
                    // Safe to dereference because BOOL_IN_TEAM was set true only when
                    // mHasGoTeamBean is non-null.
                    if (mHasGoTeamBean.getFid() == fid) {
                        clickGoMyTeam();//跳回车队
                        return;
                    }
                    BaseRoomToastPop roomToastPop = new BaseRoomToastPop(mView.getContext(), null, new BaseRoomToastPop.BaseSureBack() {
                        @Override
                        public void clickSure(PcTeamTypeid18Bean.DataBean bean, int clickTypeID) {
                            clickGoMyTeam();//跳回车队
                        }

                        @Override
                        public void clickNo(int clickTypeID) {
                        }
                    }, 1);
                    // Game type 0 uses the team wording, any other value the room wording.
                    roomToastPop.updataUi(mHasGoTeamBean.getGame_type() == 0 ? "返回您所在的车队？" : "返回您所在的房间？", "取消", "确定");
                    roomToastPop.showPopupWindow();
                    return;
                } else {
                    if (getCurrFid() == fid) {
                        BaseToastUtils.getInstance().showToast("您已在该车队中");
                    } else {
                        int clickFid = Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid());
                        // Live 4 teams skip the server check and join directly.
                        if (msgCreatTeamBean.getTeaminfo().getLive() == 4) {
                            //免验
                            joinTeamFleetByFid(clickFid);
                        } else {
                            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getIfCanJoinTeam(Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid().trim()), "json")
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new CommonObserver<ErrorMsgBean>() {
                                        @Override
                                        public void onNext(ErrorMsgBean errorMsgBean) {
                                            super.onNext(errorMsgBean);
                                            PcTeamTypeid18Bean.DataBean itemBean = null;
                                            // Error 0 means the server allows the join. Every
                                            // other reply drops through to the local fallback.
                                            if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                                                if (msgCreatTeamBean.getTeaminfo().getLive() == 2) {//2是麦序车队
                                                    // A current fid of -1 means the user is in no team,
                                                    // so the join request is sent at once. Otherwise the
                                                    // view asks before switching teams.
                                                    if (getCurrFid() == -1) {
                                                        joinTeamFleetByFid(Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid()));
                                                    } else {
                                                        //跳转车队页面
                                                        PcTeamTypeid18Bean.DataBean bean = new PcTeamTypeid18Bean.DataBean();
                                                        bean.setFid(Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid()));
                                                        bean.setLive(2);
                                                        mView.showJoinNewMusicTeam(bean);
                                                    }
                                                } else {
                                                    if (getCurrFid() == -1) {
                                                        JoinTeamBean bean = new JoinTeamBean(mCid, Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid()), mCurrentUid, 0, 2, 1);
                                                        // Entrance type 39 marks a join from a message that
                                                        // showed an ad, 42 any other message join.
                                                        bean.setEntrance_type(msgCreatTeamBean.isShowAd() ? 39 : 42);
                                                        EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", bean));
                                                    } else {
                                                        //跳转车队页面
                                                        PcTeamTypeid18Bean.DataBean bean = new PcTeamTypeid18Bean.DataBean();
                                                        bean.setFid(Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid()));
                                                        mView.showJoinNewTeam(bean);
                                                    }
                                                }
                                                return;
                                            }
                                            // Fallback when the server refuses: only room types
                                            // 22, 24, 27, 30, 31 and 39 with an open team list pop
                                            // look up the clicked team locally. Any other type
                                            // always ends in the toast below.
                                            if (mView.getBaseTeamListPop() != null && (mTypeID == 22 || mTypeID == 24)) {
                                                itemBean = mView.getBaseTeamListPop().getItemTeamByFid(clickFid);
                                            } else if (mView.getBaseTeamListPop() != null && (mTypeID == 27 || mTypeID == 30 || mTypeID == 31 || mTypeID == 39)) {
                                                itemBean = mView.getBaseTeamListPop().getItemTeamByFid(clickFid);
                                            }
                                            // Only a locally known team with mode 0 may be entered
                                            // directly; anything else shows the server message, or
                                            // a default text when it is empty.
                                            if (itemBean == null || itemBean.getMode() != 0) {
                                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(errorMsgBean.getError_msg()) ? "车队已失效" : errorMsgBean.getError_msg());
                                                return;
                                            }
                                            //直接进入房间
                                            if (isHost()) {
                                                //是否是主持人，主持人不能直接进入房间
                                                BaseToastUtils.getInstance().showToast("主持人无法加入房间");
                                                return;
                                            }
                                            // Direct entry from the team list always uses entrance
                                            // type 42.
                                            itemBean.setEntrance_type(42);//直接进入房间
                                            clickItemTeamList(itemBean);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            // Same local fallback as in onNext, but a failed
                                            // request shows a network toast instead of the server
                                            // message.
                                            PcTeamTypeid18Bean.DataBean itemBean = null;
                                            if (mView.getBaseTeamListPop() != null && (mTypeID == 22 || mTypeID == 24)) {
                                                itemBean = mView.getBaseTeamListPop().getItemTeamByFid(clickFid);
                                            } else if (mView.getBaseTeamListPop() != null && (mTypeID == 27 || mTypeID == 30 || mTypeID == 31 || mTypeID == 39)) {
                                                itemBean = mView.getBaseTeamListPop().getItemTeamByFid(clickFid);
                                            }
                                            if (itemBean == null || itemBean.getMode() != 0) {
                                                BaseToastUtils.getInstance().showToast("网络异常");
                                                return;
                                            }
                                            //直接进入房间
                                            if (isHost()) {
                                                //是否是主持人，主持人不能直接进入房间
                                                BaseToastUtils.getInstance().showToast("主持人无法加入房间");
                                                return;
                                            }
                                            itemBean.setEntrance_type(42);//直接进入房间
                                            clickItemTeamList(itemBean);
                                        }
                                    });
                        }
                    }
                }

            } else {
                BaseToastUtils.getInstance().showToast("车队数据异常");
            }
        }
    }

    private void clickShouhu(View v) {//点击守麦
        if (v == null || v.getTag() == null) {
            return;
        }
        // The tag must be an integer string, or valueOf throws. The sign is dropped and 11 is
        // subtracted, e.g. tag "-13" gives 13, then 2.
        int typeid = Math.abs(Integer.valueOf(v.getTag().toString()));

        typeid = typeid - 11;
        int finalTypeid = typeid;
        RoomUtils.getUsersInfoV2("" + mCurrentUid, true, false, mCid, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);

                // Needs the room details to be loaded, since the seat type is mapped through the
                // room's wheat_bgs.
                int clickTypeid = ChatRoomUtils.getClickTypeid(getWebRoomDetailsBean().getData().getWheat_bgs(), finalTypeid);
                // When this returns true, the user is queued with setorder and the host is
                // notified through a chat message. Otherwise the guard pop opens for the mapped
                // seat type.
                if (getShouHuTypeid(chatUserInfo, mView.getHostUid(), mCid, clickTypeid)) {
                    //提示已添加上麦队列
                    BaseToastUtils.getInstance().showToast("已添加上麦队列");
                    OrderBean orderBean = new OrderBean(0, mCid, getCookieStr(), mCurrentUid);
                    orderBean.setTypeid(mTypeID);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setorder", orderBean));

                    //发送申请上麦消息

                    ApplyGuestSeatMsgBean.UserinfoBean msgBean = new ApplyGuestSeatMsgBean.UserinfoBean("" + chatUserInfo.getTeacher(),
                            chatUserInfo.getNickname(), TimeUtil.getNowTime(), chatUserInfo.getVipicon(),
                            chatUserInfo.getMedal());
                    String data = GsonUtil.toJson(new ApplyGuestSeatMsgBean("28", msgBean, "" + mView.getHostUid()));
                    SocketTextMsgBean textMsgBean = new SocketTextMsgBean(data);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", textMsgBean));
                } else {
                    mView.openShouHuPop(clickTypeid);
                }
            }
        });
    }

    @Override
    public void waiterDirectToWheat(int i) {
        RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                // Only teachers, or the listed room types, may go straight to a seat. Anyone else
                // gets no request and no toast.
                if (chatUserInfo.getTeacher() == 1 || mTypeID == 5 || mTypeID == 38 ||
                        mTypeID == 41 || mTypeID == 42 || mTypeID == 57 || mTypeID == 58 || mTypeID == 60) {
                    TeacherUpMikeBean bean = new TeacherUpMikeBean(mCurrentUid, i, mCid, 0);
                    bean.setTypeid(mTypeID);
                    // && binds tighter than ||, so room type 35 always gets subType 1, while type
                    // 5 gets it only when live is 4 or 5. The same grouping is repeated in onHost,
                    // underWeat and downWeat; keep them matching.
                    if (mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)
                            || mTypeID == 35) {
                        bean.setSubType(1);
                    }
                    // Room types 57 and 58 also send the seat index as the position order.
                    if (mTypeID == 57 || mTypeID == 58) {
                        bean.setPosition_order(i);
                    }
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", bean));
                }
            }
        });
    }


    private void onHost(int pos, boolean b) {
        if (mWebRoomDetailsBean != null) {
            // Recomputed on each call from the room's anchor_ids, so a change of anchors takes
            // effect on the next click.
            putBoolsMapValue(RoomValueKey.B.BOOL_IS_ROOM_HOST, ChatRoomToolHelper.isItTheHostOfTheCurrentRoom(mCurrentUid, mWebRoomDetailsBean.getData().getAnchor_ids()));

            if (b) {//空麦位，展示提示框
                if (getBoolsMapValue(RoomValueKey.B.BOOL_IS_ROOM_HOST)) {
                    new RoomBaseSureTextPop(mView.getContext(), "", "暂无主持\n您是否要上主持麦位？", "取消", "确定", false, new PopClickInter() {
                        @Override
                        public void clickSureByNewBaseSureTextPop() {
                            super.clickSureByNewBaseSureTextPop();

                            if (mTypeID == 46) {//游戏房间
                                List<Integer> uids = WebViewManager.getInstance().getAllWebGameUid();

                                // In game rooms (type 46), a user already sitting at a web game
                                // table cannot take the host seat.
                                if (uids != null && uids.size() > 0 && uids.contains(mCurrentUid)) {
                                    BaseToastUtils.getInstance().showToast("您当前已在游戏桌中，不能成为主持");
                                    return;
                                }
                            }

                            // This runs only inside the b branch, so the last argument is always 0
                            // here.
                            TeacherUpMikeBean bean = new TeacherUpMikeBean(mCurrentUid, 2, mCid, b ? 0 : -1);
                            bean.setTypeid(mTypeID);
                            if (mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)
                                    || mTypeID == 35) {
                                bean.setSubType(1);
                            }
                            EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", bean));
                        }
                    }).showPopupWindow();
                } else {
                    BaseToastUtils.getInstance().showToast("暂无主持人");
                }
            }
        }
    }

    @Override
    public void underWeat(int fid, int uid, boolean b, int pos) {//下麦
        int position = b ? 1 : 2;//1是主持人，2是嘉宾
        // A positive fid means the user sits in a team, so leaving goes through setfleet rather
        // than setwheat.
        if (fid > 0) {
            JoinTeamBean bean = new JoinTeamBean(mCid, fid, uid, -1, position);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", bean));
        } else {
            // Only room types 41 and 42 leave the given seat; every other type always sends seat
            // 2.
            TeacherUpMikeBean bean = new TeacherUpMikeBean(mCurrentUid, mTypeID != 41 && mTypeID != 42 ? 2 : pos, mCid, -1);
            bean.setTypeid(mTypeID);
            if (mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)
                    || mTypeID == 35) {//免验
                bean.setSubType(1);
            }
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", bean));
        }
    }

    @Override
    public void joinHostOther() {
        doJoinHostOther();
    }


    private void doJoinHostOther() {
        // 房间类型 7、33、37 只允许老师上嘉宾位
        if (mTypeID != 7 && mTypeID != 33 && mTypeID != 37 ||
                mView == null || MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_IS_TEACHER, false)) {
            OrderBean orderBean = new OrderBean(0, mCid, mCookieStr, mCurrentUid);
            orderBean.setTypeid(mTypeID);
            // Room types 7, 28, 41 and 42 join a queue with setqueue; all others use setorder.
            EventBus.getDefault().post(RoomSocketEvent.createMessage(mTypeID == 7 || mTypeID == 28
                    || mTypeID == 41 || mTypeID == 42 ? "setqueue" : "setorder", orderBean));
            // Room type 7 sends no apply message to the host; it shows the boss queue pop further
            // down instead.
            if (7 != mTypeID) {
                RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
                    @Override
                    public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                        super.getUserInfoSuccess(chatUserInfo);

                        ApplyGuestSeatMsgBean.UserinfoBean msgBean = new ApplyGuestSeatMsgBean.UserinfoBean("" + chatUserInfo.getTeacher(),
                                chatUserInfo.getNickname(), TimeUtil.getNowTime(), chatUserInfo.getVipicon(),
                                chatUserInfo.getMedal());
                        String data = GsonUtil.toJson(new ApplyGuestSeatMsgBean("28", msgBean, "" + mView.getHostUid()));
                        SocketTextMsgBean textMsgBean = new SocketTextMsgBean(data);
                        EventBus.getDefault().post(RoomSocketEvent.createMessage("message", textMsgBean));
                    }
                });
            }
            // Room types 33, 37 and 38 also show the blind-date seat queue pop.
            if (mTypeID == 33 || mTypeID == 37 || mTypeID == 38) {//展示相亲排麦pop
                if (mView != null) {
                    mView.showBlindDatePop(2);
                }
            }
            if (mTypeID == 7) {
                if (mView != null) {
                    mView.showBossQueuePop();
                }
            }
        } else {
            BaseToastUtils.getInstance().showToast("您不可以上嘉宾位噢～");
        }
    }

    @Override
    public void downWeat() {
        TeacherUpMikeBean bean = new TeacherUpMikeBean(mCurrentUid, 0, mCid, -1);
        bean.setTypeid(mTypeID);
        // Unlike the other seat requests, live 4 or 5 sets subType 1 here for every room type, not
        // just type 5.
        if (mView.getLive() == 4 || mView.getLive() == 5 || mTypeID == 35) {//免验
            bean.setSubType(1);
        }

        EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", bean));
    }
}
