package com.brarofen.chatroom.ui.fragment;

import android.text.TextUtils;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.chatroom.bean.AdminUserTeamResp;
import com.brarofen.chatroom.bean.CaptainBean;
import com.brarofen.chatroom.bean.ErrorCodeMessageBean;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.KingGameVideoListData;
import com.brarofen.chatroom.bean.RoomCombatPowerData;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid33Type106Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type157Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type2Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type30Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid37Type107Bean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RadioGuardBean;
import com.brarofen.chatroom.bean.message.RoomAnnouncementBean;
import com.brarofen.chatroom.bean.message.RoomRedMsg;
import com.brarofen.chatroom.bean.message.RoomTextBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.bean.socket.ImageMsgBean;
import com.brarofen.chatroom.bean.socket.RedBean;
import com.brarofen.chatroom.bean.socket.TextMsgBean;
import com.brarofen.chatroom.bean.socket.UpDownMikeMsgBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type26;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.CommonNetUtils;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.agora.AudioHandlerHelper;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.utils.agora.KtvHandlerHelper;
import com.brarofen.chatroom.utils.message.AtRoomUserHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.json.JSONObject;

/**
 * Presenter for the common chat room fragment. It joins the audio channel, loads side data for
 * room mCid, and turns socket payloads into ChatMessageBean entries for the view. Most socket
 * handlers drop payloads whose cid differs from mCid and swallow parse or lookup exceptions, so a
 * bad payload shows nothing instead of crashing.
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {
    private CommonChatContract.View mView;
    
    private String mChannel;
    
    private int mCid;
    
    private int mEnterType;
    
    private int mCurrentUid;
    
    private int mTypeID;
    
    private WebRoomDetailsBean mWebRoomDetailsBean;
    
    private RoomExtraBean mRoomExtraBean;

    private int mLive;
    
    /**
     * If any of these three flags is set, joinChannel skips requesting audio resources but still
     * resets volume and registers handlers.
     */
    private boolean mFloatWindowOpen;
    
    private boolean mSameRoomChanged;
    
    /**
     * Starts false, so a fresh entry into the room requests audio resources.
     */
    private boolean mInitByPageResume = false;
    
    /**
     * 跟随队长进入房间
     */
    @Override
    public void joinTeamAdminUser(AdminUserTeamResp adminUserTeamResp) {
        // Nothing happens when the team has no channel name, and the current page stays open.
        if (adminUserTeamResp.getChannel_name() != null) {
            int live = adminUserTeamResp.getLive();
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5, adminUserTeamResp.getChannel_name(), 0, true, true);
            // A live value of 0 from the team response is replaced by 10 before joining. Any other
            // value is passed through.
            joinInRoomBean.setLive( live == 0 ? 10 : live);
            joinInRoomBean.setEntrance_type(19);
            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
            // The current activity is finished right after the join is started, so the view must
            // not be used after this call.
            mView.getActivity().finish();
        }
    }

    @Override
    public void wolfTeamJoinInGame(boolean fromMatch, int room_type, int room_id, String cap_uid, String uid) {
        ChatRoomService service = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);
        Observable<ErrorCodeMessageBean> observable;
        // The match path sends room_type, and the room path sends room_id. The unused argument is
        // ignored.
        if (fromMatch){
            observable = service.meteRoomByTeamMatch(room_type, cap_uid, uid);
        } else {
            observable = service.meteRoomByTeamRoomId(room_id, cap_uid, uid);
        }
        if (observable != null)
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<ErrorCodeMessageBean>() {
                        @Override
                        public void onNext(ErrorCodeMessageBean errorMsgBean) {
                            super.onNext(errorMsgBean);
                            // A null body counts as a failed join. A success with error 0 shows no
                            // toast.
                            if (errorMsgBean == null) {
                                BaseToastUtils.getInstance().showToast("加入失败");
                                return;
                            }
                            if (errorMsgBean.getError() != 0) {
                                // The server's error_msg is shown when it is not empty, otherwise
                                // a generic failure text.
                                BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(errorMsgBean.getError_msg()) ? errorMsgBean.getError_msg() : "加入失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            BaseToastUtils.getInstance().showToast("网络异常，加入失败");
                        }
                    });
    }

    /**
     * 加入声网房间
     */
    private void joinChannel() {
        // Both room details and room extra must be loaded. If either is missing, nothing happens
        // here, not even the volume reset or handler registration.
        if (mWebRoomDetailsBean == null || mRoomExtraBean == null ) {
            return;
        }
        // Resources are requested only on a plain entry: no float window, no same-room change and
        // no resume-triggered init. The steps after this block run in every case.
        if (!mFloatWindowOpen && !mSameRoomChanged && !mInitByPageResume) {
            //请求资源
            int result = AudioHelper.getInstance().initAudioInRoom(mChannel, mWebRoomDetailsBean);
            // A result of 0 counts as success. Any other result skips the first-join work and the
            // volume indication.
            if (result == 0) {
                if(!getBoolsMapValue(RoomValueKey.B.BOOL_FIRST_Join_AGORA)){
                    // The flag is set before the first-join work, so that work runs once while the
                    // flag stays true, even if a later init also returns 0.
                    putBoolsMapValue(RoomValueKey.B.BOOL_FIRST_Join_AGORA, true);
                   // 第一次加入房间
                    if(getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST)) {
                        // Room info is fetched again only if the socket wheat list flag was
                        // already set when audio first joined.
                        regetRoomInfo();
                     }

                   // The stored recording volume must lie in 100..300. A missing value reads as
                   // 100, and anything outside the range becomes 150. For example, a stored 50
                   // gives 150, and a stored 250 stays 250.
                   int voice_location = MmkvConfigUtils.getInstance().readInt("room_voice_location", 100);
                   if (voice_location < 100 || voice_location > 300){
                       voice_location = 150;
                    }
                    // 设置录音音量
                    AudioHelper.getInstance().adjustRecordingSignalVolume(mChannel, voice_location);
                }
                // 音量提示
                AudioHelper.getInstance().enableAudioVolumeIndication(mChannel, mLive);
            }
        }

        // 重置音量
        AudioHelper.getInstance().adjustVolumeToInitialValue(mChannel, 100);

        // 设置语音监听
        AudioHandlerHelper.getInstance().setAudioHandler(mChannel, 2, audioHandlerAbstract);

        // KTV 房间
        if (RoomConditionUtils.isKtvRoom(mWebRoomDetailsBean.getData().getTypeid(), mWebRoomDetailsBean.getData().getLive())){
            // 设置 ktv 监听
            KtvHandlerHelper.getInstance().setKtvAudioHandler(2, mTypeID, audioHandlerAbstract
                    ,mWebRoomDetailsBean.getData().getLive());
        }
    }

    /**
     * 房间公告
     */
    private void sendNotice() {
        // The notice is added only when the description has non-whitespace text. The untrimmed
        // description is what gets shown.
        if (!TextUtils.isEmpty(mWebRoomDetailsBean.getData().getDesc().trim())) {
            ChatMessageBean notice = new ChatMessageBean(1);
            notice.setRoomAnnouncementBean(new RoomAnnouncementBean(mWebRoomDetailsBean.getData().getDesc()));
            mView.addMessage(notice);
        }
    }

    /**
     * 获取游戏断线重连
     */
    private void getGameReconnect() {
        CommonNetUtils.getGameReconnect(mView.getActivity(), mCid, mEnterType);
    }

    /**
     * 获取队长签到信息
     */
    private void getCaptainSignNotice() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getCaptainSignNotice("json", mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CaptainBean>() {
                    @Override
                    public void onNext(CaptainBean captainBean) {
                        super.onNext(captainBean);
                        // The view can be gone by the time the response arrives, hence the mView
                        // check. is_sign == 0 is passed as true to initRoomTask.
                        if (captainBean != null && captainBean.getError() == 0 && mView != null){
                            mView.initRoomTask( captainBean.getData().getIs_sign() == 0, captainBean.getData().isPreload());
                        }
                    }
                });
    }
    /**
     * 获取对战视频数据
     */
    private void getKingGameVideoList() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getGameVideoList(mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<KingGameVideoListData>>() {
                    @Override
                    public void onNext(BaseResp<KingGameVideoListData> kingGameVideoListDataBaseResp) {
                        super.onNext(kingGameVideoListDataBaseResp);
                        // The float view is shown only for code 0 with a non-empty list. Any other
                        // response leaves the view unchanged.
                        if (kingGameVideoListDataBaseResp != null && kingGameVideoListDataBaseResp.getCode() == 0 &&
                                kingGameVideoListDataBaseResp.getData().getList() != null && kingGameVideoListDataBaseResp.getData().getList().size() > 0){
                            if (mView != null)
                                mView.showKingGameFloatView(kingGameVideoListDataBaseResp.getData(), true);
                        }
                    }
                });
    }

    /**
     * 房间战力榜
     */
    private void getRoomCombatPowerState() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getRoomCombatPowerState(mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<RoomCombatPowerData>>() {
                    @Override
                    public void onNext(BaseResp<RoomCombatPowerData> baseResp) {
                        super.onNext(baseResp);

                        // A response arriving after the view is detached, or a null body, is
                        // ignored without sending any exposure report.
                        if (mView == null || baseResp == null) {
                            return;
                        }

                        // An entry exists only when status is 1 and h5_url is not empty. Every
                        // path below reports exposure once, with ranking_state 1 or 0.
                        boolean isHavePowerData = false;
                        if (baseResp.getCode() == 0 && baseResp.getData() != null) {
                            // 有榜单数据就显示刷新，没有就隐藏
                            RoomCombatPowerData data = baseResp.getData();
                            // 埋点曝光（有战力榜入口）
                            if (data.getStatus() == 1 && !TextUtils.isEmpty(data.getH5_url())) {
                                isHavePowerData = true;
                            }

                            // JSON errors are ignored so a failed report never blocks the float
                            // view update below.
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("ranking_state", isHavePowerData ? 1 : 0);
                                mView.addReport("exposure", jsonObject);
                            } catch (Exception e) {}

                            // Status 1 with a URL shows the entry, and status 0 passes null. Any
                            // other status, or status 1 without a URL, leaves the current float
                            // view as it is.
                            if (data.getStatus() == 1 && !TextUtils.isEmpty(data.getH5_url())) {
                                mView.showRoomCombatPowerFloatView(data.getH5_url());
                            } else if (data.getStatus() == 0) {
                                mView.showRoomCombatPowerFloatView(null);
                            }

                        } else {
                            // 埋点曝光（没有战力榜入口）
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("ranking_state", 0);
                                mView.addReport("exposure", jsonObject);
                            } catch (Exception e) {}
                        }
                    }

                    // A network failure is reported the same way as no entry (ranking_state 0).
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 埋点曝光（没有战力榜入口）
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("ranking_state", 0);
                            mView.addReport("exposure", jsonObject);
                        } catch (Exception e1) {}
                    }
                });
    }

    /**
     * 房间守护信息
     */
    private void getRoomGuardList() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getRoomGuardList(mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                });
    }

    /**
     * 每日活动
     */
    private void getMainTaskInfo() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .userDailyActivityFlushSocket(mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                    }
                });
    }

    /**
     * 文本消息
     */
    private void addTextMessage(AppTypeid36Bean typeid33Type36ChatMsgBean) {
        try {
            // Dropped when the message is null, has no data or user info, belongs to another cid,
            // or its sender uid parses to 800000000 or more. A non-numeric uid throws here, and
            // the catch below drops the message too.
            if (typeid33Type36ChatMsgBean == null || typeid33Type36ChatMsgBean.getData() == null || typeid33Type36ChatMsgBean.getCid() != mCid
                    || typeid33Type36ChatMsgBean.getData().getUserinfo() == null || Integer.parseInt(typeid33Type36ChatMsgBean.getUid()) >= 800000000) {
                return;
            }
            // 聊天数据
            TextMsgBean textMsgBean = typeid33Type36ChatMsgBean.getData();

            // 用户数据
            SocketUserInfo socketUserInfo = typeid33Type36ChatMsgBean.getData().getUserinfo();
            // 游戏房间静音时，团队内的用户只显示同团队用户的消息
            if (RoomConditionUtils.isUnityGameRoom(mTypeID, mLive) && getCocosRoomMute() &&
                    RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid) &&
                    !RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(socketUserInfo.getUid())) {
                return;
            }

            // A sender without a nickname is never shown.
            if (socketUserInfo == null || TextUtils.isEmpty(socketUserInfo.getNickname())) {
                return;
            }

            // Type codes passed to ChatMessageBean differ per handler: 2 here, 4 for entries, 5
            // for mic changes, 7/8/9 for red packets, 10 for images, 19 for lottery and 36 for
            // system text.
            ChatMessageBean chatMessageBean = new ChatMessageBean(2);
            // 判断 是否有置顶权限
            if (socketUserInfo.getTopMsg() != null && socketUserInfo.getTopMsg().isHasPermission())
                chatMessageBean.setRoomTextBean(new RoomTextBean(textMsgBean.getMessage(), true, socketUserInfo.getTopMsg().getDuration(),
                        socketUserInfo.getTopMsg().getBackground().getApp(), socketUserInfo.getTopMsg().getBackground().getAppIcon()));
            else
            {
                // Without top-message permission the text is added as a plain, non-pinned message.
                RoomTextBean bean = new RoomTextBean(textMsgBean.getMessage());
                chatMessageBean.setRoomTextBean(bean);
            }
            chatMessageBean.setChatUserInfo(socketUserInfo);
            chatMessageBean.setSeedion_id(textMsgBean.getSessionid());
            chatMessageBean.setSafeMsg(textMsgBean.getSafe_msg());
            chatMessageBean.setUniqid(textMsgBean.getUniqid());
            // 高亮
            chatMessageBean.setAtUsers(textMsgBean.isPermitHighLight(), textMsgBean.getAtUsers());

            // 广播房守护信息
            if(mView.getState() != null && mView.getState().isRadio()) {
                // A host uid of -1 is stored as 0 in the guard info. The same mapping is used in
                // every handler below.
                RadioGuardBean radioGuardBean = new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid);
                chatMessageBean.setRadioGuardBean(radioGuardBean);
            }

            mView.addMessage(chatMessageBean);
            // Bullet screens are shown only for room types 29, 30, 45, 51 and 5. The message is
            // still added to the list first for every type.
            int typeid = mTypeID;
            // 飘屏
            if (typeid == 29 ||
                    typeid == 30 ||
                    typeid == 45 ||
                    typeid == 51 ||
                    typeid == 5
            ) {
                mView.returnBulletScreens(textMsgBean);
            }

            // 高亮 更新本地高亮用户列表
            if (textMsgBean.isPermitHighLight()) {
                // When the list is not scrolled to the last item, the bottom status is refreshed
                // so the highlighted message is signalled.
                if (!mView.isLastItemVisible())
                    mView.flushMsgBottomStatu(false, 2, false);

                // The sender is recorded in the local @-user list only for messages allowed to
                // highlight.
                AtRoomUserHelper.getInstance().updateAtUserBeanList(socketUserInfo.getUid(), false);
            }
            // 有置顶权限且时长大于0，64 类型房间除外
            if (chatMessageBean.getRoomTextBean().isHasPermission() && chatMessageBean.getRoomTextBean().getDelayedTime() > 0 &&
                    64 != mTypeID)
                mView.addStickyMessage(chatMessageBean);
        } catch (Exception ignore) {
        }
    }


    /**
     * socket逻辑 服务端系统消息
     */
    private void addGameSystemMessage(String socketMessage) {
        // While the active view is shown, system messages are not added. Most handlers below
        // follow the same rule.
        if (mView.getShowActiveView()) {
            return;
        }
        if (!TextUtils.isEmpty(socketMessage)) {
            // json解析
            AppTypeid36Type157Bean systemTextMsgCollect = GsonUtil.fromJson(socketMessage, AppTypeid36Type157Bean.class);
            // Unparseable JSON, missing data or empty content adds nothing.
            if (systemTextMsgCollect == null || systemTextMsgCollect.getData() == null || TextUtils.isEmpty(systemTextMsgCollect.getData().getContent())) {
                return;
            }
            ChatMessageBean chatMessageBean = new ChatMessageBean(36);
            chatMessageBean.setSystemTextMsgBean(systemTextMsgCollect.getData());
            mView.addMessage(chatMessageBean);
        }
    }

    /**
     * 用户进入房间通知
     */
    private void addEnterRoomMessage(SocketUserInfo userInfo, String brand_url, float brand_ratio) {
        // Entry notices are skipped while the active view is shown or when the user has no
        // nickname.
        if (mView.getShowActiveView()) {
            return;
        }
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickname())) {
            try {
                ChatMessageBean chatMessageBean = new ChatMessageBean(4);
                chatMessageBean.setChatUserInfo(userInfo);
                chatMessageBean.setBrand_url(brand_url);
                chatMessageBean.setBrand_ratio(brand_ratio);
                // 广播房守护信息
                if(mView.getState() != null && mView.getState().isRadio()) {
                    RadioGuardBean radioGuardBean = new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid);
                    chatMessageBean.setRadioGuardBean(radioGuardBean);
                }
                mView.addMessage(chatMessageBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Guest entries are built locally with no brand or guard info. For example, uid 123 shows as
     * "游客123".
     */
    private void addUnLoginEnterRoomMessage(int uid) {
        if (mView.getShowActiveView()) {
            return;
        }
        SocketUserInfo userInfo = new SocketUserInfo();
        userInfo.setUid(uid);
        userInfo.setNickname("游客" + uid);
        ChatMessageBean chatMessageBean = new ChatMessageBean(4);
        chatMessageBean.setChatUserInfo(userInfo);

        mView.addMessage(chatMessageBean);
    }

    /**
     * 上下麦通知 显示
     */
    private void addUpMikeMessage(String message) {
        try {
            // 部分房间类型不显示
            if (33 == mTypeID || 37 == mTypeID || mView.getShowActiveView()) {
                return;
            }
            UpDownMikeMsgBean upDownMikeMsgBean;
            AppTypeid36Type30Bean upDownMikeMsg = GsonUtil.fromJson(message, AppTypeid36Type30Bean.class);
            // A mic message for another cid, or one without data, is ignored.
            if (upDownMikeMsg == null || upDownMikeMsg.getData() == null || upDownMikeMsg.getCid() != mCid) {
                return;
            }
            upDownMikeMsgBean = upDownMikeMsg.getData();
            SocketUserInfo upDonwMikeInfo = upDownMikeMsgBean.getUserinfo();
            if (upDonwMikeInfo == null || TextUtils.isEmpty(upDonwMikeInfo.getNickname())) {
                return;
            }
            ChatMessageBean upDownMikeMessageBean = new ChatMessageBean(5);
            upDownMikeMessageBean.setChatUserInfo(upDonwMikeInfo);
            upDownMikeMessageBean.setUpDownMikeMsgBean(upDownMikeMsgBean);
            // 广播房守护信息
            if(mView.getState() != null && mView.getState().isRadio()) {
                RadioGuardBean radioGuardBean = new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid);
                upDownMikeMessageBean.setRadioGuardBean(radioGuardBean);
            }
            mView.addMessage(upDownMikeMessageBean);
        } catch (Exception ignore) {
        }
    }


    /**
     * 红包消息显示
     */
    private void addAcceptRedPacket(String message) {
        try {
            if ( mView.getShowActiveView()) {
                return;
            }
            AppTypeid33Type106Bean appTypeid33Type106Bean = GsonUtil.fromJson(message, AppTypeid33Type106Bean.class);
            if (appTypeid33Type106Bean == null || appTypeid33Type106Bean.getData() == null || appTypeid33Type106Bean.getCid() != mCid) {
                return;
            }
            RedBean redBean = appTypeid33Type106Bean.getData();
            // A red packet is shown only when its sender has a nickname. Otherwise it is dropped
            // silently.
            if (redBean.getUserinfo() != null && !TextUtils.isEmpty(redBean.getUserinfo().getNickname())) {
                ChatMessageBean typeid33Type106ChatMsgBean = new ChatMessageBean(7);
                typeid33Type106ChatMsgBean.setChatUserInfo(redBean.getUserinfo());
                typeid33Type106ChatMsgBean.setRedBean(redBean);
                // 广播房守护信息
                if(mView.getState() != null && mView.getState().isRadio()) {
                    RadioGuardBean radioGuardBean = new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid);
                    typeid33Type106ChatMsgBean.setRadioGuardBean(radioGuardBean);
                }
                mView.addMessage(typeid33Type106ChatMsgBean);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 领取红包消息显示
     */
    private void addReceiptRedPackets(String message) {
        try {
            if (mView.getShowActiveView()) {
                return;
            }
            AppTypeid37Type107Bean typeid37Type107ChatMsgBean = GsonUtil.fromJson(message, AppTypeid37Type107Bean.class);
            if (typeid37Type107ChatMsgBean == null || typeid37Type107ChatMsgBean.getData() == null || typeid37Type107ChatMsgBean.getCid() != mCid) {
                return;
            }
            RoomRedMsg roomRedMsg = typeid37Type107ChatMsgBean.getData();

            SocketUserInfo roomRedUpDonwMikeInfo = roomRedMsg.getUserinfo();

            if (roomRedUpDonwMikeInfo == null || TextUtils.isEmpty(roomRedUpDonwMikeInfo.getNickname())) {
                return;
            }
            // best == 1 selects type 9, and any other value selects type 8.
            ChatMessageBean roomRedMessageBean = new ChatMessageBean(roomRedMsg.getBest() == 1 ? 9 : 8);
            roomRedMessageBean.setChatUserInfo(roomRedUpDonwMikeInfo);
            roomRedMessageBean.setRoomRedMsg(roomRedMsg);
            // 广播房守护信息
            if(mView.getState() != null && mView.getState().isRadio()) {
                RadioGuardBean radioGuardBean = new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid);
                roomRedMessageBean.setRadioGuardBean(radioGuardBean);
            }
            mView.addMessage(roomRedMessageBean);
        } catch (Exception ignore) {
        }
    }

    /**
     * 房间内抽奖消息
     */
    private void addLotteryMessage(String message) {
        try {
            if (mView.getShowActiveView()) {
                return;
            }
            TypeId33Type26 typeId33Type26 = GsonUtil.fromJson(message, TypeId33Type26.class);
            // Only a null parse or missing data is checked here, and the user info must also carry
            // a nickname.
            if (typeId33Type26 == null || typeId33Type26.getData() == null) {
                return;
            }

            SocketUserInfo roomRedUpDonwMikeInfo = typeId33Type26.getData().getUserInfo();
            if (roomRedUpDonwMikeInfo == null || TextUtils.isEmpty(roomRedUpDonwMikeInfo.getNickname())) {
                return;
            }
            ChatMessageBean roomLotteryMessageBean = new ChatMessageBean(19);

            roomLotteryMessageBean.setLotteryBean(typeId33Type26.getData());

            roomLotteryMessageBean.setChatUserInfo(roomRedUpDonwMikeInfo);
            // 广播房守护信息
            if(mView.getState() != null && mView.getState().isRadio()) {
                RadioGuardBean radioGuardBean = new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid);
                roomLotteryMessageBean.setRadioGuardBean(radioGuardBean);
            }
            mView.addMessage(roomLotteryMessageBean);
        } catch (Exception ignore) {
        }
    }

    /**
     * 图片消息
     */
    private void addImageMessage(String imageMsgData) {
        try {
            if (mView.getShowActiveView()) {
                return;
            }
            AppTypeid36Type2Bean app36Type2Bean = GsonUtil.fromJson(imageMsgData, AppTypeid36Type2Bean.class);
            if (app36Type2Bean == null || app36Type2Bean.getData() == null || app36Type2Bean.getCid() != mCid) {
                return;
            }
            ImageMsgBean imageMsgBean = app36Type2Bean.getData();
            // 用户数据
            SocketUserInfo socketUserInfo = imageMsgBean.getUserinfo();
            // In this handler the nickname check comes before the muted game-room team filter.
            if (socketUserInfo == null || TextUtils.isEmpty(socketUserInfo.getNickname())) {
                return;
            }
            // 游戏房间静音时，团队内的用户只显示同团队用户的消息
            if (RoomConditionUtils.isUnityGameRoom(mTypeID, mLive) && getCocosRoomMute() &&
                    RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid) &&
                    !RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(socketUserInfo.getUid())) {
                return;
            }
            // 检查图片是否可以显示
            final String imageURL = imageMsgBean.getThumb();
            // The thumbnail URL decides visibility. Images that ChatRoomUtils.ifCanShowImage
            // rejects are dropped without any notice.
            if (!ChatRoomUtils.ifCanShowImage(imageURL)) {
                return;
            }
            ChatMessageBean chatMessageBean = new ChatMessageBean(10);
            chatMessageBean.setImageMsgBean(imageMsgBean);

            chatMessageBean.setChatUserInfo(socketUserInfo);
            chatMessageBean.setSeedion_id(imageMsgBean.getSessionid());

            chatMessageBean.setUniqid(imageMsgBean.getUniqid());
            // 广播房守护信息
            if(mView.getState() != null && mView.getState().isRadio()) {
                RadioGuardBean radioGuardBean = new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid);
                chatMessageBean.setRadioGuardBean(radioGuardBean);
            }
            mView.addMessage(chatMessageBean);
        } catch (Exception ignore) {
        }
    }
}
