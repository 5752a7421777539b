/*
 * Drives the home matching screen: a pager of game tabs at the bottom, and above it a ripple, a
 * two-sided center avatar and rounds of recommended user avatars. getBottomData fetches every tab
 * once and caches each in mapTabs under its nav id, with 0 as a built-in default tab. getTopData
 * then refreshes one tab's center user and user list, and getNowNavidData copies that list into
 * the mMatchUsers deque. buildMatchingRecommendedAvatar draws four avatars from the deque on a
 * delayed handler schedule, and the enter and exit animation callbacks call it again, so the
 * rounds repeat until removeCurrentMatchingAvatar clears the handler and blanks the view tags.
 * EventBus events and the host set mAnimIsStop, which decides whether the next round is built, and
 * tapping an avatar asks the server for a match and routes to a chat room, a game or a private
 * chat.
 */
package com.brarofen.yuewan.ui.fragment;

import android.animation.Animator;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.fragment.BaseLazyFragment;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.windowfloat.FloatWindowManager;
import com.brarofen.common.bean.JoinCocosRoomBean;
import com.brarofen.common.bean.JoinInRoomBean;
import com.brarofen.common.bean.event.EvenTagBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.router.yuewan.ModelYue;
import com.brarofen.common.utils.AnimationCallBack;
import com.brarofen.common.utils.AnimationUtils;
import com.brarofen.common.utils.PublicUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.im.IMService;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.adapter.MainMatchItemPagerAdapter;
import com.brarofen.yuewan.entity.MatchResultBean;
import com.brarofen.yuewan.entity.MatchTabsBean;
import com.brarofen.yuewan.entity.MatchTopDataBean;
import com.brarofen.yuewan.entity.MatchUserListBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.utils.AppUtils;
import com.brarofen.yuewan.utils.MatchMediaPlayerUtils;
import com.brarofen.yuewan.view.MatchHeaderTopTipsView;
import com.brarofen.yuewan.view.MatchRippleBackground;
import com.brarofen.yuewan.view.pop.AppDoubleConfirmPop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * 匹配页面
 */
public class HomeMatchFragment extends BaseLazyFragment {

    /**
     * Marker tag for live avatar views; animation callbacks carry on only while a view still has
     * it, and removeCurrentMatchingAvatar sets an empty tag on the views in rl_headers to stop
     * them.
     */
    private static final String TAG_CIRCLE_IMAGE_USER_VIEW = "TAG_CIRCLE_IMAGE_USER_VIEW";
    /**
     * 顶部游戏列表
     */
    private Map<Integer, MatchTabsBean.DataBean.NavBean> mapTabs = new HashMap<>();
    /**
     * 游戏中 所有用户
     */
    private LinkedList<MatchUserListBean.MatchUserBean> mMatchUsers = new LinkedList<>();

    /**
     * rl_main is the page whose alpha and tinted background follow scrolling and tab colors;
     * rl_headers holds only the recommended avatars and their bubbles, so clearing it removes just
     * those.
     */
    private RelativeLayout rl_main, rl_headers;
    /**
     * Ripple container; its height is measured once into heightRipple and subtracted from scroll
     * values in the tag 5045 handler.
     */
    private FrameLayout flRipple;
    /**
     * Bottom tab area; its height is changed only through updateBottomCategoryLayoutHeight.
     */
    private LinearLayout ll_bottom;
    /**
     * Stays zero until flRipple's first layout pass; until then the scroll handler treats the
     * ripple as having no height.
     */
    private int heightRipple;
    /**
     * 动画 渐变颜色层
     */
    private RoundImageView riv_back_color_round;
    /**
     * Two stacked header images that form the center avatar, one visible at a time; a tab change
     * loads the next avatar into the hidden one before the center animation swaps their
     * visibility.
     */
    private CircleImageView riv_top_header, riv_bottom_header;

    private RelativeLayout rl_center_header;
    private TextView mTvOnlinePeopleNumber;

    /**
     * Last height applied to ll_bottom; the scroll handler compares against it and skips the
     * layout pass when the height is unchanged.
     */
    private int currentBottomHeight;
    /**
     * 屏幕底部高度
     */
    private int pxBottomHeight;
    /**
     * 中心头像Y轴坐标
     */
    private int yValue;
    /**
     * 中间头像半径
     */
    private int viewRadius;

    /**
     * Center user of the current tab; tapping the center avatar matches with this user, and its
     * uid is also sent with top-data requests.
     */
    private MatchUserListBean.MatchUserMiddleBean matchUserBeanCenter;

