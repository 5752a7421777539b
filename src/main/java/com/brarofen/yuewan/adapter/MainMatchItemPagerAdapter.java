/*
 * Splits a list of navigation items into pages of eight, each page a RecyclerView laid out as a
 * four-column grid, and marks one selected item with a progress bar under it. setNewData copies
 * the items and pre-inflates one view per page. instantiateItem attaches the cached view and binds
 * a new inner MainGameItemAdapter to that page's slice; it also stores that adapter as the one
 * that stopTabsAnimation and closeCountDownTimer act on. A click reports an event, moves the
 * progress bar to the clicked item and tells the registered onClickMatchGameItem which kind of
 * page switch to make. The selection lives in currentClickPostion, which the outer and inner
 * classes share.
 */
package com.brarofen.yuewan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.common.view.RoundCornerProgressBar;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.MatchTabsBean;
import com.brarofen.yuewan.utils.PreventDoubleClickUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 开始匹配页面 图标  四个一排， 显示两排
 */
public class MainMatchItemPagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Page views in page order, inflated in setNewData and reused by instantiateItem and
     * destroyItem.
     */
    private List<View> mViews = new ArrayList<>();
    private List<MatchTabsBean.DataBean.NavBean> mItemIcons = new ArrayList<>();
    /**
     * Index within a page (0 to 7) of the selected item, or -1 before any click; nothing here
     * resets it when pages change.
     */
    private int currentClickPostion = -1;
    /**
     * Adapter of the most recently instantiated page, overwritten on each instantiateItem call.
     */
    private MainGameItemAdapter mainGameItemAdapter;
    /**
     * Parent last passed to instantiateItem, used only as the layout-params parent in setNewData;
     * it is null until the first page is instantiated.
     */
    private ViewGroup mParent;

    public MainMatchItemPagerAdapter(Context mContext, List<MatchTabsBean.DataBean.NavBean> mItemIcons) {
        this.mContext = mContext;
    }

    public boolean isThereAnyData() {
        if (mItemIcons == null || mItemIcons.size() == 0) {
            return false;
        }
        return true;
    }

    public void setNewData(List<MatchTabsBean.DataBean.NavBean> mItemIcons) {
        this.mItemIcons.clear();
        this.mItemIcons.addAll(mItemIcons);
        // The page count is the item count divided by eight, rounded up: 10 items give 10 / 8 + 1
        // = 2 pages, 16 give 2 and 0 give 0.
        int pageSize = mItemIcons.size() % 8 != 0 ? mItemIcons.size() / 8 + 1 : mItemIcons.size() / 8;
        for (int i = 0; i < pageSize; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.vp_page_item_main_match_layout, mParent, false);
            mViews.add(view);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItemIcons.size() % 8 != 0 ? mItemIcons.size() / 8 + 1 : mItemIcons.size() / 8;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in mViews for the next instantiateItem at this
        // position.
        container.removeView(mViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        mParent = parent;
        View view = mViews.get(position);
        parent.addView(view);
        RecyclerView recyclerView = view.findViewById(R.id.rv_game_item);
        List<MatchTabsBean.DataBean.NavBean> navBeans = new ArrayList<>();
        // Only the last page can be short. With 10 items, page 1 gets 10 % 8 = 2 items, indices 8
        // and 9; every other page takes indices position*8 to position*8+7.
        if (mItemIcons.size() % 8 != 0 && position == getCount() - 1) {   //最后一页， 如果有余数，需要判断
            int remainNum = mItemIcons.size() % 8;
            for (int i = 0; i < remainNum; i++) {
                navBeans.add(mItemIcons.get(position * 8 + i));
            }
        } else {
            for (int i = 0; i < 8; i++) {
                navBeans.add(mItemIcons.get(position * 8 + i));
            }
        }
        // A new inner adapter is made each time a page is instantiated and replaces
        // mainGameItemAdapter, so the outer methods reach only the page instantiated last.
        mainGameItemAdapter = new MainGameItemAdapter(mContext, navBeans);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(mainGameItemAdapter);
        mainGameItemAdapter.notifyDataSetChanged();
        return mViews.get(position);
    }


    public class MainGameItemAdapter extends RecyclerView.Adapter<MainGameItemAdapter.MainGameViewHolder> {
        private List<MainGameViewHolder> mHolders = new ArrayList<>();
        private Context mContext;
        private List<MatchTabsBean.DataBean.NavBean> mItemIcons;

        public MainGameItemAdapter(Context mContext, List<MatchTabsBean.DataBean.NavBean> mItemIcons) {
            this.mContext = mContext;
            this.mItemIcons = mItemIcons;
        }

        @Override
        public MainGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_match_layout, parent, false);
            MainGameViewHolder gameViewHolder = new MainGameViewHolder(view);
            mHolders.add(gameViewHolder);
            return gameViewHolder;
        }

        @Override
        public void onBindViewHolder(MainGameViewHolder holder, int position) {
            MatchTabsBean.DataBean.NavBean navBean = mItemIcons.get(position);
            holder.mTvName.setText(navBean.title);
            GlideTools.loadImageCenterCrop(mContext, navBean.icon, holder.ivItem, 0, -1);
            holder.ivItem.setOnClickListener(v -> {
                // Clicks rejected by PreventDoubleClickUtil do nothing, not even the report.
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    addReport("match", navBean.id + "", navBean.title);
                    // Clicking the already selected item replaces its bar with a non-animated one
                    // and asks for switch type 0, keeping the selection.
                    if (currentClickPostion == position) {
                        clearRelativeLayoutChildView();
                        addRelativeLayoutChildView(false, 0, getColorStr(navBean.color1), null);
                        if (onClickMatchGameItem != null) {
                            onClickMatchGameItem.switchPages(navBean, 0);
                        }
                        return;
                    }
                    // Clears the previous selection's bar before currentClickPostion moves, since
                    // both clear and add find their RelativeLayout through that index.
                    clearRelativeLayoutChildView();
                    currentClickPostion = position;
                    if (navBean.auto_into == 1) {
                        if (onClickMatchGameItem != null) {
                            onClickMatchGameItem.updateTopTutorData(navBean);
                        }
                        // auto_into_time is in seconds: 3 becomes a 3000 ms animation. The finish
                        // callback switches pages only when the bar's tag is a non-empty string.
                        // clearRelativeLayoutChildView sets tags to null, so a bar cleared before
                        // it ends does not pass this check.
                        addRelativeLayoutChildView(true, navBean.auto_into_time, getColorStr(navBean.color1), progressBar -> {
                            if (progressBar != null && progressBar.getTag() != null) {
                                if (!TextUtils.isEmpty((CharSequence) progressBar.getTag())) {
                                    if (onClickMatchGameItem != null) {
                                        onClickMatchGameItem.switchPages(navBean, 1);
                                    }
                                }
                            }
                        });
                    } else {
                        addRelativeLayoutChildView(false, 0, getColorStr(navBean.color1), null);
                        if (onClickMatchGameItem != null) {
                            onClickMatchGameItem.switchPages(navBean, 2);
                        }
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return mItemIcons.size();
        }

        public void clearRelativeLayoutChildView() {
            try {
                // mHolders keeps holders in creation order and is indexed with
                // currentClickPostion. The bounds check skips the work when nothing is selected or
                // that holder was never created.
                if (currentClickPostion >= 0 && mHolders.size() > currentClickPostion) {
                    RelativeLayout relativeLayout = mHolders.get(currentClickPostion).rl_progressbar;
                    for (int i = 0; i < relativeLayout.getChildCount(); i++) {
                        View view = relativeLayout.getChildAt(i);
                        if (view != null) {
                            // Every child is handled as a progress bar: clearProgressBarBack is
                            // called and its tag is nulled before removal, so a pending finish
                            // callback finds no tag. Exceptions are caught and discarded, leaving
                            // the layout as it was at that point.
                            RoundCornerProgressBar progressBar = (RoundCornerProgressBar) view;
                            if (progressBar != null) {
                                progressBar.clearProgressBarBack();
                                progressBar.setTag(null);
                            }
                        }
                    }
                    relativeLayout.removeAllViews();
                }
            } catch (Exception e) {

            }
        }

        public void addRelativeLayoutChildView(boolean isAnim, int time, String color, RoundCornerProgressBar.CountDownTimerFinish countDownTimerFinish) {
            try {
                if (currentClickPostion >= 0 && mHolders.size() > currentClickPostion) {
                    RelativeLayout relativeLayout = mHolders.get(currentClickPostion).rl_progressbar;
                    RoundCornerProgressBar progressBar = new RoundCornerProgressBar(mContext);
                    // A color of only spaces trims to empty in getColorStr and is skipped here, so
                    // initProgressBar is not called; ColorUtils.parseColor gets #ff6691 as its
                    // second argument.
                    if (!TextUtils.isEmpty(color)) {
                        progressBar.initProgressBar(ColorUtils.parseColor(getColorStr(color), "#ff6691"));
                    }
                    if (isAnim) {
                        progressBar.startProgressByAnimation(time * 1000, countDownTimerFinish);
                    } else {
                        progressBar.startProgressNoAnimation();
                    }
                    // The bar goes under the holder at currentClickPostion, so callers must set
                    // that index before calling.
                    relativeLayout.addView(progressBar);
                }
            } catch (Exception e) {

            }
        }

        private class MainGameViewHolder extends RecyclerView.ViewHolder {
            public ImageView ivItem;
            public TextView mTvName;
            public RelativeLayout rl_progressbar;

            public MainGameViewHolder(View itemView) {
                super(itemView);
                ivItem = itemView.findViewById(R.id.iv_item);
                mTvName = itemView.findViewById(R.id.tv_item_name);
                rl_progressbar = itemView.findViewById(R.id.rl_progressbar);
            }
        }
    }

    private onClickMatchGameItem onClickMatchGameItem;

    public void setOnClickMatchGameItem(MainMatchItemPagerAdapter.onClickMatchGameItem onClickMatchGameItem) {
        this.onClickMatchGameItem = onClickMatchGameItem;
    }

    public interface onClickMatchGameItem {
        /***
         * type 0: 停止动画  1:开始匹配 2：开始匹配 没有悬停时间
         */
        void switchPages(MatchTabsBean.DataBean.NavBean itemIcon, int type);

        /**
         * Called only for items whose auto_into is 1, before their countdown bar starts.
         */
        void updateTopTutorData(MatchTabsBean.DataBean.NavBean itemIcon);
    }

    /**
     * Removes the selected item's bar on the last instantiated page without replacing it, and
     * leaves currentClickPostion unchanged.
     */
    public void closeCountDownTimer() {
        if (mainGameItemAdapter != null) {
            mainGameItemAdapter.clearRelativeLayoutChildView();
        }
    }

    /**
     * Replaces the selected bar with a non-animated one in the item's color. The color comes from
     * mItemIcons at index currentClickPostion, guarded by the list size.
     */
    public void stopTabsAnimation() {
        if (currentClickPostion >= 0 && mainGameItemAdapter != null) {
            mainGameItemAdapter.clearRelativeLayoutChildView();
            if (mItemIcons.size() > currentClickPostion) {
                mainGameItemAdapter.addRelativeLayoutChildView(false, 0, getColorStr(mItemIcons.get(currentClickPostion).color1), null);
            }
        }
    }

    /**
     * Null or empty gives the default #ff6691. Otherwise surrounding spaces are trimmed, so "
     * #00AAFF " becomes "#00AAFF" and a string of only spaces becomes empty.
     */
    public String getColorStr(String color) {
        if (!TextUtils.isEmpty(color)) {
            return color.trim();
        }
        return "#ff6691";
    }

    /*记录埋点*/
    public void addReport(String action, String typeId, String typeTitle) {
        // Sends one event with the keys action, type_id and type_title; exceptions are printed and
        // not rethrown.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("action", action);
            map.put("type_id", typeId);
            map.put("type_title", typeTitle);
            ReportEvenUtils.reportEven(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
