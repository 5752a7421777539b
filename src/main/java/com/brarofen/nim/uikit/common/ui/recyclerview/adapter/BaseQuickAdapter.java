/*
 * Base RecyclerView adapter that keeps the data list and a scroll flag. onCreateViewHolder
 * inflates the layout that getLayoutId gives for the view type, wraps it in a holder and attaches
 * click and long-click handlers. Those handlers look up the row's current position and report it
 * to OnItemClickListener. onBindViewHolder passes the item, position and current scroll state to
 * the subclass's convert.
 */
package com.brarofen.nim.uikit.common.ui.recyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据列表，按 getLayoutId 的布局创建 ViewHolder，由子类的 convert 绑定数据；
 * 列表项点击与长按交给 OnItemClickListener
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener<T> {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);

        void onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected final RecyclerView recyclerView;
    protected List<T> mData;
    private OnItemClickListener<T> onItemClickListener;
    private boolean scrolling;

    public BaseQuickAdapter(RecyclerView recyclerView, List<T> data) {
        this.recyclerView = recyclerView;
        // A null list becomes an empty list. A given list is kept as is, not copied, so the
        // caller's later changes show after a notify call.
        this.mData = data == null ? new ArrayList<>() : data;
        if (recyclerView != null) {
            // Keeps the scrolling flag current; any state other than idle, such as dragging or
            // settling, counts as scrolling.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                    scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                }
            });
        }
    }

    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        // Out-of-range positions, including -1, return null instead of throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Nullable
    public T getItemOrNull(int position) {
        return getItem(position);
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    protected abstract int getLayoutId(int viewType);

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // Always creates a plain BaseViewHolder. A subclass whose K is a subclass of
        // BaseViewHolder must override this, or the unchecked cast fails where K is used.
        return (K) new BaseViewHolder(view);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        final K holder = createBaseViewHolder(view);
        // The position is read at click time because rows move after they are bound. NO_POSITION,
        // given while a row is being removed or laid out, is ignored.
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        view.setOnLongClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemLongClick(this, v, position);
                // Returning true consumes the long press, so no click follows it. Without a
                // listener the press is not consumed.
                return true;
            }
            return false;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // The scroll flag is passed so convert can skip costly loading while the list moves.
        convert(holder, mData.get(position), position, scrolling);
    }

    protected abstract void convert(K holder, T item, int position, boolean isScrolling);
}
