/*
 * Shows a centred, dim-backed popup listing game gifts as a grid of icon, name and "x" count
 * cells, or an empty-state view when there are none. The constructor stores the list, applies
 * popup settings and then calls initView, which finds the views in the layout supplied by
 * onCreateContentView and hands off to initRecyclerView to choose between the grid and the empty
 * view. Tapping the close icon or outside the popup dismisses it, and onDismiss then detaches it
 * from the host lifecycle and destroys it.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.bean.GameGiftBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Description:    礼物栏
 */
public class BaseComNumberBombGiftPop extends BasePopupWindow {
    private EmptyStatusView emptyStatusView;
    private RecyclerView recyclerView;
    private Context mContext;
    /**
     * Gift list as passed in; it is handed to the adapter directly, and a null or empty list
     * selects the empty view instead.
     */
    private List<GameGiftBean> mData;

    public BaseComNumberBombGiftPop(Context context, List<GameGiftBean> giftBeans) {
        super(context);
        mContext = context;
        mData = giftBeans;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_80000000);
        setOutSideDismiss(true);
        initView();

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_com_number_bomb_gift);
    }

    private void initView() {
        findViewById(com.brarofen.chatroom.R.id.ivClose).setOnClickListener(view -> {
            dismiss();
        });
        recyclerView = findViewById(com.brarofen.chatroom.R.id.recyclerView);
        emptyStatusView = findViewById(com.brarofen.chatroom.R.id.emptyStatusView);
        emptyStatusView.setEmptyDataColor(ResUtil.getColor(com.brarofen.chatroom.R.color.room_ffdbb1));

        initRecyclerView();
    }

    private void initRecyclerView() {
        // Null and empty lists both stop here before a grid is built, which also keeps the span
        // count below from ever being zero.
        if (mData == null || mData.isEmpty()) {
            emptyStatusView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        CommonAdapter<GameGiftBean> adapter = new CommonAdapter<GameGiftBean>(getContext(),
                com.brarofen.chatroom.R.layout.layout_item_pop_number_guess_gift, mData) {
            @Override
            protected void convert(ViewHolder holder, GameGiftBean itemTypeBean, final int position) {
                // Renders the count with an "x" prefix, so a num of 3 shows "x3".
                holder.setText(com.brarofen.chatroom.R.id.tvGiftCount, "x" + itemTypeBean.getNum());

                GlideTools.loadImageCenterCrop(BaseComNumberBombGiftPop.this.getContext(), itemTypeBean.getPic(),
                        (ImageView) holder.getView(com.brarofen.chatroom.R.id.ivGift), 0,
                        com.brarofen.chatroom.R.color.room_transparent);
                holder.setText(com.brarofen.chatroom.R.id.tvGiftName, itemTypeBean.getGiftName());
            }
        };

        // One column per gift up to four: 2 gifts give 2 columns in one row, while 9 gifts give 4
        // columns over 3 rows.
        int spanCount = Math.min(mData.size(), 4);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // removeObserver only applies when the context is a LifecycleOwner; any other context goes
        // straight to onDestroy.
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
        onDestroy();
    }
}
