/*
 * Builds a two-tab home screen for a group section and shows a banner that tracks a background
 * post upload. When the page is initialised with the network available, the pager is built at the
 * main looper's next idle moment. Without a network, the status view shows a no-network state, and
 * its retry callbacks rebuild the pager. The first tab is a match fragment whose callback toggles
 * the release button and records the label type later passed to the release screen. The second tab
 * comes from the first routed service that exists. Upload progress arrives as EventBus events on
 * the main thread, so the fragment registers in initData and unregisters in onDestroy.
 */
package com.brarofen.group.fragment.group.wolf;

import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.fragment.BaseLazyFragment;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.commonservice.commonlist.CommonListService;
import com.brarofen.group.R;
import com.brarofen.post.activity.JavaReleaseDynamicsActivity;
import com.brarofen.group.adapter.TabFragmentPagerAdapter;
import com.brarofen.group.bean.EvenReleseBean;
import com.brarofen.group.inter.CallBackMatchRelease;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.group.utils.UploadAttachmentsAndPublishUtils;
import com.brarofen.group.view.PageStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeWolfGroupFragment extends BaseLazyFragment {

    private PageStatusView psv_page;

    private ViewGroup rl_search;
    private ImageView iv_release;

    private TwTabLayout tl_home_type;
    private ViewPager vp_home_type;
    private List<String> tabNameList = new ArrayList<>();
    private List<Fragment> tabFragmentList = new ArrayList<>();

    private RelativeLayout rl_upload_status;
    private TextView tv_upload_status;
    private TextView tv_upload_progress;
    private TextView tv_upload_try_again;
    private TextView tv_upload_close;

    /**
     * Label business type reported by the match tab's callback and forwarded as an extra when the
     * release screen opens; it stays 0 until that callback fires.
     */
    private int mLabelBizType;
    private HomeNewGroupMatchFragmentStyleOne homeNewGroupMatchFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_group_home_wolf;
    }

    @Override
    protected void initView() {
        super.initView();
        psv_page = (PageStatusView) rootView.findViewById(R.id.psv_page);

        // The search entry is looked up under rl_rank, and onClick matches that same id to open
        // the search page.
        rl_search = (ViewGroup) rootView.findViewById(R.id.rl_rank);
        iv_release = (ImageView) rootView.findViewById(R.id.iv_release);

        tl_home_type = (TwTabLayout) rootView.findViewById(R.id.tl_home_type);
        vp_home_type = (ViewPager) rootView.findViewById(R.id.vp_home_type);

        rl_upload_status = (RelativeLayout) rootView.findViewById(R.id.rl_upload_status);
        tv_upload_status = (TextView) rootView.findViewById(R.id.tv_upload_status);
        tv_upload_progress = (TextView) rootView.findViewById(R.id.tv_upload_progress);
        tv_upload_try_again = (TextView) rootView.findViewById(R.id.tv_upload_try_again);
        tv_upload_close = (TextView) rootView.findViewById(R.id.tv_upload_close);
    }

    @Override
    protected void initListener() {
        super.initListener();
        rl_search.setOnClickListener(this);
        iv_release.setOnClickListener(this);
        tv_upload_close.setOnClickListener(this);
        tv_upload_try_again.setOnClickListener(this);
        // Both retry paths, no network and no data, just rebuild the tabs by calling
        // getTabTypeData again.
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
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        // Closing ends the current upload task and posts tag 5036, which baseTagBeanMessage below
        // also receives and handles by hiding the banner.
        if (viewId == R.id.tv_upload_close) {
            UploadAttachmentsAndPublishUtils.getInstance().finishCurrentTask();
            EventBus.getDefault().post(new BaseEvenTagBean(5036));
        } else if (viewId == R.id.tv_upload_try_again) {
            // Retrying the task needs the host activity, so it is passed getFragmentActivity
            // rather than the fragment.
            UploadAttachmentsAndPublishUtils.getInstance().reLoadCurrentTask(getFragmentActivity());
        } else if (viewId == R.id.iv_release) {
            // Opens the release screen with a fixed group id of -1 and source value 4, plus
            // whatever label type the match tab last reported.
            Intent intent = new Intent(getActivity(), JavaReleaseDynamicsActivity.class);
            intent.putExtra("group_id", -1);
            intent.putExtra("release_from", 4);
            intent.putExtra("label_biz_Type", mLabelBizType);
            startActivity(intent);
        } else if (viewId == R.id.rl_rank) {
            // The search service comes from the router and may be absent, in which case the tap
            // does nothing.
            CommonListService service = ARouterUtil.navigationCommonListService();
            if (service != null) {
                service.routerToSearchPage();
            }
        }
    }

    @Override
    protected void initData() {
        // EventBus throws when an object registers twice, so this check keeps a repeated initData
        // call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            psv_page.hideLayout();
            // Deferring the build to an idle handler lets queued main-thread work finish first;
            // returning false removes the handler after its single run.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    getTabTypeData();

                    return false;
                }
            });
        } else {
            psv_page.noNetOnTheCurrentPage();
        }
    }

    private void getTabTypeData() {
        initViewPager();
    }

    private void initViewPager() {
        // The idle handler or a retry can fire after the fragment is detached, and
        // getChildFragmentManager throws when there is no host, so the method bails out.
        if (!isAdded()) {
            return;
        }
        tabNameList.clear();
        tabFragmentList.clear();

        tabNameList.clear();
        tabFragmentList.clear();
        // Two titles are added and exactly two fragments follow, keeping the adapter's title list
        // and page list the same length.
        tabNameList.add("赛事");
        tabNameList.add("推荐");

        // The match tab's callback decides whether the release button is visible and stores the
        // label type used when the button is tapped.
        homeNewGroupMatchFragment = new HomeNewGroupMatchFragmentStyleOne(new CallBackMatchRelease() {
            @Override
            public void callCanShowRelease(boolean showRelease, int labelBizType) {
                super.callCanShowRelease(showRelease, labelBizType);
                mLabelBizType = labelBizType;
                iv_release.setVisibility(showRelease ? View.VISIBLE : View.GONE);
            }
        });
        tabFragmentList.add(homeNewGroupMatchFragment);

        // The second tab comes from the first routed service that is present, and each is asked
        // for a room list fragment with 0 and the same label. If none is present, a blank Fragment
        // fills the slot so the page count still matches the two titles.
        if (ARouterUtil.navigationYuewanWolfService() != null) {
            tabFragmentList.add(ARouterUtil.navigationYuewanWolfService().obtainWolfRoomCommonListFragment(0, "9人局"));
        } else if (ARouterUtil.navigationYuewanNewWolfService() != null) {
            tabFragmentList.add(ARouterUtil.navigationYuewanNewWolfService().obtainWolfRoomCommonListFragment(0, "9人局"));
        } else if (ARouterUtil.navigationYuewanYJLDService() != null) {
            tabFragmentList.add(ARouterUtil.navigationYuewanYJLDService().obtainWolfRoomCommonListFragment(0, "9人局"));
        } else if (ARouterUtil.navigationYuewanLeYuanService() != null) {
            tabFragmentList.add(ARouterUtil.navigationYuewanLeYuanService().obtainWolfRoomCommonListFragment(0, "9人局"));
        } else {
            tabFragmentList.add(new Fragment());
        }

        // With a limit of 4 and only two pages, both tabs stay alive as the user swipes between
        // them.
        vp_home_type.setOffscreenPageLimit(4);
        vp_home_type.setAdapter(new TabFragmentPagerAdapter(getChildFragmentManager(), tabFragmentList, tabNameList));
        tl_home_type.setViewPager(vp_home_type);
        vp_home_type.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting page 0 reports type dynamic, and any other page reports activity.
                addReport(position == 0 ? "dynamic" : "activity");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the page name is reported again each time the fragment
        // returns to the foreground.
        ReportEvenUtils.setPageNameAndReport("contest");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void baseTagBeanMessage(BaseEvenTagBean even) {
        if (even == null) {
            return;
        }
        // Only tag 5036 matters here; it hides the banner whether it came from the close button or
        // elsewhere.
        if (even.getTag() == 5036) {
            rl_upload_status.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(EvenReleseBean even) {
        if (even == null) {
            return;
        }

        // Only events with layout type 1 belong to this banner; all others are ignored.
        if (even.getLayout_type() != 1) {
            return;
        }

        // Code 5015 resets the banner to 0% in the blue colour, with close shown and retry hidden.
        if (even.getEvenCode() == 5015) {
            rl_upload_status.setVisibility(View.VISIBLE);
            tv_upload_status.setText("发布中");
            tv_upload_progress.setText(0 + "%");
            tv_upload_close.setVisibility(View.VISIBLE);
            tv_upload_try_again.setVisibility(View.GONE);
            tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_4f9eff));
        } else if (even.getEvenCode() == 5016) {
            rl_upload_status.setVisibility(View.VISIBLE);
            tv_upload_status.setText("发布中");
            tv_upload_close.setVisibility(View.VISIBLE);
            tv_upload_try_again.setVisibility(View.GONE);
            // Code 5016 only updates the text and keeps the colour set by 5015. The value is
            // divided by ten before the percent sign is appended, so 500 is shown as 50.
            tv_upload_progress.setText((even.getCurrentProgressValues() / 10) + "%");
        } else if (even.getEvenCode() == 5017) {
            // Code 5017 shows the failure text in the red colour with both close and retry
            // visible, and clears the percentage.
            rl_upload_status.setVisibility(View.VISIBLE);
            tv_upload_status.setText("发布失败");
            tv_upload_progress.setText("");
            tv_upload_close.setVisibility(View.VISIBLE);
            tv_upload_try_again.setVisibility(View.VISIBLE);
            tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_ff6691));
        } else if (even.getEvenCode() == 5019) {
            // Code 5019 shows 100% in green, hides both buttons, and then removes the banner after
            // 1000 ms.
            rl_upload_status.setVisibility(View.VISIBLE);
            tv_upload_status.setText("发布成功");
            tv_upload_progress.setText("100%");
            tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_2ddb83));
            tv_upload_close.setVisibility(View.GONE);
            tv_upload_try_again.setVisibility(View.GONE);

            rl_upload_status.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_upload_status.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initData, so EventBus holds no reference to the
        // fragment after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void addReport(String type) {
        // Reporting errors are caught and printed so that a failed report never breaks tab
        // switching.
        try {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("action", "switch");
            paramsMap.put("type", type);
            ReportEvenUtils.reportEven(paramsMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
