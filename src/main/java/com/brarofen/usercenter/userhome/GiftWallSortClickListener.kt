package com.brarofen.usercenter.userhome

import android.view.View
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.userhome.entity.GiftSortBean

/**
 * The gift wall's sort button: opens the sort list of the page on screen ("全部" or "套装"), and the
 * choice relabels the button and reloads that page in the new order.
 */
class GiftWallSortClickListener(private val fragment: UserHomePageGiftWallCategoryFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val context = fragment.context ?: return
        val isSuit = fragment.currentPage == 1
        fragment.ivSortIcon.setImageResource(if (PlatformUtil.isUseTxcUI()) R.drawable.uc_gift_wall_sort_up_txc else R.drawable.uc_gift_wall_sort_up)
        val pop = BaseGiftSortPop(context, isSuit) { item: GiftSortBean ->
            fragment.tvSortDes.text = item.des
            if (isSuit) {
                fragment.currentSuitSort = item.type
                fragment.mUserHomePageGiftWallFragment?.setSortType(item.type)
            } else {
                fragment.currentAllSort = item.type
                fragment.mUserHomePageGiftWallAllFragment?.setSortType(item.type)
            }
        }
        pop.setOnDismissListener(GiftWallSortDismissListener(fragment))
        pop.showPopupWindow(fragment.rllSortLayout)
    }
}
