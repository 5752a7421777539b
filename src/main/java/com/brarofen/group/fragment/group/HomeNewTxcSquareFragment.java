/*
 * Hosts a tabbed feed. Once the main thread goes idle, it fetches the "square" label list and
 * builds one post-list fragment per label inside a ViewPager with a tab strip. If the fetch fails
 * or there is no network, it shows an error view with retry instead. Lifecycle calls from the home
 * screen are passed only to the child fragment on the current tab, and onResume and onRefreshData
 * do so only while curentHomePagerPosition is 1. EventBus messages, received on the main thread
 * between initData and onDestroy, update that position and drive a banner showing a post upload's
 * progress, failure or success. Tab selections are also sent as analytics events through
 * addReport.
 */
package com.brarofen.group.fragment.group;

import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.adapter.TabFragmentPagerAdapter;
import com.brarofen.group.bean.EvenReleseBean;
import com.brarofen.group.bean.GroupParentIdListBean;
import com.brarofen.group.service.GroupService;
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

/**
 * 切换暂时由首页viewpager控制如果后续改动生命周期请处理处理
 */

public class HomeNewTxcSquareFragment extends BaseAppFragment {

    /**
     * Status view that is hidden while tabs load and otherwise shows the network error state; its
     * retry listener reloads the label list.
     */
    private EmptyStatusView psv_page;
    private TwTabLayout tl_home_type;
    private ViewPager vp_home_type;

    /**
     * Tab titles and tab fragments stay index-aligned: entry i of each list belongs to label i of
     * the fetched list, and both are cleared and refilled together in initViewPager.
     */
    private List<String> tabNameList = new ArrayList<>();

    /**
     * 帖子列表fragment
     */
    private List<Fragment> tabFragmentList = new ArrayList<>();

    /**
     * Upload banner views, filled only by the EvenReleseBean subscriber and hidden again by tag
     * 5036 or by the delayed hide after success.
     */
    private RelativeLayout rl_upload_status;
    private TextView tv_upload_progress;
    private TextView tv_upload_try_again;
    private TextView tv_upload_status;
    private TextView tv_upload_close;
    /**
     * Position of this page in the home pager. It starts at 1 so the current tab can be resumed
     * before any update arrives, and it is changed by setParentPosition or a 5050 event. onResume
     * and onRefreshData act only while it equals 1.
     */
    private int curentHomePagerPosition = 1;

