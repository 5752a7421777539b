package com.brarofen.chatroom.ui.fragment;

import android.text.TextUtils;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.CidBean;
import com.brarofen.chatroom.bean.EvenTagBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.JoinTeamBean;
import com.brarofen.chatroom.bean.NextStepBean;
import com.brarofen.chatroom.bean.OpenItemUserDetailGiftBean;
import com.brarofen.chatroom.bean.TeamStatusBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.musicpusher.beans.RoomSongBean;
import com.brarofen.chatroom.pop.BaseInviteBrideAndGroomPop;
import com.brarofen.chatroom.pop.BaseMarryFinishPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.game.utils.WebViewManager;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {

    private CommonChatContract.View mView;
    private boolean mInitByPageResume = false;
    private String mChannel;
    private int mTypeID;
    private int mLive;
    private int mCid;
    private int mEnterType;
    private int mEntrancePosition;
    private boolean mFloatWindowOpen;
    private int mCurrentUid;

    private WebRoomDetailsBean mWebRoomDetailsBean;

    BaseMarryFinishPop baseMarryFinishPop;
    BaseInviteBrideAndGroomPop baseInviteBrideAndGroomPop;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evenGiftUnReader(EvenTagBean evenTagBean) {
        // Tag 5044 closes the room only while a view is attached.
        if (evenTagBean != null && evenTagBean.getTag() == 5044) {
            if (mView == null) {
                return;
            } else {
                mView.finishChatRoom(false);
            }
        } else if (evenTagBean != null && evenTagBean.getTag() == 5061 &&
                evenTagBean.getRunGameLiveBean() != null && evenTagBean.getRunGameLiveBean().getData() != null) {
            // Runs 500 ms later on handlerPresenter. The current room page is finished first, then
            // the channel from the event's live data is joined with entrance type 19.
            handlerPresenter.postDelayed(() -> {
                mView.getActivity().finish();
                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5,
                        evenTagBean.getRunGameLiveBean().getData().getChannel(), 0, true, true);
                joinInRoomBean.setLive(evenTagBean.getRunGameLiveBean().getData().getLive());
                joinInRoomBean.setEntrance_type(19);
                JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
            },500);
        }else if (evenTagBean != null && evenTagBean.getTag() == 5062) {
            mView.resetAudioButton(false);//修改状态
        }else if (evenTagBean != null && evenTagBean.getTag() == 5063) {
            mView.notifyMessagesAdapter();
        } else if (evenTagBean != null && evenTagBean.getTag() == 5070) {
            // Only positive user ids trigger a lookup. When value2 is positive it wins and value1
            // is replaced by -1. For example, value2 7 gives (userInfo,false,-1,7), while value2 0
            // with value1 3 gives (userInfo,false,3,-1).
            if(evenTagBean.getValue() > 0) {
                RoomUtils.getUsersInfo("" + evenTagBean.getValue(),true, new GetUsersInter() {
                    @Override
                    public void getUserInfoSuccess(ChatUserInfo userInfo) {
                        super.getUserInfoSuccess(userInfo);
                        if (userInfo != null) {
                            if(evenTagBean.getValue2() > 0) {
                                OpenItemUserDetailGiftBean openItemUserDetailGiftBean = new OpenItemUserDetailGiftBean(userInfo,false,-1, (int) evenTagBean.getValue2());
                                mView.openItemUserDetailGift(openItemUserDetailGiftBean);
                            } else {
                                OpenItemUserDetailGiftBean openItemUserDetailGiftBean = new OpenItemUserDetailGiftBean(userInfo,false,evenTagBean.getValue1(),-1);
                                mView.openItemUserDetailGift(openItemUserDetailGiftBean);
                            }
                        }
                    }
                    @Override
                    public void getUserInfoFailure() {
                        super.getUserInfoFailure();
                        BaseToastUtils.getInstance().showToast("用户信息获取异常，请检查网络");
                    }
                });
            }
        } else if (evenTagBean != null && evenTagBean.getTag() == 5072) {
            CidBean cidBean = new CidBean(mCid);
            cidBean.setTypeid(mTypeID);
            cidBean.setFirst(1);
            cidBean.setVer(1);
            // Entrance type 101 is sent as 5; every other value passes through unchanged, e.g. 19
            // stays 19.
            cidBean.setEntrance_type(mEnterType == 101 ? 5 : mEnterType);
            cidBean.setEntrance_position(mEntrancePosition);
            // Extra fields are added before posting, so they go out with the same setchannel
            // message.
            addSetChannelExtra(cidBean);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setchannel", cidBean));
        } else if(evenTagBean != null && evenTagBean.getTag() == 5090) {
            NextStepBean nextStepBean = evenTagBean.getNextStepBean();
            if(nextStepBean != null) {
                clickStepInMarryRoon(nextStepBean);
            }
        } else if(evenTagBean != null && evenTagBean.getTag() == 6600) {
            boolean ifHostGuest = mView.ifInHostOrGuests(mCurrentUid);
            boolean ifRoomGame = RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid);
            // Users with no host or guest seat and outside a type-51 game team get the button
            // state reset here. Returning early also leaves the T115 flag unset.
            if(!ifRoomGame && !ifHostGuest) {//不在组队情况下不显示麦按钮 （不论上麦与否）
                mView.changeRoomBottomButtonState(-1,0,-2,-2,-2);
                return;
            }
            // The mic state is read from the button label unless this presenter was set up while
            // the float window was open or by a page resume. After the first 6600 event the T115
            // flag is set, so every later event also reads the label. Only that first event after
            // a float-window or resume setup falls back to the stored voice flag.
            boolean keepMikeText = (!mFloatWindowOpen && !mInitByPageResume) || getBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T115);
            putBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T115,true);
            boolean isOpenMic;
            if(keepMikeText) {
                // The label text must match exactly; any other text counts as the mic being off.
                isOpenMic = mView.getTVMikeStatus().getText().equals("开麦");
            } else {
                isOpenMic = !getBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE);
            }
            // The first argument is 0 here and -1 in the branch above. The second is 0 when
            // isOpenMic is true, else -1.
            mView.changeRoomBottomButtonState(0,isOpenMic?0:-1,-2,-2,-2);
        } else if(evenTagBean != null && evenTagBean.getTag() == 6601) {
            // Only a non-empty message string is sent as a notice.
            String s = evenTagBean.getMessageStr();
            if(!TextUtils.isEmpty(s)) {
                sendSubjudgeNotice(s);
                return;
            }
        } else if(evenTagBean != null && evenTagBean.getTag() == 6631) {
            showTaskRedRoundIcon(false);
        }
    }

    /**
     * The view update runs first, so it takes effect even if an exception follows. The in-memory
     * details and the MMKV copy get complete_state 1 when shown and 0 when hidden. Any exception
     * is swallowed.
     */
    private void showTaskRedRoundIcon(boolean isShow) {
        try {
            mView.showTaskRedRoundIcon(isShow);
            boolean isCompleteState = mWebRoomDetailsBean.getData().getComplete_state() == 1;
            // Writes happen only on a change, e.g. hiding while complete_state is 1 sets both
            // copies to 0.
            if(isCompleteState != isShow) {
                if(mWebRoomDetailsBean != null) {
                    mWebRoomDetailsBean.getData().setComplete_state(isShow ?1:0);
                }
                String string = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                if(!TextUtils.isEmpty(string)) {
                    // The cached JSON is parsed, one field is changed and the whole object is
                    // written back, so its other fields are kept.
                    WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(string,WebRoomDetailsBean.class);
                    webRoomDetailsBean.getData().setComplete_state(isShow ?1:0);
                    MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS,GsonUtil.toJson(webRoomDetailsBean));
                }
            }
        }catch (Exception e) {
        }
    }

    /**
     * Tag 6555 is tested before any message string, so a 6555 event closes the room whatever its
     * string. Every later branch matches on the message string, and the tag then acts as a
     * sub-code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventVolcAudioStream(BaseEvenTagBean evenTagBean) {
        if(evenTagBean != null) {
            if(evenTagBean.getTag() == 6555) {
                mView.finishChatRoom(true);
            } else if(evenTagBean.getMessageStr() != null && "unsubscribeAudioStream".equals(evenTagBean.getMessageStr())) {
                int uid = evenTagBean.getValue();
                if(mView != null) {
                    mView.closeUserVoiceAnimation(uid);
                }
            } else if(evenTagBean.getMessageStr() != null && "openMic".equals(evenTagBean.getMessageStr())) {
                if(mView != null) {
                    mView.openVoice(false);
                }
            } else if(evenTagBean.getMessageStr() != null && "showNativeRoomPet".equals(evenTagBean.getMessageStr())) {
                if(mView != null) {
                    mView.getSeatView().openRoomPetH5();
                }
            } else if(evenTagBean.getMessageStr() != null && "showNativeRoomPet".equals(evenTagBean.getMessageStr())) {
                if(mView != null) {
                    mView.getSeatView().openRoomPetH5();
                }
            } else if(evenTagBean.getMessageStr() != null && "screenShareFloatViewClick".equals(evenTagBean.getMessageStr())) {  //投屏
                if(mView != null) {
                    String action = "";
                    int screenUid = -1;
                    // Tags 1, 2, 3, 10 and 11 only pick the action and keep screenUid at -1. Tags
                    // 100 and 120 also carry the sharer uid in value. Any other tag still reports,
                    // with an empty action and uid -1.
                    if(1 == evenTagBean.getTag()) {
                        action = "screenSmall";
                    } else if(2 == evenTagBean.getTag()) {
                        action = "screenBig";
                    } else if(3 == evenTagBean.getTag()) {
                        action = "screenFull";
                    } else if(10 == evenTagBean.getTag()) {
                        action = "screenZoom";
                    } else if(11 == evenTagBean.getTag()) {
                        action = "screenUnZoom";
                    } else if(100 == evenTagBean.getTag()) {
                        action = "screenReceived";
                        screenUid = evenTagBean.getValue();
                    } else if(120 == evenTagBean.getTag()) {//主动关闭分享浮窗
                        // For tag 120 the seat view's share icon is hidden before the close is
                        // reported.
                        if(mView.getSeatView() != null) {
                            mView.getSeatView().showScreenShareIcon(-1,false);
                        }
                        screenUid = evenTagBean.getValue();
                        action = "screenClose";
                        ApmDotHelper.dotUserPath("聊天室模块","关闭uid = "+screenUid + " 的投屏浮窗（主动）");
                    }
                    try {
                        JSONObject reportData = new JSONObject();
                        reportData.put("screenShareUid",screenUid);
                        mView.addReport(action,reportData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if(evenTagBean.getMessageStr() != null && "showNewUserDetailPop".equals(evenTagBean.getMessageStr())) {  //弹出用户资料
                int uid = evenTagBean.getValue();
                // No profile popup opens for non-positive ids or for the current user.
                if(uid > 0 && uid != mCurrentUid) {
                    mView.showInfoView(uid,false,false,0,-1,-1,-1);
                }
            } else if(evenTagBean.getMessageStr() != null && "teacherCardClick".equals(evenTagBean.getMessageStr())) {  //点击导师卡片
                int academyUid = evenTagBean.getValue();
                try {
                    JSONObject reportData = new JSONObject();
                    reportData.put("fleet_id",academyUid);
                    mView.addReport("click_card",reportData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if(evenTagBean.getMessageStr() != null && "kingTeamLogReport".equals(evenTagBean.getMessageStr())) {
                int academyUid = evenTagBean.getValue();
                int tag = evenTagBean.getTag();
                try {
                    JSONObject reportData = new JSONObject();
                    String action = "";
                    // Tags 1 and 2 send the voice user id and tag 3 sends no fields. Other tags
                    // leave action empty, and nothing is reported.
                    if(1 == tag) {
                        action = "bul_voice_im";
                        reportData.put("voice_user_id",academyUid);
                    } else if(2 == tag) {
                        action = "bul_voice_dubbing";
                        reportData.put("voice_user_id",academyUid);
                    } else if(3 == tag){
                        action = "draw_tap_join";
                    }
                    if(!TextUtils.isEmpty(action)) {
                        mView.addReport(action,reportData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if(evenTagBean.getMessageStr() != null && evenTagBean.getMessageStr().contains("fleet_optimize")) {  //酒馆逻辑优化参数
                try {
                    String action = evenTagBean.getMessageStr().replace("fleet_optimize&&","");
                    int tag = evenTagBean.getTag();
                    JSONObject reportData = new JSONObject();
                    reportData.put("fleet_id",getCurrFid() );
                    // Tag 1 reports the disband window. Tag 2 reports the ddz window with its
                    // count as a string, e.g. value 3 gives "3". Any other tag reports only
                    // fleet_id.
                    if(1 == tag) {
                        reportData.put("window_type","disband");
                    } else if(2 == tag) {
                        reportData.put("window_type","ddz");
                        reportData.put("ddz_show_num",""+evenTagBean.getValue());
                    }
                    mView.addReport(action,reportData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if(evenTagBean.getMessageStr() != null && evenTagBean.getMessageStr().contains("onekeyTeam")) {  //战队一键弹窗日志
                try {
                    String action = evenTagBean.getMessageStr().replace("onekeyTeam&&","");
                    int tag = evenTagBean.getTag();
                    JSONObject reportData = new JSONObject();
                    // Fleet fields are added only in type 5 rooms. fleet_id is added only when the
                    // room details hold a positive id.
                    if(5 == mTypeID && mView != null) {
                        if(mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && mWebRoomDetailsBean.getData().getFleet_id() > 0) {
                            reportData.put("fleet_id",mWebRoomDetailsBean.getData().getFleet_id());
                        }
                        reportData.put("fleet_captain_id",mView.getHostUid());
                    }
                    if(1 == tag) {
                        reportData.put("window_type","onekey");
                    } else if(2 == tag) {
                        reportData.put("window_type","avatar");
                    } else if(3 == tag) {
                        reportData.put("window_type","start_game");
                    }
                    if(mView != null) {
                        mView.addReport(action,reportData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 婚礼点击，事件点击
     */
    private void clickStepInMarryRoon(NextStepBean nextStepBean) {
        // Replies with a non-zero error are ignored. Type 1 opens the invite popup and type 2 the
        // finish popup; other types do nothing. A popup of the same kind that is still showing is
        // dismissed before the field is replaced, so at most one of each kind stays referenced.
        if(nextStepBean == null || nextStepBean.getError() != 0) {
            return;
        }
        if(nextStepBean.getData() != null && nextStepBean.getData().getType() == 1) {
            if(baseInviteBrideAndGroomPop != null && baseInviteBrideAndGroomPop.isShowing()) {//已经弹出，就需要关掉
                baseInviteBrideAndGroomPop.dismiss();
            }
            baseInviteBrideAndGroomPop = new BaseInviteBrideAndGroomPop(mView.getContext(),mCid, nextStepBean.getData());
            baseInviteBrideAndGroomPop.showPopupWindow();
        } else if(nextStepBean.getData() != null && nextStepBean.getData().getType() == 2) {
            if(baseMarryFinishPop != null && baseMarryFinishPop.isShowing()) {//已经弹出，就需要关掉
                baseMarryFinishPop.dismiss();
            }
            baseMarryFinishPop = new BaseMarryFinishPop(mView.getContext(),mCid, nextStepBean);
            baseMarryFinishPop.showPopupWindow();
        }
    }

    @Override
    public void voiceRemoteBack(int uid) { //远程-订阅与否
        // The user's own stream is never muted here. Remote streams are muted only after the
        // wheat-list flag is set and only for users without a host or guest seat.
        if(mCurrentUid != uid) {
            boolean ifHostGuest = mView.ifInHostOrGuests(uid);
            boolean isTeam = mView.ifInSameTeam(uid);
            if(RoomConditionUtils.isUnityGameRoom(mTypeID,mLive)) {//是组队游戏房
                // In Unity game rooms, users in a type-51 game team or in a started game keep
                // their audio.
                boolean ifTeamGame = RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(uid);
                boolean isJoinGameAndStart = WebViewManager.Companion.getInstance().isJoinGameAndStart(uid);
                if(getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST) && !ifHostGuest && !ifTeamGame && !isJoinGameAndStart) {//上麦成功-监听socket数据
                    AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid,uid, true);
                }
            } else {
                // Screen-share uids are never muted. Other users outside the same team lose both
                // the room stream and the team stream.
                if(!ChatUtil.checkScreenShareUid(uid)) {
                    if(getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST) && !ifHostGuest && !isTeam) {//上麦成功-监听socket数据
                        AudioHelper.getInstance().muteAudioFromRoom(mChannel,mCurrentUid, uid,true);
                        AudioHelper.getInstance().muteRoomTeamAudioStream(uid,true);
                    }
                }
            }

        }
    }

    @Override
    public void voiceLocalBack() { //本地-上传或者关闭
        // The local role is set off only when the current user has neither a host or guest seat
        // nor a team.
        if(mView != null) {
            boolean ifHostGuest = mView.ifInHostOrGuests(mCurrentUid);
            if(!ifHostGuest && !mView.ifInTeam(mCurrentUid)) {
                AudioHelper.getInstance().setSelfRole(mChannel, false);
            }
        }
    }

    /**
     * 获取当前用户所在队伍的状态
     */
    @Override
    public TeamStatusBean getTeamStatusByUid(int uid, int teamType) {
        // Without room details this returns a TeamStatusBean built with 0.
        if (getWebRoomDetailsBean() != null && getWebRoomDetailsBean().getData() != null) {
            return mView.getSeatView().getTeamStatusByUid(mTypeID,mCurrentUid, getWebRoomDetailsBean().getData().getFleetnum());
        }
        return new TeamStatusBean(0);
    }

    @Override
    public void joinFleetTeam(int fid, int position, int state) {
        /**
         * 设置我所在的队伍
         */
        if (mTypeID == 27) {
            JoinTeamBean teamBean = new JoinTeamBean(mCid, fid, mCurrentUid, state, position, 1, mView.getSeatView().getCurrentTeamSeatNum());
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", teamBean));
        } else {
            JoinTeamBean teamBean = new JoinTeamBean(mCid, fid, mCurrentUid, state, position);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", teamBean));
        }
    }

    public void getOrderSongAllData(int cid,String tid,int currentPage) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getOrderSongAllData("json", cid, tid ,currentPage,
                        10, 4)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean1<RoomSongBean>>() {
                    @Override
                    public void onNext(BaseBean1<RoomSongBean> baseBean1) {
                        super.onNext(baseBean1);
                        // The loading dialog is cancelled on both the reply and the error path.
                        CommonDialog.cancelDialog();
                        if (baseBean1 != null&&baseBean1.isOk()){
                            if (mView!=null){
                                mView.returnRoomSongData(baseBean1.data);
                            }
                        }else {
                            BaseToastUtils.getInstance().showToast(baseBean1.error_msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("歌单数据获取失败");
                    }
                });
    }

    public void orderSongRequest(String mediaId,int cid) {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .orderSongRequest("json",mediaId,cid,4)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean1>() {
                    @Override
                    public void onNext(BaseBean1 baseBean1) {
                        super.onNext(baseBean1);
                        if (baseBean1.isOk()){

                            BaseToastUtils.getInstance().showToast(baseBean1.error_msg);
                        }else {
                            BaseToastUtils.getInstance().showToast(baseBean1.error_msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void weddingBlessing(int cid, int uid,String keyStr) {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .weddingBlessing(cid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean1>() {
                    @Override
                    public void onNext(BaseBean1 baseBean1) {
                        super.onNext(baseBean1);
                        BaseToastUtils.getInstance().showToast(baseBean1.error_msg);
                        // On a non-ok reply or an error the value under keyStr is overwritten with
                        // an empty string; on success it is kept.
                        if(!baseBean1.isOk()) {//失败后清空缓存
                            MmkvDataUtils.getInstance().writeString(keyStr,"");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        MmkvDataUtils.getInstance().writeString(keyStr,"");//失败后清空缓存
                    }
                });
    }
}
