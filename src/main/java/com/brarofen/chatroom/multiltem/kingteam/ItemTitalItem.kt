/*
 * Supplies the title row for the list: it claims items whose type is 1 and inflates the title
 * layout, binding no data.
 */
package com.brarofen.chatroom.multiltem.kingteam

import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean

/**
 * 王者荣耀 title
 */
class ItemTitalItem : ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {
    override fun getItemViewLayoutId(): Int = R.layout.item_pop_team_newking_tital

    override fun isForViewType(item: PcTeamTypeid18Bean.DataBean?, position: Int): Boolean {
        // Null items and all other types fall through to the other delegates.
        return item != null && item.type == 1
    }

    /**
     * The layout is static, so there is nothing to bind.
     */
    override fun convert(holder: ViewHolder?, dataBean: PcTeamTypeid18Bean.DataBean?, position: Int) {

    }
}
