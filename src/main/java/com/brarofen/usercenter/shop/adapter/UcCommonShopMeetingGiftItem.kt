/*
 * Draws the banner row of the shop's recommend list. It makes one full-width, 80dp-tall image per
 * entry of bannerPopupList, in list order. A tapped image opens its jump_url in a web page through
 * the chat room service.
 */
package com.brarofen.usercenter.shop.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadImage
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.UserCenterShopRecShowData

/**
 * Recommend row type 3: the banners; a banner opens its page.
 */
class UcCommonShopMeetingGiftItem(
    private val activity: FragmentActivity?,
    private val fragment: Fragment,
) : ItemViewDelegate<UserCenterShopRecShowData> {

    override fun getItemViewLayoutId(): Int = R.layout.uc_item_common_shop_banners

    override fun isForViewType(item: UserCenterShopRecShowData, position: Int): Boolean = item.type == 3

    override fun convert(holder: ViewHolder, t: UserCenterShopRecShowData, position: Int) {
        val banners = holder.getView<LinearLayout>(R.id.llShopBanners)
        // Held views are recycled, so the old banners are removed first or they would pile up
        // under the new ones; a null list leaves the row empty.
        banners.removeAllViews()
        t.bannerPopupList.orEmpty().forEach { banner ->
            banners.addView(ImageView(banners.context).apply {
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtil.dp2px(80f))
                loadImage(banner.pic)
                setOnClickListener {
                    // A tap does nothing when jump_url is empty, when the fragment is no longer
                    // added, or when the service is not found.
                    if (banner.jump_url.isNotEmpty() && fragment.isAdded) {
                        ARouterUtil.navigationChatRoomService()?.startWebActivity(banner.jump_url, false)
                    }
                }
            })
        }
    }
}
