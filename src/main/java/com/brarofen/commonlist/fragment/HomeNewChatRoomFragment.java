/*
 * Builds the home room list: a header with search, ranking and photo-wall entries, two
 * auto-looping image banners, and a tab strip over a ViewPager holding one CommonRoomPagerFragment
 * per first-level label. initData sets up the banners and, when online, calls getAppNavData. Its
 * cached or fetched label bean fills the banners through resetBannerLayout and, when pages must be
 * rebuilt, replaces mLabelTags and calls initViewPager. mFragments and mLabelTags share indexes,
 * so lookups by pager position first check the list sizes. EventBus messages, bottom-tab callbacks
 * and onResume then drive refreshes, tab switches and page reports, with EventBus registration
 * made in initViews and released in onDestroy.
 */
package com.brarofen.commonlist.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.ImageUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.entity.BannerBean;
import com.brarofen.commonlist.entity.ClHomeChatRoomLabelBean;
import com.brarofen.commonlist.entity.ClReortClickNavBean;
import com.brarofen.commonlist.entity.ErrorMsgBean;
import com.brarofen.commonlist.entity.LabelTagBean;
import com.brarofen.commonlist.entity.PwHomeRedDotBean;
import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.commonlist.utils.KhHomeDataCacheUtils;
import com.brarofen.commonlist.wiget.ClBaseGameLabelSelectPop;
import com.brarofen.commonlist.wiget.ClHomeRoomsSlidingTabLayoutOne;
import com.brarofen.commonlist.wiget.ClViewPagerFixed;
import com.brarofen.commonlist.wiget.ImageBannerAdapter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 新版的首页
 */
public class HomeNewChatRoomFragment extends BaseAppFragment implements RoomClickItemInter, IOnTabSelected {
    /**
     * Bound to vpRoomlist, mLabelTags and mFragments in initViewPager; its first global layout
     * after binding triggers the jump to the default outer tab.
     */
    private ClHomeRoomsSlidingTabLayoutOne magicIndicator;
    private ClViewPagerFixed vpRoomlist; //拖动页
    /**
     * Index i here always pairs with index i in mLabelTags, because initViewPager builds one page
     * per label in order. Emptied again in onDestroyView.
     */
    private List<CommonRoomPagerFragment> mFragments = new ArrayList<>(); //页面中的fragment集合
    /**
     * Holds the first-level labels from the last nav response that was accepted; each entry
     * carries its second-level labels through getTag.
     */
    private List<LabelTagBean> mLabelTags = new ArrayList<>(); // 标签集合
    private RelativeLayout rlHeader;
    private View viewSpace;
    private ImageView mIvCup;
    private RelativeLayout rlPwEntry;
    private RelativeLayout rlLoading;
    private AppBarLayout appbarLayout;
    private Banner bannerLeft;
    private Banner bannerRight;
    private ImageBannerAdapter bannerLeftAdapter;
    private ConstraintLayout clBannerLeft;
    private ConstraintLayout clBannerRight;
    private LinearLayout llAllBanners;
    /**
     * reflushFragment returns early while this is true, so a reload only happens after a failed
     * network check. Any home data callback sets it back to true.
     */
    private boolean ifHasNetWork = true; // 是否还有网络
    private int positionGZ = -1; // 关注品类索引，-1表示不存在，从0开始表示坐标
    private int positionSingleRadio = -1; // 单机品类索引，-1表示不存在
    /**
     * Compared with each nav entry's id, both when the labels are scanned in getAppNavData and on
     * page selection.
     */
    public static int TABIDGUANZHU = 1; // 关注品类的id
    public static int TABIDSINGLERADIO = 5; // 单机品类的id
    /**
     * onDestroy removes every pending callback and message from this handler.
     */
    private Handler handler = new Handler();
    private EmptyStatusView mEmptyStatusView;
    private ImageView ivIcon;
    private TextView tvLoading;
    private LinearLayout llSearch;
    private ImageView mIvSearch;
    private View redPwEntryDot;
    private View fakeStatusBar;
    /**
     * Copied from the nav response's active_num and handed to every page fragment created in
     * initViewPager.
     */
    private int mActivityNumber;
    /**
     * Worked example: on the second build, the label at index 3 gets id 2*20+3 = 43. Ids stay
     * apart across builds as long as a build has fewer than 20 labels.
     */
    private int initCount = 0; // 用于初始化viewpager的次数*20 +index来当id
    /**
     * Set to the last nav index whose selected flag is 1; for flags [0,1,1] it becomes 2. When no
     * entry is selected it keeps its earlier value, which starts at 0.
     */
    private int defaultOutTabPosition = 0; // 后台返回的外层默认显示坐标

    /**
     * 底部tab选中时上报当前页
     */
    @Override
    public void onLyTabSelected() {
        // Only platform "124" reports here. The bounds check skips the report when pages have not
        // been built yet, for example after onDestroyView has emptied mFragments.
        if ("124".equals(PlatformUtil.getPlatform())) {
            int currentItem = vpRoomlist.getCurrentItem();
            if (mFragments.size() > currentItem && currentItem >= 0) {
                ReportEvenUtils.setPageName("chatroom");
                mFragments.get(vpRoomlist.getCurrentItem()).addReport("",true);
            }
        }
    }

