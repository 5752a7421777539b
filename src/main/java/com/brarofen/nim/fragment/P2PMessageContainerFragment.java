/*
 * Hosts a one-to-one chat screen: a title bar with follow, remark, invite and settings controls, a
 * notice banner, an animated or static chat background and a gift animation area, with the message
 * list delegated to a child MessageFragment placed in ll_content. onViewCreated runs initExtra,
 * initViews, initListener and initData in that order, because sessionId from the arguments must
 * exist before any request, observer or title logic uses it. Server calls run on the io scheduler
 * and are observed on the main thread, writing shared state such as mTeacherMainBean and
 * curFollowOtherStatus. NIM SDK observers and EventBus are registered during setup and released in
 * onDestroyView. Recharge goes showPayPop, clickRechargeItem, rechargePayBack, then weChatPay or
 * serviceAlipay, and finally paywx or payV2.
 */
package com.brarofen.nim.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.brarofen.commonservice.chartroom.callback.IGiftPopCallbackAdapter;
import com.brarofen.nim.R;
import com.brarofen.nim.activity.NimMessageSettingActivity;
import com.brarofen.nim.bean.CancelFollowResp;
import com.brarofen.nim.bean.ChatBgBean;
import com.brarofen.nim.bean.ChatUserInfo;
import com.brarofen.nim.bean.ErrorMsgBean;
import com.brarofen.nim.bean.GiftConfessionBean;
import com.brarofen.nim.bean.IMBoxItemGiftBean;
import com.brarofen.nim.bean.ImEvenTagBean;
import com.brarofen.nim.bean.ImInviteCheackBean;
import com.brarofen.nim.bean.NimRemarkResultBean;
import com.brarofen.nim.bean.TeacherMainBean;
import com.brarofen.chatroom.bean.pay.AlipayBean;
import com.brarofen.yuewan.entity.AlipayRecharge;
import com.brarofen.nim.constant.ImConstants;
import com.brarofen.chatroom.bean.BoxItemGiftBean;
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
import com.brarofen.nim.uikit.common.fragment.TFragment;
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

/**
 * 点对点聊天界面
 */


public class P2PMessageContainerFragment extends TFragment implements View.OnClickListener, BaseGiftRechargePop.RechargeClickItem, BaseRechargePayPop.RechargePayBack, LeftGiftBack, IGiftPopCallbackAdapter, MessageFragment.OnFollowBackMessage {

    /**
     * Argument key that newInstance writes and fragment() writes again into the bundle handed to
     * MessageFragment. Because fragment() reads it with a default of false and puts it back, the
     * child always finds the key even when a caller built the bundle without it.
     */
    public static final String EXTRA_HIDE_GIFT_BUTTON = "extra_hide_gift_button";
    /**
     * Account of the other party, read from the "account" argument. It keys every server request,
     * the remark lookup, the observer filters and the background event check. setTitle turns null
     * into "" so the later string comparisons there have a value.
     */
    protected String sessionId;
    private RelativeLayout rlLayoutHead;
    private View fakeStatusBar;
    private ImageView mIvBack;
    private ImageView ivMore;
    private ImageView ivRemark;
    private ImageView ivNotify;
    private FrameLayout flMore;
    private TextView mTvTitle;
    private TextView tvUserId;
    private LinearLayout giftParent;
    /**
     * The inflated hierarchy is cached. onCreateView inflates only while this is null, so a
     * recreated view reuses the same layout, and findView always searches it.
     */
    private View rootView;
    /**
     * Child fragment that shows the messages. It is created once in onViewCreated and receives
     * forwarded activity results, the retry-edit text and the disconnect tips driven by EventBus
     * events.
     */
    public MessageFragment messageFragment;
    /**
     * When true, initData skips getServiceInfo. mTeacherMainBean then stays null until
     * refreshFollowStatus runs, so the follow state, VIP icon, level icon and UID are not filled
     * on open.
     */
    private boolean ifFromTraining = false;
    /**
     * Stays -1 unless the arguments carry "entranceType". fragment() reads it again and writes it
     * back into the child's bundle.
     */
    private int entranceType = -1;

    /**
     * 礼物控制
     */
    private GiftControl giftControl;

    /**
     * onActivityResult forwards results to this only when it is non-null.
     */
    private SessionCustomization customization;

    private ImageView mTvTeamInvite;
    /**
     * 当前用户uid
     */
    private int mCurrentUid;
    /**
     * Profile returned by getMainInfo. It supplies the blacklist flag passed to the settings
     * screen and is updated by the update_black_state event and by refreshFollowStatus.
     */
    private TeacherMainBean mTeacherMainBean;
    private MsgCommonChatBoxView commonBoxView;
    private TimePickerView pvCustomLunar;
    /**
     * Starts as the cached string from MMKV and is replaced by the nickname once getUsersInfo
     * succeeds. setTitle falls back to it when the title it receives equals the session id.
     */
    private String names = "";
    /**
     * 土豪礼物
     */
    private BaseGiftTitalPop baseGiftTitalPop;

    private final List<GiftConfessionBean> giftConfessionBeans = new ArrayList<>();

    /**
     * 礼物中的表白
     */
    private BaseGiftConfessionPop baseGiftConfessionPop;


    private String selectTime = "";

    /**
     * 聊天背景
     */
    private SVGAImageView messageBackground;
    private ImageView ivVipWealthIcon;
    private ImageView ivUserLevel;
    private IFollowButton followButton;
    private TextView tvCompanyNotice;
    private ViewGroup clCompanyNotice;
    private ImageView ivNotifyColse;
    private View viewSpace;

    /**
     * This key and BUNDLE_KEY_REMARK_NAME name the result extras that finishActivity returns when
     * the chat was opened with a search list position.
     */
    public static final String BUNDLE_KEY_SEARCH_RV_POSITION = "BUNDLE_KEY_SEARCH_RV_POSITION";
    public static final String BUNDLE_KEY_REMARK_NAME = "BUNDLE_KEY_REMARK_NAME";
    /**
     * -1 means no search position was passed. Any other value makes finishActivity return
     * RESULT_OK with the current title text and this position.
     */
    private int searchRvPosition = -1;
    private final Map<String, LeftGiftDataBean> mLeftGiftAnimationMap = new HashMap<>();
    Handler handlerGiftPop = new Handler();



    /**
     * Convenience overload with fromTraining and hideGiftButton both false.
     */
    public static P2PMessageContainerFragment newInstance(String account, SessionCustomization customization, IMMessage anchor) {
        return newInstance(account, customization, anchor, false,false);
    }

