/*
 * Binds achievement items: icon, name, a lit or unlit look, and a red-dot view. The red dot is
 * shown only when isMySelf is set. A bind with payloads refreshes only the red dot. The red-dot
 * view's SVGA animation starts when a row is attached and stops when it is detached.
 */
package com.brarofen.usercenter.userhome

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.usercenter.R
import com.brarofen.usercenter.userhome.entity.AchieveEntity

class UserAchieveAdapter : BaseQuickAdapter<AchieveEntity, BaseViewHolder>(R.layout.uc_fragment_user_achieve_item) {
    /**
     * Read at bind time, so changing it affects only rows bound afterwards or refreshed with a
     * payload.
     */
    var isMySelf = false

    override fun convert(holder: BaseViewHolder, item: AchieveEntity) {
        GlideTools.loadImageCenterCrop(context, item.icon, holder.getView(R.id.ivAchieveItem), 0, com.brarofen.android.R.color.base_transparent)
        holder.setText(R.id.tvAchieveItem, item.name)
        holder.setTextColor(
            R.id.tvAchieveItem,
            ResUtil.getColor(
                if (item.is_light == 1) com.brarofen.android.R.color.base_666666
                else com.brarofen.android.R.color.base_999999
            )
        )
        // is_light == 1 gives full alpha and base_666666 text; any other value, such as 0, gives
        // 0.5 alpha and base_999999.
        holder.getView<View>(R.id.ivAchieveItem).alpha = if (item.is_light == 1) 1f else 0.5f
        updateRedDot(holder, item)
    }

    private fun updateRedDot(holder: BaseViewHolder, item: AchieveEntity) {
        // The dot needs both red_dot and isMySelf; if either is false, it is GONE and takes no
        // space.
        holder.getView<View>(R.id.rtv_msg_tip).visibility = if (item.red_dot && isMySelf) View.VISIBLE else View.GONE
    }

    override fun convert(holder: BaseViewHolder, item: AchieveEntity, payloads: List<Any>) {
        // When the payload list is empty, this override binds nothing itself.
        if (payloads.isNotEmpty()) {
            updateRedDot(holder, item)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // getViewOrNull skips rows whose layout has no rtv_msg_tip view.
        holder.getViewOrNull<SVGAImageView>(R.id.rtv_msg_tip)?.startAnimation()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getViewOrNull<SVGAImageView>(R.id.rtv_msg_tip)?.stopAnimation(false)
    }
}