    /**
     * 底部tab点击且页面处于resume时上报当前页
     */
    @Override
    public void onLyBottomClicked() {
        // Same report as onLyTabSelected, but only while this fragment is resumed, and it passes
        // false instead of true as the second argument.
        if ("124".equals(PlatformUtil.getPlatform()) && isResumed()) {
            int currentItem = vpRoomlist.getCurrentItem();
            if (mFragments.size() > currentItem && currentItem >= 0) {
                ReportEvenUtils.setPageName("chatroom");
                mFragments.get(vpRoomlist.getCurrentItem()).addReport("",false);
            }
        }
    }


    /**
     * 可隐藏的布局类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HideMode {
    }

    /**
     * Values accepted by setHideMode. initViews applies each of them independently and ignores any
     * other number.
     */
    public static final int HIDE_STATUS_BAR = 1;
    public static final int HIDE_BANNER_TOP = 2;
    public static final int HIDE_BANNER = 3;
    public static final int HIDE_HEADER = 4;

    /**
     * Written only by setHideMode and read only in initViews, so modes set after initViews has run
     * change nothing here.
     */
    public int[] mHideModes;
    /**
     * Created on first use in showBaseGameLabelSelectPop and reused afterwards.
     */
    private ClBaseGameLabelSelectPop baseGameLabelSelectPop;
    /**
     * Used only by platforms that have no ranking route of their own in the cup click handler.
     */
    private OnClickRankListener mOnClickRankListener;
    private ViewGroup rlMain;
    private View ivBgHomeChatroom;
    private int screenWith;
    /**
     * Makes the default-tab jump happen once per view. It is reset only in onDestroyView, so a
     * rebuild of the pages on the same view keeps the current tab.
     */
    private boolean firstGlobalIndicator = true;

    @Override
    protected int getContentViewId() {
        return R.layout.cl_fragment_chatroom_new_one;
    }

    @Override
    protected void initViews() {
        super.initViews();
        screenWith = DimensionUtil.screenWidth();
        rlMain = rootView.findViewById(R.id.rl_main);
        ivBgHomeChatroom = rootView.findViewById(R.id.ivBgHomeChatroom);
        llAllBanners = rootView.findViewById(R.id.llAllBanners);
        clBannerLeft = rootView.findViewById(R.id.clBannerLeft);
        clBannerRight = rootView.findViewById(R.id.clBannerRight);
        //页面中的banner
        bannerLeft = rootView.findViewById(R.id.bannerLeft);
        bannerRight = rootView.findViewById(R.id.bannerRight);
        //指示分类
        magicIndicator = rootView.findViewById(R.id.magic_indicator);
        rlLoading = rootView.findViewById(R.id.rl_loading);
        vpRoomlist = rootView.findViewById(R.id.vp_roomlist);
        appbarLayout = rootView.findViewById(R.id.appbar_layout);
        fakeStatusBar = rootView.findViewById(R.id.fake_status_bar);
        viewSpace = rootView.findViewById(R.id.viewSpace);
        rlHeader = rootView.findViewById(R.id.rl_header);
        llSearch = rootView.findViewById(R.id.rl_search);
        mIvCup = rootView.findViewById(R.id.iv_cup);
        rlPwEntry = rootView.findViewById(R.id.rlPwEntry);
        redPwEntryDot = rootView.findViewById(R.id.redPwEntryDot);
        mIvSearch = rootView.findViewById(R.id.iv_search);
        ivIcon = rootView.findViewById(R.id.iv_icon);
        tvLoading = rootView.findViewById(R.id.tvLoading);
        mEmptyStatusView = rootView.findViewById(R.id.empty_status_view);

        // A null or empty array hides nothing. Several modes can be combined; for example, passing
        // 1 and 3 removes both the status bar spacer and the banner row.
        if (mHideModes != null && mHideModes.length != 0) {
            for (int hideMode : mHideModes) {
                if (hideMode == HIDE_STATUS_BAR) {
                    // 隐藏顶部状态栏占位布局
                    fakeStatusBar.setVisibility(View.GONE);
                } else if (hideMode == HIDE_BANNER_TOP) {
                    // 去掉指示器的顶部间距
                    LinearLayout.LayoutParams magicIndicatorParams = (LinearLayout.LayoutParams) magicIndicator.getLayoutParams();
                    magicIndicatorParams.topMargin = 0;
                    magicIndicator.setLayoutParams(magicIndicatorParams);
                } else if (hideMode == HIDE_BANNER) {
                    // 隐藏 banner
                    llAllBanners.setVisibility(View.GONE);
                } else if (hideMode == HIDE_HEADER) {
                    // 隐藏头布局
                    rlHeader.setVisibility(View.GONE);
                }
            }
        }

        if ("24".equals(PlatformUtil.getPlatform())) {
            mIvSearch.setImageResource(R.drawable.cl_ic_brarofen_search);
        } else if ("4".equals(PlatformUtil.getPlatform())) {
            viewSpace.setVisibility(View.VISIBLE);
        }
        // For these platforms the page background becomes transparent, and the loading view
        // switches to a 125dp animation with 14sp text placed 7dp below it.
        if (PlatformUtil.isUseNewWolfUiUMenCode() || PlatformUtil.getPlatform().equals("124")) {
            rlMain.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
            ivBgHomeChatroom.setVisibility(View.GONE);
            if (PlatformUtil.getPlatform().equals("124")) {
                // 乐园
                int resId = ImageUtil.getImageIdentifierId(getFragmentActivity(), "gif_leyuan_running");
                // A resource id of 0 or less means the named drawable was not found, so the shared
                // fallback animation is used.
                ivIcon.setImageResource(resId <= 0 ? com.brarofen.android.R.drawable.gif_diandian_running : resId);
            } else {
                int resId = ImageUtil.getImageIdentifierId(getFragmentActivity(), "gif_wolf_running");
                ivIcon.setImageResource(resId <= 0 ? com.brarofen.android.R.drawable.gif_diandian_running : resId);
            }
            tvLoading.setTextSize(14);
            tvLoading.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_7e7060));
            RelativeLayout.LayoutParams ivIconLp = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
            ivIconLp.width = DimensionUtil.dp2px(125);
            ivIconLp.height = DimensionUtil.dp2px(125);
            ivIcon.setLayoutParams(ivIconLp);