    /**
     * Avatar position sets from AppUtils.getMatchMap, keyed by the index chosen in
     * buildMatchingRecommendedAvatar; each list is indexed by the randomArray entries for the four
     * avatars.
     */
    private Map<Integer, List<RelativeLayout.LayoutParams>> mapLocation = new HashMap<>();

    /**
     * 中间头像的链接
     */
    private String strHeaderPath;
    /**
     * 开启隐藏匹配动画
     */
    private Handler handler = new Handler();
    /**
     * 当前导航id
     */
    private int navid = 0;
    /**
     * Ripple behind the center avatar; its color follows the selected tab.
     */
    private MatchRippleBackground rbg_voice;
    private MainMatchItemPagerAdapter mMainMatchItemPagerAdapter;
    private ViewPager mVpMainMatchItem;
    /**
     * Visible while the center user has a speech clip, gone otherwise.
     */
    private GifImageView giv_loading;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_match;
    }


    @Override
    protected void initView() {
        // Binds views, sets pxBottomHeight to 258dp in pixels and applies it at once, so ll_bottom
        // starts fully expanded; mapLocation must be filled here before any avatar round is built.
        super.initView();
        rl_main = rootView.findViewById(R.id.rl_main);
        rl_headers = rootView.findViewById(R.id.rl_headers);
        flRipple = rootView.findViewById(R.id.fl_ripple);
        ll_bottom = rootView.findViewById(R.id.ll_bottom);
        rbg_voice = rootView.findViewById(R.id.rbg_voice);
        rl_center_header = rootView.findViewById(R.id.rl_center_header);
        riv_top_header = rootView.findViewById(R.id.riv_top_header);
        riv_bottom_header = rootView.findViewById(R.id.riv_bottom_header);
        pxBottomHeight = DimensionUtil.dp2px(258.0F);
        mVpMainMatchItem = rootView.findViewById(R.id.vp_main_match_item);
        mTvOnlinePeopleNumber = rootView.findViewById(R.id.tv_person_num);
        riv_back_color_round = rootView.findViewById(R.id.riv_back_color_round);
        giv_loading = rootView.findViewById(R.id.giv_loading);
        mapLocation.putAll(AppUtils.getMatchMap(getFragmentContext()));
        updateBottomCategoryLayoutHeight(pxBottomHeight);
    }

    @Override
    protected void initListener() {
        super.initListener();
        /**
         * 中间头像点击事件
         */
        rl_center_header.setOnClickListener(view -> {
            // Nothing happens until a center user has been set by initializeTopLayout or by the
            // delayed switchPages task.
            if (matchUserBeanCenter != null) {
                performMatchingOperation(matchUserBeanCenter.params, matchUserBeanCenter.uid);
            }
        });

        /**
         * 监听 波纹半径
         */
        flRipple.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once: it captures the ripple height after the first layout and then
                // unregisters itself, so later layouts do not overwrite the value.
                heightRipple = flRipple.getMeasuredHeight();
                flRipple.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        /**
         * 监听 中心双头像高度和Y轴距离
         */
        rl_center_header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Caches the center Y and radius for the match-loading route; switchPages
                // recomputes them while these are still zero.
                yValue = PublicUtils.getMatchCenterY(getContext(), rl_center_header);
                viewRadius = PublicUtils.getViewRadius(getContext(), rl_center_header);
                flRipple.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected void initData() {
        // Registers with EventBus only once, starts the ripple, creates an empty pager adapter and
        // requests the tabs; the tabs reach the adapter only when getBottomData's response
        // arrives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rbg_voice.startRippleAnimation();
        initGameItemViewPager();
        getBottomData();
    }

    /**
     * 初始化 游戏界面
     */
    private void initGameItemViewPager() {
        mMainMatchItemPagerAdapter = new MainMatchItemPagerAdapter(getFragmentActivity(), new ArrayList<>());
        mVpMainMatchItem.setAdapter(mMainMatchItemPagerAdapter);
        mMainMatchItemPagerAdapter.setOnClickMatchGameItem(new MainMatchItemPagerAdapter.onClickMatchGameItem() {
            @Override
            public void updateTopTutorData(MatchTabsBean.DataBean.NavBean navBean) {
                // Selecting a tab switches navid, loads its cached users into the deque, runs the
                // tab-change animation and then refreshes that tab from the server.
                navid = navBean.id;
                getNowNavidData();
                initializeTopLayout(false);
                getTopData(navid);
            }

            @Override
            public void switchPages(MatchTabsBean.DataBean.NavBean tabBean, int position) {
                // Position 1 is ignored while the fragment is not resumed; other positions stop
                // the current avatars and ripple and, if the tab is cached, open the match-loading
                // screen with the center geometry, the current center avatar and the tab's three
                // colors.
                if (1 == position && !isResumed()) {
                    return;
                }
                navid = tabBean.id;
                MatchMediaPlayerUtils.getInstance().pauseMedia();
                removeCurrentMatchingAvatar();
                if (rbg_voice != null && rbg_voice.isRippleAnimationRunning()) {
                    rbg_voice.stopRippleAnimation();
                }
                if (null != getMapAllUsers().get(navid)) {
                    int centerY = yValue > 0 ? yValue : PublicUtils.getMatchCenterY(getContext(), rl_center_header);
                    int radius = viewRadius > 0 ? viewRadius : PublicUtils.getViewRadius(getContext(), rl_center_header);
                    ModelYue.routerToMatchLoading(centerY, radius, strHeaderPath, tabBean.id, tabBean.title, heightRipple,
                            getColorStr(getMapAllUsers().get(navid).color1), getColorStr(getMapAllUsers().get(navid).color2), getColorStr(getMapAllUsers().get(navid).color3),
                            position);
                    // Turns off the window transition animation for the screen just routed to.
                    getFragmentActivity().overridePendingTransition(0, 0);
                }
                // Refills the deque from the cached tab; only for position 2 is a task posted 2500
                // ms later that puts the tab's middle user into the visible header, tints the page
                // and recolors the ripple while leaving it stopped.
                if (null != getMapAllUsers().get(navid) && null != getMapAllUsers().get(navid).userList && null != getMapAllUsers().get(navid).userList.userList) {
                    getLinkedUsersList().clear();
                    getLinkedUsersList().addAll(getMapAllUsers().get(navid).userList.userList);
                    if (null != handler && 2 == position) {
                        handler.postDelayed(() -> {
                            if (null != getMapAllUsers().get(navid).userList.userMiddle && null != getMapAllUsers().get(navid).userList.userMiddle.avatar) {
                                matchUserBeanCenter = getMapAllUsers().get(navid).userList.userMiddle;
                                strHeaderPath = matchUserBeanCenter.avatar;
                            }
                            CircleImageView riv_current_changeheader = riv_top_header.getVisibility() == View.VISIBLE ? riv_top_header : riv_bottom_header;
                            GlideTools.loadImageCenterCrop(getFragmentActivity(), strHeaderPath, riv_current_changeheader, 1, -1);
                            changePagerBackColor(getColorStr(tabBean.color1));
                            reStartRippleAnimation(getColorStr(tabBean.color1), false);
                        }, 2500);
                    }
                    // The server refresh runs whether or not the delayed task was posted.
                    getTopData(navid);
                }
            }
        });
    }

    /**
     * 获取下方数据 获取所有Tab的值
     */
    private void getBottomData() {
        // Tabs are fetched once: as soon as mapTabs has any entry, including default tab 0, later
        // calls such as those from fragmentVisiableChange return here.
        if (getMapAllUsers() != null && getMapAllUsers().size() > 0) {
            return;
        }
        CommonServiceFactory.getInstance().createService(YueWanService.class).getMatchNavv2("json")
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<MatchTabsBean>() {
                    @Override
                    public void onNext(MatchTabsBean matchTabsBean) {
                        super.onNext(matchTabsBean);
                        // All four parts must be present; otherwise the response is dropped,
                        // mapTabs stays empty, and the next call fetches again.
                        if (matchTabsBean != null && matchTabsBean.data != null && matchTabsBean.data.nav != null && matchTabsBean.data.userList != null) {
                            // Built-in tab 0 holds the top-level user list with the default pink
                            // colors; navid starts at 0, so this is the tab shown first.
                            MatchTabsBean.DataBean.NavBean navBeanDefault = new MatchTabsBean.DataBean.NavBean(0, "默认", "默认数据没有Icon", 0, 0,
                                    "#ff6691", "#ffdbe8", "#ff6691");
                            navBeanDefault.userList = matchTabsBean.data.userList;
                            getMapAllUsers().put(0, navBeanDefault);

                            getLinkedUsersList().clear();
                            getLinkedUsersList().addAll(matchTabsBean.data.userList.userList);
                            // Each server tab is cached under its own id, so lookups by navid find
                            // it.
                            for (int index = 0; index < matchTabsBean.data.nav.size(); index++) {
                                getMapAllUsers().put(matchTabsBean.data.nav.get(index).id, matchTabsBean.data.nav.get(index));
                            }
                            mMainMatchItemPagerAdapter.setNewData(matchTabsBean.data.nav);
                            // isFirst true only loads the center avatar and builds the avatar
                            // round, skipping the tab-change animation; the round is still gated
                            // by mAnimIsStop.
                            initializeTopLayout(true);
                            getTopData(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 请求匹配界面上部分 数据
     *
     * @param navId
     */
    private void getTopData(int navId) {
        // Sends the tab id with the uids already shown for it, built by getUidsByNavidFromMapTabs;
        // the response replaces that tab's center user and list in the cache.
        CommonServiceFactory.getInstance().createService(YueWanService.class).getMatchUserList("json", navId, getUidsByNavidFromMapTabs(navId))
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<MatchTopDataBean>() {
                    @Override
                    public void onNext(MatchTopDataBean matchTopDataBean) {
                        super.onNext(matchTopDataBean);
                        // Needs error 0, a non-empty user list and a middle user; any other
                        // response leaves the cache and the online count untouched.
                        if (matchTopDataBean != null && matchTopDataBean.error == 0 && matchTopDataBean.data.userList != null && matchTopDataBean.data.userList.size() > 0 &&
                                matchTopDataBean.data.userMiddle != null) {
                            mTvOnlinePeopleNumber.setText(matchTopDataBean.data.online_user_num + "人在线");
                            // The live deque is replaced only when the response is for the
                            // requested tab and the deque holds at most 8 users; for example, a
                            // 6-user deque is replaced, but a 9-user deque keeps rotating its
                            // current users.
                            if (navId == matchTopDataBean.data.id && getLinkedUsersList().size() <= 8) {
                                getLinkedUsersList().clear();
                                getLinkedUsersList().addAll(matchTopDataBean.data.userList);
                            }
                            // The cached tab is updated in place, so later getNowNavidData and
                            // switchPages calls see the new users.
                            if (getMapAllUsers().containsKey(matchTopDataBean.data.id)) {
                                MatchTabsBean.DataBean.NavBean navBean = getMapAllUsers().get(matchTopDataBean.data.id);
                                navBean.userList.userMiddle = matchTopDataBean.data.userMiddle;
                                navBean.userList.userList = matchTopDataBean.data.userList;
                                getMapAllUsers().put(matchTopDataBean.data.id, navBean);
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
     * 初始化匹配界面上部信息，游戏品类切换， 获取中心头像
     */
    private void initializeTopLayout(boolean isFirst) {
        // Returns quietly when navid has no cached tab.
        MatchTabsBean.DataBean.NavBean navBean = getMapAllUsers().get(navid);
        if (null == navBean) {
            return;
        }
        if (null != navBean.userList && null != navBean.userList.userMiddle) {
            matchUserBeanCenter = navBean.userList.userMiddle;
            strHeaderPath = matchUserBeanCenter.avatar;
            // Tab 0 loads straight into the top header; other tabs load into whichever header is
            // hidden, so the center animation can reveal it.
            if (0 == navid) {
                GlideTools.loadImageCenterCrop(getFragmentActivity(), strHeaderPath, riv_top_header, 1, -1);
            } else {
                CircleImageView riv_current_changeheader = riv_top_header.getVisibility() == View.VISIBLE ? riv_bottom_header : riv_top_header;
                GlideTools.loadImageCenterCrop(getFragmentActivity(), strHeaderPath, riv_current_changeheader, 1, -1);
            }
            // Any clip of the previous center user is paused before the new one is prepared.
            MatchMediaPlayerUtils.getInstance().pauseMedia();
            if (TextUtils.isEmpty(navBean.userList.userMiddle.speech)) {
                giv_loading.setVisibility(View.GONE);
            } else {
                MatchMediaPlayerUtils.getInstance().resetMedia(navBean.userList.userMiddle.speech, false);
                giv_loading.setVisibility(View.VISIBLE);
            }
        }

        // First load ends here, with no color sweep or header flip and only the avatar round.
        if (isFirst) {
            buildMatchingRecommendedAvatar();
            return;
        }

        // Tab change: reload the deque, clear avatars and pending posts, stop the ripple, then
        // sweep the new color and flip the header.
        getNowNavidData();
        removeCurrentMatchingAvatar();
        if (rbg_voice != null) {
            rbg_voice.stopRippleAnimation();
        }

        startCurrentBackRoundColorAnimation(getColorStr(navBean.color1));

        AnimationUtils.MatchModel.startCenterHeaderAniamtion(rl_center_header, new AnimationCallBack.MatchCenterHeaderAnimationBack() {
            @Override
            public void onAnimationChangeHeader(Animator animation) {
                super.onAnimationChangeHeader(animation);
                // Flips both headers in the animation's change-header callback, revealing the one
                // just loaded.
                riv_top_header.setVisibility(riv_top_header.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                riv_bottom_header.setVisibility(riv_bottom_header.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The ripple and the avatar rounds restart only after the flip finishes, in the
                // new tab color.
                reStartRippleAnimation(getColorStr(navBean.color1), true);
                buildMatchingRecommendedAvatar();
            }
        });
    }

    /**
     * 获取到当前游戏需要显示的数据
     */
    private void getNowNavidData() {
        // Leaves the deque unchanged when the tab or its user list is missing.
        MatchTabsBean.DataBean.NavBean navBean = getMapAllUsers().get(navid);
        if (null == navBean) {
            return;
        }
        if (null != navBean.userList && null != navBean.userList.userList) {
            getLinkedUsersList().clear();
            getLinkedUsersList().addAll(navBean.userList.userList);
        }
    }

    private void changePagerBackColor(String colorRipple) {
        // Adds the alpha byte 12 in front of the tab color, for example "#ff6691" or "ff6691"
        // becomes "#12ff6691"; if the result fails to parse, "#12ff6691" is used.
        if (TextUtils.isEmpty(colorRipple) || null == rl_main) {
            return;
        }
        String color2 = "#12" + colorRipple.replace("#", "");
        int colorCurrent = ColorUtils.parseColor(getColorStr(color2), "#12ff6691");
        rl_main.setBackgroundColor(colorCurrent);
    }


    /**
     * 根据导航id获取所有符合条件的用户。
     */
    private String getUidsByNavidFromMapTabs(int navidId) {
        // Builds a comma list of the tab's middle uid, the current center uid and every listed
        // uid; for example, middle 5, center 9 and list [1,2] give "5,9,1,2". The last entry gets
        // no trailing comma, and the result is empty when the tab or its list is missing or empty.
        MatchTabsBean.DataBean.NavBean navBean = getMapAllUsers().get(navidId);
        String uids = "";
        if (null != navBean && null != navBean.userList && null != navBean.userList.userList && navBean.userList.userList.size() > 0) {
            if (navBean.userList.userMiddle != null) {
                uids += navBean.userList.userMiddle.uid + ",";
            }
            if (null != matchUserBeanCenter) {
                uids += matchUserBeanCenter.uid + ",";
            }

            for (int i = 0; i < navBean.userList.userList.size(); i++) {
                uids += navBean.userList.userList.get(i).uid + (navBean.userList.userList.size() == (i + 1) ? "" : ",");
            }
        }
        return uids;
    }

    /**
     * 重新开始水波纹动画
     */
    public void reStartRippleAnimation(String color, boolean isStart) {
        // Recolors first, then isStart chooses between starting and stopping, so false leaves a
        // stopped ripple in the new color.
        if (rbg_voice != null) {
            rbg_voice.changeColor(color);
            if (isStart) {
                rbg_voice.startRippleAnimation();
            } else {
                rbg_voice.stopRippleAnimation();
            }
        }
    }

    /**
     * 移除当前匹配头像
     */
    private void removeCurrentMatchingAvatar() {
        try {
            // Clearing every handler post cancels avatars still waiting to appear and the delayed
            // switchPages task.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Blanking the tags before removal makes the running enter and exit animations of these
        // views return early, which ends the self-repeating avatar rounds.
        for (int dex = 0; dex < rl_headers.getChildCount(); dex++) {
            if (null != rl_headers.getChildAt(dex)) {
                rl_headers.getChildAt(dex).setTag("");
            }
        }
        rl_headers.removeAllViews();
    }

    /**
     * 构建匹配头像
     */
    private void buildMatchingRecommendedAvatar() {
        // Starts from an empty rl_headers; nothing is built while mAnimIsStop is true, which is
        // its initial value, or while the deque is empty.
        removeCurrentMatchingAvatar();
        if (!mAnimIsStop&&!getLinkedUsersList().isEmpty()) {
            AppUtils.addCenterView(activity, rl_headers);
            // Picks a position set and avoids repeating the last one: a pick equal to
            // mLastLocationPosition becomes (index + 1) % 3, so 2 becomes 0.
            int index = PublicUtils.getNum(3);
            if (index == mLastLocationPosition) {
                index += 1;
                index = index % 3;
            }
            mLastLocationPosition = index;
            List<RelativeLayout.LayoutParams> list = mapLocation.get(index);
            // Random slot order for the four avatars within the chosen position list.
            Integer[] randomArray = PublicUtils.getRandomArray(4);
            for (int dex = 0; dex < 4; dex++) {
                // Rotates the deque: each user taken from the front goes back to the end, so the
                // next round shows the following users; with fewer than four users, one round
                // shows some users more than once.
                MatchUserListBean.MatchUserBean matchUserBean = getLinkedUsersList().pollFirst();
                getLinkedUsersList().addLast(matchUserBean);
                CircleImageUserView cirUserView = new CircleImageUserView(activity, matchUserBean, TAG_CIRCLE_IMAGE_USER_VIEW);
                AppUtils.setHeaderId(cirUserView, dex);
                cirUserView.setOnClickListener((view) -> {
                    // Avatar taps do nothing when no IM service is available.
                    if (ARouterUtil.navigationImService() == null) {
                        return;
                    }
                    performMatchingOperation(matchUserBean.params, matchUserBean.uid);
                });

                int finalDex = dex;
                // Avatars appear 1550 ms apart, at 0, 1550, 3100 and 4650 ms; each gets its slot,
                // starts its enter animation and, when it has a bubble title, gets a tip view tied
                // to it.
                handler.postDelayed(() -> {
                    cirUserView.setLayoutParams(list.get(randomArray[finalDex]));
                    startHeaderAnimation(cirUserView, finalDex);
                    if (null != rl_headers) {
                        rl_headers.addView(cirUserView);
                        if (!TextUtils.isEmpty(matchUserBean.bubble_title)) {
                            MatchHeaderTopTipsView matchBackGroundTips = new MatchHeaderTopTipsView(activity, matchUserBean.bubble_title, matchUserBean.bubble_img, cirUserView);
                            AnimationUtils.MatchModel.startTopTipAniamtion(matchBackGroundTips, null);
                            rl_headers.addView(matchBackGroundTips);
                        }
                    }
                }, dex * 1550);
            }
        }
    }

    /**
     * 根据推荐参数请求匹配结果并跳转到聊天室、游戏或私聊
     */
    private void performMatchingOperation(String params, int uid) {
        // Type 1 opens the returned chat room; type 3 joins a game, asking first when a meeting or
        // chat-room float window is showing, because that session will be hung up; any other
        // result, including a non-zero error or missing data, opens a private chat with uid.
        CommonServiceFactory.getInstance().createService(YueWanService.class).recommendActon(params)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<MatchResultBean>() {
                    @Override
                    public void onNext(MatchResultBean matchResultBean) {
                        super.onNext(matchResultBean);
                        if (matchResultBean != null && matchResultBean.error == 0 && matchResultBean.data != null && matchResultBean.data.type == 1) {
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(matchResultBean.data.typeid, matchResultBean.data.channel_name, 0, true);
                                joinInRoomBean.setEntrance_type(24);
                                ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(getActivity(), null, GsonUtil.toJson(joinInRoomBean));
                            }
                        } else if (matchResultBean != null && matchResultBean.error == 0 && matchResultBean.data != null && matchResultBean.data.type == 3) {
                            if (FloatWindowManager.getInstant().isShowMeeting() || FloatWindowManager.getInstant().isShowingChatRoom()) {
                                String strMessage = FloatWindowManager.getInstant().isShowMeeting() ? "进入游戏后，当前会议将挂断" : "进入游戏后，当前聊天室将挂断";
                                new AppDoubleConfirmPop(getActivity(), strMessage, new AppDoubleConfirmPop.DoubleConfirmBack() {
                                    @Override
                                    public void clickLeft() {
                                    }

                                    @Override
                                    public void clickRight() {
                                        addGameInformation(matchResultBean.data);
                                    }
                                }).showPopupWindow();
                            } else {
                                addGameInformation(matchResultBean.data);
                            }
                        } else {
                            startP2PMessageActivity(uid);
                        }
                    }
                });
    }


    /**
     * 加入cocos 游戏房间
     */
    private void addGameInformation(MatchResultBean.Data data) {
        // If game_type fails to parse, cid is not parsed either and both stay 0; the raw cid
        // string is still passed through setCidStr.
        int gameType = 0, cid = 0;
        try {
            gameType = Integer.parseInt(data.game_type);
            cid = Integer.parseInt(data.cid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JoinCocosRoomBean joinCocosRoomBean = new JoinCocosRoomBean(data.fid, cid, gameType, -1, "");
        joinCocosRoomBean.setCidStr(data.cid);
        joinCocosRoomBean.setEntrance_type(24);

        JoinInRoomBean joinInRoomBean = new JoinInRoomBean(data.typeid, data.channel_name, 0, true);
        // The chat room service gets both the game bean and the room bean as JSON.
        ARouterUtil.navigationChatRoomService().onGameInfoCheck(getActivity(), GsonUtil.toJson(joinCocosRoomBean),
                GsonUtil.toJson(joinInRoomBean), -1, true);
    }


    /**
     * 打开与该用户的私聊界面
     */
    private void startP2PMessageActivity(int uid) {
        IMService iImService = ARouterUtil.navigationImService();
        // Does nothing when the IM service is unavailable.
        if (iImService != null) {
            iImService.startP2PMessageActivity(false, uid + "");
        }
    }

    /**
     * 空色值
     */
    public String getColorStr(String color) {
        // An empty or null color gives the default pink; other values are only trimmed, not
        // checked, so callers parse them with a fallback.
        if (TextUtils.isEmpty(color)) {
            color = "#ff6691";
        } else {
            color = color.trim();
        }
        return color;
    }


    private void startCurrentBackRoundColorAnimation(String color) {
        // Fills the sweep layer with the new color, or "#c6affd" if it fails to parse, and scales
        // it by a factor taken from the center header.
        riv_back_color_round.setBackgroundColor(ColorUtils.parseColor(getColorStr(color), "#c6affd"));
        float scaleBack = PublicUtils.getViewScalex(getContext(), rl_center_header);
        AnimationUtils.MatchModel.startMatchRoundColorAniamtion(riv_back_color_round, scaleBack, new AnimationCallBack.MatchRoundAnimationBack() {
            @Override
            public void onAnimation2End(Animator animation) {
                // The page tint changes when the sweep's second stage ends, and the layer is
                // hidden once the whole animation ends.
                super.onAnimation2End(animation);
                changePagerBackColor(color);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                riv_back_color_round.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 头像动画进场设置变换动画
     */
    private void startHeaderAnimation(CircleImageUserView cirUserView, int position) {
        // Skips views whose tag was blanked or never set; when the enter animation finishes, the
        // exit animation follows only if the view still has the marker tag.
        if (cirUserView.getTag() == null || TextUtils.isEmpty((CharSequence) cirUserView.getTag())) {
            return;
        }
        AnimationUtils.MatchModel.startHeaderAnimation(cirUserView, new AnimationUtils.AnimationUtilsBack() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (TAG_CIRCLE_IMAGE_USER_VIEW.equals(cirUserView.getTag())) {
                    cancleHeaderAnimation(cirUserView, position);
                }
            }
        });
    }

    /**
     * 隐藏tag值
     */
    private void cancleHeaderAnimation(CircleImageUserView cirUserView, int position) {
        // When the exit of the fourth avatar (position 3) ends, the next round is built, unless
        // the view was cleared in the meantime.
        if (cirUserView.getTag() == null || TextUtils.isEmpty((CharSequence) cirUserView.getTag())) {
            return;
        }
        AnimationUtils.MatchModel.cancleHeaderAnimation(cirUserView, new AnimationUtils.AnimationUtilsBack() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (position == 3 && TAG_CIRCLE_IMAGE_USER_VIEW.equals(cirUserView.getTag())) {
                    buildMatchingRecommendedAvatar();
                }
            }
        });
    }


    /**
     * 匹配问题回调: 更改滑动百分比
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evenMatchingDetails(EvenTagBean even) {
        if (null == even) {
            return;
        }
        // For tag 5045 the value minus heightRipple is how far ll_bottom shrinks, clamped to
        // 0..pxBottomHeight, and the page fades in step. For example, heightRipple 300,
        // pxBottomHeight 700 and value 500 give height 500 and alpha 500/700 ≈ 0.71; values of 300
        // or less give full height and alpha 1, and 1000 or more give 0.
        if (even.getTag() == 5045) {
            int heightValue = even.getValue() >= heightRipple ? even.getValue() : heightRipple;
            heightValue = heightValue - heightRipple;
            heightValue = pxBottomHeight - heightValue < 0 ? 0 : pxBottomHeight - heightValue;
            if (currentBottomHeight != heightValue) {
                float alpha = heightValue == pxBottomHeight ? 1.0f : heightValue * 1.0f / pxBottomHeight;
                rl_main.setAlpha(alpha);
                updateBottomCategoryLayoutHeight(heightValue);
            }
        } else if (even.getTag() == 5048) {
            // Tag 5048 restores full opacity and the full bottom height and drops any running
            // bottom animation.
            rl_main.setAlpha(1.0f);
            ll_bottom.clearAnimation();
            updateBottomCategoryLayoutHeight(pxBottomHeight);
        }
    }


    /**
     * 匹配页切换回调
     */
    private int mLastLocationPosition = -1;
    /**
     * Tag 5050 reports a home page change: value 2 means the match page is showing, and message
     * "0" asks for the bottom slide animation; tab animations are stopped first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evenMatchingDetails(BaseEvenTagBean even){
      if(null !=even && even.getTag() ==5050){
          stopTabsAnimation();
          pageChangePosition(even.getValue() == 2, "0".equals(even.getMessageStr()));
        }
    }

    /**
     * Host pause hook: marks the page hidden, which pauses media and keeps the next avatar round
     * from being built, then stops tab animations.
     */
    public void onMatchFragmentPause(){
       fragmentVisiableChange(false);
       stopTabsAnimation();
    }

    private void stopTabsAnimation(){
        if(mMainMatchItemPagerAdapter!=null){
            mMainMatchItemPagerAdapter.stopTabsAnimation();
        }
    }

    /**
     * Stores the height before applying it so the scroll handler can spot unchanged heights;
     * ignored until views are bound.
     */
    private void updateBottomCategoryLayoutHeight(int height) {
        if(null ==ll_bottom){
            return;
        }
        currentBottomHeight = height;
        LinearLayout.LayoutParams paramsContent = (LinearLayout.LayoutParams) ll_bottom
                .getLayoutParams();
        paramsContent.height = currentBottomHeight;
        ll_bottom.setLayoutParams(paramsContent);
    }

    /**
     * 首页动态改变修改高度
     * isBottom 匹配页是否可见
     * isNavigateToMatch 是否播放底部布局动画
     */
    public void pageChangePosition(boolean isBottom, boolean isNavigateToMatch) {
       // Acts only when the page is visible and initView has set pxBottomHeight; it restores full
       // height and opacity, then on request runs moveBottomLayoutAnimation on ll_bottom with the
       // values shown.
       fragmentVisiableChange(isBottom);
        if (null != ll_bottom&&isBottom&&pxBottomHeight!=0) {
            if(isBottom){
                rl_main.setAlpha(1.0f);
                updateBottomCategoryLayoutHeight(pxBottomHeight);
            }
            if(isNavigateToMatch) {
                AnimationUtils.MatchModel.moveBottomLayoutAnimation(ll_bottom, pxBottomHeight, 0, 1.0f, 1.0f, 500, new AnimationUtils.AnimationUtilsBack() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
            }
        }
    }

    /**
     * 底部当前是否可见
     */
    private boolean mAnimIsStop = true;
    /**
     * Media is paused on hide even before views are bound; after that, visibility sets
     * mAnimIsStop, and showing the page restores the layout, restarts the ripple, builds avatars
     * only if none are on screen, and refreshes the current tab and the tab list.
     */
    public void fragmentVisiableChange(boolean isVisable){
        if(!isVisable){
            MatchMediaPlayerUtils.getInstance().pauseMedia();
        }
        if (rl_headers == null ||rbg_voice ==null) {
            return;
        }
        mAnimIsStop = !isVisable;
        if (isVisable) {
            rl_main.setAlpha(1.0f);
            updateBottomCategoryLayoutHeight(pxBottomHeight);
            if (!rbg_voice.isRippleAnimationRunning()) {
                rbg_voice.startRippleAnimation();
            }
            if (rl_headers.getChildCount() == 0) {
                buildMatchingRecommendedAvatar();
            }
            getTopData(navid);
            getBottomData();
        }
    }


    @Override
    public void onDestroy() {
        // Stops the adapter's countdown timer, unregisters from EventBus and drops all pending
        // handler posts, so no delayed avatar or header task runs after destruction.
        super.onDestroy();
        if(null !=mMainMatchItemPagerAdapter){
            mMainMatchItemPagerAdapter.closeCountDownTimer();
        }
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ReportEvenUtils.setPageNameAndReport("match");
    }

    /**
     * 上报匹配页面事件
     *
     * @param action
     * @param game_type
     */
    public void addReport(String action, String game_type) {
        // Reports one event with the action and game_type keys; any exception is printed and
        // otherwise ignored.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("action", action);
            map.put("game_type", game_type);
            ReportEvenUtils.reportEven(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the shared deque itself, so callers' clear, add and poll calls change the fragment's
     * state directly.
     */
    public synchronized LinkedList<MatchUserListBean.MatchUserBean> getLinkedUsersList() {
        return mMatchUsers;
    }

    /**
     * Returns the shared tab cache itself; entries put through it are the ones every lookup by
     * navid reads.
     */
    public synchronized Map<Integer, MatchTabsBean.DataBean.NavBean> getMapAllUsers() {
        return mapTabs;
    }
}
