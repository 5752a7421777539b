/*
 * Shows the recommended goods as a horizontal list inside one row of the recommend list. The goods
 * are drawn by a CommonShopGoodsAdapter built with tab "rec" and navid "0".
 */
package com.brarofen.usercenter.shop.adapter

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.UserCenterShopRecShowData

/**
 * Recommend row type 0: the recommended goods in one horizontal row of goods cells (tab "rec",
 * navid "0").
 */
class UcCommonShopRecommendNewItem(private val activity: FragmentActivity?) :
    ItemViewDelegate<UserCenterShopRecShowData> {

    override fun getItemViewLayoutId(): Int = R.layout.uc_item_common_shop_recommend_new

    override fun isForViewType(item: UserCenterShopRecShowData, position: Int): Boolean = item.type == 0

    override fun convert(holder: ViewHolder, t: UserCenterShopRecShowData, position: Int) {
        // With no activity, nothing is bound.
        val activity = activity ?: return
        val rv = holder.getView<RecyclerView>(R.id.rvRecommendGoods)
        // The inner adapter and its horizontal layout manager are set up once per RecyclerView and
        // reused on later binds, which only swap in the new goods; a null recData shows no goods.
        val adapter = (rv.adapter as? CommonShopGoodsAdapter)
            ?: CommonShopGoodsAdapter(activity, "rec", "0", true).also {
                rv.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                rv.adapter = it
            }
        adapter.setNewData(t.recData.orEmpty())
    }
}
