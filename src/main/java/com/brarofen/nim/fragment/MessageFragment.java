/*
 * Runs one chat session screen. It reads the session account and type from its arguments and
 * builds a Container whose proxy is this fragment. It also builds the message list panel, wires
 * the bottom input view (text, emoji, voice, picture, camera, gift and team tools) and registers
 * SDK observers for incoming messages and read receipts. Every outgoing text, quick message,
 * image, video or voice first goes to the imAuth server call in sendMessageReqInterface.
 * dealImResult or the quick-message branch then sends through container.proxy.sendMessage, inserts
 * local-only copies with a tip, opens the upper-limit pop, or shows a toast. On entry it asks the
 * server (checkImChatV4) for cards, room invites and quick messages and shows them as incoming
 * messages that exist only in the list panel. The lifecycle order matters: initView, then
 * parseIntent, then initData. registerObservers(true) in parseIntent is balanced by
 * registerObservers(false) in onDestroy.
 */
package com.brarofen.nim.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.robot.model.NimRobotInfo;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.CountryEntity;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.uitl.selectpic.SelectPicParameter;
import com.brarofen.android.uitl.selectpic.SelectPicUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.DomainManager;
import com.brarofen.commonnet.NetApiHelper;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonservice.chartroom.callback.GifNumPopShowDissBack;
import com.brarofen.commonservice.chartroom.callback.IGiftPopCallbackAdapter;
import com.brarofen.nim.R;
import com.brarofen.nim.adapter.QuickMessageAdapter;
import com.brarofen.nim.bean.ChatUserInfo;
import com.brarofen.nim.bean.CheckImChatBeanV4;
import com.brarofen.nim.bean.EmojiCollectData;
import com.brarofen.nim.bean.Emojidata;
import com.brarofen.nim.bean.ImAuthBean;
import com.brarofen.nim.bean.ImHelperQuestResp;
import com.brarofen.nim.bean.QuickMessage;
import com.brarofen.nim.bean.SendWxInfoBean;
import com.brarofen.nim.constant.ImConstants;
import com.brarofen.nim.custommsg.extension.FollowBackAttachment;
import com.brarofen.nim.custommsg.extension.ImHelperAnswerAttachment;
import com.brarofen.nim.custommsg.extension.PlayingInviteAttachment;
import com.brarofen.nim.custommsg.extension.SafetyTipsAttachment;
import com.brarofen.nim.custommsg.extension.TeacherDynamicAttachment;
import com.brarofen.nim.demo.session.extension.CustomAttachment;
import com.brarofen.nim.demo.session.extension.RTSAttachment;
import com.brarofen.nim.eastat.AtUser;
import com.brarofen.nim.eastat.MethodContext;
import com.brarofen.nim.eastat.Weibo;
import com.brarofen.nim.pop.BaseIMBindPhonePop;
import com.brarofen.nim.pop.BaseImUpperLimitPop;
import com.brarofen.nim.pop.BaseSetWxPop;
import com.brarofen.nim.service.GetUsersInter;
import com.brarofen.nim.service.OpenLimtedPopInter;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.ui.at.AtInputBottomSheetDialog;
import com.brarofen.nim.ui.data.model.SelectUser;
import com.brarofen.nim.ui.team.TeamMessageFragment;
import com.brarofen.nim.ui.team.teamfile.utils.TeamFileUploadManager;
import com.brarofen.nim.ui.team.voicemeeting.pop.PopSelectMeetingType;
import com.brarofen.nim.ui.view.followbtn.FollowStatus;
import com.brarofen.nim.uikit.ait.AitManager;
import com.brarofen.nim.uikit.ait.AitTextChangeListener;
import com.brarofen.nim.uikit.cache.RobotInfoCache;
import com.brarofen.nim.uikit.common.fragment.TFragment;
import com.brarofen.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.brarofen.nim.uikit.common.util.storage.ExternalStorage;
import com.brarofen.nim.uikit.common.util.string.StringUtil;
import com.brarofen.nim.uikit.core.NimUIKitImpl;
import com.brarofen.nim.uikit.plugin.CustomPushContentProvider;
import com.brarofen.nim.uikit.recent.ImHelperExtKt;
import com.brarofen.nim.uikit.session.SessionCustomization;
import com.brarofen.nim.uikit.session.helper.MessageHelper;
import com.brarofen.nim.uikit.session.helper.SendImageHelper;
import com.brarofen.nim.uikit.session.module.Container;
import com.brarofen.nim.uikit.session.module.IMessageCallback;
import com.brarofen.nim.uikit.session.module.ModuleProxy;
import com.brarofen.nim.uikit.session.module.list.MessageListPanelEx;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.brarofen.nim.uikit.utils.MoonUtil;
import com.brarofen.nim.uikit.utils.ScreenShotListenManager;
import com.brarofen.nim.utils.ARouterUtil;
import com.brarofen.nim.utils.ConversationUtils;
import com.brarofen.nim.utils.EmotionKeyboard;
import com.brarofen.nim.utils.ModelImUtils;
import com.brarofen.nim.utils.StringUtils;
import com.brarofen.nim.utils.UsersInfoUtils;
import com.brarofen.nim.view.MessageBtmEmojiView;
import com.brarofen.nim.view.MessageBtmView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the module proxy for the Container, the permission-pop callbacks, the screenshot
 * listener, the @ text listener, the emoji picker listener, the emotion keyboard content listener
 * and the NIM audio recorder callback, so all of these events end up in this one class.
 */
public class MessageFragment extends TFragment implements ModuleProxy, OpenLimtedPopInter, BaseImUpperLimitPop.BaseImUpperLimitBackInter, BaseIMBindPhonePop.BindIMPhoneBack, ScreenShotListenManager.OnScreenShotListener, AitTextChangeListener, MessageBtmEmojiView.EmoticonSelectedListener, EmotionKeyboard.IShowContentListener, IAudioRecordCallback {

    // delegate
    private RecyclerView mRvQuickMessage;
    /**
     * Holds the quick-message strings shown in mRvQuickMessage; its item click calls
     * sendQuickMessage with the clicked position.
     */
    private QuickMessageAdapter mQuickMessageAdapter;
    /**
     * Remaining quick sends, taken from the server's QuickMessage.getNum() in handleQuickMessage
     * and lowered by one per accepted quick send; when it reaches 0 the row is hidden, so num 2
     * allows two sends before the row disappears.
     */
    private int mQuickLimitCount;//快捷消息次数
    /**
     * Bottom input bar; its public child views (edit text, send button, tab icons, sub-panels) are
     * read and changed directly throughout this class, so it must be found in initView before
     * parseIntent or initEvent run.
     */
    private MessageBtmView mMessageBtmView;
    /**
     * Created in parseIntent on the first parse and reloaded with the new container and anchor on
     * later parses; it is null before that, which is why every call on it is guarded.
     */
    protected MessageListPanelEx messageListPanel;
    protected View rootView;
    protected static final String TAG = "MessageActivity";

    private LinearLayout mllScreenShot;
    private ImageView mIvScreenShot;
    private TextView tvDisconnectTips;

    /**
     * Built in parseIntent from the activity, sessionId, sessionType and this fragment; because
     * the proxy is this fragment, container.proxy.sendMessage ends up in the sendMessage overloads
     * below.
     */
    private Container container;
    /**
     * Set in onAttach by casting the attached Context, so a host that is not an Activity fails
     * there with a ClassCastException; the receive observer checks it for OnFollowBackMessage.
     */
    protected Activity curActivity;
    private boolean hasReceiveTeacherDynamicMsg;

    private final int ACTION_TYPE_OPEN_ALBUM = 0;
    private final int ACTION_TYPE_OPEN_CAMERA = 1;
    private final int ACTION_TYPE_OPEN_FILE = 2;
    private final int SEND_MSG_TYPE_TEXT = 0;
    private final int SEND_MSG_TYPE_TEXT_QUICK = 1;
    private final int SEND_MSG_TYPE_IMAGE = 2;
    private final int SEND_MSG_TYPE_VIDEO = 3;
    private final int SEND_MSG_TYPE_VOICE = 4;

    // condition
    protected boolean isAllowSendMessage(final IMMessage message) {
        return true;
    }

    // data
    protected String sessionId; // p2p对方Account或者群id
    protected SessionTypeEnum sessionType;
    /**
     * Read from the "entranceType" argument; only values above 0 are written into the remote
     * extension of non-team messages by appendTeamMemberPush, so the -1 default and a missing
     * argument (Bundle.getInt gives 0) both add nothing.
     */
    protected int entranceType = -1;
    /**
     * Set by the gift click handler: true for team sessions, false otherwise, and then passed to
     * the gift pop in the list callback.
     */
    boolean isImTeamShow = false;
    private String teamId = null;

    private SessionCustomization customization;
    /**
     * From the "extra_hide_gift_button" argument; when true parseIntent hides the gift icon after
     * the input panel is initialised.
     */
    private boolean hideGiftButton;

    /**
     * Created in parseIntent with the session id only for team sessions; it tracks @ members and @
     * robots in the edit text and is reset after every send so marks do not carry over to the next
     * message.
     */
    protected AitManager aitManager;

    /**
     * True only after setTeamBottomView ran for a team session; checkSendButtonEnable swaps the
     * send button and the add-tab icon only while this is set.
     */
    private boolean supportAddTab;

    public MessageBtmView getMessageBtmView() {
        return mMessageBtmView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast keeps a strong Activity reference used later for the follow-back callbacks and
        // for the destroyed check in openPop.
        curActivity = (Activity) context;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters: initView finds the views, initListener needs the adapter and tips view
        // from it, parseIntent builds the container and uses mMessageBtmView, and initData reads
        // container.account, so none of these can be reordered.
        super.onActivityCreated(savedInstanceState);
        initView();
        initListener();
        // 解析intent
        parseIntent();
        initData();

        // The system notice, order, push and red-envelope push accounts get no input bar at all;
        // for other accounts the bar is shown.
        if (TextUtils.equals(ImConstants.SYSTEM_NOTICE_ACCOUNT, sessionId)||
            TextUtils.equals(ImConstants.SYSTEM_ORDER_ACCOUNT, sessionId) ||
            TextUtils.equals(ImConstants.SYSTEM_PUSH_ACCOUNT, sessionId) ||
            TextUtils.equals(ImConstants.SYSTEM_PUSH_HONGBAO, sessionId)
        ) {
            mMessageBtmView.setVisibility(View.GONE);
        } else {
            mMessageBtmView.setVisibility(View.VISIBLE);
        }
    }

