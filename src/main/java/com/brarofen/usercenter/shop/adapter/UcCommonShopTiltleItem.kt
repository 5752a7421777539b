/*
 * Binds the title row of the shop's recommend list: any item of type 2 gets this layout, and its
 * title goes into tvShopTitle with nothing else changed.
 */
package com.brarofen.usercenter.shop.adapter

import androidx.fragment.app.FragmentActivity
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.UserCenterShopRecShowData

/**
 * Recommend row type 2: the packs' title.
 */
class UcCommonShopTiltleItem(private val activity: FragmentActivity?) :
    ItemViewDelegate<UserCenterShopRecShowData> {

    override fun getItemViewLayoutId(): Int = R.layout.uc_item_common_shop_title

    /**
     * This type must differ from those of the other recommend delegates (0, 1 and 3), so that each
     * row gets exactly one layout.
     */
    override fun isForViewType(item: UserCenterShopRecShowData, position: Int): Boolean = item.type == 2

    override fun convert(holder: ViewHolder, t: UserCenterShopRecShowData, position: Int) {
        holder.setText(R.id.tvShopTitle, t.title)
    }
}