    private ImageView iv_release;
    /**
     * Checked together with curentHomePagerPosition before resume or refresh is passed to the
     * current tab; it starts true.
     */
    private boolean allowInResume = true;
    /**
     * Id and title of the selected label, replaced on each page selection and after each tab
     * build; addSwitchReport sends them, and they stay empty until the first build.
     */
    private String selectId = "";
    private String selectName = "";

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_new_home_txc_square;
    }

    @Override
    protected void initViews() {
        super.initViews();
        psv_page = rootView.findViewById(R.id.psv_page);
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
        tv_upload_close.setOnClickListener(this);
        tv_upload_try_again.setOnClickListener(this);
        // The retry callback refetches labels directly, without the network check or idle wait
        // that initData applies.
        psv_page.setRetryLoadListener(() -> {
            getTabTypeData();
            return null;
        });
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);

        int i = v.getId();
        //关闭上传状态显示
        if (i == R.id.tv_upload_close) {
            // Ends the current upload task, then posts tag 5036, which eventTagBeanMessage in this
            // same fragment handles by hiding the banner.
            JavaUploadAttachmentsAndPublishUtils.Companion.getInstance().finishCurrentTask();
            EventBus.getDefault().post(new BaseEvenTagBean(5036));
            //重新尝试上传
        } else if (i == R.id.tv_upload_try_again) {
            // Asks the shared upload helper to rerun its current task, passing the host activity.
            JavaUploadAttachmentsAndPublishUtils.Companion.getInstance().reLoadCurrentTask(getFragmentActivity());
            //发帖
        } else if (i == R.id.iv_release) {
            Intent intentRel = new Intent(getActivity(), JavaReleaseDynamicsActivity.class);
            startActivity(intentRel);
        }
    }

    @Override
    protected void initData() {

        // The isRegistered guard stops a repeated initData call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //主线程空闲时再加载标签数据
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            psv_page.hideAllView();
            // Returning false removes the idle handler after its first run, so each initData
            // issues the label request once, after the main thread's pending messages are handled.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    getTabTypeData();
                    return false;
                }
            });
        } else {
            psv_page.showNetErrorView();
        }
    }


    private void getTabTypeData() {
        // The request runs on the io scheduler and its result is handled on the main thread; both
        // callbacks check that the host activity is neither finishing nor destroyed before
        // touching views.
        CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .getTxcLabelList("square")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GroupParentIdListBean>() {
                    @Override
                    public void onNext(GroupParentIdListBean commentBean) {

                        super.onNext(commentBean);
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            // A reply counts as usable only with code 0, non-null data and a
                            // non-empty list; any other reply shows the error view, from which the
                            // user can retry.
                            if (commentBean.getCode() == 0 && commentBean.getData() != null
                                    && !commentBean.getData().getList().isEmpty()) {
                                initViewPager(commentBean);
                            } else {
                                psv_page.showNetErrorView();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            psv_page.showNetErrorView();
                        }
                    }
                });
    }

    private void initViewPager(GroupParentIdListBean commentBean) {

        // Skips building when the fragment is not attached, since getChildFragmentManager and the
        // adapter need a host.
        if (!isAdded()) {
            return;
        }
        //重新加载前清除
        tabNameList.clear();
        tabFragmentList.clear();

        // currentTab becomes the index of the label whose parentId equals defaultId; with several
        // matches the last one wins, and with none it stays 0. For parentIds 3, 7, 9 and defaultId
        // 7, the loop sets currentTab to 1.
        int currentTab = 0;
        int defaultId = commentBean.getData().getDefaultId();
        for (int i = 0; i < commentBean.getData().getList().size(); i++) {

            GroupParentIdListBean.GroupData.GroupItemData groupItemData = commentBean.getData().getList().get(i);
            if (groupItemData.getParentId() == defaultId) {

                currentTab = i;
            }
            tabNameList.add(groupItemData.getTitle());
            // Each tab's list is set up by a JavaPostListTypeBean that carries the label's
            // parentId as its post type, plus fixed display flags.
            JavaPostListTypeBean contentListTypeBean = new JavaPostListTypeBean();
            contentListTypeBean.setPostType(groupItemData.getParentId());
            contentListTypeBean.setHideUserHeader(false);
            contentListTypeBean.setHideHotComment(true);
            contentListTypeBean.setAddRvScrollListener(true);
            contentListTypeBean.setCancelRefresh(false);
            JavaPostListFragment groupTabListFragment = JavaPostListFragment.Companion.getInstance(contentListTypeBean);
            tabFragmentList.add(groupTabListFragment);
        }
        // An offscreen limit equal to the tab count keeps every tab's fragment alive, so switching
        // tabs does not recreate list fragments.
        vp_home_type.setOffscreenPageLimit(tabFragmentList.size());
        vp_home_type.setAdapter(new TabFragmentPagerAdapter(getChildFragmentManager(), tabFragmentList, tabNameList));
        tl_home_type.setViewPager(vp_home_type);
        // The tab strip is bound and the default tab chosen before the page listener is added, so
        // this first selection sends no report.
        tl_home_type.setCurrentTab(currentTab);

        vp_home_type.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Resumes the newly selected tab's fragment and pauses every other one by hand, so
                // only the visible list behaves as active.
                for (int i = 0; i < tabFragmentList.size(); i++) {

                    JavaPostListFragment rankingListFragment = (JavaPostListFragment) tabFragmentList.get(i);
                    if (position == i) {
                        rankingListFragment.onResume();
                    } else {
                        rankingListFragment.onPause();
                    }
                }

                // The position indexes the fetched list directly; this works because the tabs were
                // built from that list in the same order.
                List<GroupParentIdListBean.GroupData.GroupItemData> list = commentBean.getData().getList();
                selectId = list.get(position).getParentId() + "";
                selectName = list.get(position).getTitle();
                addReport(selectId, selectName, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Sets the selection to the default tab directly, so addSwitchReport has a label to send
        // before any page change.
        selectId = commentBean.getData().getList().get(currentTab).getParentId() + "";
        selectName = commentBean.getData().getList().get(currentTab).getTitle();
    }

    @Override
    public void onPause() {
        super.onPause();

        // vp_home_type stays null until initViews runs, so lifecycle calls made before the view
        // exists do nothing.
        if (vp_home_type == null) {
            return;
        }
        if (vp_home_type != null) {

            // Pauses only the fragment on the current tab, whatever curentHomePagerPosition is.
            int currentItem = vp_home_type.getCurrentItem();
            for (int i = 0; i < tabFragmentList.size(); i++) {

                if (currentItem == i) {
                    JavaPostListFragment rankingListFragment = (JavaPostListFragment) tabFragmentList.get(i);
                    rankingListFragment.onPause();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (vp_home_type == null) {
            return;
        }
        if (vp_home_type != null) {

            // Unlike onPause, resuming is gated, so while the home pager shows another page this
            // feed's list is not resumed.
            int currentItem = vp_home_type.getCurrentItem();
            for (int i = 0; i < tabFragmentList.size(); i++) {

                //当前主页是广场
                //当前处于活跃状态
                //当前选中的是列表自己本身
                if (curentHomePagerPosition == 1 && allowInResume && currentItem == i) {
                    JavaPostListFragment rankingListFragment = (JavaPostListFragment) tabFragmentList.get(i);
                    rankingListFragment.onResume();
                }
            }
        }
    }

    /**
     * Asks only the current tab's list to refresh, under the same gate as onResume; it does
     * nothing before the view exists or while curentHomePagerPosition is not 1.
     */
    public void onRefreshData() {
        if (vp_home_type == null) {
            return;
        }
        if (vp_home_type != null) {

            int currentItem = vp_home_type.getCurrentItem();
            for (int i = 0; i < tabFragmentList.size(); i++) {
                //当前主页是广场
                //当前处于活跃状态
                //当前选中的是列表自己本身
                if (curentHomePagerPosition == 1 && allowInResume && currentItem == i) {

                    JavaPostListFragment rankingListFragment = (JavaPostListFragment) tabFragmentList.get(i);
                    rankingListFragment.callRefresh();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean newsList) {

        if (newsList != null) {

            if (newsList.getTag() == 5010) {

                //判断当前处于什么页面
                int currentItem = vp_home_type.getCurrentItem();
                for (int i = 0; i < tabFragmentList.size(); i++) {

                    if (currentItem == i) {
                        JavaPostListFragment javaPostListFragment = (JavaPostListFragment) tabFragmentList.get(i);
                    }
                }
                //关闭上传状态
            } else if (newsList.getTag() == 5036) {
                // Tag 5036 is posted by the close button in onClick, so closing the upload hides
                // the banner here.
                rl_upload_status.setVisibility(View.GONE);
                //用来判断当前处于什么位置
            } else if (newsList.getTag() == 5050) {
                // Tag 5050 carries the home pager position in its value, the same field that
                // setParentPosition writes.
                curentHomePagerPosition = newsList.getValue();
            }
        }
    }


    public void setParentPosition(int positon) {
        curentHomePagerPosition = positon;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(EvenReleseBean newsList) {

        // Only events with layout type 1 update this banner; each event code sets the status text,
        // the progress text and its color, and which of the close and retry buttons show.
        if (newsList != null && newsList.getLayout_type() == 1) {
            //开启上传帖子显示
            if (newsList.getEvenCode() == 70015) {
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布中");
                tv_upload_progress.setText("0%");
                tv_upload_close.setVisibility(View.VISIBLE);
                tv_upload_try_again.setVisibility(View.GONE);
                tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_4f9eff));
                //上传帖子中
            } else if (newsList.getEvenCode() == 70016) {
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布中");
                tv_upload_close.setVisibility(View.VISIBLE);
                tv_upload_try_again.setVisibility(View.GONE);
                // The progress value is divided by ten before "%" is appended, so an int value of
                // 550 shows as 55%; the text color stays as the start event set it.
                tv_upload_progress.setText(String.valueOf(newsList.getCurrentProgressValues() / 10) + "%");
                //上传失败
            } else if (newsList.getEvenCode() == 70017) {
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布失败");
                tv_upload_progress.setText("");
                tv_upload_close.setVisibility(View.VISIBLE);
                tv_upload_try_again.setVisibility(View.VISIBLE);
                // Failure clears the progress text and shows the retry button, which reruns the
                // task through onClick.
                tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_ff6691));
                //上传成功
            } else if (newsList.getEvenCode() == 70019) {
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布成功");
                tv_upload_progress.setText("100%");
                tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_2ddb83));
                tv_upload_close.setVisibility(View.GONE);
                tv_upload_try_again.setVisibility(View.GONE);
                // On success the close and retry buttons are hidden, and the banner hides itself
                // one second later.
                rl_upload_status.postDelayed(() -> rl_upload_status.setVisibility(View.GONE), 1000);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts from initData until onDestroy, so events keep arriving as long as the
        // fragment exists.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void addReport(String below_type_id, String below_type_title, boolean isSwitch) {
        try {
            // Each event sends the fixed type id "2" and its title with the chosen label's id and
            // title; the action key is added only when isSwitch is true. Any exception is printed
            // and swallowed, so a reporting failure does not propagate to the caller.
            HashMap<String, String> event = new HashMap<>();
            if (isSwitch) {
                event.put("action", "switch");
            }
            event.put("type_id", "2");
            event.put("type_title", "广场");
            event.put("below_type_id", below_type_id);
            event.put("below_type_title", below_type_title);
            ReportEvenUtils.reportEven(event);
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }
    }

    public void addSwitchReport(boolean isSwitch) {
        // Reports the last selected label, which is the default tab until a page change.
        addReport(selectId, selectName, isSwitch);
    }

}
