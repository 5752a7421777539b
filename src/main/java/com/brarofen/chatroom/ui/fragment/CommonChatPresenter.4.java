package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.AuctionRoomUserState;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.CombineRoomActInfoBean;
import com.brarofen.chatroom.bean.DouyinH5Bean;
import com.brarofen.chatroom.bean.GiftListBean;
import com.brarofen.chatroom.bean.MergedWolfCreatePopBean;
import com.brarofen.chatroom.bean.RoomTrumpet;
import com.brarofen.chatroom.bean.Trumpet;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.YingXinInfo;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer;
import com.brarofen.chatroom.ktvmusic.KtvYSDRoomInitManager;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.seatview.BaseSeatView;
import com.brarofen.chatroom.seatview.Type28SeatView;
import com.brarofen.chatroom.service.AudioPcmFileManager;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomCacheKey;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.chatroom.utils.TrumpetQueueManager;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.utils.agora.AudioRtcEngineHandlerHelper;
import com.brarofen.chatroom.utils.message.AtRoomUserHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.socket.chatroom.message.Type5Message;
import java.util.List;

public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter
{
    private GiftListBean mGiftListBean;
    private MergedWolfCreatePopBean mGameCreatBean;
    private RoomExtraBean mRoomExtraBean;
    private CommonChatContract.View mView;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    private String mChannel;
    private boolean mInitByPageResume = false;
    private int mCid;
    private int mTypeID;
    private boolean mSameRoomChanged;
    private int mPtype;
    private boolean mFloatWindowOpen;
    private int pGameId;
    private int mCurrentUid;
    private int mLive;
    private boolean supportTrumpet;// 当前房间是否支持小喇叭相关功能
    /**
     * This applies the loaded room details to the view and starts the room's follow-up requests.
     * It does nothing until both beans are set. mSameRoomChanged reuses cached data instead of
     * fetching it again. mFloatWindowOpen and mInitByPageResume skip resets of a session that is
     * still running.
     */
    private void initRoom()
    {
        if (mWebRoomDetailsBean == null || mRoomExtraBean == null) return;
        ApmDotHelper.dotUserPath("聊天室模块","进入initRoom()");
        WebRoomDetailsBean.DataBean dataBean = mWebRoomDetailsBean.getData();
        mPtype = dataBean.getPtype();
        mCid = dataBean.getCid();
        pGameId = dataBean.getPgameid();
        ChatRoomToolHelper.saveRoomInfo(mWebRoomDetailsBean);
        MmkvDataUtils.getInstance().writeBoolean("userNewUserInfoView", mWebRoomDetailsBean
                .getData().getUseNewMsgUserInfoView());
        MmkvDataUtils.getInstance().writeBoolean("isFixedSizeDraweeSpan", mWebRoomDetailsBean
                .getData().isFixedSizeDraweeSpan());

        mView.setRoomDetails(mRoomExtraBean, mWebRoomDetailsBean);

        // PCM recording is set up only when the record bean, its config and its is_record flag are
        // all present. Otherwise the manager is released, except on resume or from the float
        // window, where the running session keeps it.
        if (dataBean.getRecordBean()!=null&&dataBean.getRecordBean().getRecord_config()!=null
                &&dataBean.getRecordBean().is_record()){
            AudioPcmFileManager.getInstance().initData(dataBean.getRecordBean().is_record(),mCid,
                    dataBean.getPcid(),dataBean.getRecordBean().getRecord_config().getOpen_voice_sec(),
                    dataBean.getRecordBean().getRecord_config().getSection_max_sec());
        }else if (mInitByPageResume==false&&mFloatWindowOpen==false){
            AudioPcmFileManager.getInstance().release();
        }


        // Type 64 rooms keep the loading view showing at this point.
        if (64 != mTypeID)
        {
            mView.hindRoomLoading();
        }

        getWheatList();

        // Game ids 15, 19, 21 and 24 do not call checkPublish here.
        if (pGameId == 15 || pGameId == 19 || pGameId == 21
                || pGameId == 24)
        {

        }
        else
        {
            checkPublish(false);
        }

        // The audio profile, the background music flag and the KTV channel are reset only on a
        // fresh entry. When the page is resuming or the float window is open, the running audio
        // session keeps its state.
        if (mInitByPageResume==false&&mFloatWindowOpen==false){
            AudioHelper.getInstance().setProfile(mChannel, dataBean.getAsmr());
            KtvMusicPlayer.is_bgm = -1;
            KtvMusicPlayer.getInstance().setCurrentRoomChannel(mChannel);
        }

        // A same-room switch only sets up socket events again. Otherwise type 5 connects the
        // socket directly from the room details, and every other type calls getFleetUsersData
        // first.
        if (mSameRoomChanged)
        {
            initSocketEven();
        }
        else
        {
            if (mTypeID != 5)
            {
                getFleetUsersData();
            }
            else
            {
                connectSocket(mWebRoomDetailsBean);
            }
        }

        // Video setup runs for type 31, and for type 5 only when the view reports live as 1.
        if (mTypeID == 31
                || (mTypeID == 5 && mView.getLive() == 1))
        {
            AudioHelper.getInstance().initVideoRoom(mChannel, mWebRoomDetailsBean);
        }

        sendNotice();

        mView.initTopThreeView(mCid);
        // For chorus rooms joinChannel runs only after the KTV content center reports success,
        // with BOOL_SETROLE_T1 set to false before the join. If that setup fails the activity is
        // finished, so the user leaves the room instead of staying in it without a channel.
        if (RoomConditionUtils.isAgoraYsdChorusRoom(mTypeID, mLive))
        {// 唱吧房间才在此初始化声网K歌服务与切换声道
            if (!(mFloatWindowOpen || mSameRoomChanged))// 非小窗模式下，取消注册主音麦获取对象
            {
                AudioRtcEngineHandlerHelper.getInstance().removeAudioFrameObserver();
            }
            KtvYSDRoomInitManager.getInstance().initOnlyYsdMusicContentCenterEx(mView.getContext(), new KtvYSDRoomInitManager.YsdKtvInitBack()
            {
                @Override
                public void onSuccess()
                {
                    // 声网声道创建后，再部署初始状态
                    putBoolsMapValue(RoomValueKey.B.BOOL_SETROLE_T1, false);
                    joinChannel();
                    mView.joinChannelAfterSeatView(mCid);
                }

                @Override
                public void onFail()
                {
                    mView.getActivity().finish();
                }
            });
        }
        else
        {
            joinChannel();
        }

        setUpChatRoomActivitisFloatWindow();

        // A cached gift list is reused only on a same-room switch and only if the cache holds one.
        // In every other case the list is fetched again. The Type5 message and wolf game-create
        // caches below follow the same rule.
        GiftListBean mCacheGiftListBean = (GiftListBean) ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_GIFT_DATA, GiftListBean.class);// 读取缓存的礼物
        if (mSameRoomChanged && mCacheGiftListBean != null)
        {
            mGiftListBean = mCacheGiftListBean;
        }
        else
        {
            loadGiftData();
        }

        if (mView.getState() != null){
            if (mView.getState().isRadio()) {
                getRadioOrderListData();
            }
        }

        getEmotion();

        //        加载完成房间和其他数据之后，请求接口判断绑定手机号
        boolean needCheckBindPhone = MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE, true);
        // The bind-phone check defaults to true when the key has never been written. It is skipped
        // on a same-room switch.
        if (needCheckBindPhone && !mSameRoomChanged)
        {
            getCurrentData();
        }

        Type5Message mType5Message = (Type5Message) ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_TYPE5_MESSAGE, Type5Message.class);
        if (mSameRoomChanged && mType5Message != null)
        {
            type5Message(mType5Message);
        }
        else
        {
            getOrderListData();
        }


        if (!mSameRoomChanged){
            String oldDateStr = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_OPEN_TOPUP_POP_TIME);
            String todayDateStr = TimeUtil.getBeijingNowTime("yyyyMMdd");

            if (TextUtils.isEmpty(oldDateStr) || !todayDateStr.equals(todayDateStr))
            {
                getIsPlayApp();
            }
        }

        if (!(mFloatWindowOpen || mSameRoomChanged||mInitByPageResume))// 新人红包弹窗的展示时机：不是小窗&不是同一个房间&首次进入房间
        {
            openNewcomerGiftPack();
        }

        if (pGameId == 19)
        {
            getGameCatBoomCreatInfo();
        }
        else if (pGameId == 15)
        {//狼人游戏，首次进入房间需要加载游戏创建数据
            MergedWolfCreatePopBean mCacheGameCreateBean = (MergedWolfCreatePopBean) ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_GAME_SEL_CREATE_BEAN, MergedWolfCreatePopBean.class);// 读取缓存的游戏创建数据
            if (mSameRoomChanged && mCacheGameCreateBean != null)
            {
                mGameCreatBean = mCacheGameCreateBean;
            }
            else
            {
                getGameNewCreateInfo(1);
            }
        }

        // The user becomes leader when a trimmed waiter id equals the uid as text. For example, "
        // 1024" matches uid 1024. Both flags are only ever set to true here, so repeated matches
        // change nothing.
        for (int i = 0; i < dataBean.getWaiter_ids().size(); i++)
        {
            if (dataBean.getWaiter_ids().get(i).trim().equals(mCurrentUid + ""))
            {
                putBoolsMapValue(RoomValueKey.B.BOOL_SHOW_TASK, true);
                putBoolsMapValue(RoomValueKey.B.BOOL_IS_LEADER, true);
            }
        }

        mView.setOrderBtnStr(getOrderBtnStr());

        // This must stay after the waiter loop. It clears BOOL_SHOW_TASK for type 5 even when the
        // user is a waiter, so the task state change below does not fire for type 5.
        if (mTypeID == 5)
        {
            putBoolsMapValue(RoomValueKey.B.BOOL_SHOW_TASK, false);
            onAnyOnResume();
        }

        putBoolsMapValue(RoomValueKey.B.BOOL_IS_ROOM_HOST,
                ChatRoomToolHelper.isItTheHostOfTheCurrentRoom(mCurrentUid, dataBean.getAnchor_ids()));
        // 指派设置
        if (mView.getState() != null){
            if (mView.getState().canAssignOrder()) {
                setAssignOrderState();
            }
        }

        // The task state is shown only for leaders, and not for ptype 5 or for types 5, 7, 18 and
        // 47.
        if ((getBoolsMapValue(RoomValueKey.B.BOOL_SHOW_TASK)) && mPtype != 5 && mTypeID != 5 && mTypeID != 7 && mTypeID != 18 && mTypeID != 47)
        {
            mView.changeTaskState(true);
        }

        if ( (RoomConditionUtils.ifMuteHostsIcon(mTypeID, mView.getLive(),mView.getState().ifHideRoomRule())||
                mPtype == 5))
        {
            mView.hindConfessionLayout();
        }

        if (mTypeID == 0)
        {
            NetUtils.addOddsMac(DeviceUtils.getNewMac());
        }

        if (!mSameRoomChanged)
        {
            RoomUtils.getNewcomerRecommendationInter(responseObject -> {
               mView.showNewcomerRecommendationPop(responseObject.getData());
            });
        }

        // A game reconnect is requested for types 25, 32, 36, 44 and 46 and for Unity game rooms.
        if (mTypeID==25 || mTypeID==32  || mTypeID==36  || mTypeID==44 || mTypeID==46 ||
                RoomConditionUtils.isUnityGameRoom(mTypeID,mLive))
        {
            getGameReconnect();
        }

        if (!(mFloatWindowOpen || mSameRoomChanged))// 非小窗模式且不是同房间切换
        {
            ChatRoomUtils.startKeepLifeService(mView.getActivity(), dataBean.getTitle());
        }
        AtRoomUserHelper.getInstance().setIdAndInit(mCid, mCurrentUid, dataBean.getAt() == 1);

        getVideoRoomInfo(true);
        if (isGameStreamLiveSmallRoom()) {
            getSmallVideoRoomInfo(true);
        }

        // The Douyin popup is requested only for channel code "600", and only while
        // RoomUtils.ifHasShowDouyinH5Pop is still false.
        if (AppUtil.getUMChannelCode().equals("600") && RoomUtils.ifHasShowDouyinH5Pop == false)
        {
            activityH5Douyin();
        }

        if (!mSameRoomChanged)
        {
            getYingXinInfo();
        }

        mView.adminUser1v1ButtonVisible(isNeedAdminUser1v1Inspect());
        mView.updateRoomPet(dataBean.getPet());

        // 是否支持小喇叭
        supportTrumpet = dataBean.getTrumpet() == null || dataBean.getTrumpet().is_support_trumpet();
        if (supportTrumpet)
        {
            updateRoomTrumpet(dataBean.getTrumpet());
        }
        else
        {
            mView.isShowRoomTrumpetEntry(false);
            TrumpetQueueManager.clearTrumpetQueue();
        }
        // A complete_state of 1 shows the red dot, and any other value hides it.
        showTaskRedRoundIcon(dataBean.getComplete_state() == 1 ? true : false);
        getCaptainSignNotice();

        if (dataBean.isAnnual_match_live_button())
        {
            getKingGameVideoList();  // 年度联赛-跨房视频连麦
        }

        getRoomCombatPowerState();

    }

    /**
     * The cached activity list is used only on a same-room switch. Any exception, including a
     * failed cast of the cached entry, is printed and swallowed, so initRoom goes on.
     */
    private void setUpChatRoomActivitisFloatWindow()
    {
        try
        {
            CombineRoomActInfoBean roomActInfoBean = (CombineRoomActInfoBean) RoomListEvenBusUtils.getInstanse().getRoomSocketInfoByMapKey(RoomCacheKey.MAP_ROOM_ACTIVITYS_LIST);
            if (mSameRoomChanged && roomActInfoBean != null)
            {
                mView.setActivityInfo(roomActInfoBean);
            }
            else
            {
                getActivitysInfo();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The entry is shown only when the server asks for it and is hidden on null. A non-null queue
     * replaces the local queue completely rather than appending to it, and then the animation is
     * restarted. A null queue leaves the current queue as it is.
     */
    private void updateRoomTrumpet(RoomTrumpet roomTrumpet) {
        if (roomTrumpet != null && roomTrumpet.getShow_trumpet_entry())
        {
            mView.isShowRoomTrumpetEntry(true);
        }
        else
        {
            mView.isShowRoomTrumpetEntry(false);
        }
        if (roomTrumpet != null && roomTrumpet.getTrumpet_queue() != null)
        {
            List<Trumpet> trumpets = roomTrumpet.getTrumpet_queue();
            TrumpetQueueManager.clearTrumpetQueue();
            TrumpetQueueManager.addTrumpet(trumpets);
            mView.triggerTrumpetAnimQueue();
        }
    }

    /**
     * When the switch is on, one trumpet is appended. When it is off, the whole feature is turned
     * off: the entry is hidden and the queue is emptied.
     */
    private void appendTrumpetQueue(Trumpet trumpet) {
        if (trumpet.getSwitch())
        {
            TrumpetQueueManager.addTrumpet(trumpet);
        }
        else
        {
            mView.isShowRoomTrumpetEntry(false);
            TrumpetQueueManager.clearTrumpetQueue();
        }

    }

    public boolean isAdminUserNormalOrSpec()
    {
        return ifAdminUser(mCurrentUid)||ifSpeAdminUser(mCurrentUid);
    }

    /**
     * This is true only for normal or special admins in type 25, 32 or 44 rooms, where either the
     * type id or the web ptype counts. It is always false for type 5 and before the details are
     * loaded.
     */
    public boolean isNeedAdminUser1v1Inspect(){

        if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null) return false;

        if (mTypeID == 5) return false;

        int webRoomPtype = mWebRoomDetailsBean.getData().getPtype();

        return (mTypeID == 25||mTypeID==32||mTypeID==44
                ||webRoomPtype==32||webRoomPtype==44||webRoomPtype==25)
                &&isAdminUserNormalOrSpec();
    }

    private void getYingXinInfo()
    {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getYingXinInfo(mCid,mTypeID)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<YingXinInfo>()
                {
                    @Override
                    public void onNext(YingXinInfo yingXinInfo)
                    {
                        // The state is shown only for an error-free reply whose status is above 0.
                        // A status of 2 sets the second flag.
                        if (yingXinInfo != null && yingXinInfo.getError() == 0 && yingXinInfo.getData() != null && yingXinInfo.getData().getStatus() > 0 )
                        {
                            mView.changeYingXinState(true, yingXinInfo.getData().getStatus()==2?true:false);
                        }
                        else
                        {
                            mView.changeYingXinState(false,false);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                    }
                });
    }

    public void activityH5Douyin()
    {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getDouyinH5Pop("json")
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<DouyinH5Bean>()
                {
                    @Override
                    public void onNext(DouyinH5Bean douyinH5Bean)
                    {
                        if (douyinH5Bean != null && douyinH5Bean.getError() == 0 && douyinH5Bean.getData() != null && douyinH5Bean.getData().getIs_show()==1)
                        {
                            // The delay is given by the server in seconds. For example, a time of
                            // 3 opens the popup after 3000 ms. The view and activity are checked
                            // again when the delay ends, because the room may have closed in the
                            // meantime.
                            handlerPresenter.postDelayed(() -> {
                                if (mView.getContext() != null && mView.getActivity() != null && !mView.getActivity().isFinishing())
                                {
                                    // The flag is set before navigating, so the popup is not
                                    // requested again even when the chat room service is null.
                                    RoomUtils.ifHasShowDouyinH5Pop = true;
                                    H5OtherOperateBean h5OtherOperateBean = new H5OtherOperateBean();
                                    if (ARouterUtil.navigationChatRoomService()!=null){
                                        ARouterUtil.navigationChatRoomService().openCommonH5Pop(mView.getContext(), douyinH5Bean.getData().getH5Url(), h5OtherOperateBean);
                                    }
                                }
                            }, douyinH5Bean.getData().getTime() * 1000);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                    }
                });
    }

    public String getLiveHostUid()
    {
        if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null) return null;
        // Live types 5, 6 and 8 use room_manage as the host uid. Other rooms use the first anchor
        // id. The result is null when there is no anchor or the details are not loaded yet.
        if (mView.getLive() == 5 || mView.getLive() == 6 || mView.getLive() == 8)
        {
            return mWebRoomDetailsBean.getData().getRoom_manage() + "";
        }

        List<String> liveHosts = mWebRoomDetailsBean.getData().getAnchor_ids();

        if (liveHosts != null && liveHosts.size() > 0)
        {
            return liveHosts.get(0);
        }
        return null;
    }

    @Override
    public String getOrderBtnStr()
    {
        // The server label is used only when it has one or two characters. Anything empty or
        // longer falls back to "开黑".
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && !TextUtils.isEmpty(mWebRoomDetailsBean.getData().getOrder_btn()) && mWebRoomDetailsBean.getData().getOrder_btn().length()<=2)
        {
            return mWebRoomDetailsBean.getData().getOrder_btn();
        }
        return "开黑";
    }

    @Override
    public boolean getCocosRoomMute()
    {
        // Only Unity game rooms can report a mute, and it is false until the details are loaded.
        if (!RoomConditionUtils.isUnityGameRoom(mTypeID, mLive))
            return false;
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null)
            return mWebRoomDetailsBean.getData().isMute_room_message();
        return false;
    }

    @Override
    public boolean userOldInputBoxCommentDialog()
    {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null)
            return mWebRoomDetailsBean.getData().isUserOldInputBoxCommentDialog();
        // This defaults to the old input box when no room details are loaded.
        return true;
    }

    public boolean getShowSendWxCode()
    {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null)
            return mWebRoomDetailsBean.getData().isWxCode();
        return false;
    }

    @Override
    public AuctionRoomUserState getTypePaiMai(int uid)
    {
        // Auction states exist only on Type28SeatView. The on-seat auction check wins over the
        // waiting check, and every other seat view yields NORMAL.
        BaseSeatView baseSeatView = mView.getSeatView();
        if (baseSeatView != null && baseSeatView instanceof Type28SeatView)
        {
            Type28SeatView type28SeatView = (Type28SeatView) baseSeatView;
            if (type28SeatView.isWaitAuctionUser(uid))
            {// 是否是拍麦状态麦上用户
                return AuctionRoomUserState.AUCTION_WHEAT;
            }
            else if (type28SeatView.isCanWaitingAuction(uid))
            {
                return AuctionRoomUserState.AUCTION_WAITING_WHEAT;
            }
            else
            {
                return AuctionRoomUserState.NORMAL;
            }
        }
        else
        {
            return AuctionRoomUserState.NORMAL;
        }
    }

    @Override
    public void hostAuctionStartAction()
    {
        // The server's error_msg is shown whether or not the response is ok. "操作失败" is shown on a
        // null response or a request error. hostAuctionEndAction behaves the same way.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).hostAuctionStartAction(mCid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean1>()
                {
                    @Override
                    public void onNext(BaseBean1 response)
                    {
                        super.onNext(response);
                        if (response != null)
                        {
                            if (response.isOk())
                            {
                                BaseToastUtils.getInstance().showToast(response.error_msg);
                            }
                            else
                            {
                                BaseToastUtils.getInstance().showToast(response.error_msg);
                            }
                        }
                        else
                        {
                            BaseToastUtils.getInstance().showToast("操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("操作失败");
                    }
                });
    }

    @Override
    public void hostAuctionEndAction()
    {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).hostAuctionEndAction(mCid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean1>()
                {
                    @Override
                    public void onNext(BaseBean1 response)
                    {
                        super.onNext(response);
                        if (response != null)
                        {
                            if (response.isOk())
                            {
                                BaseToastUtils.getInstance().showToast(response.error_msg);
                            }
                            else
                            {
                                BaseToastUtils.getInstance().showToast(response.error_msg);
                            }
                        }
                        else
                        {
                            BaseToastUtils.getInstance().showToast("操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("操作失败");
                    }
                });
    }
}
