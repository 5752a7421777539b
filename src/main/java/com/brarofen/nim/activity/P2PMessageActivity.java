/*
 * Runs a one-to-one chat screen. It takes the peer account from the launching intent, builds a
 * MessageFragment for that session, and fills a title bar with the peer's remark or name, a follow
 * button, remark and settings entries, VIP and level badges, and an optional notice banner.
 * Requests through BrarofenImService run on the io scheduler and deliver on the main thread; they
 * load peer info, follow state, invite eligibility and the chat background, and they submit
 * follow, remark and recharge orders. Gift callbacks play full-screen effects through
 * ChatRoomService and queue tip popups that are shown one at a time, with each dismissal showing
 * the next one. Observers and EventBus are registered during setup and released in onDestroy, and
 * EventBus events keep the title, follow state, block flag and background in sync.
 */
package com.brarofen.nim.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.roundview.RoundTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.network.NetResponseInterceptorUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.pop.BaseCommonSureText2Pop;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonservice.chartroom.ChatRoomService;
import com.brarofen.commonservice.chartroom.callback.IGiftPopCallbackAdapter;
import com.brarofen.nim.R;
import com.brarofen.nim.bean.CancelFollowResp;
import com.brarofen.nim.bean.ChatBgBean;
import com.brarofen.nim.bean.ChatUserInfo;
import com.brarofen.nim.bean.ErrorMsgBean;
import com.brarofen.nim.bean.GiftConfessionBean;
import com.brarofen.nim.bean.IMBoxItemGiftBean;
import com.brarofen.nim.bean.IMFullScreenBean;
import com.brarofen.nim.bean.ImEvenTagBean;
import com.brarofen.nim.bean.ImInviteCheackBean;
import com.brarofen.nim.bean.NimRemarkResultBean;
import com.brarofen.nim.bean.TeacherMainBean;
import com.brarofen.chatroom.bean.pay.AlipayBean;
import com.brarofen.yuewan.entity.AlipayRecharge;
import com.brarofen.nim.constant.ImConstants;
import com.brarofen.nim.fragment.MessageFragment;
import com.brarofen.chatroom.bean.BoxItemGiftBean;
import com.brarofen.nim.gift.bean.GiftSuccessBackBean;
import com.brarofen.chatroom.bean.LeftGiftDataBean;
import com.brarofen.nim.gift.pop.BaseGiftConfessionPop;
import com.brarofen.nim.gift.pop.BaseGiftRechargePop;
import com.brarofen.nim.gift.pop.BaseGiftTitalPop;
import com.brarofen.nim.gift.pop.BaseRechargePayPop;
import com.brarofen.nim.mmkv.MmkvImUtils;
import com.brarofen.nim.mmkv.key.MmkvImKey;
import com.brarofen.nim.service.GetUsersInter;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.ui.leyuanapp.NimLyMessageSettingActivity;
import com.brarofen.nim.ui.view.followbtn.FollowStatus;
import com.brarofen.nim.ui.view.followbtn.IFollowButton;
import com.brarofen.nim.uikit.cache.FriendDataCache;
import com.brarofen.nim.uikit.cache.NimUserInfoCache;
import com.brarofen.nim.uikit.core.NimUIKitImpl;
import com.brarofen.nim.uikit.plugin.OnlineStateChangeListener;
import com.brarofen.nim.uikit.recent.ImHelperExtKt;
import com.brarofen.nim.uikit.session.SessionCustomization;
import com.brarofen.nim.uikit.uinfo.UserInfoHelper;
import com.brarofen.nim.uikit.uinfo.UserInfoObservable;
import com.brarofen.nim.utils.ARouterUtil;
import com.brarofen.usercenter.util.MediaPlayerFromRecodeUtils;
import com.brarofen.nim.utils.ModelImUtils;
import com.brarofen.nim.utils.NimUserRemarkHelper;
import com.brarofen.nim.utils.StringUtils;
import com.brarofen.nim.utils.SvgnImageUtils;
import com.brarofen.nim.utils.UsersInfoUtils;
import com.brarofen.nim.view.MsgCommonChatBoxView;
import com.brarofen.pay.IPayCallback;
import com.brarofen.pay.PayManager;
import com.brarofen.pay.WeChatPayData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.lanbenex.giftlibrary.GiftControl;
import org.lanbenex.giftlibrary.LeftGiftBack;
import org.lanbenex.giftlibrary.widget.CustormAnim;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * P2P 消息收发界面
 */
