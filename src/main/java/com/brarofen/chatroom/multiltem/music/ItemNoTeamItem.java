/*
 * Binds the empty-state row of type 5 in the team list. Its text becomes "暂无歌房" only when typeid
 * is 30 and pListType is 2; otherwise the layout's own text stays. Every bind styles the button as
 * "创建", using the same light icon and mode 1 that the join button uses.
 */
package com.brarofen.chatroom.multiltem.music;

import android.content.Context;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.multiltem.BaseTeamItem;

import java.util.HashMap;

public class ItemNoTeamItem extends BaseTeamItem implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    private int typeid;

    private int pListType;

    public ItemNoTeamItem(Context context, int typeid, int pListType,
                          HashMap<String, String> mBtnListImg) {
        super(context, mBtnListImg);
        // The typeid and pListType values are stored once here and read on each bind to choose the
        // empty-state text.
        this.typeid = typeid;
        this.pListType = pListType;

    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pop_team_music_nodata;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        return item.getType() == 5;
    }

    @Override
    public void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean item, int position) {

        if (typeid == 30 && pListType == 2) {
            holder.setText(R.id.tv_dec, "暂无歌房");
        }

        setBtnTextAndImg((TextView) holder.getView(R.id.tv_join), "创建", R.drawable.icon_teamlist_light, 1);
    }
}
