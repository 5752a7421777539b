/*
 * Hosts the square page: a tab strip over a ViewPager of post-list fragments, built from a label
 * list fetched from the server, plus a publish-progress bar driven by EventBus events. initData
 * registers for events and schedules the label fetch; a successful response flows into
 * initViewPager, which builds one child fragment per label and wires page changes to manual
 * onResume/onPause calls on the children. The parent pager position, delivered by tag 5050 events,
 * gates whether children are resumed or refreshed. On some devices, leaving that position replaces
 * the neighbours of the current tab with fresh fragments to free memory.
 */
package com.brarofen.group.fragment.group.dian;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.config.MemoryOptSwitchByYujun;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.txcapp.group.ITxcPostFragmentCallback;
import com.brarofen.group.R;
import com.brarofen.group.adapter.TabFragmentPagerAdapter;
import com.brarofen.group.bean.EvenReleseBean;
import com.brarofen.group.bean.GroupParentIdListBean;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.post.activity.JavaReleaseDynamicsActivity;
import com.brarofen.post.bean.JavaPostListTypeBean;
import com.brarofen.post.fragment.JavaPostListFragment;
import com.brarofen.post.utils.JavaUploadAttachmentsAndPublishUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNewSquareFragment extends BaseAppFragment {
    private RelativeLayout rl_rank;
    private ImageView iv_release;
    private ProgressBar pb_loading;
    private TwTabLayout tl_home_type;
    private ViewPager vp_home_type;
    /**
     * These three lists are index-aligned: entry i of each describes the same tab, in server
     * order.
     */
    private List<String> tabNameList = new ArrayList<>();
    private List<Fragment> tabFragmentList = new ArrayList<>();
    private List<JavaPostListTypeBean> tabTypeBeanList = new ArrayList<>();
    /**
     * Starts at 1, so children are resumed before any tag 5050 event arrives; only the value 1
     * lets onResume and onRefreshData reach the current child.
     */
    private int curentHomePagerPosition = 1;
    private boolean allowInResume = true;
    private EmptyStatusView psv_page;
    private RelativeLayout rl_upload_status;
    private TextView tv_upload_status, tv_upload_progress, tv_upload_try_again, tv_upload_close;
    /**
     * Id and title of the selected tab, kept for analytics reports and refreshed on every page
     * change.
     */
    private String selectId = "";
    private String selectName = "";
    /**
     * Set when a tab fragment has been swapped for a new instance, so the pager adapter must be
     * notified before the swap shows.
     */
    private boolean squareSideFragmentsReplaced = false;
    private boolean hasVisitedSquareTab = false;
    /**
     * Time of the last page-name report, used to throttle reports to one per 500 ms.
     */
    private long lastSetPageNameTime = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_new_home_square;
    }

    @Override
    protected void initViews() {
        super.initViews();
        psv_page = rootView.findViewById(R.id.psv_page);
        pb_loading = rootView.findViewById(R.id.pb_loading);
        rl_rank = rootView.findViewById(R.id.rl_rank);
        iv_release = rootView.findViewById(R.id.iv_release);
        tl_home_type = rootView.findViewById(R.id.tl_home_type);
        vp_home_type = rootView.findViewById(R.id.vp_home_type);
        rl_upload_status = rootView.findViewById(R.id.rl_upload_status);
        tv_upload_status = rootView.findViewById(R.id.tv_upload_status);
        tv_upload_progress = rootView.findViewById(R.id.tv_upload_progress);
        tv_upload_try_again = rootView.findViewById(R.id.tv_upload_try_again);
        tv_upload_close = rootView.findViewById(R.id.tv_upload_close);
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_release.setOnClickListener(this);
        rl_rank.setOnClickListener(this);
        tv_upload_close.setOnClickListener(this);
        tv_upload_try_again.setOnClickListener(this);
        // Retry on the empty-status view simply repeats the label request; returning null
        // satisfies the listener's return type.
        psv_page.setRetryLoadListener(() -> {
            getTabTypeData();
            return null;
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.tv_upload_close) {//关闭上传
            // Ends the current upload, then broadcasts tag 5036, which eventTagBeanMessage below
            // turns into hiding the upload bar.
            JavaUploadAttachmentsAndPublishUtils.Companion.getInstance().finishCurrentTask();
            EventBus.getDefault().post(new BaseEvenTagBean(5036));
        } else if (viewId == R.id.tv_upload_try_again) {//重新上传
            JavaUploadAttachmentsAndPublishUtils.Companion.getInstance().reLoadCurrentTask(getFragmentActivity());
        } else if (viewId == R.id.iv_release) {//跳转发布页面
            // Reports the tap with action "push" under the selected tab's id and title before
            // opening the publish screen.
            addReport(selectId, selectName, false, "push");
            startActivity(new Intent(getActivity(), JavaReleaseDynamicsActivity.class));
        } else if (viewId == R.id.rl_rank) {//搜索按钮
            // The router service is looked up twice; the search page opens only when it is
            // non-null.
            if (ARouterUtil.navigationCommonListService() != null) {
                ARouterUtil.navigationCommonListService().routerToSearchPage();
            }
        }
    }

    @Override
    protected void initData() {
        // Guarded so a repeated initData does not register twice; the matching unregister is in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            psv_page.hideAllView();
            // Defers the request until the current thread's message queue is idle; returning false
            // removes the handler, so it runs once.
            Looper.myQueue().addIdleHandler(() -> {
                getTabTypeData();
                return false;
            });
        } else {
            // With no network, no request is made; the retry listener is the way back.
            psv_page.showNetErrorView();
        }
    }

    private void getTabTypeData() {
        CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .getTxcLabelList("square")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GroupParentIdListBean>() {
                    @Override
                    public void onNext(GroupParentIdListBean commentBean) {
                        super.onNext(commentBean);
                        // The response may arrive after the host activity has gone, in which case
                        // nothing is touched.
                        if (HomeNewSquareFragment.this.activity.isFinishing() || HomeNewSquareFragment.this.activity.isDestroyed())
                            return;
                        // A nonzero code, missing data or an empty list all show the network error
                        // view, the same as a failed request.
                        if (commentBean.getCode() != 0 || commentBean.getData() == null || commentBean.getData().getList().isEmpty()) {
                            psv_page.showNetErrorView();
                        } else {
                            initViewPager(commentBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (HomeNewSquareFragment.this.activity.isFinishing() || HomeNewSquareFragment.this.activity.isDestroyed())
                            return;
                        psv_page.showNetErrorView();
                    }
                });
    }

    private void initViewPager(GroupParentIdListBean commentBean) {
        // Bails out if the fragment is detached, since getChildFragmentManager would fail.
        if (!isAdded()) return;
        tabNameList.clear();
        tabFragmentList.clear();
        tabTypeBeanList.clear();
        // Stays 0 when no item's parentId equals defaultId; if several match, the last one wins.
        int selectIndex = 0;
        int defaultId = commentBean.getData().getDefaultId();//默认显示tab
        // The spinner is shown now and hidden later by the child callback once the current tab has
        // loaded.
        pb_loading.setVisibility(View.VISIBLE);
        for (int i = 0; i < commentBean.getData().getList().size(); i++) {
            GroupParentIdListBean.GroupData.GroupItemData data = commentBean.getData().getList().get(i);
            if (data.getParentId() == defaultId) {
                selectIndex = i;
            }
            tabNameList.add(data.getTitle());
            JavaPostListTypeBean javaPostListTypeBean = new JavaPostListTypeBean();
            javaPostListTypeBean.setPostType(data.getParentId());
            javaPostListTypeBean.setHideUserHeader(false);
            javaPostListTypeBean.setHideHotComment(true);
            javaPostListTypeBean.setAddRvScrollListener(true);
            javaPostListTypeBean.setCancelRefresh(false);
            javaPostListTypeBean.setSquareType(data.getTitle());
            tabTypeBeanList.add(javaPostListTypeBean);
            JavaPostListFragment javaPostListFragment = createPostListFragment(javaPostListTypeBean, i);
            tabFragmentList.add(javaPostListFragment);
        }
        // When isGroupEnabled is true only one page on each side is kept alive; otherwise every
        // tab stays in memory, e.g. 5 tabs give a limit of 5.
        if (MemoryOptSwitchByYujun.isGroupEnabled(getContext())) {
            vp_home_type.setOffscreenPageLimit(1);
        } else {
            vp_home_type.setOffscreenPageLimit(tabFragmentList.size());
        }
        vp_home_type.setAdapter(new TabFragmentPagerAdapter(getChildFragmentManager(), tabFragmentList, tabNameList));
        tl_home_type.setViewPager(vp_home_type);
        // Selecting the default tab happens after setViewPager and before the page listener is
        // added.
        tl_home_type.setCurrentTab(selectIndex);
        vp_home_type.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Children are driven by hand: the selected page gets onResume and all others get
                // onPause, so only one list behaves as visible at a time.
                for (int i = 0; i < tabFragmentList.size(); i++) {
                    JavaPostListFragment javaPostListFragment = (JavaPostListFragment) tabFragmentList.get(i);
                    // With the switch on, children that are not attached or have no view yet are
                    // skipped, since an offscreen limit of 1 means distant tabs may never have
                    // been created.
                    if (MemoryOptSwitchByYujun.isGroupEnabled(HomeNewSquareFragment.this.getContext())
                            && (!javaPostListFragment.isAdded() || javaPostListFragment.getView() == null)) {
                        continue;
                    }
                    if (position == i) {
                        // 当前选择的fragment,resume生命周期
                        javaPostListFragment.onResume();
                        // If the newly shown child has not fetched data yet, the spinner is shown
                        // until its callbackLoadData hides it.
                        if (!javaPostListFragment.getHasGetData()) {
                            pb_loading.setVisibility(View.VISIBLE);
                        } else {
                            if (pb_loading.getVisibility() == View.VISIBLE)
                                pb_loading.setVisibility(View.GONE);
                        }
                    } else {
                        // 非当前fragment,pause生命周期
                        javaPostListFragment.onPause();
                    }
                }
                // The position maps into the response list directly because the tabs were built
                // from it in the same order.
                List<GroupParentIdListBean.GroupData.GroupItemData> list = commentBean.getData().getList();
                selectId = list.get(position).getParentId() + "";
                selectName = list.get(position).getTitle();
                addReport(selectId, selectName, true, "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Records and reports the initially selected tab as a non-switch view, separate from the
        // switch reports sent on page changes.
        selectId = commentBean.getData().getList().get(selectIndex).getParentId() + "";
        selectName = commentBean.getData().getList().get(selectIndex).getTitle();
        addReport(selectId, selectName, false, "");
    }

    private JavaPostListFragment createPostListFragment(JavaPostListTypeBean javaPostListTypeBean, int position) {
        // Each tab gets its own instance built from its type bean; the same bean is reused when a
        // tab fragment is recreated.
        JavaPostListFragment javaPostListFragment = JavaPostListFragment.Companion.getInstance(javaPostListTypeBean);
        javaPostListFragment.setPostCallback(new ITxcPostFragmentCallback() {
            @Override
            public void callbackLoadData(boolean isEmpty) {
                // The captured position ensures only the tab currently on screen can hide the
                // shared spinner; a background tab finishing its load leaves it alone.
                if (vp_home_type != null && vp_home_type.getCurrentItem() == position) {
                    pb_loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void refreshComplete() {
            }

            @Override
            public void rvScrollUpdate(long scroll) {
            }
        });
        return javaPostListFragment;
    }

    /**
     * Pauses only the child on screen, so the visible list stops when this page does.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (vp_home_type == null)
            return;
        if (vp_home_type != null) {
            int position = vp_home_type.getCurrentItem();
            for (int i = 0; i < tabFragmentList.size(); i++) {
                if (position == i) {
                    // 当前选择的fragment,pause生命周期
                    JavaPostListFragment javaPostListFragment = (JavaPostListFragment) tabFragmentList.get(i);
                    if (MemoryOptSwitchByYujun.isGroupEnabled(getContext())
                            && (!javaPostListFragment.isAdded() || javaPostListFragment.getView() == null)) {
                        continue;
                    }
                    javaPostListFragment.onPause();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (vp_home_type == null) return;
        long now = System.currentTimeMillis();
        // Throttles the page-name report: resumes at 1000 ms and 1300 ms report once, a third at
        // 1600 ms reports again.
        if (now - lastSetPageNameTime >= 500) {
            lastSetPageNameTime = now;
            ReportEvenUtils.setPageName("square");
        }
        if (vp_home_type != null) {
            int position = vp_home_type.getCurrentItem();
            for (int i = 0; i < tabFragmentList.size(); i++) {
                // The current child is resumed only while the parent pager position is 1 and
                // allowInResume is true; otherwise it stays paused.
                if (curentHomePagerPosition == 1 && allowInResume) {
                    if (position == i) {
                        // 当前选择的fragment,resume生命周期
                        JavaPostListFragment javaPostListFragment = (JavaPostListFragment) tabFragmentList.get(i);
                        if (MemoryOptSwitchByYujun.isGroupEnabled(getContext())
                                && (!javaPostListFragment.isAdded() || javaPostListFragment.getView() == null)) {
                            continue;
                        }
                        javaPostListFragment.onResume();
                    }
                }
            }
            // selectName is empty until the first tab list has loaded, so no report is sent before
            // then.
            if (!TextUtils.isEmpty(selectName)) {
                addReport(selectId, selectName, false, "");
            }
        }
    }

    /**
     * Triggers a refresh on the visible child only, under the same parent-position condition as
     * onResume.
     */
    public void onRefreshData() {
        // 刷新
        if (vp_home_type == null) {
            return;
        }
        int position = vp_home_type.getCurrentItem();
        for (int i = 0; i < tabFragmentList.size(); i++) {
            if (curentHomePagerPosition == 1 && allowInResume) {
                if (position == i) {
                    // 当前选择的fragment,refresh
                    JavaPostListFragment homePagerFragment = (JavaPostListFragment) tabFragmentList.get(i);
                    if (MemoryOptSwitchByYujun.isGroupEnabled(getContext())
                            && (!homePagerFragment.isAdded() || homePagerFragment.getView() == null)) {
                        continue;
                    }
                    homePagerFragment.callRefresh();
                }
            }
        }
    }


    /**
     * eventTagBean消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean eventTagBean) {
        // Events arrive on the main thread because of the MAIN thread mode.
        if (eventTagBean == null) return;
        if (eventTagBean.getTag() == 5010) {
            int position = vp_home_type.getCurrentItem();
            for (int i = 0; i < tabFragmentList.size(); i++) {
                if (position == i) {
                    JavaPostListFragment homePagerFragment = (JavaPostListFragment) tabFragmentList.get(i);
                }
            }
        } else if (eventTagBean.getTag() == 5036) {
            //隐藏上传状态栏的view
            rl_upload_status.setVisibility(View.GONE);
        } else if (eventTagBean.getTag() == 5050) {
            // The replace-neighbours path runs only when isCommlistEnabled is true and the device
            // counts as low-end; otherwise the position is just stored.
            if (MemoryOptSwitchByYujun.isCommlistEnabled() && DeviceUtils.isLowEndDevice()) {
                updateParentPagerPosition(eventTagBean.getValue());
            } else {
                curentHomePagerPosition = eventTagBean.getValue();
            }
        }
    }

    private void updateParentPagerPosition(int value) {
        // Value 1 is the parent position at which this page's children are resumed; the first
        // arrival there is remembered.
        if (value == 1) {
            hasVisitedSquareTab = true;
        }
        // Moving from position 1 to any other position, after having been at 1 once, replaces the
        // tabs beside the current one.
        if (hasVisitedSquareTab && curentHomePagerPosition == 1 && value != 1) {
            destroyAdjacentSquareTabFragments();
        }
        curentHomePagerPosition = value;
        // On returning to position 1, any replaced fragments still pending are made visible by
        // notifying the adapter.
        if (value == 1 && squareSideFragmentsReplaced && vp_home_type != null && vp_home_type.getAdapter() != null) {
            squareSideFragmentsReplaced = false;
            vp_home_type.getAdapter().notifyDataSetChanged();
        }
    }

    private void destroyAdjacentSquareTabFragments() {
        if (vp_home_type == null || tabFragmentList.isEmpty() || tabTypeBeanList.isEmpty())
            return;
        // Neighbours are fixed when the call is made, not when the posted work runs; e.g. current
        // 0 gives left -1, which the bounds check skips, and right 1, which is replaced.
        int current = vp_home_type.getCurrentItem();
        int left = current - 1;
        int right = current + 1;
        postToMain(() -> {
            destroySquareTabFragmentAtOnMain(left);
            destroySquareTabFragmentAtOnMain(right);
            // The adapter is notified once after both neighbours, and the flag is cleared so a
            // later return to position 1 does not notify again.
            if (squareSideFragmentsReplaced && vp_home_type.getAdapter() != null) {
                vp_home_type.getAdapter().notifyDataSetChanged();
                squareSideFragmentsReplaced = false;
            }
        });
    }

    private void destroySquareTabFragmentAt(int position) {
        if (position < 0 || position >= tabFragmentList.size() || position >= tabTypeBeanList.size())
            return;
        postToMain(() -> destroySquareTabFragmentAtOnMain(position));
    }

    private void destroySquareTabFragmentAtOnMain(int position) {
        // Checked again here because the lists may have changed between posting and running.
        if (position < 0 || position >= tabFragmentList.size() || position >= tabTypeBeanList.size())
            return;
        try {
            Fragment oldFragment = tabFragmentList.get(position);
            // A fragment with no FragmentManager was never added, so there is nothing to remove
            // and only the list entry is replaced.
            if (oldFragment != null && oldFragment.getFragmentManager() != null) {
                // commitNowAllowingStateLoss removes it at once, even after state was saved,
                // before the new instance takes its place.
                getChildFragmentManager().beginTransaction()
                        .remove(oldFragment)
                        .commitNowAllowingStateLoss();
            }
            // The new instance gets the same type bean and position, so its callback still
            // compares against the right tab index.
            tabFragmentList.set(position, createPostListFragment(tabTypeBeanList.get(position), position));
            squareSideFragmentsReplaced = true;
        } catch (Throwable ignored) {
        }
    }

    private void postToMain(Runnable action) {
        // Work is dropped when the fragment is detached, both at posting time and again when it
        // runs.
        if (!isAdded())
            return;
        Runnable wrapped = () -> {
            if (!isAdded())
                return;
            action.run();
        };
        View view = getView();
        // Posting to the root view queues it on the UI thread; with no view, it runs inline if
        // already on the main thread, or is posted through a main-thread Handler.
        if (view != null) {
            view.post(wrapped);
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            wrapped.run();
        } else {
            new Handler(Looper.getMainLooper()).post(wrapped);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(EvenReleseBean eventTagBean) {
        if (eventTagBean == null) return;
        // Only layout type 1 events update this bar; others are ignored.
        if (eventTagBean.getLayout_type() == 1) {
            if (eventTagBean.getEvenCode() == 70015) {
                // Start of a publish: bar visible at 0%, close offered, retry hidden, progress in
                // the blue colour.
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布中");
                tv_upload_progress.setText("0%");
                tv_upload_close.setVisibility(View.VISIBLE);
                tv_upload_try_again.setVisibility(View.GONE);
                tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_4f9eff));
            } else if (eventTagBean.getEvenCode() == 70016) {
                //发布帖子进度更新
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布中");
                tv_upload_close.setVisibility(View.VISIBLE);
                tv_upload_try_again.setVisibility(View.GONE);
                // The progress value is divided by 10 with integer division, so 555 shows "55%".
                tv_upload_progress.setText((eventTagBean.getCurrentProgressValues() / 10) + "%");
            } else if (eventTagBean.getEvenCode() == 70017) {
                //发布帖子失败,重发
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布失败");
                tv_upload_progress.setText("");
                tv_upload_close.setVisibility(View.VISIBLE);
                tv_upload_try_again.setVisibility(View.VISIBLE);
                // On failure the progress text is cleared and both retry and close are offered, in
                // the red colour.
                tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_ff6691));
            } else if (eventTagBean.getEvenCode() == 70019) {
                //发布成功
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布成功");
                tv_upload_progress.setText("100%");
                tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_2ddb83));
                // On success neither button is shown and the bar hides itself 1000 ms later.
                tv_upload_close.setVisibility(View.GONE);
                tv_upload_try_again.setVisibility(View.GONE);
                rl_upload_status.postDelayed(() -> {
                    rl_upload_status.setVisibility(View.GONE);
                }, 1000);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Builds the extra map for one analytics event; exceptions while reporting are printed and not
     * rethrown.
     */
    public void addReport(String below_type_id, String below_type_title, boolean isSwitch, String action) {
        try {
            HashMap<String, String> extend = new HashMap<>();
            // A non-empty action overrides "switch": with isSwitch true and action "push", the
            // report carries "push".
            if (isSwitch) {
                extend.put("action", "switch");
            }
            if (!TextUtils.isEmpty(action)) {
                extend.put("action", action);
            }

            // type_id and type are always included, even when they are still the empty defaults.
            extend.put("type_id", below_type_id);
            extend.put("type", below_type_title);

            ReportEvenUtils.reportEven(extend);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * 统计上报;
     */
    public void addSwitchReport(boolean isSwitch) {
        // Reports the currently stored tab selection, with "switch" only when the caller asks for
        // it.
        addReport(selectId, selectName, isSwitch, "");
    }

}
