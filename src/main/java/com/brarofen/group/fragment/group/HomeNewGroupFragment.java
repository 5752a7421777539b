/*
 * Builds the group home page: a tab pager whose tabs come from a server list of parent ids, plus a
 * publish-status bar driven by EventBus. initData registers with EventBus and, when the network is
 * available, fetches the tab list once the main thread goes idle. A failed or empty reply shows
 * the error view, and its retry sends the same request again. initViewPager makes one recommend
 * page per list entry. This fragment calls onResume and onPause on those children itself, so the
 * pager listener and this fragment's own onPause and onResume keep only the current child resumed.
 * Events posted elsewhere block resuming for a while, record the home tab position, scroll the
 * current list up and update the upload bar.
 */
package com.brarofen.group.fragment.group;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.post.activity.JavaReleaseDynamicsActivity;
import com.brarofen.group.adapter.TabFragmentPagerAdapter;
import com.brarofen.group.bean.EvenReleseBean;
import com.brarofen.group.bean.GroupParentIdListBean;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.group.utils.UploadAttachmentsAndPublishUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 重构组队首页
 */
public class HomeNewGroupFragment extends BaseAppFragment {

    private RelativeLayout rl_search;
    private ImageView iv_release;
    private TwTabLayout tl_home_type;
    private ViewPager vp_home_type;
    private EmptyStatusView psv_page;
    /**
     * 进度条状态View
     */
    private RelativeLayout rl_upload_status;
    private TextView tv_upload_status;
    private TextView tv_upload_progress;
    private TextView tv_upload_try_again;
    private TextView tv_upload_close;
    /**
     * Filled in step with tabFragmentList by initViewPager: index i in both lists describes the
     * same tab, and the adapter and every cast to HomeNewGroupRecommendFragment rely on that.
     */
    private List<String> tabNameList = new ArrayList<>();
    private List<Fragment> tabFragmentList = new ArrayList<>();
    /**
     * Last home-page tab position received with tag 5050; onResume resumes a child only while this
     * equals 1, which is also its starting value.
     */
    private int curentHomePagerPosition = 1;
    /**
     * Cleared for 4000 ms by tag 5080 in baseTagBeanMessage; while it is false, onResume leaves
     * the current child untouched.
     */
    private boolean allowInResume = true;

