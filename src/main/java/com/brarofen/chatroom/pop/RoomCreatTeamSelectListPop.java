/*
 * Drop-down list popup anchored to a view that shows each ItemTypeBean's value in a RecyclerView.
 * It highlights the row whose id equals curentId, and on a tap it dismisses itself and reports the
 * position and item to OnItemSelectListener. The static show method builds, offsets and anchors
 * the popup, but only for a live activity and a non-empty list.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.CreatTeamInfoBean;
import com.brarofen.chatroom.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomCreatTeamSelectListPop extends BasePopupWindow {

    private Activity mActivity;
    private List<CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean> mData = new ArrayList<>();
    private OnItemSelectListener listener;
    /**
     * Id of the current choice; its row is drawn in base_white and every other row in
     * room_4dffffff.
     */
    private int curentId;

    public RoomCreatTeamSelectListPop(Activity context, List<CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean> bean,int curentId, OnItemSelectListener listener) {
        super(context);
        this.mActivity = context;
        // The adapter is given this same list object, so item clicks read the bean from it by
        // position.
        this.mData = bean;
        this.listener = listener;
        this.curentId=curentId;
        initView(context);
    }

    /**
     * Does nothing when the activity is null or finishing, or when the list is null or empty.
     * Otherwise view must be non-null, because its width is read.
     */
    public static void show(Activity activity,List < CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean > list,int id, View view , OnItemSelectListener listener) {
        if (activity != null && !activity.isFinishing() && list!=null && !list.isEmpty()) {
            RoomCreatTeamSelectListPop roomCreatTeamSelectListPop= new RoomCreatTeamSelectListPop(activity,list,id,  listener);
            // The horizontal offset is the anchor's width minus 111dp. For example, a 300px-wide
            // anchor at density 3 gives 300 - 333 = -33px.
            roomCreatTeamSelectListPop.setOffsetX(view.getWidth()- DimensionUtil.dp2px(111));
            // Both the colour and its fallback are the same nearly transparent black.
            roomCreatTeamSelectListPop.setBackgroundColor(ColorUtils.parseColor("#03000000", "#03000000"));
            roomCreatTeamSelectListPop.linkTo(view);
            roomCreatTeamSelectListPop.showPopupWindow(view);
        }
    }

    private void initView(Activity context) {
        initRecyclerView(findViewById(R.id.recyclerView));
        setTouchable(true);
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        // A null list becomes an empty one, so the adapter always gets a list.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        CommonAdapter<CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean> chargeSvgaTypeItemBinder = new CommonAdapter<CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean>(mActivity, R.layout.item_pop_creat_team_list, mData) {
            @Override
            protected void convert(ViewHolder holder, CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean item, int position) {
                if (curentId==item.getId()){
                    holder.setTextColor(R.id.tv_item_text, ResUtil.getColor(com.brarofen.android. R.color.base_white));
                }else {
                    holder.setTextColor(R.id.tv_item_text, ResUtil.getColor(R.color.room_4dffffff));
                }
                // The item background is cleared on every bind, so recycled rows never keep an old
                // background.
                holder.getView(R.id.tv_item_text).setBackground(null);
                // A null or empty value is shown as an empty string.
                holder.setText(R.id.tv_item_text, TextUtils.isEmpty(item.getValue())?"":item.getValue());
            }
        };

        chargeSvgaTypeItemBinder.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Dismisses first, then passes both the position and the matching bean. The
                // listener is not null-checked, so it must be supplied.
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
        // Nested scrolling is turned off on the list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(chargeSvgaTypeItemBinder);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_room_creat_select_list);
    }

    public interface OnItemSelectListener {
        void setSelectBean(int position, CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean itemTypeBean);
    }
}
