/*
 * Shows a popup list of number ranges next to an anchor view and lets the user pick one. show()
 * rejects a finishing activity or empty data, then builds the popup and displays it at the anchor.
 * The constructor stores the data, the current id and the listener before initView builds the
 * RecyclerView, whose rows highlight the entry with the current id. Tapping a row dismisses the
 * popup and passes the chosen position and range to the listener. On dismissal the popup stops
 * observing the lifecycle and destroys itself.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.NumberBombGameRangeInfo;
import com.brarofen.chatroom.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 数字范围选择列表
 */
public class RoomNumberRangeSelectListPop extends BasePopupWindow {

    private Activity mActivity;
    private List<NumberBombGameRangeInfo> mData = new ArrayList<>();
    /**
     * Id of the range shown as selected; rows whose id equals it get the brighter text color.
     */
    private int curentId;
    private OnItemSelectListener listener;

    public RoomNumberRangeSelectListPop(Activity context, List<NumberBombGameRangeInfo> data, int currentId, OnItemSelectListener listener) {
        super(context);
        mActivity = context;
        // Keeps the caller's list itself, so row positions from the adapter index straight into
        // the list the caller passed.
        mData = data;
        this.listener = listener;
        this.curentId = currentId;
        // Must run after the fields are assigned, because the adapter built here reads mData,
        // curentId and listener.
        initView(context);
    }

    public static void show(Activity activity, List<NumberBombGameRangeInfo> data, int currentId, View anchor, OnItemSelectListener listener){
        // A finishing activity or an empty list ends the call silently, so no popup object is
        // created.
        if (activity == null || activity.isFinishing()) return;
        if (data == null || data.isEmpty()) return;
        RoomNumberRangeSelectListPop roomNumberRangeSelectListPop = new RoomNumberRangeSelectListPop(activity, data, currentId, listener);
        roomNumberRangeSelectListPop.setBackgroundColor(ColorUtils.parseColor("#03000000", "#03000000"));
        // Ties the popup to the anchor view before showing it at that same anchor.
        roomNumberRangeSelectListPop.linkTo(anchor);
        roomNumberRangeSelectListPop.showPopupWindow(anchor);
    }

    private void initView(Activity context) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        initRecyclerView(recyclerView);
        setTouchable(true);
    }


    private void initRecyclerView(RecyclerView recyclerView) {
        // A null list becomes an empty one so the adapter and the click lookup never see null.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        CommonAdapter<NumberBombGameRangeInfo> adapter = new CommonAdapter<NumberBombGameRangeInfo>(mActivity, R.layout.layout_item_pop_number_range, mData) {
            @Override
            protected void convert(ViewHolder holder, NumberBombGameRangeInfo itemTypeBean, int position) {
                // The divider is hidden on row 0, so lines appear only between rows.
                holder.setVisible(R.id.ivLine, position != 0);
                if (curentId == itemTypeBean.getId()){
                    holder.setTextColor(R.id.tv_item_text, ResUtil.getColor(R.color.room_ffdbb1));
                }else {
                    holder.setTextColor(R.id.tv_item_text, ResUtil.getColor(R.color.room_66ffdbb1));
                }
                // The label is min and max joined by a dash, e.g. a range with min 1 and max 100
                // reads "1-100".
                holder.setText(R.id.tv_item_text, itemTypeBean.getMinNumber() + "-" + itemTypeBean.getMaxNumber());
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The popup closes before the listener runs, so the listener can open other UI
                // without this popup still on screen.
                dismiss();
                listener.setSelectBean(position, mData.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    public interface OnItemSelectListener {
        void setSelectBean(int position, NumberBombGameRangeInfo rangeInfo);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_room_number_range_select_list);

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Stops observing the host's lifecycle only when the context is a LifecycleOwner, then
        // destroys the popup, so a dismissed instance is not shown again.
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
        onDestroy();
    }

}
