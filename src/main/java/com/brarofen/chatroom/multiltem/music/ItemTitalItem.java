package com.brarofen.chatroom.multiltem.music;

import android.content.Context;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;

/**
 * Title row of the music room's team list: items of type 1. Nothing is bound; the row shows its
 * layout's static content.
 */
public class ItemTitalItem implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    private Context mContext;

    public ItemTitalItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pop_team_newking_tital;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        return item != null && item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean dataBean, int position) {
    }
}
