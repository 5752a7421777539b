/*
 * Each cell is drawn from the fragment's state at the moment convert runs, so the highlight
 * follows previousSelectPos only after the adapter is told to refresh.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import android.content.Context
import android.widget.RelativeLayout
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GiftTabsBean

/**
 * 礼物面板普通礼物页的格子：礼物名和价格，选中的格子（页面的 previousSelectPos）用页面的选中背景。
 */
class NewGiftListAdapter(
    private val fragment: NewGiftListFragment,
    context: Context?,
    layoutId: Int,
    data: List<GiftTabsBean.DataBean>
) : CommonAdapter<GiftTabsBean.DataBean>(context, layoutId, data) {

    override fun convert(holder: ViewHolder, item: GiftTabsBean.DataBean, position: Int) {
        // Cells that are not selected get a null background, which clears any highlight left on a
        // recycled view.
        holder.getView<RelativeLayout>(R.id.rl_item_back).background =
            if (fragment.previousSelectPos == position) fragment.selectDrawable else null
        holder.setText(R.id.tv_item_name, item.title)
        // The price appears as its plain toString, with no unit or formatting.
        holder.setText(R.id.tv_price, item.price.toString())
    }
}
