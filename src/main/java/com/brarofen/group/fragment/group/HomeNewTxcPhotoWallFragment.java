/*
 * Hosts the photo-wall screen: it fetches the "photo" label list, builds one list page per label
 * in a ViewPager with a tab strip, and shows a banner that tracks the progress of a background
 * publish. initData registers for EventBus and, on the first idle moment, requests the labels;
 * initViewPager then fills the two parallel tab lists and selects the server's default tab. Page
 * changes, onPause and onResume forward pause and resume calls to the child list pages by hand,
 * and a page change also sends an analytics report. Each resume asks the server whether to show
 * the rank entry and its red dot. EventBus messages drive the upload banner until onDestroy
 * unregisters.
 */
package com.brarofen.group.fragment.group;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.fragment.BaseLazyFragment;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.group.R;
import com.brarofen.group.activity.PhotoWallPublishActivity;
import com.brarofen.group.activity.PhotoWallRankActivity;
import com.brarofen.group.adapter.TabFragmentPagerAdapter;
import com.brarofen.group.bean.EvenReleseBean;
import com.brarofen.group.bean.GroupParentIdListBean;
import com.brarofen.group.bean.PwHomeRedDotBean;
import com.brarofen.group.fragment.PhotoWallListFragment;
import com.brarofen.group.service.GroupService;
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
 * 照片墙
 */
public class HomeNewTxcPhotoWallFragment extends BaseLazyFragment {
    /**
     * Status view that covers the pager while loading or after a failure; its retry action
     * requests the tab labels again.
     */
    private EmptyStatusView psv_page;
    private ImageView iv_release;
    private TwTabLayout tl_home_type;
    private ViewPager vp_home_type;
    private RelativeLayout rl_upload_status,rl_rank;
    private TextView tv_upload_status, tv_upload_progress,tv_upload_try_again,tv_upload_close;

