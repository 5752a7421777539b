/*
 * Hosts a team chat screen. It builds a TeamMessageFragment for the session and keeps the toolbar
 * title, the remark button and the fragment's removed state in step with the latest Team. On top
 * of the chat it layers backgrounds, gift animations, queued gift pop-ups and recharge payment
 * flows. Team data arrives both from the view model's LiveData and from TeamDataCache observers,
 * and both paths store it in teamInfo and then call setToolbarTitle. EventBus events carry
 * background changes, input prefill and connection state into the message fragment. Gift results
 * flow from sendGiftSucces into a full-screen animation and a queue of pop-ups shown one at a
 * time, while recharge choices go through pop-ups into server requests and then the WeChat or
 * Alipay SDK.
 */
package com.brarofen.nim.ui.team;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.bigkoo.pickerview.view.TimePickerView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.network.NetResponseInterceptorUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.pop.BaseCommonSureText2Pop;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.ChatRoomService;
import com.brarofen.commonservice.chartroom.callback.IGiftPopCallbackAdapter;
import com.brarofen.nim.R;
import com.brarofen.nim.activity.BaseMessageActivity;
import com.brarofen.nim.bean.ChatBgBean;
import com.brarofen.nim.bean.ChatUserInfo;
import com.brarofen.nim.bean.GiftConfessionBean;
import com.brarofen.nim.bean.IMBoxItemGiftBean;
import com.brarofen.nim.bean.IMFullScreenBean;
import com.brarofen.nim.bean.ImEvenTagBean;
import com.brarofen.chatroom.bean.pay.AlipayBean;
import com.brarofen.yuewan.entity.AlipayRecharge;
import com.brarofen.nim.fragment.MessageFragment;
import com.brarofen.chatroom.bean.BoxItemGiftBean;
import com.brarofen.nim.gift.bean.GiftSuccessBackBean;
import com.brarofen.nim.gift.pop.BaseGiftConfessionPop;
import com.brarofen.nim.gift.pop.BaseGiftRechargePop;
import com.brarofen.nim.gift.pop.BaseGiftTitalPop;
import com.brarofen.nim.gift.pop.BaseRechargePayPop;
import com.brarofen.nim.service.GetUsersInter;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.ui.team.modify.ModifyTeamInfoActivity;
import com.brarofen.nim.uikit.cache.FriendDataCache;
import com.brarofen.nim.uikit.cache.TeamDataCache;
import com.brarofen.nim.uikit.core.NimUIKitImpl;
import com.brarofen.nim.uikit.uinfo.UserInfoHelper;
import com.brarofen.nim.utils.ARouterUtil;
import com.brarofen.nim.utils.ModelImUtils;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * 群聊界面
 */
