/*
 * Home screen of the group module: a tab strip and pager whose labels come from the server, a
 * search entry, a release button and a banner that tracks an upload-and-publish task. initData
 * registers with EventBus and requests labels when the network is up. The response builds one
 * child page per label: a group-list page for the label with id 1, and an other-label page for the
 * rest. After that, EventBus messages drive the screen. Tag 5010 either refetches or scrolls the
 * current tab to its top, tag 5036 hides the banner, and EvenReleseBean codes move the banner
 * through its states.
 */
package com.brarofen.group.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.post.activity.JavaReleaseDynamicsActivity;
import com.brarofen.group.adapter.TabFragmentPagerAdapter;
import com.brarofen.group.bean.EvenReleseBean;
import com.brarofen.group.bean.HomeTabBean;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.group.utils.UploadAttachmentsAndPublishUtils;
import com.brarofen.group.view.PageStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeGroupFragment extends BaseAppFragment {
    private RelativeLayout rl_search;
    private PageStatusView psv_page;
    private TwTabLayout tl_home_type;
    private ViewPager vp_home_type;
    /**
     * Parallel lists indexed by tab position, so index i in all three describes the same label.
     * initViewPager clears and refills them together.
     */
    private List<Integer> tabIdsList = new ArrayList<>();
    private List<String> tabNameList = new ArrayList<>();
    private List<Fragment> tabFragmentList = new ArrayList<>();
    /**
     * Holds the last successful response even when its code is non-zero. The 5010 handler checks
     * its data to choose between refetching and scrolling.
     */
    private HomeTabBean homeTabBean;
    /**
     * Stays -1 until a label with id 1 arrives, so without a group tab the release button shows on
     * every page.
     */
    private int groupIndex = -1;//群组标签下标
    private ImageView iv_release;//发布按钮
    private RelativeLayout rl_upload_status;
    private TextView tv_upload_status, tv_upload_progress, tv_upload_try_again, tv_upload_close;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home_group;
    }

    @Override
    protected void initViews() {
        super.initViews();
        psv_page = rootView.findViewById(R.id.psv_page);
        // Bound to the rl_rank view, which onClick matches to open search.
        rl_search = rootView.findViewById(R.id.rl_rank);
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
        rl_search.setOnClickListener(this);
        iv_release.setOnClickListener(this);
        tv_upload_close.setOnClickListener(this);
        tv_upload_try_again.setOnClickListener(this);
        // Both retry actions of the status view simply fetch the labels again.
        psv_page.setPageStatusListener(new PageStatusView.PageStatusInter() {
            @Override
            public void regetDataByNoNet() {
                getTabTypeData();
            }

            @Override
            public void regetDataByNoData() {
                getTabTypeData();
            }
        });
        vp_home_type.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the release button hidden whenever the group tab is the one on screen.
                int currPosition = position;
                setIvReleaseShow(currPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Without network the status view shows its no-network page, whose retry leads back to
        // getTabTypeData.
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            psv_page.hideLayout();
            getTabTypeData();
        } else
            psv_page.noNetOnTheCurrentPage();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Ends the task and posts tag 5036, which this fragment receives itself to hide the
        // banner.
        if (v.getId() == R.id.tv_upload_close) {//关闭上传任务
            UploadAttachmentsAndPublishUtils.getInstance().finishCurrentTask();
            EventBus.getDefault().post(new BaseEvenTagBean(5036));
        } else if (v.getId() == R.id.tv_upload_try_again) {//上传重试
            // Retry hands the current task back to the upload utility with the host activity.
            UploadAttachmentsAndPublishUtils.getInstance().reLoadCurrentTask(getFragmentActivity());
        } else if (v.getId() == R.id.iv_release) {
            Intent intent = new Intent(activity, JavaReleaseDynamicsActivity.class);
            intent.putExtra("group_id", -1);
            intent.putExtra("release_from", 1);
            activity.startActivity(intent);
        } else if (v.getId() == R.id.rl_rank) {//跳转搜索页面
            if (ARouterUtil.navigationCommonListService() != null) {
                ARouterUtil.navigationCommonListService().routerToSearchPage();
            }
        }
    }

    //获取Tab类型数据
    private void getTabTypeData() {
        // Requests the labels with arguments (1, 1) on an io thread and delivers the result on the
        // main thread, because both callbacks touch views.
        CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .getRecommendLabelsWithGo(1, 1)
                .subscribeOn(Schedulers.io())//异步
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(new CommonObserver<HomeTabBean>() {
                    @Override
                    public void onNext(HomeTabBean data) {
                        super.onNext(data);
                        homeTabBean = data;
                        // Only code 0 with a non-empty list rebuilds the pager. Any other reply
                        // shows a toast, and the tabs already on screen stay.
                        if (data.getCode() == 0 && data.getData() != null && !data.getData().isEmpty()) {
                            initViewPager(data);
                        } else {
                            BaseToastUtils.getInstance().showToast("标签数据获取异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("标签数据获取异常");
                        // The no-network page appears only if no response was ever stored and no
                        // tabs exist, so a failed refresh keeps earlier tabs visible.
                        if (homeTabBean == null && tabIdsList.isEmpty()) {
                            psv_page.noNetOnTheCurrentPage();
                        }
                    }
                });
    }

    private void initViewPager(HomeTabBean data) {
        // A reply can arrive after the fragment is detached, and getChildFragmentManager needs it
        // attached, so the build is skipped then.
        if (!isAdded())
            return;
        tabIdsList.clear();
        tabNameList.clear();
        tabFragmentList.clear();
        // Defaults to the first tab, and the last label with select 1 wins. For example, with
        // select set on indexes 1 and 3, the pager opens at 3.
        int position = 0;//进入界面时默认显示的标签
        for (int i = 0; i < data.getData().size(); i++) {
            tabIdsList.add(data.getData().get(i).getId());
            tabNameList.add(data.getData().get(i).getLabelName());
            // The label with id 1 becomes the group page and records its index for the release
            // button.
            if (data.getData().get(i).getId() == 1) {
                groupIndex = i;
                tabFragmentList.add(new HomeGroupChildGroupFragment());//群组
            } else {
                HomeGroupChildOtherFragment groupChildOtherFragment = new HomeGroupChildOtherFragment();
                Bundle bundle = new Bundle();
                // Sub-labels are passed only when present. The list is cast to Serializable, so
                // its runtime type must implement it for the Bundle to hold it.
                if (data.getData().get(i).getSubLabels() != null && data.getData().get(i).getSubLabels().size() > 0) {
                    bundle.putSerializable("SubLabelsList", (Serializable) data.getData().get(i).getSubLabels());
                }
                bundle.putInt("firstLabelId", data.getData().get(i).getId());//一级标签ID
                groupChildOtherFragment.setArguments(bundle);
                tabFragmentList.add(groupChildOtherFragment);
            }
            if (data.getData().get(i).getSelect() == 1) position = i;
        }
        // Keeps one page on each side of the current one alive.
        vp_home_type.setOffscreenPageLimit(1);
        vp_home_type.setAdapter(new TabFragmentPagerAdapter(getChildFragmentManager(), tabFragmentList, tabNameList));
        tl_home_type.setViewPager(vp_home_type);
        vp_home_type.setCurrentItem(position);
        // Set directly because opening at position 0 lands on the page the new adapter already
        // shows, so no selection may be reported.
        setIvReleaseShow(position);
    }

    //发布按钮图片显示设置
    private void setIvReleaseShow(int currPosition) {
        if (currPosition == groupIndex) {
            iv_release.setVisibility(View.GONE);
        } else
            iv_release.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean evenTagBean) {
        if (evenTagBean != null) {
            // Tag 5010 refetches when no usable labels exist, if the network is up. Otherwise it
            // scrolls the visible tab to its top.
            if (evenTagBean.getTag() == 5010) {
                //如果请求栏目为空则判断要不要重新请求，若已经存在数据则进行tab页面的处理
                if (homeTabBean == null || homeTabBean.getData() == null || homeTabBean.getData().size() <= 0) {
                    if (NetworkUtil.isAvailable(getFragmentContext())) {
                        psv_page.hideLayout();
                        getTabTypeData();
                    } else {
                        BaseToastUtils.getInstance().showToast("暂无网络");
                    }
                } else {
                    //点击滚动到tab头
                    if (vp_home_type != null && vp_home_type.getCurrentItem() >= 0 && tabFragmentList.size() > vp_home_type.getCurrentItem()) {
                        if (tabIdsList.get(vp_home_type.getCurrentItem()) == 1) {
                            ((HomeGroupChildGroupFragment) tabFragmentList.get(vp_home_type.getCurrentItem())).scrollTop();
                        } else {
                            ((HomeGroupChildOtherFragment) tabFragmentList.get(vp_home_type.getCurrentItem())).scrollTop();
                        }
                    }
                }
            } else if (evenTagBean.getTag() == 5036) {//上传任务关闭
                // Sent by this fragment's own close button, and possibly from elsewhere, to hide
                // the banner.
                rl_upload_status.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(EvenReleseBean evenTagBean) {
        // Only layout_type 1 events drive this banner. Code 5015 resets it to 0% with close shown,
        // 5016 updates progress, 5017 shows failure with retry, and 5019 shows success.
        if (evenTagBean != null && evenTagBean.getLayout_type() == 1) {
            if (evenTagBean.getEvenCode() == 5015) {
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布中");
                tv_upload_progress.setText("0%");
                tv_upload_close.setVisibility(View.VISIBLE);
                tv_upload_try_again.setVisibility(View.GONE);
                tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_4f9eff));
            } else if (evenTagBean.getEvenCode() == 5016) {
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布中");
                tv_upload_close.setVisibility(View.VISIBLE);
                tv_upload_try_again.setVisibility(View.GONE);
                // The progress value is divided by 10 with integer division, e.g. 457 shows 45%.
                tv_upload_progress.setText(evenTagBean.getCurrentProgressValues() / 10 + "%");
            } else if (evenTagBean.getEvenCode() == 5017) {//失败
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布失败");
                tv_upload_progress.setText("");
                tv_upload_close.setVisibility(View.VISIBLE);
                tv_upload_try_again.setVisibility(View.VISIBLE);
                tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_ff6691));
            } else if (evenTagBean.getEvenCode() == 5019) {
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布成功");
                tv_upload_progress.setText("100%");
                tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_2ddb83));
                tv_upload_close.setVisibility(View.GONE);
                tv_upload_try_again.setVisibility(View.GONE);
                // After success the banner hides itself one second later through the view's own
                // message queue, with no button needed.
                rl_upload_status.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_upload_status.setVisibility(View.GONE);
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed fragment whose views may no longer
        // be valid.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