public class P2PMessageActivity extends BaseMessageActivity implements BaseGiftRechargePop.RechargeClickItem,
        BaseRechargePayPop.RechargePayBack, LeftGiftBack, IGiftPopCallbackAdapter, MessageFragment.OnFollowBackMessage {
    /**
     * Toast text paywx shows when the payment SDK reports error code 9001.
     */
    private static final String WX_PAY_ERRMSG_1 = "您没有安装微信...";
    /**
     * Toast text paywx shows when the payment SDK reports error code 9002.
     */
    private static final String WX_PAY_ERRMSG_2 = "当前版本不支持支付功能...";
    private RelativeLayout rlLayoutHead;
    private View fakeStatusBar;
    private ImageView mIvBack, ivMore, ivRemark, ivVipWealthIcon, ivUserLevel;
    private ImageView mTvTeamInvite;
    private TextView mTvTitle, tvUserId;
    private IFollowButton followButton;
    private GiftControl giftControl;
    private LinearLayout giftParent;
    private RelativeLayout ll_svga;
    private MsgCommonChatBoxView commonBoxView;
    private TimePickerView pvCustomLunar;
    /**
     * Set only from the "ifFromTraining" extra. When true, initData skips getServiceInfo, so the
     * badges, UID label and cached peer info are not loaded from that request.
     */
    private boolean ifFromTraining = false;
    /**
     * Extra key carrying the displayed title back to the caller in finish.
     */
    public static final String BUNDLE_KEY_REMARK_NAME = "BUNDLE_KEY_REMARK_NAME";
    /**
     * Extra key for the list position. It is read from the launching intent and echoed back in
     * finish.
     */
    public static final String BUNDLE_KEY_SEARCH_RV_POSITION = "BUNDLE_KEY_SEARCH_RV_POSITION";
    /**
     * Peer profile from getMainInfo. It is null until a response arrives, and it stays null when
     * the screen is opened from training. The settings click reads its block flag, and the
     * "update_black_state" event overwrites that flag.
     */
    private TeacherMainBean mTeacherMainBean;
    private ViewGroup clCompanyNotice;
    private TextView tvCompanyNotice;
    private ImageView ivNotify;
    private ImageView ivNotifyColse;
    private View viewSpace;
    private SVGAImageView messageBackground;
    /**
     * True from onResume until onStop. showCommandMessage drops notifications while it is false.
     */
    private boolean isResume = false;
    /**
     * Defaults to -1 when the intent has no "entranceType" extra. Both getIntentData and
     * fragment() write it.
     */
    private int entranceType = -1;
    /**
     * Current user's uid read from MMKV in initExtra. getMainInfo receives it as a decimal string.
     */
    private int mCurrentUid;
    /**
     * Fallback title that setTitle uses when the resolved title is just the session id. It starts
     * from an MMKV value and is replaced by the peer name once getUsersInfo returns.
     */
    private String names = "";
    private FrameLayout flMore;
    /**
     * FIFO queue of pending gift tip popups. sendGiftSucces appends after a delay and
     * showNextGiftConfessionPop takes entries from the head, one popup at a time.
     */
    private final List<GiftConfessionBean> giftConfessionBeans = new ArrayList<>();
    /**
     * Last confession popup created. Its isShowing state decides whether a new queue entry may be
     * shown right away.
     */
    private BaseGiftConfessionPop baseGiftConfessionPop;
    /**
     * Last title popup created. It is checked together with the confession popup so that only one
     * tip popup is on screen at a time.
     */
    private BaseGiftTitalPop baseGiftTitalPop;
    private String selectTime = "";
    /**
     * Position of the search result row that opened this chat. -1 means the screen was not opened
     * from search, and finish then sets no result.
     */
    private int searchRvPosition = -1;
    private final Map<String, LeftGiftDataBean> mLeftGiftAnimationMap = new HashMap<>();

    @Override
    public void sendGiftSucces(String data) {
        // Parses the JSON payload with GsonUtil and hands the bean to the overload below, which
        // returns early on null.
        GiftSuccessBackBean giftSuccessBackBean = GsonUtil.fromJson(data, GiftSuccessBackBean.class);
        sendGiftSucces(giftSuccessBackBean);
    }

    /**
     * Does two independent things with one gift result: it plays a full-screen effect for
     * non-purple gifts, and after gifttime milliseconds it queues a tip popup. Both need a
     * non-empty recipient uid list; when that list is null or empty, nothing happens.
     */
    public void sendGiftSucces(GiftSuccessBackBean giftSuccessBackBean) {
        if (giftSuccessBackBean == null) {
            return;
        }
        boolean isPurpleGift = giftSuccessBackBean.isPurpleGift();
        int tipsType = giftSuccessBackBean.getTipstype();
        List<Integer> listUids = giftSuccessBackBean.getUids();
        int giftId = giftSuccessBackBean.getGiftId();
        int gifttime = giftSuccessBackBean.getGifttime();
        // Purple gifts skip the full-screen effect but can still queue a tip popup below.
        if (!isPurpleGift) {
            String path_svga = giftSuccessBackBean.getPathSvga();
            String videoAppUrl = giftSuccessBackBean.getVideo_app_url();
            String videoAppMd5 = giftSuccessBackBean.getVideo_app_md5();
            int videoSound = giftSuccessBackBean.getVideo_sound();
            int videoType = giftSuccessBackBean.getVideo_type();
            String pagAppUrl = giftSuccessBackBean.getPag_app_url();
            int isFullScreenGift = giftSuccessBackBean.isFullScreenGift();
            List giftAttrBeanList = giftSuccessBackBean.getList();
            String vapAppUrl = giftSuccessBackBean.getVap_app_url();
            String vapAppMd5 = giftSuccessBackBean.getVap_app_md5();

            if (listUids != null && listUids.size() > 0) {
                // The effect starts only after the peer's info for sessionId comes back non-null.
                // The returned user is checked for null but not otherwise used.
                UsersInfoUtils.getUsersInfo(this, sessionId, true, new GetUsersInter() {
                    @Override
                    public void getUserInfoSuccess(ChatUserInfo u) {
                        super.getUserInfoSuccess(u);
                        if (u != null) {
                            try {
                                // Needs at least one playable source: an SVGA path, a VAP url
                                // together with its md5, or a video url. Example: empty SVGA path,
                                // VAP url set but VAP md5 empty, and empty video url means no
                                // effect is played.
                                if (!TextUtils.isEmpty(path_svga) || (!TextUtils.isEmpty(vapAppUrl) && !TextUtils.isEmpty(vapAppMd5)) || !TextUtils.isEmpty(videoAppUrl)) {
                                    // The bean is passed to ChatRoomService as a JSON string, and
                                    // ll_svga is the container the effect is drawn in.
                                    IMFullScreenBean imFullScreenBean = new IMFullScreenBean(path_svga, videoAppUrl, videoSound, videoType, 0, giftId, -1);
                                    imFullScreenBean.setFullScreenGift(isFullScreenGift);
                                    imFullScreenBean.setPag_app_url(pagAppUrl);
                                    imFullScreenBean.setList(giftAttrBeanList);
                                    imFullScreenBean.setVap_app_url(vapAppUrl);
                                    imFullScreenBean.setVap_app_md5(vapAppMd5);
                                    imFullScreenBean.setVideo_app_md5(videoAppMd5);
                                    // ChatRoomService is resolved through the router. When it
                                    // resolves to null, the effect is skipped silently.
                                    ChatRoomService chatRoomService = ARouterUtil.navigationChatRoomService();
                                    if (chatRoomService != null) {
                                        chatRoomService.initFullScreenAnimation(P2PMessageActivity.this, ll_svga, GsonUtil.toJson(imFullScreenBean));
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }
        }

        if (listUids != null && listUids.size() > 0) {
            // The delay starts when this method is called, not when the effect finishes. With
            // gifttime 3000, the popup entry is queued three seconds after the callback.
            handlerGiftPop.postDelayed(() -> {
                // tipsType is stored as the entry's tips type. showNextGiftConfessionPop uses that
                // type to pick which popup class to show.
                giftConfessionBeans.add(new GiftConfessionBean(listUids, giftId, 4, 0, tipsType));
                boolean isCanShowNewGiftPop = false;
                // The queue is drained here only when no tip popup is showing. Otherwise the new
                // entry waits until the open popup's dismiss listener calls
                // showNextGiftConfessionPop(true). Example: two gifts one second apart while the
                // first popup is still open leaves the second entry queued.
                if ((baseGiftTitalPop == null || !baseGiftTitalPop.isShowing())
                        &&
                        (baseGiftConfessionPop == null || !baseGiftConfessionPop.isShowing())) {
                    isCanShowNewGiftPop = true;
                }

                showNextGiftConfessionPop(isCanShowNewGiftPop);
            }, gifttime);
        }
    }

    /**
     * Created without a Looper, so it binds to the thread that constructs the activity. Posted
     * popup work therefore runs on that thread.
     */
    Handler handlerGiftPop = new Handler();

    /**
     * Takes the head of the queue and shows it. Tips type 1 opens BaseGiftTitalPop and type 2
     * opens BaseGiftConfessionPop. An entry of any other type is removed without showing anything,
     * and the rest of the queue waits for the next call.
     */
    private void showNextGiftConfessionPop(boolean isCan) {
        if (!isCan) {
            return;
        }
        if (giftConfessionBeans != null && giftConfessionBeans.size() > 0) {
            // remove(0) takes entries in arrival order. An entry is consumed even if no popup ends
            // up being shown for it.
            GiftConfessionBean giftConfessionBean = giftConfessionBeans.remove(0);
            if (giftConfessionBean != null) {
                if (1 == giftConfessionBean.getTips_type()) {
                    baseGiftTitalPop = new BaseGiftTitalPop(this, giftConfessionBean.getListUids(),
                            giftConfessionBean.getGiftId(), giftConfessionBean.getPlatform(), giftConfessionBean.getTid());
                    // Dismissing a popup shows the next queued entry. This keeps the queue moving
                    // one popup at a time until it is empty.
                    baseGiftTitalPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            showNextGiftConfessionPop(true);
                        }
                    });
                    baseGiftTitalPop.showPopupWindow();
                } else if (2 == giftConfessionBean.getTips_type()) {
                    baseGiftConfessionPop = new BaseGiftConfessionPop(this, giftConfessionBean.getListUids(),
                            giftConfessionBean.getGiftId(), giftConfessionBean.getPlatform(), giftConfessionBean.getTid());
                    // Same chaining as the title popup, through this popup's own dismiss callback.
                    baseGiftConfessionPop.setBaseGiftConfessionPopDimissListener(data -> {
                        showNextGiftConfessionPop(true);
                    });
                    baseGiftConfessionPop.showPopupWindow();
                }
            }
        }
    }


    /**
     * Opens a chat with contactId. The anchor extra is added only when non-null. CLEAR_TOP
     * together with SINGLE_TOP makes an existing instance in the task come to the front and
     * receive onNewIntent instead of creating a second chat screen.
     */
    public static void start(Context context, String contactId, SessionCustomization customization,
                             IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, P2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above, plus the "ifFromTraining" flag that getIntentData reads.
     */
    public static void start(Context context, String contactId, SessionCustomization customization,
                             IMMessage anchor, boolean ifFromTraining) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        intent.putExtra("ifFromTraining", ifFromTraining);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, P2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int setBarType() {
        // May run before the intent has been parsed, so the account is read directly from the
        // intent here.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = getIntent().getStringExtra("account");
        }
        // On platform "14" every session except the four system or order ids gets the white bar.
        // LeYuan builds always get white, and everything else gets black.
        if (ModelImUtils.getPlatform().equals("14") && !TextUtils.equals(sessionId, "brarofen_system") &&
                !TextUtils.equals(sessionId, "brarofen_order") &&
                !TextUtils.equals(sessionId, "官方公告") &&
                !TextUtils.equals(sessionId, "订单消息")) {
            return TYPE_BAR_WHITE;
        }
        if (ModelImUtils.isLeYuan()) {
            return TYPE_BAR_WHITE;
        }
        return TYPE_BAR_BLACK;
    }

    @Override
    protected int getContentViewId() {
        return ModelImUtils.getP2pMessageLayout();
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        if(ModelImUtils.isLeYuan()) {
            // LeYuan builds turn off navigation-bar handling and system-window fitting and give
            // the navigation bar a white color.
            ImmersionBar.with(this)
                    .navigationBarEnable(false)
                    .fitsSystemWindows(false)
                    .navigationBarColor(R.color.nim_white)
                    .init();
        }
        // The guard avoids registering twice, which EventBus rejects with an exception. onDestroy
        // unregisters with a matching check.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // uid and cached names are read before getIntentData. A failed intent check then only
        // finishes the screen and leaves these values in place.
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);
        names = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_NAMESS);
        getIntentData(getIntent());

    }

    private void getIntentData(Intent getIntent) {
        // The account extra is the session id. Without it the screen cannot work, so it finishes
        // immediately and the remaining extras are not read.
        sessionId = getIntent.getStringExtra("account");
        if (StringUtils.isEmpty(sessionId)) {
            finish();
            return;
        }
        // Missing extras fall back to false and -1, so a relaunch without them resets these
        // fields.
        ifFromTraining = getIntent.getBooleanExtra("ifFromTraining", false);
        entranceType = getIntent.getIntExtra("entranceType", -1);
        searchRvPosition = getIntent.getIntExtra(BUNDLE_KEY_SEARCH_RV_POSITION, -1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A SINGLE_TOP relaunch can switch the peer, so the extras are re-read and initData runs
        // again. initData resets the title, observers, top bar and requests for the new session
        // id.
        getIntentData(intent);
        initData();
    }

    /**
     * Binds the title bar, badge, banner, gift and background views and sets up the gift display
     * control. It then requests the chat background, which uses sessionId, so sessionId must
     * already be set.
     */
    @Override
    protected void initViews() {
        super.initViews();
        rlLayoutHead = findViewById(R.id.rl_titlebar);
        fakeStatusBar = findViewById(R.id.fake_status_bar);
        mIvBack = findViewById(R.id.iv_back);
        ivMore = findViewById(R.id.iv_more);
        flMore = findViewById(R.id.fl_more);
        mTvTitle = findViewById(R.id.tv_toolbar_center_title);
        if (ModelImUtils.isLeYuan()) {
            // LeYuan uses 20 dp. The other branch calls setTextSize(float), which Android
            // interprets as 17 sp.
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        } else {
            mTvTitle.setTextSize(17);
        }
        ivRemark = findViewById(R.id.iv_remark);
        ivNotify = findViewById(R.id.iv_notify);
        giftParent = findViewById(R.id.ll_gift_parent);
        ll_svga = findViewById(R.id.ll_svga);
        mTvTeamInvite = findViewById(R.id.iv_team_invite);
        commonBoxView = findViewById(R.id.common_box_view);
        messageBackground = findViewById(R.id.message_background);
        tvCompanyNotice = findViewById(R.id.tvCompanyNotice);
        clCompanyNotice = findViewById(R.id.clCompanyNotice);
        ivNotifyColse = findViewById(R.id.ivNotifyColse);
        ivVipWealthIcon = findViewById(R.id.ivVipWealthIcon);
        ivUserLevel = findViewById(R.id.ivUserLevel);
        tvUserId = findViewById(R.id.tvUserId);
        viewSpace = findViewById(R.id.viewSpace);
        giftControl = new GiftControl(this, this);
        giftControl.setGiftLayout(giftParent, 2).setHideMode(false).setCustormAnim(new CustormAnim());
        giftControl.setDisplayMode(1);
        RoundTextView btnFollow = findViewById(R.id.tv_attention_status);
        // The factory wraps the round text view so follow state changes only go through
        // IFollowButton.
        followButton = IFollowButton.Factory.createButton(btnFollow);
        getUserBackground();
    }


    @Override
    protected void initListener() {
        // Every click goes to this activity's onClick, which tells the views apart by id.
        super.initListener();
        flMore.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        ivRemark.setOnClickListener(this);
        followButton.setOnClickListener(this);
        mTvTeamInvite.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Clears any full-screen gift effect still held by ChatRoomService. This matters when
        // onNewIntent reuses the screen for another peer.
        ChatRoomService chatRoomService = ARouterUtil.navigationChatRoomService();
        if (chatRoomService != null) {
            chatRoomService.clearFullScreenAnimation();
        }
        // Sets a provisional title right away. For non-system sessions the getUsersInfo callback
        // below replaces it with the remark or the peer name.
        setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        registerObservers(true);
        registerOnlineStateChangeListener(true);
        // System red-packet, order, notice and "订单消息" sessions skip the peer lookup.
        if (!sessionId.equals(ImConstants.SYSTEM_PUSH_HONGBAO) &&
                !sessionId.equals(ImConstants.SYSTEM_ORDER_ACCOUNT) &&
                !sessionId.equals(ImConstants.SYSTEM_NOTICE_ACCOUNT) &&
                !sessionId.equals("订单消息")) {
            flMore.setVisibility(View.VISIBLE);
            UsersInfoUtils.getUsersInfo(this, sessionId, true, new GetUsersInter() {
                @Override
                public void getUserInfoSuccess(ChatUserInfo u) {
                    super.getUserInfoSuccess(u);
                    if (mTvTitle != null && u != null) {
                        names = u.getName();
                        // A non-empty local remark takes precedence over the peer's name. The name
                        // is still stored in names as setTitle's fallback.
                        String remark = NimUserRemarkHelper.getInstance().getRemark(sessionId);
                        if (!TextUtils.isEmpty(remark)) {
                            mTvTitle.setText(remark);
                        } else {
                            mTvTitle.setText(u.getName());
                        }
                    }
                }
            });
        }
        initTopBarUI();
        // Skipped for training entry, leaving follow state and badges at their defaults.
        if (!ifFromTraining) {
            getServiceInfo();
        }
        checkImInviteBtn();
    }

    private void initTopBarUI() {
        // A session whose id equals the stored VIP uid is treated like the service accounts below:
        // the more button is hidden.
        int vipUid = MmkvImUtils.getInstance().readInt(MmkvImKey.KEY_IM_VIP_UID);
        if (TextUtils.equals(sessionId, ImConstants.SYSTEM_PUSH_HONGBAO) ||     //系统消息
                TextUtils.equals(sessionId, ImConstants.SYSTEM_ORDER_ACCOUNT) ||       //订单消息
                TextUtils.equals(sessionId, "官方公告") ||
                TextUtils.equals(sessionId, ImConstants.SYSTEM_NOTICE_ACCOUNT) ||      //官方公告
                TextUtils.equals(sessionId, "订单消息") ||
                "107714".equals(sessionId) ||    //客服
                "4904897".equals(sessionId) ||
                (vipUid + "").equals(sessionId)
                || ImHelperExtKt.isImHelper(sessionId)
        ) {
            // INVISIBLE keeps the button's space in the layout, and setEnabled(false) also stops
            // clicks. The else branch makes it visible again but does not re-enable it.
            flMore.setVisibility(View.INVISIBLE);
            flMore.setEnabled(false);
        } else {
            flMore.setVisibility(View.VISIBLE);
        }
        // Only platform "14" restyles the header. System sessions get a white header with dark
        // text and icons, and every other session gets the home-top drawable with white icons.
        if ("14".equals(ModelImUtils.getPlatform())) {
            if (TextUtils.equals(sessionId, ImConstants.SYSTEM_PUSH_HONGBAO) ||     //系统消息
                    TextUtils.equals(sessionId, ImConstants.SYSTEM_ORDER_ACCOUNT) ||       //订单消息
                    TextUtils.equals(sessionId, "官方公告") ||
                    TextUtils.equals(sessionId, ImConstants.SYSTEM_NOTICE_ACCOUNT) ||      //官方公告
                    TextUtils.equals(sessionId, "订单消息")        //订单消息
            ) {
                ivMore.setImageResource(R.drawable.nim_ic_p2p_more);
                fakeStatusBar.setBackgroundColor(ResUtil.getColor(R.color.nim_white));
                rlLayoutHead.setBackgroundColor(ResUtil.getColor(R.color.nim_white));
                mTvTitle.setTextColor(ResUtil.getColor(R.color.nim_bg_333333));
                mIvBack.setImageDrawable(ResUtil.getDrawable(R.drawable.nim_ic_back));
                ivRemark.setBackgroundResource(R.drawable.nim_ic_remark);
            } else {
                ivMore.setImageResource(R.drawable.nim_ic_more_white);
                fakeStatusBar.setBackgroundResource(R.drawable.nim_bg_home_top);
                rlLayoutHead.setBackgroundResource(R.drawable.nim_bg_home_top);
                mTvTitle.setTextColor(ResUtil.getColor(R.color.nim_white));
                mIvBack.setImageDrawable(ResUtil.getDrawable(R.drawable.nim_chatroom_icon_back));
                ivRemark.setBackgroundResource(R.drawable.nim_ic_remark_white);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Dispatch is by view id. Each branch logs the user path before acting.
        int id = view.getId();
        if (id == R.id.iv_back) {
            ApmDotHelper.dotUserPath("私聊模块","点击私信页面返回");
            finish();
        } else if (id == R.id.fl_more) {
            ApmDotHelper.dotUserPath("私聊模块","点击私信页面右上角更多");
            // Settings receives a snapshot of the current state: pin state from the SDK, block
            // flag from the cached peer info (false while that info is not loaded), and
            // do-not-disturb as the inverse of the SDK's notify flag.
            boolean isTop = NIMClient.getService(MsgService.class).isStickTopSession(sessionId, SessionTypeEnum.P2P);
            boolean isBlack = mTeacherMainBean != null && mTeacherMainBean.getInfo() != null && 1 == mTeacherMainBean.getInfo().getBlack();
            boolean isNoDisturb = !NIMClient.getService(FriendService.class).isNeedMessageNotify(sessionId);
            Intent intent;
            if (ModelImUtils.isLeYuan()) {
                intent = new Intent(this, NimLyMessageSettingActivity.class);
            } else {
                intent = new Intent(this, NimMessageSettingActivity.class);
            }
            intent.putExtra("account", sessionId);
            intent.putExtra("in_top", isTop);
            intent.putExtra("in_black_list", isBlack);
            intent.putExtra("is_no_disturb", isNoDisturb);
            // The follow status is sent as its enum ordinal. Reordering FollowStatus therefore
            // changes the number the settings screen receives.
            intent.putExtra("attention_for_setting", curFollowOtherStatus.ordinal());
            startActivity(intent);
        } else if (id == R.id.iv_remark) {
            ApmDotHelper.dotUserPath("私聊模块","点击私信页面的备注");
            if (ARouterUtil.navigationCommonUserCenterService() != null) {
                String nimRemark = NimUserRemarkHelper.getInstance().getRemark(sessionId);
                // Opens the name editor prefilled with the current remark under request code 901.
                // onActivityResult handles the returned text.
                ARouterUtil.navigationCommonUserCenterService().routerToAddInfomationName(nimRemark, "备注",
                        "备注最多八个字哦", "",
                        16, 1, 53,
                        8, "", this, 901);
            }
        } else if (id == R.id.message_titlebar_service_order) {
            // A non-numeric sessionId makes parseInt throw. The exception is caught and the click
            // does nothing.
            try {
                if (ARouterUtil.navigationCommonUserCenterService() != null) {
                    ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(Integer.parseInt(sessionId));
                }
            } catch (Exception e) {

            }
        } else if (id == R.id.tv_attention_status) {
            // The choice depends on the button's label. "关注" or "回关" follows, and any other label
            // unfollows.
            String buttonText = followButton.btnTextStr();
            if ("关注".equals(buttonText) || "回关".equals(buttonText)) {
                actionFollow();
            } else {
                cancelFollow();
            }
        } else if (id == R.id.iv_team_invite) {
            ApmDotHelper.dotUserPath("私聊模块","点击私信页面的邀请");
            imTeamInvite();
        }
    }

    private void actionFollow() {
        ApmDotHelper.dotUserPath("私聊模块","点击私信页面的关注");
        // Sends a follow request for the peer and applies the result on the main thread.
        CommonServiceFactory.getInstance().createService(BrarofenImService.class).add_Attention(sessionId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        // On success, LeYuan builds re-fetch peer info to get the exact status
                        // from the server, and other builds assume FOLLOWED. Error 4 produces no
                        // toast, and any other non-zero error shows the server message or a
                        // default.
                        if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                            if (ModelImUtils.isLeYuan()) {
                                refreshFollowStatus();
                            } else {
                                changeFollowStatus(FollowStatus.FOLLOWED);
                            }
                            BaseToastUtils.getInstance().showToast("关注成功");
                        } else if (errorMsgBean != null && 4 != errorMsgBean.getError()) {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(errorMsgBean.getError_msg()) ? "关注失败" : errorMsgBean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("关注失败");
                    }
                });
    }

    private void cancelFollow() {
        ApmDotHelper.dotUserPath("私聊模块","点击私信页面的取消关注");
        // Unfollows and takes the new status from the server's reply instead of assuming
        // NO_FOLLOWED.
        CommonServiceFactory.getInstance().createService(BrarofenImService.class).cancelAttention(sessionId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<CancelFollowResp>>() {
                    @Override
                    public void onNext(BaseResp<CancelFollowResp> cancelFollowRespBaseResp) {
                        super.onNext(cancelFollowRespBaseResp);
                        // Success requires code 0 and a data body. Any other reply shows the
                        // server message or a default.
                        if (cancelFollowRespBaseResp != null && cancelFollowRespBaseResp.getCode() == 0
                                && cancelFollowRespBaseResp.getData() != null) {
                            changeFollowStatus(cancelFollowRespBaseResp.getData().getFollowStatus());
                            BaseToastUtils.getInstance().showToast("已取消关注");
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(cancelFollowRespBaseResp.getMessage()) ? "取消关注失败" : cancelFollowRespBaseResp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("取消关注失败");
                    }
                });
    }

    private void checkImInviteBtn() {
        // Asks whether to show the notice banner and the team invite button for this peer.
        CommonServiceFactory.getInstance().createService(BrarofenImService.class).checkImInviteBtn(sessionId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ImInviteCheackBean>() {
                    @Override
                    public void onNext(ImInviteCheackBean imInviteCheackBean) {
                        super.onNext(imInviteCheackBean);
                        if (imInviteCheackBean.getData() != null) {
                            // A non-empty broadcast message shows the banner. The close button
                            // appears 10 seconds later through runnable.
                            if (!TextUtils.isEmpty(imInviteCheackBean.getData().getBroadcast_msg())) {
                                clCompanyNotice.setVisibility(View.VISIBLE);
                                tvCompanyNotice.setText(imInviteCheackBean.getData().getBroadcast_msg());
                                tvCompanyNotice.requestFocus();
                                ivNotifyColse.postDelayed(runnable, 10000);
                            }
                            // The invite button is only ever made visible here and never hidden.
                            // The video-play value is written to MMKV only when positive, so a 0
                            // keeps any earlier stored value.
                            if (imInviteCheackBean.getData().getInvite() == 1) {
                                mTvTeamInvite.setVisibility(View.VISIBLE);
                                if (imInviteCheackBean.getData().getUseTwVideoPlay() > 0) {
                                    MmkvImUtils.getInstance().writeInt("nimVideoPlay", imInviteCheackBean.getData().getUseTwVideoPlay());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void finish() {
        // When the screen was opened from a search list, the current title (remark or name) and
        // the row position go back as RESULT_OK so the caller can update that row.
        if (searchRvPosition != -1) {
            Intent intent = new Intent();
            intent.putExtra(BUNDLE_KEY_REMARK_NAME, mTvTitle.getText().toString());
            intent.putExtra(BUNDLE_KEY_SEARCH_RV_POSITION, searchRvPosition);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * Reveals the banner's close button and spacer after the delay. The close click hides the
     * whole banner, and onDestroy removes the pending callback.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (ivNotifyColse != null) {
                ivNotifyColse.setVisibility(View.VISIBLE);
                viewSpace.setVisibility(View.VISIBLE);
                ivNotifyColse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clCompanyNotice.setVisibility(View.GONE);
                    }
                });
            }
        }
    };

    private void imTeamInvite() {
        // Sends a team invite to the peer. Any server message is shown as is, otherwise a default
        // based on error 0.
        CommonServiceFactory.getInstance().createService(BrarofenImService.class).imTeamInvite(sessionId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        String defaultToastStr = errorMsgBean.getError() == 0 ? "邀请成功" : "邀请失败";
                        BaseToastUtils.getInstance().showToast(
                                !TextUtils.isEmpty(errorMsgBean.getError_msg()) ? errorMsgBean.getError_msg() : defaultToastStr);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("邀请失败");
                    }
                });
    }

    private void getServiceInfo() {
        // The stored service id is reset to 0 before the request. A previous peer's id is
        // therefore not left behind, and it is replaced only when this peer has a service with a
        // non-empty title.
        MmkvImUtils.getInstance().writeInt(MmkvImKey.KEY_IM_SID, 0);
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class).getMainInfo(sessionId, mCurrentUid + "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<TeacherMainBean>() {
                    @Override
                    public void onNext(TeacherMainBean teacherMainBean) {
                        // Replies that arrive after the screen is destroyed are ignored.
                        if (isDestroyed()) {
                            return;
                        }
                        mTeacherMainBean = teacherMainBean;
                        if (mTeacherMainBean != null && mTeacherMainBean.getService() != null
                                && !TextUtils.isEmpty(mTeacherMainBean.getService().getTitle())) {
                            MmkvImUtils.getInstance().writeInt(MmkvImKey.KEY_IM_SID, mTeacherMainBean.getService().getId());
                        }
                        TeacherMainBean.InfoBean mainInfo = mTeacherMainBean.getInfo();
                        if (mTeacherMainBean != null && mainInfo != null) {
                            changeFollowStatus(mainInfo.getFollowStatus());
                            if (!TextUtils.isEmpty(mainInfo.getVipWealthUrl())) {
                                // The badge keeps the layout height and scales its width by the
                                // server ratio. Example: height 40 px with ratio 2.5 gives width
                                // 100 px. This relies on the layout giving the icon a fixed pixel
                                // height.
                                ViewGroup.LayoutParams layoutParams = ivVipWealthIcon.getLayoutParams();
                                int height = layoutParams.height;
                                layoutParams.width = (int) (height * mainInfo.getVipWealthRatio());
                                ivVipWealthIcon.setLayoutParams(layoutParams);
                                GlideTools.loadImageCenterCrop(P2PMessageActivity.this, mainInfo.getVipWealthUrl(), ivVipWealthIcon, 0, -1);
                            }
                            ivVipWealthIcon.setVisibility(!TextUtils.isEmpty(mainInfo.getVipWealthUrl()) ? View.VISIBLE : View.GONE);
                            // The level icon is shown when a vipicon exists, except when a wealth
                            // badge is present and its show type is 1. In that case the wealth
                            // badge replaces the level icon.
                            if (ivUserLevel != null && !TextUtils.isEmpty(mainInfo.getVipicon()) &&
                                    !(!TextUtils.isEmpty(mainInfo.getVipWealthUrl()) && mainInfo.getVipWealthShowType() == 1)) {
                                GlideTools.loadImageCenterCrop(P2PMessageActivity.this, mainInfo.getVipicon(), ivUserLevel, 0, -1);
                                ivUserLevel.setVisibility(View.VISIBLE);
                            } else {
                                ivUserLevel.setVisibility(View.GONE);
                            }
                            if (tvUserId != null) {
                                // The UID label is shown only for positive uids and hidden
                                // otherwise.
                                if (mainInfo.getUid() > 0) {
                                    tvUserId.setText("UID：" + mainInfo.getUid());
                                    tvUserId.setVisibility(View.VISIBLE);
                                } else {
                                    tvUserId.setVisibility(View.GONE);
                                }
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
     * 当前页面关注状态
     */
    private  FollowStatus curFollowOtherStatus = FollowStatus.NO_FOLLOWED;
    /**
     * Keeps the field and the button in step. The settings click reads the field, so follow
     * changes should go through this method.
     */
    private void changeFollowStatus(FollowStatus status) {
        curFollowOtherStatus = status;
        followButton.setCurFollowStatus(status);
    }

    public void setTitle(String title) {
        // A null session id is normalized to "" so the comparisons below do not fail.
        sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        if (mTvTitle == null) {
            mTvTitle = findViewById(R.id.tv_toolbar_center_title);
        }
        // A resolved title that differs from the session id is used as is. Only when the title is
        // just the id do the fallbacks apply: fixed labels for system accounts, then names, then
        // the id. Example: id "123", title "123", names "abc" shows "abc".
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(sessionId) || !title.equals(sessionId)) {
            mTvTitle.setText(title);
        } else {
            if (sessionId.equals(ImConstants.SYSTEM_PUSH_HONGBAO)) {
                mTvTitle.setText("系统消息");
            } else if (sessionId.equals(ImConstants.SYSTEM_ORDER_ACCOUNT)) {
                mTvTitle.setText("订单消息");
            } else if (sessionId.equals(ImConstants.SYSTEM_NOTICE_ACCOUNT)) {
                mTvTitle.setText("官方公告");
            } else if (sessionId.equals("订单消息")) {
                mTvTitle.setText("订单消息");
            } else if (!TextUtils.isEmpty(names)) {
                mTvTitle.setText(names);
            } else {
                mTvTitle.setText(title);
            }
        }
        // System, push, service and helper accounts hide the follow button and the remark icon.
        // All other sessions show both.
        if (TextUtils.equals(ImConstants.SYSTEM_NOTICE_ACCOUNT, sessionId) || TextUtils.equals(ImConstants.SYSTEM_ORDER_ACCOUNT, sessionId)
                || TextUtils.equals(ImConstants.SYSTEM_PUSH_ACCOUNT, sessionId) || TextUtils.equals(ImConstants.SYSTEM_PUSH_HONGBAO, sessionId) ||
                "107714".equals(sessionId) || "4904897".equals(sessionId) || ImHelperExtKt.isImHelper(sessionId)) {
            followButton.setVisible(false);
            ivRemark.setVisibility(View.GONE);
        } else {
            followButton.setVisible(true);
            ivRemark.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected MessageFragment fragment(Intent intent) {
        // All launch extras become the fragment's arguments. Without extras the screen finishes
        // and returns no fragment.
        Bundle arguments = intent.getExtras();
        if (arguments == null) {
            finish();
            return null;
        }
        int entranceType = intent.getIntExtra("entranceType", -1);
        arguments.putInt("entranceType", entranceType);
        this.entranceType = entranceType;
        // The fragment is always opened as a P2P session and placed in ll_content.
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.ll_content);
        return fragment;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The animated background is paused while the screen is not in the foreground. onResume
        // restarts it.
        messageBackground.pauseAnimation();
        ApmDotHelper.dotUserPath("私聊模块","离开页面：IM私信页");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending banner callback so it does not fire on a destroyed screen.
        if (ivNotifyColse != null) {
            ivNotifyColse.removeCallbacks(runnable);
        }
        safelyReleaseVoicePlayer();
        // The recorder player is shared. Releasing it and unbinding its view stops it from holding
        // this screen's views.
        MediaPlayerFromRecodeUtils.getInstance().release();
        MediaPlayerFromRecodeUtils.bindView(null);
        // Unregisters the same observers and listeners that initData registered, using the same
        // helper methods with false.
        registerObservers(false);
        registerOnlineStateChangeListener(false);
        if (commonBoxView != null) {
            commonBoxView.release();
        }
        if (messageBackground != null) {
            // Stops the SVGA background and clears it, releasing its animation state.
            messageBackground.stopAnimation(true);
            messageBackground.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Makes stopVisualEffectsIfNeeded run once per stop. onResume resets it so the next stop works
     * again.
     */
    private boolean hasStoppedVisualEffects = false;
    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        hasStoppedVisualEffects = false;
        // The visit is reported only when ReportEvenUtils.setPageName returns true for "im_chat".
        if (ReportEvenUtils.setPageName("im_chat")) {
            addReport("");
        }
        ApmDotHelper.dotUserPath("私聊模块","加入页面：IM私信页");
        messageBackground.startAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResume = false;
        // Leaving the foreground pauses the background and clears any running full-screen gift
        // effect.
        stopVisualEffectsIfNeeded();
    }
    private void stopVisualEffectsIfNeeded() {
        if(!hasStoppedVisualEffects){
            hasStoppedVisualEffects = true;
            if (messageBackground != null) {
                messageBackground.pauseAnimation();
            }
            ChatRoomService chatRoomService = ARouterUtil.navigationChatRoomService();
            if (chatRoomService != null) {
                chatRoomService.clearFullScreenAnimation();
            }
        }
    }

    /**
     * The same flag drives every registration, so calls must be paired: true during setup and
     * false in onDestroy.
     */
    private void registerObservers(boolean register) {
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }
        NimUserInfoCache.getInstance().registerObservers(register);
        // Custom notifications reach commandObserver, which filters them to this session.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
        FriendDataCache.getInstance().registerFriendDataChangedObserver(friendDataChangedObserver, register);
        NIMClient.getService(FriendServiceObserve.class).observeMuteListChangedNotify(muteListChangedNotifyObserver, register);
    }

    private void safelyReleaseVoicePlayer() {
        try {
            // Stops the shared player only while it reports an active state. Any error is ignored
            // so the rest of onDestroy still runs.
            if (MediaPlayerFromRecodeUtils.getInstance().getState()) {
                MediaPlayerFromRecodeUtils.getMediaPlayer().stop();
            }
        } catch (Throwable e) {
        }
    }

    Observer<MuteListChangedNotify> muteListChangedNotifyObserver = new Observer<MuteListChangedNotify>() {
        @Override
        public void onEvent(MuteListChangedNotify muteListChangedNotify) {
            muteListChangedNotify.getAccount().equals(sessionId);
        }
    };

    FriendDataCache.FriendDataChangedObserver friendDataChangedObserver = new FriendDataCache.FriendDataChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            // Any friend or block list change recomputes the title, whichever accounts changed.
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }
    };

    private void registerOnlineStateChangeListener(boolean register) {
        // Returns early for both register and unregister when online state is disabled, so the
        // calls stay balanced.
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        if (register) {
            NimUIKitImpl.addOnlineStateChangeListeners(onlineStateChangeListener);
        } else {
            NimUIKitImpl.removeOnlineStateChangeListeners(onlineStateChangeListener);
        }
    }

    OnlineStateChangeListener onlineStateChangeListener = new OnlineStateChangeListener() {
        @Override
        public void onlineStateChange(Set<String> set) {
        }
    };

    private void registerUserInfoObserver() {
        // Created once and reused, so unregisterUserInfoObserver removes the same instance that
        // was registered.
        if (uinfoObserver == null) {
            uinfoObserver = new UserInfoObservable.UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    // Only changes that include this peer's account refresh the title.
                    if (accounts.contains(sessionId)) {
                        setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
                        ApmDotHelper.dotUserPath("私聊模块","用户资料发生变化");
                    }
                }
            };
        }
        UserInfoHelper.registerObserver(uinfoObserver);
    }

    private void unregisterUserInfoObserver() {
        if (uinfoObserver != null) {
            UserInfoHelper.unregisterObserver(uinfoObserver);
        }
    }

    /**
     * 命令消息接收观察者
     */
    Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            // Ignores notifications from other sessions and from non-P2P session types.
            if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            showCommandMessage(message);
        }
    };

    protected void showCommandMessage(CustomNotification message) {
        // Notifications that arrive while the screen is not resumed are dropped, not queued.
        if (!isResume) {
            return;
        }
        String content = message.getContent();
        try {
            JSON.parseObject(content).getIntValue("id");
        } catch (Exception e) {
        }
    }

    /**
     * Lazily created by registerUserInfoObserver and kept for later unregistration.
     */
    private  UserInfoObservable.UserInfoObserver uinfoObserver;

    /** 处理 IM 内部事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(ImEvenTagBean eventTagBean) {
        if (null == eventTagBean) {
            return;
        }
        // Dispatch is by message string. Each branch reads its own value field from the event.
        if ("get_user_remark".equals(eventTagBean.getMessageStr())) {
            if (!TextUtils.isEmpty(sessionId)) {
                setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
            }
        } else if ("msg_retry_eidt".equals(eventTagBean.getMessageStr())) {
            if (!TextUtils.isEmpty(sessionId)) {
                String str = eventTagBean.getValue2();
                if (!TextUtils.isEmpty(str)) {
                    messageFragment.showSoftInput(str);
                }
            }
        } else if ("update_black_state".equals(eventTagBean.getMessageStr())) {
            int state = eventTagBean.getValue();
            // Updates the cached block flag so the next settings launch passes the new state.
            if (mTeacherMainBean != null && mTeacherMainBean.getInfo() != null) {
                mTeacherMainBean.getInfo().setBlack(state);
            }
        } else if ("update_attention_state".equals(eventTagBean.getMessageStr())) {
            // value1 1 maps to FOLLOWED and 2 to FOLLOW_BACK. Any other value maps to NO_FOLLOWED.
            int state = eventTagBean.getValue1();
            if (state == 1) {
                changeFollowStatus(FollowStatus.FOLLOWED);
            } else if (state == 2){
                changeFollowStatus(FollowStatus.FOLLOW_BACK);
            } else {
                changeFollowStatus(FollowStatus.NO_FOLLOWED);
            }
        } else if ("gift_replay_event".equals(eventTagBean.getMessageStr())) {
            // Replays the gift effect at the given index inside ll_svga.
            int index = eventTagBean.getValue1();
            ChatRoomService chatRoomService = ARouterUtil.navigationChatRoomService();
            if (chatRoomService != null) {
                chatRoomService.clickReplayBtn(this, ll_svga, index);
            }
        } else if ("im_kickout".equals(eventTagBean.getMessageStr())) {
            // A kick-out shows the disconnect tip, and a later login hides it again.
            if (messageFragment != null) {
                messageFragment.showDisconnectTips(true);
            }
        } else if ("im_login".equals(eventTagBean.getMessageStr())) {
            if (messageFragment != null) {
                messageFragment.showDisconnectTips(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean eventTagBean) {
        if (null == eventTagBean) {
            return;
        }
        // Tag 7000 carries JSON with "sessionId" and "chatBgUrl". Only the event for this session
        // changes the background, and an empty url clears it.
        if (7000 == eventTagBean.getTag() &&
                !TextUtils.isEmpty(eventTagBean.getMessageStr())) {
            try {
                JSONObject jsonObject = new JSONObject(eventTagBean.getMessageStr());
                String sessId = jsonObject.optString("sessionId");
                if (sessId.equals(sessionId)) {
                    String chatBgUrl = jsonObject.optString("chatBgUrl");
                    if (!TextUtils.isEmpty(chatBgUrl)) {
                        setChatBg(chatBgUrl);
                    } else {
                        setChatBg("");
                    }
                    ApmDotHelper.dotUserPath("私聊模块", "用私信页面背景图发生变化 ，sessionId = " + sessionId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * type is the recharge type passed to the pop. showRechargeLimitPop and clickRecharge choose
     * it.
     */
    public void showPayPop(int type) {
        ApmDotHelper.dotUserPath("私聊模块","显示充值弹窗");
        BaseGiftRechargePop baseGiftRechargePop = new BaseGiftRechargePop(this, this, 0);
        baseGiftRechargePop.setRechargeType(type);
        baseGiftRechargePop.showPopupWindow();
    }

    @Override
    public void clickRechargeItem(Integer itemId, float money, int type, int gifId) {
        ApmDotHelper.dotUserPath("私聊模块","显示支付弹窗");
        BaseRechargePayPop mBaseRynDelGiftPop = new BaseRechargePayPop(this, this, type);
        mBaseRynDelGiftPop.setData(itemId.intValue(), money, gifId);
        mBaseRynDelGiftPop.showPopupWindow();
    }

    @Override
    public void rechargePayBack(int type, float money, int id, int rechargeType) {
        // Method 1 uses WeChat and method 2 uses Alipay. Any other value is ignored.
        if (type == 1) {
            ApmDotHelper.dotUserPath("私聊模块","开始微信支付");
            weChatPay(money, id, rechargeType);
        } else if (type == 2) {
            ApmDotHelper.dotUserPath("私聊模块","开始支付宝支付");
            serviceAlipay(money, id, rechargeType);
        }

    }

    private void weChatPay(float price, int id, int rechargeType) {
        // The mode starts at 2001, becomes 2003 when PlatformUtil.userWolfRechargeMode() is true,
        // and is forced to 2200 when rechargeType is 1. Example: wolf mode on and rechargeType 1
        // gives 2200.
        int rechargeMode = 2001;
        if (PlatformUtil.userWolfRechargeMode()) {
            rechargeMode = 2003;
        }
        if (1 == rechargeType) {
            rechargeMode = 2200;
        }
        // The price is sent as Java's float string. Example: 6f becomes "6.0".
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class).wxpay("json", price + "", rechargeMode, 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayRecharge>() {
                    @Override
                    public void onNext(AlipayRecharge alipayRecharge) {
                        super.onNext(alipayRecharge);
                        // When the shared interceptor handles the response, nothing else happens
                        // here.
                        if (!NetResponseInterceptorUtil.intercept(alipayRecharge)) {
                            // Error 0 starts the payment and error 7 opens the limit dialog. Error
                            // 8 shows the large-amount tip when data exists, and every other case
                            // shows a failure toast.
                            if (alipayRecharge.getError() == 0) {
                                paywx(alipayRecharge.getData());
                            } else if (alipayRecharge.getError() == 7) {
                                if (alipayRecharge.getData() != null) {
                                    boolean isLimited = false;
                                    // The limit flag is read from the diamond field for
                                    // rechargeType 1 and from the number field otherwise.
                                    if (1 == rechargeType) {
                                        isLimited = alipayRecharge.getData().isLimited_diamond();
                                    } else {
                                        isLimited = alipayRecharge.getData().isLimited_number();
                                    }
                                    showRechargeLimitPop(alipayRecharge.getError_msg(), alipayRecharge.getTips(), isLimited, rechargeType);
                                }
                                ApmDotHelper.dotUserPath("私聊模块","弹出支付限额弹窗");
                            } else if (alipayRecharge.getError() == 8) {
                                if (alipayRecharge.getData() != null) {
                                    ApmDotHelper.dotUserPath("私聊模块","大额支付提示弹窗");
                                    if (ARouterUtil.navigationChatRoomService() != null) {
                                        ARouterUtil.navigationChatRoomService().showRechargeTipsPop(P2PMessageActivity.this,
                                                alipayRecharge.getError_msg(), alipayRecharge.getData().getMoney());
                                    }
                                } else {
                                    ApmDotHelper.dotUserPath("私聊模块","微信支付接口请求失败");
                                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(alipayRecharge.getError_msg()) ? "支付失败" : alipayRecharge.getError_msg());
                                }
                            } else {
                                ApmDotHelper.dotUserPath("私聊模块","微信支付接口请求失败");
                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(alipayRecharge.getError_msg()) ? "支付失败" : alipayRecharge.getError_msg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ApmDotHelper.dotUserPath("私聊模块","微信支付接口请求出错，message = " + e.getMessage());
                    }
                });
    }

    private void paywx(AlipayRecharge.DataBean wx) {
        // Copies the server's order fields into WeChatPayData and starts the SDK payment.
        PayManager.payWeChat(this, new WeChatPayData(wx.getNoncestr(), wx.getAppid(), wx.getSign(), wx.getPartnerid(), wx.getPrepayid(), wx.getTimestamp(), wx.getPackageX()), new IPayCallback() {
            @Override
            public void onSuccess() {
                // Success posts a tag 5055 event on EventBus for other listeners.
                EventBus.getDefault().post(new BaseEvenTagBean(5055));
                BaseToastUtils.getInstance().showToast("支付成功");
                ApmDotHelper.dotUserPath("私聊模块","微信支付成功");
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Codes 9001, 9002, -2 and -1 each show their own toast. Any other code shows no
                // toast but is still logged.
                if (errorCode == 9001) {
                    BaseToastUtils.getInstance().showToast(WX_PAY_ERRMSG_1);
                } else if (errorCode == 9002) {
                    BaseToastUtils.getInstance().showToast(WX_PAY_ERRMSG_2);
                } else if (errorCode == -2) {
                    BaseToastUtils.getInstance().showToast("支付已取消");
                } else if (errorCode == -1) {
                    BaseToastUtils.getInstance().showToast("支付失败");
                }
                ApmDotHelper.dotUserPath("私聊模块","微信支付失败，errorCode = " + errorCode);
            }
        });
    }

    private void serviceAlipay(float price, int id, int rechargeType) {
        // Mode selection is the same as in weChatPay.
        int rechargeMode = 2001;
        if (PlatformUtil.userWolfRechargeMode()) {
            rechargeMode = 2003;
        }

        if (1 == rechargeType) {
            rechargeMode = 2200;
        }
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class).aliapppay("json", price + "", rechargeMode, 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayBean>() {
                    @Override
                    public void onNext(AlipayBean alipayBean) {
                        super.onNext(alipayBean);
                        if (!NetResponseInterceptorUtil.intercept(alipayBean)) {
                            if (alipayBean.getError() == 0) {
                                // For error 0, data is the order string passed straight to payV2.
                                payV2(alipayBean.data);
                            } else if (alipayBean.error == 7) {
                                boolean isLimited = false;
                                // For error 7, data is parsed as JSON. A missing string or a parse
                                // failure leaves isLimited false.
                                if (!TextUtils.isEmpty(alipayBean.data)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(alipayBean.data);
                                        if (1 == rechargeType) {
                                            isLimited = jsonObject.optBoolean("limited_diamond");
                                        } else {
                                            isLimited = jsonObject.optBoolean("limited_number");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                showRechargeLimitPop(alipayBean.getError_msg(), alipayBean.getTips(), isLimited, rechargeType);
                                ApmDotHelper.dotUserPath("私聊模块","弹出支付限额弹窗");
                            } else if (alipayBean.getError() == 8) {
                                // For error 8, a missing or unparsable data string leaves money as
                                // "".
                                String money = "";
                                if (!TextUtils.isEmpty(alipayBean.data)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(alipayBean.data);
                                        money = jsonObject.optString("money");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (ARouterUtil.navigationChatRoomService() != null) {
                                    ARouterUtil.navigationChatRoomService().showRechargeTipsPop(P2PMessageActivity.this, alipayBean.getError_msg(), money);
                                }
                                ApmDotHelper.dotUserPath("私聊模块","大额支付提示弹窗");
                            } else {
                                ApmDotHelper.dotUserPath("私聊模块","支付宝支付接口请求失败");
                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(alipayBean.getError_msg()) ? "支付失败" : alipayBean.getError_msg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ApmDotHelper.dotUserPath("私聊模块","支付宝支付接口请求出错，message = " + e.getMessage());
                    }
                });
    }

    public void payV2(String info) {
        // Every failure shows the same toast and only the error code is logged.
        PayManager.payAli(this, info, new IPayCallback() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new BaseEvenTagBean(5055));
                BaseToastUtils.getInstance().showToast("支付成功");
                ApmDotHelper.dotUserPath("私聊模块","支付宝支付成功");
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                BaseToastUtils.getInstance().showToast("支付失败");
                ApmDotHelper.dotUserPath("私聊模块","支付宝支付失败，errorCode = " + errorCode);
            }
        });
    }

    @Override
    public void openBoxBack(List<List<String>> giftSonIds, String boxInfo) {

    }

    @Override
    public void openMyBoxBack(List<List<String>> oneBeans, String boxGiftInfoStr, View openBoxView) {
        // Needs at least one row whose first entry is non-empty. That first entry's boxnum decides
        // the path.
        if (oneBeans != null && oneBeans.size() > 0 && oneBeans.get(0).size() > 0) {
            List<List<BoxItemGiftBean>> openBagGiftList = parseListStrToListData(oneBeans);
            try {
                if (!TextUtils.isEmpty(oneBeans.get(0).get(0))) {
                    IMBoxItemGiftBean imBoxItemGiftBean = GsonUtil.fromJson(oneBeans.get(0).get(0), IMBoxItemGiftBean.class);
                    if (imBoxItemGiftBean != null && imBoxItemGiftBean.getBoxnum() > 0) {
                        // Several boxes are handed to ChatRoomService. A single box opens in the
                        // local box view.
                        if (imBoxItemGiftBean.getBoxnum() > 1) {
                            ARouterUtil.navigationChatRoomService().openMyBoxsOpen(P2PMessageActivity.this, oneBeans, openBoxView);
                            return;
                        }
                        //单个宝箱开启
                        if (commonBoxView != null && !isFinishing()) {
                            // The box view is moved to be the last child of the decor view so it
                            // draws above everything. It is first detached from any old parent,
                            // because a view with a parent cannot be added again.
                            ViewGroup mContentView = (ViewGroup) getWindow().getDecorView();
                            View childView = mContentView.getChildAt(mContentView.getChildCount() - 1);
                            if (childView != commonBoxView) {
                                if (commonBoxView.getParent() != null) {
                                    ((ViewGroup) commonBoxView.getParent()).removeView(commonBoxView);
                                }
                                mContentView.addView(commonBoxView);
                            }
                            commonBoxView.openMineBox(openBagGiftList, openBoxView);
                        }
                    }
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Keeps the nesting of the input: each string becomes one BoxItemGiftBean, and each inner list
     * becomes one result row.
     */
    private List<List<BoxItemGiftBean>> parseListStrToListData(List<List<String>> oneBeans) {
        List<List<BoxItemGiftBean>> result = new ArrayList<>();
        for (int i = 0; i < oneBeans.size(); i++) {
            List<String> listStr = oneBeans.get(i);
            List<BoxItemGiftBean> list = new ArrayList<>();
            for (int j = 0; j < listStr.size(); j++) {
                list.add(GsonUtil.fromJson(listStr.get(j), BoxItemGiftBean.class));
            }
            result.add(list);
        }
        return result;
    }

    private void showRechargeLimitPop(String errMsg, String limitTips, boolean isLimit, int rechargeType) {
        // Confirming reopens the recharge pop with type 0 when rechargeType is 1 and type 1
        // otherwise.
        BaseCommonSureText2Pop baseNoticeTwoPop = new BaseCommonSureText2Pop(this, new BaseCommonSureText2Pop.BaseSureBack() {
            @Override
            public void clickSure() {
                showPayPop(1 == rechargeType ? 0 : 1);
            }

            @Override
            public void clickNo() {

            }
        });
        // The confirm label follows the same split: "充值钻石" for rechargeType 1 and "充值紫晶"
        // otherwise.
        baseNoticeTwoPop.updataUi(errMsg, limitTips, "知道了", 1 == rechargeType ? "充值钻石" : "充值紫晶", !isLimit);
        baseNoticeTwoPop.showPopupWindow();
    }

    @Override
    public void finishCurrentLeftGiftAnimation() {

    }

    @Override
    public void userBaBaGiftSucces() {

    }


    @Override
    public void clickRecharge(float money) {
        // The amount is ignored and the recharge pop opens with type 0.
        showPayPop(0);
    }

    /**
     * Joins uids with commas and no trailing separator. Example: [3, 5, 8] gives "3,5,8", and null
     * or an empty list gives "".
     */
    public static String getStrFromListByStr(List<Integer> uids) {
        String uidsStr = "";
        if (uids != null && uids.size() > 0) {
            for (int i = 0; i < uids.size(); i++) {
                uidsStr = uidsStr + uids.get(i) + (i == uids.size() - 1 ? "" : ",");
            }
        }
        return uidsStr + "";
    }

    public void successSendGift(int personCount, int giftNum, String sendName, int sendUid, String giftSvga, String personName, String personImg, List<Integer> list, int selectItem, int giftId, String videoUrl, int videoSound, int videoType, String pathSvg) {
        // Wraps the arguments in a GiftSuccessBackBean so the same effect and popup flow as the
        // JSON callback runs.
        sendGiftSucces(new GiftSuccessBackBean(personCount, giftNum, sendName, sendUid, giftSvga, personName, personImg, list, selectItem, giftId, 1, "", videoUrl, videoSound, videoType, pathSvg));
    }

    @Override
    public void clickRecharge(float money, int type) {
        // Opens the recharge pop with the caller's type. The amount is not used.
        showPayPop(type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled, not RESULT_OK (-1). Request 901 is the remark editor, and
        // 1000 is forwarded to the fragment.
        if (resultCode == 1 && data != null) {
            if (requestCode == 901) {//备注修改
                String userName = data.getStringExtra("result");
                // A null "result" is sent as an empty remark.
                setRemark(userName == null ? "" : userName);
            } else if (requestCode == 1000) {
                if (messageFragment != null) {
                    messageFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    private void setRemark(String remark) {
        // Saves the remark on the server and refreshes local state from the reply.
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class).setRemark(sessionId, remark)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<NimRemarkResultBean>() {
                    @Override
                    public void onNext(NimRemarkResultBean nimRemarkResultBean) {
                        super.onNext(nimRemarkResultBean);
                        if (nimRemarkResultBean != null && nimRemarkResultBean.getError() == 0 && nimRemarkResultBean.getData() != null) {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(nimRemarkResultBean.getError_msg()) ? "设置备注成功" : nimRemarkResultBean.getError_msg());
                            // Stores the name the server returns, not the typed text. It then
                            // refreshes the title and notifies other screens, which also triggers
                            // this screen's user info observer.
                            NimUserRemarkHelper.getInstance().addRemark(sessionId, nimRemarkResultBean.getData().getName());
                            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
                            List<String> accounts = new ArrayList<>();
                            accounts.add(sessionId);
                            NimUIKitImpl.notifyUserInfoChanged(accounts);
                        } else {
                            BaseToastUtils.getInstance().showToast(nimRemarkResultBean == null || TextUtils.isEmpty(nimRemarkResultBean.getError_msg()) ? "设置备注失败" : nimRemarkResultBean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("设置失败");
                    }
                });
    }

    private void addReport(String from) {
        HashMap<String, String> params = new HashMap<>();
        // type is "customer" for session "107714", "immaturity_customer" for "4904897" and
        // "common" otherwise. action is added only when from is non-empty.
        params.put("im_user_id", sessionId);
        params.put("type", "107714".equals(sessionId) ? "customer" : ("4904897".equals(sessionId) ? "immaturity_customer" : "common"));
        if (!TextUtils.isEmpty(from)) {
            params.put("action", from);
        }
        ReportEvenUtils.reportEven(params);
    }

    @Override
    public void onFollowStatusChange(FollowStatus status) {
        // Callback from the fragment. It goes through changeFollowStatus so the field and the
        // button stay in step.
        changeFollowStatus(status);
        //关注 状态改变
    }

    private void getUserBackground() {
        // The background changes only when the server returns error 0 with a non-empty image.
        // Otherwise the default is kept.
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class).getUserBackground(sessionId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChatBgBean>() {
                    @Override
                    public void onNext(ChatBgBean chatBgBean) {
                        super.onNext(chatBgBean);
                        if (chatBgBean != null && chatBgBean.getError() == 0
                                && chatBgBean.getData() != null && !TextUtils.isEmpty(chatBgBean.getData().getBackground_image())) {
                            setChatBg(chatBgBean.getData().getBackground_image());
                        }
                    }
                });
    }

    public void setChatBg(String url) {
        // Ignored once the screen is finishing.
        if (isFinishing()) {
            return;
        }
        // Stops and clears the previous background first, so an old SVGA does not keep playing
        // under a new image.
        messageBackground.stopAnimation(true);
        messageBackground.clear();
        // The extension check matches only "svga" in all lower or all upper case, anywhere in the
        // url. An empty url only clears the background.
        if (url.contains(".svga") || url.contains(".SVGA")) {
            SvgnImageUtils.getInstance().loadSvga(url, SVGAParser.Companion.shareParser(), messageBackground);
        } else {
            if (!TextUtils.isEmpty(url)) {
                GlideTools.loadImageCenterCrop(this, url, messageBackground, 0, R.color.nim_transparent);
            }
        }
    }

    /** 刷新 当前关注状态*/
    @Override
    public void refreshFollowStatus() {
        // Re-fetches peer info only to refresh the follow status and the cached profile. The
        // badges and the stored service id are left alone.
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class).getMainInfo(sessionId, mCurrentUid + "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<TeacherMainBean>() {
                    @Override
                    public void onNext(TeacherMainBean teacherMainBean) {
                        if (isDestroyed()) {
                            return;
                        }
                        mTeacherMainBean = teacherMainBean;
                        if (mTeacherMainBean != null && mTeacherMainBean.getInfo() != null) {
                            changeFollowStatus(mTeacherMainBean.getInfo().getFollowStatus());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