public class TeamMessageActivity extends BaseMessageActivity
        implements IGiftPopCallbackAdapter, BaseGiftRechargePop.RechargeClickItem, BaseRechargePayPop.RechargePayBack, TeamMessageFragment.OnTeamLevelCallBack {

    private View fakeStatusBar;
    private View rlTop;
    private ImageView ivBack, ivMore, ivRemark, ivNotify;
    private TextView tvTitle;
    /**
     * Created in initViews, and its team info LiveData is observed in initListener, so initViews
     * must run before initListener or the observe call has no view model to use.
     */
    private TeamMessagePageViewModel viewModel;
    // 群资料
    private Team teamInfo;
    /**
     * The same object returned to the base class from fragment(Intent), kept with its concrete
     * type so team-specific calls can be made; it is assigned only in fragment(Intent), and the
     * cache observers and setToolbarTitle dereference it.
     */
    private TeamMessageFragment fragment;
    /**
     * Created with the no-argument constructor while the activity is constructed on the main
     * thread, so it binds to the main looper and the delayed gift pop-up tasks run on the UI
     * thread.
     */
    private final Handler handlerGiftPop = new Handler();
    /**
     * The last pop-up of each kind; sendGiftSucces checks isShowing on both before pulling the
     * next queued entry, so at most one gift pop-up is up at a time.
     */
    private BaseGiftTitalPop baseGiftTitalPop;
    private BaseGiftConfessionPop baseGiftConfessionPop;
    /**
     * First-in, first-out queue of pending gift pop-ups: sendGiftSucces appends to the end after
     * the gift's delay, and showNextGiftConfessionPop removes from index 0.
     */
    private final List<GiftConfessionBean> giftConfessionBeans = new ArrayList<>();
    private RelativeLayout svgaContainer;
    private SVGAImageView messageBackground;
    private MsgCommonChatBoxView commonBoxView;
    private TimePickerView pvCustomLunar;
    private String selectTime = "";
    /**
     * Last level reported by the fragment through onTeamLevelCallBack; it is 0 until the first
     * report and is shown in parentheses after the team name.
     */
    private int level;

    @Override
    protected int getContentViewId() {
        return R.layout.nim_team_message_activity;
    }

    /**
     * Registers for EventBus, binds the views, applies the alternate toolbar style, creates the
     * view model and starts two loads: team info from the IM SDK, delivered later to the LiveData
     * observed in initListener, and the chat background from the server. onNewIntent calls this
     * again on the same instance, and the isRegistered check keeps EventBus from being registered
     * twice, which would throw.
     */
    @Override
    protected void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        fakeStatusBar = findViewById(R.id.fake_status_bar);
        rlTop = findViewById(R.id.rlTop);
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        ivMore = findViewById(R.id.ivMore);
        ivNotify = findViewById(R.id.iv_notify);
        ivRemark = findViewById(R.id.iv_remark);
        svgaContainer = (RelativeLayout) findViewById(R.id.svgaContainer);
        messageBackground = findViewById(R.id.message_background);
        commonBoxView = (MsgCommonChatBoxView) findViewById(R.id.common_box_view);
        // Only this platform value switches to white icons and text on a background drawable;
        // every other value keeps the layout's defaults.
        if ("14".equals(ModelImUtils.getPlatform())) {
            ivMore.setImageResource(R.drawable.nim_ic_more_white);
            fakeStatusBar.setBackgroundResource(R.drawable.nim_bg_home_top);
            rlTop.setBackgroundResource(R.drawable.nim_bg_home_top);
            tvTitle.setTextColor(ResUtil.getColor(R.color.nim_white));
            ivBack.setImageDrawable(ResUtil.getDrawable(R.drawable.nim_chatroom_icon_back));
            ivRemark.setBackgroundResource(R.drawable.nim_ic_remark_white);
        }
        // ViewModelProvider returns the same instance for this activity on repeated calls, so a
        // second initViews from onNewIntent reuses the existing view model and only starts another
        // fetch.
        viewModel = new ViewModelProvider(this).get(TeamMessagePageViewModel.class);
        viewModel.fetchTeamInfoImSdk(sessionId);
        getUserBackground();
    }


    /**
     * Called by the fragment because fragment(Intent) registered this activity with
     * setTeamLevelBack. The level is stored so later setToolbarTitle calls keep showing it, e.g.
     * name "Guild" with level 3 gives "Guild(3)". Before teamInfo arrives the title is the raw
     * sessionId and the level is not shown.
     */
    @Override
    public void onTeamLevelCallBack(int level) {
        this.level = level;
        if (tvTitle != null) {
            tvTitle.setText(teamInfo == null ? sessionId : teamInfo.getName() + "(" + level + ")");
        }
    }

    /**
     * Applies the current teamInfo to the screen: the title, the remark button that only the
     * team's creator sees, the fragment's team info and whether the message fragment treats the
     * team as removed. Every team update, from the LiveData or the cache observers, ends here.
     */
    private void setToolbarTitle() {
        if (tvTitle != null) {
            tvTitle.setText(teamInfo == null ? sessionId : teamInfo.getName() + "(" + level + ")");
        }


        // The creator is compared with the logged-in account; a null teamInfo falls into the hide
        // branch.
        if (teamInfo != null && teamInfo.getCreator().equals(NimUIKitImpl.getAccount())) {
            if (ivRemark != null)
                ivRemark.setVisibility(View.VISIBLE);
        } else {
            if (ivRemark != null)
                ivRemark.setVisibility(View.GONE);
        }
        fragment.refreshTeamInfo();

        // When teamInfo is still null or the team is not marked as this account's, the message
        // fragment is put into its removed state. messageFragment is the base class's reference
        // and is checked for null separately from fragment.
        if (teamInfo != null && teamInfo.isMyTeam()) {
            // 正常状态
            if (messageFragment != null) {
                messageFragment.setTeamRemoved(false);
            }
        } else {
            if (messageFragment != null) {
                messageFragment.setTeamRemoved(true);
            }
        }
    }

    /**
     * Besides choosing the status bar style, this fills sessionId from the "account" intent extra
     * when it is still empty. The white bar pairs with the white toolbar that initViews applies
     * for the same platform value.
     */
    @Override
    protected int setBarType() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = getIntent().getStringExtra("account");
        }
        if (ModelImUtils.getPlatform().equals("14")) {
            return TYPE_BAR_WHITE;
        } else {
            return TYPE_BAR_BLACK;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Re-runs the whole setup on the existing instance: views, listeners and data are
        // initialised again rather than the activity being recreated.
        super.onNewIntent(intent);

        initViews();
        initListener();
        initData();
    }

    /**
     * Starts the team and friend cache observers and wires up the toolbar buttons. The LiveData
     * observer is where the result of the SDK fetch started in initViews first sets teamInfo. It
     * then refreshes the title, tells the fragment whether the current account created the team,
     * and writes the team back into TeamDataCache.
     */
    @Override
    protected void initListener() {
        // 注册监听
        registerTeamUpdateObserver(true);
        // Observed with this activity as the lifecycle owner, so values are delivered only while
        // it is started and the observer is removed automatically on destroy.
        viewModel.getNotifyTeamInfoLiveData().observe(this, team -> {
            TeamMessageActivity.this.teamInfo = team;
            setToolbarTitle();
            if (fragment != null) {
                fragment.setIsCreater(team.getCreator().equals(NimUIKitImpl.getAccount()) ? true : false);
            }
            TeamDataCache.getInstance().addOrUpdateTeam(team);
        });
        ivBack.setOnClickListener(view -> {
            finish();
        });
        // Does nothing until team info has loaded. Otherwise it passes the team, its stick-top
        // state, its mute state and, when the fragment exists, the fragment's team type to the
        // settings screen.
        ivMore.setOnClickListener(view -> {
            if (teamInfo == null) {
                return;
            }
            boolean isTop = NIMClient.getService(MsgService.class).isStickTopSession(sessionId, SessionTypeEnum.Team);

            Intent intent = new Intent(TeamMessageActivity.this, TeamSettingsActivity.class);
            intent.putExtra("team_info", teamInfo);
            intent.putExtra("in_top", isTop);
            // Only the Mute notify type counts as no-disturb; every other type sends false.
            intent.putExtra("is_no_disturb", teamInfo.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute);
            if (fragment != null) {
                intent.putExtra("team_type", fragment.getTeamType());
            }
            startActivity(intent);
        });
        // Opens team info editing in modify mode 0 with the team's id, name and the current user's
        // avatar. The button is shown only to the creator, but this handler checks only that
        // teamInfo is set.
        ivRemark.setOnClickListener(view -> {
            if (teamInfo == null) {
                return;
            }
            Intent intent = new Intent(TeamMessageActivity.this, ModifyTeamInfoActivity.class);
            intent.putExtra("team_id", teamInfo.getId());
            intent.putExtra("team_name", teamInfo.getName());
            intent.putExtra("team_modify_info", 0);
            intent.putExtra("team_modify_info_avatar", NimUIKitImpl.getUserInfoProvider().getUserInfo(NimUIKitImpl.getAccount()).getAvatar());
            startActivity(intent);
        });
    }

    /**
     * Asks the chat room service, when it is available, to clear any full-screen animation it is
     * holding before this screen starts showing its own gift animations.
     */
    @Override
    protected void initData() {
        if (ARouterUtil.navigationChatRoomService() != null) {
            ARouterUtil.navigationChatRoomService().clearFullScreenAnimation();
        }
    }

    private void onRequestTeamInfoFailed() {
        Toast.makeText(this, "获取群组信息失败!", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Adds or removes the team, member and friend listeners as one unit. initListener calls it
     * with true and onDestroy with false, and the same observer fields are passed both times so
     * removal matches what was added.
     */
    private void registerTeamUpdateObserver(boolean register) {
        Log.e("teamdebug", "registerTeamUpdateObserver==" + register);
        TeamDataCache.getInstance().registerObservers(register);
        if (register) {
            TeamDataCache.getInstance().addTeamDataChangedListener(teamDataChangedObserver);
            TeamDataCache.getInstance().addTeamMemberDataChangedListener(teamMemberDataChangedObserver);
        } else {
            TeamDataCache.getInstance().removeTeamDataChangedListener(teamDataChangedObserver);
            TeamDataCache.getInstance().removeTeamMemberDataChangedListener(teamMemberDataChangedObserver);
        }
        FriendDataCache.getInstance().registerFriendDataChangedObserver(friendDataChangedObserver, register);
    }

    /**
     * Takes the updated copy only when the changed list contains the team on screen. Updates that
     * arrive before the first load are ignored because teamInfo is still null.
     */
    TeamDataCache.TeamDataChangedObserver teamDataChangedObserver = new TeamDataCache.TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            if (teamInfo == null) {
                return;
            }
            for (Team team : teams) {
                if (team.getId().equals(teamInfo.getId())) {
                    TeamMessageActivity.this.teamInfo = team;
                    setToolbarTitle();
                    break;
                }
            }
        }

        // Stores the removed team object as teamInfo and redraws; setToolbarTitle then reads
        // isMyTeam from that object to decide the fragment's removed state.
        @Override
        public void onRemoveTeam(Team team) {
            if (team == null || teamInfo == null) {
                return;
            }
            if (team.getId().equals(teamInfo.getId())) {
                TeamMessageActivity.this.teamInfo = team;
                setToolbarTitle();
            }
        }
    };

    /**
     * Any member change redraws the message list and team info, then passes each non-empty team
     * nickname to the fragment keyed by account. Members without a team nickname are skipped, and
     * a null list only causes the two refreshes.
     */
    TeamDataCache.TeamMemberDataChangedObserver teamMemberDataChangedObserver = new TeamDataCache.TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            fragment.refreshMessageList();
            fragment.refreshTeamInfo();

            if (members != null) {
                for (TeamMember member : members) {
                    String nick = member.getTeamNick();
                    if (!TextUtils.isEmpty(nick)) {
                        fragment.setMemberInfo(member.getAccount(), nick);
                    }
                }
            }
        }

        // Member removal refreshes only the team info; the message list is not redrawn here.
        @Override
        public void onRemoveTeamMember(List<TeamMember> members) {
            fragment.refreshTeamInfo();
        }
    };

    /**
     * All four callbacks perform the same full message list redraw, whichever accounts changed.
     */
    FriendDataCache.FriendDataChangedObserver friendDataChangedObserver = new FriendDataCache.FriendDataChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            fragment.refreshMessageList();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            fragment.refreshMessageList();
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            fragment.refreshMessageList();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            fragment.refreshMessageList();
        }
    };

    /**
     * Builds the team chat fragment from the launch extras. The "type" and "account" entries are
     * overwritten with Team and sessionId, so values passed under those keys are replaced. With no
     * extras at all, the activity finishes and returns null. It also registers this activity to
     * receive the team level callback.
     */
    @Override
    protected MessageFragment fragment(Intent intent) {
        Bundle arguments = intent.getExtras();
        if (arguments == null) {
            finish();
            return null;
        }
        arguments.putSerializable("type", SessionTypeEnum.Team);
        arguments.putString("account", sessionId);
        fragment = new TeamMessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.container);
        fragment.setTeamLevelBack(this);
        return fragment;
    }

    /**
     * The background animation plays only while the screen is resumed; onPause pauses it and
     * onDestroy stops and clears it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (messageBackground != null) {
            messageBackground.startAnimation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (messageBackground != null) {
            messageBackground.pauseAnimation();
        }
    }

    /**
     * Undoes what initViews and initListener set up: the cache observers, the background animation
     * and the EventBus registration.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerTeamUpdateObserver(false);


        if (messageBackground != null) {
            messageBackground.stopAnimation(true);
            messageBackground.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Handles events with tag 7000 whose JSON payload names this session. A non-empty chatBgUrl
     * becomes the background. A missing or empty one calls setChatBg with an empty URL, which
     * stops and clears the current background without loading anything new. Malformed JSON is only
     * printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean evenTagBean) {
        if (evenTagBean != null && 7000 == evenTagBean.getTag()) {
            if (!TextUtils.isEmpty(evenTagBean.getMessageStr())) {
                try {
                    JSONObject jsonObject = new JSONObject(evenTagBean.getMessageStr());
                    // optString returns an empty string for a missing key, so an event without
                    // sessionId never matches a non-empty sessionId.
                    if (jsonObject.optString("sessionId").equals(sessionId)) {
                        String chatBgUrl = jsonObject.optString("chatBgUrl");
                        if (!TextUtils.isEmpty(chatBgUrl)) {
                            setChatBg(chatBgUrl);
                        } else {
                            setChatBg("");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Dispatches on the message string. It can update the activity title, prefill the input for
     * re-editing, prefill an @-mention using value1 as the user id and value2 as the nickname, or
     * show the disconnect tip on kick-out and hide it on login. The last two check messageFragment
     * for null, and the others check only that sessionId is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(ImEvenTagBean imEvenTagBean) {
        if (imEvenTagBean != null) {
            if ("get_user_remark".equals(imEvenTagBean.getMessageStr()) && !TextUtils.isEmpty(sessionId)) {
                //修改标题
                setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
            } else if ("msg_retry_eidt".equals(imEvenTagBean.getMessageStr()) && !TextUtils.isEmpty(sessionId)) {
                //重新编辑
                String content = imEvenTagBean.getValue2();
                if (!TextUtils.isEmpty(content)) {
                    messageFragment.showSoftInput(content);
                }
            } else if ("msg_at_user".equals(imEvenTagBean.getMessageStr()) && !TextUtils.isEmpty(sessionId)) {
                int from = imEvenTagBean.getValue1();
                String nickName = imEvenTagBean.getValue2();
                // A non-positive id or an empty nickname skips the mention; the id is passed on as
                // a string, e.g. 1024 becomes "1024".
                if (from > 0 && !TextUtils.isEmpty(nickName)) {
                    messageFragment.showSoftInputAtUser(from + "", nickName);
                }
            } else if ("im_kickout".equals(imEvenTagBean.getMessageStr()) && messageFragment != null) {
                messageFragment.showDisconnectTips(true);
            } else if ("im_login".equals(imEvenTagBean.getMessageStr()) && messageFragment != null) {
                messageFragment.showDisconnectTips(false);
            }
        }
    }

    /**
     * 获取聊天背景图
     */
    private void getUserBackground() {
        // Requests the saved background for this session on an IO thread and handles the reply on
        // the main thread. The background is applied only when error is 0 and an image URL is
        // present; otherwise the layout's default stays. Request failures go to CommonObserver's
        // default handling.
        CommonServiceFactory.getInstance()
                .createCommonService(BrarofenImService.class)
                .getUserBackground(sessionId)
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
     * Always stops and clears the current background first, then picks a loader from the URL. A
     * URL containing ".svga" in all-lower or all-upper case goes to the SVGA loader, another
     * non-empty URL loads as a center-cropped image with a transparent fallback, and an empty URL
     * leaves the view cleared. Nothing happens once the activity is finishing, and url must not be
     * null because contains is called on it.
     */
    public void setChatBg(String url) {
        if (!isFinishing()) {
            messageBackground.stopAnimation(true);
            messageBackground.clear();
            // Mixed case such as ".Svga" matches neither check and falls through to the image
            // loader.
            if (url.contains(".svga") || url.contains(".SVGA")) {
                SvgnImageUtils.getInstance().loadSvga(url, SVGAParser.Companion.shareParser(), messageBackground);
            } else {
                if (!TextUtils.isEmpty(url)) {
                    GlideTools.loadImageCenterCrop(this, url, messageBackground, 0, R.color.nim_transparent);
                }
            }
        }
    }

    /**
     * Entry point for the gift pop's result as JSON; it is parsed into GiftSuccessBackBean and
     * handled by the overload below, which ignores a null result.
     */
    @Override
    public void sendGiftSucces(String str) {
        sendGiftSucces(GsonUtil.fromJson(str, GiftSuccessBackBean.class));
    }

    /**
     * Each sent gift has two independent effects. For a non-purple gift with recipients, the
     * recipients' info is fetched, and if an SVGA path or app video URL is present, a full-screen
     * animation starts in svgaContainer through the chat room service. Separately, for any gift
     * with recipients, a pop-up entry is queued after gifttime milliseconds.
     */
    public void sendGiftSucces(GiftSuccessBackBean giftSuccessBean) {
        if (giftSuccessBean != null) {
            boolean isPurpleGift = giftSuccessBean.isPurpleGift();
            int tips_type = giftSuccessBean.getTipstype();
            List<Integer> uids = giftSuccessBean.getUids();
            int giftId = giftSuccessBean.getGiftId();
            int gifttime = giftSuccessBean.getGifttime();

            // The fields are copied into effectively final locals because the anonymous user info
            // callback below captures them and runs later.
            if (!isPurpleGift) {
                String pathSvga = giftSuccessBean.getPathSvga();
                String video_pc_url = giftSuccessBean.getVideo_pc_url();
                String video_app_url = giftSuccessBean.getVideo_app_url();
                String video_app_md5 = giftSuccessBean.getVideo_app_md5();
                int video_sound = giftSuccessBean.getVideo_sound();
                int video_type = giftSuccessBean.getVideo_type();
                String pag_app_url = giftSuccessBean.getPag_app_url();
                int isFullScreenGift = giftSuccessBean.isFullScreenGift();
                List list = giftSuccessBean.getList();
                String vap_app_url = giftSuccessBean.getVap_app_url();
                String vap_app_md5 = giftSuccessBean.getVap_app_md5();

                String join = StringUtils.join(uids, ",");
                if (uids != null && uids.size() > 0) {
                    UsersInfoUtils.getUsersInfo(TeamMessageActivity.this, join, true, new GetUsersInter() {
                        // The single-user callback builds the animation bean with the vap URL, vap
                        // md5 and video md5 set, in addition to the fields the list callback sets.
                        // Any exception while building or starting the animation is caught and
                        // dropped.
                        @Override
                        public void getUserInfoSuccess(ChatUserInfo userInfo) {
                            super.getUserInfoSuccess(userInfo);
                            if (userInfo != null) {
                                if (!TextUtils.isEmpty(pathSvga) || !TextUtils.isEmpty(video_app_url)) {
                                    try {
                                        IMFullScreenBean fullScreenBean = new IMFullScreenBean(pathSvga, video_app_url, video_sound, video_type, 0, giftId, -1);
                                        fullScreenBean.setFullScreenGift(isFullScreenGift);
                                        fullScreenBean.setPag_app_url(pag_app_url);
                                        fullScreenBean.setList(list);
                                        fullScreenBean.setVap_app_url(vap_app_url);
                                        fullScreenBean.setVap_app_md5(vap_app_md5);
                                        fullScreenBean.setVideo_app_md5(video_app_md5);
                                        if (ARouterUtil.navigationChatRoomService() != null) {
                                            ChatRoomService service = ARouterUtil.navigationChatRoomService();
                                            service.initFullScreenAnimation(TeamMessageActivity.this, svgaContainer, GsonUtil.toJson(fullScreenBean));
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }

                        // The list callback builds the same bean but sets only the full-screen
                        // flag, the pag URL and the list before starting the animation; exceptions
                        // are likewise dropped.
                        @Override
                        public void getUserInfoSuccess(List<ChatUserInfo> chatUserInfo) {
                            super.getUserInfoSuccess(chatUserInfo);

                            if (chatUserInfo != null) {
                                if (!TextUtils.isEmpty(pathSvga) || !TextUtils.isEmpty(video_app_url)) {
                                    try {
                                        IMFullScreenBean fullScreenBean = new IMFullScreenBean(pathSvga, video_app_url, video_sound, video_type, 0, giftId, -1);
                                        fullScreenBean.setFullScreenGift(isFullScreenGift);
                                        fullScreenBean.setPag_app_url(pag_app_url);
                                        fullScreenBean.setList(list);
                                        if (ARouterUtil.navigationChatRoomService() != null) {
                                            ChatRoomService service = ARouterUtil.navigationChatRoomService();
                                            service.initFullScreenAnimation(TeamMessageActivity.this, svgaContainer, GsonUtil.toJson(fullScreenBean));
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    });
                }
            }
            //显示表白等弹窗
            if (uids != null && uids.size() > 0) {
                // Runs on the main thread after the gift's delay. If either pop-up is still
                // showing, the entry waits in the queue and the showing pop-up's dismiss listener
                // pulls it later. For example, when two gifts land together, the first opens a
                // pop-up, and the second is queued and opens when the first is dismissed.
                handlerGiftPop.postDelayed(() -> {
                    giftConfessionBeans.add(new GiftConfessionBean(uids, giftId, 4, 0, tips_type));
                    // 两种弹窗都未显示时才展示下一个
                    boolean b = (baseGiftTitalPop == null || !baseGiftTitalPop.isShowing())
                            && (baseGiftConfessionPop == null || !baseGiftConfessionPop.isShowing());
                    showNextGiftConfessionPop(b);
                }, gifttime);
            }
        }
    }

    /**
     * 展示下一个表白等弹窗
     */
    private void showNextGiftConfessionPop(boolean b) {
        // Takes the head of the queue and shows it only when b is true, meaning no pop-up is up.
        // Tips type 1 opens the title pop-up and type 2 the confession pop-up; both call back here
        // with true on dismiss, which walks the queue until it is empty. An entry of any other
        // type is removed without showing anything, and the remaining entries then wait for the
        // next gift to restart the chain.
        if (!b) {
            return;
        }
        if (giftConfessionBeans != null && giftConfessionBeans.size() > 0) {
            GiftConfessionBean giftConfessionBean = giftConfessionBeans.remove(0);
            if (giftConfessionBean != null) {
                if (1 == giftConfessionBean.getTips_type()) {
                    baseGiftTitalPop = new BaseGiftTitalPop(TeamMessageActivity.this, giftConfessionBean.getListUids(), giftConfessionBean.getGiftId(), giftConfessionBean.getPlatform(), giftConfessionBean.getTid());
                    baseGiftTitalPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            showNextGiftConfessionPop(true);
                        }
                    });
                    baseGiftTitalPop.showPopupWindow();
                } else if (2 == giftConfessionBean.getTips_type()) {
                    //展示表白弹窗
                    baseGiftConfessionPop = new BaseGiftConfessionPop(TeamMessageActivity.this, giftConfessionBean.getListUids(), giftConfessionBean.getGiftId(), giftConfessionBean.getPlatform(), giftConfessionBean.getTid());
                    baseGiftConfessionPop.setBaseGiftConfessionPopDimissListener(aBoolean -> {
                        showNextGiftConfessionPop(true);
                    });
                    baseGiftConfessionPop.showPopupWindow();
                }
            }
        }
    }

    /**
     * Converts every inner list of JSON strings into BoxItemGiftBean objects while keeping the
     * nesting and the order, e.g. [[a, b], [c]] becomes one list of two beans followed by one list
     * of one bean.
     */
    private List<List<BoxItemGiftBean>> parseListStrToListData(List<List<String>> boxItemGiftBeansList) {
        List<List<BoxItemGiftBean>> listListData = new ArrayList<>();
        for (int i = 0; i < boxItemGiftBeansList.size(); i++) {
            List<String> stringList = boxItemGiftBeansList.get(i);
            List<BoxItemGiftBean> itemGiftBeans = new ArrayList<>();
            for (int j = 0; j < stringList.size(); j++) {
                String s = stringList.get(j);
                itemGiftBeans.add(GsonUtil.fromJson(s, BoxItemGiftBean.class));
            }
            listListData.add(itemGiftBeans);
        }
        return listListData;
    }

    /**
     * Wraps the individual gift fields into a GiftSuccessBackBean, with fixed values in the two
     * slots not supplied here, and runs the same handling as any other gift result.
     */
    public void successSendGift(int giftId, int num, String senderAccountAccid, int senderLevel, String cnick, String senderSrc, String target_url, List<Integer> jackpot_user, int combo_gift_num, int combo_id, String svgaUrl, int giftType, int giftRare, String tips_type) {
        sendGiftSucces(new GiftSuccessBackBean(giftId, num, senderAccountAccid, senderLevel, cnick, senderSrc, target_url, jackpot_user, combo_gift_num, combo_id, 1, "", svgaUrl, giftType, giftRare, tips_type));
    }

    @Override
    public void openBoxBack(List<List<String>> boxItemGiftBeansList, String price_index) {

    }

    /**
     * Reads boxnum only from the first JSON string of the first group. More than one box opens the
     * multi-box view through the chat room service, and exactly one box opens commonBoxView with
     * the fully parsed data. Null or empty input, an empty first group, an empty first string or a
     * boxnum of 0 do nothing, and any exception is dropped.
     */
    @Override
    public void openMyBoxBack(List<List<String>> boxItemGiftBeansList, String price_index, View view) {
        if (boxItemGiftBeansList != null && boxItemGiftBeansList.size() > 0) {
            List<String> boxItemGiftBeans = boxItemGiftBeansList.get(0);
            if (boxItemGiftBeans.size() > 0) {
                List<List<BoxItemGiftBean>> listListData = parseListStrToListData(boxItemGiftBeansList);
                try {
                    if (!TextUtils.isEmpty(boxItemGiftBeansList.get(0).get(0))) {
                        //判断是否只有一个盲盒
                        IMBoxItemGiftBean boxItemGiftBean = GsonUtil.fromJson(boxItemGiftBeansList.get(0).get(0), IMBoxItemGiftBean.class);
                        if (boxItemGiftBean != null && boxItemGiftBean.getBoxnum() > 0) {
                            if (boxItemGiftBean.getBoxnum() > 1) {
                                //打开多个盲盒弹窗
                                ARouterUtil.navigationChatRoomService().openMyBoxsOpen(this, boxItemGiftBeansList, view);
                            } else {
                                if (commonBoxView != null && !isFinishing()) {
                                    // Makes commonBoxView the last child of the window's decor
                                    // view so it draws above everything else. If it is already the
                                    // last child it stays in place; otherwise it is detached from
                                    // any current parent first, because addView rejects a view
                                    // that already has a parent.
                                    ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
                                    View lastView = rootView.getChildAt(rootView.getChildCount() - 1);
                                    if (lastView != commonBoxView) {
                                        if (commonBoxView.getParent() != null) {
                                            ((ViewGroup) commonBoxView.getParent()).removeView(commonBoxView);
                                        }
                                        rootView.addView(commonBoxView);
                                    }
                                    commonBoxView.openMineBox(listListData, view);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void userBaBaGiftSucces() {

    }

    /**
     * A recharge click without an explicit type opens the package pop-up with type 0; the overload
     * below forwards its pay value as the type.
     */
    @Override
    public void clickRecharge(float price) {
        showPayPop(0);
    }

    @Override
    public void clickRecharge(float price, int pay) {
        showPayPop(pay);
    }

    /**
     * Opens the payment method pop-up for the chosen package, with this activity as its callback
     * so the choice comes back through rechargePayBack.
     */
    @Override
    public void clickRechargeItem(Integer id, float price, int payType, int packageX) {
        BaseRechargePayPop baseRechargePayPop = new BaseRechargePayPop(TeamMessageActivity.this, this, payType);
        baseRechargePayPop.setData(id, price, packageX);
        baseRechargePayPop.showPopupWindow();
    }

    /**
     * 微信或支付宝
     */
    @Override
    public void rechargePayBack(int payType, float price, int packageId, int recharge_type) {
        // payType 1 goes to the WeChat request and 2 to the Alipay request; any other value does
        // nothing.
        if (payType == 1) {
            weChatPay(price, packageId, recharge_type);
        } else if (payType == 2) {
            serviceAlipay(price, packageId, recharge_type);
        }
    }

    /**
     * 调用阿里支付服务端
     */
    private void serviceAlipay(float price, int packageid, int rechargeType) {
        // The channel is 2200 for rechargeType 1, and otherwise 2003 or 2001 depending on
        // PlatformUtil.userWolfRechargeMode(); e.g. rechargeType 0 with that mode off sends 2001.
        // The price is sent as its float string, so 6.0f becomes "6.0".
        int channelId = PlatformUtil.userWolfRechargeMode() ? 2003 : 2001;
        int channel = 1 == rechargeType ? 2200 : channelId;
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class).aliapppay("json", price + "", channel, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayBean>() {
                    @Override
                    public void onNext(AlipayBean bean) {
                        super.onNext(bean);
                        // Responses that the shared interceptor handles stop here and get none of
                        // the handling below.
                        if (NetResponseInterceptorUtil.intercept(bean)) {
                            return;
                        }
                        // Error 0 hands the order string to the Alipay SDK. Error 7 reads a limit
                        // flag from the data JSON, the diamond limit for type 1 and the count
                        // limit otherwise, and shows the limit pop-up. Error 8 reads money from
                        // the data and shows the chat room service's recharge tips. Any other
                        // error shows a toast with the server message or a default failure text.
                        if (bean.getError() == 0) {
                            payV2(bean.data);
                        } else if (bean.error == 7) {
                            boolean isLimit = false;
                            if (!TextUtils.isEmpty(bean.data)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(bean.data);
                                    isLimit = 1 == rechargeType ? jsonObject.optBoolean("limited_diamond") : jsonObject.optBoolean("limited_number");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            showRechargeLimitPop(bean.getError_msg(), bean.getTips(), isLimit, rechargeType);
                        } else if (bean.getError() == 8) {
                            String money = "";
                            if (!TextUtils.isEmpty(bean.data)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(bean.data);
                                    money = jsonObject.optString("money");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                ARouterUtil.navigationChatRoomService().showRechargeTipsPop(TeamMessageActivity.this, bean.getError_msg(), money);
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getError_msg()) ? "支付失败" : bean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void payV2(String body) {
        // Passes the order string to PayManager; the outcome is reported only with a toast,
        // whatever the failure code.
        PayManager.payAli(this, body, new IPayCallback() {
            @Override
            public void onSuccess() {
                BaseToastUtils.getInstance().showToast("支付成功");
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                BaseToastUtils.getInstance().showToast("支付失败");
            }
        });
    }

    /**
     * 微信支付服务端
     */
    private void weChatPay(float price, int packageid, int rechargeType) {
        // Same channel choice as serviceAlipay: 2200 for rechargeType 1, otherwise 2003 or 2001
        // depending on the recharge mode.
        int channelId = PlatformUtil.userWolfRechargeMode() ? 2003 : 2001;
        int channel = 1 == rechargeType ? 2200 : channelId;
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class).wxpay("json", price + "", channel, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayRecharge>() {
                    @Override
                    public void onNext(AlipayRecharge bean) {
                        super.onNext(bean);
                        if (NetResponseInterceptorUtil.intercept(bean)) {
                            return;
                        }
                        // Same error scheme as the Alipay path, except the data is already a typed
                        // object. For error 7 with null data nothing is shown, and for error 8
                        // with null data the server message or a default failure text is shown as
                        // a toast.
                        if (bean.getError() == 0) {
                            paywx(bean.getData());
                        } else if (bean.getError() == 7) {
                            //上限弹窗
                            if (bean.getData() != null) {
                                boolean isLimit = false;
                                isLimit = 1 == rechargeType ? bean.getData().isLimited_diamond() : bean.getData().isLimited_number();
                                showRechargeLimitPop(bean.getError_msg(), bean.getTips(), isLimit, rechargeType);
                            }
                        } else if (bean.getError() == 8) {
                            if (bean.getData() != null) {
                                if (ARouterUtil.navigationChatRoomService() != null) {
                                    ARouterUtil.navigationChatRoomService().showRechargeTipsPop(TeamMessageActivity.this, bean.getError_msg(), bean.getData().getMoney());
                                }
                            } else {
                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getError_msg()) ? "支付失败" : bean.getError_msg());
                            }
                        } else {
                            //充值失败
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getError_msg()) ? "支付失败" : bean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void paywx(AlipayRecharge.DataBean body) {
        // Copies the WeChat prepay fields from the response into WeChatPayData for the payment
        // SDK. On failure, 9001 and 9002 show the two constant messages defined at the bottom, -2
        // shows a cancellation toast, -1 a failure toast, and any other code shows nothing.
        PayManager.payWeChat(TeamMessageActivity.this, new WeChatPayData(
                body.getNoncestr(),
                body.getAppid(),
                body.getSign(),
                body.getPartnerid(),
                body.getPrepayid(),
                body.getTimestamp(),
                body.getPackageX()), new IPayCallback() {
            @Override
            public void onSuccess() {
                BaseToastUtils.getInstance().showToast("支付成功");
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (code == 9001) {
                    BaseToastUtils.getInstance().showToast(WX_PAY_ERRMSG_1);
                } else if (code == 9002) {
                    BaseToastUtils.getInstance().showToast(WX_PAY_ERRMSG_2);
                } else if (code == -2) {
                    BaseToastUtils.getInstance().showToast("支付已取消");
                } else if (code == -1) {
                    BaseToastUtils.getInstance().showToast("支付失败");
                }
            }
        });
    }

    /**
     * 显示充值弹窗
     */
    public void showPayPop(int rechargeType) {
        // Opens the recharge package pop-up with a starting price of 0 and the given type; package
        // clicks in it come back through clickRechargeItem.
        BaseGiftRechargePop baseGiftRechargePop = new BaseGiftRechargePop(TeamMessageActivity.this, this, 0.0F);
        baseGiftRechargePop.setRechargeType(rechargeType);
        baseGiftRechargePop.showPopupWindow();
    }

    /**
     * 充值限制弹窗
     *
     * @param rechargeType 1是钻石
     */
    private void showRechargeLimitPop(String title, String content, boolean isLimit, int rechargeType) {
        // Shows the server's limit title and text with an acknowledge button and a second button
        // that switches recharge type. For rechargeType 1 that button is labelled as a diamond
        // recharge and reopens showPayPop(0); for any other type it is labelled as a purple
        // crystal recharge and reopens showPayPop(1). The last flag passed to updataUi is
        // !isLimit, and the acknowledge button's callback does nothing.
        BaseCommonSureText2Pop baseCommonSureText2Pop = new BaseCommonSureText2Pop(this, new BaseCommonSureText2Pop.BaseSureBack() {
            @Override
            public void clickSure() {
                showPayPop(1 == rechargeType ? 0 : 1);
            }

            @Override
            public void clickNo() {

            }
        });
        baseCommonSureText2Pop.updataUi(title, content, "知道了", 1 == rechargeType ? "充值钻石" : "充值紫晶", !isLimit);
        baseCommonSureText2Pop.showPopupWindow();
    }

    private void requestTeamInfo() {

    }

    /**
     * Toast texts used by paywx for WeChat failure codes 9001 and 9002.
     */
    private static final String WX_PAY_ERRMSG_1 = "您没有安装微信...";
    private static final String WX_PAY_ERRMSG_2 = "当前版本不支持支付功能...";
}
