package com.brarofen.chatroom.multiltem.type24seatview;

import android.content.Context;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;

/**
 * A member's seat of a seat grid (items 1 and up). The seat view fills name and avatar from the
 * team list.
 */
public class OtherMultiItem implements ItemViewDelegate<Integer> {

    private Context mContext;

    public OtherMultiItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_type_single_seat;
    }

    @Override
    public boolean isForViewType(Integer item, int position) {
        return item != null && item > 0;
    }

    @Override
    public void convert(ViewHolder holder, Integer integer, int position) {
    }
}
