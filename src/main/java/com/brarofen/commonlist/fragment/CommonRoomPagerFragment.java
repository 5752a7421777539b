/*
 * Hosts a second row of sub-tabs under one top tab: each LabelTagBean in subTags becomes either a
 * child page in the ViewPager or a title that only launches a game. initViewPager picks a fragment
 * type per tag and fills mFragments, while initMagicIndicator builds one title per tag, so titles
 * and pages are counted differently whenever a tag gets no page. noFragmentIndexes records the
 * tags that launch a game, and the title click handler uses it to shift a title index down to a
 * page index. Public methods such as reflushData, scrollTop, stopPlayer and startPlay act on the
 * pager's current page only when it is a CommonListFragment. Room clicks are passed up to the
 * RoomClickItemInter given in the constructor, and sub-tab switches are reported through
 * addReport.
 */
package com.brarofen.commonlist.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.ui.fragment.BaseLazyFragment;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.commonlist.CommonListFragment;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.entity.AppNewListBean;
import com.brarofen.commonlist.entity.LabelTagBean;
import com.brarofen.commonlist.home.list.H5ListFragment;
import com.brarofen.commonlist.home.list.H5NoRefreshListFragment;
import com.brarofen.commonlist.home.list.HallListActivityFragment;
import com.brarofen.commonlist.home.list.HallListComFragment;
import com.brarofen.commonlist.home.list.HallLiveListFragment;
import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter;
import com.brarofen.commonlist.wiget.ClNewHorizontalViewPager;
import com.brarofen.commonlist.wiget.InPagerWebView;
import com.brarofen.commonlist.wiget.MyViewPagerScroller;
import com.brarofen.commonlist.wiget.TwViewPagerHelper;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class CommonRoomPagerFragment extends BaseLazyFragment implements RoomClickItemInter, InPagerWebView.PagerCallback {
    private ClNewHorizontalViewPager viewpager;
    private MagicIndicator indicatorLabs;
    private List<LabelTagBean> subTags;
    /**
     * Id of the parent top tab; it selects fragment types for tagType 5, limits
     * reflushRoomGuanZhuData to tabID 1, and is sent in reports.
     */
    private int tabID = 0;
    /**
     * Set only through setDeafultPage. initViewPager compares it with the sub-tag index i, while
     * initMagicIndicator uses it as a pager item index.
     */
    private int defaultPosition = 0;

    private String tabName = "";
    private RoomClickItemInter roomClickItemInter;
    /**
     * Filled from the constructor's defaultPosition argument and only read back by getFragmentId;
     * it does not choose the first page.
     */
    private long fragmentNum;
    /**
     * When true, the HallListComFragment built at defaultPosition is created with its
     * initial-visible flag set.
     */
    private boolean isFirstShowFragment = false;
    // 不生成Fragment的子标签下标（直接跳转游戏）
    private ArrayList<Integer> noFragmentIndexes = new ArrayList<>();

    /**
     * Pages in pager order. An index here is a ViewPager item index, not a subTags index, because
     * tags that get no page are left out.
     */
    private final List<Fragment> mFragments = new ArrayList<>();

    private FrameLayout fl_tab_all; // 切换tab
    private View view_line;

    /**
     * Leaves subTags and roomClickItemInter null, so initData builds no pages and the
     * clickItemRoom and finishFlush callbacks do nothing.
     */
    public CommonRoomPagerFragment() {
    }

    /**
     * Count shown as a badge on titles whose tagType is 3; zero or less hides the badge.
     */
    private int mActivityNumber;

    /**
     * The defaultPosition argument goes to fragmentNum, not to the defaultPosition field; the
     * initial page is set separately through setDeafultPage.
     */
    public CommonRoomPagerFragment(RoomClickItemInter mRoomClickItemInter, List<LabelTagBean> subTags, int tapID, String tapName, long defaultPosition, int mActivityNumber, boolean isFirstShowFragment) {
        this.mActivityNumber = mActivityNumber;
        this.roomClickItemInter = mRoomClickItemInter;
        this.fragmentNum = defaultPosition;
        this.subTags = subTags;
        this.tabID = tapID;
        this.tabName = tapName;
        this.isFirstShowFragment = isFirstShowFragment;

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cl_common_room_pager_fragment;
    }

    @Override
    protected void initView() {
        // Binds the views that initData and initListener use, so this must run before them.
        indicatorLabs = rootView.findViewById(R.id.indicatorLabs);
        viewpager = rootView.findViewById(R.id.viewpager);
        this.fl_tab_all = rootView.findViewById(R.id.fl_tab_all);
        view_line = rootView.findViewById(R.id.view_line);

        //txc 的magicIndicator铺满导航栏
        if (PlatformUtil.isUseTxcUI()) {
            ViewGroup.LayoutParams params = indicatorLabs.getLayoutParams();
            params.height = DimensionUtil.dp2px(42);
            indicatorLabs.setLayoutParams(params);
        }
    }

    @Override
    protected void initData() {
        // With null subTags nothing is built and the adapter is never set. The tab-switch frame
        // shows only for more than one sub-tag, and the divider line shows only otherwise.
        if (subTags != null) {
            fl_tab_all.setVisibility(subTags.size() > 1 ? View.VISIBLE : View.GONE);
            view_line.setVisibility(subTags.size() > 1 ? View.GONE : View.VISIBLE);
            initViewPager();
            initMagicIndicator();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Pages are built in initData. viewpager must be non-null here, so initView has to have
        // run already.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every page change reports with needNewPlatForm true, so it still reports on
                // platform "164". This includes page changes caused by a title click, which then
                // also reports on its own.
                addReport("switch", true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 初始化viewpage的数据
     */
    private void initViewPager() {
        // Reset so the list holds only the tags skipped in this pass.
        noFragmentIndexes.clear();
        for (int i = 0; i < subTags.size(); i++) {
            // Tag id 1490, or any tag with is_jump 1, gets no page. Its index is recorded so title
            // clicks can launch a game and later titles can be shifted to the right page.
            if (subTags.get(i).getId() == 1490 || 1 == subTags.get(i).getIs_jump()) {
                noFragmentIndexes.add(i);
                continue;
            }

            if (subTags.get(i).getTagType() == 1) {
                // Id 363 gets the live list. Other tagType 1 tags get HallListComFragment, and
                // only the one at defaultPosition may start visible.
                if (subTags.get(i).getId() == 363) {
                    mFragments.add(HallLiveListFragment.getInstance(this.tabID,
                            tabName,
                            363,
                            subTags.get(i).getName(),
                            true));
                } else {
                    mFragments.add(
                            HallListComFragment.getInstance(this.tabID,
                                    tabName,
                                    subTags.get(i).getId(),
                                    subTags.get(i).getName(),
                                    subTags.get(i).getGameId(),
                                    subTags.get(i).isShowCpMatch(),
                                    isFirstShowFragment && defaultPosition == i));
                }
            } else if (subTags.get(i).getTagType() == 2) {
                // tagType 为 2 时不生成页面
            } else if (subTags.get(i).getTagType() == 5) {
                //狼人杀
                if (this.tabID == 12) {
                    mFragments.add(SubTabWolfRoomFragment.getInstance());
                } else {
                    mFragments.add(SubWolfTableListFragment.getInstance(this.tabID, subTags.get(i).getId()));
                }

            } else if (subTags.get(i).getTagType() == 8) {
                //H5页面
                String h5url = subTags.get(i).getH5url();
                // A URL containing "enableRefresh=1" gets the refreshable H5 page. An empty or
                // null URL, or any other URL, gets the no-refresh variant.
                Fragment fragment = !TextUtils.isEmpty(h5url) && h5url.contains("enableRefresh=1") ? H5ListFragment.getInstance(subTags.get(i).getH5url()) :
                        H5NoRefreshListFragment.getInstance(subTags.get(i).getH5url());
                mFragments.add(fragment);
            } else if (subTags.get(i).getTagType() == 11) {
                //公会房间列表
                if (ARouterUtil.navigationCommonGroupService() != null) {
                    int postTagId = subTags.get(i).getPostTagId();
                    Fragment roomGroupListFragment = ARouterUtil.navigationCommonGroupService().obtainRoomListGroupFragment(postTagId, this.tabID, tabName, subTags.get(i).getId(), subTags.get(i).getName());
                    mFragments.add(roomGroupListFragment);
                } else {
                    mFragments.add(HallListActivityFragment.getInstance(this.tabID, subTags.get(i).getId(), subTags.get(i).getTagType()));
                }
            } else if (subTags.get(i).getTagType() == 12) {
                if (ARouterUtil.navigationCommonGroupService() != null) {
                    mFragments.add(ARouterUtil.navigationCommonGroupService().getLineupRecommendList("-1", "15_14"));
                } else {
                    mFragments.add(HallListActivityFragment.getInstance(this.tabID, subTags.get(i).getId(), subTags.get(i).getTagType()));
                }
            } else if (subTags.get(i).getTagType() == 13) {
                if (ARouterUtil.navigationChatRoomService() != null) {
                    mFragments.add(ARouterUtil.navigationChatRoomService().getDDJCCHelperIntroFragment());
                } else {
                    mFragments.add(HallListActivityFragment.getInstance(this.tabID, subTags.get(i).getId(), subTags.get(i).getTagType()));
                }

            } else {
                mFragments.add(HallListActivityFragment.getInstance(this.tabID, subTags.get(i).getId(), subTags.get(i).getTagType()));
            }
        }

        // If the fragment has been detached or its activity is destroyed, the page list stays
        // built but no adapter is attached. getChildFragmentManager needs an attached fragment.
        if (getActivity() == null || getActivity().isDestroyed() || !isAdded()) {
            return;
        }

        setViewPagerScroll();
        // Keeps one page on each side of the current one alive.
        viewpager.setOffscreenPageLimit(1);
        // The adapter receives mFragments itself, so pager item i is mFragments.get(i).
        ClCommonFragmentsAdapter adapter = new ClCommonFragmentsAdapter(getChildFragmentManager(), mFragments);
        viewpager.setAdapter(adapter);
    }

    /**
     * 当前页为 tagType 1 的列表时，重新设置其可见状态
     */
    public void parentPagerSelectCurentFragment() {
        if (viewpager != null) {
            int currentItemIndex = viewpager.getCurrentItem();
            if (subTags.size() > currentItemIndex
                    && subTags.get(currentItemIndex).getTagType() == 1
                    && mFragments.size() > currentItemIndex) {
                try {
                    mFragments.get(currentItemIndex).setUserVisibleHint(true);
                } catch (Exception ignored) {

                }
            }
        }
    }

    public void setDeafultPage(int mDefaultPosition) {
        // Must be called before initData to take effect, since it is read only while pages and the
        // indicator are built.
        this.defaultPosition = mDefaultPosition;
    }

    /**
     * 在外面设置直接跳到指定的tabID的页面
     */
    public void setDeafultTabId(int defaultTabId) {
        // Finds the first sub-tag whose id matches. If there is no match, or the index is not
        // below the page count, nothing happens. The matching subTags index is passed to the pager
        // unchanged.
        int setCurrentItem = -1;
        for (int i = 0; i < subTags.size(); i++) {
            if (defaultTabId == subTags.get(i).getId()) {
                setCurrentItem = i;
                break;
            }
        }

        if (setCurrentItem >= 0 && setCurrentItem < mFragments.size()) {
            if (viewpager != null)
                viewpager.setCurrentItem(setCurrentItem);
        }
    }

    /**
     * 只用于viewpage滑动动画时长控制
     */
    private void setViewPagerScroll() {
        try {
            // Replaces ViewPager's private mScroller field by reflection with a
            // MyViewPagerScroller set to 1000. If reflection fails, the stack trace is printed and
            // the pager keeps its own scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            MyViewPagerScroller scroller = new MyViewPagerScroller(getFragmentContext());
            scroller.setScrollDuration(1000);
            mScroller.set(viewpager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化子标签指示器
     */
    private void initMagicIndicator() {
        // One title is made per sub-tag, including tags without a page, so getCount can exceed the
        // number of pages.
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return subTags.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                //根据index 拿到title
                LabelTagBean bean = subTags.get(i);
                int res = PlatformUtil.isUseTxcUI() ? R.layout.cl_chatroom_layout_subtab_item_txc : R.layout.cl_chatroom_layout_subtab_item;
                View inflate = LayoutInflater.from(context).inflate(res, null);
                final RelativeLayout layout = inflate.findViewById(R.id.fl_room_sub_title);
                final TextView tvTabTip = inflate.findViewById(R.id.tv_tab_tip);
                ImageView ivHotFlag = inflate.findViewById(R.id.ivHotFlag);
                // A tag with is_all 1 gets a title view whose content is hidden.
                layout.setVisibility(bean.getIs_all() == 1 ? View.GONE : View.VISIBLE);
                final TextView tv_room_sub_title = inflate.findViewById(R.id.tv_room_sub_title);
                // A null or empty name shows as empty text. A non-empty tagpic is loaded into the
                // hot flag; otherwise the flag is hidden.
                tv_room_sub_title.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
                commonPagerTitleView.setContentView(inflate);
                if (TextUtils.isEmpty(bean.getTagpic())) {
                    ivHotFlag.setVisibility(View.GONE);
                } else {
                    ivHotFlag.setVisibility(View.VISIBLE);
                    GlideTools.loadImageCenterCrop(context, bean.getTagpic(), ivHotFlag, 0, 0);
                }

                // The badge appears only on tagType 3 titles with a positive mActivityNumber.
                // onSelected hides it and onDeselected never shows it again, so it stays hidden
                // after the tab is first selected.
                if (bean.getTagType() == 3 && mActivityNumber > 0) {
                    tvTabTip.setVisibility(View.VISIBLE);
                    tvTabTip.setText(String.format("%d", mActivityNumber, Locale.getDefault()));
                } else {
                    tvTabTip.setVisibility(View.INVISIBLE);
                }

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selected titles are 17dp bold in #333333 (txc) or #222222. Deselected
                        // titles are normal weight: 17dp #5e6671 under txc, else 15dp #9F9CB0.
                        if (PlatformUtil.isUseTxcUI()) {
                            tv_room_sub_title.setTextColor(Color.parseColor("#333333"));
                        } else {
                            tv_room_sub_title.setTextColor(Color.parseColor("#222222"));

                        }
                        tv_room_sub_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tv_room_sub_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvTabTip.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        if (PlatformUtil.isUseTxcUI()) {
                            tv_room_sub_title.setTextColor(Color.parseColor("#5e6671"));
                            tv_room_sub_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        } else {
                            tv_room_sub_title.setTextColor(Color.parseColor("#9F9CB0"));
                            tv_room_sub_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                        }
                        tv_room_sub_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                });
                // A game-launch tag calls joinGame with the tag's jump_gameid and does nothing
                // when the chat room service is missing. Any other tag switches pages without
                // animation.
                commonPagerTitleView.setOnClickListener(v -> {

                    int currentIndex = i;
                    if (1490 == bean.getId() || 1 == bean.getIs_jump()) {
                        // 启动游戏
                        if (ARouterUtil.navigationChatRoomService() != null) {
                            ARouterUtil.navigationChatRoomService().joinGame(getActivity(), JoinGameBean.configGameEntryParams(-1, -1, bean.getJump_gameid()).isU3d(1));
                        }
                    } else {
                        // 正常viewpager切换
                        for (int j = noFragmentIndexes.size() - 1; j >= 0; j--) {
                            if (currentIndex >= noFragmentIndexes.get(j)) {
                                currentIndex--;
                            }
                        }

                        viewpager.setCurrentItem(currentIndex, false);
                        // Reports with needNewPlatForm false, so on platform "164" this click
                        // report is dropped.
                        addReport("switch", false);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator drawable is used. The selected title is shown only by the text
                // styling above.
                return null;
            }
        });
        commonNavigator.setReselectWhenLayout(false);
        indicatorLabs.setNavigator(commonNavigator);

        // The helper receives noFragmentIndexes, the same list the click handler uses to shift
        // indexes.
        TwViewPagerHelper.bind(indicatorLabs, viewpager, noFragmentIndexes);
        // A default position outside the page range leaves the pager on its first item. A
        // CommonListFragment at that page is marked as a new user before it is shown.
        if (mFragments.size() > defaultPosition && defaultPosition >= 0) {
            // 设置viewpager默认显示页面
            if (mFragments.get(defaultPosition) instanceof CommonListFragment) {
                ((CommonListFragment) mFragments.get(defaultPosition)).setNewUser(true);
            }
            viewpager.setCurrentItem(defaultPosition);
        }
    }


    @Override
    public void clickItemRoom(AppNewListBean.DataBean bean, int roomPosition) {
        // Forwards only when a listener was given in the constructor; otherwise the click is
        // dropped.
        if (roomClickItemInter != null) {
            roomClickItemInter.clickItemRoom(bean, roomPosition);
        }
    }

    @Override
    public void finishFlush() {
        if (roomClickItemInter != null) {
            roomClickItemInter.finishFlush();
        }
    }

    public void setCurrentItemIndex(int currentItemIndex) {
        // Only the upper bound is checked against the page count.
        if (viewpager != null && mFragments != null && mFragments.size() > currentItemIndex) {
            viewpager.setCurrentItem(currentItemIndex);
        }
    }

    public void reflushData() {
        // This and the methods below read viewpager without a null check, so they must run after
        // initView. Each acts only when the current page is a CommonListFragment.
        int currentItem = viewpager.getCurrentItem();
        if (mFragments.size() > currentItem) {
            Fragment fragment = mFragments.get(currentItem);
            if (fragment instanceof CommonListFragment) {
                ((CommonListFragment) fragment).refreshData();
            }
        }
    }

    // 停止视频播放逻辑
    public void stopPlayer() {
        int currentItem = viewpager.getCurrentItem();
        if (mFragments.size() > currentItem) {
            Fragment fragment = mFragments.get(currentItem);
            if (fragment instanceof CommonListFragment) {
                ((CommonListFragment) fragment).onPause();
            }
        }
    }

    // 播放视频
    public void startPlay() {
        int currentItem = viewpager.getCurrentItem();
        if (mFragments.size() > currentItem) {
            Fragment fragment = mFragments.get(currentItem);
            if (fragment instanceof CommonListFragment) {
                ((CommonListFragment) fragment).onResume();
            }
        }
    }

    public void reflushRoomGuanZhuData() {
        //当是关注房间列表在刷新
        if (this.tabID == 1) {
            int currentItem = viewpager.getCurrentItem();
            if (mFragments.size() > currentItem && mFragments.get(currentItem) instanceof CommonListFragment) {
                ((CommonListFragment) mFragments.get(currentItem)).refreshData();
            }
        }
    }

    /**
     * 回到顶部
     */
    public void scrollTop() {
        int currentItem = viewpager.getCurrentItem();
        if (mFragments.size() > currentItem) {
            Fragment fragment = mFragments.get(currentItem);
            if (fragment instanceof CommonListFragment) {
                ((CommonListFragment) fragment).recyclerViewDataToTop();
            }
        }
    }

    public void switchTab(int tabIndex) {
        // Negative indexes and indexes at or past the page count are ignored.
        if (tabIndex < 0 || mFragments.size() <= tabIndex) return;
        viewpager.setCurrentItem(tabIndex);
    }

    /**
     * Returns the constructor's defaultPosition argument as fragmentNum.
     */
    public long getFragmentId() {
        return fragmentNum;
    }

    public void addReport(String action, boolean needNewPlatForm) {
        try {
            // Reports only when the app allows it. On platform "164" only calls with
            // needNewPlatForm true report. Any exception, including from the lookups below, is
            // printed and swallowed, so reporting never fails the caller.
            if (ReportUtils.isAppCanReport() && (!"164".equals(PlatformUtil.getPlatform()) || needNewPlatForm)) {
                HashMap<String, String> map = new HashMap<>();
                if (!TextUtils.isEmpty(action)) {
                    map.put("action", action);
                }
                // Platform "24" shifts the ids one level down: a fixed type_id of -1, this tab as
                // below_type, and the current sub-tag as third_type. Other platforms send this tab
                // as type and the sub-tag as below_type. The sub-tag is found by looking up
                // subTags at the pager's current item.
                if ("24".equals(PlatformUtil.getPlatform())) {
                    map.put("type_id", "-1");
                    map.put("type_title", "开黑");
                    map.put("below_type_id", tabID + "");
                    map.put("below_type_title", tabName);
                    map.put("third_type_id", subTags.get(viewpager.getCurrentItem()).getId() + "");
                    map.put("third_type_title", subTags.get(viewpager.getCurrentItem()).getName() + "");
                } else {
                    if ("124".equals(PlatformUtil.getPlatform())) {
                        // On platform "124" a page-change report forces action to "switch" and
                        // adds title "room".
                        if (needNewPlatForm) {
                            map.put("action", "switch");
                        }
                        map.put("title", "room");
                    }
                    map.put("type_id", tabID + "");
                    map.put("type_title", tabName);
                    map.put("below_type_id", subTags.get(viewpager.getCurrentItem()).getId() + "");
                    map.put("below_type_title", subTags.get(viewpager.getCurrentItem()).getName() + "");
                    // Adds the stored for_partner_state, read from MMKV with 2 as the default when
                    // the key is absent.
                    map.put("for_partner_state", MmkvDataUtils.getInstance().readInt("for_partner_state", 2) + "");
                }
                ReportEvenUtils.reportEven(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Supplies the pager to InPagerWebView callers; it is null until initView has run.
     */
    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

}
