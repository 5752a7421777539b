/*
 * Shows a chat room: it reads a RoomExtraBean from its arguments and hands it to a
 * CommonChatPresenter, which runs the room and answers through the CommonChatContract.View methods
 * here. The first room-details answer builds one seat view, chosen by reflection from the room
 * type id, along with the room state. Each details answer then feeds the seat view, the team
 * status bar and the message list. Later seat, voice and media callbacks go to that seat view and
 * are dropped while it is null. Float views go to the host activity when it is a BaseActivity.
 * After onDestroy the presenter field is null, so clicks and callbacks that need it return early.
 */
package com.brarofen.chatroom.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.AdminUserTeamResp;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.CombineRoomActInfoBean;
import com.brarofen.chatroom.bean.CompetitionScheduleBean;
import com.brarofen.chatroom.bean.DianDanBean;
import com.brarofen.chatroom.bean.FullScreenBean;
import com.brarofen.chatroom.bean.GameClickBean;
import com.brarofen.chatroom.bean.GameFloatViewBean;
import com.brarofen.chatroom.bean.GameRoomBean;
import com.brarofen.chatroom.bean.GameSeatClickBean;
import com.brarofen.chatroom.bean.GiftSuccessBackBean;
import com.brarofen.chatroom.bean.HasGoTeamBean;
import com.brarofen.chatroom.bean.JoinRandomTableBean;
import com.brarofen.chatroom.bean.KingGameVideoListData;
import com.brarofen.chatroom.bean.Location;
import com.brarofen.chatroom.bean.MainTaskInfo;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.chatroom.bean.NewcomerRecommendationBean;
import com.brarofen.chatroom.bean.OpenGiftParameterBean;
import com.brarofen.chatroom.bean.OpenItemUserDetailGiftBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.PlayAppBean;
import com.brarofen.chatroom.bean.RoomPet;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.SharedInfoBean;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamType12Bean;
import com.brarofen.chatroom.bean.TeamType33BoxBean;
import com.brarofen.chatroom.bean.Trumpet;
import com.brarofen.chatroom.bean.VideoStreamBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.XpopChatRoomGiftDataBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid20Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid39Bean;
import com.brarofen.chatroom.bean.AtUserBean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.room.ChatDialogParamBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.bean.socket.SendGiftBean;
import com.brarofen.chatroom.bean.socket.TextMsgBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type102;
import com.brarofen.chatroom.bean.typebean.TypeId33Type103;
import com.brarofen.chatroom.bean.typebean.TypeId33Type104;
import com.brarofen.chatroom.bean.typebean.TypeId33Type129;
import com.brarofen.chatroom.bean.typebean.TypeId33Type206Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type28;
import com.brarofen.chatroom.bean.typebean.TypeId33Type4;
import com.brarofen.chatroom.bean.typebean.TypeId33Type40;
import com.brarofen.chatroom.bean.typebean.TypeId33Type42;
import com.brarofen.chatroom.bean.typebean.TypeId33Type48;
import com.brarofen.chatroom.bean.typebean.TypeId33Type49;
import com.brarofen.chatroom.bean.typebean.TypeId33Type64;
import com.brarofen.chatroom.bean.typebean.TypeId33Type65;
import com.brarofen.chatroom.bean.typebean.TypeId33Type79;
import com.brarofen.chatroom.bean.typebean.TypeId33Type90;
import com.brarofen.chatroom.bean.typebean.TypeId33Type93;
import com.brarofen.chatroom.bean.typebean.TypeId33Type98;
import com.brarofen.chatroom.inter.ChatRoomClickInter;
import com.brarofen.chatroom.inter.OpenBoxInterBack;
import com.brarofen.chatroom.inter.RechargeBackInter;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.musicpusher.beans.RoomSongBean;
import com.brarofen.chatroom.pop.teamlist.BaseTeamListPop;
import com.brarofen.chatroom.seatview.BaseSeatView;
import com.brarofen.chatroom.seatview.Type0SeatView;
import com.brarofen.chatroom.pop.BaseSureTextPop;
import com.brarofen.chatroom.pop.newgiftpanel.XpopNewChatRoomGiftPanel;
import com.brarofen.chatroom.seatview.state.BaseState;
import com.brarofen.chatroom.seatview.state.CommonState;
import com.brarofen.chatroom.seatview.state.StateContext;
import com.brarofen.chatroom.seatview.state.Type65State;
import com.brarofen.chatroom.ui.activity.basechat.BaseActivity;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ChatRoomClickHelperV2;
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean;
import com.brarofen.chatroom.utils.agora.bean.TwAudioFileInfo;
import com.brarofen.chatroom.views.CommonChatTeamStatusView;
import com.brarofen.chatroom.views.RoomMessageView;
import com.brarofen.chatroom.views.floating.GameChatRootFloatingView;

import com.lxj.xpopup.XPopup;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 聊天室页面：CommonChatRoomActivity 放入的唯一 Fragment。
 * 从参数读出 RoomExtraBean，交给 CommonChatPresenter 处理房间逻辑；本类只把 Presenter 的结果画到
 * 顶部栏、麦位、消息列表和底部按钮上，麦位相关的查询交给当前的 BaseSeatView。
 */
