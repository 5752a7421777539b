package com.brarofen.chatroom.multiltem.type24seatview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;

/**
 * The captain's seat of a seat grid (item 0): a seat with the captain's role label under it.
 * The seat view fills name and avatar from the team list.
 */
public class FirstMultiItem implements ItemViewDelegate<Integer> {

    private Context mContext;
    private String capRole;

    public FirstMultiItem(Context context, String capRole) {
        this.mContext = context;
        this.capRole = capRole;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_type_single_seat_leader;
    }

    @Override
    public boolean isForViewType(Integer item, int position) {
        return item != null && item == 0;
    }

    @Override
    public void convert(ViewHolder holder, Integer integer, int position) {
        TextView tvCapRole = holder.getView(R.id.tv_cap_role);
        if (TextUtils.isEmpty(capRole)) {
            tvCapRole.setVisibility(View.GONE);
        } else {
            tvCapRole.setVisibility(View.VISIBLE);
            tvCapRole.setText(capRole);
        }
    }
}
