package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.ShowQueuePopEvent;
import com.brarofen.chatroom.bean.VipRoomCountStatusRoomBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.socket.WheatListBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type74;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.WheatListCacheUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.im.bean.P2PChatEvent;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import com.brarofen.socket.chatroom.message.Type1Message;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {

    private CommonChatContract.View mView;

    private int mCid;
    private int mTypeID;
    private int mCurrentUid;
    private String mChannel;
    private WebRoomDetailsBean mWebRoomDetailsBean;

    /**
     * Runs after a socket re-login. sendSetChannel comes first because the socket has to be told
     * the channel again before the requests below mean anything for this room.
     */
    private void regetRoomInfo(){

        //重新登录 socket 要重新设置频道号
        sendSetChannel();

        //重新获取全部麦人信息
        if (mWebRoomDetailsBean != null&&mWebRoomDetailsBean.getData()!=null){
            // Seats are not requested for rooms that match isAgoraYsdLittleChorusRoom. If room
            // details are not loaded yet, the seat request is still sent.
            if (!RoomConditionUtils.isAgoraYsdLittleChorusRoom(mWebRoomDetailsBean.getData().getTypeid(),mWebRoomDetailsBean.getData().getLive())){
                sendSeatMessage();
            }
        }else {
            sendSeatMessage();
        }
        sendFleetListMessageInit();
        sendFleetScoreListMessageInit();
        getPublishListData();
        sendQueueListMessage();
        ifShowNewTeamPop();
        sendMarryState();
        //获取桃花线索
        getGameTruth();
        //获取点歌列表
        getSongInfo();
        //获取主播完成的任务信息
        getCocosGameState();
        //获取守护
        getRoomGuardList();
        //获取点单列表
        if (mTypeID == 7||
                mTypeID == 33||
                mTypeID == 37||
                mTypeID == 38){
            getOrderListData();
        }
    }

    /**
     * 恢复vip房间计时
     *
     * */
    private void vipRoomCountdownResume(){
        // Nothing is sent without a positive room id.
        if (mCid <= 0)return;
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .resumeVipCountdownStatus(mCid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<VipRoomCountStatusRoomBean>() {
                    @Override
                    public void onNext(VipRoomCountStatusRoomBean response) {
                        super.onNext(response);
                        if (response != null&&response.getData()!=null&&response.getError() == 0){
                            int time = response.getData().getTime();
                            // A remaining time above zero resumes the countdown, but only if the
                            // view's countdown is not already running, so a running timer is not
                            // reset. Zero or less means time is up and the user leaves the room.
                            if (time > 0){
                                if (!mView.isVipRoomCountdownRunning())
                                    mView.returnVipCountDownTime(time);
                            }else {
                                //超时了 走退出房间的流程即可
                                outTeam(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 保存相关的信息 家族 麦位
     * */
    @Override
    public void saveRoomStatu(){
        boolean in = mView.ifInHostOrGuests(mCurrentUid);
        // The array must hold at least two entries. Index 0 is the team fid, and index 1 equal to
        // 0 means the user is the team leader.
        int[] fid = mView.getCurrFid(mCurrentUid);
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IN_HOSTS_WEAT,in);
        syncTeamLeaderState(fid[0], fid[1] == 0);
    }

    private void syncTeamLeaderState(int fid, boolean inTeamLeader) {
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_TEAM_FID, fid);
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IN_TEAM_LEADER, inTeamLeader);
        // This stays false until room details with data have loaded.
        boolean isCanUseFleetChannel = mWebRoomDetailsBean != null
                && mWebRoomDetailsBean.getData() != null
                && mWebRoomDetailsBean.getData().isUseFleetChannel();
        // The leader flag sent out is true only when the room is also a fleet waiting room. The
        // stored MMKV value keeps the plain leader state.
        RoomListEvenBusUtils.getInstanse().updateTeamLeaderState(isCanUseFleetChannel,
                fid,
                inTeamLeader && isFleetWaitRoom());
    }

    public void enterBindDateLitterRoom(TypeId33Type74.BindDateData.BindDateInfoData bindDateInfoData){
        JoinInRoomBean joinInroomBean = new JoinInRoomBean( bindDateInfoData.getTypeid(),  bindDateInfoData.getChannel(),  0,  true,  true );
        joinInroomBean.setLive(bindDateInfoData.getLive());
        joinInroomBean.setEntrance_type(17);
        JoinInRoomUtils.clickJoinRoom(mView.getContext(),null,joinInroomBean);
    }

    //p2p 会话事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(P2PChatEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getSessionID())) {
            //处理浮窗
            mView.processFloatWindows();

            //如果是点击头像
            MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_IM_SESSION_USER_NAME,TextUtils.isEmpty(event.getSessionName())?"":event.getSessionName());
            // If the IM service can't be reached, no chat page opens, but the contact pop is still
            // dismissed.
            if (ARouterUtil.navigationImService() != null) {
                //p2p私聊
                if (event.getTypeSession() == 0){
                    if ("97".equals(event.getSessionName())){
                        ARouterUtil.navigationImService().startP2PMessageActivity(false,event.getSessionID(),97);
                    }else{
                        ARouterUtil.navigationImService().startP2PMessageActivity(false,event.getSessionID());
                    }
                //群组私聊
                }else if (event.getTypeSession() == 1){
                    ARouterUtil.navigationImService().startTeamMessageActivity(0,event.getSessionID());
                }
            }
            mView.dismissChatRoomContactPop();
        }
    }

    //---------------------------------------------  eventbus  start ------------------------------------------------
    //点击点单和点歌弹出排麦弹框
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowQueuePopEvent(ShowQueuePopEvent event) {
        mView.showQueuePop();
    }

    /**
     * socket重新获取数据
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(RoomSocketEvent event) {
        if (event.type == 4){
            //登录成功给socket配置房间信息等
            if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_LOGIN)){
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_LOGIN,true);
                initSocketEven();
            }else {
                regetRoomInfo();
            }
        }
    }
    //---------------------------------------------  eventbus  end  ------------------------------------------------

    /**
     * 获取麦位信息
     * */
    private void getWheatList(){
        WheatListCacheUtils.getInstance().getWheatList(mChannel, new WheatListCacheUtils.WheatListCallback() {
            @Override
            public void onSuccess(WheatListBean wheatListBean) {
                // The cache callback can arrive after the page has closed. In that case the result
                // is dropped so no finished activity is touched.
                if (mView == null || mView.getActivity() == null ||
                        mView.getActivity().isFinishing() ||
                        mView.getActivity().isDestroyed()) {
                    return;
                }
                // A list is applied only when its cid matches the current room, so a late reply
                // for a different room is ignored.
                if (wheatListBean.getError() == 0 && wheatListBean.getData() != null && wheatListBean.getData().getCid() == mCid){
                    //麦位信息变化通知界面变化
                    RoomListEvenBusUtils.getInstanse().updateWheatMap(wheatListBean.getData());

                    //处理麦位逻辑
                    if (!wheatListBean.getData().isCloseCache()){
                        boolean isCache = MmkvConfigUtils.getInstance().readBoolean("CLOSE_CACHE_TYPE1_INFO_1");
                        type1Logic(wheatListBean.getData(),isCache);
                    }

                }
            }
            @Override
            public void onFailure() {
                //获取列表失败
            }
        },mCid,mTypeID);
    }

    /**
     * 校验这个房间用户有没有创建队伍的权限
     * isFromClick 是否是点击事件
     * */
    private void checkPublish(final boolean isFromClick){
        // Type 5 rooms never check team creation rights.
        if (mTypeID == 5)return;
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).checkPublish("json",mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>(){
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        if (errorMsgBean != null && errorMsgBean.getError() == 0){
                            // A click opens the create-team pop. A background check only updates
                            // the state flag.
                            if (isFromClick){
                                if (mView != null){
                                    mView.showRoomCreatTeamPop();
                                }
                            }else {
                                mView.getState().updateTeamCreateFlag(true);
                            }
                        }else {
                            if (isFromClick){
                                // On a click, a null reply or error 3 shows no toast.
                                if (errorMsgBean == null || errorMsgBean.getError() == 3){
                                    //暂时先不提示
                                    return;
                                }
                                //提示一下
                                String error_msg = errorMsgBean.getError_msg();
                                // An empty server message falls back to a generic one.
                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(error_msg)?"加载数据异常":error_msg);
                            }else {
                                //处理状态
                                mView.getState().updateTeamCreateFlag(false);
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network failures are shown only for clicks. Background checks leave the
                        // flag unchanged.
                        if (isFromClick){
                            BaseToastUtils.getInstance().showToast("网络异常");
                        }
                    }
                });
    }

    /**
     * socket 收到直播间信息更新
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type1Message(Type1Message typeEvent) {
        if (typeEvent != null) {
            if (typeEvent.obj3 != null) {
                String string = (String) typeEvent.obj3;
                MikePersonsBean mikePersonsBean = GsonUtil.fromJson(string, MikePersonsBean.class);
                // Socket updates for other rooms are ignored. Socket data always goes through
                // type1Logic with isCache set to true.
                if (mikePersonsBean.getCid() == mCid){
                    type1Logic(mikePersonsBean,true);
                }
            }
        }
    }

}
