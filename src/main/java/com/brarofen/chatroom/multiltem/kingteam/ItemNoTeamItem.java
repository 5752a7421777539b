/*
 * Picks the rows whose type is 3 or more and draws them with the no-team layout. It always sets
 * the tv_join button to "创建" with the light icon at full opacity, through the setBtnTextAndImg
 * method it gets from BaseTeamItem. The context and the button image map go straight to the parent
 * constructor.
 */
package com.brarofen.chatroom.multiltem.kingteam;

import android.content.Context;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.multiltem.BaseTeamItem;

import java.util.HashMap;

public class ItemNoTeamItem extends BaseTeamItem implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    public ItemNoTeamItem(Context mmContext, HashMap<String, String> mBtnListImg) {
        super(mmContext, mBtnListImg);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pop_team_newking_nodata;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        // Matches every type from 3 upward, not only 3, so any larger type value also falls into
        // this empty-state row.
        return item.getType() >= 3;
    }

    @Override
    public void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean dataBean, int position) {
        TextView tvJoin = holder.getView(R.id.tv_join);
        //没有车队需要刷新，按钮透明度为1，按钮文字变为“创建”
        setBtnTextAndImg(tvJoin, "创建", com.brarofen.chatroom.R.drawable.icon_teamlist_light, 1f);
    }
}
