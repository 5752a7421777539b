/*
 * Lets a list show several item types. Each type is registered with a layout and a
 * RecyclerViewHolder class. When a row view is created, an instance of that class is built with
 * reflection and stored as a tag on the view. Each bind then passes the data to that instance.
 * getViewType decides the type of each item.
 */
package com.brarofen.nim.uikit.common.ui.recyclerview.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.nim.R;
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多类型列表的适配器：每种类型登记一个布局与一个 RecyclerViewHolder 类；每个列表项的 View 各有一个
 * 该类的实例（以适配器为参数构造），由它绑定数据
 */
public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Both maps are keyed by view type and are filled together by addItemType.
     */
    private final Map<Integer, Integer> layouts = new HashMap<>();
    private final Map<Integer, Class<? extends RecyclerViewHolder>> holderClasses = new HashMap<>();

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        super(recyclerView, data);
    }

    /**
     * A type must be registered before the list creates a row of that type, or the layout lookup
     * and holder creation fail.
     */
    protected void addItemType(int type, int layoutResId, Class<? extends RecyclerViewHolder> holderClass) {
        layouts.put(type, layoutResId);
        holderClasses.put(type, holderClass);
    }

    protected abstract int getViewType(T item);

    @Override
    public int getItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Unboxing the Integer throws NullPointerException when the type was never registered.
        return layouts.get(viewType);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The base class inflates the layout and sets the click handlers; this adds the per-type
        // item holder.
        K holder = super.onCreateViewHolder(parent, viewType);
        try {
            // The holder class needs a public constructor whose single parameter is declared as
            // BaseMultiItemFetchLoadAdapter. Any reflection failure is rethrown as
            // IllegalStateException naming the type.
            Constructor<? extends RecyclerViewHolder> constructor =
                    holderClasses.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class);
            // The item holder is stored on the row view, so it is reused whenever RecyclerView
            // recycles that view for the same type.
            holder.itemView.setTag(R.id.nim_recycler_item_holder, constructor.newInstance(this));
        } catch (Exception e) {
            throw new IllegalStateException("cannot create the view holder of type " + viewType, e);
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(K holder, T item, int position, boolean isScrolling) {
        // Reads back the item holder created for this row view in onCreateViewHolder.
        RecyclerViewHolder<?, K, T> itemHolder = (RecyclerViewHolder<?, K, T>) holder.itemView.getTag(R.id.nim_recycler_item_holder);
        itemHolder.convert(holder, item, position, isScrolling);
    }
}
