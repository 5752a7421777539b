/*
 * Binds a pack row of the shop's recommend list: its title, its price and a red dot shown from
 * pack.reddot. Each reward gets one text line, and tapping that line opens ShopPacketDetailPop for
 * the reward. Tapping the row while the pack has a red dot posts a UcShopEventBean on EventBus and
 * hides the dot at once, without waiting for the list to change.
 */
package com.brarofen.usercenter.shop.adapter

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.commonshop.pop.ShopPacketDetailPop
import com.brarofen.usercenter.shop.entity.UcShopEventBean
import com.brarofen.usercenter.shop.entity.UserCenterShopRecShowData
import org.greenrobot.eventbus.EventBus

/**
 * Recommend row type 1: a pack with its price, red dot and rewards; a reward opens its detail. A
 * tap on a red-dotted pack clears the dot (UcShopEventBean "rec", navid "1", the row's position).
 */
class UcCommonShopPackItem(private val activity: FragmentActivity?) :
    ItemViewDelegate<UserCenterShopRecShowData> {

    override fun getItemViewLayoutId(): Int = R.layout.uc_item_common_shop_pack

    override fun isForViewType(item: UserCenterShopRecShowData, position: Int): Boolean = item.type == 1

    override fun convert(holder: ViewHolder, t: UserCenterShopRecShowData, position: Int) {
        // A row without packData is left unbound.
        val pack = t.packData ?: return
        holder.setText(R.id.tvPackTitle, pack.title)
        holder.setText(R.id.tvPackPrice, pack.price)
        holder.setVisible(R.id.viewPackRedDot, pack.reddot)
        holder.convertView.setOnClickListener {
            if (pack.reddot) {
                // adapterPosition is read at tap time, so it gives the row's current place even if
                // rows have moved since binding.
                EventBus.getDefault().post(UcShopEventBean("rec", "1", holder.adapterPosition))
                holder.setVisible(R.id.viewPackRedDot, false)
            }
        }
        val rewards = holder.getView<LinearLayout>(R.id.llPackRewards)
        rewards.removeAllViews()
        pack.rewards.forEach { reward ->
            rewards.addView(TextView(rewards.context).apply {
                // E.g. name coin, num 100 and unit pcs give coin x100pcs.
                text = "${reward.name} x${reward.num}${reward.unit}"
                setPadding(0, 4, 0, 4)
                setOnClickListener { activity?.let { ShopPacketDetailPop(it, reward).showPopupWindow() } }
            })
        }
    }
}
