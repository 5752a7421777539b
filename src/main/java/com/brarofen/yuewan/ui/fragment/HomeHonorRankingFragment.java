/*
 * Shows a paged honor ranking list inside a pull-to-refresh layout and fetches its pages from
 * YueWanService on an IO thread, applying each result on the main thread. initData sets up the
 * refresh layout and adapter, then requests page 1. After that, pull-to-refresh, pull-up load-more
 * and, when enabled, a scroll-based preload all go through getHonorList. That method shares the
 * isLoading, mCurPage and dataLoadComplete state with them to skip duplicate requests and stop
 * preloading once a later page comes back empty.
 */
package com.brarofen.yuewan.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseLazyFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GlideExtKt;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.refresh.NewClassicsHeader;
import com.brarofen.common.view.refreshview.NewClassicsFooter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.HonorWallBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeHonorRankingFragment extends BaseLazyFragment implements View.OnClickListener, OnRefreshLoadMoreListener {

    /**
     * Its header and footer are cast to NewClassicsHeader and NewClassicsFooter in
     * initSmartRefreshLayout, so the layout must supply those types or the casts throw.
     */
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView rv_jifen;
    /**
     * Backing list shared by the adapter and the network callbacks; page 1 replaces it and later
     * pages append to it.
     */
    private List<HonorWallBean.DataBean.ListBean> listFlowerData = new ArrayList<>();
    private CommonAdapter mAdapter;
    /**
     * Last page that got a response, with 0 meaning none yet, so the next page to request is
     * always mCurPage + 1.
     */
    private int mCurPage = 0;
    /**
     * Set only when a page after the first returns an empty list, and read only by the scroll
     * preload, which stops requesting once it is true.
     */
    private boolean dataLoadComplete = false;//数据是否加载完成
    /**
     * True while a request is in flight; getHonorList returns early while it is set, so
     * overlapping triggers send at most one request.
     */
    private boolean isLoading = false;
    private TextView tv_jifen_no_more_data;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_xpop_home_honor_ranking;
    }

    @Override
    protected void initView() {
        super.initView();
        rv_jifen = rootView.findViewById(R.id.rv_jifen);
        mRefreshLayout = rootView.findViewById(R.id.srl_data_honor);
        tv_jifen_no_more_data = rootView.findViewById(R.id.tv_jifen_no_more_data);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The scroll preload is attached only when the stored "listPreload" value is 0, which is
        // also the default when nothing is stored.
        if (MmkvInfoUtils.getInstance().readInt("listPreload", 0) == 0) {
            rv_jifen.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int position = layoutManager.findLastVisibleItemPosition();
                        //如果下面剩余的条目不超过3时就加载新数据
                        if ((mAdapter.getItemCount() - position) <= 3) {
                            if (!dataLoadComplete) {
                                getHonorList(mCurPage + 1);
                            }
                        }
                    }

                }
            });
        }
    }

    @Override
    protected void initData() {
        initSmartRefreshLayout();
        initRecyclerView();
        dataLoadComplete = false;
        // mCurPage is still 0 here, so this asks for page 1.
        getHonorList(mCurPage + 1);
    }

    private void initSmartRefreshLayout() {
        NewClassicsHeader header = (NewClassicsHeader) mRefreshLayout.getRefreshHeader();
        header.setTextWhiteColor();
        NewClassicsFooter footer = (NewClassicsFooter) mRefreshLayout.getRefreshFooter();
        // With a zero finish duration, the footer retracts as soon as finishLoadMore is called
        // instead of lingering.
        footer.setSpinnerStyle(SpinnerStyle.Translate);
        mRefreshLayout.setFooterHeight(48f);
        footer.setFinishDuration(0);
    }

    private void initRecyclerView() {
        mAdapter = new CommonAdapter(getFragmentContext(), R.layout.item_pop_honor_wall_list, listFlowerData) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                // The bean is read from listFlowerData by position rather than from the item
                // argument, so position must stay in step with that list.
                HonorWallBean.DataBean.ListBean bean = listFlowerData.get(position);
                holder.setText(R.id.tv_title_honor, bean.getName());
                GlideExtKt.loadCropRoundImg((ImageView) holder.getView(R.id.iv_background_img), bean.getBackground_img_app(), DimensionUtil.dp2px(8f));
                // Entries with sub_type 3 show rooms (pic, head_pic, title) and all others show
                // users (avatar, head_pic, nickname), in the same two layouts.
                if (bean.getSub_type() == 3) {
                    // A null or empty list skips both branches, so neither layout's visibility nor
                    // its images or names are set for this row.
                    if (bean.getRoom_list() != null && bean.getRoom_list().size() > 0) {
                        // Two or more entries switch to the two-slot layout and fill it from the
                        // first two; any further entries are not shown.
                        if (bean.getRoom_list().size() > 1) {
                            holder.setVisible(R.id.ll_single_show_honor, false);
                            holder.setVisible(R.id.rl_some_show_honor, true);
                            GlideTools.loadImageCenterCrop(mContext, bean.getRoom_list().get(0).getPic(), (ImageView) holder.getView(R.id.riv_honor_avatar_left), 0, -1);
                            GlideTools.loadImageCenterCrop(mContext, bean.getRoom_list().get(0).getHead_pic(), (ImageView) holder.getView(R.id.riv_honor_avatar_frame_left), 0, -1);
                            GlideTools.loadImageCenterCrop(mContext, bean.getRoom_list().get(1).getPic(), (ImageView) holder.getView(R.id.riv_honor_avatar_right), 0, -1);
                            GlideTools.loadImageCenterCrop(mContext, bean.getRoom_list().get(1).getHead_pic(), (ImageView) holder.getView(R.id.riv_honor_avatar_frame_right), 0, -1);
                            holder.setText(R.id.tv_honor_name_left, bean.getRoom_list().get(0).getTitle());
                            holder.setText(R.id.tv_honor_name_right, bean.getRoom_list().get(1).getTitle());
                        } else {
                            holder.setVisible(R.id.ll_single_show_honor, true);
                            holder.setVisible(R.id.rl_some_show_honor, false);
                            GlideTools.loadImageCenterCrop(mContext, bean.getRoom_list().get(0).getPic(), (ImageView) holder.getView(R.id.riv_single_honor_avatar), 0, -1);
                            GlideTools.loadImageCenterCrop(mContext, bean.getRoom_list().get(0).getHead_pic(), (ImageView) holder.getView(R.id.riv_single_honor_avatar_frame), 0, -1);
                            holder.setText(R.id.tv_single_honor_name, bean.getRoom_list().get(0).getTitle());
                        }
                    }
                } else {
                    if (bean.getUser_list() != null && bean.getUser_list().size() > 0) {
                        if (bean.getUser_list().size() > 1) {
                            holder.setVisible(R.id.ll_single_show_honor, false);
                            holder.setVisible(R.id.rl_some_show_honor, true);
                            GlideTools.loadImageCenterCrop(mContext, bean.getUser_list().get(0).getAvatar(), (ImageView) holder.getView(R.id.riv_honor_avatar_left), 0, -1);
                            GlideTools.loadImageCenterCrop(mContext, bean.getUser_list().get(0).getHead_pic(), (ImageView) holder.getView(R.id.riv_honor_avatar_frame_left), 0, -1);
                            GlideTools.loadImageCenterCrop(mContext, bean.getUser_list().get(1).getAvatar(), (ImageView) holder.getView(R.id.riv_honor_avatar_right), 0, -1);
                            GlideTools.loadImageCenterCrop(mContext, bean.getUser_list().get(1).getHead_pic(), (ImageView) holder.getView(R.id.riv_honor_avatar_frame_right), 0, -1);
                            holder.setText(R.id.tv_honor_name_left, bean.getUser_list().get(0).getNickname());
                            holder.setText(R.id.tv_honor_name_right, bean.getUser_list().get(1).getNickname());
                        } else {
                            holder.setVisible(R.id.ll_single_show_honor, true);
                            holder.setVisible(R.id.rl_some_show_honor, false);
                            GlideTools.loadImageCenterCrop(mContext, bean.getUser_list().get(0).getAvatar(), (ImageView) holder.getView(R.id.riv_single_honor_avatar), 0, -1);
                            GlideTools.loadImageCenterCrop(mContext, bean.getUser_list().get(0).getHead_pic(), (ImageView) holder.getView(R.id.riv_single_honor_avatar_frame), 0, -1);
                            holder.setText(R.id.tv_single_honor_name, bean.getUser_list().get(0).getNickname());
                        }
                    }
                }
            }
        };
        rv_jifen.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        rv_jifen.setItemAnimator(new DefaultItemAnimator());
        rv_jifen.setAdapter(mAdapter);
    }

    /**
     * Sends one request for the given page and merges the result into listFlowerData. Control
     * returns right away; the merge happens later in onNext or onError on the main thread.
     */
    public void getHonorList(int page) {
        if (isLoading) {
            return;
        }
        // Skips asking again for the page that last got a response. onRefresh sets mCurPage to 0
        // before asking for page 1, so a refresh is not blocked by this check.
        if (page == mCurPage) {
            return;
        }
        isLoading = true;
        // The page number is the second argument; the other arguments are fixed and the same for
        // every page.
        CommonServiceFactory.getInstance().createService(YueWanService.class).getHonorRank("json", page, 10, 1, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HonorWallBean>() {
                    @Override
                    public void onNext(HonorWallBean honorWallBean) {
                        super.onNext(honorWallBean);
                        if (honorWallBean != null && honorWallBean.getData() != null && honorWallBean.getData().getList() != null) {
                            // Page 1 always replaces the list, even when the result is empty, and
                            // never sets dataLoadComplete, so an empty first page shows the
                            // empty-state text.
                            if (page == 1) {
                                listFlowerData.clear();
                                listFlowerData.addAll(honorWallBean.getData().getList());
                            } else {
                                if (honorWallBean.getData().getList().size() > 0) {
                                    listFlowerData.addAll(honorWallBean.getData().getList());
                                } else {
                                    // Example: pages 1 and 2 returned items and page 3 returns
                                    // none, so nothing is appended, mCurPage becomes 3 and the
                                    // scroll preload stops asking.
                                    dataLoadComplete = true;
                                }
                            }
                        }
                        // mCurPage moves forward even when the response has no data or list, so
                        // that page counts as done and the next trigger asks for the one after it.
                        mCurPage = page;
                        if (listFlowerData.size() > 0) {
                            tv_jifen_no_more_data.setVisibility(View.GONE);
                        } else {
                            tv_jifen_no_more_data.setVisibility(View.VISIBLE);
                        }
                        mAdapter.notifyDataSetChanged();
                        // Both finish calls run because the same callback serves pull-to-refresh
                        // and load-more, and only the active gesture is affected.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // isLoading is cleared last, after the list and views are updated, so a
                        // trigger from these updates cannot start a request early.
                        isLoading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listFlowerData.size() > 0) {
                            tv_jifen_no_more_data.setVisibility(View.GONE);
                        } else {
                            tv_jifen_no_more_data.setVisibility(View.VISIBLE);
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        isLoading = false;
                    }
                });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (!NetworkUtil.isAvailable(getFragmentActivity())) {
            BaseToastUtils.getInstance().showToast(getResources().getString(com.brarofen.common.R.string.network_is_not_available));
            mRefreshLayout.finishLoadMore();
            return;
        }
        // Unlike the scroll preload, this does not check dataLoadComplete, so pulling up always
        // requests the next page.
        getHonorList(mCurPage + 1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!NetworkUtil.isAvailable(getFragmentActivity())) {
            BaseToastUtils.getInstance().showToast(getResources().getString(com.brarofen.common.R.string.network_is_not_available));
            mRefreshLayout.finishRefresh();
            return;
        }
        // Resetting both values lets page 1 pass getHonorList's same-page check and lets the
        // scroll preload run again after an earlier empty page.
        dataLoadComplete = false;
        mCurPage = 0;
        // If a request is already in flight, isLoading makes this call return without a request,
        // and the refresh spinner stays until that earlier request finishes.
        getHonorList(1);
    }

    /**
     * Sends a report event with type "honor" and below_type "all", plus an "action" entry only
     * when para is non-empty. Any exception from building or sending the report is printed and
     * swallowed, so it never reaches the caller.
     */
    public void addReport(String para) {
        try {
            HashMap<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(para)) {
                map.put("action", para);
            }
            map.put("type", "honor");
            map.put("below_type", "all");
            ReportEvenUtils.reportEven(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
