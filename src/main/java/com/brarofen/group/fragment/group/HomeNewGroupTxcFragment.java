/*
 * Hosts a fixed two-tab pager, with a square page at index 0 and a photo-wall page at index 1, and
 * passes lifecycle, report and refresh calls down to them. initData registers with EventBus and
 * builds the pager once the fragment is attached; every later cast relies on that index-to-type
 * order. onPause pauses both children. After skipping its first call, onResume resumes and reports
 * only the current child, unless tag 5080 has blocked resuming for 4000 ms. The public methods let
 * the home page forward its own pager position, page switches and reloads to the children.
 */
package com.brarofen.group.fragment.group;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.group.R;
import com.brarofen.group.adapter.TabFragmentPagerAdapter;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.post.activity.JavaReleaseDynamicsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个性化广场 重构组队首页
 */
public class HomeNewGroupTxcFragment extends BaseAppFragment {

    private RelativeLayout rl_search;
    private TwTabLayout tabTitle;
    private ViewPager vp_home_type;
    private List<String> tabNameList = new ArrayList<>();
    private List<Fragment> tabFragmentList = new ArrayList<>();
    /**
     * 是否允许在onResume中恢复当前子页面。
     */
    private boolean allowInResume = true;
    /**
     * True until the first onResume, which only sets the page name and then clears it.
     */
    private boolean isFirstShow = true;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_new_group_home_txc;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tabTitle = rootView.findViewById(R.id.tabTitle);
        rl_search = rootView.findViewById(R.id.rl_rank);
        vp_home_type = rootView.findViewById(R.id.vp_home_type);
    }

    @Override
    protected void initListener() {
        super.initListener();
        rl_search.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.iv_release) {
            Intent intent = new Intent(getActivity(), JavaReleaseDynamicsActivity.class);
            startActivity(intent);
        } else if (viewId == R.id.rl_rank) {
            //查找路由对应的类
            if (null != ARouterUtil.navigationCommonListService()) {
                ARouterUtil.navigationCommonListService().routerToSearchPage();
            }

        }
    }

    @Override
    protected void initData() {
        // Guarded because EventBus throws when the same object registers twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // When the fragment is not attached, the lists stay empty, and the size checks in the
        // public methods then return early.
        if (isAdded()) {
            tabNameList.clear();
            tabFragmentList.clear();
            tabNameList.add("广场");
            tabNameList.add("照片墙");
            // This order fixes the casts elsewhere: index 0 is always cast to the square page and
            // index 1 to the photo wall.
            tabFragmentList.add(new HomeNewTxcSquareFragment());
            tabFragmentList.add(new HomeNewTxcPhotoWallFragment());
            // With a limit of two, both children are kept once created.
            vp_home_type.setOffscreenPageLimit(tabFragmentList.size());
            TabFragmentPagerAdapter mPagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), tabFragmentList, tabNameList);
            vp_home_type.setAdapter(mPagerAdapter);
            tabTitle.setViewPager(vp_home_type);
            vp_home_type.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // A switch made in this pager reports for the newly selected child with true;
                    // onResume passes false instead.
                    if (position == 0) {
                        ((HomeNewTxcSquareFragment) tabFragmentList.get(position)).addSwitchReport(true);
                    } else {
                        ((HomeNewTxcPhotoWallFragment) tabFragmentList.get(position)).addSwitchReport(true);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != vp_home_type) {
            vp_home_type.getCurrentItem();
            // Both children are paused, whichever page is current.
            for (int i = 0; i < tabFragmentList.size(); i++) {
                if (i == 0) {
                    HomeNewTxcSquareFragment currentFragment = (HomeNewTxcSquareFragment) tabFragmentList.get(i);
                    currentFragment.onPause();
                } else {
                    HomeNewTxcPhotoWallFragment currentFragment = (HomeNewTxcPhotoWallFragment) tabFragmentList.get(i);
                    currentFragment.onPause();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ReportEvenUtils.setPageName("square");
        // The first resume returns after setting the page name and touches neither child.
        if (isFirstShow) {
            isFirstShow = false;
            return;
        }
        int currentPagerIndex = vp_home_type.getCurrentItem();
        for (int i = 0; i < tabFragmentList.size(); i++) {
            // Only the current child is resumed and reported, and only while tag 5080 has not
            // cleared allowInResume.
            if (allowInResume && currentPagerIndex == i) {
                if (i == 0) {
                    HomeNewTxcSquareFragment currentFragment = (HomeNewTxcSquareFragment) tabFragmentList.get(i);
                    currentFragment.onResume();
                    currentFragment.addSwitchReport(false);
                } else {
                    HomeNewTxcPhotoWallFragment currentFragment = (HomeNewTxcPhotoWallFragment) tabFragmentList.get(i);
                    currentFragment.onResume();
                    currentFragment.addSwitchReport(false);
                }

            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void baseTagBeanMessage(BaseEvenTagBean baseEvenTagBean) {
        if (baseEvenTagBean != null) {
            if (baseEvenTagBean.getTag() == 5080) {
                //4秒内不在onResume中恢复子页面
                if (rl_search != null) {
                    allowInResume = false;
                    // A delayed post on rl_search sets the flag back 4000 ms later, on the main
                    // thread.
                    rl_search.postDelayed(() -> allowInResume = true, 4000);
                }
            }
        }
    }

    /** The home page's pager switched to this page: report the page's current tab as switched to. */
    public void addSwitchReport() {
        // Before initViews or before the pager is built, nothing is reported.
        if (vp_home_type == null || tabFragmentList.isEmpty()) {
            return;
        }
        if (vp_home_type.getCurrentItem() == 0) {
            ((HomeNewTxcSquareFragment) tabFragmentList.get(0)).addSwitchReport(true);
        } else {
            ((HomeNewTxcPhotoWallFragment) tabFragmentList.get(1)).addSwitchReport(true);
        }
    }

    /** The home page's current page (1 is this one): the children resume and refresh only there. */
    public void setParentPosition(int position) {
        // Fewer than two children means the pager was not built, so nothing is forwarded.
        if (tabFragmentList.size() < 2) {
            return;
        }
        ((HomeNewTxcSquareFragment) tabFragmentList.get(0)).setParentPosition(position);
        ((HomeNewTxcPhotoWallFragment) tabFragmentList.get(1)).setParentPosition(position);
    }

    /** The home page reloads: the children refresh their current list. */
    public void onRefreshData() {
        // Same guard as setParentPosition, since both casts need both indexes filled.
        if (tabFragmentList.size() < 2) {
            return;
        }
        ((HomeNewTxcSquareFragment) tabFragmentList.get(0)).onRefreshData();
        ((HomeNewTxcPhotoWallFragment) tabFragmentList.get(1)).onRefreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the 5080 handler from running after the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