public class CommonChatFragment extends Fragment implements CommonChatContract.View, View.OnClickListener,
        RoomMessageView.RoomMsgCallBack {

    /**
     * Set in onViewCreated and cleared in onDestroy. Every user checks it for null, because a
     * click, a pop button or a seat callback can arrive after destruction.
     */
    private CommonChatContract.Presenter mPresenter;
    /**
     * First taken from the arguments, then replaced by the bean that setRoomDetails receives.
     */
    private RoomExtraBean mRoomExtraBean;
    /**
     * Null until setRoomDetails runs. The chat input, gift panel, manager check and float views
     * read the room id and title from it, and they do nothing while it or its data is missing.
     */
    private WebRoomDetailsBean mWebRoomDetailsBean;
    /**
     * Argument flag that is passed both to the presenter's onCreate and to the message list's
     * initMessages.
     */
    private boolean mInitByPageResume;
    /**
     * Fixed from the arguments. It picks the seat view class and the room state (65 gets
     * Type65State), and it is also passed to the chat input and the gift panel.
     */
    private int mTypeId;
    /**
     * mLive and mChannel start from the arguments and are overwritten by each room-details answer;
     * getLive and getChannelName return them.
     */
    private int mLive;
    private String mChannel;

    private View rootView;
    private ImageView ivBackground;
    private TextView tvRoomName;
    private TextView tvRoomId;
    private FrameLayout flSeatContent;
    private RoomMessageView roomMessageView;
    private TextView tvMikeStatus;
    private ImageView ivRoomVoice;
    private View rlLoading;

    /**
     * Created once, on the first room details. Until then seat updates are ignored and seat
     * queries answer with empty lists or fixed defaults.
     */
    private BaseSeatView mSeatView;
    private CommonChatTeamStatusView mCommonChatTeamStatusView;
    /**
     * Read by getBaseTeamListPop and dismissTeamListPop, which dismisses it only when one is held.
     */
    private BaseTeamListPop mBaseTeamListPop;
    /**
     * Built once, from the team status view's StateContext, and initialised right away; getState
     * hands it to the presenter.
     */
    private BaseState mState;

    /**
     * 活动页是否正在显示（type 28 消息给出活动地址时显示）
     */
    private boolean mShowActiveView;
    /**
     * The voice state last drawn by showVoiceState. It starts from the switch saved in MMKV.
     */
    private boolean mVoiceOpen;
    /**
     * Set by the presenter through isShowRoomTrumpetEntry and copied into the chat input
     * parameters on each clickChat.
     */
    private boolean mShowTrumpetEntry;
    private String mOrderBtnStr;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_common_chat, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up on the view passed in, which is the root that onCreateView inflated.
        ivBackground = view.findViewById(R.id.iv_background);
        tvRoomName = view.findViewById(R.id.tvRoomNameTitle);
        tvRoomId = view.findViewById(R.id.tv_room_id);
        flSeatContent = view.findViewById(R.id.flSeatContent);
        roomMessageView = view.findViewById(R.id.rl_message);
        tvMikeStatus = view.findViewById(R.id.tvUpWheat);
        ivRoomVoice = view.findViewById(R.id.ivRoomVoice);
        rlLoading = view.findViewById(R.id.rl_loading_room);
        view.findViewById(R.id.ivBack).setOnClickListener(this);
        view.findViewById(R.id.tvRoomChat2).setOnClickListener(this);
        view.findViewById(R.id.iv_room_gift).setOnClickListener(this);
        ivRoomVoice.setOnClickListener(this);
        tvMikeStatus.setOnClickListener(this);
        // the team bar sits above the bottom bar
        mCommonChatTeamStatusView = new CommonChatTeamStatusView(view.getContext());
        ViewGroup column = (ViewGroup) flSeatContent.getParent();
        column.addView(mCommonChatTeamStatusView, column.getChildCount() - 1);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The room data is a Serializable argument under the key "RoomExtraBean"; a missing
            // bundle or key leaves the field null.
            mRoomExtraBean = (RoomExtraBean) bundle.getSerializable("RoomExtraBean");
            mInitByPageResume = bundle.getBoolean("InitByPageResume");
        }
        // Without room data the activity is closed and no presenter is made. Lifecycle calls that
        // follow then see a null presenter and seat view, and they do nothing.
        if (mRoomExtraBean == null) {
            requireActivity().finish();
            return;
        }
        mTypeId = mRoomExtraBean.getTypeId();
        mLive = mRoomExtraBean.getLive();
        mChannel = mRoomExtraBean.getChannelName();
        // The saved voice switch is drawn before the presenter starts, so the button shows the
        // last saved state from the first frame.
        mVoiceOpen = MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_OPEN_VOICE);
        showVoiceState(mVoiceOpen);

        // The order matters: the presenter gets this view, then starts with the room data, then
        // fetches the room details; their answer comes back through setRoomDetails.
        mPresenter = new CommonChatPresenter(this);
        mPresenter.onCreate(mRoomExtraBean, mInitByPageResume);
        mPresenter.getWebRoomDetails();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // Both presenter resume hooks run first, and then the seat view resumes if it has been
            // built.
            mPresenter.onResume();
            mPresenter.onAnyOnResume();
        }
        if (mSeatView != null) {
            mSeatView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the seat view has pause work; the presenter is not told about pause.
        if (mSeatView != null) {
            mSeatView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped and dropped before the seat view and the message list are torn
        // down. Any presenter call they trigger during teardown is then skipped by the null
        // checks.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        if (mSeatView != null) {
            mSeatView.onDestroyView();
        }
        if (roomMessageView != null) {
            roomMessageView.onDestory();
        }
    }

    /**
     * 返回键交给 Presenter 决定离开房间的方式（小窗或直接退出），其它按键不处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Fragment has no key callback of its own, so the host activity must pass key events in.
        // Back is reported as handled even when no presenter exists; every other key returns false
        // so the caller can handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPresenter != null) {
                mPresenter.backClick();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Once the presenter is gone, every button on the screen is ignored.
        if (mPresenter == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ivBack) {
            mPresenter.backClick();
        } else if (id == R.id.tvRoomChat2) {
            // The chat button opens the input with no @ user and without the emoji panel.
            clickChat(null, false);
        } else if (id == R.id.iv_room_gift) {
            // The gift button uses the same OpenGiftParameterBean(false) as a gift tap from a
            // seat.
            mPresenter.clickGiftIcon(new OpenGiftParameterBean(false));
        } else if (id == R.id.ivRoomVoice || id == R.id.tvUpWheat) {
            clickOpenOrCloseVoice();
        }
    }

    private void showVoiceState(boolean isOpen) {
        mVoiceOpen = isOpen;
        // One label is used for the open state and another for the closed state, and the icon
        // switches between the open and close drawables to match.
        tvMikeStatus.setText(isOpen ? "\u95ed\u9ea6" : "\u5f00\u9ea6");
        ivRoomVoice.setImageResource(isOpen ? R.drawable.room_voice_status_open : R.drawable.room_voice_status_close);
    }

    private BaseSeatView createSeatView() {
        BaseSeatView seatView;
        try { // the room's type id N names its seat view, TypeNSeatView; a type without one gets Type0's seats
            // For example, type id 12 loads com.brarofen.chatroom.seatview.Type12SeatView and
            // calls its public constructor that takes only a Context.
            seatView = (BaseSeatView) Class.forName("com.brarofen.chatroom.seatview.Type" + mTypeId + "SeatView")
                    .getConstructor(android.content.Context.class).newInstance(getContext());
        } catch (ClassNotFoundException e) {
            seatView = new Type0SeatView(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("seat view of room type " + mTypeId, e);
        }
        // The seat view gets the current user's uid from MMKV and the room type id.
        seatView.setTypeidAndCurrentUid(MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID), mTypeId);
        // Seat taps, gift opening, recharge and both voice callbacks reach the presenter or this
        // fragment; the game seat, child view, gift success and song info callbacks are left
        // empty.
        seatView.setSeatClickListener(new BaseSeatView.SeatClickListener() {
            @Override
            public void gameSeatClick(GameSeatClickBean gameSeatClickBean) {
            }

            @Override
            public void onSeatChildViewClick(View view, boolean isParent) {
            }

            @Override
            public void seatClick(SeatClickBean seatClickBean) {
                if (mPresenter != null) {
                    mPresenter.seatClick(seatClickBean);
                }
            }

            @Override
            public void onClickOpenGift(int uid) {
                if (mPresenter != null) {
                    mPresenter.clickGiftIcon(new OpenGiftParameterBean(false));
                }
            }

            @Override
            public void sendGiftRecharge(float target) {
                // The float amount is widened to a Double for jumpToChong.
                jumpToChong((double) target);
            }

            @Override
            public void sendGiftSuccessCallBack(GiftSuccessBackBean giftSuccessBackBean) {
            }

            @Override
            public void getCurrSongInfo() {
            }
        }, new BaseSeatView.VoiceBackListener() {
            @Override
            public void voiceRemoteBack(int uid) {
                // Voice callbacks from the seat view are passed on by uid only when a presenter
                // still exists.
                if (mPresenter != null) {
                    mPresenter.voiceRemoteBack(uid);
                }
            }

            @Override
            public void voiceLocalBack() {
                if (mPresenter != null) {
                    mPresenter.voiceLocalBack();
                }
            }
        }, () -> {
        }, this::isFleetCpMatchViewShowing);
        return seatView;
    }

    /**
     * This is null when the fragment is detached or the host is not a BaseActivity, so each float
     * view call checks it first.
     */
    private BaseActivity baseActivity() {
        Activity activity = getActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    // ---------------------------------------------------------------- room details

    @Override
    public void setRoomDetails(RoomExtraBean rb, WebRoomDetailsBean webRoomDetailsBean) {
        // The beans are stored before the data check, so getters see the latest answer even when
        // its data is null. In that case nothing is redrawn until a later call brings data.
        mRoomExtraBean = rb;
        mWebRoomDetailsBean = webRoomDetailsBean;
        if (webRoomDetailsBean == null || webRoomDetailsBean.getData() == null) {
            return;
        }
        WebRoomDetailsBean.DataBean data = webRoomDetailsBean.getData();
        mLive = data.getLive();
        mChannel = data.getChannel();
        updateRoomTitle(data.getTitle());
        // For example, cid 1024 is shown as "ID:1024".
        tvRoomId.setText("ID:" + data.getCid());
        if (mSeatView == null) {
            mSeatView = createSeatView();
            // Any children placed in the container by the layout are cleared, so the one seat view
            // is its only child.
            flSeatContent.removeAllViews();
            flSeatContent.addView(mSeatView);
        }
        // On later answers the same seat view is reused, and only initSeat, the team bar and the
        // message list get the new data.
        mSeatView.initSeat(webRoomDetailsBean);
        mCommonChatTeamStatusView.importDataInitView(data);
        if (mState == null) {
            StateContext stateContext = mCommonChatTeamStatusView.getStateContext();
            // Room type 65 gets Type65State; every other type shares CommonState. Both are built
            // on the team status view's StateContext.
            mState = mTypeId == 65 ? new Type65State(stateContext) : new CommonState(stateContext);
            mState.init();
        }
        // The same-room-changed and float-window flags come from rb, the bean just received, while
        // the room data comes from the details.
        roomMessageView.initMessages(mTypeId, rb.isSameRoomChanged(), rb.isFloatWindowOpen(), mInitByPageResume, data, this);
    }

    @Override
    public void updateRoomTitle(String name) {
        // A null title shows as empty text.
        tvRoomName.setText(name == null ? "" : name);
    }

    @Override
    public void changeRoomBackPic(String url, int type) {
        // A null or empty url keeps the current background; the type argument is not read.
        if (!TextUtils.isEmpty(url)) {
            GlideTools.loadImageFitXy(getContext(), url, ivBackground);
        }
    }

    @Override
    public void hindRoomLoading() {
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    public String getChannelName() {
        return mChannel;
    }

    @Override
    public int getLive() {
        return mLive;
    }

    @Override
    public void finishChatRoom(boolean isFinish) {
        // isFinish is not read. The activity is finished unless it is gone or already finishing,
        // so repeated calls finish it once.
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void setLoginOutRoom() {
        // Being logged out of the room closes the screen the same way as finishChatRoom.
        finishChatRoom(true);
    }

    // ---------------------------------------------------------------- messages

    @Override
    public void addMessage(ChatMessageBean chatMessageBean) {
        roomMessageView.addMessage(chatMessageBean);
    }

    @Override
    public void notifyMessagesAdapter() {
        roomMessageView.notifyMessagesAdapter();
    }

    @Override
    public void notifyItemChanged(int mChatMsgIndex) {
        roomMessageView.notifyItemChanged(mChatMsgIndex);
    }

    @Override
    public void updateNoticeMsg(String content) {
        // A null notice is shown as empty text.
        roomMessageView.updateNoticeMsg(content == null ? "" : content);
    }

    @Override
    public void showBroadcastTrumpet(Trumpet newTrumpet) {
        // Null trumpets and null follow prompts are dropped before they reach the message list.
        if (newTrumpet != null) {
            roomMessageView.showBroadcastTrumpet(newTrumpet);
        }
    }

    @Override
    public void showAttentionToMsgView(TypeId33Type206Data typeId33Type206Data) {
        if (typeId33Type206Data != null) {
            roomMessageView.showAttentionToMsgView(typeId33Type206Data);
        }
    }

    @Override
    public void flushMsgBottomStatu(boolean isShow, int type, boolean isRefresh) {
        roomMessageView.flushMsgBottomStatu(isShow, type, isRefresh);
    }

    @Override
    public boolean isLastItemVisible() {
        return roomMessageView.isLastItemVisible();
    }

    @Override
    public void addStickyMessage(ChatMessageBean chatMessageBean) {
        // Sticky messages go into the list like any other message.
        addMessage(chatMessageBean);
    }

    @Override
    public void returnBulletScreens(TextMsgBean textMsgBean) {
        // The same text is sent to the seat view's bullet screen and to the activity's
        // screen-share overlay, each only when it exists.
        if (mSeatView != null) {
            mSeatView.updateBulletScreen(textMsgBean);
        }
        BaseActivity activity = baseActivity();
        if (activity != null) {
            activity.showScreenShareVideoDamu(textMsgBean);
        }
    }

    // ---------------------------------------------------------------- RoomMessageView.RoomMsgCallBack

    @Nullable
    @Override
    public String getLiveHostUid() {
        // Before the seat view exists, getHostUid falls back to 0, so this returns "0".
        return String.valueOf(getHostUid());
    }

    @Override
    public void clickChat(@Nullable AtUserBean atUser, boolean openEmoji) {
        // This needs both the presenter and the room details, so the chat button does nothing
        // before the details arrive.
        if (mPresenter == null || mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null) {
            return;
        }
        WebRoomDetailsBean.DataBean data = mWebRoomDetailsBean.getData();
        // The speaking flag is true only when the room's speaking value is 1. The @ user and the
        // emoji flag pass through from the caller, and the click handler is an empty
        // ChatRoomClickInter.
        ChatDialogParamBean params = new ChatDialogParamBean(mTypeId, mLive, data.getCid(), mSeatView,
                mPresenter.getBoolsMapValue(RoomValueKey.B.BOOL_NEED_BIND_PHONE), data.getSpeaking() == 1,
                MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID), atUser,
                new ChatRoomClickInter() {
                }, openEmoji, mPresenter.getCocosRoomMute(), mShowTrumpetEntry,
                ((CommonChatPresenter) mPresenter).getShowSendWxCode(), mPresenter.userOldInputBoxCommentDialog());
        // The input dialog is shown on the child fragment manager under the tag "RoomChatInput".
        ChatRoomClickHelperV2.clickRoomChatIcon(params).show(getChildFragmentManager(), "RoomChatInput");
    }

    @Override
    public void openContactListDialog(int typeId) {
    }

    @Override
    public void clickTeamMessage(@NonNull ChatMessageBean chatMessageBean) {
    }

    @Override
    public void showItemUserInfo(ChatUserInfo chatUserInfo) {
        // isSelf is true when the tapped uid equals the uid saved in MMKV. fromFid, position and
        // groupId are passed as -1 and type as 0. Null users are ignored.
        if (chatUserInfo != null) {
            showInfoView(chatUserInfo.getUid(), true, chatUserInfo.getUid() == MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID), -1, -1, -1, 0);
        }
    }

    @Override
    public void clickItemGameTable(GameClickBean gameClickBean) {
    }

    @Override
    public void setAttentionState(boolean flag) {
    }

    @Override
    public void showItemMysteryUserInfo(ChatUserInfo chatUserInfo) {
        // A mystery user's card opens the same way as anyone else's.
        showItemUserInfo(chatUserInfo);
    }

    // ---------------------------------------------------------------- seats

    @Override
    public BaseSeatView getSeatView() {
        return mSeatView;
    }

    @Override
    public void setSeatData(MikePersonsBean mikePersonsBean) {
        // Seat, team and pet updates need both a seat view and non-null data; charm and seat
        // picture changes need only the seat view.
        if (mSeatView != null && mikePersonsBean != null) {
            mSeatView.setData(mikePersonsBean);
        }
    }

    @Override
    public void setTeamData(TeamListBean bean) {
        if (mSeatView != null && bean != null) {
            mSeatView.setTeamData(bean);
        }
    }

    @Override
    public void changeTeam(TeamType12Bean teamType12Bean) {
        if (mSeatView != null && teamType12Bean != null) {
            mSeatView.changeTeam(teamType12Bean);
        }
    }

    @Override
    public void changeCharm(int charmValue, String charmValueDesc) {
        if (mSeatView != null) {
            mSeatView.changeCharm(charmValue, charmValueDesc);
        }
    }

    @Override
    public void changeWeatPic(int seatIndex, String url) {
        if (mSeatView != null) {
            mSeatView.changeWeatPic(seatIndex, url);
        }
    }

    @Override
    public void changeVoiceUi(int uid, List<AudioVolumeBean> speakers, int totalVolume, int voiceState) {
        if (mSeatView != null) {
            mSeatView.openWave(uid, speakers, totalVolume, voiceState);
        }
    }

    @Override
    public void closeAllVoice() {
        if (mSeatView != null) {
            mSeatView.closeAllVoice();
        }
    }

    @Override
    public void closeUserVoiceInHostsOrTeam(int fid, int uid) {
        if (mSeatView != null) {
            mSeatView.closeUserVoiceInHostsOrTeam(fid, uid);
        }
    }

    @Override
    public void closeUserVoiceAnimation(int uid) {
        if (mSeatView != null) {
            mSeatView.closeUserVoiceAnimation(uid);
        }
    }

    @Override
    public int[] getCurrFid(int fid) {
        // The default is {-1, -1} before the seat view exists, which ifEmptyCurrentTeam treats as
        // having no team.
        return mSeatView == null ? new int[]{-1, -1} : mSeatView.getCurrFid(fid);
    }

    @Override
    public boolean ifInTeam(int uid) {
        return mPresenter != null && mPresenter.ifInTeam(uid);
    }

    @Override
    public boolean ifEmptyCurrentTeam() {
        // Looks up the current user's entry from the uid saved in MMKV.
        int[] fid = getCurrFid(MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID));
        // The team counts as empty when there is no array, the array is empty, the first entry is
        // negative, or that id has no uids. For example, {3, 1} with getAllUidByFid(3) giving
        // [101] returns false.
        return fid == null || fid.length == 0 || fid[0] < 0 || getAllUidByFid(fid[0]).isEmpty();
    }

    @Override
    public List<Integer> getAllUid() {
        return mSeatView == null ? new ArrayList<>() : mSeatView.getAllUid();
    }

    @Override
    public List<Integer> getAllFids() {
        return mSeatView == null ? new ArrayList<>() : mSeatView.getAllFids();
    }

    @Override
    public List<Integer> getAllUidByFid(int fid) {
        return mSeatView == null ? new ArrayList<>() : mSeatView.getAllUidByFid(fid);
    }

    @Override
    public int getHostUid() {
        return mSeatView == null ? 0 : mSeatView.getHostUid();
    }

    @Override
    public List<Location> getLocationsByUid(int fid) {
        return mSeatView == null ? new ArrayList<>() : mSeatView.getLocationsByUid(fid);
    }

    @Override
    public List<Integer> getHostAndGuests() {
        return mSeatView == null ? new ArrayList<>() : mSeatView.getHostAndGuests();
    }

    @Override
    public List<Integer> getOtherHostsUid() {
        return mSeatView == null ? new ArrayList<>() : mSeatView.getHostUidOther();
    }

    @Override
    public boolean isWeat(int uid) {
        return mSeatView != null && mSeatView.isWeat(uid);
    }

    @Override
    public boolean ifInHostOrGuests(int userId) {
        // Before the seat view exists the host and guest list is empty, so every user answers
        // false.
        return getHostAndGuests().contains(userId);
    }

    @Override
    public boolean ifInSameTeam(int currFid) {
        return mSeatView != null && mSeatView.ifInSameTeam(currFid);
    }

    @Override
    public boolean ifBossEmpty() {
        // Before the seat view exists, this reports that no boss is seated.
        return mSeatView == null || mSeatView.ifBossEmpty();
    }

    @Override
    public boolean ifInBossMarry(int id) {
        return mSeatView != null && mSeatView.ifInBossMarry(id);
    }

    @Override
    public boolean isAuctionGuest() {
        return mPresenter != null && mPresenter.isAuctionGuest();
    }

    @Override
    public List<Integer> getAuctionRoomAllGiftUids() {
        return mSeatView == null ? new ArrayList<>() : mSeatView.getAuctionRoomAllGiftUids();
    }

    @Override
    public List<Integer> getAuctionRoomAllowAudio() {
        return mSeatView == null ? new ArrayList<>() : mSeatView.getAuctionRoomAllowAudio();
    }

    @Override
    public boolean ifAllowUpMikeBtnStatu() {
        // Before the seat view exists, the mic button is reported as allowed.
        return mSeatView == null || mSeatView.ifAllowOpenVoice();
    }

    @Override
    public boolean ifIsManager() {
        // Returns false before the room details arrive or when they have no admin list. Otherwise
        // it is true when the MMKV uid is in admin_user.
        if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null || mWebRoomDetailsBean.getData().getAdmin_user() == null) {
            return false;
        }
        return mWebRoomDetailsBean.getData().getAdmin_user().contains(MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID));
    }

    @Override
    public void joinChannelAfterSeatView(int fromFid) {
        if (mSeatView != null) {
            mSeatView.joinChannelAfterSeatView(fromFid);
        }
    }

    @Override
    public void updateRoomPet(RoomPet roomPet) {
        if (mSeatView != null && roomPet != null) {
            mSeatView.updateMultipleRoomPet(roomPet);
        }
    }

    @Override
    public void showOrRemoveMiniGameView(String bankga_url, boolean isShow) {
        if (mSeatView != null) {
            // The mini game is placed in the seat container itself, and the last argument is
            // passed as false from here.
            mSeatView.showOrRemoveMiniGameView(flSeatContent, bankga_url, isShow, false);
        }
    }

    @Override
    public void onAudioMetadataReceived(int uid, byte[] bytes) {
        if (mSeatView != null) {
            // Audio metadata, stream messages and SEI bytes are passed to the seat view unchanged,
            // with their uid or url.
            mSeatView.onAudioMetadataReceived(uid, bytes);
        }
    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] dataBytes) {
        if (mSeatView != null) {
            mSeatView.onStreamMessage(uid, streamId, dataBytes);
        }
    }

    @Override
    public void onMediaPlayerPlayingProgress(int mediaId, long progress) {
        if (mSeatView != null) {
            // mediaId is dropped; the seat view gets only the playing progress.
            mSeatView.onMediaPlayerPlayingProgress(progress);
        }
    }

    @Override
    public void onDownloadProgressUpdate(String url, float progress) {
        if (mSeatView != null) {
            mSeatView.onDownloadProgressUpdate(url, progress);
        }
    }

    @Override
    public void onPlayerSyncRecvSEI(String url, byte[] bytes) {
        if (mSeatView != null) {
            mSeatView.onPlayerSyncRecvSEI(url, bytes);
        }
    }

    @Override
    public void onAutoMixerSoundLevelUpdate(HashMap<String, Float> resultsMap) {
        if (mSeatView != null) {
            mSeatView.onAutoMixerSoundLevelUpdate(resultsMap);
        }
    }

    @Override
    public void onAudioStateChanged(int state, int sinceLastFrame, int receivedBitrate) {
        if (mSeatView != null) {
            // Only the state reaches the seat view; the frame gap and the bitrate are not passed
            // on.
            mSeatView.onAudioStateChanged(state);
        }
    }

    // ---------------------------------------------------------------- voice

    @Override
    public TextView getTVMikeStatus() {
        return tvMikeStatus;
    }

    @Override
    public void clickOpenOrCloseVoice() {
        if (mPresenter != null) {
            // The click only asks the presenter to switch. The new state comes back through
            // openVoice, closeVoice or setLeaderVoiceState, which redraw the button.
            mPresenter.openOrCloseVoiceStatus();
        }
    }

    @Override
    public void onVoiceViewClick() {
        clickOpenOrCloseVoice();
    }

    @Override
    public void openVoice(boolean isOpen) {
        // Draws the open state without reading the argument; closeVoice below draws the closed
        // state in the same way.
        showVoiceState(true);
    }

    @Override
    public void closeVoice(boolean isOpen) {
        showVoiceState(false);
    }

    @Override
    public void resetAudioButton(boolean mMixerMode) {
        // Redraws the button from the switch saved in MMKV; the mixer flag is not read.
        showVoiceState(MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_OPEN_VOICE));
    }

    @Override
    public void setLeaderVoiceState(boolean isOpen) {
        showVoiceState(isOpen);
    }

    @Override
    public void showOpenVoiceTip(String msg) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            BaseToastUtils.getInstance().showToast(msg);
        }
    }

    // ---------------------------------------------------------------- float views (held by the activity)

    @Override
    public void addTeamFloatingView(HasGoTeamBean hasGoTeamBean, GameChatRootFloatingView.OnClickFloatView onClickFloatView) {
        BaseActivity activity = baseActivity();
        if (activity != null) {
            activity.addGameFloatView(hasGoTeamBean, onClickFloatView);
        }
    }

    @Override
    public void removeTeamFloatingView() {
        BaseActivity activity = baseActivity();
        if (activity != null) {
            activity.removeGameFloatView();
        }
    }

    @Override
    public void upGameFloatData(GameFloatViewBean gameData) {
        BaseActivity activity = baseActivity();
        if (activity != null) {
            activity.updateGameFloatViewData(gameData);
        }
    }

    @Override
    public void showRoomCombatPowerFloatView(String power_url) {
        BaseActivity activity = baseActivity();
        // The room id comes from the stored details, so nothing is shown before they arrive.
        if (activity != null && mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            activity.showRoomCombatPowerFloatView(mWebRoomDetailsBean.getData().getCid(), power_url);
        }
    }

    @Override
    public void showKingGameFloatView(KingGameVideoListData kingGameVideoListData, boolean shouldShow) {
        BaseActivity activity = baseActivity();
        if (activity == null) {
            return;
        }
        // Removing the king game view needs only the activity; showing it also needs the details
        // for the room title and id.
        if (!shouldShow) {
            activity.removeKingGameFloatView();
        } else if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            activity.showKingGameFloatView(mWebRoomDetailsBean.getData().getTitle(), mWebRoomDetailsBean.getData().getCid(), kingGameVideoListData, false, null);
        }
    }

    @Override
    public void showKingTeamFloatView(String url) {
        BaseActivity activity = baseActivity();
        if (activity != null && mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            activity.showKingGamePlayerFloatView(mWebRoomDetailsBean.getData().getCid(), url);
        }
    }

    @Override
    public void updateWishList(String msg) {
        BaseActivity activity = baseActivity();
        if (activity != null && mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            activity.updateWishListBanner(mWebRoomDetailsBean.getData().getCid(), msg, true);
        }
    }

    @Override
    public void screenShareMute(int uid) {
        BaseActivity activity = baseActivity();
        if (activity != null) {
            activity.updateScreenShareVoice();
        }
    }

    @Override
    public void screenShareState(int state) {
        BaseActivity activity = baseActivity();
        // Only state 0 removes the screen-share float view; other states leave it as it is.
        if (activity != null && state == 0) {
            activity.removeScreenShareFloatView();
        }
    }

    // ---------------------------------------------------------------- state the presenter reads

    @Override
    public boolean getShowActiveView() {
        // The presenter reads this flag; updateActiveStatus is the only place that sets it.
        return mShowActiveView;
    }

    @Override
    public void updateActiveStatus(TypeId33Type28.DataBean content) {
        // The flag is true when the type 28 data has a non-empty active url; null content or an
        // empty url clears it.
        mShowActiveView = content != null && !TextUtils.isEmpty(content.getActive_url());
    }

    @Override
    public boolean getStartingGame() {
        // getGameStage returns 0 on this screen, so this answers false.
        return getGameStage() > 0;
    }

    @Override
    public int getGameStage() {
        return 0;
    }

    @Override
    public boolean isGamePrepare() {
        return false;
    }

    @Override
    public BaseState getState() {
        return mState;
    }

    @Override
    public BaseTeamListPop getBaseTeamListPop() {
        return mBaseTeamListPop;
    }

    @Override
    public CommonChatTeamStatusView getCommonChatTeamStatusView() {
        return mCommonChatTeamStatusView;
    }

    @Override
    public void dismissTeamListPop() {
        // Dismisses only when a pop is held.
        if (mBaseTeamListPop != null) {
            mBaseTeamListPop.dismiss();
        }
    }

    @Override
    public void setOrderBtnStr(String str) {
        // The text is stored in mOrderBtnStr.
        mOrderBtnStr = str;
    }

    @Override
    public boolean isVipRoomCountdownRunning() {
        return false;
    }

    @Override
    public boolean isFleetCpMatchViewShowing() {
        return false;
    }

    @Override
    public boolean currFleetHasNewUser() {
        return false;
    }

    @Override
    public boolean showRlNumTeam() {
        return false;
    }

    // ---------------------------------------------------------------- below, all but the gift panel,
    // the leave-seat prompt and the trumpet switch show nothing on this screen: the room types whose
    // panels, pops and animations they drive are not in it.

    @Override
    public void openGiftDialog(List<ChatUserInfo> fromUsers, OpenGiftParameterBean openGiftParameterBean) {
        // This needs the activity, the presenter and the room details. The gift list comes from
        // the presenter, and the room id, title and type id are packed into the panel data.
        Activity activity = getActivity();
        if (activity == null || mPresenter == null || mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null) {
            return;
        }
        XpopChatRoomGiftDataBean giftDataBean = new XpopChatRoomGiftDataBean(false, fromUsers, ((CommonChatPresenter) mPresenter).getGiftListBean(),
                null, new RechargeBackInter() {
            // Both recharge callbacks send the amount to jumpToChong; the variant with a recharge
            // type does not pass that type on.
            @Override
            public void clickRecharge(float recharge_money) {
                jumpToChong((double) recharge_money);
            }

            @Override
            public void clickRecharge(float recharge_money, int rechargeType) {
                jumpToChong((double) recharge_money);
            }
        }, null, mWebRoomDetailsBean.getData().getCid(), (OpenBoxInterBack) null, getParentFragmentManager(), false, "", mTypeId, false);
        giftDataBean.setRoonName(mWebRoomDetailsBean.getData().getTitle());
        giftDataBean.setImSessionId("");
        XpopNewChatRoomGiftPanel giftPanel = new XpopNewChatRoomGiftPanel(activity);
        giftPanel.setData(giftDataBean);
        // The panel is shown through XPopup with no shadow background and without moving up for
        // the keyboard.
        new XPopup.Builder(activity).hasShadowBg(false).moveUpToKeyboard(false).asCustom(giftPanel).show();
    }

    @Override
    public void showRoomCreatTeamPop() {
    }

    @Override
    public void changeTeamSate(boolean isRestData) {
    }

    @Override
    public void showCatBoomCreatTeamPop() {
    }

    @Override
    public void showWolfCreatTeamPop() {
    }

    @Override
    public void dismissChatRoomContactPop() {
    }

    @Override
    public void processFloatWindows() {
    }

    @Override
    public void onRequestAudioFileInfo(TwAudioFileInfo twAudioFileInfo, int error) {
    }

    @Override
    public void returnRoomSongData(RoomSongBean roomSongBean) {
    }

    @Override
    public void returnVipCountDownTime(int ss) {
    }

    @Override
    public void initFullScreenAnimation(FullScreenBean fullScreenBean) {
    }

    @Override
    public void initHalfScreenAnimation(FullScreenBean fullScreenBean) {
    }

    @Override
    public void initLeftScreenAnimation(SendGiftBean sendGiftBean) {
    }

    /**
     * showItemUserInfo and showItemMysteryUserInfo both end here with the tapped uid.
     */
    @Override
    public void showInfoView(int uid, boolean canOperate, boolean isSelf, int fromFid, int position, int groupId, int type) {
    }

    @Override
    public void activeHostOpenMic() {
    }

    @Override
    public void muteHostAndGuestsVoiceIn2s() {
    }

    @Override
    public void changeOrderState(boolean isShow) {
    }

    @Override
    public void changeOrderApplyListState(boolean isShow) {
    }

    @Override
    public void adminUser1v1ButtonVisible(boolean visible) {
    }

    @Override
    public void updateVideoStreamStatus(VideoStreamBean videoStreamBean) {
    }

    @Override
    public void updateSmallRoomVideoLiveStatus(VideoStreamBean videoStreamBean) {
    }

    @Override
    public void changeSongState(boolean isShow) {
    }

    @Override
    public void upBlindDatePop(int dataSize, MikePersonsListBean dataBeans) {
    }

    @Override
    public void addReport(String uid, JSONObject jsonObject) {
    }

    @Override
    public void changeTaskState(boolean isShow) {
    }

    @Override
    public void addTopBoxCanClickData(TypeId33Type129 typeId33Type129) {
    }

    @Override
    public void addTopBoxData(TeamType33BoxBean teamType33BoxBean) {
    }

    @Override
    public void updateGoFlagIcon(WebRoomDetailsBean webRoomDetailsBean) {
    }

    @Override
    public void showNewcomerGiftPack(String vidioUrl, float scaleWidth, float scaleHeight, int upDateWidth, int upDateHeight) {
    }

    @Override
    public void showActivityWebPop(TypeId33Type49.DataBean showWebViewUrl) {
    }

    @Override
    public void prefetchFleetCpMatchCarouselAvatars() {
    }

    @Override
    public void changeYingXinState(boolean isVisiable, boolean isShow) {
    }

    @Override
    public void upDataActivityInfo(String url) {
    }

    @Override
    public void showTaskRedRoundIcon(boolean isShow) {
    }

    @Override
    public void changeRoomBottomButtonState(int teamStatusVisiable, int secondVisiable, int thirdVisiable, int fourthVisiable, int myTeamTabVisiable) {
    }

    @Override
    public void changeRoomSlideAuctionButtonState(boolean isShow) {
    }

    @Override
    public void updateFindElementData(TypeId33Type103 typeId33Type103) {
    }

    @Override
    public void initFindElementData(TypeId33Type102 typeId33Type102) {
    }

    @Override
    public void initTopThreeView(int sourceFid) {
    }

    @Override
    public void initRoomTask(boolean taskVisiable, boolean isShow) {
    }

    @Override
    public void setYaoQingBtnVisiable(boolean visiable) {
    }

    @Override
    public void updateAuctionDescContent(TypeId33Type65 typeId33Type65) {
    }

    @Override
    public void isShowRoomTrumpetEntry(boolean isShow) {
        // The value is kept for the next clickChat, which passes it into the chat input
        // parameters.
        mShowTrumpetEntry = isShow;
    }

    @Override
    public void updateMainTask(MainTaskInfo mainTaskInfo) {
    }

    @Override
    public void updateRadioApplyWheatNum(MikePersonsListBean mikePersonsListBean) {
    }

    @Override
    public void updateMicOrder(MikePersonsListBean mikePersonsListBean, int fid) {
    }

    @Override
    public void updateAuctionStatus(TypeId33Type64 typeId33Type64, String avatar) {
    }

    @Override
    public void updateSingPkStatus(TypeId33Type90 typeId33Type90) {
    }

    @Override
    public void addFleetTryAgainView(int currFid) {
    }

    @Override
    public void triggerTrumpetAnimQueue() {
    }

    @Override
    public void addFleetFacheStatusView(int currFid) {
    }

    @Override
    public void onLocalVideoStateChanged(int state) {
    }

    @Override
    public void updateCompetitionSchedule(CompetitionScheduleBean competitionScheduleBean) {
    }

    @Override
    public void updateMyNationalGameResults(TypeId33Type98 typeId33Type98) {
    }

    @Override
    public void updateNationalGames(TypeId33Type93 typeId33Type93) {
    }

    @Override
    public void updateComb1v1Time(int leftMinute) {
    }

    @Override
    public void updateTeamListPop(AppTeamTypeid20Bean.DataBean dataBeans, int fromHistory, int position) {
    }

    @Override
    public void showUnderWheatView(int fid, int uid, boolean isHost, int position) {
        // Leaving a seat is confirmed first: only the sure button calls underWeat, with the same
        // fid, uid, host flag and position this method received, and the cancel button calls
        // nothing.
        BaseSureTextPop pop = new BaseSureTextPop(getContext(), new BaseSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                if (mPresenter != null) {
                    mPresenter.underWeat(fid, uid, isHost, position);
                }
            }

            @Override
            public void clickNo() {
            }
        });
        // The pop gets a fixed title and two fixed button labels.
        pop.updataUi("\u4e0b\u9ea6", "\u53d6\u6d88", "\u786e\u5b9a");
        pop.showPopupWindow();
    }

    @Override
    public void allWheatEmojiIcon(boolean isShow, String url) {
    }

    @Override
    public void onRemoteVideoStats(int uid, int delay, int lostRate, int rxKBitRate) {
    }

    @Override
    public void onRemoteVideoSizeChange(int uid, int width, int height) {
    }

    @Override
    public void cancelUpMikeTimer() {
    }

    @Override
    public void cancelCountdownBtn() {
    }

    @Override
    public void openShouHuPop(int currentFid) {
    }

    @Override
    public void showBossQueuePop() {
    }

    @Override
    public void updateBossQueue(List<MikePersonsListBean.DataBean> bossQueueDataBeans) {
    }

    @Override
    public void showBlindDatePop(int uid) {
    }

    @Override
    public void showQueuePop() {
    }

    @Override
    public void removeAbsoluteGuardFromSeat() {
    }

    @Override
    public void updateRadioBossQueue(MikePersonsListBean bossQueue) {
    }

    @Override
    public void updateRadioQueue(MikePersonsListBean waitWheat) {
    }

    @Override
    public void updateGuardBannerData(String imgUrl) {
    }

    @Override
    public void joinGameRoonByFid(int fid) {
    }

    @Override
    public void openItemUserDetailGift(OpenItemUserDetailGiftBean openItemUserDetailGiftBean) {
    }

    @Override
    public void updateRadioAudioState(boolean isEnabled, int fid, MikePersonsListBean typeId33Type206UserList) {
    }

    @Override
    public void updateMarryStepFromType33TypeId79(TypeId33Type79.DataBeanX dataBeanX) {
    }

    @Override
    public void showShareView(SharedInfoBean sharedInfoBean) {
    }

    @Override
    public void updateHeartProgress(TypeId33Type42.DataBean dataBean) {
    }

    @Override
    public void addWelcomeSvga(TypeId33Type4 typeId33Type4) {
    }

    @Override
    public void showAbsoluteGuardOnSeat() {
    }

    /**
     * The seat view's recharge callback and both gift panel recharge callbacks end here with the
     * amount as a Double.
     */
    @Override
    public void jumpToChong(Double amount) {
    }

    @Override
    public void showOneOrderRechargePop(DianDanBean diandan) {
    }

    @Override
    public void upDataLive1Users(List<AppTeamTypeid39Bean.DataBean> dataBeans) {
    }

    @Override
    public void showDailyRechargePop(PlayAppBean date) {
    }

    @Override
    public void joinRandomTable(JoinRandomTableBean joinRandomTableBean, GameRoomBean gameStatusBean) {
    }

    @Override
    public void startUpMikeTime() {
    }

    @Override
    public void updateGuestList(MikePersonsListBean guestList) {
    }

    @Override
    public void showWeddingRedEnvelope(TypeId33Type40.DataBean dataBean) {
    }

    @Override
    public void showTeacherSignNotifyPop() {
    }

    @Override
    public void setActivityInfo(CombineRoomActInfoBean combineRoomActInfoBean) {
    }

    @Override
    public void showNewcomerRecommendationPop(NewcomerRecommendationBean.DataBean dataBean) {
    }

    @Override
    public void showWhiteLieAnsPos(TypeId33Type48.DataBean dataBean) {
    }

    @Override
    public void showImageRain(List<String> ulrList) {
    }

    @Override
    public void upBlindDateBottomBtn() {
    }

    @Override
    public void updateActivityHallData(TypeId33Type104 raw) {
    }

    @Override
    public void addQuestResultView(int statu, String title) {
    }

    @Override
    public void clickBlesss(int uid) {
    }

    @Override
    public void hidenTeamButtons() {
    }

    @Override
    public void hindConfessionLayout() {
    }

    @Override
    public void setAssignOrderState(boolean isShow) {
    }

    @Override
    public void setTeamListPopData(PcTeamTypeid18Bean teamList) {
    }

    @Override
    public void showCreatPhpGamePop() {
    }

    @Override
    public void showCreateOrderPop() {
    }

    @Override
    public void showJoinNewMusicTeam(PcTeamTypeid18Bean.DataBean teamData) {
    }

    @Override
    public void showJoinNewTeam(PcTeamTypeid18Bean.DataBean teamData) {
    }

    @Override
    public void showRoomTask(int type) {
    }

    @Override
    public void updateAssignOrderList(MikePersonsListBean mikePersonsListBean) {
    }

    @Override
    public void updateDataAdminUser1v1TeamList(List<AdminUserTeamResp> adminUserTeamList) {
    }

    @Override
    public void updateTeamMatchCutDown(long time) {
    }
}
