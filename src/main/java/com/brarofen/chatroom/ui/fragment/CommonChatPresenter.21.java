package com.brarofen.chatroom.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.AgoraToOrderRoomBean;
import com.brarofen.chatroom.bean.JinYanBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.OrderBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid39Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid50Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid51Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid52Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type14Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type38Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type4Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid37Type49Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid37Type61Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid40Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid53Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid54Bean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RoomSubJudgeMsgBean;
import com.brarofen.chatroom.bean.socket.CheXiaoBean;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.floatwindow.ScreenShareFloatWindowUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.seatview.Type1003SeatView;
import com.brarofen.chatroom.seatview.Type1005SeatView;
import com.brarofen.chatroom.seatview.Type33SeatView;
import com.brarofen.chatroom.seatview.Type35SeatView;
import com.brarofen.chatroom.seatview.Type37SeatView;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.SingleMediaPlayerUtils;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.utils.message.MessageListUtils;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import com.brarofen.socket.chatroom.RoomSocketUtils;
import com.brarofen.socket.chatroom.message.Type37Message;
import com.brarofen.socket.chatroom.message.Type39Message;
import com.brarofen.socket.chatroom.message.Type40Message;
import com.brarofen.socket.chatroom.message.Type50Message;
import com.brarofen.socket.chatroom.message.Type51Message;
import com.brarofen.socket.chatroom.message.Type52Message;
import com.brarofen.socket.chatroom.message.Type53Message;
import com.brarofen.socket.chatroom.message.Type54Message;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {

    private WebRoomDetailsBean mWebRoomDetailsBean;
    private int mCid;
    private int mCurrentUid;
    private String mCookieStr;
    private int mTypeID;
    private int mPtype;
    private String mChannel;
    private CommonChatContract.View mView;

    /**
     * 处理房间内的 type37 消息，按 data.type 分发
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type37Message(Type37Message message) {
        try {
            if (message != null && message.obj3 != null ) {
                // Nothing in this handler runs while the view reports no state object, so messages
                // that arrive before it exists are dropped, not queued.
                if(mView.getState()!=null) {
                    String api = (String) message.obj3;
                    JSONObject error_msg = new JSONObject(api);
                    // getJSONObject and getInt throw JSONException when "data" or "type" is
                    // missing; the outer catch then drops the whole message.
                    JSONObject data = error_msg.getJSONObject("data");
                    int type = data.getInt("type");
                    // -1 marks a message without a "cid" field. Such a message is handled in any
                    // room, while one that carries a cid is handled only when it equals mCid.
                    int cid = -1;
                    try {
                        cid = error_msg.getInt("cid");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (cid == -1 || cid == mCid) {
                        int index;
                        switch (type) {
                            case 14://切换房间
                                AppTypeid36Type14Bean bean = GsonUtil.fromJson(api, AppTypeid36Type14Bean.class);
                                if (bean != null && bean.getData() != null) {
                                    AgoraToOrderRoomBean toOrderRoomBean = bean.getData();
                                    if (toOrderRoomBean == null || TextUtils.isEmpty(toOrderRoomBean.getGotypeid())) {
                                        break;
                                    }
                                    if (toOrderRoomBean.getGotypeid().equals("5")) {
                                        // The switch stays in place only when this is already a
                                        // typeid 5 room with fleet type 1 and mPtype is not 5.
                                        // Every other case leaves the room and joins the target
                                        // one.
                                        if (mTypeID == 5 && getFleetType() == 1 && mPtype!=5) {//当前已在该类房间内，只修改车队类型
                                            getWebRoomDetailsBean().getData().setFleet_type(0);
                                            mView.getSeatView().setFleetType(0);
                                            // The VIP button is shown only for live modes other
                                            // than 2 through 6, and only to a user on a host or
                                            // guest seat who is not the host.
                                            if (mView.getLive() != 2 && mView.getLive() != 3 && mView.getLive() != 4
                                                    && mView.getLive() != 5&& mView.getLive() != 6) {
                                                if(mView.ifInHostOrGuests(mCurrentUid)&&mView.getHostUid()!=mCurrentUid) {
                                                    mView.getState().getVipBtnView().setVisibility(View.VISIBLE);
                                                }
                                            }
                                            // The changed details are written back to MMKV so
                                            // later reads of the stored room details see fleet
                                            // type 0.
                                            MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(getWebRoomDetailsBean()));
                                        } else {//退出当前房间并进入新房间
                                            NetUtils.reportAllVoice();
                                            // The current activity is finished before the join
                                            // starts; the new room opens as typeid 5 with the
                                            // target's live mode and entrance type 19.
                                            mView.getActivity().finish();
                                            JoinInRoomBean dataBean = new JoinInRoomBean(5, toOrderRoomBean.getChannel(), 0, true, true);
                                            dataBean.setLive(toOrderRoomBean.getLive());
                                            dataBean.setEntrance_type(19);
                                            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, dataBean);
                                        }

                                    } else if (toOrderRoomBean.getGotypeid().equals("27")) {
                                        outTeam(false);
                                    } else {
                                        // Before leaving for another room type, this tears down
                                        // the float window, the audio channel of mChannel and the
                                        // last socket listeners, so none of them outlive this
                                        // room.
                                        FloatWindowUtils.getInstance().loginOutRoom();
                                        AudioHelper.getInstance().leaveRoomFromRoom(mChannel);
                                        NetUtils.reportAllVoice();
                                        RoomSocketUtils.getInstance().removeLastSocketEven();
                                        RoomSocketUtils.getInstance().removeLastSocketEvenV2();
                                        // The entrance type is 2 when the current room has
                                        // roomType 1 and 1 otherwise, including when room details
                                        // are not loaded.
                                        int entrance_type = 1;
                                        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null
                                                && mWebRoomDetailsBean.getData().getRoomType() == 1) {
                                            entrance_type = 2;
                                        }
                                        mView.getActivity().finish();
                                        // Gotypeid was checked as non-empty above, so it is parsed
                                        // as an int here.
                                        JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, new JoinInRoomBean(TextUtils.isEmpty(toOrderRoomBean.getGotypeid())?
                                                -1:Integer.parseInt(toOrderRoomBean.getGotypeid()), toOrderRoomBean.getChannel(), entrance_type, true, true));
                                    }
                                }
                                break;
                            case 9:

                                addOrderMessage(api);
                                break;
                            case 2://图片消息
                                addImageMessage(api);
                                break;
                            // Types 31 and 30 are both handled by addUpMikeMessage.
                            case 31:
                                addUpMikeMessage(api);
                                break;

                            case 30:
                                addUpMikeMessage(api);
                                break;


                            case 4:// 禁言房间内用户

                                AppTypeid36Type4Bean type4Bean = GsonUtil.fromJson(api, AppTypeid36Type4Bean.class);
                                if (type4Bean != null && type4Bean.getData() != null) {
                                    JinYanBean jinYanBean = type4Bean.getData();
                                    // A mute notice without a version is ignored.
                                    if (jinYanBean != null && !TextUtils.isEmpty(jinYanBean.getVersion())) {
                                        // Muting clears the chat flag and sets speaking to 0 in
                                        // the stored room details, so a later reload keeps the
                                        // user muted.
                                        putBoolsMapValue(RoomValueKey.B.BOOL_ALLOW_CHAT, false);
                                        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
                                            mWebRoomDetailsBean.getData().setSpeaking(0);
                                            MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(mWebRoomDetailsBean));

                                        }
                                        // closeVoice(false) is called only when the mic label
                                        // reads "闭麦".
                                        if(mView!=null&&mView.getTVMikeStatus().getText().equals("闭麦")) {
                                            mView.closeVoice(false);
                                        }
                                        BaseToastUtils.getInstance().showToast("您已被禁言");
                                    }
                                }
                                break;
                            case 38:
                                AppTypeid36Type38Bean creatTeamLolMsgBean = GsonUtil.fromJson(api, AppTypeid36Type38Bean.class);
                                // The bean's own cid must also equal mCid. The outer check lets
                                // through messages without a cid, and this one does not.
                                if (creatTeamLolMsgBean != null && creatTeamLolMsgBean.getData() != null && creatTeamLolMsgBean.getCid() == mCid) {
                                    addCreatTeamMessage(creatTeamLolMsgBean.getData());
                                }

                                break;

                            case 49://撤回消息
                                AppTypeid37Type49Bean cheXiaoBeanBean = GsonUtil.fromJson(api, AppTypeid37Type49Bean.class);
                                CheXiaoBean cheXiaoBean = cheXiaoBeanBean != null ? cheXiaoBeanBean.getData() : null;
                                if (cheXiaoBeanBean != null && cheXiaoBean != null && !TextUtils.isEmpty(cheXiaoBean.getVersion())) {
                                    index = -1;
                                    // There is no break, so if several messages share the session
                                    // id, the last match in the list is the one marked as
                                    // withdrawn.
                                    for (int i = 0; i < MessageListUtils.getInstance().getMessageListSize(); i++) {
                                        if (!TextUtils.isEmpty(cheXiaoBean.getSessionid()) && !TextUtils.isEmpty(MessageListUtils.getInstance().getMessageList().get(i).getSeedion_id())) {
                                            if (MessageListUtils.getInstance().getMessageList().get(i).getSeedion_id().equals(cheXiaoBean.getSessionid())) {
                                                index = i;
                                            }
                                        }
                                    }
                                    // The size is checked again before get(index), so a list that
                                    // shrank after the scan does not throw.
                                    if (index != -1 && MessageListUtils.getInstance().getMessageListSize() > index) {
                                        MessageListUtils.getInstance().getMessageList().get(index).setIfBeCheXiao(true);
                                        mView.notifyItemChanged(index);
                                    }
                                    // The float window is given the withdrawal even when no
                                    // message in the list matched.
                                    ScreenShareFloatWindowUtils.getInstance().dealChexiaoMsg(cheXiaoBean);
                                }
                                break;
                            case 61://更新歌词视图位置
                                AppTypeid37Type61Bean type61Bean = GsonUtil.fromJson(api, AppTypeid37Type61Bean.class);
                                if (type61Bean != null && type61Bean.getData() != null) {
                                    mView.getSeatView().updateLrcViewPosition(type61Bean.getData());
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * 一区主播列表数据刷新
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type39Message(Type39Message message) {

        // Anchor list updates are applied only in live mode 1; parse failures drop the message.
        if (message != null && message.obj3 != null && mView.getLive() == 1) {
            String string = (String) message.obj3;
            try {
                AppTeamTypeid39Bean gameUserChangesBean = GsonUtil.fromJson(string, AppTeamTypeid39Bean.class);
                if (gameUserChangesBean != null) {
                    mView.upDataLive1Users(gameUserChangesBean.getData());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 有人购买专家服务
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type40Message(Type40Message message) {

        if (message != null && message.obj3 != null) {
            String string = (String) message.obj3;
            try {
                AppTypeid40Bean gameUserChangesBean = GsonUtil.fromJson(string, AppTypeid40Bean.class);
                if (gameUserChangesBean != null) {
                    OrderBean orderBean = new OrderBean(-1, mCid, mCookieStr, gameUserChangesBean.getUid());
                    orderBean.setTypeid(mTypeID);
                    // Type 1 posts "setorder" and any other type posts "setqueue", both with the
                    // same OrderBean for the sender's uid.
                    EventBus.getDefault().post(RoomSocketEvent.createMessage(1 == gameUserChangesBean.getType() ? "setorder" : "setqueue", orderBean));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 弹出提示信息
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type50Message(Type50Message message) {
        if (message != null && message.obj3 != null) {
            String string = (String) message.obj3;
            try {
                AppTeamTypeid50Bean gameUserChangesBean = GsonUtil.fromJson(string, AppTeamTypeid50Bean.class);
                if (gameUserChangesBean != null&&gameUserChangesBean.getData()!=null) {
                    BaseToastUtils.getInstance().showToast(gameUserChangesBean.getData().getMsg());
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * 更新座位视图的阶段
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type51Message(Type51Message message) {
        // Only typeid 33 and 37 rooms use a stage-based seat view. The cast below depends on this
        // check, and a failed cast is caught and the message dropped.
        if (message != null && message.obj3 != null&&(mTypeID==33||mTypeID==37)) {
            String string = (String) message.obj3;
            try {
                AppTeamTypeid51Bean gameUserChangesBean = GsonUtil.fromJson(string, AppTeamTypeid51Bean.class);
                if (gameUserChangesBean != null&&gameUserChangesBean.getData()!=null) {
                    if(mTypeID==33) {
                        ((Type33SeatView) mView.getSeatView()).changeBlindStage(gameUserChangesBean.getData().getStage(),gameUserChangesBean.getData().getDesc());
                    }else if(mTypeID==37) {
                        ((Type37SeatView) mView.getSeatView()).changeBlindStage(gameUserChangesBean.getData().getStage(),gameUserChangesBean.getData().getDesc());
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 播放对应的音效
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type52Message(Type52Message message) {
        if (message != null && message.obj3 != null&&(mTypeID==33||mTypeID==37)) {
            String string = (String) message.obj3;
            try {
                AppTeamTypeid52Bean gameUserChangesBean = GsonUtil.fromJson(string, AppTeamTypeid52Bean.class);
                // The sound plays only when the message cid equals mCid. Without this check,
                // another room's event could play here.
                if (gameUserChangesBean != null&&gameUserChangesBean.getData()!=null&&mCid==gameUserChangesBean.getCid()) {
                    int rawPath = ChatRoomToolHelper.getRawPath(gameUserChangesBean.getData().getTypeid());
                    // A raw path of 0 means no sound is mapped for this typeid, so nothing plays.
                    if(rawPath!=0) {
                        SingleMediaPlayerUtils.getInstance().resetMedia("", true,rawPath);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 更新座位视图的游戏状态
     */


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type53Message(Type53Message message) {
        if (message != null && message.obj3 != null) {
            String string = (String) message.obj3;
            // && binds tighter than ||, so this reads (typeid 5 and live 4 or 5) or typeid 35. For
            // example, typeid 5 with live 3 is skipped, and typeid 35 passes with any live mode.
            if(mTypeID == 5&&(mView.getLive()==4||mView.getLive()==5)||mTypeID==35) {
                AppTypeid53Bean gameUserChangesBean = GsonUtil.fromJson(string, AppTypeid53Bean.class);
                if(gameUserChangesBean != null&&gameUserChangesBean.getData()!=null&&mCid==gameUserChangesBean.getData().getCid()) {
                    // Type 2000 carries text for the chat list instead of a seat state change.
                    if(gameUserChangesBean.getData().getType()==2000) {
                        sendSubjudgeNotice(gameUserChangesBean.getData().getMsg());
                    }else {
                        // The typeid 35 check and the typeid 5 checks are independent. Each picks
                        // the seat view class that matches its room, so the casts rely on these
                        // conditions.
                        if(mTypeID==35) {
                            Type35SeatView type35SeatView = (Type35SeatView) mView.getSeatView();
                            if (type35SeatView != null) {
                                type35SeatView.changeCurrentState(gameUserChangesBean);
                            }
                        }
                        if(mTypeID==5&&mView.getLive()==4) {
                            Type1003SeatView type1003SeatView = (Type1003SeatView) mView.getSeatView();
                            if(type1003SeatView!=null) {
                                type1003SeatView.changeCurrentState(gameUserChangesBean);
                            }
                        } else if(mTypeID==5&&mView.getLive()==5){
                            Type1005SeatView type1005SeatView = (Type1005SeatView) mView.getSeatView();
                            if (type1005SeatView != null) {
                                type1005SeatView.changeCurrentState(gameUserChangesBean);
                            }

                        }

                    }
                }
            }
        }
    }

    /**
     * 悬浮窗未显示时，收到无错误的消息则关闭语音
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type54Message(Type54Message message) {
        // While the float window is showing, these messages are ignored. Otherwise the voice
        // closes only for a message of this room whose error is 0.
        if (message != null && message.obj3 != null && !FloatWindowUtils.getInstance().ifShowing()) {
            AppTypeid54Bean type54Bean = GsonUtil.fromJson(((String) message.obj3), AppTypeid54Bean.class);
            if (type54Bean != null && type54Bean.getCid()==mCid && type54Bean.getData()!=null&&type54Bean.getData().getError()==0) {
                mView.closeVoice(false);
            }
        }

    }

    /**
     * An empty msg adds nothing to the chat list.
     */
    private void sendSubjudgeNotice(String msg) {//发送提示消息
        if(!TextUtils.isEmpty(msg)) {
            ChatMessageBean chatMessageBean = new ChatMessageBean(29);
            RoomSubJudgeMsgBean bean = new RoomSubJudgeMsgBean(msg);
            chatMessageBean.setRoomSubJudgeMsgBean(bean);
            mView.addMessage(chatMessageBean);
        }
    }

}
