/*
 * Shows a list whose rows can use different layouts, with one ItemViewDelegate per row kind, each
 * supplying a layout id and binding its items. getItemViewType asks ItemViewDelegateManager for
 * each item's view type. onCreateViewHolder inflates the layout of that type's delegate into a
 * ViewHolder and installs click handling once per holder. onBindViewHolder hands the item to
 * convert, which passes binding back to the manager. The list passed in is kept by reference, not
 * copied, so changes to it appear after a RecyclerView notify call.
 */
package com.brarofen.android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 代理模式的多类型适配器：每种条目由一个 ItemViewDelegate 负责布局与绑定
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    /**
     * May be null, which getItemCount reports as zero rows, so the methods that read items are
     * never reached.
     */
    protected List<T> mDatas;
    protected ItemViewDelegateManager<T> mItemViewDelegateManager;
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
        mItemViewDelegateManager = new ItemViewDelegateManager<>();
    }

    @Override
    public int getItemViewType(int position) {
        // With no delegates registered, every row gets the default RecyclerView type 0.
        if (!useItemViewDelegateManager()) {
            return super.getItemViewType(position);
        }
        return mItemViewDelegateManager.getItemViewType(mDatas.get(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewDelegate<T> itemViewDelegate = mItemViewDelegateManager.getItemViewDelegate(viewType);
        int layoutId = itemViewDelegate.getItemViewLayoutId();
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, layoutId);
        // Runs before listeners are attached, giving subclasses one hook per freshly inflated row.
        onViewHolderCreated(holder, holder.getConvertView());
        // Listeners are attached here rather than in onBindViewHolder, so each holder gets them
        // once; they read the position at click time, so a recycled holder reports its current
        // row.
        setListener(parent, holder, viewType);
        return holder;
    }

    public void onViewHolderCreated(ViewHolder holder, View itemView) {
    }

    /**
     * Passes the holder's current adapter position rather than the bind position; this method is
     * public, so subclasses can override it and bind rows themselves.
     */
    public void convert(ViewHolder holder, T t) {
        mItemViewDelegateManager.convert(holder, t, holder.getAdapterPosition());
    }

    /**
     * Subclasses return false for view types whose rows should get no item click or long-click
     * listener.
     */
    protected boolean isEnabled(int viewType) {
        return true;
    }

    /**
     * 条目点击与长按转给 OnItemClickListener，位置在点击时读取
     */
    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        if (!isEnabled(viewType)) {
            return;
        }
        viewHolder.getConvertView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnItemClickListener != null) {
                    // This can be RecyclerView.NO_POSITION while the holder is leaving the list,
                    // and it reaches the listener unchanged.
                    int position = viewHolder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(v, viewHolder, position);
                }
            }
        });
        // Long clicks skip the double-click filter; returning false when no listener is set leaves
        // the event unconsumed.
        viewHolder.getConvertView().setOnLongClickListener(v -> {
            if (mOnItemClickListener != null) {
                int position = viewHolder.getAdapterPosition();
                return mOnItemClickListener.onItemLongClick(v, viewHolder, position);
            }
            return false;
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Returns this so registrations can be chained; the two-argument form lets the caller pick the
     * view type number.
     */
    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(itemViewDelegate);
        return this;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(int viewType, ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate);
        return this;
    }

    protected boolean useItemViewDelegateManager() {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
