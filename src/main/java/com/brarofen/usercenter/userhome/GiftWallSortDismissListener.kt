/*
 * Resets the gift wall sort arrow to its downward drawable when the sort popup closes, using the
 * _txc variant whenever PlatformUtil.isUseTxcUI() is true.
 */
package com.brarofen.usercenter.userhome

import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.usercenter.R

import razerdp.basepopup.BasePopupWindow

class GiftWallSortDismissListener(private val fragment: UserHomePageGiftWallCategoryFragment) :
    BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        fragment.ivSortIcon.setImageResource(if (PlatformUtil.isUseTxcUI()) R.drawable.uc_gift_wall_sort_down_txc else R.drawable.uc_gift_wall_sort_down)
    }
}
