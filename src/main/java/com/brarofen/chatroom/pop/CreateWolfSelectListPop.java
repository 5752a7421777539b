/*
 * A drop-down list for creating an offline werewolf room, built as a popup over a RecyclerView.
 * The constructor stores the width, the rows and the selected id, then calls initView. initView
 * sizes the divider and the list from viewWidth and binds each CurrencyData row through a
 * CommonAdapter. A tap closes the popup and reports the row's list position to the listener.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.CurrencyData;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 线下狼人杀建房的下拉选择列表，宽度与锚点一致；currentId 对应的一行高亮，点击回调列表中的位置
 */
public class CreateWolfSelectListPop extends BasePopupWindow {

    /**
     * Used only for the adapter and the layout manager.
     */
    private final Activity activity;
    private final List<CurrencyData> data;
    /**
     * Matched against each row's getId(), not against its position.
     */
    private final int currentId;
    /**
     * Width in pixels that both the list and the divider are sized from.
     */
    private final int viewWidth;
    /**
     * May be null; a tap then only closes the popup.
     */
    private final OnItemSelectListener onItemSelectListener;

    public CreateWolfSelectListPop(Activity activity, List<CurrencyData> data, int currentId, int viewWidth, OnItemSelectListener onItemSelectListener) {
        super(activity);
        this.activity = activity;
        this.data = data;
        this.currentId = currentId;
        this.viewWidth = viewWidth;
        this.onItemSelectListener = onItemSelectListener;
        // Called last, so every field that initView reads is already assigned.
        initView();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_create_wolf_select_list);
    }

    private void initView() {
        View line = findViewById(R.id.line);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        ViewGroup.LayoutParams lineParams = line.getLayoutParams();
        // The divider is 18dp narrower than the list. For example, a viewWidth of 300px at density
        // 2 gives a divider of 300 - 36 = 264px.
        lineParams.width = viewWidth - DimensionUtil.dp2px(18f);
        line.setLayoutParams(lineParams);
        ViewGroup.LayoutParams listParams = recyclerView.getLayoutParams();
        listParams.width = viewWidth;
        recyclerView.setLayoutParams(listParams);

        CommonAdapter<CurrencyData> adapter = new CommonAdapter<CurrencyData>(activity, R.layout.item_pop_self_wolf_select_list, data) {
            @Override
            protected void convert(ViewHolder holder, CurrencyData item, int position) {
                // Every row whose id equals currentId is highlighted, so duplicate ids light up
                // several rows, and an unmatched id lights none. With ids 5, 7, 9 and currentId 7,
                // row 1 is marked, and tapping it reports 1, not 7.
                boolean isSelected = currentId == item.getId();
                View itemRoot = holder.getView(R.id.itemRoot);
                TextView tvItemText = holder.getView(R.id.tv_item_text);
                holder.getView(R.id.tv_item_img).setVisibility(isSelected ? View.VISIBLE : View.GONE);
                itemRoot.setBackgroundColor(ResUtil.getColor(isSelected ? R.color.room_e8e7df : R.color.room_f3f2e9));
                tvItemText.setTextColor(ResUtil.getColor(isSelected ? R.color.room_3f372f : R.color.room_b33f372f));
                // A null show name renders as empty text.
                holder.setText(R.id.tv_item_text, item.getShowName() == null ? "" : item.getShowName());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The popup closes before the listener runs, so the listener can open another
                // popup without this one still showing.
                dismiss();
                if (onItemSelectListener != null) {
                    onItemSelectListener.setSelectPosition(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Scrolling stays inside the list rather than passing to a parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Receives the tapped row's index in data; the caller maps it back to an item.
     */
    public interface OnItemSelectListener {
        void setSelectPosition(int position);
    }
}
