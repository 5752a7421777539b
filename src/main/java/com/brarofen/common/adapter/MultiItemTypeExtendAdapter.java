/*
 * Drives a RecyclerView list whose rows are built by item view delegates registered through
 * addItemViewDelegate, and which shows one extra placeholder row when the data list is null or
 * empty. getItemCount reserves that single slot, getItemViewType gives it the status value or
 * VIEW_TYPE_NO_DATA, onCreateViewHolder inflates the matching placeholder layout, and
 * onBindViewHolder shows it only while status is positive. The status field is shared by type
 * lookup, binding and placeholder clicks, so it should be set through notifyDataSetChanged(int) or
 * setStatus before the list refreshes. On a grid layout the placeholder row is widened to the full
 * span count.
 */
package com.brarofen.common.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ItemViewDelegateManager;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.common.R;

import java.util.List;

/**
 * 代理模式的多类型适配器
 * <p>
 * 这里添加了空布局和无网情况的扩展显示
 */
public class MultiItemTypeExtendAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected ItemViewDelegateManager mItemViewDelegateManager;
    protected MultiItemTypeExtendAdapter.OnItemClickListener mOnItemClickListener;

    public static final int VIEW_TYPE_NO_DATA = 9998; //无数据类型
    public static final int VIEW_TYPE_NO_NET = 9999; //无网络类型

    /**
     * Zero means no state was set; a positive value is returned as the placeholder row's view type
     * and makes that row visible when bound.
     */
    private int status; //狀態 空數據/無網
    /**
     * Read only in onCreateViewHolder, so a change affects placeholder holders created after it.
     */
    private boolean isEmptyViewTop; //數據爲空時是否顯示在頂部

    public MultiItemTypeExtendAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
        mItemViewDelegateManager = new ItemViewDelegateManager();
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list still has one row (see getItemCount); with status 0 that row gets
        // VIEW_TYPE_NO_DATA, with status VIEW_TYPE_NO_NET it gets 9999.
        if (mDatas == null || mDatas.size() == 0) {
            return status > 0 ? status : VIEW_TYPE_NO_DATA;
        }
        // With no delegates registered this falls back to the RecyclerView default type of 0.
        if (!useItemViewDelegateManager())
            return super.getItemViewType(position);
        return mItemViewDelegateManager.getItemViewType(mDatas.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Placeholder rows get a plain anonymous ViewHolder, not the delegate ViewHolder, and
        // onBindViewHolder relies on that difference to tell them apart.
        if (viewType == VIEW_TYPE_NO_DATA || viewType == VIEW_TYPE_NO_NET) {
            int layoutId = viewType == VIEW_TYPE_NO_DATA ? R.layout.layout_common_no_data : R.layout.layout_no_network;
            // The flag swaps both placeholders for their top-aligned layouts, e.g.
            // VIEW_TYPE_NO_NET with the flag set inflates layout_no_network_top.
            if (isEmptyViewTop) {
                layoutId = viewType == VIEW_TYPE_NO_DATA ? R.layout.layout_common_no_data_top : R.layout.layout_no_network_top;
            }
            View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            setExtendViewClickListener(v);
            return new RecyclerView.ViewHolder(v) {
            };
        }
        // Every other type is resolved to its registered delegate, whose layout id the delegate
        // ViewHolder inflates; onViewHolderCreated runs before the click listeners are attached.
        ItemViewDelegate itemViewDelegate = mItemViewDelegateManager.getItemViewDelegate(viewType);
        int layoutId = itemViewDelegate.getItemViewLayoutId();
        final ViewHolder viewHolder = ViewHolder.createViewHolder(mContext, parent, layoutId);
        onViewHolderCreated(viewHolder, viewHolder.getConvertView());
        setListener(parent, viewHolder, viewType);
        return viewHolder;
    }

    /**
     * 設置空佈局點擊事件
     */
    private void setExtendViewClickListener(View v) {
        v.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onExtendItemClick(view, status);
                }
            }
        });
    }

    public void convert(ViewHolder holder, T t) {
        // The position passed to the delegates is the holder's adapter position at bind time.
        mItemViewDelegateManager.convert(holder, t, holder.getAdapterPosition());
    }

    /**
     * Subclass hook called once per delegate ViewHolder right after inflation; it does nothing
     * here.
     */
    public void onViewHolderCreated(ViewHolder holder, View itemView) {

    }

    public void setEmptyViewTop(boolean emptyViewTop) {
        isEmptyViewTop = emptyViewTop;
    }

    public void setOnItemClickListener(MultiItemTypeExtendAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        // Subclasses can return false from isEnabled to leave rows of a type without click and
        // long-click handling.
        if (!isEnabled(viewType))
            return;
        viewHolder.getConvertView().setOnClickListener(
                new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (mOnItemClickListener != null) {
                            // The position is looked up on each click so it follows inserts and
                            // moves; it can be RecyclerView.NO_POSITION while the holder is not
                            // bound to an item.
                            int position = viewHolder.getAdapterPosition();
                            mOnItemClickListener.onItemClick(v, viewHolder, position);
                        }
                    }
                }
        );

        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, position);
                }
                // Returning false leaves the long press unconsumed when no listener is set.
                return false;
            }
        });
    }

    /**
     * Stores the status before the full refresh so getItemViewType and onBindViewHolder already
     * see the new value.
     */
    public void notifyDataSetChanged(int status) {

        this.status = status;
        super.notifyDataSetChanged();
    }

    /**
     * 設置狀態{@link MultiItemTypeExtendAdapter#VIEW_TYPE_NO_DATA} 或 {@link MultiItemTypeExtendAdapter#VIEW_TYPE_NO_NET}
     */
    public void setStatus(int status) {
        // Unlike notifyDataSetChanged(int) this starts no refresh; the value takes effect on the
        // next type lookup, bind or placeholder click.
        this.status = status;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Replaces the grid's span lookup so a placeholder row fills the whole width, e.g. all 3
        // columns of a 3-span grid, while every data row takes 1 span; this only happens if a
        // GridLayoutManager is already set when the adapter is attached.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == VIEW_TYPE_NO_DATA || getItemViewType(position) == VIEW_TYPE_NO_NET) {
                        return gridManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Delegate holders are bound to their data item; any other holder is a placeholder, set to
        // GONE while status is 0 and to VISIBLE once status is positive.
        if (holder instanceof ViewHolder) {
            convert((ViewHolder) holder, mDatas.get(position));
        } else {
            if (holder.getItemViewType() != VIEW_TYPE_NO_DATA && holder.getItemViewType() != VIEW_TYPE_NO_NET)
                return;
            holder.itemView.setVisibility(status > 0 ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list to leave room for the placeholder row, logging on
        // every such call.
        if (mDatas == null || mDatas.size() == 0) {
            Log.e("MultiItemTypeAdapter", "mDatas is null");
            return 1;
        }
        return mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Both overloads return this so that registrations can be chained.
     */
    public MultiItemTypeExtendAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(itemViewDelegate);
        return this;
    }

    public MultiItemTypeExtendAdapter addItemViewDelegate(int viewType, ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate);
        return this;
    }

    protected boolean isEnabled(int viewType) {
        return true;
    }


    /**
     * Delegate lookup is used only once at least one delegate is registered.
     */
    protected boolean useItemViewDelegateManager() {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0;
    }

    /**
     * Callbacks for data rows and for the placeholder row; positions are adapter positions read at
     * click time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);

        void onExtendItemClick(View view, final int status);
    }

}