    /**
     * 打开聊天界面
     * @param account
     * @param customization
     * @param anchor
     * @param hideGiftButton 是否隐藏礼物按钮
     * @return
     */
    public static P2PMessageContainerFragment newInstance(String account, SessionCustomization customization, IMMessage anchor, boolean hideGiftButton) {
        // Always passes fromTraining as false, so profile data is fetched on open.
        return newInstance(account, customization, anchor, false, hideGiftButton);
    }
    /**
     * Builds the argument bundle. "anchor" is stored only when it is non-null. "entranceType" and
     * the search position are not set here, so getIntentData reads -1 for both unless the caller
     * adds them to the bundle.
     */
    public static P2PMessageContainerFragment newInstance(String account, SessionCustomization customization, IMMessage anchor, boolean fromTraining, boolean hideGiftButton) {
        P2PMessageContainerFragment f = new P2PMessageContainerFragment();
        Bundle args = new Bundle();
        args.putString("account", account);
        args.putSerializable("customization", customization);
        args.putBoolean("ifFromTraining", fromTraining);
        args.putBoolean(EXTRA_HIDE_GIFT_BUTTON, hideGiftButton);
        if (anchor != null) {
            args.putSerializable("anchor", anchor);
        }
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only the first time; later calls return the same cached view.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initExtra fills sessionId and mCurrentUid, initViews then starts
        // getUserBackground with that id, initListener needs the views found in initViews, and
        // initData uses all of them.
        initExtra();
        initViews(view);
        initListener();
        initData();
        // The null check keeps a recreated view from adding a second chat fragment.
        // commitAllowingStateLoss does not throw if the host state is already saved, at the cost
        // that the transaction may not survive a state restore.
        if (messageFragment == null) {
            messageFragment = fragment(getArguments());
            if (messageFragment != null) {
                getChildFragmentManager().beginTransaction().replace(R.id.ll_content, messageFragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected <T extends View> T findView(int resId) {
        // Looks up views in the cached root and returns null before inflation. initViews and
        // initListener dereference most results directly, so the layout must contain those ids.
        if (rootView != null) {
            return rootView.findViewById(resId);
        }
        return null;
    }

    protected int getLayoutId() {
        // The layout comes from ModelImUtils. fakeStatusBar, ivUserLevel, tvUserId and the box
        // view are null-checked before use, while mTvTitle, flMore, ivRemark, mIvBack,
        // mTvTeamInvite and the follow button are not.
        return ModelImUtils.getP2pMessageLayout();
    }

    protected void initExtra() {
        // Only the isLeYuan variant configures the immersion bar: navigation bar handling off, no
        // system-window fitting and a white navigation bar colour.
        if (ModelImUtils.isLeYuan() && getActivity() != null) {
            ImmersionBar.with(requireActivity()).navigationBarEnable(false).fitsSystemWindows(false).navigationBarColor(R.color.nim_white).init();
        }
        // Guarded because EventBus throws when the same subscriber registers twice. onDestroyView
        // unregisters, so a recreated view registers again here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The current user's uid is later sent as a string with getMainInfo. The cached name seeds
        // names until user info arrives.
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);
        names = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_NAMESS);
        if (getArguments() != null) {
            getIntentData(getArguments());
        }
    }

    private void getIntentData(Bundle arguments) {
        /**
         * 设置数据
         */
        sessionId = arguments.getString("account");
        /**
         * 如果获取不到相关信息则返回
         */
        if (StringUtils.isEmpty(sessionId)) {
            finishActivity();
            return;
        }
        // Missing keys fall back to false, -1 and -1.
        ifFromTraining = arguments.getBoolean("ifFromTraining", false);
        entranceType = arguments.getInt("entranceType", -1);
        searchRvPosition = arguments.getInt(BUNDLE_KEY_SEARCH_RV_POSITION, -1);
    }


    /**
     * 初始化控件
     * @param view
     */
    protected void initViews(View view) {
        rlLayoutHead = findView(R.id.rl_titlebar);
        fakeStatusBar = findView(R.id.fake_status_bar);
        mIvBack = findView(R.id.iv_back);
        ivMore = findView(R.id.iv_more);
        flMore = findView(R.id.fl_more);
        mTvTitle = findView(R.id.tv_toolbar_center_title);
        // Inside RecentContactsBottomSheetDialog the fake status bar spacer is hidden.
        if (getParentFragment() instanceof RecentContactsBottomSheetDialog) {
            if (fakeStatusBar != null) {
                fakeStatusBar.setVisibility(View.GONE);
            }
        }
        // The isLeYuan variant uses 20dip. Otherwise the one-argument setTextSize is in sp, giving
        // 17sp.
        if (ModelImUtils.isLeYuan()) {
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        } else {
            mTvTitle.setTextSize(17);
        }
        ivRemark = findView(R.id.iv_remark);
        ivNotify = findView(R.id.iv_notify);
        giftParent = findView(R.id.ll_gift_parent);
        mTvTeamInvite = findView(R.id.iv_team_invite);
        commonBoxView = findView(R.id.common_box_view);
        messageBackground = findView(R.id.message_background);
        tvCompanyNotice = findView(R.id.tvCompanyNotice);
        clCompanyNotice = findView(R.id.clCompanyNotice);
        ivNotifyColse = findView(R.id.ivNotifyColse);
        ivVipWealthIcon = findView(R.id.ivVipWealthIcon);
        ivUserLevel = findView(R.id.ivUserLevel);
        tvUserId = findView(R.id.tvUserId);
        viewSpace = findView(R.id.viewSpace);
        /**
         * 设置礼物
         * 本地显示
         */
        giftControl = new GiftControl(requireActivity(), this);
        giftControl.setGiftLayout(giftParent, 2).setHideMode(false).setCustormAnim(new CustormAnim());
        giftControl.setDisplayMode(1);
        // Wraps the RoundTextView. onClick later decides between following and unfollowing by
        // reading the button's current label.
        followButton = IFollowButton.Factory.createButton((RoundTextView) findView(R.id.tv_attention_status));
        // Started here rather than in initData. sessionId is already set by initExtra, and the
        // result is applied to messageBackground once it arrives.
        getUserBackground();
    }

    protected void initListener() {
        // Every control routes to onClick, which branches on the view id.
        flMore.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        ivRemark.setOnClickListener(this);
        followButton.setOnClickListener(this);
        mTvTeamInvite.setOnClickListener(this);
    }

    protected void initData() {
        // Clears any full-screen animation in the chat room module, but only when that service is
        // available.
        if (ARouterUtil.navigationChatRoomService() != null) {
            ARouterUtil.navigationChatRoomService().clearFullScreenAnimation();
        }
        // Sets an immediate title from UserInfoHelper; the async user info request below may
        // replace it with a remark or nickname.
        setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        registerObservers(true);
        registerOnlineStateChangeListener(true);
        // System accounts skip the profile request. For any other account the more button is shown
        // and the nickname is fetched, with a saved remark taking precedence over the nickname in
        // the title.
        if (sessionId.equals(ImConstants.SYSTEM_PUSH_HONGBAO) || sessionId.equals(ImConstants.SYSTEM_ORDER_ACCOUNT) || sessionId.equals(ImConstants.SYSTEM_NOTICE_ACCOUNT) || sessionId.equals("订单消息")) {
            //隐藏信息
        } else {
            flMore.setVisibility(View.VISIBLE);
            UsersInfoUtils.getUsersInfo(requireActivity(), sessionId, true, new GetUsersInter() {
                @Override
                public void getUserInfoSuccess(ChatUserInfo info) {
                    super.getUserInfoSuccess(info);
                    // The callback may arrive after the view has gone or with no info; both cases
                    // do nothing.
                    if (mTvTitle == null || info == null) {
                        return;
                    }
                    names = info.getName();
                    String remark = NimUserRemarkHelper.getInstance().getRemark(sessionId);
                    if(!TextUtils.isEmpty(remark)){
                        mTvTitle.setText(remark);
                    }else{
                        mTvTitle.setText(info.getName());
                    }
                }
            });
        }
        // Runs after the block above and can hide flMore again. Its exclusion list is longer,
        // adding "官方公告", two numeric ids, the stored VIP uid and IM helper accounts.
        initTopBarUI();
        if(!ifFromTraining){
            /**
             * 获取数据
             */
            getServiceInfo();
        }
        //获取是否显示拉人群聊
        checkImInviteBtn();
    }

    private void initTopBarUI() {
        // The stored VIP uid is turned into a string by concatenation, so a stored 0 becomes "0"
        // and matches only a session id of "0".
        int imHzUid = MmkvImUtils.getInstance().readInt(MmkvImKey.KEY_IM_VIP_UID);
        if (TextUtils.equals(sessionId, ImConstants.SYSTEM_PUSH_HONGBAO) ||
                TextUtils.equals(sessionId, ImConstants.SYSTEM_ORDER_ACCOUNT) ||
                TextUtils.equals(sessionId, "官方公告") ||
                TextUtils.equals(sessionId, ImConstants.SYSTEM_NOTICE_ACCOUNT) ||
                TextUtils.equals(sessionId, "订单消息")
                || "107714".equals(sessionId)
                || "4904897".equals(sessionId) || ("" + imHzUid).equals(sessionId)
                || ImHelperExtKt.isImHelper(sessionId)) {
            //隐藏信息
            flMore.setVisibility(View.INVISIBLE);
            // Disabled as well as invisible, because an INVISIBLE view still keeps its space in
            // the layout.
            flMore.setEnabled(false);
        } else {
            flMore.setVisibility(View.VISIBLE);
        }

        /**
         * 渠道处理
         */
        if ("14".equals(ModelImUtils.getPlatform())) {
            if (TextUtils.equals(sessionId, ImConstants.SYSTEM_PUSH_HONGBAO) ||
                    TextUtils.equals(sessionId, ImConstants.SYSTEM_ORDER_ACCOUNT) ||
                    TextUtils.equals(sessionId, "官方公告") ||
                    TextUtils.equals(sessionId, ImConstants.SYSTEM_NOTICE_ACCOUNT) ||
                    TextUtils.equals(sessionId, "订单消息")) {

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
        if (view.getId() == R.id.iv_back) {
            //返回键
            finishActivity();
        } else if (view.getId() == R.id.fl_more) {
            ApmDotHelper.dotUserPath("私聊模块", "点击私信页面右上角更多");
            //跳转到设置界面
            final boolean isTop = NIMClient.getService(MsgService.class).isStickTopSession(sessionId, SessionTypeEnum.P2P);

            boolean isBlack = false;
            if (mTeacherMainBean != null && mTeacherMainBean.getInfo() != null && 1 == mTeacherMainBean.getInfo().getBlack()) {
                isBlack = true;
            }
            boolean isNoDisturb = !NIMClient.getService(FriendService.class).isNeedMessageNotify(sessionId);

            //跳转
            Intent intent = null;
            // The isLeYuan variant opens its own settings activity; both receive the same extras.
            if(ModelImUtils.isLeYuan()){
                intent = new Intent(requireActivity(), NimLyMessageSettingActivity.class);
            }else{
                intent = new Intent(requireActivity(), NimMessageSettingActivity.class);
            }
            intent.putExtra("account", sessionId);
            intent.putExtra("in_top", isTop);
            intent.putExtra("in_black_list", isBlack);
            intent.putExtra("is_no_disturb", isNoDisturb);
            // The follow status travels as its enum ordinal, so the receiving screen depends on
            // the declaration order of FollowStatus; reordering those constants changes what it
            // reads.
            intent.putExtra("attention_for_setting", curFollowOtherStatus.ordinal());
            startActivity(intent);
        } else if (view.getId() == R.id.iv_remark) {
            /**
             * 备注
             */
            ApmDotHelper.dotUserPath("私聊模块", "点击私信页面的备注");
            if (ARouterUtil.navigationCommonUserCenterService() != null) {
                // Opens the user-center editor with the current remark, an 8-character limit and
                // request code 901. onActivityResult handles the reply only when the result code
                // is 1 and the data carries a "result" extra.
                String nickName = NimUserRemarkHelper.getInstance().getRemark(sessionId);
                Class cl = ARouterUtil.navigationCommonUserCenterService().getCommonInfoEditActivityClass();
                if (cl != null) {
                    Intent intent = new Intent(requireActivity(), cl);
                    intent.putExtra("nikeName", nickName);
                    intent.putExtra("title", "备注");
                    intent.putExtra("inputHintStr", "备注最多八个字哦");
                    intent.putExtra("desc", "");
                    intent.putExtra("inputGravity", Gravity.CENTER_VERTICAL);
                    intent.putExtra("inputType", InputType.TYPE_CLASS_TEXT);
                    intent.putExtra("editHeight", 53);
                    intent.putExtra("contentLimit", 8);
                    intent.putExtra("toastStr", "");
                    intent.putExtra("requestCode", 901);
                    startActivityForResult(intent, 901);
                }
            }
        }else if (view.getId() == R.id.message_titlebar_service_order) {
            //服务订单
            try {
                if (ARouterUtil.navigationCommonUserCenterService() != null) {
                    // parseInt throws for a non-numeric session id; the catch swallows it, so the
                    // click does nothing in that case.
                    ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(Integer.parseInt(sessionId));
                }
            } catch (Exception e) {
            }
        }else if(view.getId() == R.id.tv_attention_status){
            /**
             * 关注
             */
            final String btnTxt = followButton.btnTextStr();
            if("关注".equals(btnTxt) || "回关".equals(btnTxt)){
                actionFollow();
            }else{
                cancelFollow();
            }
        }else if(view.getId() == R.id.iv_team_invite){
            ApmDotHelper.dotUserPath("私聊模块", "点击私信页面的邀请");
            imTeamInvite();
        }
    }

    private void actionFollow() {
        ApmDotHelper.dotUserPath("私聊模块", "点击私信页面的关注");
        //点击关注
        CommonServiceFactory.getInstance().createService(BrarofenImService.class).add_Attention(sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        // Error 0 means success. The isLeYuan variant refetches the real status
                        // from the server, while others assume FOLLOWED locally. Error 4 is
                        // ignored without a toast, and other errors show the server message or a
                        // default text.
                        if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                            if(ModelImUtils.isLeYuan()){
                                refreshFollowStatus();
                            }else{
                                changeFollowStatus(FollowStatus.FOLLOWED);
                            }
                            BaseToastUtils.getInstance().showToast("关注成功");
                        } else {
                            if (errorMsgBean != null && 4 != errorMsgBean.getError()) {
                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(errorMsgBean.getError_msg()) ? "关注失败" : errorMsgBean.getError_msg());
                            }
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
        ApmDotHelper.dotUserPath("私聊模块", "点击私信页面的取消关注");
        /**
         * 取消关注
         */
        CommonServiceFactory.getInstance().createService(BrarofenImService.class).cancelAttention(sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<CancelFollowResp>>() {
                    @Override
                    public void onNext(BaseResp<CancelFollowResp> data) {
                        super.onNext(data);
                        // On success the new status comes from the server response and is not
                        // assumed to be NO_FOLLOWED.
                        if (data != null && data.getCode() == 0 && data.getData() != null) {
                            changeFollowStatus(data.getData().getFollowStatus());
                            BaseToastUtils.getInstance().showToast("已取消关注");
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(data.getMessage()) ? "取消关注失败" : data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("取消关注失败");
                    }
                });
    }

    private void checkImInviteBtn(){
        //获取是否显示拉人群聊
        CommonServiceFactory.getInstance().createService(BrarofenImService.class).checkImInviteBtn(sessionId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ImInviteCheackBean>() {
                    @Override
                    public void onNext(ImInviteCheackBean bean) {
                        super.onNext(bean);
                        // Two independent results. A non-empty broadcast message shows the notice
                        // banner and schedules its close button for 10 s later (10*1000 ms).
                        // invite == 1 shows the invite button and, when useTwVideoPlay is
                        // positive, stores that value under "nimVideoPlay".
                        if (bean.getData() != null) {
                            if(!TextUtils.isEmpty(bean.getData().getBroadcast_msg())){
                                clCompanyNotice.setVisibility(View.VISIBLE);
                                tvCompanyNotice.setText(bean.getData().getBroadcast_msg());
                                tvCompanyNotice.requestFocus();
                                ivNotifyColse.postDelayed(runnable, 10*1000);//十秒后显示关闭按钮
                            }
                            if (bean.getData().getInvite() == 1) {
                                mTvTeamInvite.setVisibility(View.VISIBLE);
                                if(bean.getData().getUseTwVideoPlay() > 0){
                                    MmkvImUtils.getInstance().writeInt("nimVideoPlay", bean.getData().getUseTwVideoPlay());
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
     * Reveals the banner's close button and its spacer, then wires the close button to hide the
     * whole banner. onDestroyView removes this callback so it cannot run after the view is gone.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(ivNotifyColse != null){
                ivNotifyColse.setVisibility(View.VISIBLE);
                viewSpace.setVisibility(View.VISIBLE);
                ivNotifyColse.setOnClickListener(v -> clCompanyNotice.setVisibility(View.GONE));
            }
        }
    };

    public void finishActivity() {
        // When opened from search, the caller gets the title currently shown (a remark or a name)
        // with the list position, so it can update that row.
        if(searchRvPosition != -1) {
            Intent activityResultIntent = new Intent();
            activityResultIntent.putExtra(BUNDLE_KEY_REMARK_NAME, mTvTitle.getText().toString());
            activityResultIntent.putExtra(BUNDLE_KEY_SEARCH_RV_POSITION, searchRvPosition);
            if(getActivity() != null){
                getActivity().setResult(Activity.RESULT_OK, activityResultIntent);
            }
        }
        ApmDotHelper.dotUserPath("私聊模块", "点击私信页面返回");
        // A back stack entry means this screen was pushed as a fragment, so it pops itself;
        // otherwise the host activity handles back.
        if(getParentFragmentManager().getBackStackEntryCount()>0){
            getParentFragmentManager().popBackStack();
        }else{
            if(getActivity() != null){
                getActivity().onBackPressed();
            }
        }

    }

    /**
     * 创建群聊
     */
    private void imTeamInvite(){
        // Asks the server to start a group chat with this user. A server message is preferred for
        // the toast; otherwise the text depends on error == 0.
        CommonServiceFactory.getInstance().createService(BrarofenImService.class).imTeamInvite(sessionId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean bean) {
                        super.onNext(bean);
                        String defaultMsg = bean.getError() == 0 ? "邀请成功" : "邀请失败";
                        BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(bean.getError_msg()) ? bean.getError_msg() : defaultMsg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("邀请失败");
                    }
                });
    }

    private void getServiceInfo() {
        // The stored service id is reset to 0 before the request, so the previous chat's value is
        // not kept. It is set again only when the profile has a service with a non-empty title.
        MmkvImUtils.getInstance().writeInt(MmkvImKey.KEY_IM_SID, 0);
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .getMainInfo(sessionId, mCurrentUid + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<TeacherMainBean>() {
                    @Override
                    public void onNext(TeacherMainBean data) {
                        // The response can arrive after the activity is gone; views are not
                        // touched then.
                        if (getActivity() == null || getActivity().isDestroyed()) {
                            return;
                        }
                        mTeacherMainBean = data;
                        if(mTeacherMainBean != null && mTeacherMainBean.getService() != null && !TextUtils.isEmpty(mTeacherMainBean.getService().getTitle())){
                            MmkvImUtils.getInstance().writeInt(MmkvImKey.KEY_IM_SID, mTeacherMainBean.getService().getId());
                        }
                        TeacherMainBean.InfoBean infoBean = mTeacherMainBean.getInfo();
                        if (mTeacherMainBean != null && infoBean != null) {
                            changeFollowStatus(infoBean.getFollowStatus());
                            if (!TextUtils.isEmpty(infoBean.getVipWealthUrl())) {
                                ViewGroup.LayoutParams params = ivVipWealthIcon.getLayoutParams();
                                // Height is fixed by the layout and width follows the ratio. For
                                // example, a height of 48 px with ratio 2.5 gives a width of 120
                                // px.
                                params.width = (int) (params.height * infoBean.getVipWealthRatio());//高度固定，宽度根据比例
                                ivVipWealthIcon.setLayoutParams(params);
                                GlideTools.loadImageCenterCrop(requireActivity(), infoBean.getVipWealthUrl(), ivVipWealthIcon, 0, -1);
                            }
                            ivVipWealthIcon.setVisibility(TextUtils.isEmpty(infoBean.getVipWealthUrl()) ? View.GONE : View.VISIBLE);
                            if (ivUserLevel != null) {
                                // The level icon shows when vipicon is set and either there is no
                                // wealth icon or the wealth show type is not 1. With show type 1
                                // and a wealth icon present, only the wealth icon appears.
                                if (!TextUtils.isEmpty(infoBean.getVipicon()) && (TextUtils.isEmpty(infoBean.getVipWealthUrl()) || infoBean.getVipWealthShowType() != 1)) {
                                    GlideTools.loadImageCenterCrop(requireActivity(), infoBean.getVipicon(), ivUserLevel, 0, -1);
                                    ivUserLevel.setVisibility(View.VISIBLE);
                                } else {
                                    ivUserLevel.setVisibility(View.GONE);
                                }
                            }
                            if (tvUserId != null) {
                                // The UID line appears only for a positive uid; 0 or a negative
                                // value hides it.
                                if (infoBean.getUid() > 0) {
                                    tvUserId.setText("UID：" + infoBean.getUid());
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
     * The last known follow state, starting at NO_FOLLOWED. It is read only when opening the
     * settings screen and is written only through changeFollowStatus.
     */
    private FollowStatus curFollowOtherStatus = FollowStatus.NO_FOLLOWED;
    /**
     * 改变关注状态
     * @param status
     */
    private void changeFollowStatus(FollowStatus status) {
        // Keeps the field and the button in step. Server responses, EventBus events and the child
        // fragment callback all update the follow state through here.
        curFollowOtherStatus = status;
        followButton.setCurFollowStatus(status);
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title) {
        // Normalises a null id to "" so the equals calls below and in the icon check have a value.
        sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        if (mTvTitle == null) {
            mTvTitle = findView(R.id.tv_toolbar_center_title);
        }
        // Runs when the title received equals the account id. Known system accounts then get fixed
        // labels, and other accounts use the cached names if present. For example, session "12345"
        // with title "12345" and names "Amy" shows "Amy"; any other title is shown unchanged.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(sessionId) && title.equals(sessionId)) {
            if(sessionId.equals(ImConstants.SYSTEM_PUSH_HONGBAO)) {
                mTvTitle.setText("系统消息");
            }else if (sessionId.equals(ImConstants.SYSTEM_ORDER_ACCOUNT)) {
                mTvTitle.setText("订单消息");
            } else if (sessionId.equals(ImConstants.SYSTEM_NOTICE_ACCOUNT)) {
                mTvTitle.setText("官方公告");
            }else if (sessionId.equals("订单消息")) {
                mTvTitle.setText("订单消息");
            } else {
                if (!TextUtils.isEmpty(names)) {
                    mTvTitle.setText(names);
                } else {
                    mTvTitle.setText(title);
                }
            }
        } else {
            mTvTitle.setText(title);
        }

        // This exclusion list differs from initTopBarUI's: it includes SYSTEM_PUSH_ACCOUNT but not
        // "官方公告", "订单消息" or the stored VIP uid. Both the follow button and the remark icon follow
        // the result.
        boolean isShowIcon = !TextUtils.equals(ImConstants.SYSTEM_NOTICE_ACCOUNT, sessionId) &&
                !TextUtils.equals(ImConstants.SYSTEM_ORDER_ACCOUNT, sessionId) &&
                !TextUtils.equals(ImConstants.SYSTEM_PUSH_ACCOUNT, sessionId) &&
                !TextUtils.equals(ImConstants.SYSTEM_PUSH_HONGBAO, sessionId)
                && !"107714".equals(sessionId) && !"4904897".equals(sessionId)
                && !ImHelperExtKt.isImHelper(sessionId);
        if (isShowIcon) {
            followButton.setVisible(true);
            ivRemark.setVisibility(View.VISIBLE);
        } else {
            followButton.setVisible(false);
            ivRemark.setVisibility(View.GONE);
        }
    }

    /**
     * 启动聊天界面
     * @param arguments
     */
    protected MessageFragment fragment(Bundle arguments) {
        // Without arguments no child is created. The same bundle object becomes the child's
        // arguments, so the writes below also change this fragment's getArguments. entranceType
        // defaults to -1 and the hide flag to false, and the session type is forced to P2P.
        if (arguments == null) {
            return null;
        }
        entranceType = arguments.getInt("entranceType", -1);
        arguments.putInt("entranceType", entranceType);
        //显示聊天界面
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        boolean isHide = arguments.getBoolean(EXTRA_HIDE_GIFT_BUTTON, false);
        arguments.putBoolean(EXTRA_HIDE_GIFT_BUTTON, isHide);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        // The child is told its container id, matching the ll_content it is placed in by
        // onViewCreated.
        fragment.setContainerId(R.id.ll_content);
        return fragment;
    }


    Observer<MuteListChangedNotify> muteListChangedNotifyObserver = new Observer<MuteListChangedNotify>() {
        @Override
        public void onEvent(MuteListChangedNotify notify) {
            if (notify.getAccount().equals(sessionId)) {
            }
        }
    };

    private UserInfoObservable.UserInfoObserver uinfoObserver;

    /**
     * Called with true from initData and with false from onDestroyView, toggling the same five
     * registrations so that each subscription is removed with the instance that added it.
     */
    private void registerObservers(boolean register) {
        /**
         * 增加用户信息变化监听
         */
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }
        NimUserInfoCache.getInstance().registerObservers(register);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
        FriendDataCache.getInstance().registerFriendDataChangedObserver(friendDataChangedObserver, register);
        NIMClient.getService(FriendServiceObserve.class).observeMuteListChangedNotify(this.muteListChangedNotifyObserver, register);
    }

    /**
     * Any friend or blacklist change recomputes the title, without checking whether this session
     * is in the changed accounts list.
     */
    FriendDataCache.FriendDataChangedObserver friendDataChangedObserver = new FriendDataCache.FriendDataChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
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

    /**
     * When the UI kit has online state disabled, neither registration nor removal happens.
     */
    private void registerOnlineStateChangeListener(boolean register) {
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
        public void onlineStateChange(Set<String> accounts) {
        }
    };

    private void registerUserInfoObserver() {
        // Created once and reused, so unregisterUserInfoObserver removes the exact instance that
        // was registered.
        if (uinfoObserver == null) {
            uinfoObserver = new UserInfoObservable.UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    // Only changes that include this session refresh the title.
                    if (accounts.contains(sessionId)) {
                        setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
                        ApmDotHelper.dotUserPath("私聊模块", "用户资料发生变化");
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

    Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            // Drops custom notifications for other sessions and for non-P2P session types.
            if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            showCommandMessage(message);
        }
    };

    protected void showCommandMessage(CustomNotification message) {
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
     * Dispatches on messageStr. A remark change retitles the screen. A retry-edit puts value2 into
     * the input box. A blacklist change updates the cached profile, so the next settings launch
     * passes the new flag. For the attention state, value1 of 1 maps to FOLLOWED, 2 to FOLLOW_BACK
     * and anything else to NO_FOLLOWED. Kick-out and login toggle the disconnect tips.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(ImEvenTagBean tagBean) {
        if (tagBean != null) {
            if ("get_user_remark".equals(tagBean.getMessageStr()) && !TextUtils.isEmpty(sessionId)) {
                setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
                return;
            } else if ("msg_retry_eidt".equals(tagBean.getMessageStr()) && !TextUtils.isEmpty(sessionId)) {//消息输入框内容
                String text = tagBean.getValue2();
                if (!TextUtils.isEmpty(text)) {
                    messageFragment.showSoftInput(text);
                }
                return;
            } else if ("update_black_state".equals(tagBean.getMessageStr())) {
                int blackState = tagBean.getValue();
                if (mTeacherMainBean != null && mTeacherMainBean.getInfo() != null) {
                    mTeacherMainBean.getInfo().setBlack(blackState);
                }
                return;
            } else if ("update_attention_state".equals(tagBean.getMessageStr())) {
                int status = tagBean.getValue1();
                if (status == 1) {
                    changeFollowStatus(FollowStatus.FOLLOWED);
                } else if (status == 2) {
                    changeFollowStatus(FollowStatus.FOLLOW_BACK);
                } else {
                    changeFollowStatus(FollowStatus.NO_FOLLOWED);
                }
                return;
            } else if ("gift_replay_event".equals(tagBean.getMessageStr())) {
            }else if ("im_kickout".equals(tagBean.getMessageStr())) {
                if (messageFragment != null) {
                    messageFragment.showDisconnectTips(true);
                }
                return;
            }else if ("im_login".equals(tagBean.getMessageStr())) {
                if (messageFragment != null) {
                    messageFragment.showDisconnectTips(false);
                }
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean tagBean) {
        if (tagBean != null) {
            // Events with tag 7000 carry a JSON payload with sessionId and chatBgUrl. Only a
            // matching session reacts, and an empty url clears the background back to empty.
            if(7000 == tagBean.getTag() && !TextUtils.isEmpty(tagBean.getMessageStr())){
                try {
                    JSONObject jsonObject = new JSONObject(tagBean.getMessageStr());
                    String id = jsonObject.optString("sessionId");
                    if(id.equals(sessionId)){
                        String chatBgUrl = jsonObject.optString("chatBgUrl");
                        if(!TextUtils.isEmpty(chatBgUrl)){
                            setChatBg(chatBgUrl);
                        }else{
                            //空值时还原
                            setChatBg("");
                        }
                        ApmDotHelper.dotUserPath("私聊模块", "用私信页面背景图发生变化 ，sessionId = " + sessionId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the SVGA background while the page is not in the foreground; onResume starts it
        // again.
        messageBackground.pauseAnimation();
        ApmDotHelper.dotUserPath("私聊模块", "离开页面：IM私信页");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown mirrors setup. It drops the pending banner runnable, stops and releases the
        // shared recording player and unbinds its view, unregisters SDK observers, releases the
        // box view, stops and clears the background, and finally unregisters from EventBus.
        if(ivNotifyColse != null) {
            ivNotifyColse.removeCallbacks(runnable);
        }
        MediaPlayerFromRecodeUtils.getMediaPlayer().stop();
        MediaPlayerFromRecodeUtils.getInstance().release();
        MediaPlayerFromRecodeUtils.bindView(null);
        registerObservers(false);
        registerOnlineStateChangeListener(false);
        if (commonBoxView != null) {
            commonBoxView.release();
        }
        if (messageBackground != null) {
            messageBackground.stopAnimation(true);
            messageBackground.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * True from onResume until onStop; showCommandMessage returns early while it is false.
     */
    private boolean isResume = false;

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // The page event is reported only when setPageName returns true.
        if(ReportEvenUtils.setPageName("im_chat")){
            addReport("");
        }
        ApmDotHelper.dotUserPath("私聊模块", "加入页面：IM私信页");
        messageBackground.startAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();
        /**
         * 页面不可见
         */
        isResume = false;
    }


    /**
     * 显示充值弹窗
     */
    public void showPayPop(int type) {
        // First step of the recharge flow. The pop calls back clickRechargeItem, and type sets
        // which recharge the pop offers.
        ApmDotHelper.dotUserPath("私聊模块", "显示充值弹窗");
        BaseGiftRechargePop baseGiftRechargePop = new BaseGiftRechargePop(requireActivity(), this, 0);
        baseGiftRechargePop.setRechargeType(type);
        baseGiftRechargePop.showPopupWindow();
    }

    /**
     * 充值界面
     * @param id
     * @param money
     * @param position
     * @param quantity
     */
    @Override
    public void clickRechargeItem(Integer id, float money, int position, int quantity) {
        // The chosen package's id, amount and quantity go to the pay-method pop, which calls back
        // rechargePayBack.
        ApmDotHelper.dotUserPath("私聊模块", "显示支付弹窗");
        BaseRechargePayPop baseRechargePayPop = new BaseRechargePayPop(requireActivity(), this, position);
        baseRechargePayPop.setData(id, money, quantity);
        baseRechargePayPop.showPopupWindow();
    }

    /**
     * 选择支付方式后发起支付
     * @param payMoneyType
     * @param money
     * @param quantity
     * @param rechargeType
     */
    @Override
    public void rechargePayBack(int payMoneyType, float money, int quantity, int rechargeType) {
        // 1 selects WeChat and 2 selects Alipay; any other value does nothing.
        if (payMoneyType == 1) {
            ApmDotHelper.dotUserPath("私聊模块", "开始微信支付");
            weChatPay(money, quantity, rechargeType);
        } else if (payMoneyType == 2) {
            ApmDotHelper.dotUserPath("私聊模块", "开始支付宝支付");
            serviceAlipay(money, quantity, rechargeType);
        }
    }

    //wechat

    private static final String WX_PAY_ERRMSG_1 = "您没有安装微信...";
    private static final String WX_PAY_ERRMSG_2 = "当前版本不支持支付功能...";

    private void weChatPay(float money, int quantity, int rechargeType) {
        // rechargeType 1 always sends 2200; otherwise the source type is 2003 or 2001, depending
        // on userWolfRechargeMode. For example, rechargeType 0 with that mode off sends 2001.
        int payType = PlatformUtil.userWolfRechargeMode() ? 2003 : 2001;
        int paySourceType = rechargeType == 1 ? 2200 : payType;
        // The amount is sent as the float's string form, so 6f becomes "6.0".
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class).wxpay("json", money + "", paySourceType, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayRecharge>() {
                    @Override
                    public void onNext(AlipayRecharge alipayRecharge) {
                        super.onNext(alipayRecharge);
                        // When the shared interceptor handles the response, nothing else runs.
                        if (NetResponseInterceptorUtil.intercept(alipayRecharge)) {
                            return;
                        }
                        // Error 0 launches WeChat with the order. Error 7 opens the limit pop,
                        // using limited_diamond for rechargeType 1 and limited_number otherwise.
                        // Error 8 shows the chat room tips pop with the returned money, or a toast
                        // when there is no data. Any other error shows a toast.
                        if (alipayRecharge.getError() == 0) {
                            paywx(alipayRecharge.getData());
                        } else if (alipayRecharge.getError() == 7) {
                            if (alipayRecharge.getData() != null) {
                                boolean isLimit = rechargeType == 1 ? alipayRecharge.getData().isLimited_diamond() : alipayRecharge.getData().isLimited_number();
                                showRechargeLimitPop(alipayRecharge.getError_msg(), alipayRecharge.getTips(), isLimit, rechargeType);
                            }
                            ApmDotHelper.dotUserPath("私聊模块", "弹出支付限额弹窗");
                        } else if (alipayRecharge.getError() == 8) {
                            if (alipayRecharge.getData() != null) {
                                ApmDotHelper.dotUserPath("私聊模块", "大额支付提示弹窗");
                                if (ARouterUtil.navigationChatRoomService() != null) {
                                    ARouterUtil.navigationChatRoomService().showRechargeTipsPop(requireActivity(), alipayRecharge.getError_msg(), alipayRecharge.getData().getMoney());
                                }
                            } else {
                                ApmDotHelper.dotUserPath("私聊模块", "微信支付接口请求失败");
                                BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(alipayRecharge.getError_msg()) ? alipayRecharge.getError_msg() : "支付失败");
                            }
                        } else {
                            ApmDotHelper.dotUserPath("私聊模块", "微信支付接口请求失败");
                            BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(alipayRecharge.getError_msg()) ? alipayRecharge.getError_msg() : "支付失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ApmDotHelper.dotUserPath("私聊模块", "微信支付接口请求出错，message = " + e.getMessage());
                    }
                });
    }

    private void paywx(AlipayRecharge.DataBean data) {
        // Copies the server order fields into WeChatPayData. Success posts a tag-5055 event for
        // other subscribers and shows a toast.
        PayManager.payWeChat(requireActivity(), new WeChatPayData(data.getNoncestr(), data.getAppid(), data.getSign(), data.getPartnerid(), data.getPrepayid(), data.getTimestamp(), data.getPackageX()), new IPayCallback() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new BaseEvenTagBean(5055));
                BaseToastUtils.getInstance().showToast("支付成功");
                ApmDotHelper.dotUserPath("私聊模块", "微信支付成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                // 9001 and 9002 have their own messages, -2 means cancelled and -1 means failed.
                // Other codes show no toast but are still logged below.
                if (code == 9001) {
                    BaseToastUtils.getInstance().showToast(WX_PAY_ERRMSG_1);
                } else if (code == 9002) {
                    BaseToastUtils.getInstance().showToast(WX_PAY_ERRMSG_2);
                } else {
                    if (code == -2) {
                        BaseToastUtils.getInstance().showToast("支付已取消");
                    } else if (code == -1) {
                        BaseToastUtils.getInstance().showToast("支付失败");
                    }
                }
                ApmDotHelper.dotUserPath("私聊模块", "微信支付失败，errorCode = " + code);
            }
        });
    }

    private void serviceAlipay(float money, int quantity, int rechargeType) {
        int payType = PlatformUtil.userWolfRechargeMode() ? 2003 : 2001;
        int paySourceType = rechargeType == 1 ? 2200 : payType;
        // Same error handling as weChatPay, except that data is a plain string here: the order
        // info on success, or a JSON text for errors 7 and 8.
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class).aliapppay("json", money + "", paySourceType,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayBean>() {
                    @Override
                    public void onNext(AlipayBean alipayBean) {
                        super.onNext(alipayBean);
                        if (NetResponseInterceptorUtil.intercept(alipayBean)) {
                            return;
                        }
                        if (alipayBean.getError() == 0) {
                            payV2(alipayBean.data);
                        }else if (alipayBean.error == 7) {
                            boolean isLimit = false;
                            if (!TextUtils.isEmpty(alipayBean.data)) {
                                try {
                                    JSONObject jsData = new JSONObject(alipayBean.data);
                                    // A missing or unparsable payload leaves isLimit false, which
                                    // updataUi then receives negated as true.
                                    isLimit = rechargeType == 1 ? jsData.optBoolean("limited_diamond") : jsData.optBoolean("limited_number");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            showRechargeLimitPop(alipayBean.getError_msg(), alipayBean.getTips(), isLimit, rechargeType);
                            ApmDotHelper.dotUserPath("私聊模块", "弹出支付限额弹窗");
                        }else if (alipayBean.getError() == 8) {
                            // Stays "" when the payload is missing or cannot be parsed; the tips
                            // pop is shown either way.
                            String money = "";
                            if (!TextUtils.isEmpty(alipayBean.data)) {
                                try {
                                    JSONObject jsData = new JSONObject(alipayBean.data);
                                    money = jsData.optString("money");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                ARouterUtil.navigationChatRoomService().showRechargeTipsPop(requireActivity(), alipayBean.getError_msg(), money);
                            }
                            ApmDotHelper.dotUserPath("私聊模块", "大额支付提示弹窗");
                        } else {
                            ApmDotHelper.dotUserPath("私聊模块", "支付宝支付接口请求失败");
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(alipayBean.getError_msg()) ? "支付失败" : alipayBean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ApmDotHelper.dotUserPath("私聊模块", "支付宝支付接口请求出错，message = " + e.getMessage());
                    }
                });
    }

    public void payV2(String orderInfo) {
        // The order string is passed to the Alipay launcher unchanged. Every failure code gets the
        // same toast and is logged with its code.
        PayManager.payAli(requireActivity(), orderInfo, new IPayCallback() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new BaseEvenTagBean(5055));
                BaseToastUtils.getInstance().showToast("支付成功");
                ApmDotHelper.dotUserPath("私聊模块", "支付宝支付成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                BaseToastUtils.getInstance().showToast("支付失败");
                ApmDotHelper.dotUserPath("私聊模块", "支付宝支付失败，errorCode = " + code);
            }
        });
    }

    /**
     * 充值限额提示
     * @param title
     * @param desc
     * @param status
     * @param rechargeType
     */
    private void showRechargeLimitPop(String title, String desc, boolean status, int rechargeType) {
        BaseCommonSureText2Pop payLimitPop = new BaseCommonSureText2Pop(requireActivity(), new BaseCommonSureText2Pop.BaseSureBack() {
            @Override
            public void clickSure() {
                // Confirming switches to the other recharge type: 1 reopens the pay pop with 0,
                // and any other value reopens it with 1.
                int rechargeType1 = rechargeType == 1 ? 0 : 1;
                showPayPop(rechargeType1);
            }

            @Override
            public void clickNo() {
            }
        });
        // The confirm label names the recharge to switch to, and the limit flag is passed negated.
        String rechargeType1 = rechargeType == 1 ? "充值钻石" : "充值紫晶";
        payLimitPop.updataUi(title, desc, "知道了", rechargeType1, !status);
        payLimitPop.showPopupWindow();
    }

    /**
     * 礼物发送成功的回调
     */
    public void successSendGift(int appOneType, int appTwoType, String supplier, int giftId, String giftName, String giftSrc, String toUid, List<Integer> numbers, int isLuxe, int giftTotal, String extra, int boxId, int isOkGift, String giftJson) {
    }


    /**
     * 获取当前字符串
     * @param giftIds
     * @return
     */
    public static String getStrFromListByStr(List<Integer> giftIds) {
        // Joins the ids with commas and no trailing separator; for example [3, 5, 7] gives
        // "3,5,7". Null or empty input gives "".
        String strIds = "";
        if (giftIds != null && giftIds.size() > 0) {
            for (int i = 0; i < giftIds.size(); i++) {
                strIds += (giftIds.get(i) + (i == (giftIds.size() - 1) ? "" : ","));
            }
            strIds += "";
            return strIds;
        }
        return strIds;
    }

    @Override
    public void finishCurrentLeftGiftAnimation() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the remark editor's reply, request code 901 with result code 1, triggers a save,
        // and a missing text is sent as an empty remark. Every result is then forwarded to the
        // child fragment and to customization when present.
        if(resultCode == 1 && data != null && requestCode == 901){
            String remark = data.getStringExtra("result");
            if(remark == null){
                remark = "";
            }
            setRemark(remark);
        }
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (customization != null) {
            customization.onActivityResult(requireActivity(), requestCode, resultCode, data);
        }
    }

    /**
     * 设置备注
     * @param remark
     */
    private void setRemark(String remark) {
        // On success the name returned by the server, not the typed text, is cached as the remark.
        // Notifying the UI kit also reaches uinfoObserver, which sets the title again.
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class).setRemark(sessionId, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<NimRemarkResultBean>() {
                    @Override
                    public void onNext(NimRemarkResultBean result) {
                        super.onNext(result);
                        if (result != null && result.getError() == 0 && result.getData() != null) {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(result.getError_msg()) ? "设置备注成功" : result.getError_msg());
                            NimUserRemarkHelper.getInstance().addRemark(sessionId, result.getData().getName());
                            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
                            List<String> strings = new ArrayList<>();
                            strings.add(sessionId);
                            NimUIKitImpl.notifyUserInfoChanged(strings);
                        } else {
                            BaseToastUtils.getInstance().showToast((result != null && !TextUtils.isEmpty(result.getError_msg())) ? result.getError_msg() : "设置备注失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("设置失败");
                    }
                });
    }

    /**
     * Builds the page-report map. The two listed ids map to the types "customer" and
     * "immaturity_customer", every other id maps to "common", and action is included only when
     * non-empty.
     */
    private void addReport(String action) {//埋点
        HashMap<String, String> map = new HashMap<>();
        map.put("im_user_id", sessionId);
        String type = "common";
        if("107714".equals(sessionId)){
            type = "customer";
        }else if("4904897".equals(sessionId)){
            type = "immaturity_customer";
        }
        map.put("type", type);
        if (!TextUtils.isEmpty(action)) {
            map.put("action", action);
        }
        ReportEvenUtils.reportEven(map);
    }

    @Override
    public void clickRecharge(float money) {
        // The amount is ignored; the pay pop opens with type 0. The overload below passes its type
        // through.
        showPayPop(0);
    }

    @Override
    public void clickRecharge(float money, int type) {
        showPayPop(type);
    }

    @Override
    public void sendGiftSucces(String toUid) {

    }

    @Override
    public void openBoxBack(List<List<String>> dataList, String extra) {

    }

    @Override
    public void openMyBoxBack(List<List<String>> dataList, String extra, View animView) {
        // Needs at least one non-empty group. The first string is parsed as IMBoxItemGiftBean, and
        // its boxnum chooses the path: above 1 hands the raw lists to the chat room multi-open,
        // exactly 1 plays in commonBoxView, and 0 or less does nothing. Any exception on this path
        // is swallowed.
        if (dataList != null && dataList.size() > 0 && dataList.get(0).size() > 0) {
            List<List<BoxItemGiftBean>> dataListNew = parseListStrToListData(dataList);
            try {
                if (!TextUtils.isEmpty(dataList.get(0).get(0))) {//dataList(防止空指针)
                    IMBoxItemGiftBean boxItemGiftBean = GsonUtil.fromJson(dataList.get(0).get(0), IMBoxItemGiftBean.class);
                    if (boxItemGiftBean != null && boxItemGiftBean.getBoxnum() > 0) {
                        if (boxItemGiftBean.getBoxnum() > 1) {//多开
                            ARouterUtil.navigationChatRoomService().openMyBoxsOpen(requireActivity(), dataList, animView);
                        } else {
                            if (commonBoxView != null) {//单开
                                Activity activity = getActivity();//确保boxView不为空 不重复添加
                                if (activity != null && !activity.isFinishing()) {
                                    ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
                                    // The box view is added only when it is not already the decor
                                    // view's last child, so it sits on top without being added
                                    // twice. It is first detached from any old parent, because
                                    // addView throws for a view that already has one.
                                    View childAt = rootView.getChildAt(rootView.getChildCount() - 1);
                                    if (childAt != commonBoxView) {
                                        if(commonBoxView.getParent()!=null){
                                            ((ViewGroup)commonBoxView.getParent()).removeView(commonBoxView);
                                        }
                                        rootView.addView(commonBoxView);
                                    }
                                    commonBoxView.openMineBox(dataListNew, animView);
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 解析盒子数据
     * @param dataList
     * @return
     */
    private List<List<BoxItemGiftBean>> parseListStrToListData(List<List<String>> dataList) {
        // Keeps the nested shape, parsing each JSON string to a BoxItemGiftBean with Gson; for
        // example [["a","b"],["c"]] gives two lists holding 2 and 1 beans.
        List<List<BoxItemGiftBean>> listNew = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            List<String> list = dataList.get(i);
            List<BoxItemGiftBean> list1 = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                list1.add(GsonUtil.fromJson(list.get(j), BoxItemGiftBean.class));
            }
            listNew.add(list1);
        }
        return listNew;
    }

    @Override
    public void userBaBaGiftSucces() { //送爸爸礼物回调

    }

    @Override
    public void onFollowStatusChange(FollowStatus followStatus) {
        // Callback from MessageFragment, keeping the title bar button in step with follow changes
        // made in the chat list.
        changeFollowStatus(followStatus);
    }

    /**
     * 获取用户背景
     */
    private void getUserBackground() {
        // Applies the saved background only when the response has error 0 and a non-empty image;
        // otherwise the background stays empty.
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class).getUserBackground(sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChatBgBean>() {
                    @Override
                    public void onNext(ChatBgBean bean) {
                        super.onNext(bean);
                        if (bean != null && bean.getError() == 0 && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getBackground_image())) {
                            setChatBg(bean.getData().getBackground_image());
                        }
                    }
                });
    }

    /**
     * 设置聊天背景图片
     */
    public void setChatBg(String chatBgUrl) {
        // The previous background is always stopped and cleared first. A url containing ".svga" or
        // ".SVGA" goes through the SVGA parser, and any other non-empty url is loaded with Glide
        // using a transparent placeholder. An empty url leaves the view cleared.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        messageBackground.stopAnimation(true);
        messageBackground.clear();
        if (chatBgUrl.contains(".svga") || chatBgUrl.contains(".SVGA")) { // svga
            SvgnImageUtils.getInstance().loadSvga(chatBgUrl, SVGAParser.Companion.shareParser(), messageBackground);
        } else { // 不是svga
            if (!TextUtils.isEmpty(chatBgUrl)) {
                GlideTools.loadImageCenterCrop(requireActivity(), chatBgUrl, messageBackground, 0, R.color.nim_transparent);
            }
        }
    }

    /**
     * 刷新关注状态
     */
    @Override
    public void refreshFollowStatus() {
        // Same request as getServiceInfo, but it only replaces mTeacherMainBean and the follow
        // state. The stored service id and the header icons are left unchanged.
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .getMainInfo(sessionId, mCurrentUid + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<TeacherMainBean>() {
                    @Override
                    public void onNext(TeacherMainBean data) {
                        if (getActivity() == null || getActivity().isDestroyed()) {
                            return;
                        }
                        mTeacherMainBean = data;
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
