package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;
import android.view.View;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.FullScreenBean;
import com.brarofen.chatroom.bean.Location;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.chatroom.bean.RoomVideoHandleBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid35Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36GiftBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type191Bean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.TypeId33BoxBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type132;
import com.brarofen.chatroom.bean.typebean.TypeId33Type155;
import com.brarofen.chatroom.bean.typebean.TypeId33Type4;
import com.brarofen.chatroom.bean.typebean.TypeId33Type99;
import com.brarofen.chatroom.bean.typebean.TypeId33Type99Data;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.BaseRoomVolumeSetPop;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ActivityUtils;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.SoundMonitorPopManager;
import com.brarofen.chatroom.utils.UserInfoUtils;
import com.brarofen.chatroom.utils.agora.AudioHandlerHelper;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.socket.chatroom.RoomSocketService;
import com.brarofen.socket.chatroom.message.Type34Message;
import com.brarofen.socket.chatroom.message.Type35Message;
import com.brarofen.socket.chatroom.message.Type36Message;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the common chat room; it receives socket messages through EventBus on the main
 * thread and only acts on those whose cid matches the current room's mCid.
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {

    private CommonChatContract.View mView;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    private int mCurrentUid;
    private int mTypeID;
    private int mLive; //房间live
    private int mCid;
    private String mChannel;

    Set<String> canShowUidsSet = new HashSet<>();

    //是否车队等待房
    private boolean isFleetWaitRoom() {
        return mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null
                && mWebRoomDetailsBean.getData().isFleetWaitRoom();
    }

    //显示游戏爆炸效果
    private void showRoomGameBombView(TypeId33Type155 event) {
        // An empty wheat update list does nothing. For game 1 only the first entry is used, and
        // the bomb shows only when its count is exactly 1.
        if (event.getData().getWheatUpdate().size() > 0) {
            if (1 == event.getData().getGameId()) {
                TypeId33Type155.WheatUpdate wheatUpdate = event.getData().getWheatUpdate().get(0);
                if (wheatUpdate.getCount() == 1) {
                    TypeId33Type155.BobmSvgaConfig bobmSvgaConfig = null;
                    // The bomb config stays null when the resource or its config is missing, and
                    // showGameBomb still runs with null.
                    if (event.getData().getResource() != null && event.getData().getResource().getNumberBobmSvgaConfig() != null) {
                        bobmSvgaConfig = event.getData().getResource().getNumberBobmSvgaConfig();
                    }
                    //数字炸弹效果
                    mView.getSeatView().showGameBomb(wheatUpdate.getUid(), bobmSvgaConfig, wheatUpdate.getStatus() == 1);
                }
            } else if (2 == event.getData().getGameId()) {
                //答题正确效果
                mView.getSeatView().showGameQuestionRightView(event.getData().getWheatUpdate());
            }

        }
    }

    //切换socket 与语音
    private void switchSocketAndAudio(String data) {
        try {
            // This only runs for mTypeID 5 while the activity is alive. Any exception in the
            // switch is caught and only printed, so a half-applied update can remain.
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing() && mTypeID == 5) {
                if (21 == mLive || RoomConditionUtils.isSquareSmallRoom(mLive)) {
                    TypeId33Type132 event = GsonUtil.fromJson(data, TypeId33Type132.class);
                    if (event != null && event.getData() != null) {
                        if (!TextUtils.equals(mChannel, event.getData().getChannel())) {
                            //1 新区域
                            //0 同区域
                            int isNewDomain = 0;
                            // This comparison must run before the socket port and domain are
                            // overwritten below, or the old and new values would always match and
                            // the socket would never be disconnected.
                            if (mWebRoomDetailsBean.getData().getSocketPort() != event.getData().getSocketPort() || !TextUtils.equals(mWebRoomDetailsBean.getData().getSocketDomain(), event.getData().getSocketDomain())) {
                                isNewDomain = 1;
                            }
                            mCid = event.getData().getCid();
                            mChannel = event.getData().getChannel();
                            mWebRoomDetailsBean.getData().setChannel(mChannel);
                            mWebRoomDetailsBean.getData().setCid(mCid);
                            mWebRoomDetailsBean.getData().setTime(event.getData().getTime());
                            mWebRoomDetailsBean.getData().setSocketDomain(event.getData().getSocketDomain());
                            mWebRoomDetailsBean.getData().setSocketPort(event.getData().getSocketPort());
                            mWebRoomDetailsBean.getData().setSocketToken(event.getData().getSocketToken());
                            mWebRoomDetailsBean.getData().setChannelKey(event.getData().getChannelKey());
                            mWebRoomDetailsBean.getData().setTeam_stage(event.getData().getTeam_stage());
                            mWebRoomDetailsBean.getData().setShow_match_button(event.getData().isShow_match_button());
                            mWebRoomDetailsBean.getData().setAll_wheat_icon(event.getData().getAll_wheat_icon());

                            mWebRoomDetailsBean.getData().setMax_member(event.getData().getMax_member());
                            mWebRoomDetailsBean.getData().setMin_member(event.getData().getMin_member());
                            mWebRoomDetailsBean.getData().setMatch_mode(event.getData().getMatch_mode());
                            mWebRoomDetailsBean.getData().setMatch_code(event.getData().getMatch_code());

                            mWebRoomDetailsBean.getData().setTitle(event.getData().getTitle());
                            mWebRoomDetailsBean.getData().setLimit_team(event.getData().getLimit_team());
                            mWebRoomDetailsBean.getData().setSaibaoMatchId(event.getData().getSaibaoMatchId());
                            //团战配置
                            mWebRoomDetailsBean.getData().setEvent_pk_type(event.getData().getEvent_pk_type());
                            if (!TextUtils.isEmpty(event.getData().getTitle())) {
                                mView.updateRoomTitle(event.getData().getTitle());
                            }


                            /**
                             * 先退出语音，再登录语音
                             */
                            AudioHelper.getInstance().leaveRoomFromRoom(mChannel);
                            //关闭 所有语音
                            mView.closeAllVoice();

                            // The voice join reads mWebRoomDetailsBean, so every field copied
                            // above, such as channel key and cid, must be set before this call.
                            AudioHelper.getInstance().initAudioInRoom(mChannel, mWebRoomDetailsBean);


                            // The handler is registered only after the new channel has been
                            // joined, using the same updated mChannel.
                            AudioHandlerHelper.getInstance().setAudioHandler(mChannel, 2, audioHandlerAbstract);
                            if (ifInHostOrGuests(mCurrentUid)) {
                                AudioHelper.getInstance().setSelfRole(mChannel, true);
                                // Voice is reopened only when the mike label reads "闭麦", or reads
                                // "开麦" while mLive is 27; any other label leaves voice closed.
                                if ((mView.getTVMikeStatus().getText().equals("开麦") && 27 == mLive) || mView.getTVMikeStatus().getText().equals("闭麦")) {
                                    mView.openVoice(false);
                                }
                            }

                            if (!TextUtils.isEmpty(event.getData().getSocketDomain())) {
                                // BOOL_SET_CHANNEL is cleared before reconnecting. The old socket
                                // is dropped only when the domain or port changed; otherwise
                                // connectSocket is called on the existing one.
                                putBoolsMapValue(RoomValueKey.B.BOOL_SET_CHANNEL, false);
                                if (isNewDomain != 0)
                                    RoomSocketService.getInstance().disconnectSocket();
                                connectSocket(mWebRoomDetailsBean);
                            }
                            //存储
                            MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(mWebRoomDetailsBean));
                            //发送房间视频处理事件
                            EventBus.getDefault().post(new RoomVideoHandleBean(4));
                        }
                        // This block runs whether or not the channel changed, so team fields are
                        // refreshed on every message, including repeats for the same channel.
                        if (mView.getSeatView() != null) {
                            mWebRoomDetailsBean.getData().setLimit_team(event.getData().getLimit_team());
                            mWebRoomDetailsBean.getData().setHide_qrcode(event.getData().getHide_qrcode());
                            mWebRoomDetailsBean.getData().setSaibaoMatchId(event.getData().getSaibaoMatchId());
                            mWebRoomDetailsBean.getData().setTeam_stage(event.getData().getTeam_stage());
                            //团战配置
                            mWebRoomDetailsBean.getData().setEvent_pk_type(event.getData().getEvent_pk_type());
                            if (mLive == 21 || RoomConditionUtils.isSquareSmallRoom(mLive))
                                mView.getSeatView().updateWebRoomDetailsBean(mWebRoomDetailsBean);
                            mView.getSeatView().showSeatView(event.getData().getTeam_stage(), event.getData().getTeam_countdown());

                            //获取团队麦位
                            if (mLive == 21 || RoomConditionUtils.isSquareSmallRoom(mLive))
                                mView.getSeatView().getTeamWheat(mCid);
                            long team_cd_countdown = event.getData().getTeam_cd_countdown();
                            // The cooldown shows only in stage 1 or below, or when event_pk_type
                            // is 3 or 8. For example, stage 2 with type 1 gives 0, while stage 2
                            // with type 3 keeps the server value.
                            if ((event.getData().getTeam_stage()) > 1 && 3 != event.getData().getEvent_pk_type() && 8 != event.getData().getEvent_pk_type()) {
                                team_cd_countdown = 0;
                            }
                            mView.updateTeamMatchCutDown(team_cd_countdown);
                            // The all-mike emoji icon is never updated when the platform string is
                            // "124".
                            if (!PlatformUtil.getPlatform().equals("124"))
                                mView.allWheatEmojiIcon(isHost(), getAllWheatIcon());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //type33 消息类型33 进场动画
    private void entranceAnimation(String data) {
        TypeId33Type4 event = GsonUtil.fromJson(data, TypeId33Type4.class);
        if (event != null && event.getData() != null) {
            TypeId33Type4.DataBeanX beanX = event.getData();
            // A uid above 800000000 gets the not-logged-in enter message instead of the user enter
            // message.
            if (beanX.getUid() > 800000000) {
                addUnLoginEnterRoomMessage(beanX.getUid());
            } else {
                //进场提示
                addEnterRoomMessage(UserInfoUtils.convertTypeId33Type4ToSocketUserInfo(event), event.getData().getBrand_url(), event.getData().getBrand_ratio());
            }

            //全服进场
            if (beanX.getIs_full() == 0) {
                if (!TextUtils.isEmpty(beanX.getSvga_app())) {
                    //欢迎svga
                    if (ActivityUtils.isForeground(mView.getContext(), CommonChatRoomActivity.class.getName())
                            && ActivityUtils.isScreenLocked(mView.getContext())) {
                        mView.addWelcomeSvga(event);
                    }
                }
            } else {
                // Full-screen entry effects carry an empty bomb number list and always use video
                // type 2.
                ArrayList<Integer> bobmNumber = new ArrayList<>();
                FullScreenBean fullScreenBean = new FullScreenBean(beanX.getSvga_app(), "", 0, 0, 0, 0, bobmNumber, beanX.getAttr());
                fullScreenBean.setLargeGift(false);//普通礼物
                fullScreenBean.setVideo_app_url(beanX.getVideo_app_url());
                fullScreenBean.setVideo_sound(beanX.getVideo_sound());
                fullScreenBean.setVideo_type(2);
                fullScreenBean.setVideo_app_md5(beanX.getVideo_app_md5());
                fullScreenBean.setVap_app_url(beanX.getVap_app_url());
                fullScreenBean.setVap_app_md5(beanX.getVap_app_md5());
                mView.initFullScreenAnimation(fullScreenBean);
            }
        }
    }

    // 语音消息和弹窗
    private void addVoiveMessageAndPop(String data) {
        try {
            TypeId33Type99 event = GsonUtil.fromJson(data, TypeId33Type99.class);
            if (event != null && event.getData() != null) {
                TypeId33Type99Data type99Data = event.getData();
                String micMassage = type99Data.getUid_msg();
                String micTextMsg = type99Data.getChat_msg();
                // With window 1, only the user the message names sees the volume popup. Otherwise,
                // the sound monitor popup is handled for that user or when the current user is the
                // host.
                if (type99Data.getWindow() == 1) {
                    if (type99Data.getUid() == mCurrentUid) {
                        new BaseRoomVolumeSetPop(mView.getContext(), type99Data.getWindow_pic(), type99Data.getWindow_desc()).showPopupWindow();
                    }
                } else {
                    if (type99Data.getUid() == mCurrentUid || mView.getHostUid() == mCurrentUid) {
                        // An empty uid_msg dismisses that user's sound popup instead of showing
                        // one.
                        if (TextUtils.isEmpty(micMassage)) {
                            SoundMonitorPopManager.getInstance().dismissPopView(type99Data.getUid());
                        } else {
                            Location location = mView.getSeatView().getLocationByUidForSound(type99Data.getUid());
                            View view = mView.getSeatView().getSeatViewPortraitByUid(type99Data.getUid());
                            SoundMonitorPopManager.getInstance().showPopView(view, type99Data.getUid(), micMassage, location);
                        }
                    }
                }

                if (!TextUtils.isEmpty(micTextMsg)) {
                    // The set holds uids as strings, so the current uid is concatenated to a
                    // string before the lookup.
                    if (type99Data.getUid() == mCurrentUid || getCanShowVoiceMessage().contains("" + mCurrentUid)) {
                        ChatMessageBean chatMessageBean = new ChatMessageBean(58);
                        chatMessageBean.setTypeId33Type99(type99Data);
                        mView.addMessage(chatMessageBean);
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    //能收到语音消息的用户
    public Set<String> getCanShowVoiceMessage() {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            // Once filled, the set is returned as it is; this method never clears it, so later
            // role changes are not added. If every list is empty, it is rebuilt on each call.
            if (canShowUidsSet.size() > 0) return canShowUidsSet;
            //主持人
            List<String> anchor_ids = mWebRoomDetailsBean.getData().getAnchor_ids();
            if (anchor_ids != null) {
                for (int i = 0; i < anchor_ids.size(); i++) {
                    canShowUidsSet.add(anchor_ids.get(i));
                }
            }

            //嘉宾list
            List webRoomData_waiter = mWebRoomDetailsBean.getData().getWaiter_ids();
            if (webRoomData_waiter != null) {
                for (int i = 0; i < webRoomData_waiter.size(); i++) {
                    // In mTypeID 5 with live 6, the current user from the waiter list is added
                    // only when they are hall captain. All other waiters are always added.
                    if (mTypeID == 5 && mWebRoomDetailsBean.getData().getLive() == 6 && ((String) webRoomData_waiter.get(i)).equals(mCurrentUid + "")) {
                        if (mWebRoomDetailsBean.getData().isHallCaptain()) {
                            canShowUidsSet.add((String) webRoomData_waiter.get(i));
                        }

                    } else {
                        canShowUidsSet.add((String) webRoomData_waiter.get(i));
                    }

                }
            }
            //管理员
            List userAdmin_list = mWebRoomDetailsBean.getData().getAdmin_user();
            if (userAdmin_list != null) {
                for (int i = 0; i < userAdmin_list.size(); i++) {
                    // Admin entries are turned into strings by concatenation because these lists
                    // are untyped.
                    canShowUidsSet.add("" + userAdmin_list.get(i));
                }
            }
            List userAdmin_spe_user = mWebRoomDetailsBean.getData().getAdmin_spe_user();
            if (userAdmin_spe_user != null) {
                for (int i = 0; i < userAdmin_spe_user.size(); i++) {
                    canShowUidsSet.add("" + userAdmin_spe_user.get(i));
                }
            }

            List<String> audioUsers = mWebRoomDetailsBean.getData().getManage_user();
            if (audioUsers != null) {
                for (int i = 0; i < audioUsers.size(); i++) {
                    canShowUidsSet.add(audioUsers.get(i));
                }
            }
        }
        return canShowUidsSet;
    }


    //type34 麦序队列
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type34Message(final Type34Message success) {
        // The queue flag is set before any checks, so it becomes true even when the message is
        // dropped.
        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST, true);

        if (success != null && success.obj3 != null && mView.getState() != null) {
            String data = (String) success.obj3;
            MikePersonsListBean type34Message = GsonUtil.fromJson(data, MikePersonsListBean.class);
            // Queue lists for another cid are ignored. Which view gets the list depends only on
            // mTypeID.
            if (type34Message != null && type34Message.getCid() == mCid) {
                if (mTypeID == 7 || mTypeID == 33 || mTypeID == 37 || mTypeID == 38) {
                    mView.upBlindDatePop(1, type34Message);
                } else {
                    if (mTypeID == 28) {
                        mView.updateGuestList(type34Message);
                    } else if (mTypeID == 41 || mTypeID == 42) {
                        mView.updateGuestList(type34Message);
                        //队列
                    } else if (mTypeID == 58) {
                        mView.getSeatView().setQueueListData(type34Message.getData());
                    } else {
                        mView.updateAssignOrderList(type34Message);
                    }
                }
            }
        }
    }

    //type35 频道消息，出错时提示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type35Message(final Type35Message success) {
        if (success != null && success.obj3 != null && mView.getState() != null) {
            String data = (String) success.obj3;
            AppTypeid35Bean appTypeid35Bean = GsonUtil.fromJson(data, AppTypeid35Bean.class);
            // When cid is missing or not an int, it stays -1, so the toast shows only if mCid is
            // also -1.
            int cid = -1;
            try {
                JSONObject object = new JSONObject(data);
                cid = object.getInt("cid");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A toast is shown only when the error code is non-zero.
            if (cid == mCid && appTypeid35Bean != null && appTypeid35Bean.getData() != null && appTypeid35Bean.getData().getError() != 0) {
                BaseToastUtils.getInstance().showToast(appTypeid35Bean.getData().getMessage());
            }
        }
    }

    /**
     * type36 消息：文字、礼物、宝箱、皇家礼物
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type36Message(final Type36Message event) {
        try {
            if (event != null && event.obj3 != null && mView.getState() != null) {
                String data = (String) event.obj3;
                JSONObject jsonObject = new JSONObject(data);
                JSONObject type36_data = jsonObject.getJSONObject("data");
                // A missing type, data or version throws JSONException, which drops the whole
                // message in the outer catch.
                int type = type36_data.getInt("type");
                String version = type36_data.getString("version");

                // The default of -1 means a message without a cid matches none of the cid-checked
                // branches.
                int cid = -1;
                try {
                    cid = jsonObject.getInt("cid");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(version)) {
                    // 文字消息
                    if (type == 1 && cid == mCid) {
                        if (!mView.getShowActiveView()) {
                            if (!TextUtils.isEmpty(data)) {
                                AppTypeid36Bean appTypeid36Bean = GsonUtil.fromJson(data, AppTypeid36Bean.class);
                                addTextMessage(appTypeid36Bean);
                            }
                        }
                        // 礼物通知
                    } else if (type == 101 && cid == mCid) {
                        AppTypeid36GiftBean appTypeid36GiftBean = GsonUtil.fromJson(data, AppTypeid36GiftBean.class);
                        // The gift cid is checked again on the parsed bean, and gifts flagged
                        // is_ignore get no animation.
                        if (appTypeid36GiftBean != null && mCid == appTypeid36GiftBean.getCid() && appTypeid36GiftBean.getData() != null && !appTypeid36GiftBean.getData().isIs_ignore()) {
                            showSendGiftAnimation(GsonUtil.toJson(appTypeid36GiftBean.getData()), appTypeid36GiftBean.getUid());
                        }
                        // 宝箱通知
                    } else if (type == 102 && cid == mCid) {
                        if (!mView.getShowActiveView()) {
                            TypeId33BoxBean typeIdBoxBean36 = GsonUtil.fromJson(data, TypeId33BoxBean.class);
                            if (typeIdBoxBean36 != null && mCid == (typeIdBoxBean36.getCid())) {
                                ChatUtil.sendBoxMessage(typeIdBoxBean36, chatMessage -> {
                                    // The active view is checked again inside the callback, so a
                                    // box message that arrives after the active view is shown is
                                    // not added.
                                    if (mView.getShowActiveView()) return;
                                    mView.addMessage(chatMessage);
                                });
                            }
                        }
                        //皇家礼物通知
                    } else if (type == 191) {
                        AppTypeid36Type191Bean appTypeid36Type191Bean = GsonUtil.fromJson(data, AppTypeid36Type191Bean.class);
                        // A royal gift with cid 0 is shown in any room, along with gifts for the
                        // current cid; this branch does not check the outer cid.
                        if (appTypeid36Type191Bean != null && (appTypeid36Type191Bean.getCid() == mCid || appTypeid36Type191Bean.getCid() == 0)) {
                            if (appTypeid36Type191Bean.getData() != null) {
                                showSendRoyalGiftAnimation(appTypeid36Type191Bean);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
