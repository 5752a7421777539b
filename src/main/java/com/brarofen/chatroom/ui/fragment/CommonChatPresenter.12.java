package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.bean.ChannelFidBean;
import com.brarofen.chatroom.bean.CreatTeam25Bean;
import com.brarofen.chatroom.bean.CreatTeam36Bean;
import com.brarofen.chatroom.bean.GameCatBoomCreatBean;
import com.brarofen.chatroom.bean.GameRoomBean;
import com.brarofen.chatroom.bean.HasGoTeamBean;
import com.brarofen.chatroom.bean.JieSanOrZhiDingTeanBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.JoinRandomTableBean;
import com.brarofen.chatroom.bean.JoinTeamBean;
import com.brarofen.chatroom.bean.MergedWolfCreatePopBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.message.CreatTeamSocketBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.chatroom.pop.BaseGameSureTextPop;
import com.brarofen.chatroom.pop.BaseRoomToastPop;
import com.brarofen.chatroom.pop.BaseSureTextPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.PublicUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the chat room's team/fleet actions: joining, switching, creating and dissolving
 * fleets. Most actions are socket messages posted on the EventBus rather than direct calls.
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {
    private CommonChatContract.View mView;

    private int mCurrentUid;

    private int mCid;

    private int mTypeID;

    private RoomExtraBean mRoomExtraBean;

    private int mPtype;

    private int mLive;

    private WebRoomDetailsBean mWebRoomDetailsBean;
    /**
     * 游戏房，用来记录自己已来的队伍
     */
    private HasGoTeamBean mHasGoTeamBean;

    private int pGameId;

    private GameCatBoomCreatBean mGameCatBoomCreatBean;

    private MergedWolfCreatePopBean mGameCreatBean;

    private CreatTeamSocketBean mCreatTeamSocketBean;

    private void clickKtvTeam(PcTeamTypeid18Bean.DataBean itemDataBean) {
        if (!isHost()) {//主持位上没有组队按钮
            boolean ifHasGoKtv = mHasGoTeamBean != null && !TextUtils.isEmpty(mHasGoTeamBean.getChannel());
            // The in-team flag is stored before any branch, so it is updated even when no join
            // follows.
            putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, ifHasGoKtv);
            // The prompt appears only when the user is already in a different channel. Being in
            // the same channel, or in none, joins directly.
            if (ifHasGoKtv && !mHasGoTeamBean.getChannel().equals(itemDataBean.getChannel_name())) {//在不同的队伍。
                BaseRoomToastPop baseReBraroFenToastPop = new BaseRoomToastPop(mView.getContext(), null, new BaseRoomToastPop.BaseSureBack() {
                    @Override
                    public void clickSure(PcTeamTypeid18Bean.DataBean dataBean, int tag) {
                        // Rechecked when the user confirms, because the recorded team may change
                        // while the popup is open.
                        if (mHasGoTeamBean != null && !TextUtils.isEmpty(mHasGoTeamBean.getChannel())) {//已经在房间里面
                            quitAppTemp(2, 0, itemDataBean);
                        } else {
                            joinTeam(itemDataBean.getChannel_name(), 5, 0, true, itemDataBean.getLive(), 19);
                        }
                    }

                    @Override
                    public void clickNo(int tag) {

                    }
                }, 1);
                baseReBraroFenToastPop.updataUi("确认离开原来房间吗？", "取消", "确定");
                baseReBraroFenToastPop.showPopupWindow();
            } else {
                joinTeam(itemDataBean.getChannel_name(), 5, 0, true, itemDataBean.getLive(), 19);
            }
        } else {
            BaseToastUtils.getInstance().showToast("您已经在主持位");
        }
    }

    private void joinTeam(String channel, int typeid, int roomTag, boolean ifShowAnimation, int live, int entrance_type) {
        // An empty channel does nothing and shows no message.
        if (!TextUtils.isEmpty(channel)) {
            NetUtils.reportAllVoice();
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(typeid, channel, roomTag, ifShowAnimation, true);
            joinInRoomBean.setLive(live);
            joinInRoomBean.setEntrance_type(entrance_type);
            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
            // The current activity is closed after the join request, and only if it still exists
            // and isn't destroyed.
            if (mView.getActivity() != null && !mView.getActivity().isDestroyed()) {
                mView.getActivity().finish();
            }
        }
    }

    private void clickTeam(PcTeamTypeid18Bean.DataBean itemDataBean) {
        if (itemDataBean.getType() == 0 || itemDataBean.getType() == 4) {
            if (!isHost()) {//主持位上没有组队按钮
                // Counts as being in a team only with fid > 0, fleet_type 0 and a non-empty
                // channel.
                boolean ifInTeam = mHasGoTeamBean != null && mHasGoTeamBean.getFid() > 0 && mHasGoTeamBean.getFleet_type() == 0 && !TextUtils.isEmpty(mHasGoTeamBean.getChannel());
                putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, ifInTeam);
                if (ifInTeam) {
                    if (mHasGoTeamBean.getFid() == itemDataBean.getFid()) {
                        clickGoMyTeam();
                    } else {
                        // From a type 4 item the user can't switch teams: only a toast, no leave
                        // prompt.
                        if (itemDataBean.getType() == 4) {
                            BaseToastUtils.getInstance().showToast("您已经在其他游戏房间内");
                            return;
                        }
                        BaseRoomToastPop baseReBraroFenToastPop = new BaseRoomToastPop(mView.getContext(), null, new BaseRoomToastPop.BaseSureBack() {
                            @Override
                            public void clickSure(PcTeamTypeid18Bean.DataBean dataBean, int tag) {
                                if (mHasGoTeamBean != null && !TextUtils.isEmpty(mHasGoTeamBean.getChannel())) {//已经在房间里面
                                    quitAppTemp(1, 0, itemDataBean);
                                } else {
                                    clickEnableJoinTeam(itemDataBean);
                                }
                            }

                            @Override
                            public void clickNo(int tag) {

                            }
                        }, 1);
                        baseReBraroFenToastPop.updataUi("确认离开原来房间吗？", "取消", "确定");
                        baseReBraroFenToastPop.showPopupWindow();
                    }
                } else {
                    clickEnableJoinTeam(itemDataBean);
                }
            } else {
                BaseToastUtils.getInstance().showToast("您已经在主持位");
            }
        }
    }

    private void clickEnableJoinTeam(PcTeamTypeid18Bean.DataBean dataBean) {
        // Live values 1, 2 and 4 block VIP fleets outright. A departed fleet is joined by fid when
        // the user is in no fleet (getCurrFid() == -1); otherwise a confirm is shown first.
        if (dataBean != null && (dataBean.getLive() == 2 || dataBean.getLive() == 1 || dataBean.getLive() == 4)) {//音乐车队
            if (dataBean.getVip() == 1) {
                BaseToastUtils.getInstance().showToast("VIP房，不可加入");
                return;
            }
            if (dataBean.getState() != 0) {//已经发车
                if (getCurrFid() == -1) {
                    joinTeamFleetByFid(dataBean.getFid());
                } else {
                    mView.showJoinNewMusicTeam(dataBean);
                }
            } else {
                if (getCurrFid() == -1) {
                    mView.dismissTeamListPop();
                    // Joining a fleet that hasn't departed is only a "setfleet" socket message
                    // with entrance_type 43. It carries the seat view's current team seat number.
                    JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, dataBean.getFid(), mCurrentUid, 0, 2, 1, mView.getSeatView().getCurrentTeamSeatNum());
                    joinTeamBean.setEntrance_type(43);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
                } else {
                    if (dataBean.getFid() == getCurrFid()) {
                        BaseToastUtils.getInstance().showToast("您已在该车队中");
                    } else {//离开自身队伍加入新的队伍
                        mView.showJoinNewTeam(dataBean);
                    }
                }
            }
        } else if (mWebRoomDetailsBean.getData().getpListType() == 2 || dataBean.getGame_type() == 1 || dataBean.is_warband_game_fleet()) {
            // If the cid remembered in MMKV matches this fleet, it is joined by fid straight away,
            // before the VIP and departure checks.
            int previousGoJoint = MmkvInfoUtils.getInstance().readInt(MmkvCocosKey.DIANDIAN_TEAM_PREVIOUS_CID);
            if (previousGoJoint > 0 && previousGoJoint == dataBean.getCid()) {
                joinTeamFleetByFid(dataBean.getFid());
            } else {
                if (dataBean.getVip() == 1) {
                    BaseToastUtils.getInstance().showToast("VIP房，不可加入");
                    return;
                }
                if (dataBean.getState() != 0) {//已经发车
                    if (getCurrFid() == -1) {
                        joinTeamFleetByFid(dataBean.getFid());
                    } else {
                        mView.showJoinNewMusicTeam(dataBean);
                    }
                } else {
                    if (getCurrFid() == -1) {
                        mView.dismissTeamListPop();
                        JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, dataBean.getFid(), mCurrentUid, 0, 2, 1, mView.getSeatView().getCurrentTeamSeatNum());
                        joinTeamBean.setEntrance_type(43);
                        EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
                    } else {
                        if (dataBean.getFid() == getCurrFid()) {
                            BaseToastUtils.getInstance().showToast("您已在该车队中");
                        } else {//离开自身队伍加入新的队伍
                            mView.showJoinNewTeam(dataBean);
                        }
                    }
                }
            }
        } else {
            //判断是否是上次选择加入的房间
            int previousGoJoint = MmkvInfoUtils.getInstance().readInt(MmkvCocosKey.DIANDIAN_TEAM_PREVIOUS_CID);
            if (previousGoJoint > 0 && previousGoJoint == dataBean.getCid()) {
                joinTeamFleetByFid(dataBean.getFid());
            } else {
                // On this route a fleet that has already departed can't be joined at all; only the
                // toast text depends on VIP.
                if (dataBean.getState() != 0) {//已经发车
                    if (dataBean.getVip() == 1) {
                        BaseToastUtils.getInstance().showToast("vip房已开");
                    } else {
                        BaseToastUtils.getInstance().showToast("该车队已发车，请加入其它车队");
                    }
                } else {
                    if (getCurrFid() == -1) {
                        mView.dismissTeamListPop();
                        // Unlike the other branches, this JoinTeamBean has no seat number.
                        JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, dataBean.getFid(), mCurrentUid, 0, 2, 1);
                        joinTeamBean.setEntrance_type(43);
                        EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
                    } else {
                        if (dataBean.getFid() == getCurrFid()) {
                            BaseToastUtils.getInstance().showToast("您已在该车队中");
                        } else {//离开自身队伍加入新的队伍
                            mView.showJoinNewTeam(dataBean);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void joinTeamFleetByFid(int fid) {
        if (getCurrFid() != -1) {//自身在车队，发送加入车队socket
            // When the second element returned for the current user is 0, the user leaves through
            // jiesan(). Otherwise a "setfleet" message with -1 is posted for the current fid.
            // Either way the leave is only posted; the channel lookup below starts without waiting
            // for it.
            if (mView.getCurrFid(mCurrentUid)[1] == 0) {//出车的自己退车队
                jiesan();
            } else if (getCurrFid() != -1) {//离开原来的地方
                JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, getCurrFid(), mCurrentUid, -1, 2, 1);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
            }
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getChannelFid("json", fid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChannelFidBean>() {
                    @Override
                    public void onNext(ChannelFidBean channelFidBean) {
                        super.onNext(channelFidBean);
                        // Success needs error == 0 and non-null data. Then the user enters the
                        // fleet's channel as typeid 5 with entrance_type 19, and the current
                        // activity is closed. Any other reply shows the server's error_msg, or a
                        // fallback text when that is empty.
                        if (mView.getContext() != null && channelFidBean.getError() == 0 && channelFidBean.getData() != null) {
                            NetUtils.reportAllVoice();
                            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5, channelFidBean.getData().getChannel(), 0, true, true);
                            joinInRoomBean.setLive(channelFidBean.getData().getLive());
                            joinInRoomBean.setEntrance_type(19);
                            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                            mView.getActivity().finish();
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(channelFidBean.getError_msg()) ? "房间信息获取失败" : channelFidBean.getError_msg());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        BaseToastUtils.getInstance().showToast("房间信息获取失败");
                    }
                });
    }

    @Override
    public void joinNewTeam(PcTeamTypeid18Bean.DataBean dataBean, int tag) {
        // Tag 1 leaves the current fleet first, then joins the chosen one. Tag 2 opens the user's
        // own fleet. Other tags are ignored.
        if (tag == 1) {//退出自身车队并加入新车队
            mView.dismissTeamListPop();
            if (getCurrFid() != -1) {//自身在车队，发送加入车队socket
                if (mView.getCurrFid(mCurrentUid)[1] == 0) {//出车的自己退车队
                    jiesan();
                } else if (getCurrFid() != -1) {//离开原来的地方
                    int originalFid = getCurrFid();
                    JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, originalFid, mCurrentUid, -1, 2, 1);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
                }
            }
            mView.dismissTeamListPop();
            // Only typeid 27 sends the seat view's team seat number with the join.
            if (mTypeID == 27) {
                JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, dataBean.getFid(), mCurrentUid, 0, 2, 1, mView.getSeatView().getCurrentTeamSeatNum());
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
            } else {
                JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, dataBean.getFid(), mCurrentUid, 0, 2, 1);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
            }
        } else if (tag == 2) {//跳转至自己车队当中
            clickGoMyTeam();
        }
    }

    /**
     * 创建队伍
     */
    @Override
    public void creatItemTeam() {
        // Does nothing, with no message, until room extra data has been set.
        if (mRoomExtraBean == null) {
            return;
        }
        creatItemTeamNew();

    }

    /**
     * 新的创建车队
     */
    public void creatItemTeamNew() {
        if (isHost()) {//主持位上没有创建按钮
            BaseToastUtils.getInstance().showToast("您当前是主持，无法创建车队");
            return;
        }
        // Typeid 29 or 45 with ptype 32 skips the special-room restriction below.
        if ((mTypeID == 29 || mTypeID == 45) && mPtype == 32) {
            //该类型不做限制
        } else if (RoomConditionUtils.ifNeedShowTeamLisstInSpecialRoom(mTypeID, mWebRoomDetailsBean.getData().getPtype())) {
            BaseToastUtils.getInstance().showToast("此模式不支持该功能");
            return;
        }
        // Pop is chosen by pGameId. For 19, the creation info is loaded first when it is missing.
        // For 21 and 24, the PHP game pop is shown.
        if(pGameId == 19){
            if(mGameCatBoomCreatBean==null||mGameCatBoomCreatBean.getData()==null){
                getGameCatBoomCreatInfo();
            }else{
                mView.showCatBoomCreatTeamPop();
            }
        }else if (pGameId == 21 || pGameId == 24) {
            mView.showCreatPhpGamePop();
        } else if (pGameId == 15) {
            // For 15, only managers get a pop; the creation info is fetched the first time and
            // reused afterwards. For anyone else, nothing happens.
            if (mView.ifIsManager()) {
                //获取狼人杀的创建信息
                if(mGameCreatBean!=null){
                    mView.showWolfCreatTeamPop();
                }else{
                    getGameNewCreateInfo(0);
                }
            }
        }
        else {
            // All other games go through checkPublish(true).
            checkPublish(true);
        }
    }

    @Override
    public void creatRoomItemTeam(CreatTeamSocketBean creatTeamSocketBean) {
        // A fleet number of 0 or less falls back to the room's value. When room details are
        // missing, it is left as given.
        if (creatTeamSocketBean.getFleetnum() <= 0) {
            if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
                creatTeamSocketBean.setFleetnum(mWebRoomDetailsBean.getData().getFleetnum());
            }
        }
        // Cid and passport are always overwritten from this presenter, whatever the caller set.
        // The bean is kept in mCreatTeamSocketBean.
        creatTeamSocketBean.setCid(mCid);
        creatTeamSocketBean.setPassport(getCookieStr());
        mCreatTeamSocketBean = creatTeamSocketBean;
        EventBus.getDefault().post(RoomSocketEvent.createMessage("publishFleet", mCreatTeamSocketBean));
    }

    /**
     * 创建狼人的房间
     */
    @Override
    public void creatWolfRoom(int areaid, String desc) {
        CreatTeam25Bean creatTeam25Bean = new CreatTeam25Bean(mCid, areaid, desc, getCookieStr());
        EventBus.getDefault().post(RoomSocketEvent.createMessage("publishKillFleet", creatTeam25Bean));
    }

    @Override
    public void createCatBoomRoom(int gameMode, int gold, String desc) {
        CreatTeam36Bean creatTeam36Bean = new CreatTeam36Bean(mCid,gameMode,gold, desc, getCookieStr());
        EventBus.getDefault().post(RoomSocketEvent.createMessage("publishBombCat", creatTeam36Bean));
    }


    private void dealQuickJoinTableBean(List<GameRoomBean> dataBeans) {
        if (dataBeans == null || dataBeans.isEmpty() || mView.getContext() == null) {
            return;
        }
        // Takes the first entry out of the caller's list, so the list itself shrinks. Each "否"
        // recurses on what is left, so the prompts appear one at a time and null entries are
        // skipped. For example, with [A, null, B], A is shown; declining it skips the null and
        // shows B; declining B leaves an empty list and nothing more is shown.
        GameRoomBean dataBean = dataBeans.remove(0);
        if (dataBean == null) {
            dealQuickJoinTableBean(dataBeans);
            return;
        }
        BaseGameSureTextPop baseGameSureTextPop = new BaseGameSureTextPop(mView.getContext(), true, new BaseGameSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                // Game_position 1 joins a random table in place. Game_position 2 enters another
                // room by typeid and channel. With any other value, confirming does nothing.
                if (dataBean.getGame_position() == 1) {
                    CommonDialog.show(mView.getContext(), "", false, null);
                    JoinRandomTableBean joinRandomTableBean = new JoinRandomTableBean(dataBean.getFid(), -1, dataBean.getType(), dataBean.getType_icon());
                    joinRandomTableBean.setGameVersion(dataBean.getGameVersion());
                    joinRandomTableBean.setIs_u3d(dataBean.getIs_u3d());
                    mView.joinRandomTable(joinRandomTableBean, dataBean);
                } else if (dataBean.getGame_position() == 2) {

                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(dataBean.getTypeid(), dataBean.getChannel_name(), 0, true, true);
                    joinInRoomBean.setEntrance_type(19);
                    JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                }

            }

            @Override
            public void clickNo() {
                dealQuickJoinTableBean(dataBeans);
            }
        });
        baseGameSureTextPop.updataUi(TextUtils.isEmpty(dataBean.getTitle()) ? "是否回到未结束战局" : dataBean.getTitle(), "否", "是");
        baseGameSureTextPop.showPopupWindow();
    }

    @Override
    public void jiesan() {
        // Typeid 5 or ptype 5 rooms use jiesanType5Room(0). A confirm is needed when the view
        // reports live 4 with a game started, or when the mLive field is 17 or 18. In every other
        // case the room is dissolved at once.
        if (mTypeID == 5 || mPtype == 5) {
            // This reads live from the view, while the 17/18 test below reads the mLive field.
            if (mView.getLive() == 4) {
                if (mView.getStartingGame()) {
                    BaseSureTextPop baseSureTextPop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
                        @Override
                        public void clickSure() {
                            jiesanType5Room(0);
                        }

                        @Override
                        public void clickNo() {

                        }
                    });
                    baseSureTextPop.updataUi("温馨提示", "您确定要解散嘛？当前游戏尚未结束", "取消", "解散");
                    baseSureTextPop.showPopupWindow();
                } else {
                    jiesanType5Room(0);
                }
            } else if (mLive == 17 || mLive == 18) {
                BaseSureTextPop baseSureTextPop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
                    @Override
                    public void clickSure() {
                        jiesanType5Room(0);
                    }

                    @Override
                    public void clickNo() {

                    }
                });
                baseSureTextPop.updataUi("温馨提示", "您正在游戏中，确定离开吗", "取消", "确定");
                baseSureTextPop.showPopupWindow();
            } else {
                jiesanType5Room(0);
            }
        } else {
            // Other rooms post "publishOper" for the current fid, with the socket cookie.
            int currFid = getCurrFid();
            JieSanOrZhiDingTeanBean jieSanTeanBean = new JieSanOrZhiDingTeanBean(mCid, currFid, 2, PublicUtils.getSocketCookieStr());
            EventBus.getDefault().post(RoomSocketEvent.createMessage("publishOper", jieSanTeanBean));
        }

    }

}