            RelativeLayout.LayoutParams tvLoadingLp = (RelativeLayout.LayoutParams) tvLoading.getLayoutParams();
            tvLoadingLp.topMargin = DimensionUtil.dp2px(7);
            tvLoading.setLayoutParams(tvLoadingLp);

        }
        // These four platforms also get 8dp banner corners in initBanner instead of 10dp.
        if ("104".equals(PlatformUtil.getPlatform()) || "144".equals(PlatformUtil.getPlatform())
                || "154".equals(PlatformUtil.getPlatform()) || "174".equals(PlatformUtil.getPlatform())) {
            LinearLayout.LayoutParams magicIndicatorParams = (LinearLayout.LayoutParams) magicIndicator.getLayoutParams();
            magicIndicatorParams.rightMargin = DimensionUtil.dp2px(15);
            magicIndicator.setLayoutParams(magicIndicatorParams);
        }

        // initViews can run again when the view is recreated, while registration lasts until
        // onDestroy. Registering twice would make EventBus throw, which this check prevents.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if ("4".equals(PlatformUtil.getPlatform())) {
            // 点点 显示排行榜奖励小红点
            refreshRankListRewordRedDot();
        }
    }

    public interface OnClickRankListener {
        void onClick();
    }

    public void setOnClickRankListener(OnClickRankListener onClickRankListener) {
        this.mOnClickRankListener = onClickRankListener;
    }

    /**
     * Null or empty input returns early and leaves any previously set modes in place.
     */
    public void setHideMode(@HideMode int... hideModes) {
        if (hideModes == null || hideModes.length == 0) {
            return;
        }
        mHideModes = new int[hideModes.length];
        // The array is copied so that later changes to the caller's array cannot alter the modes
        // applied in initViews.
        System.arraycopy(hideModes, 0, mHideModes, 0, hideModes.length);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Retry goes through reflushFragment, which reloads only when the last check found no
        // network. The lambda returns Unit because the listener type expects a Kotlin function.
        mEmptyStatusView.setRetryLoadListener(() -> {
            reflushFragment();
            return Unit.INSTANCE;
        });

        llSearch.setOnClickListener(view -> {
            ApmDotHelper.dotUserPath("首页模块", "点击搜索");
            ARouterUtil.navigationCommonListService().routerToSearchPage();
        });
        mIvCup.setOnClickListener(view -> {
            // 排行榜
            ApmDotHelper.dotUserPath("首页模块", "点击排行榜");
            // Each known platform routes to its own ranking service and does nothing when that
            // service is null. Every other platform falls through to mOnClickRankListener, and the
            // click does nothing when no listener is set.
            String platform = PlatformUtil.getPlatform();
            if (TextUtils.equals(platform, "4")) {
                // 点点
                if (ARouterUtil.navigationDianDianYueWanService() != null) {
                    ARouterUtil.navigationDianDianYueWanService().routerToGameRankingActivity();
                }
            } else if (TextUtils.equals(platform, "164")) {
                if (ARouterUtil.navigationTxcYueWanService() != null) {
                    ARouterUtil.navigationTxcYueWanService().routerToGameRankingActivity();
                }
            } else if (TextUtils.equals(platform, "104")) {
                // 老狼
                if (ARouterUtil.navigationYuewanWolfService() != null) {
                    ARouterUtil.navigationYuewanWolfService().routerToGameRankingActivity();
                }
            } else if (TextUtils.equals(platform, "144")) {
                // 新狼
                if (ARouterUtil.navigationYuewanNewWolfService() != null) {
                    ARouterUtil.navigationYuewanNewWolfService().routerToGameRankingActivity();
                }
            } else if (TextUtils.equals(platform, "154")) {
                if (ARouterUtil.navigationYuewanYJLDService() != null) {
                    ARouterUtil.navigationYuewanYJLDService().routerToGameRankingActivity();
                }
            } else if (TextUtils.equals(platform, "174")) {
                if (ARouterUtil.navigationYuewanYJWolfService() != null) {
                    ARouterUtil.navigationYuewanYJWolfService().routerToGameRankingActivity();
                }
            } else if (TextUtils.equals(platform, "124")) {
                // 乐园
                if (ARouterUtil.navigationYuewanLeYuanService() != null) {
                    ARouterUtil.navigationYuewanLeYuanService().routerToGameRankingActivity();
                }
            } else {
                // 其他 外面自定义
                if (mOnClickRankListener != null) {
                    mOnClickRankListener.onClick();
                }
            }
        });

        rlPwEntry.setOnClickListener(view -> {
            // 照片墙
            ApmDotHelper.dotUserPath("首页模块", "点击照片墙的排行榜");
            // Nothing opens when the fragment has no activity or the group service is missing.
            if (getFragmentActivity() == null || ARouterUtil.navigationCommonGroupService() == null) {
                return;
            }
            ARouterUtil.navigationCommonGroupService().startPhotoWallRankActivity();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // initBanner must run before getAppNavData, because the data callback puts items into the
        // banner adapters set up there.
        initBanner();
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            mEmptyStatusView.hideNetErrorView();
            // 有网加载分类标签页的数据
            getAppNavData(false);
        } else {
            // Clearing the flag lets a later retry through reflushFragment actually reload.
            ifHasNetWork = false;
            mEmptyStatusView.showNetErrorView();
        }
    }

    /**
     * 初始化Banner
     */
    private void initBanner() {
        String platform = PlatformUtil.getPlatform();
        // Corner radius in dp: 8 for the four listed platforms, 10 for all others. Both banners
        // start with no data and auto-loop every 3500 ms.
        float screenCarmel; // banner圆角
        if ("104".equals(platform) || "144".equals(platform)
                || "154".equals(platform) || "174".equals(platform)) {
            screenCarmel = 8;
        } else {
            screenCarmel = 10;
        }
        // Kept in a field so that resetBannerLayout can tell the left adapter whether the right
        // banner is also shown.
        bannerLeftAdapter = new ImageBannerAdapter(null, getFragmentActivity(), true);
        bannerLeft.addBannerLifecycleObserver(this)
                .setBannerRound(DimensionUtil.dp2px(screenCarmel))
                .isAutoLoop(true)
                .setLoopTime(3500)
                .setAdapter(bannerLeftAdapter)
                .setIndicator(new CircleIndicator(getFragmentActivity()))
                .setOnBannerListener((data, position) -> {
                    // The item is cast to BannerBean. When the chat room service is missing, both
                    // the click report and the navigation are skipped.
                    if (data != null) {
                        ApmDotHelper.dotUserPath("首页模块", "左边banner的item点击");
                        BannerBean bean = (BannerBean) data;
                        if (ARouterUtil.navigationChatRoomService() != null) {
                            addReportBanner(bean.getValue());
                            ARouterUtil.navigationChatRoomService().clickItemBaner(bean.getTypeid(), bean.getValue(), GsonUtil.toJson(bean));
                        }
                    }
                });
        bannerRight.addBannerLifecycleObserver(this)
                .setBannerRound(DimensionUtil.dp2px(screenCarmel))
                .isAutoLoop(true)
                .setLoopTime(3500)
                .setAdapter(new ImageBannerAdapter(null, getFragmentActivity(), true))
                .setIndicator(new CircleIndicator(getFragmentActivity()))
                .setOnBannerListener((data, position) -> {
                    // Same handling as the left banner, differing only in the recorded user-path
                    // text.
                    if (data != null) {
                        ApmDotHelper.dotUserPath("首页模块", "右边banner的item点击");
                        BannerBean bean = (BannerBean) data;
                        if (ARouterUtil.navigationChatRoomService() != null) {
                            addReportBanner(bean.getValue());
                            ARouterUtil.navigationChatRoomService().clickItemBaner(bean.getTypeid(), bean.getValue(), GsonUtil.toJson(bean));
                        }
                    }
                });
    }

    /**
     * 获取分类标签页的数据
     */
    public void getAppNavData(boolean isInitLabel) {
        // The loading view stays up until the cache utility calls back. isInitLabel is passed
        // through to it and also forces the pages to be rebuilt.
        rlLoading.setVisibility(View.VISIBLE);
        KhHomeDataCacheUtils.getHomeLabelCacheData(isInitLabel, new KhHomeDataCacheUtils.HomeDataCacheInterface() {
            @Override
            public void onHomeDataCallBack(ClHomeChatRoomLabelBean chatRoomLabelBean) {
                // The callback can arrive after the fragment has been detached; in that case no
                // view is touched.
                if (!isAdded()) {
                    Log.i("HomeDataCache","isAdded:false");
                    return;
                }
                // Any callback, including an error bean, counts as network being present, so a
                // later reflushFragment while online will not reload.
                ifHasNetWork = true; // 有网络
                rlLoading.setVisibility(View.GONE);
                // An error value of 0 marks a successful response; anything else, or a null bean,
                // takes the failure branch.
                if (chatRoomLabelBean != null && chatRoomLabelBean.getError() == 0) {
                    // The banner row shows only when the left list is non-empty and isShowBanner
                    // is set. The right banner needs banner2 as well; when banner2 is empty the
                    // right banner keeps its old items but is hidden.
                    if ((chatRoomLabelBean.getBanner() != null && !chatRoomLabelBean.getBanner().isEmpty()) && chatRoomLabelBean.isShowBanner()) {
                        bannerLeft.setDatas(chatRoomLabelBean.getBanner());
                        bannerLeft.setStartPosition(0);
                        if (chatRoomLabelBean.getBanner2() != null && !chatRoomLabelBean.getBanner2().isEmpty()) {
                            bannerRight.setDatas(chatRoomLabelBean.getBanner2());
                            bannerRight.setStartPosition(0);
                        }
                        resetBannerLayout(true, chatRoomLabelBean.getBanner2() != null && !chatRoomLabelBean.getBanner2().isEmpty());
                    } else {
                        resetBannerLayout(false, false);
                    }
                    // 首次加载、要求重新初始化标签或尚未设置adapter时才重建分类页
                    if (chatRoomLabelBean.getNav() != null && chatRoomLabelBean.getNav().size() > 0 && (mFragments.isEmpty() || isInitLabel || vpRoomlist.getAdapter() == null)) {
                        // For each of the three indexes the last matching entry wins, and an index
                        // with no match keeps its earlier value. Example: nav ids [1,3,5] give
                        // positionGZ 0 and positionSingleRadio 2.
                        for (int i = 0; i < chatRoomLabelBean.getNav().size(); i++) {
                            if (chatRoomLabelBean.getNav().get(i).getId() == TABIDSINGLERADIO) {
                                // 可能是单机品类
                                positionSingleRadio = i;
                            }
                            if (chatRoomLabelBean.getNav().get(i).getId() == TABIDGUANZHU) {
                                // 是关注品类
                                positionGZ = i;
                            }
                            if (chatRoomLabelBean.getNav().get(i).getSelected() == 1) {
                                defaultOutTabPosition = i;
                            }
                        }
                        // mLabelTags is replaced before initViewPager runs, because that method
                        // builds its pages from this list.
                        mLabelTags.clear();
                        mLabelTags.addAll(chatRoomLabelBean.getNav());
                        mActivityNumber = chatRoomLabelBean.getActive_num();

                        initViewPager();
                    }
                    mEmptyStatusView.hideNetErrorView();
                    // A successful response with no labels leaves mFragments empty, so the
                    // empty-data view is shown.
                    if (mFragments.size() == 0) {
                        mEmptyStatusView.showEmptyDataView();
                    } else {
                        mEmptyStatusView.hideEmptyDataView();
                        mEmptyStatusView.hideNetErrorView();
                    }
                } else {
                    // On failure, the net error view shows only when there are no pages yet; pages
                    // that already exist stay visible.
                    BaseToastUtils.getInstance().showToast("首页数据加载失败");
                    if (mFragments.size() == 0) {
                        mEmptyStatusView.showNetErrorView();
                    } else {
                        mEmptyStatusView.hideEmptyDataView();
                        mEmptyStatusView.hideNetErrorView();
                    }
                }
            }
        });
    }

    /**
     * 根据是否要显示进行对布局重新设置
     */
    private void resetBannerLayout(boolean iShow, boolean isShowTwo) {
        // The ratio is width to height: 220:70 when two banners share the row, 1000:203 when the
        // left banner is alone. Passing iShow false hides the whole row whatever isShowTwo says.
        if (iShow) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bannerLeft.getLayoutParams();
            // 如果展示banner2
            layoutParams.dimensionRatio = isShowTwo ? "220:70" : "1000:203";
            bannerLeft.setLayoutParams(layoutParams);
            bannerLeftAdapter.flushUserSmallPic(isShowTwo);
            clBannerLeft.setVisibility(View.VISIBLE);

            clBannerRight.setVisibility(isShowTwo ? View.VISIBLE : View.GONE);
            llAllBanners.setVisibility(View.VISIBLE);
        } else {
            llAllBanners.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // The counter is raised first, so the ids for build n are n*20+i.
        initCount++;
        mFragments.clear();
        for (int i = 0; i < mLabelTags.size(); i++) {
            List<LabelTagBean> tags = mLabelTags.get(i).getTag(); // 二级标签集合
            // The last second-level tag with selected equal to 1 wins; the value stays 0 when none
            // is selected.
            int deafultPage = 0;
            for (int j = 0; j < tags.size(); j++) {
                if (tags.get(j).getSelected() == 1) {
                    // 找到坐标j为需要的选中的页面坐标
                    deafultPage = j;
                }
            }
            CommonRoomPagerFragment fragment = new CommonRoomPagerFragment(
                    this
                    , mLabelTags.get(i).getTag()
                    , mLabelTags.get(i).getId()
                    , mLabelTags.get(i).getName()
                    , initCount * 20 + i,
                    mActivityNumber,
                    defaultOutTabPosition == i
            );
            fragment.setDeafultPage(deafultPage);
            mFragments.add(fragment);
        }

        // The pages have already been created at this point, but they are not bound to the pager
        // when the activity is missing, destroyed, or the fragment is not added.
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isDestroyed() || !isAdded()) {
            return;
        }
        magicIndicator.setViewPager(vpRoomlist, mLabelTags, getChildFragmentManager(), mFragments);

        // The jump is deferred to the indicator's first global layout after binding. The listener
        // stays registered, but firstGlobalIndicator lets only its first call act.
        if (mFragments.size() > defaultOutTabPosition && defaultOutTabPosition >= 0) {
            magicIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    synchronized (magicIndicator) {
                        if (firstGlobalIndicator) {
                            firstGlobalIndicator = false;
                            vpRoomlist.setCurrentItem(defaultOutTabPosition);
                            // When the fragment is not resumed, the entry report is left to
                            // onResume, which covers the platforms not listed there.
                            if (isResumed()) {
                                // 已在前台时补一次进入上报
                                mFragments.get(defaultOutTabPosition).addReport("",false);
                            }
                        }
                    }
                }
            });
        }
        vpRoomlist.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int current, float v, int i2) {

            }

            @Override
            public void onPageSelected(int current) {
                // A newly selected page is told it is current, reports a "switch", sends its label
                // id to the server (which may open the game label popup), and refreshes its list
                // when it is the single-radio label.
                if (current >= 0 && mFragments.size() > current) {
                    mFragments.get(current).parentPagerSelectCurentFragment();
                    mFragments.get(current).addReport("switch",false);
                    if (mLabelTags.size() > current) {
                        // 上报对应的游戏id
                        reportGameLabelClick(mLabelTags.get(current).getId());
                    }
                    // 切换到单机品类时刷新其列表
                    if (mLabelTags.size() > current && mLabelTags.get(current).getId() == TABIDSINGLERADIO) {
                        reflushSingleRaidoFragment();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps every page alive off screen; for example, 6 labels give a limit of 5.
        vpRoomlist.setOffscreenPageLimit(mFragments.size() - 1);
    }

    /**
     * 当前页开始播放
     */
    public void startPlay() {
        // Does nothing before the views exist or when the current index is beyond the built pages;
        // otherwise it delegates to the current page.
        if (vpRoomlist != null) {
            int currentIndex = vpRoomlist.getCurrentItem();
            if (mFragments.size() > currentIndex) {
                CommonRoomPagerFragment pagerFragment = mFragments.get(currentIndex);
                if (pagerFragment != null) {
                    pagerFragment.startPlay();
                }
            }
        }
    }


    public void stopPlay() {
        if (vpRoomlist != null) {
            // Uses the same guards as startPlay and delegates to the current page's stopPlayer.
            int currentIndex = vpRoomlist.getCurrentItem();
            if (mFragments.size() > currentIndex) {
                CommonRoomPagerFragment pagerFragment = mFragments.get(currentIndex);
                if (pagerFragment != null) {
                    pagerFragment.stopPlayer();
                }
            }
        }
    }

    /**
     * 刷新当前页面的数据
     */
    public void reflushFragment() {
        // Application context is used, so the check also works while the fragment is detached.
        // Only a change from offline to online triggers a reload; staying online does nothing.
        if (NetworkUtil.isAvailable(AppContext.mAppContext)) { //有网络状态

            if (ifHasNetWork) { //上一次有网络，不处理
                return;
            }
            if (mEmptyStatusView != null) {
                mEmptyStatusView.hideNetErrorView(); //蒙版隐藏
            }
            // Passing true forces initViewPager to rebuild the pages from the fresh labels.
            getAppNavData(true); //重新加载数据
        } else {  //无网络状态
            ifHasNetWork = false;
            if (mEmptyStatusView != null) {
                mEmptyStatusView.showNetErrorView(); //蒙版展示
            }
            BaseToastUtils.getInstance().showToast("暂无网络");
        }
    }

    /**
     * 刷新单机游戏的列表
     */
    public void reflushSingleRaidoFragment() {
        // A value of -1, or an index left over from an older nav list that is now out of range, is
        // skipped.
        if (positionSingleRadio >= 0 && mFragments.size() > positionSingleRadio) {
            mFragments.get(positionSingleRadio).reflushData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //刷新关注数据
        reflushGuanZhu();
        ApmDotHelper.dotUserPath("首页模块", "加入页面：厅列表");
        // The listed platforms return here without the page report; the others set the page name
        // to "room_home" and report the current page.
        if ("24".equals(PlatformUtil.getPlatform())
                || "104".equals(PlatformUtil.getPlatform())
                || "144".equals(PlatformUtil.getPlatform())
                || "154".equals(PlatformUtil.getPlatform())
                || "174".equals(PlatformUtil.getPlatform())
                || "124".equals(PlatformUtil.getPlatform())) {
            return;
        }
        ReportEvenUtils.setPageName("room_home");
        if (!mFragments.isEmpty() && vpRoomlist.getCurrentItem() < mFragments.size()) {
            mFragments.get(vpRoomlist.getCurrentItem()).addReport("",false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ApmDotHelper.dotUserPath("首页模块", "离开页面：厅列表");
    }

    /**
     * 刷新关注分类的数据
     */
    public void reflushGuanZhu() {
        // Any exception thrown by the page refresh is caught and printed, so onResume is not
        // interrupted.
        if (-1 != positionGZ && mFragments.size() > positionGZ) {
            try {
                mFragments.get(positionGZ).reflushRoomGuanZhuData();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * 游戏标签的弹窗
     */
    private void showBaseGameLabelSelectPop() {
        // A popup that is already showing is not reopened. On first use it is created with
        // callbacks: confirming reloads the labels with a rebuild, and cancelling calls
        // cancelEditNav.
        if (baseGameLabelSelectPop != null && baseGameLabelSelectPop.isShowing()) {
            return;
        }
        if (baseGameLabelSelectPop == null) {
            baseGameLabelSelectPop = new ClBaseGameLabelSelectPop(getFragmentContext(), new ClBaseGameLabelSelectPop.BaseSureBack() {
                @Override
                public void clickSure() {
                    getAppNavData(true);
                }

                @Override
                public void clickNo() {
                    cancelEditNav();
                }
            });
        }
        baseGameLabelSelectPop.showPopupWindow();
        ApmDotHelper.dotUserPath("首页模块", "弹出常玩游戏弹窗");
    }

    /**
     * 上报游戏标签的点击
     */
    private void reportGameLabelClick(int tag_id) {
        // The request runs on the io scheduler and its result is delivered on the main thread; a
        // returned is_show_nav of 1 opens the label popup.
        CommonServiceFactory.getInstance()
                .createService(CommonListService.class)
                .reortClickNav("json", tag_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ClReortClickNavBean>() {
                    @Override
                    public void onNext(ClReortClickNavBean response) {
                        super.onNext(response);
                        if (response != null && response.getData() != null && response.getData().getIs_show_nav() == 1) {
                            //展示游戏类型弹窗标签
                            showBaseGameLabelSelectPop();
                        }
                    }
                });
    }

    /**
     * 取消游戏标签
     */
    private void cancelEditNav() {
        // Only the base CommonObserver handles the response; nothing on screen changes.
        CommonServiceFactory.getInstance()
                .createService(CommonListService.class)
                .cancelEditNav("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean response) {
                        super.onNext(response);
                    }
                });
    }

    /**
     * @param category_id  外层标签id
     * @param sub_category 二级标签id
     */
    public void switchTab(int category_id, int sub_category) {
        // An unknown or negative category falls back to index 0. subCurrent stays -1 when the sub
        // id is negative or not found, and is passed to the page as is. Example: label ids [1,7,9]
        // and switchTab(9, 42) give current 2 and the index of id 42 within label 9's tags.
        int current = 0;
        int subCurrent = -1;
        if (category_id >= 0) {
            for (int i = 0; i < mLabelTags.size(); i++) {
                if (category_id == mLabelTags.get(i).getId()) {
                    //找到外层索引值
                    current = i;
                    break;
                }
            }
        }
        // mLabelTags must hold at least one entry here, since index 0 is read even when no id
        // matched.
        List<LabelTagBean> tags = mLabelTags.get(current).getTag(); // 二级标签集合
        // 二级标签的坐标找到
        if (sub_category >= 0) {
            for (int j = 0; j < tags.size(); j++) {
                int currentSubId = tags.get(j).getId();
                if (sub_category == currentSubId) {
                    subCurrent = j;
                    break;
                }
            }
        }
        // The pager moves only when a page exists at that index.
        if (mFragments.size() > current) {
            vpRoomlist.setCurrentItem(current);
            mFragments.get(current).switchTab(subCurrent);
        }
        ApmDotHelper.dotUserPath("首页模块", "切换厅类型标签，firstTab = " + category_id + "，subTab = " + sub_category);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean eventMessage) {
        if (eventMessage == null) {
            return;
        }
        int tag = eventMessage.getTag();
        if (tag == 5001) {
            //置顶
            if (appbarLayout != null) {
                appbarLayout.setExpanded(true);
            }
            int currentItem = vpRoomlist.getCurrentItem();
            // The scroll applies only when both a page and a label exist at the current index.
            if (currentItem >= 0 && mFragments.size() > currentItem && mLabelTags.size() > currentItem) {
                mFragments.get(vpRoomlist.getCurrentItem()).scrollTop();
            }
        } else if (tag == 5053) {
            // 切换常玩游戏 - 刷新分类标签
            ApmDotHelper.dotUserPath("首页模块", "刷新厅分类标签");
            getAppNavData(true);
        } else if (tag == 5054) {
            // 弹出常玩游戏选择弹窗
            showBaseGameLabelSelectPop();
        } else if (!TextUtils.isEmpty(eventMessage.getMessageStr()) && eventMessage.getMessageStr().contains("updateBannerData")) {
            // 动态更新左右banner
            try {
                ApmDotHelper.dotUserPath("首页模块", "更新左右两边banner的数据");
                // The message is parsed as JSON with two banner arrays. The right banner is shown
                // only when the left one also has items; for example, three left items and an
                // empty right list give a lone left banner at 1000:203. A parse error leaves both
                // banners unchanged.
                JSONObject jsonObject = new JSONObject(eventMessage.getMessageStr());
                List<BannerBean> updateBannerData = GsonUtil.json2List(jsonObject.optString("updateBannerData"), BannerBean.class);
                List<BannerBean> updateBannerData2 = GsonUtil.json2List(jsonObject.optString("updateBannerData2"), BannerBean.class);
                boolean isShowLeftBanner = updateBannerData != null && updateBannerData.size() > 0;
                boolean isShowLRight = isShowLeftBanner && updateBannerData2 != null && updateBannerData2.size() > 0;
                if (isShowLeftBanner && bannerLeft != null) {
                    bannerLeft.setDatas(updateBannerData);
                    bannerLeft.setStartPosition(0);
                }
                if (isShowLRight && bannerRight != null) {
                    bannerRight.setDatas(updateBannerData2);
                    bannerRight.setStartPosition(0);
                }
                resetBannerLayout(isShowLeftBanner, isShowLRight);
            } catch (Exception exception) {
                // 数据解析失败时忽略
            }

        } else if (!TextUtils.isEmpty(eventMessage.getMessageStr()) && eventMessage.getMessageStr().contains("switchTabIndex")) {
            // 通过eventBus切换厅类型标签
            try {
                ApmDotHelper.dotUserPath("首页模块", "切换厅类型标签(通过eventBus)");
                // The outer label id comes from the tag and the second-level id from the value.
                // When no label has that id, nothing changes.
                int firstTabId = eventMessage.getTag();
                int current = -1;
                for (int i = 0; i < mLabelTags.size(); i++) {
                    if (firstTabId == mLabelTags.get(i).getId()) {
                        //找到外层索引值
                        current = i;
                        break;
                    }
                }
                if (current >= 0 && current < mFragments.size()) {
                    vpRoomlist.setCurrentItem(current);
                    int subTabId = eventMessage.getValue();
                    // 记录需要选中的二级标签id
                    mFragments.get(current).setDeafultTabId(subTabId);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else if ("pwRedDotRefresh".equals(eventMessage.getMessageStr())) {
            // 刷新排行榜入口上的红点
            ApmDotHelper.dotUserPath("首页模块", "刷新照片墙排行榜上的红点");
            refreshRankListRewordRedDot();
        }
    }

    /**
     * 供外部传入切换来源，对当前页进行上报
     */
    public void addFragmentSwitchReport(String tag) {
        // Reports the current page with the source tag given by the caller; nothing happens when
        // there are no pages.
        if (!mFragments.isEmpty() && vpRoomlist.getCurrentItem() < mFragments.size()) {
            mFragments.get(vpRoomlist.getCurrentItem()).addReport(tag,false);
        }
    }

    @Override
    public void onDestroyView() {
        // Pages are dropped with the view but mLabelTags is kept. The next getAppNavData then
        // rebuilds because mFragments is empty, and the reset flag lets that build jump to the
        // default tab again.
        mFragments.clear();
        firstGlobalIndicator = true;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the cache means the next instance does not start from this instance's home
        // data.
        KhHomeDataCacheUtils.clearCache();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * banner的上报
     */
    private static void addReportBanner(String url) {
        // Builds a click event with fixed action, resource type and position plus the banner's
        // value as url. Any exception is printed rather than thrown back into the banner click.
        try {
            HashMap<String, String> reore = new HashMap<>();
            reore.put("action", "click");
            reore.put("resource_type", "1");
            reore.put("pos", "home_banner");
            reore.put("url", url);
            ReportEvenUtils.reportEven(reore);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 刷新排行榜奖励小红点及照片墙入口
     */
    private void refreshRankListRewordRedDot() {
        // The compose moves the request to a background thread and the result back to the main
        // thread. A hasReword of 1 shows the dot. A newSwitchStatus of 1 shows the photo-wall
        // entry and narrows search to 110dp; otherwise the entry is hidden and search widens to
        // 137dp. Null data hides only the dot.
        CommonServiceFactory.getInstance()
                .createService(CommonListService.class)
                .refreshRankListRewordRedDot()
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<PwHomeRedDotBean>>() {
                    @Override
                    public void onNext(BaseResp<PwHomeRedDotBean> t) {
                        super.onNext(t);
                        if (t != null && t.getData() != null && t.getData() != null) {
                            PwHomeRedDotBean entity = t.getData();
                            int hasReword = entity.getHasReword();
                            if (hasReword == 1) {
                                // 显示
                                if (redPwEntryDot != null) {
                                    redPwEntryDot.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (redPwEntryDot != null) {
                                    redPwEntryDot.setVisibility(View.GONE);
                                }
                            }
                            int newSwitchStatus = entity.getNewSwitchStatus();
                            if (newSwitchStatus == 1) {
                                // 显示
                                if (rlPwEntry != null) {
                                    rlPwEntry.setVisibility(View.VISIBLE);
                                }
                                if (llSearch != null) {
                                    ViewGroup.LayoutParams layoutParams = llSearch.getLayoutParams();
                                    layoutParams.width = DimensionUtil.dp2px(110);
                                    llSearch.setLayoutParams(layoutParams);
                                }
                            } else {
                                if (rlPwEntry != null) {
                                    rlPwEntry.setVisibility(View.GONE);
                                }
                                if (llSearch != null) {
                                    ViewGroup.LayoutParams layoutParams = llSearch.getLayoutParams();
                                    layoutParams.width = DimensionUtil.dp2px(137);
                                    llSearch.setLayoutParams(layoutParams);
                                }
                            }
                        } else {
                            if (redPwEntryDot != null) {
                                redPwEntryDot.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request hides the dot but leaves the photo-wall entry and the
                        // search width as they were.
                        if (redPwEntryDot != null) {
                            redPwEntryDot.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