    @Override
    protected int getContentViewId() {
        // The platform value picks one of three layouts; each one must hold every id looked up in
        // initViews, or those views are null when later used.
        if ("164".equals(PlatformUtil.getPlatform())) {
            return R.layout.fragment_group_home_txc;
        }else if ("14".equals(PlatformUtil.getPlatform())){
            return R.layout.fragment_group_home_new_twj;
        } else {
            return R.layout.fragment_group_home_new;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        psv_page = rootView.findViewById(R.id.psv_page);
        // The search entry is found by the id rl_rank, which is also the id onClick matches for
        // it.
        rl_search = rootView.findViewById(R.id.rl_rank);
        iv_release = rootView.findViewById(R.id.iv_release);
        tl_home_type = rootView.findViewById(R.id.tl_home_type);
        vp_home_type = rootView.findViewById(R.id.vp_home_type);
        //进度条状态View
        rl_upload_status = rootView.findViewById(R.id.rl_upload_status);
        tv_upload_status = rootView.findViewById(R.id.tv_upload_status);
        tv_upload_progress = rootView.findViewById(R.id.tv_upload_progress);
        tv_upload_try_again = rootView.findViewById(R.id.tv_upload_try_again);
        tv_upload_close = rootView.findViewById(R.id.tv_upload_close);
    }

    @Override
    protected void initListener() {
        super.initListener();
        rl_search.setOnClickListener(this);
        iv_release.setOnClickListener(this);
        tv_upload_close.setOnClickListener(this);
        tv_upload_try_again.setOnClickListener(this);
        // A retry from the error view repeats the first load's request; the lambda returns null as
        // the listener's result.
        psv_page.setRetryLoadListener(() -> {
            getTabTypeData();
            return null;
        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Closing ends the current upload task and posts tag 5036, which this fragment's own
        // eventTagBeanMessage receives to hide the bar.
        if (view.getId() == R.id.tv_upload_close) {
            UploadAttachmentsAndPublishUtils.getInstance().finishCurrentTask();
            EventBus.getDefault().post(new BaseEvenTagBean(5036));
        } else if (view.getId() == R.id.tv_upload_try_again) {
            UploadAttachmentsAndPublishUtils.getInstance().reLoadCurrentTask(getFragmentActivity());
        } else if (view.getId() == R.id.iv_release) {
            // Opens the release screen with a group_id of -1 and a release_from of 1, passed as
            // they stand.
            Intent intent = new Intent(getActivity(), JavaReleaseDynamicsActivity.class);
            intent.putExtra("group_id", -1);
            intent.putExtra("release_from", 1);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_rank) {
            //查找路由对应的类
            if (null != ARouterUtil.navigationCommonListService()) {
                // navigationCommonListService is called once for the check and again for the call;
                // a null result skips navigation.
                ARouterUtil.navigationCommonListService().routerToSearchPage();
            }

        }
    }

    @Override
    protected void initData() {
        // EventBus throws when the same object registers twice, so registration is guarded;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            psv_page.hideAllView();
            //主线程空闲时再请求网络
            Looper.myQueue().addIdleHandler(() -> {
                getTabTypeData();
                return false;
            });
        } else {
            //网络异常
            psv_page.showNetErrorView();
        }
    }

    private void getTabTypeData() {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // both callbacks can touch views directly.
        CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .getGroupParentIdList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GroupParentIdListBean>() {
                    @Override
                    public void onNext(GroupParentIdListBean commentBean) {
                        super.onNext(commentBean);
                        // A reply that arrives after the activity is finishing or destroyed is
                        // dropped, so no views of a closing screen are changed.
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        // Only a code of 0 with data and a non-empty list builds the pager; any
                        // other code, null data or an empty list shows the error view with its
                        // retry.
                        if (commentBean.getCode() == 0 && commentBean.getData() != null
                                && !commentBean.getData().getList().isEmpty()) {
                            initViewPager(commentBean);
                        } else {
                            psv_page.showNetErrorView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        psv_page.showNetErrorView();
                    }
                });
    }


    private void initViewPager(GroupParentIdListBean commentBean) {
        // When the fragment is not attached, getChildFragmentManager cannot be used, so the reply
        // is ignored.
        if (!isAdded()) {
            return;
        }
        // Clearing first lets a retry rebuild the tabs instead of appending them after the old
        // ones.
        tabNameList.clear();
        tabFragmentList.clear();
        //获取默认显示的pagerIndex
        int currentIndex = 0;
        int defaultParentId = commentBean.getData().getDefaultId();
        for (int i = 0; i < commentBean.getData().getList().size(); i++) {
            GroupParentIdListBean.GroupData.GroupItemData parentIdData = commentBean.getData().getList().get(i);
            // The last entry whose parent id equals the default id wins. For example, parent ids
            // 3, 7, 9 with default 7 give index 1; with no match the first tab stays selected.
            if (parentIdData.getParentId() == defaultParentId) {
                currentIndex = i;
            }
            tabNameList.add(parentIdData.getTitle());
            HomeNewGroupRecommendFragment newGroupRecommendFragment = new HomeNewGroupRecommendFragment();
            Bundle bundle = new Bundle();
            // Each child gets its entry's parent id as firstLabelId and -1 as secondLabelId.
            bundle.putInt("secondLabelId", -1);
            bundle.putInt("firstLabelId", parentIdData.getParentId());
            newGroupRecommendFragment.setArguments(bundle);
            tabFragmentList.add(newGroupRecommendFragment);
        }
        // The limit equals the tab count, so every child page is kept once created instead of
        // being torn down when it scrolls off screen.
        vp_home_type.setOffscreenPageLimit(tabFragmentList.size());
        TabFragmentPagerAdapter mPagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), tabFragmentList, tabNameList);
        vp_home_type.setAdapter(mPagerAdapter);
        tl_home_type.setViewPager(vp_home_type);
        tl_home_type.setCurrentTab(currentIndex);
        vp_home_type.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The cast holds because initViewPager adds only HomeNewGroupRecommendFragment.
                // The selected child is resumed and all others are paused; for example, selecting
                // page 2 of 4 pauses 0, 1 and 3.
                for (int i = 0; i < tabFragmentList.size(); i++) {
                    HomeNewGroupRecommendFragment currentFragment = (HomeNewGroupRecommendFragment) tabFragmentList.get(i);
                    if (position == i) {
                        currentFragment.onResume();
                    } else {
                        currentFragment.onPause();
                    }
                }
                // Each selection also reports a switch with type dynamic.
                addReport("dynamic");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the child at the current index is paused, matching the single child that onResume
        // resumes.
        if (null != vp_home_type) {
            int currentPagerIndex = vp_home_type.getCurrentItem();
            for (int i = 0; i < tabFragmentList.size(); i++) {
                if (currentPagerIndex == i) {
                    HomeNewGroupRecommendFragment currentFragment = (HomeNewGroupRecommendFragment) tabFragmentList.get(i);
                    currentFragment.onPause();
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        int currentPagerIndex = vp_home_type.getCurrentItem();
        for (int i = 0; i < tabFragmentList.size(); i++) {
            // All three must hold: the home position is 1, tag 5080 has not blocked resuming, and
            // i is the current page. So at most one child is resumed.
            if (curentHomePagerPosition == 1 && allowInResume && currentPagerIndex == i) {
                HomeNewGroupRecommendFragment currentFragment = (HomeNewGroupRecommendFragment) tabFragmentList.get(i);
                currentFragment.onResume();
            }
        }
        // The page name square is set and reported on every resume, whether or not a child was
        // resumed.
        ReportEvenUtils.setPageNameAndReport("square");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean baseEvenTagBean) {
        if (baseEvenTagBean != null) {
            if (baseEvenTagBean.getTag() == 5010) {
                //当前页列表滚动到顶部
                int currentPagerIndex = vp_home_type.getCurrentItem();
                for (int i = 0; i < tabFragmentList.size(); i++) {
                    if (currentPagerIndex == i) {
                        HomeNewGroupRecommendFragment currentFragment = (HomeNewGroupRecommendFragment) tabFragmentList.get(i);
                        currentFragment.scrollTop();
                    }
                }
            } else if (baseEvenTagBean.getTag() == 5036) {
                //隐藏上传状态栏
                rl_upload_status.setVisibility(View.GONE);
            } else if (baseEvenTagBean.getTag() == 5050) {
                //记录首页顶部Tab位置
                curentHomePagerPosition = baseEvenTagBean.getValue();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void baseTagBeanMessage(BaseEvenTagBean baseEvenTagBean) {
        // EventBus delivers each BaseEvenTagBean to both subscriber methods, so tag 5080 is
        // handled here apart from the tags above.
        if (baseEvenTagBean != null) {
            if (baseEvenTagBean.getTag() == 5080) {
                if (rl_search != null) {
                    allowInResume = false;
                    // The flag is restored by a delayed post on rl_search, 4000 ms later, on the
                    // main thread.
                    rl_search.postDelayed(() -> allowInResume = true, 4000);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(EvenReleseBean baseEvenTagBean) {
        if (baseEvenTagBean != null && baseEvenTagBean.getLayout_type() == 1) {
            if (baseEvenTagBean.getEvenCode() == 5015) {
                // The start code resets the bar to 0%, sets the progress colour and offers close
                // but not retry.
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布中");
                tv_upload_progress.setText("0%");
                tv_upload_close.setVisibility(View.VISIBLE);
                tv_upload_try_again.setVisibility(View.GONE);
                tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_4f9eff));
            } else if (baseEvenTagBean.getEvenCode() == 5016) {
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布中");
                tv_upload_close.setVisibility(View.VISIBLE);
                tv_upload_try_again.setVisibility(View.GONE);
                // Progress is shown as the value divided by ten with integer division; for
                // example, 457 shows 45%. The colour set by the start code is left as it is.
                tv_upload_progress.setText((baseEvenTagBean.getCurrentProgressValues() / 10) + "%");
            } else if (baseEvenTagBean.getEvenCode() == 5017) {
                // The failure code clears the percentage and shows both close and retry, with its
                // own colour.
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布失败");
                tv_upload_progress.setText("");
                tv_upload_close.setVisibility(View.VISIBLE);
                tv_upload_try_again.setVisibility(View.VISIBLE);
                tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_ff6691));
            } else if (baseEvenTagBean.getEvenCode() == 5019) {
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布成功");
                tv_upload_progress.setText("100%");
                tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_2ddb83));
                tv_upload_close.setVisibility(View.GONE);
                tv_upload_try_again.setVisibility(View.GONE);
                // On success the bar shows 100% with no buttons and hides itself 1000 ms later.
                rl_upload_status.postDelayed(() ->
                        rl_upload_status.setVisibility(View.GONE), 1000);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends delivery of all three subscriber methods.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void addReport(String switchValue) {
        // Any exception from building or sending the report is caught and printed, so reporting
        // never interrupts the page switch that calls it.
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("action", "switch");
            hashMap.put("type", switchValue);
            ReportEvenUtils.reportEven(hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
