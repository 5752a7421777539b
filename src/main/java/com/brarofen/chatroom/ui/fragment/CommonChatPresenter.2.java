package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.network.NetResponseInterceptorUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.EvenTagBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.BaseSureTextPop;
import com.brarofen.chatroom.pop.BaseTextSinglePop;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.PublicUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.RoomDetailsCacheUtils;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.game.utils.JoinGameUtils;
import com.brarofen.socket.chatroom.RoomSocketService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description : 属于聊天室的表现层
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {
    private boolean mInitByPageResume = false;//是否由页面恢复时初始化
    private int mPtype;
    private int mLive;
    private int mCid;//房间号数字型
    private int pGameId;
    private WebRoomDetailsBean mWebRoomDetailsBean;//房间详情
    private int mTypeID;
    private String mChannel;//房间号字符型
    private String platForm = "";
    private RoomExtraBean mRoomExtraBean;
    private int mCurrentUid;
    private int mCurrentLevel;//当前用户vip
    private boolean mFloatWindowOpen;//浮窗是否开启
    private boolean mSameRoomChanged;
    private String mCookieStr;
    private int mEnterType;
    private int mEntrancePosition;
    private CommonChatContract.View mView;

    @Override
    public void onCreate(RoomExtraBean roomExtraBean, boolean initByPageResume) {
        mInitByPageResume = initByPageResume;
        mRoomExtraBean = roomExtraBean;
        mWebRoomDetailsBean = roomExtraBean.getRoomDetailsBean();
        mTypeID = roomExtraBean.getTypeId();
        mChannel = roomExtraBean.getChannelName();
        mLive = roomExtraBean.getLive();
        mFloatWindowOpen = roomExtraBean.isFloatWindowOpen();
        mEnterType = roomExtraBean.getEnterType();
        mEntrancePosition = roomExtraBean.getEntrance_position();
        mSameRoomChanged = roomExtraBean.isSameRoomChanged();
        platForm = PlatformUtil.getPlatform();
        if (mWebRoomDetailsBean != null) {
            mPtype = mWebRoomDetailsBean.getData().getPtype();
            mCid = mWebRoomDetailsBean.getData().getCid();
            pGameId = mWebRoomDetailsBean.getData().getPgameid();
        }

        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        mCurrentLevel = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_VIP, 0);
        mCookieStr = PublicUtils.getSocketCookieStr();

        // Only a fresh entry (float window closed, not a page resume) resets voice and team state.
        // Otherwise the previous voice choices are read back from MMKV, so returning to a room
        // keeps them.
        if (!mFloatWindowOpen && !mInitByPageResume) {
            //不开启的时候,进房间强制接听所有人&拒绝本地声音传出
            putBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE, true);
            putBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE, false);
            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, true);
            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_OPEN_VOICE, false);
            MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID, 0);
            //重置组队状态
            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IN_HOSTS_WEAT, false);
            MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_TEAM_FID, -1);
            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IN_TEAM_LEADER, false);
            RoomListEvenBusUtils.getInstanse().updateTeamLeaderState(false, -1, false);
        } else {
            putBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE, MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, true));
            putBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE, MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_OPEN_VOICE));
        }
        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 获取房间信息
     */
    @Override
    public void getWebRoomDetails() {
        //同频道切换且没有房间信息时，先尝试取缓存的房间信息
        if (mSameRoomChanged && mWebRoomDetailsBean == null) {
            WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(MmkvDataUtils.getInstance()
                    .readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS), WebRoomDetailsBean.class);
            if (webRoomDetailsBean != null && webRoomDetailsBean.getData() != null
                    && mChannel.equals(webRoomDetailsBean.getData().getChannel())) {
                mWebRoomDetailsBean = webRoomDetailsBean;//如果有那就给全局赋值
            }
        }
        // When details came with the entry data or from the cache, no network request is made.
        if (mWebRoomDetailsBean != null) {
            initRoom();
            return;
        }

        RoomDetailsCacheUtils.getInstance().getRoomDetails(mChannel, new NetUtils.RoomDetailInter() {
            @Override
            public void success(WebRoomDetailsBean webRoomDetailsBean) {
                // The response can arrive after the page is gone, so the view is checked before
                // anything touches it.
                if (mView == null || mView.getActivity() == null || mView.getActivity().isDestroyed()) {
                    //页面已经没有了，不再处理
                    ApmDotHelper.dotUserPath("聊天室模块", "请求房间WebInfo成功，进厅失败：Activity已经被回收");
                    return;
                }
                if (webRoomDetailsBean != null && webRoomDetailsBean.getData() != null
                        && webRoomDetailsBean.getError() == 0) {

                    // For a patrol entry the current uid is appended to admin_user, creating the
                    // list when it is null. The add does not check for a uid already in the list.
                    if (webRoomDetailsBean.getData().getIs_patrol() == 1) {
                        List<Integer> admin_user = webRoomDetailsBean.getData().getAdmin_user();
                        if (admin_user == null) admin_user = new ArrayList<>();
                        admin_user.add(mCurrentUid);
                        webRoomDetailsBean.getData().setAdmin_user(admin_user);
                    }

                    //赋值mWebRoomDetailsBean
                    mWebRoomDetailsBean = webRoomDetailsBean;
                    if (mWebRoomDetailsBean != null) {
                        int error_no = mWebRoomDetailsBean.getError();
                        if (error_no == -1006) {
                            AppManager.getAppManager().removeActivity(mView.getActivity());
                            NetResponseInterceptorUtil.intercept(mWebRoomDetailsBean);
                        }
                    }

                    WebRoomDetailsBean.DataBean roomDetailsData = mWebRoomDetailsBean.getData();
                    // A uid above 800000000 ends entry with an account-invalid toast and posts
                    // EvenTagBean 5004 before returning.
                    if (roomDetailsData.getUid() > 800000000) {
                        //账号失效，退出房间
                        errorBackRoom(true, "账号失效，请重新登录后再重新进房");
                        EventBus.getDefault().post(new EvenTagBean(5004));
                        ApmDotHelper.dotUserPath("聊天室模块", "请求房间WebInfo成功，进厅失败：uid为游客身份，账号异常");
                        return;

                    }
                    // Any access value other than 1 blocks entry without the network-error toast.
                    if (roomDetailsData.getAccess() != 1) {
                        BaseToastUtils.getInstance().showToast("您暂无权限进去房间");
                        errorBackRoom(false, "");
                        ApmDotHelper.dotUserPath("聊天室模块", "请求房间WebInfo成功，进厅失败：被封禁了，无权限进入房间");
                        return;
                    }

                    // Entry data must agree with the fetched data. Typeid and channel must be
                    // equal, and for typeid 5 live must be equal too. Entry typeid 5 with fetched
                    // live 11 never matches. Example: entry 5/10, fetched 5/10 on the same channel
                    // matches; fetched 5/11 does not and goes to the game route.
                    boolean allIsMatch = mTypeID == roomDetailsData.getTypeid();
                    allIsMatch = !TextUtils.equals(mChannel, roomDetailsData.getChannel()) ? false : allIsMatch;
                    allIsMatch = (roomDetailsData.getTypeid() == 5 && mLive != roomDetailsData.getLive()) ? false : allIsMatch;

                    allIsMatch = (mTypeID == 5 && roomDetailsData.getLive() == 11) ? false : allIsMatch;

                    if (!allIsMatch) {
                        //外部传入的信息和获取到的不一致，重新进房
                        mView.getActivity().finish();
                        if (roomDetailsData.getTypeid() == 5 && roomDetailsData.getLive() == 11) {
                            //走游戏跳转
                            int fleetid = roomDetailsData.getGame_info().getFleetid();
                            int gameid = roomDetailsData.getGame_info().getGameid();
                            int cid = roomDetailsData.getCid();
                            JoinGameBean joinGameBean = JoinGameBean.configGameEntryParams(fleetid, cid, gameid).isCheckRunGame(false).isSkipAuthenticate(true);
                            JoinGameUtils.joinGame(mView.getActivity(), joinGameBean);
                        } else {
                            //重新进新房间
                            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(roomDetailsData.getTypeid()
                                    , roomDetailsData.getChannel(), 0, false);
                            joinInRoomBean.setEntrance_type(mEnterType);
                            joinInRoomBean.setLive(roomDetailsData.getLive());
                            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null
                                    , joinInRoomBean);
                        }

                        ApmDotHelper.dotUserPath("聊天室模块", "请求房间WebInfo成功，进厅失败：外部传的厅信息和获取到的信息不一致，需要重新进行跳转进厅");
                        return;

                    }
                    initRoom();
                } else {
                    //赋值mWebRoomDetailsBean
                    if (webRoomDetailsBean != null) {
                        mWebRoomDetailsBean = webRoomDetailsBean;
                    }
                    errorBackRoom(true, webRoomDetailsBean.getError_msg());
                    ApmDotHelper.dotUserPath("聊天室模块", "请求房间WebInfo成功，进厅失败：" + webRoomDetailsBean.getError_msg());
                }
            }

            @Override
            public void failure() {
                ApmDotHelper.dotUserPath("聊天室模块", "请求房间WebInfo失败，网络异常");
                if (mView == null || mView.getActivity() == null || mView.getActivity().isDestroyed()) {
                    return;
                }
                errorBackRoom(true, "");

            }
        });
    }

    /**
     * With an error of -5 or 3 and a non-empty parent channel, the user is sent to the parent
     * channel with entrance type 17. Every other case just finishes the page.
     */
    private void errorBackRoom(boolean ifToast, String toast) {
        if (mView != null && mView.getActivity() == null || mView.getActivity().isDestroyed()) {
            return;
        }
        if (ifToast) {
            showNetworkError(mView, toast);
        }
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && (mWebRoomDetailsBean.getError() == -5 || mWebRoomDetailsBean.getError() == 3) && !TextUtils.isEmpty(mWebRoomDetailsBean.getData().getPchannel())) {
            //回到上级频道
            putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);//正在请求进房间
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true, true);
            joinInRoomBean.setEntrance_type(17);
            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null
                    , joinInRoomBean);
        } else {
            mView.getActivity().finish();
        }
    }

    private void connectSocket(WebRoomDetailsBean webRoomDetailsBean) {
        if (webRoomDetailsBean == null) return;
        // Rooms with typeid 5 and live 14 never open the socket. A null detail does nothing.
        if (mTypeID == 5 && mLive == 14) {
            return;//该类房间不开启Socket
        }
        RoomSocketService.getInstance().startService(mWebRoomDetailsBean);
    }

    @Override
    public void backClick() {
        ApmDotHelper.dotUserPath("聊天室模块", "点击离开聊天室，channel = " + mChannel);
        // Typeid 5 with live 14 skips all team handling and goes straight to the float window
        // choice.
        if ((mTypeID == 5 && mLive == 14)) {
            chooseFloatWindow();

        } else if ((mTypeID == 5 || mPtype == 5) && mRoomExtraBean != null && mWebRoomDetailsBean != null) {
            // Live 17 and 18 ask for confirmation first, and only the sure button leaves through
            // teamBackClick.
            if (mLive == 17 || mLive == 18) {
                //弹窗提醒
                final BaseSureTextPop baseSureTextPop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
                    @Override
                    public void clickSure() {
                        teamBackClick(false);
                    }

                    @Override
                    public void clickNo() {

                    }
                });
                baseSureTextPop.updataUi("温馨提示", "您正在游戏中，确定离开吗", "取消", "确定");
                baseSureTextPop.showPopupWindow();
            } else if (mLive == 10 && (((!isHost() && mWebRoomDetailsBean.getData() != null && 1 == mWebRoomDetailsBean.getData().getIs_system_fleet())) || (getIsSupportFleet() == 1))) {
                BaseSureTextPop baseSureTextPop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
                    @Override
                    public void clickSure() {
                        outTeamFromType5(true);
                    }

                    @Override
                    public void clickNo() {
                    }
                });
                baseSureTextPop.updataUi("退出提醒", getIsSupportFleet() == 1 ? "退出房间则解散此次匹配，是否退出？" : "离开房间后将无法与房间内小姐姐组队一起玩了，确定要离开吗？", "取消", "确定");
                baseSureTextPop.showPopupWindow();
            } else if (mLive == 27) {
                chooseFloatWindow();
            } else {
                teamBackClick(false);
            }
        } else {
            chooseFloatWindow();
        }

    }

    @Override
    public void teamBackClick(boolean fromsetting) {
        // In new fleet mode with fleet type 1 and the user seated, a non-host leaves the team. The
        // host is stopped by a toast while others remain, and goes back to the parent channel when
        // alone.
        if (mView.getSeatView() != null && mView.getSeatView().isNewFleetMode()
                && getFleetType() == 1 && mView.ifInHostOrGuests(mCurrentUid)) {
            if (mView.getHostUid() != mCurrentUid) {
                outTeamFromType5(true);
            } else if (mView.getAllUid().size() > 1) {
                BaseToastUtils.getInstance().showToast(mView.getContext().getResources().getString(R.string.chatroom_str_leave_after_server));
            } else {
                //只剩自己时回到上级频道
                //防止重复点击
                if (!getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                    putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);//正在请求进房间
                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true, true);
                    joinInRoomBean.setEntrance_type(17);
                    JoinInRoomUtils.clickJoinRoom(mView.getContext(), null
                            , joinInRoomBean);
                }
            }
        } else {
            // In live 6 a singer must leave the singing seat before leaving, so only a notice is
            // shown.
            if (mView.getLive() == 6 && mView.getSeatView() != null && mView.getSeatView().isSinger(mCurrentUid)) {
                showSingerBackConfirmDialog();
            } else if (mView.getLive() == 10 && fromsetting) {
                // From settings in live 10, leaving is skipped while a parent-channel join is
                // pending.
                if (!getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                    outTeamFromType5(true);
                }
            } else if (mView.getLive() == 15 && mWebRoomDetailsBean.getData() != null && (3 == mWebRoomDetailsBean.getData().getEvent_pk_type() || 8 == mWebRoomDetailsBean.getData().getEvent_pk_type())) {
                mView.getSeatView().leaveGame();
            } else if ((mView.getLive() == 22 || mView.getLive() == 23) && mView.getSeatView() != null) {
                mView.getSeatView().leaveGame();
            } else {
                if (!getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                    // A square room with no parent channel exits directly, because there is
                    // nowhere to go back to.
                    if (RoomConditionUtils.isSquareSmoboRoom(mTypeID, mLive) && TextUtils.isEmpty(mWebRoomDetailsBean.getData().getPchannel())) {
                        //没有上级频道，直接退出
                        outTeamFromType5(true);
                    } else {
                        putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);//正在请求进房间
                        JoinInRoomBean joinInRoomBean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true, true);
                        joinInRoomBean.setEntrance_type(17);
                        JoinInRoomUtils.clickJoinRoom(mView.getContext(), null
                                , joinInRoomBean);
                    }
                }
            }
        }
    }

    private void showSingerBackConfirmDialog() {
        BaseTextSinglePop baseTextSinglePop = new BaseTextSinglePop(mView.getContext(), null);
        baseTextSinglePop.updataUi("您正在演唱，请下演唱位后离开", "确定");
        baseTextSinglePop.showPopupWindow();
    }


    @Override
    public void onDestroy() {
        // Pending handler messages are dropped so none run against a destroyed page. Any exception
        // while clearing them is ignored.
        try {
            if (handlerPresenter != null) {
                handlerPresenter.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {

        }
        // This pairs with the register in onCreate. The check avoids unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