    protected void initView() {

        // rootView is the layout inflated in onCreateView, which always runs before
        // onActivityCreated.
        mMessageBtmView = rootView.findViewById(R.id.message_btn_view);
        mRvQuickMessage = rootView.findViewById(R.id.rv_quick_message);
        View messageListOutView = rootView.findViewById(R.id.message_activity_list_view_container);
        mQuickMessageAdapter = new QuickMessageAdapter();
        mRvQuickMessage.setAdapter(mQuickMessageAdapter);
        // Posting waits until the list container is attached and laid out; setupUI then walks the
        // children present at that moment, so views added later get no collapse listener.
        messageListOutView.post(()->{
            setupUI(messageListOutView);
        });

        mllScreenShot = rootView.findViewById(R.id.ll_screen_shot);
        mIvScreenShot = rootView.findViewById(R.id.iv_screen_shot);
        tvDisconnectTips = rootView.findViewById(R.id.tvDisconnectTips);

        // The alternate UI style only recolors and re-fonts the disconnect tip; visibility is
        // handled in onResume and showDisconnectTips.
        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            tvDisconnectTips.setBackgroundColor(ColorUtils.parseColor("#F1F1F1"));
            tvDisconnectTips.setTextColor(ColorUtils.parseColor("#CB6964"));
            tvDisconnectTips.setTypeface(ResUtil.getResFont(com.twaun.commonres.R.font.pingfang_bold));
        }
    }

    // 监听其他部分控件获取焦点事件，收起键盘
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    //点击其它区域，收起键盘
                    if (container.proxy.isLongClickEnabled()) {
                        container.proxy.shouldCollapseInputPanel();
                    }
                    // Returning false leaves the event unconsumed, so the touched view still gets
                    // its own clicks and scrolling.
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Recursion covers nested layouts; each child is handled the same way as the root.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }
    private void initListener() {
        // 添加快捷消息点击事件
        mQuickMessageAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<?> data = adapter.getData();
            if (data.size()> position) {
                // Assumes the adapter data are Strings, which handleQuickMessage supplies through
                // setNewInstance.
                sendQuickMessage((String) data.get(position), position);
            }
        });

        // Tapping the disconnect tip starts an IM login through the routed IM service; if that
        // service is not available nothing happens.
        tvDisconnectTips.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (ARouterUtil.navigationImService() !=null ){
                    ARouterUtil.navigationImService().moduleImLogin(null);
                }
            }
        });
        /****  注册截屏监听  ****/
        ScreenShotListenManager.newInstance(AppContext.mAppContext).addListener(MessageFragment.this);
    }

    /**
     * Shows the screenshot preview only for a non-empty path to an existing file, and only when no
     * picker or camera is open (isOpenImCamera) and the input bar is visible; tapping sends the
     * image, and otherwise it hides itself after 10 seconds.
     */
    private void showSrennShotImg(final String imagePath) {
        if (!TextUtils.isEmpty(imagePath)){
            File file = new File(imagePath);
            if (file.exists()) {
                if (!MessageHelper.isOpenImCamera && mMessageBtmView.getVisibility() == View.VISIBLE) {//不是发送图片状态判断
                    ApmDotHelper.dotUserPath("私聊模块", "显示截屏事件的图片弹窗");
                    mllScreenShot.setVisibility(View.VISIBLE);
                    mllScreenShot.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            ApmDotHelper.dotUserPath("私聊模块", "点击发送截屏的图片");
                            List<LocalMedia> result = new ArrayList<>();
                            LocalMedia localMedia = new LocalMedia();
                            // The mime type "image" makes dealWithCameraPic take its image branch,
                            // which compresses and sends the file like a picked picture.
                            localMedia.setMimeType("image");
                            localMedia.setPath(imagePath);
                            result.add(localMedia);
                            dealWithCameraPic(result);
                            mllScreenShot.setVisibility(View.GONE);
                            // Clearing the stored screenshot stops onResume from showing the same
                            // preview again within its 30-second window.
                            MessageHelper.clearScreenShotData();
                        }
                    });
                    // After 10000 ms the preview is hidden and the stored data cleared, unless the
                    // activity is gone or the preview was already hidden because the user sent it.
                    mllScreenShot.postDelayed(() -> {
                        if (getActivity() == null || getActivity().isFinishing() || mllScreenShot.getVisibility() == View.GONE) {
                            return;
                        }
                        mllScreenShot.setVisibility(View.GONE);
                        MessageHelper.clearScreenShotData();
                    }, 10000);
                    GlideTools.loadImageCenterCrop(getActivity(), "file://" + imagePath, mIvScreenShot, 0, 0);
                }
            }
        }
    }

    /**
     * 发送快捷消息
     * @param message
     * @param msgPostion
     */
    private void sendQuickMessage(String message, int msgPostion) {
        // app 埋点
        ApmDotHelper.dotUserPath("私聊模块", "发送快捷文本消息：" + message);
        // Type 1 is the quick-message branch of sendMessageReqInterface; msgPostion is carried
        // through so the item at that position can be removed after an accepted send.
        sendMessageReqInterface(1, "text", message,
                null, -1L, 0, 0, msgPostion, false);
    }

    /**
     * Builds a plain text message for the container's account and session type; dealImResult, the
     * quick branch and the WX send all go through it, so subclasses can change outgoing text
     * messages in one place.
     */
    protected IMMessage createTextMessage(String text) {
        return MessageBuilder.createTextMessage(container.account, container.sessionType, text);
    }

    /**
     * Asks the server for the chat extras only for real peers: an empty account, the system notice
     * and red-envelope accounts, the IM helper and the account "0" are skipped.
     */
    private void initData(){
        if(!TextUtils.isEmpty(container.account) &&
                !TextUtils.equals(container.account, ImConstants.SYSTEM_NOTICE_ACCOUNT) &&
                !TextUtils.equals(container.account, ImConstants.SYSTEM_PUSH_HONGBAO) &&
                !ImHelperExtKt.isImHelper(container.account) &&
                !"0".equals(container.account)){
            requestCheckImChat(container.account);
        }

        // 如果是im助手
        if(ImHelperExtKt.isImHelper(container.account)) {
            IMMessage imMessage = MessageBuilder.createTextMessage(container.account, container.sessionType, "您好，我是您的专属小助手，请问有什么可以帮助您的？");
            // Setting the peer as sender, direction In and status success makes the list render
            // the greeting as a received, delivered message; it is only passed to the panel, not
            // sent.
            imMessage.setFromAccount(container.account);
            imMessage.setDirect(MsgDirectionEnum.In);
            imMessage.setStatus(MsgStatusEnum.success);
            if (messageListPanel != null){
                messageListPanel.onMsgSend(imMessage);
            }

            CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                    .refreshImHelperQuest(1, "")
                    .compose(RxUtil.io_main())
                    .subscribe(new CommonObserver<BaseResp<ImHelperQuestResp>>() {
                        @Override
                        public void onNext(BaseResp<ImHelperQuestResp> resp) {
                            super.onNext(resp);

                            // Only a response with code 0 and data becomes a card; failures are
                            // handled only by the CommonObserver defaults.
                            if (resp != null && resp.getCode() == 0 && resp.getData() != null) {
                                ImHelperAnswerAttachment attachment = new ImHelperAnswerAttachment();
                                attachment.setImAnswerData(resp.getData());
                                sendLocalMsgNotSaveDb(attachment);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                        }
                    });
        }

    }

    /**
     * Holds only the subscription from the NetApiHelper branch of requestCheckImChat; onDestroy
     * disposes it if it is still active.
     */
    private Disposable checkImChatDisposable;
    private void requestCheckImChat(String userId){
        // The MMKV flag "isUseZipNetRequest" (default false) picks between NetApiHelper.call and
        // the plain Rx subscription; both deliver the same CheckImChatBeanV4 to insetCustomMessage
        // on the main thread path and ignore errors.
        if (MmkvConfigUtils.getInstance().readBoolean("isUseZipNetRequest", false)) {
            // 新网络接口请求方式
            checkImChatDisposable = NetApiHelper.call(BrarofenImService.create().checkImChatV4(userId, 4), this::insetCustomMessage,(error)->{});
        } else {
            // 老网络接口请求方式
            BrarofenImService.create().checkImChatV4(userId, 4)
                    .compose(RxUtil.io_main())
                    .subscribe(new CommonObserver<CheckImChatBeanV4>() {
                        @Override
                        public void onNext(CheckImChatBeanV4 result) {
                            super.onNext(result);
                            insetCustomMessage(result);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * Turns the server result into local-only messages, and only when getError() is 0. Each data
     * item of type 1 becomes a dynamic card, each valid type 2 a room invite, then a room bean
     * with roomId above 0 adds a game invite. hasSendTabMsg makes the card JSON ride only on
     * invites sent before any other item; if nothing was sent but a card exists, a bare invite
     * carries it. Example: data [type 1, type 2] gives the dynamic card with the card JSON and
     * then an invite without it.
     */
    private void insetCustomMessage(CheckImChatBeanV4 result) {
        if (result != null && result.getError() == 0){
            boolean hasSendTabMsg = false;
            String cardInfoJson = toCardInfoJson(result.cardInfo);

            if (result.getData() != null) {
                for (JSONObject msgObj : result.getData()) {
                    try {
                        // getInteger returns an Integer, so a missing "type" fails on unboxing;
                        // the catch below logs it and the loop moves on to the next item.
                        int msgType = msgObj.getInteger("type");

                        if (msgType == 1) {
                            //发送互动消息
                            TeacherDynamicAttachment attachment = new TeacherDynamicAttachment();
                            // The dynamic card always receives the card JSON, even when an earlier
                            // item already carried it.
                            msgObj.put("cardInfoJson", cardInfoJson);
                            attachment.fromJson(msgObj);
                            sendLocalMsgNotSaveDb(attachment);
                            hasSendTabMsg = true;
                        } else if (msgType == 2) {
                            //发送房间邀请
                            String messageStr = buildRoomInviteMsgText(msgObj);
                            // A null text means the invite lacked a positive cid, title or
                            // channel; it is skipped and does not set hasSendTabMsg.
                            if (messageStr != null) {
                                sendPlayingInvite(messageStr, hasSendTabMsg ? null : cardInfoJson, msgObj);
                                hasSendTabMsg = true;
                            }
                        }
                    } catch (Exception e) {
                        //数据错误
                        Log.w(TAG, "解析自定义消息异常", e);
                    }
                }
            }


            CheckImChatBeanV4.RoomsBean roomsBean = result.getRooms();
            if (roomsBean != null && roomsBean.getRoomId() > 0){
                // Comma-joined fields in this order: room name, cid, room id, game id, then a
                // fixed marker; for example name "A", cid 3, room 45, game 6 gives
                // "A,3,45,6,这是一条聊天室的消息类型-游戏".
                String messageStr1 = roomsBean.getRoomName() + ","
                + roomsBean.getCid() + ","
                + roomsBean.getRoomId() + ","
                + roomsBean.getGameId() + ","
                + "这是一条聊天室的消息类型-游戏";
                sendPlayingInvite(messageStr1, hasSendTabMsg ? null : cardInfoJson, new JSONObject());
                hasSendTabMsg = true;
            }

            // 如果携带了名片数据但未发送的情况
            if (!TextUtils.isEmpty(cardInfoJson) && !hasSendTabMsg) {
               sendPlayingInvite(null, cardInfoJson, new JSONObject());
            }

            // Quick messages are applied last, so the scroll to bottom in handleQuickMessage
            // happens after all the cards above were added.
            QuickMessage quickMessage = result.getQuickMessage();
            handleQuickMessage(quickMessage);
        }
    }
    /**
     * Returns null unless cid is above 0 and title and channel are non-empty; otherwise it joins
     * title, channel, typeid, cid and a marker, so title "A", channel "B", typeid 2, cid 7 gives
     * "A,B,2,7,这是一条聊天室的消息类型-厅". A missing typeid is written as "null", and a missing cid throws on
     * unboxing, which the caller catches.
     */
    private String buildRoomInviteMsgText(JSONObject msgObj) {
        String title = msgObj.getString("title");
        String channel = msgObj.getString("channel");
        int cid = msgObj.getInteger("cid");
        if(cid > 0 && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(channel)) {
            return title + ","
                    + channel + ","
                    + msgObj.getInteger("typeid") + ","
                    + cid + ","
                    + "这是一条聊天室的消息类型-厅";
        }
        return null;
    }
    /**
     * Writes the text (possibly null) and, when non-empty, the card JSON into msgObj itself before
     * parsing it into the attachment, so callers without a server object pass a fresh JSONObject.
     */
    private void sendPlayingInvite(String messageStr, String cardInfoJson, JSONObject msgObj) {
        PlayingInviteAttachment message = new PlayingInviteAttachment();
        msgObj.put("messageStr", messageStr);
        if (!TextUtils.isEmpty(cardInfoJson)) {
            msgObj.put("cardInfoJson", cardInfoJson);
        }
        message.fromJson(msgObj);
        sendLocalMsgNotSaveDb(message);
    }
    /**
     * A non-empty list fills the adapter and shows the row unless the allowed count is 0; an
     * absent or empty list hides the row.
     */
    private void handleQuickMessage(QuickMessage quickMessage) {
        if (quickMessage != null && quickMessage.getList() != null && !quickMessage.getList().isEmpty()) {
            mQuickLimitCount = quickMessage.getNum();
            mRvQuickMessage.setVisibility(mQuickLimitCount == 0 ? View.GONE : View.VISIBLE);
            mQuickMessageAdapter.setNewInstance(quickMessage.getList());
            if (messageListPanel != null) {
                messageListPanel.scrollToBottom();
            }
        } else {
            mRvQuickMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a custom attachment as an incoming, successful message from the peer. It only goes to
     * the list panel and never through MsgService, so the peer never receives it. It is not shown
     * when the fragment was opened with "is_search".
     */
    private void sendLocalMsgNotSaveDb(CustomAttachment customAttachment){
        IMMessage msg = MessageBuilder.createCustomMessage(container.account, container.sessionType, customAttachment);
        msg.setFromAccount(container.account);
        msg.setDirect(MsgDirectionEnum.In);
        msg.setStatus(MsgStatusEnum.success);
        // 显示到聊天界面
        if (messageListPanel != null && !isSearchAction){
            messageListPanel.onMsgSend(msg);
        }
    }

    /**
     * Shows a text as a received message from the peer in the list only, like
     * sendLocalMsgNotSaveDb, and then scrolls to the newest item.
     */
    private void sendChatroomMsg(String message){
        IMMessage imMessage = MessageBuilder.createTextMessage(container.account, container.sessionType, message);
        imMessage.setFromAccount(container.account);
        imMessage.setDirect(MsgDirectionEnum.In);
        imMessage.setStatus(MsgStatusEnum.success);
        if (messageListPanel != null && !isSearchAction){
            messageListPanel.onMsgSend(imMessage);
            // pos调整
            messageListPanel.scrollToBottom();
        }
    }

    /**
     * A null card serializes to the text "null", which is mapped to null so the TextUtils.isEmpty
     * checks in insetCustomMessage treat it as no card; a serialization failure also yields null.
     */
    private String toCardInfoJson(CheckImChatBeanV4.CardInfo cardInfo) {
        String gson = null;
        try {
            gson = GsonUtil.toJson(cardInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if ("null".equals(gson)) {
            return null;
        } else {
            return gson;
        }
    }

    /**
     * Set from the "is_search" argument; it is handed to the list panel and blocks the local-only
     * inserts above.
     */
    private boolean isSearchAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id comes from ModelImUtils; the parameter named container here is the parent
        // ViewGroup, not the Container field.
        rootView = inflater.inflate(ModelImUtils.getMessageContentLayout(), container, false);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the SDK no session is being viewed while the screen is paused, and discards any
        // voice recording still in progress.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        onEndAudioRecord(true);
        if (messageListPanel != null) {
            messageListPanel.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (messageListPanel != null) {
            messageListPanel.onResume();
        }
        // Marks this session as the one being viewed again, the counterpart of the reset in
        // onPause.
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
        ApmDotHelper.dotUserPath("私聊模块", "进入私聊详情清除未读数 sessionId："+sessionId);
        // Volume keys then control the voice-call stream, which suits playback through the
        // earpiece.
        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL); // 默认使用听筒播放
        // The stored screenshot is offered again only if it is less than 30000 ms old: a shot
        // taken 20 s before resuming is shown, one taken 40 s before is not.
        if (!TextUtils.isEmpty(MessageHelper.screenShotImgPath) && (MessageHelper.screenShotImgTime + (30 * 1000)) > System.currentTimeMillis()) {//判断当前截屏并且在半分钟之内
            showSrennShotImg(MessageHelper.screenShotImgPath);
        }
        //检测IM连接，更改断线状态
        if (NIMClient.getStatus() == StatusCode.KICKOUT) {
            tvDisconnectTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Tears down in reverse of setup: the list panel, the SDK observers, the pending
        // chat-extras request, the recorder, the picture sub-panel, the @ state and finally the
        // screenshot listener.
        super.onDestroy();
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }

        registerObservers(false);

        if(checkImChatDisposable != null && !checkImChatDisposable.isDisposed()){
            checkImChatDisposable.dispose();
        }

        if (audioMessageHelper != null) {
            audioMessageHelper.destroyAudioRecorder();
        }

        if (mMessageBtmView != null) {
            if(mMessageBtmView.mChildpic != null) {
                mMessageBtmView.mChildpic.onDestory();
            }
        }

        if (aitManager != null) {
            aitManager.reset();
        }
        /****  销毁截屏监听  ****/
        ScreenShotListenManager.newInstance(AppContext.mAppContext).removeListener(MessageFragment.this);
    }

    /**
     * 是否显示无法发送消息的提示
     * @param isShow
     */
    public void showDisconnectTips(boolean isShow) {
        tvDisconnectTips.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true when the back press was used, either by closing the bottom panel or by the list
     * panel; false lets the host handle it.
     */
    public boolean onBackPressed() {
        if (collapse()) {
            return true;
        }
        if (messageListPanel != null && messageListPanel.onBackPressed()) {
            return true;
        }
        return false;
    }

    public void refreshMessageList() {
        if (messageListPanel != null)
            messageListPanel.refreshMessageList();
    }

    // 解析跳转参数
    private void parseIntent() {
        // Requires fragment arguments; without them getArguments() returns null and this first
        // read throws.
        sessionId = getArguments().getString("account");
        sessionType = (SessionTypeEnum) getArguments().getSerializable("type");
        entranceType = getArguments().getInt("entranceType");
        IMMessage anchor = (IMMessage) getArguments().getSerializable("anchor");
        isSearchAction = getArguments().getBoolean("is_search", false);
        String searchKey = getArguments().getString("search_key");
        hideGiftButton = getArguments().getBoolean("extra_hide_gift_button", false);
        customization = (SessionCustomization) getArguments().getSerializable("customization");



        // The container must exist before the list panel, AitManager and input bar are set up,
        // since all of them read it.
        container = new Container(getActivity(), sessionId, sessionType, this);
        MsgViewHolderFactory.setSource(0);
        // A second parse reuses the panel and reloads it with the new container and anchor instead
        // of inflating a new one over the same rootView.
        if (messageListPanel == null) {
            messageListPanel = new MessageListPanelEx(container, rootView, anchor, false, false, isSearchAction, searchKey, true);
        } else {
            messageListPanel.reload(container, anchor);
        }

        // AitManager gets the team id only in team sessions; in p2p chats it still tracks @ robots
        // used by changeToRobotMsg.
        aitManager = new AitManager(getContext(), sessionType == SessionTypeEnum.Team ? sessionId : null, false);

        // Only team chats get @ member support: MethodContext is bound to the edit text,
        // AitManager watches text changes, and this fragment receives its onTextAdd and
        // onShowAitUserListPop calls.
        if (sessionType == SessionTypeEnum.Team) {
            methodContext = new MethodContext();
            methodContext.setMethod(Weibo.INSTANCE);
            methodContext.init(mMessageBtmView.mEt);
            mMessageBtmView.mEt.addTextChangedListener(aitManager);
            aitManager.setTextChangeListener(this);
        }

        // For the system notice account the input bar is not initialised, so initTextEdit and
        // initEvent never run and none of the input listeners exist.
        if(!TextUtils.equals(container.account, ImConstants.SYSTEM_NOTICE_ACCOUNT)){    // 如果是系统通知则禁用掉底部的功能
            // input panel
            mMessageBtmView.initData(getActivity(), getActivity().findViewById(R.id.rl_message_activity_list_view_container));
            mMessageBtmView.initChild(container.activity, container.account, null, getFragmentManager(), sessionType);

            // 如果隐藏掉赠送礼物按钮
            if (hideGiftButton) {
                mMessageBtmView.mIvGift.setVisibility(View.GONE);
            }

            // init ui
            mMessageBtmView.mEmotionKeyboard.setShowContentListener(this);
            // Registers this fragment as the emoji picker's listener, which routes picks to
            // onsendEmoji and onSendCollectEmotion.
            mMessageBtmView.mChildEmojy.show(this);
            initTextEdit();
            initEvent();
        }

        // 注册observer

        registerObservers(true);
    }

    //**************************** 消息收发 **********************************
    private void sendMsgReceipt() {
        if (messageListPanel != null)
            messageListPanel.sendReceipt();
    }


    // 消息接收
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }

            if (messageListPanel != null) {
                messageListPanel.onIncomingMessage(messages);
            }

            sendMsgReceipt();

            // 回复关注消息状态
            if (messages.size() == 1) {
                IMMessage message = messages.get(0);
                if (message.getAttachment() instanceof FollowBackAttachment) {
                    if (curActivity instanceof OnFollowBackMessage) {
                        ((OnFollowBackMessage) curActivity).onFollowStatusChange(FollowStatus.FOLLOW_BACK);
                    }
                } else if (ModelImUtils.isLeYuan() && message.getAttachment() instanceof RTSAttachment && ((RTSAttachment) message.getAttachment()).getType() == 4) {
                    if (curActivity instanceof OnFollowBackMessage) {
                        ((OnFollowBackMessage) curActivity).refreshFollowStatus();
                    }
                }
            }
            ApmDotHelper.dotUserPath("私聊模块", "收到新消息");
        }
    };

    // 消息发送
    @Override
    public boolean sendMessage(IMMessage message) {
        if (!isAllowSendMessage(message)) {
            return false;
        }

        appendTeamMemberPush(message);

        IMMessage convertMsg = changeToRobotMsg(message);
        appendPushConfig(convertMsg);
        IMMessage pushMessage = ConversationUtils.putMessageExtPushPayload(convertMsg);
        NIMClient.getService(MsgService.class).sendMessage(pushMessage, false);
        if (messageListPanel != null) {
            messageListPanel.onMsgSend(convertMsg);
        }
        ApmDotHelper.dotUserPath("私聊模块", "开始发送消息");
        // 重置标记
        aitManager.reset();
        return true;
    }

    @Override
    public boolean sendMessage(IMMessage message, IMessageCallback messageCallback) {
        if (!isAllowSendMessage(message)) {
            return false;
        }
        appendTeamMemberPush(message);
        IMMessage convertMsg = changeToRobotMsg(message);
        appendPushConfig(convertMsg);
        IMMessage pushMessage = ConversationUtils.putMessageExtPushPayload(convertMsg);

        NIMClient.getService(MsgService.class).sendMessage(pushMessage, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        if (messageCallback != null) {
                            messageCallback.onResult(true);
                        }
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
        if (messageListPanel != null) {
            messageListPanel.onMsgSend(convertMsg);
        }
        ApmDotHelper.dotUserPath("私聊模块", "开始发送消息(带有发送回调)");
        // 重置标记
        aitManager.reset();
        return true;
    }

    /**
     * For team sessions with @ members, sets a forced push with the message content. The id
     * "-10000" (the "所有人" entry built in onTextAdd) forces a push to everyone and stores the list
     * under "at" in the remote extension. "-9999" stores atHelper 1 and leaves the push list
     * unset; any other ids become the push list. For p2p sessions it only records entranceType
     * when above 0. Existing remote extension entries are kept.
     */
    private void appendTeamMemberPush(IMMessage message) {
        if (sessionType == SessionTypeEnum.Team) {
            List<String> aitTeamMember = aitManager.getAitTeamMember();
            if (aitTeamMember != null && !aitTeamMember.isEmpty()) {
                MemberPushOption memberPushOption = new MemberPushOption();
                memberPushOption.setForcePush(true);
                memberPushOption.setForcePushContent(message.getContent());
                if (aitTeamMember.contains("-10000")) {
                    // 提醒全部群成员
                    memberPushOption.setForcePushList(null);
                    Map<String, Object> remoteExtension = message.getRemoteExtension();
                    if (remoteExtension == null) {
                        remoteExtension = new HashMap<>();
                    }
                    remoteExtension.put("at", aitTeamMember);
                    message.setRemoteExtension(remoteExtension);
                } else if (aitTeamMember.contains("-9999")) {
                    // 提醒助手
                    Map<String, Object> remoteExtension = message.getRemoteExtension();
                    if (remoteExtension == null) {
                        remoteExtension = new HashMap<>();
                    }
                    remoteExtension.put("atHelper", 1);
                    message.setRemoteExtension(remoteExtension);
                } else {
                    memberPushOption.setForcePushList(aitTeamMember);
                }
                message.setMemberPushOption(memberPushOption);
            }
        } else {
            // 统计私信的入口
            if (entranceType > 0){
                Map<String, Object> remoteExtension = message.getRemoteExtension();
                if (remoteExtension == null) {
                    remoteExtension = new HashMap<>();
                }
                remoteExtension.put("entranceType", entranceType);
                message.setRemoteExtension(remoteExtension);

            }
        }
    }

    /**
     * Only non-robot messages are converted. In a session whose peer is a cached robot, text
     * becomes a robot message to that robot. Elsewhere, an @ robot tracked by AitManager turns the
     * text into a robot message to that robot, with the @ text removed from the prompt. An empty
     * prompt is replaced by a single space.
     */
    private IMMessage changeToRobotMsg(IMMessage message) {
        if (message.getMsgType() != MsgTypeEnum.robot) {
            if (isChatWithRobot()) {
                if (message.getMsgType() == MsgTypeEnum.text && message.getContent() != null) {
                    String promptTTS = message.getContent().equals("") ? " " : message.getContent();
                    return MessageBuilder.createRobotMessage(message.getSessionId(),
                            message.getSessionType(), message.getSessionId(),
                            promptTTS, "01", promptTTS, null, null);
                }
            } else {
                String toRobotId = aitManager.getAitRobot();
                if (!TextUtils.isEmpty(toRobotId)) {
                    String text = message.getContent();
                    String promptTTS = aitManager.removeRobotAitString(text, toRobotId);
                    promptTTS = promptTTS.equals("") ? " " : promptTTS;
                    return MessageBuilder.createRobotMessage(message.getSessionId(),
                            message.getSessionType(), toRobotId, text, "01", promptTTS, null, null);
                }
            }
        }

        return message;
    }

    /**
     * A peer counts as a robot only if the robot cache knows its account.
     */
    private boolean isChatWithRobot() {
        return RobotInfoCache.getInstance().getRobotByAccount(sessionId) != null;
    }

    /**
     * Push text and payload are set only when the UI kit has a custom push provider; otherwise the
     * SDK defaults stay.
     */
    private void appendPushConfig(IMMessage message) {
        CustomPushContentProvider customConfig = NimUIKitImpl.getCustomPushContentProvider();
        if (customConfig != null) {
            String content = customConfig.getPushContent(message);
            Map<String, Object> payload = customConfig.getPushPayload(message);
            message.setPushContent(content);
            message.setPushPayload(payload);
        }
    }

    //**************************** ModuleProxy接口 **********************************

    @Override
    public void onInputPanelExpand() {
        if (messageListPanel != null) {
            messageListPanel.scrollToBottom();
            messageListPanel.scrollToBottomForSearchState();
        }
    }

    @Override
    public void onClickPhotoCameraPanelExpand() {
        if (messageListPanel != null) {
            messageListPanel.scrollToBottomForSearchState();
        }
    }

    @Override
    public void shouldCollapseInputPanel() {
        collapse();
    }

    public void showSoftInput(String key){
        showSoftInputContent(key);
    }
    public void showSoftInputAtUser(String userId, String showName) {
        aitManager.insertAitMember(userId, showName);
    }


    @Override
    public boolean isLongClickEnabled() {
        return !isRecording();
    }

    @Override
    public void onItemFooterClick(IMMessage message) {
        if (messageListPanel != null && messageListPanel.isSessionMode()) {
            RobotAttachment robotAttachment = (RobotAttachment) message.getAttachment();
            NimRobotInfo robotInfo = RobotInfoCache.getInstance().getRobotByAccount(robotAttachment.getFromRobotAccount());
            aitManager.insertAitRobot(robotInfo.getAccount(), robotInfo.getName(), getEditSelectionStart());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        aitManager.onActivityResult(requestCode, resultCode, data);
        if (messageListPanel != null) {
            messageListPanel.onActivityResult(requestCode, resultCode, data);
        }

        // 选择国家处理
        if (requestCode == 1000) {
            CountryEntity countryEntity = data != null ? (CountryEntity) data.getSerializableExtra("choseCountry") : null;
            if (countryEntity != null && baseBindPhonePop != null) {
                baseBindPhonePop.updateCurrCountryEntity(countryEntity);
            }
        } else if (requestCode == 909) {
            // With no data there is nothing to send for request 909.
            if (data == null) {
                return;
            }
            List<LocalMedia> result = data.getParcelableArrayListExtra("extra_result_media");
            if (result == null) {
                // An absent list becomes empty, which makes dealWithCameraPic show the picker
                // error toast instead of sending.
                result = new ArrayList<>();
            }
            dealWithCameraPic(result);
        }

        // 群文件选择结果
        if (requestCode == 1006 && resultCode == Activity.RESULT_OK) {
            TeamFileUploadManager.INSTANCE.getInstance().onGetResultData(curActivity, data, sessionId, sessionType);
        }
    }

    //**************************** 语音录制和播放 **********************************
    protected AudioRecorder audioMessageHelper;
    // state
    private boolean started = false; // 录音动作是否已经开始
    /**
     * True while the finger is down on the voice area; onRecordStart skips the recording UI when
     * the finger was already lifted before the recorder reported its start.
     */
    private boolean touched = false; // 是否按到底部区域，手指是否已经拖出区域
    /**
     * The cancel state last shown, so the tip is updated only when the finger crosses the mic
     * image boundary.
     */
    private boolean cancelled = false; // 是否手指已拖出区域
    private long mStartTimeMillis;
    private long mEndTimeMillis;

    /**
     * Drives voice recording from touches. A DOWN inside the mic image with permissions creates
     * the recorder if needed and starts it. An UP or CANCEL less than 10 ms later takes the error
     * path; otherwise recording ends and is discarded when the finger is outside the image. A MOVE
     * updates the cancel tip.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Returning false for a DOWN outside the image means Android delivers no further
                // events of that gesture to this listener.
                if (!isInIvAudio(mMessageBtmView.mChildAudio.mIvAudio, event)) {
                    return false;
                }
                // Missing permissions trigger a request and end the gesture, so the user has to
                // press again after granting.
                if (!isHasRecordPermission())
                    return false;

                mStartTimeMillis = SystemClock.currentThreadTimeMillis();
                touched = true;
                initAudioRecord();
                onStartAudioRecord();
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL
                    || event.getAction() == MotionEvent.ACTION_UP) {
                touched = false;
                mEndTimeMillis = SystemClock.currentThreadTimeMillis();
                // Example: start 100 and end 105 differ by 5, which is under 10, so the recording
                // is treated as an error and discarded instead of sent.
                if (mEndTimeMillis - mStartTimeMillis < 10) {
                    onErrorAudioRecord();
                } else {
                    onEndAudioRecord(!isInIvAudio(mMessageBtmView.mChildAudio.mIvAudio, event));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                touched = true;
                cancelAudioRecord(isInIvAudio(mMessageBtmView.mChildAudio.mIvAudio, event));
            }

            // Consuming every event keeps the later MOVE and UP events of the gesture coming to
            // this listener.
            return true;
        }
    };
    /**
     * Compares the touch's raw screen coordinates with the view's on-screen box: a view at (100,
     * 1800) sized 80 by 80 covers 100–180 by 1800–1880, so a raw point (150, 1850) is inside.
     */
    private boolean isInIvAudio(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int right = left + view.getWidth();
        int top = location[1];
        int bottom = top + view.getHeight();
        RectF rect = new RectF(left, top, right, bottom);
        return rect.contains(event.getRawX(), event.getRawY());
    }

    /**
     * The recorder is created once and reused, AAC format with 120 as its maximum duration and
     * this fragment as the callback; onDestroy destroys it.
     */
    private void initAudioRecord() {
        if (audioMessageHelper == null) {
            audioMessageHelper = new AudioRecorder(container.activity, RecordType.AAC, 120, this);
        }
    }

    private void onStartAudioRecord() {
        // Keeps the screen on during recording; onEndAudioRecord and the error path clear the flag
        // again.
        container.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioMessageHelper.startRecord();
        cancelled = false;
    }

    /**
     * Does nothing if no recorder was ever created, which makes it safe to call from onPause and
     * the team mute or removal handlers; throwAway true discards the audio instead of delivering
     * it to onRecordSuccess.
     */
    private void onEndAudioRecord(boolean throwAway) {
        if (audioMessageHelper == null) {
            return;
        }
        started = false;
        // Passing 0 as the value with the keep-screen-on mask clears only that flag.
        container.activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioMessageHelper.completeRecord(throwAway);
        stopAudioRecordAnim();
    }

    /**
     * Handles a too-short press: after 500 ms on the main thread it resets the started state,
     * clears keep-screen-on and discards the recording, and the recording top view is restored at
     * once.
     */
    private void onErrorAudioRecord() {
        mMessageBtmView.mChildAudio.setOnTouchListener(null);
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Long>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        started = false;
                        container.activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        audioMessageHelper.completeRecord(true);
                    }
                });
        mMessageBtmView.mChildAudio.setOnTouchListener(touchListener);
        mMessageBtmView.toggleAudioTop(true);
    }

    /**
     * Ignores changes before the recorder has started and repeated calls with an unchanged state,
     * so the tip redraws only on real changes.
     */
    private void cancelAudioRecord(boolean cancel) {
        if (!started) {
            return;
        }
        if (this.cancelled == cancel) {
            return;
        }
        this.cancelled = cancel;
        updateTimerTip(cancel);
    }

    private void updateTimerTip(boolean cancel) {
        mMessageBtmView.updateAudioCancel(cancel);
    }

    private void playAudioRecordAnim() {
        mMessageBtmView.toggleAudioTop(false);
    }

    private void stopAudioRecordAnim() {
        mMessageBtmView.toggleAudioTop(true);
    }

    public boolean isRecording() {
        boolean recording = (audioMessageHelper != null && audioMessageHelper.isRecording());
        return recording;
    }

    @Override
    public void onRecordReady() {

    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        started = true;
        if (!touched) {
            return;
        }
        updateTimerTip(false);
        playAudioRecordAnim();
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        ApmDotHelper.dotUserPath("私聊模块", "点击发送语音消息");
        sendMessageReqInterface(4, "voice", "",
                audioFile, audioLength, 0, 0, 0, false);
    }

    @Override
    public void onRecordFail() {
        if (started) {
            Toast.makeText(container.activity, R.string.recording_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRecordCancel() {

    }

    @Override
    public void onRecordReachedMaxTime(final int maxTime) {
        stopAudioRecordAnim();

        EasyAlertDialogHelper.createOkCancelDiolag(container.activity, "", container.activity.getString(R.string.recording_max_time), false, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {
            }

            @Override
            public void doOkAction() {
                audioMessageHelper.handleEndRecord(true, maxTime);
            }
        }).show();
    }

    /**
     * **************************** 消息收发状态变化 **********************************
     */

    private Observer<List<MessageReceipt>> messageReceiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            receiveReceipt();
        }
    };

    public void receiveReceipt() {
        if (messageListPanel != null)
            messageListPanel.receiveReceipt();
    }

    /**
     * Both observers are always registered or unregistered together, with register true in
     * parseIntent and false in onDestroy.
     */
    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
        service.observeMessageReceipt(messageReceiptObserver, register);
    }

    /**
     * **************************** OpenLimtedPopBack 权限判断双弹窗 ***********************************
     */
    @Override
    public void openPop(ImAuthBean msg) {
        if (mMessageBtmView != null && mMessageBtmView.mEmotionKeyboard != null) {
            mMessageBtmView.mEmotionKeyboard.interceptBackPress();
        }
        BaseImUpperLimitPop MI;
        if (msg.getData().getMobile() == 0) {
            ApmDotHelper.dotUserPath("私聊模块", "弹出提升爵位弹窗");
            MI = new BaseImUpperLimitPop(getActivity(), 1, msg.getData().getDesc(), this);

            if (curActivity == null || curActivity.isDestroyed()) {
                return;
            }
            MI.showPopupWindow();

        } else {
            ApmDotHelper.dotUserPath("私聊模块", "弹出提升爵位弹窗");
            MI = new BaseImUpperLimitPop(getActivity(), 0, msg.getData().getDesc(), this);

            if (curActivity == null || curActivity.isDestroyed()) {
                return;
            }
            MI.showPopupWindow();
        }

    }

    /**
     * ************************************* IM权限不足的弹窗点击提升事件 *********************************
     */
    @Override
    public void clickImUpperLimitLevel() {
        //跳转充值页面
        ApmDotHelper.dotUserPath("私聊模块", "进入余额充值页面");
        String currPlatform = ModelImUtils.getPlatform();
        if ("54".equals(currPlatform) || "64".equals(currPlatform)) {
            if (ARouterUtil.navigationUserCenterService() != null ){
                ARouterUtil.navigationUserCenterService().routerToBalanceActivity();
            }
        } else if ("4".equals(currPlatform)) {
            if (ARouterUtil.navigationDianDidanUserCenterService() != null) {
                ARouterUtil.navigationDianDidanUserCenterService().startBalanceActivity();
            }
        } else if ("164".equals(currPlatform)) {
            if (ARouterUtil.navigationTxcUserCenterService() != null) {
                ARouterUtil.navigationTxcUserCenterService().startBalanceActivity();
            }
        } else if ("114".equals(currPlatform)) {
            if (ARouterUtil.navigationOverSeasUserCenterService()!= null) {
                ARouterUtil.navigationOverSeasUserCenterService().startBalanceActivity();
            }
        } else if ("84".equals(currPlatform) || "104".equals(currPlatform)) {
            if (ARouterUtil.navigationDianDianWolfUserCenterService() != null) {
                ARouterUtil.navigationDianDianWolfUserCenterService().startBalanceActivity();
            }
        } else if ("144".equals(currPlatform)) {
            if (ARouterUtil.navigationNewWolfUserCenterService() != null) {
                ARouterUtil.navigationNewWolfUserCenterService().startBalanceActivity();
            }
        } else if ("154".equals(currPlatform)) {
            if (ARouterUtil.navigationYJLDUserCenterService() != null) {
                ARouterUtil.navigationYJLDUserCenterService().startBalanceActivity();
            }
        } else if ("174".equals(currPlatform)) {
            if (ARouterUtil.navigationYJWolfUserCenterService() != null) {
                ARouterUtil.navigationYJWolfUserCenterService().startBalanceActivity();
            }
        }else if ("124".equals(currPlatform)) {
            if (ARouterUtil.navigationLeYuanUserCenterService()!= null) {
                ARouterUtil.navigationLeYuanUserCenterService().startBalanceActivity();
            }
        }else if ("94".equals(currPlatform)) {
            if (ARouterUtil.navigationDianDianWolfVoiceUserCenterService() != null) {
                ARouterUtil.navigationDianDianWolfVoiceUserCenterService().startBalanceActivity();
            }
        }else if ("14".equals(currPlatform)) {
            if (ARouterUtil.navigationTuwanjunUserCenterService()!= null) {
                ARouterUtil.navigationTuwanjunUserCenterService().startBalanceActivity();
            }
        }else if ("24".equals(currPlatform)) {
            if (ARouterUtil.navigationBraroFenUserCenterService() != null) {
                ARouterUtil.navigationBraroFenUserCenterService().startBalanceActivity();
            }
        }

    }

    @Override
    public void clickImUpperLimitBindPhone() {
        //弹出绑定弹窗
        if (baseBindPhonePop != null && baseBindPhonePop.isShowing()) {
            baseBindPhonePop.dismiss();
        }
        baseBindPhonePop = new BaseIMBindPhonePop(getActivity(), this);
        baseBindPhonePop.showPopupWindow();
        ApmDotHelper.dotUserPath("私聊模块", "弹出绑定手机号弹窗");
    }

    private BaseIMBindPhonePop baseBindPhonePop;

    @Override
    public void sucessYanZheng() {
        //绑定手机号验证成功
        BaseToastUtils.getInstance().showToast("绑定手机成功");
        ApmDotHelper.dotUserPath("私聊模块", "绑定手机号成功");
    }

    @Override
    public void failYanZheng(String msg) {
        //绑定手机号验证失败
        BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(msg)?"绑定手机失败":msg);
        ApmDotHelper.dotUserPath("私聊模块", "绑定手机号失败");
    }


    /**
     * *************************** ScreenShotListenManager.OnScreenShotListener ***********************************
     */
    @Override
    public void onShot(String imagePath) {
        Log.i("onShot", "data:" + imagePath);
        showSrennShotImg(imagePath);
    }

    /**
     * 设置是否被禁言
     *
     * @param estoppel
     */
    public void setTeamEstoppel(boolean estoppel) {
        if (!isCreater && !isTeamManager()) {
            if (estoppel) {
                onEndAudioRecord(true);
                EventBus.getDefault().post(new BaseEvenTagBean(5110));
            }
            if (mMessageBtmView != null) {
                mMessageBtmView.setTeamEstoppel(estoppel);
            }
        }
    }

    /**
     * 设置是否被移除群聊
     *
     * @param removed
     */
    public void setTeamRemoved(boolean removed) {
        // Unlike muting, removal applies to everyone, including the creator.
        if (removed) {
            onEndAudioRecord(true);
            EventBus.getDefault().post(new BaseEvenTagBean(5110));
        }

        if (mMessageBtmView != null) {
            mMessageBtmView.setTeamRemoved(removed);
        }
    }

    private boolean isCreater;

    public void setIsCreater(boolean isCreater) {
        this.isCreater = isCreater;
    }

    /**
     * Always false here; setTeamEstoppel and the @ dialog use it, so subclasses override it to
     * give managers their rights.
     */
    public boolean isTeamManager() {
        return false;
    }

    /**
     * For team sessions, team types 1–3 show file and meeting tools when hasTools is set, and only
     * type 3 shows work inquiry. Type 4 shows only the file tool, other types hide file and
     * meeting, and the helper icon follows hasImHelper. With an empty input, any visible tool
     * shows the add-tab icon instead of send. Example: type 4, hasTools true, no helper: file
     * shown, needTab true, send hidden. Non-team sessions hide all tools and keep send.
     */
    public void setTeamBottomView(boolean hasTools,boolean hasImHelper,int teamType) {
        if(sessionType == SessionTypeEnum.Team && mMessageBtmView != null) {
            supportAddTab = true;
            boolean needTab = false;
            if (teamType == 1 || teamType == 2 || teamType == 3) {
                if (hasTools) {
                    mMessageBtmView.ivTeamFile.setVisibility(View.VISIBLE);
                    mMessageBtmView.ivTeamMeeting.setVisibility(View.VISIBLE);
                    needTab = true;
                } else {
                    mMessageBtmView.ivTeamFile.setVisibility(View.GONE);
                    mMessageBtmView.ivTeamMeeting.setVisibility(View.GONE);
                }
                if (teamType == 3) {
                    mMessageBtmView.ivTeamWorkInquiry.setVisibility(View.VISIBLE);
                    needTab = true;
                }else {
                    mMessageBtmView.ivTeamWorkInquiry.setVisibility(View.GONE);
                }
            } else if (teamType == 4) {
                if (hasTools) {
                    mMessageBtmView.ivTeamFile.setVisibility(View.VISIBLE);
                    needTab = true;
                }else {
                    mMessageBtmView.ivTeamFile.setVisibility(View.GONE);
                }
            } else {
                mMessageBtmView.ivTeamFile.setVisibility(View.GONE);
                mMessageBtmView.ivTeamMeeting.setVisibility(View.GONE);
            }

            if(hasImHelper) {
                mMessageBtmView.ivImHelper.setVisibility(View.VISIBLE);
                needTab = true;
            }else {
                mMessageBtmView.ivImHelper.setVisibility(View.GONE);
            }

            // Skipped when text is present, so the send button stays visible while something is
            // typed; checkSendButtonEnable swaps again once the text changes.
            if (TextUtils.isEmpty(mMessageBtmView.mEt.getText().toString())) {
                if (needTab) {
                    mMessageBtmView.mBtnSend.setVisibility(View.GONE);
                    mMessageBtmView.mIvAddTab.setVisibility(View.VISIBLE);
                } else {
                    mMessageBtmView.mBtnSend.setVisibility(View.VISIBLE);
                    mMessageBtmView.mIvAddTab.setVisibility(View.GONE);
                }
            }
        }else {
            supportAddTab = false;
            mMessageBtmView.mBtnSend.setVisibility(View.VISIBLE);
            mMessageBtmView.mIvAddTab.setVisibility(View.GONE);
            mMessageBtmView.ivTeamFile.setVisibility(View.GONE);
            mMessageBtmView.ivTeamMeeting.setVisibility(View.GONE);
            mMessageBtmView.ivImHelper.setVisibility(View.GONE);
            mMessageBtmView.ivTeamWorkInquiry.setVisibility(View.GONE);
        }
    }


    @Override
    public void onTextAdd(String content, int start, int length,String userId,String userName) {
        Editable editable = mMessageBtmView.mEt.getText();
        if(!TextUtils.isEmpty(editable.toString())){
            int editStart = mMessageBtmView.mEt.getSelectionStart();
            editable.delete(editStart - "@".length(), editStart);
        }
        if (editable instanceof SpannableStringBuilder) {
            int selectionStart = mMessageBtmView.mEt.getSelectionStart();
            SpannableStringBuilder ssb = (SpannableStringBuilder) editable;
            AtUser tUser = null;
            if (TextUtils.isEmpty(userId)) {
                tUser = new AtUser(Integer.parseInt("-10000"), "所有人");
            }else {
                tUser = new AtUser(Integer.parseInt(userId), userName);
            }

            ssb.insert(selectionStart, methodContext.newSpannable(tUser)).append(" ").setSpan(
                    new ForegroundColorSpan(ColorUtils.parseColor("#11A5F1","#11A5F1")),
                    selectionStart,selectionStart + userName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
    /**
     * Created in parseIntent only for team sessions, where onTextAdd needs it to build member
     * spans.
     */
    private MethodContext methodContext;
    @Override
    public void onShowAitUserListPop(String tagStr, boolean isText) {
        ApmDotHelper.dotUserPath("私聊模块", "弹出@弹窗");
        // 显示@按钮弹窗
        AtInputBottomSheetDialog atInputBottomSheetDialog = new AtInputBottomSheetDialog(tagStr, isTeamManager());
        atInputBottomSheetDialog.setSelectAtUserListener(it -> {
            aitManager.onSelectAitUsersResult((List<SelectUser>) it);
            return null;
        });
        atInputBottomSheetDialog.show(getChildFragmentManager(), "atInputBottomSheetDialog");
    }

    @Override
    public void onTextDelete(int start, int length) {

    }


    /**
     * Sets a multi-line text input and a watcher that keeps the send button in step, turns
     * emoticon text in the changed range into images, and trims the text to 5000 characters as
     * counted by StringUtil.counterChars. Example: at 5002 with the cursor at the end, two
     * characters before the cursor are deleted.
     */
    private void initTextEdit() {
        mMessageBtmView.mEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mMessageBtmView.mEt.addTextChangedListener(new TextWatcher() {
            private int start;
            private int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Start and count of the latest change are kept so afterTextChanged can convert
                // only the inserted range.
                this.start = start;
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkSendButtonEnable(mMessageBtmView.mEt);
                MoonUtil.replaceEmoticons(getActivity(), editable, start, count);
                int editEnd = mMessageBtmView.mEt.getSelectionEnd();

                // The watcher removes itself while it trims and moves the cursor, so its own edits
                // do not call it again; the trim also stops once the cursor reaches 0.
                mMessageBtmView.mEt.removeTextChangedListener(this);
                while (StringUtil.counterChars(editable.toString()) > 5000 && editEnd > 0) {
                    editable.delete(editEnd - 1, editEnd);
                    editEnd--;
                }
                //限制表情编辑后光标回退到正常位置
                mMessageBtmView.mEt.setSelection(editEnd);
                mMessageBtmView.mEt.addTextChangedListener(this);
            }
        });
    }

    /**
     * Non-empty text colors the send button as active (LeYuan uses its own color); empty text
     * shows the inactive colors. In team chats with tabs enabled, send and the add-tab icon trade
     * places.
     */
    private void checkSendButtonEnable(EditText editText) {
        String textMessage = editText.getText().toString();
        RoundTextView mBtnSend = mMessageBtmView.mBtnSend;
        RoundViewDelegate delegate = mBtnSend.getDelegate();
        if (!TextUtils.isEmpty(textMessage)) {
            mBtnSend.setTextColor(ResUtil.getColor(R.color.nim_white));
            if (ModelImUtils.isLeYuan()){
                delegate.setBackgroundColor(ResUtil.getColor(R.color.nim_color_e49c39));
            } else {
                delegate.setBackgroundColor(ResUtil.getColor(R.color.nim_bg_ff6691));
            }
            if(sessionType == SessionTypeEnum.Team && supportAddTab) {
                mMessageBtmView.mIvAddTab.setVisibility(View.GONE);
                mMessageBtmView.mBtnSend.setVisibility(View.VISIBLE);
            }

        } else {
            if (ModelImUtils.isUseTxc()){
                mBtnSend.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            }else{
                mBtnSend.setTextColor(ResUtil.getColor(R.color.nim_bg_666666));
            }
            delegate.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            if(sessionType == SessionTypeEnum.Team && supportAddTab) {
                mMessageBtmView.mBtnSend.setVisibility(View.GONE);
                mMessageBtmView.mIvAddTab.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Wires the voice, add-tab, send, picture, camera, gift, mini-game, picture sub-panel, team
     * file, meeting, helper and work-inquiry controls; it runs only from parseIntent and only for
     * non-system-notice sessions.
     */
    private void initEvent() {
        // 语音
        mMessageBtmView.mChildAudio.setOnTouchListener(touchListener);
        // Opening the second tab row hides other panels and clears the typed text; a second tap
        // only hides the row.
        mMessageBtmView.mIvAddTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMessageBtmView.llSecondTab.getVisibility() == View.GONE) {
                    mMessageBtmView.hiden();
                    mMessageBtmView.mEt.setText("");
                    mMessageBtmView.showSecondTab();
                    ApmDotHelper.dotUserPath("私聊模块", "点击+展开更多内容");
                }else {
                    mMessageBtmView.llSecondTab.setVisibility(View.GONE);
                    ApmDotHelper.dotUserPath("私聊模块", "点击+收起更多内容");
                }
            }
        });
        //发送
        mMessageBtmView.mBtnSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (MessageFragment.this.getActivity()==null) {
                    return;
                }

                // Blank text and no network both stop the send before the server check. Team text
                // containing "@" is not cleared here; dealImResult clears it after an accepted
                // send and onError clears it on failure, so mentions survive a refused send.
                final String textMessage = mMessageBtmView.mEt.getText().toString();
                if (!TextUtils.isEmpty(textMessage)) {
                    if (!NetworkUtil.isAvailable(getContext())) {
                        BaseToastUtils.getInstance().showToast(getContext().getResources().getString(R.string.network_is_not_available));
                        return;
                    }
                    //群聊模式的@特殊处理
                    if (sessionType != SessionTypeEnum.Team || !textMessage.contains("@")) {
                        mMessageBtmView.mEt.setText("");
                    }
                    // app 埋点
                    ApmDotHelper.dotUserPath("私聊模块", "点击发送文本消息");
                    sendMessageReqInterface(0, "text", textMessage,
                            null, -1L, 0, 0, 0, false);
                    addReport("send message", "");
                }
            }
        });
        //图片
        mMessageBtmView.mIvPic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Clears previous picks before the album opens, so old selections are not sent
                // again.
                mMessageBtmView.mChildpic.cleanSelected();
                mMessageBtmView.hiden();
                ApmDotHelper.dotUserPath("私聊模块", "点击打开相册");
                // 本地相册权限判断
                reqPermissionAndToAction(0);
                addReport("picture", "");
            }
        });
        //相机
        mMessageBtmView.mIvCamera.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMessageBtmView.hiden();
                ApmDotHelper.dotUserPath("私聊模块", "点击打开相机");
                reqPermissionAndToAction(1);
                addReport("photograph", "");
            }
        });
        //礼物
        mMessageBtmView.mIvGift.setOnClickListener(new NoDoubleClickListener() {
            // Kept on the listener between clicks; set only in team sessions and handed to the
            // gift pop.
            int teamSize;
            @Override
            public void onNoDoubleClick(View v) {
                mMessageBtmView.hiden();

                if (getActivity() == null) {
                    return;
                }

                String userIdsStr;
                boolean isSingle = false;
                if (sessionType == SessionTypeEnum.Team) {
                    // Team sessions are assumed to run in TeamMessageFragment; in any other
                    // subclass this cast throws.
                    TeamMessageFragment teamFragment = (TeamMessageFragment) MessageFragment.this;
                    teamId = teamFragment.getTeamId();
                    List<String> userIds = teamFragment.getTeamMembersUserIds();
                    teamSize = teamFragment.getTeamSize();
                    userIdsStr = StringUtils.join(userIds, ",");
                    isImTeamShow = true;
                } else {
                    userIdsStr = container.account;
                    isImTeamShow = false;
                    isSingle = true;
                }
                // The user info for the peer or the comma-joined team member ids is loaded first,
                // then the gift pop opens; either callback checks that the activity still exists,
                // and the host activity must implement IGiftPopCallbackAdapter for the cast.
                UsersInfoUtils.getUsersInfo(getContext(), userIdsStr, isSingle, new GetUsersInter() {
                    @Override
                    public void getUserInfoSuccess(ChatUserInfo userinfo) {
                        super.getUserInfoSuccess(userinfo);
                        // 送礼物
                        if (getActivity() != null) {
                            List<String> sendGiftInfo = new ArrayList<>();
                            if (userinfo != null) {
                                sendGiftInfo.add(GsonUtil.toJson(userinfo));
                            }
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                ARouterUtil.navigationChatRoomService().openRoomGiftPop(
                                        getActivity(), true, sendGiftInfo, "", (IGiftPopCallbackAdapter) getActivity(),
                                        "", 0 , getFragmentManager(), new GifNumPopShowDissBack() {
                                            // While the gift count pop is shown the input bar is
                                            // hidden, and it comes back when the pop is dismissed.
                                            @Override
                                            public void onGifNumPopShow() {
                                                mMessageBtmView.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onGifNumPopDismiss() {
                                                mMessageBtmView.setVisibility(View.VISIBLE);
                                            }
                                        }, mMessageBtmView.mIvGift, false, container.account, 0, true);
                            }
                        }
                    }

                    @Override
                    public void getUserInfoSuccess(List<ChatUserInfo> userinfolist) {
                        super.getUserInfoSuccess(userinfolist);
                        // 送礼物
                        if (getActivity() != null) {
                            List<String> sendGiftInfo = new ArrayList<>();
                            if (userinfolist != null) {
                                for (ChatUserInfo userInfo : userinfolist) {
                                    sendGiftInfo.add(GsonUtil.toJson(userInfo));
                                }
                            }
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                ARouterUtil.navigationChatRoomService().openRoomGiftPop(
                                        getActivity(), false , sendGiftInfo, "", (IGiftPopCallbackAdapter) getActivity(),
                                        "", 0 , getFragmentManager(), new GifNumPopShowDissBack() {
                                            @Override
                                            public void onGifNumPopShow() {
                                                mMessageBtmView.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onGifNumPopDismiss() {
                                                mMessageBtmView.setVisibility(View.VISIBLE);
                                            }
                                        }, mMessageBtmView.mIvGift, isImTeamShow, teamId, teamSize, true);
                            }
                        }
                    }
                });
                addReport("gift", "");
                // app 埋点
                ApmDotHelper.dotUserPath("私聊模块", "点击打开礼物面板");
            }
        });
        mMessageBtmView.mIvLittleGame.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMessageBtmView.hiden();
                mMessageBtmView.enterLitterGame(container.getAccount());
                addReport("littlegame", "");
            }
        });

        mMessageBtmView.mChildpic.mPic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMessageBtmView.mChildpic.cleanSelected();
                // 本地相册权限判断
                reqPermissionAndToAction(0);
            }
        });

        mMessageBtmView.mChildpic.mCamare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                reqPermissionAndToAction(1);
            }
        });

        // Action 2 opens the system file picker; its result returns with request code 1006 to
        // onActivityResult.
        mMessageBtmView.ivTeamFile.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMessageBtmView.hiden();
                //打开手机文件列表
                ApmDotHelper.dotUserPath("私聊模块", "点击打开本地文件夹");
                reqPermissionAndToAction(2);
            }
        });
        mMessageBtmView.ivTeamMeeting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                mMessageBtmView.hiden();
                ApmDotHelper.dotUserPath("私聊模块", "点击弹出会议选择弹窗");
                // Assumes a team session in TeamMessageFragment, like the gift handler, to get the
                // team id for the meeting type pop.
                teamId = ((TeamMessageFragment)MessageFragment.this).getTeamId();
                new PopSelectMeetingType(mMessageBtmView.getContext(), teamId).showPopupWindow();
            }
        });
        // Opens a p2p session with the IM helper account through the routed IM service; unlike the
        // other routed calls it is not null-checked.
        mMessageBtmView.ivImHelper.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMessageBtmView.hiden();
                //尝试开启和助手的会话
                ARouterUtil.navigationImService().startP2PMessageActivity(false, ImHelperExtKt.imHelperAccount());
            }
        });

        mMessageBtmView.ivTeamWorkInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMessageBtmView.hiden();
                ApmDotHelper.dotUserPath("私聊模块", "点击打开排挡查询");
                // 跳转到web页
                if (ARouterUtil.navigationChatRoomService() != null) {
                    // The page URL is the domain for the key "BASE_URL_Y" with "manage" appended.
                    ARouterUtil.navigationChatRoomService().startWebActivity(DomainManager.fetchDomainUrl("BASE_URL_Y") + "manage", false);
                }
            }
        });
    }


    /**
     * Acts on the server verdict. Its type numbering is 0 text, 1 image, 2 voice, 3 video, which
     * sendMessageReqInterface maps from its own. Error 0 sends the server's returned text instead
     * of the typed message. Error 9 inserts the content and a tip locally without sending. Error 1
     * opens the upper-limit pop. Other errors toast the server message or a default.
     */
    private void dealImResult(ImAuthBean bean, int type, String message,
                              File file, long audioLength, int width, int height, boolean payEmoji){
        if (bean.getError() == 0) {
            //text
            if (type == 0 && !TextUtils.isEmpty(message) && !TextUtils.isEmpty(bean.getData().getText())) {
                String ttslist = bean.getData().getText();
                IMMessage m = createTextMessage(ttslist);
                // 需要安全提示时，发送成功后再补一条提示消息
                if(bean.getData().getIs_safe_tips() == 1 && !TextUtils.isEmpty(bean.getData().getIs_safe_msg())) {
                    handleSafeTipMsg(m,bean.getData().getIs_safe_msg());
                } else if (container.proxy.sendMessage(m)) {
                    mMessageBtmView.mEt.setText("");
                }

                // 微信提示
                if (bean.getData().getTips() == 1) {
                    getSendWxInfo();
                }
                //图片
            } else if (type == 1 && file != null) {
                sendImgMsg(file, payEmoji);

                //语音
            } else if (type == 2 && file != null && audioLength > 0) {
                IMMessage msg = MessageBuilder.createAudioMessage(container.account, container.sessionType, file, audioLength);
                container.proxy.sendMessage(msg);
                //视频
            } else if (type == 3 && file != null && audioLength > 0) {
                IMMessage msg = MessageBuilder.createVideoMessage(container.account, container.sessionType, file, audioLength, width, height, "");
                container.proxy.sendMessage(msg);
            }else {
                // Reached when the inputs do not fit the type, for example text with an empty
                // returned text, or voice or video with a length of 0 or less.
                BaseToastUtils.getInstance().showToast("发送的消息有误");
            }

        } else if (bean.getError() == 9) {
            //发送文本
            if (type == 0 && !TextUtils.isEmpty(message)) {
                // Uses the server text when given and falls back to the typed message.
                String ttslist = (bean.getData()!=null && !TextUtils.isEmpty(bean.getData().getText()))?bean.getData().getText():message;
                MessageHelper.getInstance().sendTextToLocal(container.account, container.sessionType, ttslist);
                mMessageBtmView.mEt.setText("");
            } else if (type == 1 && file != null) {
                MessageHelper.getInstance().sendImgToLocal(container.account, container.sessionType, file);
            } else if (type == 2 && file != null && audioLength > 0) {
                MessageHelper.getInstance().sendVoiceToLocal(container.account, container.sessionType, file, audioLength);
            } else if (type == 3 && file != null && audioLength > 0) {
                IMMessage msg = MessageBuilder.createVideoMessage(container.account, container.sessionType, file, audioLength, width, height, "");
                MessageHelper.getInstance().sendMsgTolocal(msg);
            }
            // The tip with the server's error message is added after any content type, even when
            // none of the branches above matched.
            MessageHelper.getInstance().sendTipsToLocal(container.account, container.sessionType, bean.getError_msg());
        } else if (bean.getError() == 1) {
            openPop(bean);
        } else {
            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getError_msg()) ? "消息发送失败" : bean.getError_msg());
        }
    }

    /**
     * The callback fires only on SDK success, so a failed send gets no safety tip; the edit text
     * is cleared when the send is accepted.
     */
    private void handleSafeTipMsg(IMMessage message,String content){
        if (container.proxy.sendMessage(message, success -> {
            if(success) {
                IMMessage tipMessage = createTipMessage(content);
                container.proxy.sendMessage(tipMessage);
            }
        })){
            mMessageBtmView.mEt.setText("");
        }
    }

    /**
     * The tip is a custom SafetyTipsAttachment with unread counting off, so it does not raise the
     * session's unread count.
     */
    private IMMessage createTipMessage(String content){
        SafetyTipsAttachment safetyTipsAttachment = new SafetyTipsAttachment();
        safetyTipsAttachment.setContent(content);
        IMMessage message = MessageBuilder.createCustomMessage(container.account, container.sessionType, safetyTipsAttachment);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        message.setConfig(config);

        return message;
    }

    /**
     * The file name becomes the image's display name, and a new remote extension carrying only
     * payEmoji replaces any existing one.
     */
    private void sendImgMsg(File imgFile, boolean payEmoji){
        IMMessage msg = MessageBuilder.createImageMessage(container.account, container.sessionType, imgFile,
                imgFile.getName());
        Map<String, Object> map = new HashMap<>();
        map.put("payEmoji", payEmoji);
        msg.setRemoteExtension(map);
        container.proxy.sendMessage(msg);
    }

    /**
     * 获取微信号 bean 弹出窗口 pop
     */
    private void getSendWxInfo() {
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .getWxInfo("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<SendWxInfoBean>() {
                    @Override
                    public void onNext(SendWxInfoBean sendWxInfoBean) {
                        super.onNext(sendWxInfoBean);
                        flushSendWXLayout(sendWxInfoBean);
                    }
                });
    }

    /**
     * 刷新发送微信布局
     *
     * @param sendWxInfoBean
     */
    private void flushSendWXLayout(SendWxInfoBean sendWxInfoBean) {
        if (sendWxInfoBean != null && sendWxInfoBean.getData() != null) {
            if (TextUtils.isEmpty(sendWxInfoBean.getData().getWx())) {
                mMessageBtmView.tv_send_wx_or_bind_wx.setText(sendWxInfoBean.getData().getWritetext());
                mMessageBtmView.tv_send_wx_or_bind_wx.setOnClickListener(view -> {
                    new BaseSetWxPop(getActivity(), (wxString) -> {
                        sendWxInfoBean.getData().setWx(wxString);
                        flushSendWXLayout(sendWxInfoBean);
                    }).showPopupWindow();
                });
            } else {
                mMessageBtmView.tv_send_wx_or_bind_wx.setText(sendWxInfoBean.getData().getSendtext());
                mMessageBtmView.tv_send_wx_or_bind_wx.setOnClickListener(view -> {
                    IMMessage sendDefnineMsg = createTextMessage("我的WX：\n" + sendWxInfoBean.getData().getWx());
                    container.proxy.sendMessage(sendDefnineMsg);
                    mMessageBtmView.ll_send_wxchat.setVisibility(View.GONE);
                });
            }
            mMessageBtmView.tv_wx_toast.setText(sendWxInfoBean.getData().getDesc());
            mMessageBtmView.iv_nim_delect_wx.setOnClickListener(view -> {
                mMessageBtmView.ll_send_wxchat.setVisibility(View.GONE);
            });
            mMessageBtmView.ll_send_wxchat.setVisibility(View.VISIBLE);
        }

    }


    /**
     * 展示图片选择器或开启相机
     *
     * @param isOpenCamera true 打开相机 false 打开相册
     */
    private void showImgSelectOrOpenCamera(boolean isOpenCamera) {
        if (container == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        container.proxy.onClickPhotoCameraPanelExpand();
        MessageHelper.isOpenImCamera = true;
        SelectPicParameter parameter = new SelectPicParameter();
        parameter.setIfOpenCamera(isOpenCamera);                          // 是否打开相机
        parameter.setIfAllowCrop(false);                              // 选择图片时是否允许裁剪
        parameter.setMaxSelectNum(1);                                   // 选择图片的最大上限
        parameter.setPreviewVideo(true);                                // 视频预览是否开启
        parameter.setRecordVideoMaxSecond(180);                        // 视频录制时间限制
        parameter.setSelectionMode(2);                                  // 单选还是多选
        parameter.setGalleryMode(SelectMimeType.ofAll());               // 选择器选择类型设置
        parameter.setVideoMaxSize(200);                            // 选择视频的大小
        parameter.setWithAspectRatio(false);                           // 是否设置宽高比例
        if (ModelImUtils.isLeYuan()){
            parameter.configPhotoItemSelectLayoutResId(R.layout.nim_ly_select_camera);
        }

        SelectPicUtils.selectPicByAvator(container.activity, parameter, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                MessageHelper.isOpenImCamera = false;
                dealWithCameraPic(result);
            }

            @Override
            public void onCancel() {
                MessageHelper.isOpenImCamera = false;
            }
        });
    }


    /**
     * Each picked image is compressed by SendImageHelper and sent as type 2. A path with ".gif"
     * uses the first item's real path, or its path if that is empty. Videos need a real path and a
     * duration under 181000 ms. An empty path or an overlong video toasts and stops the loop,
     * skipping later items. An empty list shows the picker error.
     */
    public void dealWithCameraPic(List<LocalMedia> medias) {
        String message = "";
        if(medias!=null && medias.size()!=0){
            for (int index = 0; index < medias.size(); index++) {
                LocalMedia media = medias.get(index);
                if (media.getMimeType().startsWith("image")) {
                    String picPath = SelectPicUtils.getResultPicPath(media , container.activity);
                    if (picPath.contains(".gif")) {//gif 使用LocalMedia提供的原始路径
                        picPath = medias.get(0).getRealPath();
                        if (TextUtils.isEmpty(picPath)) {//RealPath为空时再使用path
                            picPath = medias.get(0).getPath();
                        }
                    }
                    if (TextUtils.isEmpty(picPath)) {
                        BaseToastUtils.getInstance().showToast(R.string.picker_image_error);
                        return;
                    }
                    SendImageHelper.sendNewImage(container.activity, picPath, new SendImageHelper.Callback() {
                        @Override
                        public void sendImage(File file, boolean isCompress) {
                            onImageMessageSend(file, isCompress, false);
                        }
                    }, false);
                } else if (media.getMimeType().startsWith("video")) {
                    String path = media.getRealPath();
                    if (TextUtils.isEmpty(path)) {
                        BaseToastUtils.getInstance().showToast(R.string.video_exception);
                        return;
                    }
                    // 1000 * 60 * 3 + 1000 is 181000 ms, so a clip of 180500 ms is sent and one of
                    // exactly 181000 ms is refused.
                    if (media.getDuration() >= 1000 * 60 * 3 + 1000) {
                        message = "不支持超过3分钟的视频";
                        BaseToastUtils.getInstance().showToast(message);
                        return;
                    }
                    onVideoMessageSend(new File(path), media.getDuration(), media.getWidth(), media.getHeight());
                }
            }
        }else {
            Toast.makeText(getActivity(), R.string.picker_image_error, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Goes through the server check as type 2 "image"; payEmoji marks paid collection emojis and
     * ends up in the image's remote extension.
     */
    private void onImageMessageSend(File file, boolean isCompress, boolean payEmoji) {
        mMessageBtmView.mChildpic.cleanSelected();
        //发送图片, app 埋点
        ApmDotHelper.dotUserPath("私聊模块", "点击发送图片消息");
        sendMessageReqInterface(2, "image", "",
                file, -1L, 0, 0, 0, payEmoji);
    }


    /**
     * Goes through the server check as type 3 "video", with the duration in the length slot, which
     * dealImResult requires to be above 0.
     */
    private void onVideoMessageSend(File file, long duration, int width, int height) {
        mMessageBtmView.mChildpic.cleanSelected();
        //发送视频, app 埋点
        ApmDotHelper.dotUserPath("私聊模块", "点击发送视频消息");
        sendMessageReqInterface(3, "video", "",
                file, duration, width, height, 0, false);
    }


    @Override
    public void onsendEmoji(Emojidata data) {
        String key = data.getMark();
        Editable editable = mMessageBtmView.mEt.getText();
        if (key.equals("/DEL")) {
            mMessageBtmView.mEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = mMessageBtmView.mEt.getSelectionStart();
            int end = mMessageBtmView.mEt.getSelectionEnd();
            start = start < 0 ? 0 : start;
            end = start < 0 ? 0 : end;
            editable.replace(start, end, key);
        }
    }

    @Override
    public void onSendCollectEmotion(EmojiCollectData emoji) {
        String filePath = emoji.getUrl();
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        if (!ExternalStorage.getInstance().checkStorageValid()) {
            ArrayList<String> permission = new ArrayList<>();
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            XXPermissions.with(this)
                    .permission(permission)
                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                        }
                    });
            return;
        }
        SendImageHelper.sendNewEmojiImage(getActivity(), filePath,
                (file, isCompress) -> onImageMessageSend(file, isCompress, emoji.getFee() > 0),
                false);
        ApmDotHelper.dotUserPath("私聊模块", "点击发送表情");
    }

    @Override
    public void showContent(View contentView) {
        boolean isShow = isButtomShow();

        if (contentView == mMessageBtmView.mIvAudio) {
            mMessageBtmView.showAudio();
            addReport("mike", "");
            if ("104".equals(PlatformUtil.getPlatform()) || "144".equals(PlatformUtil.getPlatform()) || "154".equals(PlatformUtil.getPlatform()) || "174".equals(PlatformUtil.getPlatform())) {
                postStopWolfBgmEvent();
            }
        } else if (contentView == mMessageBtmView.mIvPic) {
            mMessageBtmView.showPic();
            mMessageBtmView.mChildpic.show();
        } else if (contentView == mMessageBtmView.mIvEmojy) {
            mMessageBtmView.showEmojy();
            mMessageBtmView.mChildEmojy.show(this);
            addReport("emoticons", "");
        }
        if (!isShow) {
            container.proxy.onInputPanelExpand();
        }
    }

    /**
     * Posts an EventBus event whose message string is "stopWolfBgm"; this class does nothing else
     * to stop playback.
     */
    private void postStopWolfBgmEvent() {
        BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean();
        baseEvenTagBean.setMessageStr("stopWolfBgm");
        EventBus.getDefault().post(baseEvenTagBean);
    }

    @Override
    public void showSoftInput(boolean isShow) {
        boolean isButtomShow = isButtomShow();

        if (isShow) {
            mMessageBtmView.onSoftInputShow();
            if (!isButtomShow) {
                container.proxy.onInputPanelExpand();
            }
        }
    }

    /**
     * 键盘消失
     */
    @Override
    public void hidenContent() {
        mMessageBtmView.hiden();
    }

    /**
     * @param action   没有就传空字符串
     * @param property 没有就传空字符串
     */
    private void addReport(String action, String property) {
        if (ReportUtils.isAppCanReport()) {
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("im_user_id", container.account);
                if (!TextUtils.isEmpty(action)) {
                    map.put("action", action);
                }
                if (!TextUtils.isEmpty(property)) {
                    map.put("recharge_entrance", property);
                    map.put("action", "recharge");
                }

                ReportEvenUtils.reportEven(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断是否有录音权限
     */
    private boolean isHasRecordPermission() {
        if (getActivity() == null) {
            return false;
        }
        ArrayList<String> permission = new ArrayList<>();
        permission.add(Manifest.permission.RECORD_AUDIO);
        permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (XXPermissions.isGranted(getActivity() , Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                XXPermissions.isGranted(getActivity() , Manifest.permission.READ_EXTERNAL_STORAGE) &&
                XXPermissions.isGranted(getActivity() , Manifest.permission.RECORD_AUDIO)) {
            return true;
        } else {
            XXPermissions.with(this).
                    permission(permission)
                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_AUDIO))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                        }
                    });

            return false;
        }
    }

    /**
     * 收起底部面板
     *
     * @return 是否已处理
     */
    public boolean collapse() {
        if (mMessageBtmView.isGiftTop()) {
            return true;
        }
        if (isButtomShow()) {
            mMessageBtmView.hiden();
            return true;
        }

        return false;
    }

    /**
     * Any of the content container, the soft keyboard or the second tab row counts as an open
     * bottom area.
     */
    private boolean isButtomShow() {
        return mMessageBtmView.mContentContainer.isShown() || (mMessageBtmView.mEmotionKeyboard != null && mMessageBtmView.mEmotionKeyboard.isSoftInputShown()) || mMessageBtmView.llSecondTab.isShown();
    }


    /**
     * 弹出键盘并追加输入内容
     *
     * @param message
     */
    public void showSoftInputContent(String message) {
        //激活键盘
        mMessageBtmView.mEmotionKeyboard.showSoftInput();
        Editable eitIm = mMessageBtmView.mEt.getText();
        String mokechuanzhi = eitIm.append(message).toString();
        mMessageBtmView.mEt.setText(mokechuanzhi);
        mMessageBtmView.mEt.setSelection(mokechuanzhi.length());
    }

    public int getEditSelectionStart() {
        return mMessageBtmView.mEt.getSelectionStart();
    }

    /**
     * 合并接口请求
     * @param type sendMsgType  0 text  1 quick message 2 image  3 video 4 voice
     * @param msgType msgType
     * @param text  text
     * @param file file url
     * @param length audiolength
     * @param width video width
     * @param height video height
     * @param msgPos 快捷消息位置
     * @param payEmoji 能否是付费表情
     */
    private void sendMessageReqInterface(int type, String msgType, String text,
                                         File file, long length, int width, int height, int msgPos, boolean payEmoji) {
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .imAuth(PlatformUtil.getPlatform(), container.account, msgType, text,
                        ConversationUtils.getSessionType(sessionType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ImAuthBean>() {
                    @Override
                    public void onNext(ImAuthBean bean) {
                        super.onNext(bean);

                        if (bean == null || bean.getData() == null) {
                            BaseToastUtils.getInstance().showToast(bean != null && !TextUtils.isEmpty(bean.getError_msg()) ? bean.getError_msg() : "消息发送失败");
                            ApmDotHelper.dotUserPath("私聊模块", "发送消息：发送消息失败");
                            return;
                        }

                        switch (type) {
                            case 0:
                                dealImResult(bean, 0, text,
                                        null, length, 0, 0, payEmoji);
                                break;
                            case 1:
                                // text
                                if (bean.getError() == 0 && !TextUtils.isEmpty(bean.getData().getText())) {
                                    String ttslist = bean.getData().getText();
                                    IMMessage m = createTextMessage(ttslist);
                                    // An accepted quick send removes the clicked item and lowers
                                    // the allowed count, so a count of 3 becomes 2 and the row
                                    // hides when it reaches 0.
                                    if (container.proxy.sendMessage(m)) {
                                        //快捷消息限制次数减一，为0时隐藏快捷消息栏
                                        mQuickMessageAdapter.notifyItemRemoved(msgPos);
                                        mQuickLimitCount--;
                                        if (mQuickLimitCount == 0) {
                                            mRvQuickMessage.setVisibility(View.GONE);
                                        }
                                    }
                                    // app 埋点
                                    ApmDotHelper.dotUserPath("私聊模块", "发送消息：发送成功，" + bean.getData().getText());
                                } else if (bean.getError() == 9) {//对方屏蔽了消息，本地插入消息和提示
                                    String ttslist = (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getText())) ? bean.getData().getText() : text;
                                    MessageHelper.getInstance().sendTextToLocal(container.account, container.sessionType, ttslist);
                                    MessageHelper.getInstance().sendTipsToLocal(container.account, container.sessionType, bean.getError_msg());
                                    ApmDotHelper.dotUserPath("私聊模块", "发送消息：发送消息失败，对方屏幕了你的消息");
                                } else if (bean.getError() == 1) {//权限爵位制限弹出弹窗
                                    openPop(bean);
                                } else {
                                    String err_msg = (!TextUtils.isEmpty(bean.getError_msg())) ? bean.getError_msg() : "消息发送失败";
                                    BaseToastUtils.getInstance().showToast(err_msg);
                                    // app 埋点
                                    ApmDotHelper.dotUserPath("私聊模块", "发送消息：发送消息失败，" + err_msg);
                                }
                                break;
                            case 2:
                                dealImResult(bean, 1, "",
                                        file, length, 0, 0, payEmoji);
                                break;
                            case 3:
                                dealImResult(bean, 3, "",
                                        file, length, width, height, payEmoji);
                                break;
                            case 4:
                                dealImResult(bean, 2, "",
                                        file, length, 0, 0, payEmoji);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("消息发送失败");
                        ApmDotHelper.dotUserPath("私聊模块", "发送消息出错");
                        if (type == 0){
                            if (sessionType == SessionTypeEnum.Team && text.contains("@")) {
                                mMessageBtmView.mEt.setText("");
                            }
                        }
                    }
                });
    }

    /**
     * @param actionType 0 仅调用相册、1 仅调用相机 2仅调用文件夹
     */
    public void reqPermissionAndToAction(int actionType) {
        if (getActivity() == null) {
            return;
        }
        ArrayList<String> permission = new ArrayList<>();
        if (actionType == 1) {
            permission.add(Manifest.permission.CAMERA);
        }
        permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        XXPermissions.with(getActivity()).
                permission(permission)
                .interceptor(new PermissionInterceptor(actionType == 1 ? PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_CAMERA : PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            if (actionType == 0) {
                                showImgSelectOrOpenCamera(false);
                            } else if (actionType == 1) {
                                showImgSelectOrOpenCamera(true);
                            } else if (actionType == 2) {
                            //文件选择
                                Intent intent =  new Intent();
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                String[] mimetypes = {
                                        "image/jpeg",
                                        "image/png",
                                        "image/gif",
                                        "image/webp",
                                        "audio/mpeg",
                                        "audio/x-aac",
                                        "video/mp4",
                                        "application/msword",
                                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                                        "application/pdf",
                                        "application/vnd.ms-powerpoint",
                                        "application/vnd.ms-excel application/x-excel",
                                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                                        "text/plain",
                                    };

                                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                intent.setType("file/*");
                                getActivity().startActivityForResult(intent, 1006);
                            }
                        }
                    }
                });
    }

    /**
     * Implemented by a host activity that wants follow-state updates; the incoming-message
     * observer calls it for a single follow-back message or, on LeYuan, for an RTS attachment of
     * type 4.
     */
    public static interface OnFollowBackMessage {
        void onFollowStatusChange(FollowStatus followStatus);
        void refreshFollowStatus();
    }
}
