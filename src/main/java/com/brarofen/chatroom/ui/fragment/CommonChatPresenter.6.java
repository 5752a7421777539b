package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.AppTeamListBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.CidBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type9Bean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RadioGuardBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.bean.socket.CreatTeamLolMsgBean;
import com.brarofen.chatroom.bean.socket.OrderMsgBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type35;
import com.brarofen.chatroom.bean.typebean.TypeId33Type36;
import com.brarofen.chatroom.bean.typebean.TypeId33Type39;
import com.brarofen.chatroom.bean.typebean.TypeId33Type41;
import com.brarofen.chatroom.bean.typebean.TypeId33Type43;
import com.brarofen.chatroom.bean.typebean.TypeId33Type84;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomCacheKey;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.UserInfoUtils;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import com.brarofen.socket.chatroom.message.Type17Message;
import com.brarofen.socket.chatroom.message.Type34Message;
import com.brarofen.socket.chatroom.message.Type9Message;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the common chat room. It requests room lists over the socket through EventBus and
 * turns parsed socket payloads into ChatMessageBean entries for the view.
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {

    private CommonChatContract.View mView; //View接口
    private int mCurrentUid;
    private int mCid, mTypeID, mPtype, mLive, pGameId;//当前房间号、房间类型、房间ptype、直播类型、游戏id
    private int mEnterType;//进房入口
    private int mEntrancePosition;//栏目入口id
    private boolean mFloatWindowOpen;//小窗是否开启
    private boolean mInitByPageResume = false;
    private WebRoomDetailsBean mWebRoomDetailsBean;//web获取的房间详情
    /**
     * When true, initSocketEven replays cached socket messages for this room instead of requesting
     * them again, and sendSetChannel sends nothing.
     */
    private boolean mSameRoomChanged;
    private RoomExtraBean mRoomExtraBean;

    /**
     * 消息接收初始化：重新查询麦位、车队、排队等房间数据
     */
    private void initSocketEven() {
        // Each list below is guarded by a done flag plus an attempt counter. Every call to
        // initSocketEven retries an unfinished list. After 10 attempts the flag is set and the
        // counter goes back to 0, so the retrying stops.
        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST)) {
            if (getIntMapValue(RoomValueKey.B.INT_SOCKET_WHEAT_LIST_TIME, 0) < 10) {
                putIntMapValue(RoomValueKey.B.INT_SOCKET_WHEAT_LIST_TIME,
                        getIntMapValue(RoomValueKey.B.INT_SOCKET_WHEAT_LIST_TIME, 0) + 1);
                // sendSeatMessage may set the done flag itself, when no seat list is wanted or
                // there are no room details. That ends the retries early.
                sendSeatMessage();
            } else {
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST, true);
                putIntMapValue(RoomValueKey.B.INT_SOCKET_WHEAT_LIST_TIME, 0);
            }
        }
        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_LIST)) {
            Type9Message type9Message = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_TYPE9_MESSAGE, Type9Message.class);
            // The cached fleet message is replayed only for type 10 in the same room. This branch
            // keeps no attempt count, so the flag stays false here and the request is sent on
            // every call.
            if (mSameRoomChanged && (mTypeID == 10) && type9Message != null) {
                type9Message(type9Message);
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_LIST, true);
            } else {
                //去掉多進房緩存
                RoomListEvenBusUtils.getInstanse().removeRoomSocketInfoByMapKey(RoomCacheKey.MAP_TYPE9_MESSAGE);
                sendFleetListMessageInit();
            }

        }

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST)) {
            Type17Message type17Message = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_TYPE17_MESSAGE, Type17Message.class);
            if (mSameRoomChanged && type17Message != null && RoomConditionUtils.ifSendFleetScoreSocket(mTypeID, mPtype)) {
                type17Message(type17Message);
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST, true);
            } else {
                //去掉多進房緩存
                RoomListEvenBusUtils.getInstanse().removeRoomSocketInfoByMapKey(RoomCacheKey.MAP_TYPE17_MESSAGE);

                if (getIntMapValue(RoomValueKey.B.INT_SOCKET_FLEET_SCORE_LIST_TIME, 0) < 10) {
                    putIntMapValue(RoomValueKey.B.INT_SOCKET_FLEET_SCORE_LIST_TIME,
                            getIntMapValue(RoomValueKey.B.INT_SOCKET_FLEET_SCORE_LIST_TIME, 0) + 1);
                    sendFleetScoreListMessageInit();
                } else {
                    putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST, true);
                    putIntMapValue(RoomValueKey.B.INT_SOCKET_FLEET_SCORE_LIST_TIME, 0);
                }
            }
        }

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST)) {
            PcTeamTypeid18Bean bean = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_TEAM_TYPE18_BEAN, PcTeamTypeid18Bean.class);
            int type = ChatRoomUtils.getTheConcreteInt(RoomCacheKey.MAP_TEAM_TYPE18_TYPE);
            int currentType = ChatRoomUtils.getRoomTeamType(mTypeID, mPtype, mLive, pGameId);
            // The room details are read only after the earlier checks pass. The cached team list
            // is reused only when its stored team type matches the type computed for the current
            // room.
            if (mSameRoomChanged && type == currentType && bean != null &&
                    RoomConditionUtils.ifSendPublishListSocket(mTypeID,
                            mWebRoomDetailsBean.getData().getPtype(),
                            mLive,
                            mWebRoomDetailsBean.getData().getOrder_fleet())) {
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
                buildTeamList(bean);
            } else {
                // The publish list gets at most 2 attempts, not 10.
                if (getIntMapValue(RoomValueKey.B.INT_SOCKET_PUBLIC_LIST_TIME, 0) < 2) {
                    putIntMapValue(RoomValueKey.B.INT_SOCKET_PUBLIC_LIST_TIME,
                            getIntMapValue(RoomValueKey.B.INT_SOCKET_PUBLIC_LIST_TIME, 0) + 1);
                    getPublishListData();
                } else {
                    putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
                    putIntMapValue(RoomValueKey.B.INT_SOCKET_PUBLIC_LIST_TIME, 0);
                }
            }
        }

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST)) {
            // 游戏队列订单的 typeid
            boolean showOrderList = mView.getState().canAssignOrder()
                    || mTypeID == 33
                    || mTypeID == 28
                    || mTypeID == 37
                    || mTypeID == 38;

            Type34Message type34Message = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_TYPE34_MESSAGE, Type34Message.class);
            if (mSameRoomChanged && type34Message != null && showOrderList) {
                type34Message(type34Message);
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST, true);
            } else {
                RoomListEvenBusUtils.getInstanse().removeRoomSocketInfoByMapKey(RoomCacheKey.MAP_TYPE34_MESSAGE);

                if (getIntMapValue(RoomValueKey.B.INT_SOCKET_QUEUE_LIST_TIME, 0) < 10) {
                    putIntMapValue(RoomValueKey.B.INT_SOCKET_QUEUE_LIST_TIME,
                            getIntMapValue(RoomValueKey.B.INT_SOCKET_QUEUE_LIST_TIME, 0) + 1);
                    sendQueueListMessage();
                } else {
                    putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST, true);
                    putIntMapValue(RoomValueKey.B.INT_SOCKET_QUEUE_LIST_TIME, 0);
                }
            }
        }

        //初始化婚礼舞台状态
        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_WEDDING_STAGE)) {
            sendMarryState();
        }

        //请求真心话大冒险
        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_GAME_TRUTH)) {
            getGameTruth();
        }

        //初始化获取歌词
        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_SONG_LRC)) {
            getSongInfo();
        }

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_GAME_STATE)) {
            getCocosGameState();
        }

        // The flag is set before the call, so the main task and the guard list are requested once
        // whatever the result. The calls above leave their own flags unset here.
        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_MAIN_TASK)) {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_MAIN_TASK, true);
            getMainTaskInfo();
        }

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_ROOM_GUARD_LIST)) {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_ROOM_GUARD_LIST, true);
            getRoomGuardList();
        }


        handlerPresenter.sendEmptyMessageDelayed(1, 500);


        // The 500 ms delay lets the list requests above go out before setchannel. The view is
        // checked again because it may be gone when the runnable runs.
        handlerPresenter.postDelayed(() -> {
            //setchannel延迟到最后发送
            sendSetChannel();

            if (ChatRoomUtils.isNewUser()) {
                if (mView != null) {
                    mView.getCommonChatTeamStatusView().checkCheduiViewAnim();
                }
            }
        }, 500);
    }

    //发送获取订单队列信息
    private void sendQueueListMessage() {
        // With no room state, or with a type that shows no order list, the done flag is set. This
        // stops initSocketEven from retrying a request that would never be sent.
        if (mView.getState() == null) {
            //没有房间状态,不发请求
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST, true);
            return;
        }

        // 游戏队列订单的 typeid
        boolean showOrderList = mView.getState().canAssignOrder()
                || mTypeID == 7
                || mTypeID == 33
                || mTypeID == 28
                || mTypeID == 37
                || mTypeID == 38;
        if (!showOrderList) {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST, true);
            return;
        }

        CidBean cidBean = new CidBean(mCid);
        cidBean.setTypeid(mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("queuelist", cidBean));
    }

    //获取房间舰队信息
    private void sendFleetListMessage() {
        if (mWebRoomDetailsBean == null) {
            return;
        }
        CidBean cidBean = new CidBean(mCid);
        cidBean.setTypeid(mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("fleetlist", cidBean));
    }

    private void sendFleetScoreListMessage() {
        if (mWebRoomDetailsBean == null) {
            return;
        }
        AppTeamListBean appTeamListBean = new AppTeamListBean(mCid, mCurrentUid, mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("fleetScoreList", appTeamListBean));
    }

    private void sendTestConnMessage() {
        if (mWebRoomDetailsBean == null) {
            return;
        }
        EventBus.getDefault().post(RoomSocketEvent.createMessage("testConn", new CidBean(mCid)));
    }

    /**
     * 获取麦位详细信息
     */
    private void sendSeatMessage() {
        if (mWebRoomDetailsBean != null) {
            // Type 29, and type 5 with live 14, have no seat list. The flag is set so the retries
            // end.
            if (mTypeID == 29 || (mTypeID == 5 && mLive == 14)) {
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST, true);
                return;
            }
            boolean needSeatMessage;
            // This reads the live value from the view, not mLive. The flag is sent as 1 for type
            // 35, or type 5 with view live 4 or 5, otherwise 0.
            needSeatMessage = mTypeID == 35 || (mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5));
            CidBean cidBean = new CidBean(mCid, mTypeID, mCurrentUid, needSeatMessage ? 1 : 0);
            cidBean.setTypeid(mTypeID);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("wheatlist", cidBean));
        } else {
            //没有房间详情，不用获取麦位列表
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST, true);
        }
    }

    //设置房间接收类型 setchannel  主要是接收相关房间消息
    private void sendSetChannel() {
        // setchannel is skipped when details are missing, the float window is open, the page is
        // resuming, it was already sent, or the same room changed.
        if (mWebRoomDetailsBean == null || mFloatWindowOpen || mInitByPageResume ||
                getBoolsMapValue(RoomValueKey.B.BOOL_SET_CHANNEL) || mSameRoomChanged) {
            return;
        }
        // The flag is set before posting, so at most one setchannel goes out while the flag stays
        // true.
        putBoolsMapValue(RoomValueKey.B.BOOL_SET_CHANNEL, true);

        CidBean cidBean = new CidBean(mCid);
        cidBean.setTypeid(mTypeID);//房间类型
        cidBean.setVer(1);
        int type = mEnterType;
        if (mEnterType == 101) {
            //入口101按5上报
            type = 5;
        }
        cidBean.setEntrance_type(type);//入口类型
        cidBean.setEntrance_position(mEntrancePosition);//入口栏目id

        addSetChannelExtra(cidBean);

        EventBus.getDefault().post(RoomSocketEvent.createMessage("setchannel", cidBean));
    }

    //附加入口统计参数
    private void addSetChannelExtra(CidBean cidBean) {
        if (mRoomExtraBean == null) {
            return;
        }
        // entrance_params is attached only if at least one field holds a positive id or a
        // non-empty title. If every field is 0 or empty, cidBean is sent without it.
        boolean needSetEntrance = false;
        CidBean.EntranceParams entranceParams = new CidBean.EntranceParams();
        if (mRoomExtraBean.getType_id() > 0) {
            entranceParams.setType_id(mRoomExtraBean.getType_id());
            needSetEntrance = true;
        }

        if (mRoomExtraBean.getBelow_type_id() > 0) {
            entranceParams.setBelow_type_id(mRoomExtraBean.getBelow_type_id());
            needSetEntrance = true;
        }

        if (!TextUtils.isEmpty(mRoomExtraBean.getType_title())) {
            entranceParams.setType_title((mRoomExtraBean.getType_title()));
            needSetEntrance = true;
        }

        if (!TextUtils.isEmpty(mRoomExtraBean.getBelow_type_title())) {
            entranceParams.setBelow_type_title(mRoomExtraBean.getBelow_type_title());
            needSetEntrance = true;
        }

        if (needSetEntrance) {
            cidBean.setEntrance_params(entranceParams);
        }
    }


    //获取直播间用户列表
    private void sendLive1UserList() {
        CidBean cidBean = new CidBean(mCid);
        cidBean.setTypeid(mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("getLiveUsers", cidBean));
    }

    /**
     * Any parse or view error is swallowed, so a bad payload simply adds no message. The same
     * holds for the other add methods below.
     */
    private void addOrderMessage(String str) {
        try {
            if (!mView.getShowActiveView()) {
                AppTypeid36Type9Bean bean = GsonUtil.fromJson(str, AppTypeid36Type9Bean.class);
                // Payloads for another cid, and users without a nickname, are dropped.
                if (bean != null && bean.getData() != null && bean.getCid() == mCid) {
                    OrderMsgBean orderMsgBean = bean.getData();
                    SocketUserInfo socketUserInfo = orderMsgBean.getUserinfo();
                    if (socketUserInfo != null && !TextUtils.isEmpty(socketUserInfo.getNickname())) {
                        ChatMessageBean messageBean = new ChatMessageBean(3);
                        messageBean.setChatUserInfo(socketUserInfo);
                        messageBean.setOrderMsgBean(orderMsgBean);
                        if (mView.getState() != null && mView.getState().isRadio()) {
                            RadioGuardBean radioGuardBean = new RadioGuardBean(
                                    mCid,
                                    mView.getHostUid() == -1 ? 0 : mView.getHostUid(),
                                    mCurrentUid
                            );
                            messageBean.setRadioGuardBean(radioGuardBean);
                        }
                        mView.addMessage(messageBean);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    private void addCreatTeamMessage(CreatTeamLolMsgBean creatTeamLolMsgBean) {
        try {
            // Team info must be non-null. The message is then shown only when the team mode is 0
            // or less, when the room data is missing, or when the room enables the fleet welcome.
            if (!mView.getShowActiveView() && mView.getState() != null && creatTeamLolMsgBean != null &&
                    creatTeamLolMsgBean.getUserinfo() != null && creatTeamLolMsgBean.getTeaminfo() != null &&
                    !TextUtils.isEmpty(creatTeamLolMsgBean.getUserinfo().getNickname()) &&
                    (creatTeamLolMsgBean.getTeaminfo() == null || creatTeamLolMsgBean.getTeaminfo().getMode() <= 0 ||
                            creatTeamLolMsgBean.getTeaminfo() == null ||
                            getWebRoomDetailsBean().getData() == null || getWebRoomDetailsBean().getData().isShow_welcome_fleet())) {
                ChatMessageBean messageBean = new ChatMessageBean(mView.getState().getCreateTeamMessageBeanType());
                messageBean.setChatUserInfo(creatTeamLolMsgBean.getUserinfo());
                messageBean.setCreatTeamLolMsgBean(creatTeamLolMsgBean);
                if (mView.getState() != null && mView.getState().isRadio()) {
                    RadioGuardBean radioGuardBean = new RadioGuardBean(
                            mCid,
                            mView.getHostUid() == -1 ? 0 : mView.getHostUid(),
                            mCurrentUid
                    );
                    messageBean.setRadioGuardBean(radioGuardBean);
                }

                mView.addMessage(messageBean);
            }
        } catch (Exception e) {

        }
    }

    private void addMuteTextMessage(String str) {
        try {
            TypeId33Type35 typeId33Type35 = GsonUtil.fromJson(str, TypeId33Type35.class);
            if (typeId33Type35 != null && typeId33Type35.getData() != null) {
                int cardid = typeId33Type35.getData().getCardid();
                String teacherid = typeId33Type35.getData().getTeacherid();

                // The mute applies to the current user only when cardid is 1 and teacherid equals
                // the uid as a string. For example, uid 123 matches "123".
                if (cardid == 1 && TextUtils.equals("" + mCurrentUid, teacherid)) {
                    //自己被禁言：关闭发言权限
                    putBoolsMapValue(RoomValueKey.B.BOOL_ALLOW_CHAT, false);
                    if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
                        // Speaking is set to 0 and the details are written back to MMKV, so later
                        // reads of the stored details also see the mute.
                        mWebRoomDetailsBean.getData().setSpeaking(0);
                        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(mWebRoomDetailsBean));
                    }
                    // Voice is closed only when the mike button currently shows this exact label.
                    if (mView != null && mView.getTVMikeStatus().getText().equals("\u95ed\u9ea6"))
                        mView.closeVoice(false);
                }
                // The mute notice is added for every user, not only the muted one.
                ChatMessageBean messageBean = new ChatMessageBean(20);
                messageBean.setTypeId33Type35(typeId33Type35);
                mView.addMessage(messageBean);
            }
        } catch (Exception e) {

        }
    }

    private void addGameSystemImgMessage(String str) {
        try {
            TypeId33Type36 typeId33Type36 = GsonUtil.fromJson(str, TypeId33Type36.class);
            if (typeId33Type36 != null && typeId33Type36.getData() != null) {
                ChatMessageBean messageBean = new ChatMessageBean(21);
                messageBean.setTypeId33Type36(typeId33Type36);
                mView.addMessage(messageBean);
            }
        } catch (Exception e) {

        }
    }

    private void addBlessingRedEnvelopeMessage(String str) {
        try {
            TypeId33Type41 typeId33Type41 = GsonUtil.fromJson(str, TypeId33Type41.class);
            if (typeId33Type41 != null && typeId33Type41.data != null) {
                ChatMessageBean messageBean = new ChatMessageBean(24);
                // userinfo may be null here. The message is still added.
                messageBean.setChatUserInfo(typeId33Type41.data.userinfo);
                messageBean.setTypeId33Type41(typeId33Type41);
                mView.addMessage(messageBean);
            }
        } catch (Exception e) {

        }
    }

    private void addInvitationGameMessage(String str) {
        try {
            if (mView != null) {
                TypeId33Type43 typeId33Type43 = GsonUtil.fromJson(str, TypeId33Type43.class);
                if (typeId33Type43 != null && typeId33Type43.getData() != null && typeId33Type43.getData().getUserinfo() != null) {
                    ChatMessageBean messageBean = new ChatMessageBean(23);
                    messageBean.setChatUserInfo(typeId33Type43.getData().getUserinfo());
                    messageBean.setTypeId33Type43(typeId33Type43);
                    mView.addMessage(messageBean);
                }
            }
        } catch (Exception e) {

        }
    }

    private void addSongOrderMessage(String str) {
        try {
            TypeId33Type39 typeId33Type39 = GsonUtil.fromJson(str, TypeId33Type39.class);
            if (typeId33Type39 != null && typeId33Type39.getData() != null) {
                ChatMessageBean messageBean = new ChatMessageBean(22);
                messageBean.setChatUserInfo(typeId33Type39.getData().getUserInfo());
                messageBean.setTypeId33Type39(typeId33Type39);
                mView.addMessage(messageBean);
            }
        } catch (Exception e) {

        }
    }

    private void addGameRoleMessage(String str) {
        try {
            TypeId33Type84 typeId33Type84 = GsonUtil.fromJson(str, TypeId33Type84.class);
            // Payloads for another cid, or with a uid of 0 or less, are ignored.
            if (typeId33Type84 != null && typeId33Type84.getData() != null && typeId33Type84.getCid() == mCid && typeId33Type84.getData().getUid() > 0) {
                TypeId33Type84.BaseGameRoleData data = typeId33Type84.getData();

                String uid = String.valueOf(data.getUid());
                SocketUserInfo socketUserInfo = data.getUserinfo();
                // When the payload has no userinfo, the joined-users map keyed by the uid string
                // is used instead. If the uid is missing from the map, no message is added.
                if (socketUserInfo == null && RoomUsersHelp.getInstance().getUsersJoinedMap().containsKey(uid)) {
                    ChatUserInfo chatUserInfo = (ChatUserInfo) RoomUsersHelp.getInstance().getUsersJoinedMap().get(uid);
                    // The key exists but maps to null, so the message is dropped.
                    if (chatUserInfo == null) {
                        return;
                    }
                    socketUserInfo = UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, false);
                }
                if (socketUserInfo != null) {
                    ChatMessageBean messageBean = new ChatMessageBean(31);
                    messageBean.setChatUserInfo(socketUserInfo);
                    messageBean.setTypeId33Type84Data(data);
                    mView.addMessage(messageBean);
                }
            }
        } catch (Exception e) {

        }
    }
}
