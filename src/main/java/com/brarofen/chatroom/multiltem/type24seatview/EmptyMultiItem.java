package com.brarofen.chatroom.multiltem.type24seatview;

import android.content.Context;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;

/**
 * The row before the team seats of a seat grid: the item -1 that the seat views put first in the
 * list. It spans the whole row and holds no seat.
 */
public class EmptyMultiItem implements ItemViewDelegate<Integer> {

    private Context mContext;

    public EmptyMultiItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_type_single_seat_empty;
    }

    @Override
    public boolean isForViewType(Integer item, int position) {
        return item != null && item == -1;
    }

    @Override
    public void convert(ViewHolder holder, Integer integer, int position) {
    }
}
