package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;
import android.util.Log;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.bean.ChatUserArray;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.CidBean;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.QuestionnaireBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.socket.PublishListBean;
import com.brarofen.chatroom.bean.typebean.BaseBean;
import com.brarofen.chatroom.mmkv.MmkvCocosUtils;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.QuestionnaireSurveyPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.DomainManager;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import com.brarofen.socket.chatroom.message.Type5Message;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {

    private int mCurrentUid;
    private int mEnterType;
    private int mTypeID;
    private boolean mInitByPageResume = false;
    private WebRoomDetailsBean mWebRoomDetailsBean;

    private int mCid;

    private String mChannel;
    private int mPtype;
    private int pGameId;
    private int mLive;

    private CommonChatContract.View mView;
    public void jumpToChong(Double money) {
        mView.jumpToChong(money);
    }

    /**
     * gameTypeid 为 -2 时只要在该房间有守护即可；为 -1 时返回 false；否则需守护了该类型
     */
    public static boolean getShouHuTypeid(ChatUserInfo mChatUserInfo, int hostuid, int cid, int gameTypeid) {
        boolean shouhu = false;
        // For -2, any guard record for this cid and hostuid counts, as long as its typeid list is
        // not empty. A record with an empty typeid list does not count.
        if (gameTypeid==-2){
            if(mChatUserInfo.getGuard()!=null && mChatUserInfo.getGuard().size()!=0){
                List<ChatUserInfo.ChatUserGuard> guardList=mChatUserInfo.getGuard();
                for (int pos=0;pos<guardList.size();pos++){
                    if (guardList.get(pos).getCid()==cid && guardList.get(pos).getHostuid() == hostuid) {
                        if (guardList.get(pos).getTypeids()!=null && guardList.get(pos).getTypeids().size()>0){
                            shouhu = true;
                        }
                    }
                }
            }
        }else {
            // For -1, or a null or empty guard list, the result is false. The loops do not break
            // early, but the result is only ever set to true, so extra iterations cannot change
            // it.
            if (mChatUserInfo.getGuard()!=null && mChatUserInfo.getGuard().size()!=0 && gameTypeid!=-1){
                List<ChatUserInfo.ChatUserGuard> guardList = mChatUserInfo.getGuard();
                for (int pos = 0; pos<guardList.size();pos++){
                    if (guardList.get(pos).getCid()==cid && guardList.get(pos).getHostuid()==hostuid){
                        if (guardList.get(pos).getTypeids() !=null && guardList.get(pos).getTypeids().size()>0){
                            for (int a = 0;a<guardList.get(pos).getTypeids().size();a++){
                                if (guardList.get(pos).getTypeids().get(a).getTypeid() == gameTypeid){
                                    shouhu = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return shouhu;
    }



    /**
     * The host check runs after the leader check, so a user who is both leader and host ends with
     * the state set to false.
     */
    private void setAssignOrderState() {
        if (getBoolsMapValue(RoomValueKey.B.BOOL_IS_LEADER)) {
            mView.setAssignOrderState(true);
        }
        if (isHost()) {
            mView.setAssignOrderState(false);
        }
    }

    private void getCurrentData() {
        Observable<ChatUserArray> observable = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getUserInfo(mCurrentUid + "", "json", mCid, AppUtil.getVersionName());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChatUserArray>() {
                    @Override
                    public void onNext(ChatUserArray chatUserArray) {
                        super.onNext(chatUserArray);
                        // A null response falls into the else branch and clears the bind-phone
                        // flag.
                        if (chatUserArray != null && chatUserArray.getMobile() == 0) {
                            putBoolsMapValue(RoomValueKey.B.BOOL_NEED_BIND_PHONE, true);
                            // The in-memory flag and the MMKV value are written together, so both
                            // hold the same value.
                            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE, true);
                        } else {
                            putBoolsMapValue(RoomValueKey.B.BOOL_NEED_BIND_PHONE, false);
                            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void clickYingXin() {
        Observable<ErrorMsgBean> observable = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .addYingXin(mCid, mTypeID);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean bean) {
                        super.onNext(bean);
                        // Success requires error 0. Otherwise the toast uses the server message,
                        // or the fixed text when the bean is null or its message is empty.
                        if (null != bean && bean.getError() == 0) {
                            mView.changeYingXinState(true, true);
                        } else {
                            BaseToastUtils.getInstance().showToast((null != bean && !TextUtils.isEmpty(bean.getError_msg())) ? bean.getError_msg() : "迎新失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("网络异常，迎新失败");
                    }
                });
    }

    /**
     * 获取大厅车队列表的数据
     */
    @Override
    public void getPublishListData() {
        if (mWebRoomDetailsBean!=null && mWebRoomDetailsBean.getData()!=null &&
                RoomConditionUtils.ifSendPublishListSocket(mTypeID,mWebRoomDetailsBean.getData().getPtype(),mLive,mWebRoomDetailsBean.getData().getOrder_fleet())) {
            ChatRoomService mService = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);
            Observable<PublishListBean> observable;
            String token = "YOUR_API_TOKEN";


            String url = DomainManager.fetchDomainUrl("BASE_URL_YLOCAL");

            // The first matching branch picks the list endpoint. Type 25 or 32 (by mTypeID, then
            // by mPtype), or type 5 with live 10 and game 15 or 21, all use the kill list. Type 36
            // uses the bomb cat list, and type 44, or type 5 with live 10 and game 24, uses the
            // undercover list. Everything else falls back to the generic publish list. For
            // example, mTypeID 36 with mPtype 25 still gets the kill list, because the mPtype
            // check comes first.
            if (mTypeID == 25 || mTypeID == 32) {
                observable = mService.getGamePublishList(mCid, "json", token);
                // The logged URL shows the token as *** rather than the real value.
                ApmDotHelper.dotUserPath("聊天室模块", "获取大厅车队列表的数据，接口：" + url + "Chatroom/getKillList?" + "format=json&token=***" + "&cid=" + mCid);
            } else if (mPtype == 25 || mPtype == 32) {
                observable = mService.getGamePublishList(mCid, "json", token);
                ApmDotHelper.dotUserPath("聊天室模块", "获取大厅车队列表的数据，接口：" + url + "Chatroom/getKillList?" + "format=json&token=***" + "&cid=" + mCid);
            }
            else if(mTypeID == 5&&mView.getLive() == 10&&(pGameId==15||pGameId==21)){
                observable = mService.getGamePublishList(mCid, "json", token);
                ApmDotHelper.dotUserPath("聊天室模块", "获取大厅车队列表的数据，接口：" + url + "Chatroom/getKillList?" + "format=json&token=***" + "&cid=" + mCid);
            }else if (mTypeID == 36 || mPtype == 36) { // 游戏
                observable = mService.getGameCatBoomPublishList(mCid, "json", token);
                ApmDotHelper.dotUserPath("聊天室模块", "获取大厅车队列表的数据，接口：" + url + "Chatroom/getBombcatList?" + "format=json&token=***" + "&cid=" + mCid);
            } else if(mTypeID == 44 || mPtype == 44){//谁是卧底
                observable = mService.getWhosUndercoverPublishList(mCid, "json", token);
                ApmDotHelper.dotUserPath("聊天室模块", "获取大厅车队列表的数据，接口：" + url + "Chatroom/getUcList?" + "format=json&token=***" + "&cid=" + mCid);
            } else if(mTypeID == 5&&mView.getLive() == 10&&pGameId==24){//语聊房谁是卧底
                observable = mService.getWhosUndercoverPublishList(mCid, "json", token);
                ApmDotHelper.dotUserPath("聊天室模块", "获取大厅车队列表的数据，接口：" + url + "Chatroom/getUcList?" + "format=json&token=***" + "&cid=" + mCid);
            }
            else {
                observable = mService.getPublishList(mCid, "json", token);
                ApmDotHelper.dotUserPath("聊天室模块", "获取大厅车队列表的数据，接口：" + url + "chat/getPublishList?cache=1&" + "format=json&token=***" + "&cid=" + mCid);
            }

            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<PublishListBean>() {
                        @Override
                        public void onNext(PublishListBean publishListBean) {
                            super.onNext(publishListBean);
                            // The flag is set on every response, including error responses, before
                            // the error code is checked.
                            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
                            if (null != publishListBean && publishListBean.getError() == 0) {
                                try {
                                    PcTeamTypeid18Bean pcTeamTypeid18Bean = new PcTeamTypeid18Bean(mTypeID, mCid, publishListBean.getData(), publishListBean.getTabs());
                                    // The stored previous channel is read and then cleared, so a
                                    // stored value can mark the previous game fid for display at
                                    // most once.
                                    String channel = MmkvCocosUtils.getInstance().readString(MmkvCocosKey.COCOSKEY_GAME_PREVIOUS_CHANNEL_NAME);
                                    MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.COCOSKEY_GAME_PREVIOUS_CHANNEL_NAME, "");
                                    if (!TextUtils.isEmpty(channel) && channel.equals(mChannel)) {
                                        pcTeamTypeid18Bean.setNeedShowPreGameFid(true);
                                    }
                                    // Rooms of type 44 also check the web game channel key, with
                                    // the same read-then-clear rule.
                                    if(mTypeID == 44 || mPtype == 44){
                                        String channel2 = MmkvCocosUtils.getInstance().readString(MmkvCocosKey.WEB_GAME_PREVIOUS_CHANNEL_NAME);
                                        MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.WEB_GAME_PREVIOUS_CHANNEL_NAME, "");
                                        if (!TextUtils.isEmpty(channel2) && channel2.equals(mChannel)) {
                                            pcTeamTypeid18Bean.setNeedShowPreGameFid(true);
                                        }
                                    }
                                    buildTeamList(pcTeamTypeid18Bean);
                                } catch (Exception e) {

                                }
                            }
                        }
                    });
        } else {
            // Rooms that do not qualify for the list still set the flag, so anything waiting on it
            // is not left pending.
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
        }
    }

    /**
     * 设置车队列表数据，首次获取到数据时按条件自动弹出排麦弹窗
     *
     * @param team
     */
    @Override
    public void buildTeamList(PcTeamTypeid18Bean team) {
        // The queue popup opens automatically only when all of these hold: the entry type is not
        // 101, the page was not initialised by resume, the list has not been opened yet, the state
        // allows it, and the team has data. On top of that, fleetlist_tips must be 1, or the room
        // details must be missing.
        mView.setTeamListPopData(team);
        // 判断本次打开房间的入口，做区分
        if (101 != mEnterType &&
                !mInitByPageResume &&
                !getBoolsMapValue(RoomValueKey.B.BOOL_OPEN_TEAM_LIST) &&
                mView.getState().showNewKingTeamListPop() &&
                team != null &&
                team.getData() != null &&
                team.getData().size() > 0 &&
                (getWebRoomDetailsBean()==null || getWebRoomDetailsBean().getData()==null || getWebRoomDetailsBean().getData()==null
                        || 1==getWebRoomDetailsBean().getData().getFleetlist_tips())) {
            mView.showQueuePop();
        }
        // These flags are set after the check, so later calls never auto-open the popup again.
        putBoolsMapValue(RoomValueKey.B.BOOL_OPEN_TEAM_LIST, true);
        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
    }

    /**
     * 1. 请求离开小厅问卷
     * 2. 获取成功，开始弹窗
     */
    @Override
    public void checkQuestionnaireSurvey() {
        // The loading dialog is cancelled on both the success and the error path.
        CommonDialog.show(mView.getContext(), "", false);
        Observable<QuestionnaireBean> observable = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getWelcomeFleetLeaveQuestionnaire(mCid);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<QuestionnaireBean>() {
                    @Override
                    public void onNext(QuestionnaireBean bean) {
                        super.onNext(bean);
                        CommonDialog.cancelDialog();
                        // If the activity is gone or finishing, neither the popup nor outTeam
                        // runs.
                        if (mView != null
                                && mView.getActivity() != null
                                && !mView.getActivity().isFinishing()
                                && !mView.getActivity().isDestroyed()) {
                            if (bean.getError() == 0
                                    && bean.getData() != null
                                    && bean.getData().getOptions() != null
                                    && !bean.getData().getOptions().isEmpty()) {
                                QuestionnaireSurveyPop pop = new QuestionnaireSurveyPop(mView.getActivity(),
                                        mView.getContext(), mCid, bean, new QuestionnaireSurveyPop.ClickBack() {
                                    @Override
                                    public void leaveRoom() {
                                        outTeam(false);
                                    }

                                    @Override
                                    public void cancelLeaveRoom() {
                                        Log.d("QuestionnaireSurvey", "问卷弹窗关闭，不离开小厅");
                                    }
                                });
                                pop.showPopupWindow();
                            } else { // 没弹窗，直接下车
                                outTeam(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        // A failed request also leaves the team, so the survey never blocks
                        // leaving.
                        outTeam(false);
                    }
                });
    }

    private void getOrderListData() {
        Observable<MikePersonsListBean> observable = CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class).getOrderList("json", mCid, 10);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<MikePersonsListBean>() {
                    @Override
                    public void onNext(MikePersonsListBean mikePersonsListBean) {
                        super.onNext(mikePersonsListBean);
                        // The list goes out on EventBus as JSON in obj3, tagged with the room
                        // typeid in obj1.
                        Type5Message type5Message = new Type5Message();
                        type5Message.obj1 = mTypeID;
                        type5Message.obj3 = GsonUtil.toJson(mikePersonsListBean);
                        EventBus.getDefault().post(type5Message);
                    }
                });
    }

    @Override
    public boolean ifInHostOrGuests(int uid) {
        List<Integer> hostsAndGuests = mView.getHostAndGuests();
        if (hostsAndGuests == null) {
            return false;
        }
        // get(a) unboxes the Integer before comparing, so this compares values. A null element
        // would throw on unboxing.
        for (int a = 0; a < hostsAndGuests.size(); a++) {
            if (hostsAndGuests.get(a) == uid) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean ifAllowAudioInAuctionRoom(int uid) {
        List<Integer> auctionRoomAllowAudio = mView.getAuctionRoomAllowAudio();
        if (auctionRoomAllowAudio == null) {
            return false;
        }
        // The same unboxing comparison as in ifInHostOrGuests applies here.
        for (int a = 0; a < auctionRoomAllowAudio.size(); a++) {
            if (auctionRoomAllowAudio.get(a) == uid) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean ifInTeam(int uid) {
        int[] fids = mView.getCurrFid(uid);
        // Only index 0 is read. A value of -1 there means the uid is not in a team.
        return fids[0] != -1;
    }

    /**
     * 是否强制修复排麦
     */
    @Override
    public boolean ifForceSetWheatPri() {
        // Missing room details mean the repair is not forced.
        if (getWebRoomDetailsBean() == null || getWebRoomDetailsBean().getData() == null) {
            return false;
        }
        return getWebRoomDetailsBean().getData().isForceSetWheatPri();
    }

    /**
     * 强制修复排麦
     */
    public void eventForceSetWheatPri() {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .forceSetWheat(getCookieStr(), mCid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean result) {
                        super.onNext(result);
                        if (result == null) {
                            return;
                        }
                        // A toast appears only when the server sends a non-empty message, so a
                        // success with no message shows nothing.
                        if (!TextUtils.isEmpty(result.getError_msg())) {
                            BaseToastUtils.getInstance().showToast(result.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("网络异常");
                    }
                });
    }

    private void getRadioOrderListData() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getOrderList("json", mCid, mTypeID)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<MikePersonsListBean>() {
                    @Override
                    public void onNext(MikePersonsListBean mikePersonsListBean) {
                        super.onNext(mikePersonsListBean);
                        if (mikePersonsListBean != null && mikePersonsListBean.getError() == 0 && mikePersonsListBean.getData() != null) {
                            mView.updateRadioBossQueue(mikePersonsListBean);
                            mView.updateRadioQueue(mikePersonsListBean);
                            mView.updateRadioApplyWheatNum(mikePersonsListBean);
                            boolean b = false;
                            // The position is 1-based and stays 0 when the current uid is absent.
                            // For example, a match at index 2 gives position 3. If the uid appears
                            // twice, the later index wins.
                            int position = 0;
                            if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
                                for (int a = 0; a < mikePersonsListBean.getData().size(); a++) {
                                    if (mikePersonsListBean.getData().get(a).getUid() == mCurrentUid) {
                                        b = true;
                                        position = a + 1;
                                    }
                                }
                            }
                            mView.updateRadioAudioState(b, position, mikePersonsListBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onResume() {
        regetRoomInfo();
        getVideoRoomInfo(false);
        getSmallVideoRoomInfo(false);
    }

    @Override
    public void onAnyOnResume() {
        // Only rooms of type 5 resume the VIP countdown.
        if (mTypeID == 5) {
            vipRoomCountdownResume();
        }
    }

    /**
     * 获取房间游戏状态
     */
    public void getCocosGameState() {
        // Rooms that are not Unity game rooms set the flag immediately, so the flag also means
        // nothing needs to be sent.
        if (mView.getState() != null && RoomConditionUtils.isUnityGameRoom(mTypeID, mLive)) {
            // 发送订阅消息
            EventBus.getDefault().post(RoomSocketEvent.createMessage("getSubscribeList", new CidBean(mCid)));
        } else {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_GAME_STATE, true);
        }
    }

    public void getSongInfo() {
        // Lyrics are requested for type 5 with live 6, or for types 41 and 42. Any other room just
        // sets the done flag.
        if (mView.getState() != null && ((mTypeID == 5 && mView.getLive() == 6) ||
                mTypeID == 41 || mTypeID == 42)) {
            // 发送获取歌曲歌词消息
            EventBus.getDefault().post(RoomSocketEvent.createMessage("getSongLrc", new CidBean(mCid)));
        } else {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_SONG_LRC, true);
        }
    }

    public void getGameTruth() {
        // Truth game init applies to type 40, or type 5 with live 8. The subType is always 8.
        if (mView.getState() != null && (mTypeID == 40 || (mTypeID == 5 && mView.getLive() == 8))) {
            CidBean cidBean = new CidBean(mCid);
            cidBean.setUid(mCurrentUid);
            cidBean.setSubType(8);
            cidBean.setTypeid(mTypeID);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("initGameTruth", cidBean));
        } else {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_GAME_TRUTH, true);
        }
    }
}