    /**
     * Parallel to tabFragmentList: index i holds the title of the page at index i.
     */
    private List<String> tabNameList = new ArrayList<>();
    private List<Fragment> tabFragmentList = new ArrayList<>();
    /**
     * Set by setParentPosition; child pages are resumed in onResume and onRefreshData only while
     * this equals 1, the default.
     */
    private int curentHomePagerPosition = 1;
    /**
     * Second gate for forwarding resume to the current child page; it must be true alongside
     * curentHomePagerPosition == 1.
     */
    private boolean allowInResume=true;
    /**
     * Red dot on the rank entry; a click hides it at once, and each onResume sets it again from
     * the server.
     */
    private View flRedWallDot;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_home_txc_wall;
    }

    @Override
    protected void initView() {
        super.initView();
        psv_page = rootView.findViewById(R.id.psv_page);
        iv_release = rootView.findViewById(R.id.iv_release);
        tl_home_type = rootView.findViewById(R.id.tl_home_type);
        vp_home_type = rootView.findViewById(R.id.vp_home_type);
        rl_upload_status = rootView.findViewById(R.id.rl_upload_status);
        tv_upload_status = rootView.findViewById(R.id.tv_upload_status);
        tv_upload_progress = rootView.findViewById(R.id.tv_upload_progress);
        tv_upload_try_again = rootView.findViewById(R.id.tv_upload_try_again);
        tv_upload_close = rootView.findViewById(R.id.tv_upload_close);
        flRedWallDot = rootView.findViewById(R.id.flRedWallDot);
        rl_rank=rootView.findViewById(R.id.rl_rank);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The fragment itself handles all four clicks in onClick, which tells them apart by view
        // id.
        iv_release.setOnClickListener(this);
        rl_rank.setOnClickListener(this);
        tv_upload_close.setOnClickListener(this);
        tv_upload_try_again.setOnClickListener(this);
        psv_page.setRetryLoadListener(() -> {
            getTabTypeData();
            return null;
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Closing ends the current upload task, then posts tag 5036; this fragment's own
        // subscriber hides the banner when it gets that tag.
        if (view.getId() == R.id.tv_upload_close) {
            JavaUploadAttachmentsAndPublishUtils.Companion.getInstance().finishCurrentTask();
            EventBus.getDefault().post(new BaseEvenTagBean(5036));
        } else if (view.getId() == R.id.tv_upload_try_again) {
            JavaUploadAttachmentsAndPublishUtils.Companion.getInstance().reLoadCurrentTask(getFragmentActivity());
        } else if (view.getId() == R.id.iv_release) {
            startActivity(new Intent(getActivity(), PhotoWallPublishActivity.class));
        } else if (view.getId()==R.id.rl_rank){
            //照片墙排行榜页
            startActivity(new Intent(getActivity(), PhotoWallRankActivity.class));
            flRedWallDot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initData() {
        // The guard stops a second registration, which EventBus would reject, if initData runs
        // more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //获取数据显示
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            psv_page.hideAllView();
            // Returning false removes the idle handler after one run, so the label request is
            // deferred until the main thread's queue is idle and is sent once.
            Looper.myQueue().addIdleHandler(() -> {
                //获取顶部tab
                getTabTypeData();
                return false;
            });
        } else {
            psv_page.showNetErrorView();
        }
    }

    /**
     * 获取头部tab
     */
    private void getTabTypeData() {
        CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .getTxcLabelList("photo")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<GroupParentIdListBean>() {
                    public void onNext(GroupParentIdListBean commentBean) {
                        super.onNext(commentBean);
                        // The reply can arrive after the screen has closed; touching views then is
                        // skipped.
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        // Only a zero code with a non-empty list builds the pager; any other reply
                        // shows the error view so the user can retry.
                        if (commentBean.getCode() == 0 && commentBean.getData() != null && !commentBean.getData().getList().isEmpty()) {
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


    /**
     * 数据显示
     * @param commentBean
     */
    private void initViewPager(GroupParentIdListBean commentBean) {
        // Without this guard, getChildFragmentManager would throw once the fragment is detached.
        if (!isAdded()) {
            return;
        }
        // Both lists are cleared so that a retry rebuilds the tabs rather than adding to the old
        // ones.
        tabNameList.clear();
        tabFragmentList.clear();
        //设置默认的ParentId
        int parentDefaultId = commentBean.getData().getDefaultId();
        int uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);
        int defaultTabSelIndex = 0;
        // The selected tab is the last item whose parentId equals the default id, or 0 if none
        // does. For example, parentIds 4, 7, 9 with default 7 give index 1.
        for (int i = 0; i < commentBean.getData().getList().size(); i++) {
            GroupParentIdListBean.GroupData.GroupItemData txcTitleLeftListDTO = commentBean.getData().getList().get(i);
            if (txcTitleLeftListDTO.getParentId()==parentDefaultId) {
                defaultTabSelIndex = i;
            }
            tabNameList.add(txcTitleLeftListDTO.getTitle());
            PhotoWallListFragment instance = PhotoWallListFragment.Companion.getInstance(uid,false, txcTitleLeftListDTO.getParentId(), true);
            tabFragmentList.add(instance);
        }
        // Keeps every page alive, so the fragments in tabFragmentList stay the ones the pager
        // shows and the manual pause and resume calls reach live pages.
        vp_home_type.setOffscreenPageLimit(tabFragmentList.size());
        vp_home_type.setAdapter(new TabFragmentPagerAdapter(getChildFragmentManager(), tabFragmentList, tabNameList));
        tl_home_type.setViewPager(vp_home_type);
        tl_home_type.setCurrentTab(defaultTabSelIndex);
        vp_home_type.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the newly selected page is resumed; every other page is paused, so just one
                // list stays active.
                for (int i = 0; i < tabFragmentList.size(); i++) {
                    PhotoWallListFragment fragment = (PhotoWallListFragment) tabFragmentList.get(i);
                    if (position==i) {
                        fragment.onResume();
                    }else {
                        fragment.onPause();
                    }
                }
                List<GroupParentIdListBean.GroupData.GroupItemData> list = commentBean.getData().getList();
                selectId = list.get(position).getParentId() + "";
                selectName = list.get(position).getTitle();
                // A user's page change is reported with action "switch".
                addReport(selectId, selectName,true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The initial tab's id and title are stored without a report, so that addSwitchReport can
        // report them later; until this runs, both are empty strings.
        List<GroupParentIdListBean.GroupData.GroupItemData> list = commentBean.getData().getList();
        selectId = list.get(defaultTabSelIndex).getParentId() + "";
        selectName = list.get(defaultTabSelIndex).getTitle();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (vp_home_type == null || tabFragmentList == null || vp_home_type == null) {
            return;
        }
        // Only the visible page is paused; the others were already paused by onPageSelected.
        int position = vp_home_type.getCurrentItem();
        for (int i = 0; i < tabFragmentList.size(); i++) {
            if (position == i) {
                PhotoWallListFragment fragment = (PhotoWallListFragment) tabFragmentList.get(i);
                fragment.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (vp_home_type == null) {
            return;
        }
        // The visible page is resumed only when both gates hold, so the pages stay paused when
        // curentHomePagerPosition is not 1.
        int position = vp_home_type.getCurrentItem();
        for (int i = 0; i < tabFragmentList.size(); i++) {
            if (curentHomePagerPosition == 1&&allowInResume) {
                if (position == i) {
                    PhotoWallListFragment fragment = (PhotoWallListFragment) tabFragmentList.get(i);
                    fragment.onResume();
                }
            }
        }
        // Runs on every resume, so the rank entry and its dot follow the server's latest state.
        refreshRankListRewordRedDot();
    }


    public void onRefreshData() {
        if (vp_home_type == null) {
            return;
        }
        int position = vp_home_type.getCurrentItem();
        for (int i = 0; i < tabFragmentList.size(); i++) {
            if (curentHomePagerPosition == 1&&allowInResume) {
                if (position == i) {
                    PhotoWallListFragment fragment = (PhotoWallListFragment) tabFragmentList.get(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean evenBean) {
        if (evenBean == null) {
            return;
        }
        // Tag 5010 is ignored; 5036 hides the upload banner, and any other tag does nothing.
        if (evenBean.getTag() == 5010) {
            return;
        }
        if (evenBean.getTag() == 5036) {
            rl_upload_status.setVisibility(View.GONE);
        }
    }

    public void setParentPosition(int position) {
        curentHomePagerPosition = position;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(EvenReleseBean releaseBean) {
        if (releaseBean == null) {
            return;
        }
        // Publish events whose layout type is not 1 are ignored, so only uploads for this layout
        // drive the banner.
        if (releaseBean.getLayout_type()!= 1) {
            return;
        }
        // 70015 puts the banner in its start state: "publishing", 0%, a close button, no retry,
        // and a blue progress color.
        if (releaseBean.getEvenCode() == 70015) {
            rl_upload_status.setVisibility(View.VISIBLE);
            tv_upload_status.setText("发布中");
            tv_upload_progress.setText("0%");
            tv_upload_close.setVisibility(View.VISIBLE);
            tv_upload_try_again.setVisibility(View.GONE);
            tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_4f9eff));
        } else if (releaseBean.getEvenCode() == 70016) {
            rl_upload_status.setVisibility(View.VISIBLE);
            tv_upload_status.setText("发布中");
            tv_upload_close.setVisibility(View.VISIBLE);
            tv_upload_try_again.setVisibility(View.GONE);
            // The raw progress is divided by 10 using integer division, so a value of 537 shows
            // "53%". The color set at 70015 is kept.
            tv_upload_progress.setText(Integer.valueOf(releaseBean.getCurrentProgressValues() / 10) + "" + "%");
        } else if (releaseBean.getEvenCode() == 70017) {
            rl_upload_status.setVisibility(View.VISIBLE);
            // A failure clears the progress text and shows both close and retry; retry calls
            // reLoadCurrentTask through onClick.
            tv_upload_status.setText("发布失败");
            tv_upload_progress.setText("");
            tv_upload_close.setVisibility(View.VISIBLE);
            tv_upload_try_again.setVisibility(View.VISIBLE);
            tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_ff6691));
        } else if (releaseBean.getEvenCode() == 70019) {
            rl_upload_status.setVisibility(View.VISIBLE);
            tv_upload_status.setText("发布成功");
            tv_upload_progress.setText("100%");
            tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_2ddb83));
            tv_upload_close.setVisibility(View.GONE);
            tv_upload_try_again.setVisibility(View.GONE);
            // After a success the banner stays for 1000 ms, then hides itself; the delayed task is
            // posted on the banner view.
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
        // Balances the registration in initData, so the bus drops its reference to this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private String selectId = "";
    private String selectName = "";

    /**
     * Sends one analytics event with fixed parent type id "3" and the photo-wall title, plus the
     * given sub-tab. "action" is present only for switches. Any exception is caught and printed,
     * so a report failure never reaches the UI.
     */
    public void addReport(String below_type_id, String below_type_title,boolean isSwitch) {
        try {
            HashMap<String, String> paramValue=new HashMap<>();
            if (isSwitch) {
                paramValue.put("action", "switch");
            }
            paramValue.put("type_id", "3");
            paramValue.put("type_title", "照片墙");
            paramValue.put("below_type_id", below_type_id);
            paramValue.put("below_type_title", below_type_title);
            ReportEvenUtils.reportEven(paramValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the tab stored by initViewPager or onPageSelected; before the labels load, both
     * values are empty strings.
     */
    public void addSwitchReport(boolean isSwitch) {
        addReport(selectId, selectName,isSwitch);
    }

    private void refreshRankListRewordRedDot() {
        CommonServiceFactory.getInstance().createService(GroupService.class).refreshRankListRewordRedDot()
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<PwHomeRedDotBean>>() {

                    @Override
                    public void onNext(BaseResp<PwHomeRedDotBean> response) {
                        super.onNext(response);
                        // A null response or null data hides the red dot but leaves the rank
                        // entry's visibility unchanged.
                        if (response!=null&&response.getData()!=null&&response.getData()!=null) {
                            PwHomeRedDotBean data = response.getData();
                            // A value of 1 shows the dot; any other value hides it while keeping
                            // its space in the layout.
                            if (data.getHasReword()==1) {//1红点
                                if (flRedWallDot!=null) {
                                    flRedWallDot.setVisibility(View.VISIBLE);
                                }
                            }else {
                                if (flRedWallDot!=null) {
                                    flRedWallDot.setVisibility(View.INVISIBLE);
                                }
                            }
                            // A value of 1 shows the rank entry; any other value removes it from
                            // the layout.
                            if (data.getNewSwitchStatus()==1) {
                                if (rl_rank!=null) {
                                    rl_rank.setVisibility(View.VISIBLE);
                                }
                            }else {
                                if (rl_rank!=null) {
                                    rl_rank.setVisibility(View.GONE);
                                }
                            }
                        }else {
                            if (flRedWallDot!=null) {
                                flRedWallDot.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a request error the dot is hidden and the rank entry is left as it
                        // was.
                        if (flRedWallDot!=null) {
                            flRedWallDot.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

}
