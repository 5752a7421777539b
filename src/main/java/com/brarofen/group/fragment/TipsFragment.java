/*
 * Shows a paged list of notice messages inside a pull-to-refresh layout. initData reads the type
 * argument, builds the adapter over mMainMessageTipsBeans and calls autoRefresh, which leads to
 * onRefresh loading page 1. onRefresh resets mPage and onLoadMore advances it before each request;
 * the main-thread callbacks then read mPage to decide whether to replace or append rows. Tapping a
 * row opens a web page or the post detail, chosen by the type argument and the item's fields, then
 * marks the row read locally and reports that to the server.
 */
package com.brarofen.group.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.DomainManager;
import com.brarofen.group.R;
import com.brarofen.group.bean.BaseBean2;
import com.brarofen.group.bean.MainMessageTipReadState;
import com.brarofen.group.bean.MainMessageTipsBean;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.nim.uikit.utils.MoonUtil;
import com.brarofen.group.utils.PreventDoubleClickUtil;
import com.brarofen.post.activity.JavaPostDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class TipsFragment extends BaseAppFragment implements OnRefreshLoadMoreListener {
    private SmartRefreshLayout mRefreshLayout;
    private EmptyStatusView emptyView;
    private RecyclerView rv_listview;
    /**
     * Backing list handed to the adapter by reference, so it is only mutated in place (clear,
     * addAll) and never reassigned; item-click positions index straight into it.
     */
    private ArrayList<MainMessageTipsBean.MessageBean> mMainMessageTipsBeans = new ArrayList<>();
    /**
     * Page of the request in flight; the response callbacks read this field rather than their page
     * argument to choose replace or append, so it must be set before each request starts.
     */
    private int mPage = 1;
    private CommonAdapter<MainMessageTipsBean.MessageBean> adapter;
    /**
     * True only when the type argument equals 1; it selects which branch of the item-click routing
     * runs.
     */
    private boolean isTxcType = false;

    /**
     * Stores type in the arguments bundle so it survives fragment recreation; initData reads it
     * back with a default of 0.
     */
    public static TipsFragment instance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        TipsFragment fragment = new TipsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_main_message_tips;
    }

    @Override
    protected void initViews() {
        emptyView = rootView.findViewById(R.id.empty_status_view);
        rv_listview = rootView.findViewById(R.id.rv_listview);
        mRefreshLayout = rootView.findViewById(R.id.sm_item_flush);
        mRefreshLayout.setFooterHeight(48);

    }

    @Override
    protected void initListener() {
        // The fragment itself receives both the pull-down refresh and the pull-up load-more
        // events.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // A fragment created without arguments keeps isTxcType false.
        if (getArguments() != null) {
            isTxcType = getArguments().getInt("type", 0) == 1;
        }
        // The adapter must exist before autoRefresh, because the refresh response calls
        // adapter.notifyDataSetChanged.
        initRecyclerView();
        // autoRefresh plays the header animation and triggers onRefresh, which loads the first
        // page.
        mRefreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new CommonAdapter<MainMessageTipsBean.MessageBean>(getFragmentContext(),
                R.layout.item_tips_new,
                mMainMessageTipsBeans) {
            @Override
            protected void convert(ViewHolder holder, final MainMessageTipsBean.MessageBean dataBean, int position) {
                RoundImageView ivAvatar = (RoundImageView) holder.getView(R.id.iv_avatar);
                TextView tvNickName = (TextView) holder.getView(R.id.tv_nick_name);
                TextView tvDescription = (TextView) holder.getView(R.id.tv_user_description);
                TextView tvMessageTime = (TextView) holder.getView(R.id.tv_message_time);
                ImageView ivMessageTip = (ImageView) holder.getView(R.id.iv_message_tip);
                GlideTools.loadImageCenterCrop(getFragmentContext(),dataBean.headImg,ivAvatar,0,-1);
                ivAvatar.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The user-center service is looked up and null-checked before use; if it
                        // is absent the avatar tap does nothing.
                        if (ARouterUtil.navigationCommonUserCenterService() != null) {
                            ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(dataBean.userId);
                        }
                    }
                });
                tvNickName.setText(dataBean.nickName);
                // An attention value of 1 shows the badge; any other value sets GONE, so a
                // recycled row never keeps a stale badge.
                holder.getView(R.id.tv_attention).setVisibility(dataBean.attention == 1 ? View.VISIBLE : View.GONE);
                MoonUtil.identifyFaceExpression(getContext(),tvDescription,dataBean.commentContent,0);
                // With the IM service present and a positive Unix time, seconds are turned into
                // milliseconds (60 becomes 60000) for formatting; otherwise the server's
                // preformatted commentTime string is shown.
                if (ARouterUtil.navigationImService() != null && dataBean.commentTimeUnix > 0) {
                    String msg = ARouterUtil.navigationImService().getImShowTime(dataBean.commentTimeUnix*1000L);
                    tvMessageTime.setText(msg);
                }else {
                    tvMessageTime.setText(dataBean.commentTime);
                }

                // A null postImg skips the Glide request entirely.
                if (dataBean.postImg != null) {
                    Glide.with(activity).load(dataBean.postImg)
                            .into(ivMessageTip);
                }

                // Both branches set both the unread dot and the background: read rows get a
                // transparent fill and no dot, unread rows get the dot over a light fill.
                if (dataBean.messageIsRead()) {
                    holder.getView(R.id.ivUnreadNote).setVisibility(View.GONE);
                    holder.getView(R.id.clContent).setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
                } else {
                    holder.getView(R.id.ivUnreadNote).setVisibility(View.VISIBLE);
                    holder.getView(R.id.clContent).setBackgroundColor(ResUtil.getColor(R.color.group_color_fbfbfb));
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Throttles repeated taps; a tap rejected here neither navigates nor marks the row
                // read.
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    MainMessageTipsBean.MessageBean item = mMainMessageTipsBeans.get(position);
                    // For the type 1 variant, postType 1 opens a web page and postType 2 opens the
                    // native post detail; any other postType navigates nowhere but the row is
                    // still marked read below.
                    if (isTxcType) {
                        if (item.postType == 1) {
                            // The URL is the configured base domain plus a hash route with the
                            // post id as lineupId; PlatformUtil.isUseTxcUI picks detail_better or
                            // detail_new, and only detail_new carries app=1.
                            String url = PlatformUtil.isUseTxcUI() ?
                                    (DomainManager.fetchDomainUrl("BASE_URL_WEB_TUXIAOCHAN")
                                    + "txch5#/pages/post/detail_better?lineupId="
                                    + item.postId)
                                    : (DomainManager.fetchDomainUrl("BASE_URL_WEB_TUXIAOCHAN") + "txch5#/pages/post/detail_new?app=1&lineupId=" + item.postId);
                            // The chat-room service may be absent, in which case no page opens.
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                ARouterUtil.navigationChatRoomService().startWebActivity(url, false);
                            }
                        } else if (item.postType == 2) {
                            Intent intent2PostDetail = new Intent(getFragmentActivity(), JavaPostDetailActivity.class);
                            intent2PostDetail.putExtra("postId", item.postId);
                            startActivity(intent2PostDetail);
                        }
                    } else {
                        // Both branches start the same post-detail activity with postId, so any
                        // sourceType from 1 to 4 navigates and other values do not.
                        if (item.sourceType == 4 || (item.businessType == 2 && item.sourceType == 1)) {
                            Intent intent2PostDetail = new Intent(getFragmentActivity(), JavaPostDetailActivity.class);
                            intent2PostDetail.putExtra("postId", item.postId);
                            startActivity(intent2PostDetail);
                        }
                        else if ((item.sourceType == 1 || item.sourceType == 2 || item.sourceType == 3)) {
                            Intent intent2PostDetail = new Intent(getFragmentActivity(), JavaPostDetailActivity.class);
                            intent2PostDetail.putExtra("postId", item.postId);
                            startActivity(intent2PostDetail);
                        }
                    }
                    // The flag is set on the list item and only that row is rebound, so the unread
                    // dot and background change at once without reloading the list.
                    if (position >= 0 && position < mMainMessageTipsBeans.size()) {
                        mMainMessageTipsBeans.get(position).setMessageRead();
                        if (adapter != null)
                            adapter.notifyItemChanged(position);
                    }
                    // The server update is sent whether or not a screen was opened, keyed by the
                    // item's id.
                    updateMessageReadState(position, item);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_listview.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        rv_listview.setItemAnimator(new DefaultItemAnimator());
        // Turns off nested scrolling for the list so it does not take part in nested scroll
        // dispatch with its parents.
        rv_listview.setNestedScrollingEnabled(false);
        rv_listview.setAdapter(adapter);
    }

    /**
     * Reports one message as read; both callbacks only defer to CommonObserver, so the local read
     * flag set before this call stays set whatever the server answers.
     */
    private void updateMessageReadState(int position, MainMessageTipsBean.MessageBean messageBean) {
        CommonServiceFactory.getInstance().createCommonService(GroupService.class).updateMessageReadState("json", messageBean.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean2<MainMessageTipReadState>>() {
                    @Override
                    public void onNext(BaseBean2<MainMessageTipReadState> data) {
                        super.onNext(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Lets callers reload from page 1; the null check covers calls made before initViews has found
     * the layout.
     */
    public void outRequestMessageData() {
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    private void requestMessageData(int page) {
        CommonServiceFactory.getInstance().createCommonService(GroupService.class).getImNoticeList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<BaseBean2<MainMessageTipsBean>>() {
            @Override
            public void onNext(BaseBean2<MainMessageTipsBean> data) {
                super.onNext(data);
                if (data.isOk()) {
                    if (data.data.list != null) {
                        if (mPage == 1) {
                            rv_listview.setVisibility(data.data.list.isEmpty() ? View.GONE : View.VISIBLE);
                            emptyView.setVisibility(data.data.list.isEmpty() ? View.VISIBLE : View.GONE);
                            mMainMessageTipsBeans.clear();
                            mMainMessageTipsBeans.addAll(data.data.list);
                            adapter.notifyDataSetChanged();
                        } else {
                            if (!data.data.list.isEmpty()) {
                                mMainMessageTipsBeans.addAll(data.data.list);
                                adapter.notifyItemRangeInserted(mMainMessageTipsBeans.size() - data.data.list.size(), data.data.list.size());
                            }
                        }
                    }
                }

                if (mPage == 1) {
                    mRefreshLayout.finishRefresh();
                    if (!data.isOk()) {
                        rv_listview.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mPage == 1) {
                    mRefreshLayout.finishRefresh();
                    rv_listview.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });

    }

    /**
     * Fetches one page of ten notices on an IO thread and delivers the result on the main thread.
     */
    private void requestTxcMessageData(int page) {
        CommonServiceFactory.getInstance().createCommonService(GroupService.class).getImTxcNoticeList(page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<BaseBean2<MainMessageTipsBean>>() {
            @Override
            public void onNext(BaseBean2<MainMessageTipsBean> data) {
                super.onNext(data);
                // A failed status or a null list leaves the current rows untouched; on page 1 a
                // received list replaces all rows and its emptiness picks the list or the empty
                // view.
                if (data.isOk()) {
                    if (data.data.list != null) {
                        if (mPage == 1) {
                            rv_listview.setVisibility(data.data.list.isEmpty() ? View.GONE : View.VISIBLE);
                            emptyView.setVisibility(data.data.list.isEmpty() ? View.VISIBLE : View.GONE);
                            mMainMessageTipsBeans.clear();
                            mMainMessageTipsBeans.addAll(data.data.list);
                            adapter.notifyDataSetChanged();
                        } else {
                            if (!data.data.list.isEmpty()) {
                                // New rows begin at the old size: with 20 rows and 10 received,
                                // size becomes 30 and rows 20 to 29 are reported as inserted.
                                mMainMessageTipsBeans.addAll(data.data.list);
                                adapter.notifyItemRangeInserted(mMainMessageTipsBeans.size() - data.data.list.size(), data.data.list.size());
                            }
                        }
                    }
                }

                // The spinner matching the request is always finished; on page 1 a failed status
                // also swaps to the empty view, hiding any rows shown before.
                if (mPage == 1) {
                    mRefreshLayout.finishRefresh();
                    if (!data.isOk()) {
                        rv_listview.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors finish the matching spinner; a failed first page hides the list and shows
                // the empty view, while a failed later page keeps the loaded rows.
                super.onError(e);
                if (mPage == 1) {
                    mRefreshLayout.finishRefresh();
                    rv_listview.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without network a toast is shown and the refresh is finished at once so the header stops
        // spinning; mPage and the current rows are left as they were.
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            mPage = 1;
            requestTxcMessageData(mPage);
        } else {
            BaseToastUtils.getInstance().showToast("暂无网络");
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, so the callback sees a value above 1 and
        // appends instead of replacing.
        mPage++;
        requestTxcMessageData(mPage);
    }
}
