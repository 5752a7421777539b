/*
 * Fills the rows of a dress-up item list owned by LYBrarofenGuanliFragment, reading that
 * fragment's type, mListData, fragmentContext and options. Each row gets a status button,
 * remaining-time text, an icon and a name. Expired items show a single button labeled either for
 * renewal or as invalid. Active items with renewal prices switch to the two-part status area;
 * other active items keep the single button with a use or in-use label. Icons ending in svga play
 * as SVGA animations, which start and stop as rows attach to and detach from the window; all other
 * icons load through Glide. Taps on status views go back to fragment.itemStatusClick together with
 * the row position.
 */
package com.brarofen.usercenter.mine.dressup

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.ZuoQiListBean
import com.brarofen.usercenter.util.SvgnImageUtils

class ZuoQiListAdapter(fragment: LYBrarofenGuanliFragment,activity: Activity, layoutId :Int, list:List<ZuoQiListBean.DataListBean>)
    : CommonAdapter<ZuoQiListBean.DataListBean>(activity, layoutId, list) {
    /**
     * Kept as a property because convert reads the fragment's state and calls back into it on
     * every bind.
     */
    private val fragment = fragment
    override fun convert(holder: ViewHolder?, data: ZuoQiListBean.DataListBean?, position: Int){
        // Giver and naming-content lines are set only for the naming type. An empty giver falls
        // back to the official label, and an empty title falls back to blank text.
        if (fragment.type == "naming") {
            if (data != null && holder != null){
                holder.setText(R.id.tv_item_from,"赠送人：${if(data.uname.isNullOrEmpty()) "官方" else data.uname}")
                holder.setText(R.id.tv_item_content,"冠名内容：${if(data.title.isNullOrEmpty()) "" else data.title}")
            }
        }
        // timeout 1 takes the expired branch: the time text shows expired, the single status
        // button is shown and the two-part status area is hidden.
        if (data != null && data.timeout == 1) {
            if (holder != null){
                holder.setText(R.id.tv_item_time,"剩余时间：已失效")
                holder.setVisible(R.id.tv_item_status1, true)
                holder.setVisible(R.id.rl_item_status, false)
            }
            val renewMoneys = data.renewMoneys
            // Renewal is offered only when renew is 1 and at least one renewal price exists;
            // otherwise the button shows the greyed invalid style.
            if (data.renew==1 && renewMoneys != null && !renewMoneys.isEmpty()) {
                if (holder != null){
                    holder.setText(R.id.tv_item_status1,"续费")
                    holder.setTextColor(R.id.tv_item_status1, ResUtil.getColor(R.color.uc_color_804a20))
                    holder.setBackgroundRes(R.id.tv_item_status1, R.drawable.uc_ly_bg_btn_dress_up)
                }
            } else {
                if (holder != null) {
                    holder.setText(R.id.tv_item_status1,"已失效")
                    holder.setTextColor(R.id.tv_item_status1, ResUtil.getColor(R.color.uc_color_b3b1ab))
                    holder.setBackgroundRes(R.id.tv_item_status1, R.drawable.uc_ly_bg_dress_up_invalid)
                }
            }
        } else {
            val renewMoneys = data?.renewMoneys
            // Active items that can be renewed switch to the two-part status area, and pick
            // decides its use or in-use label.
            if (data != null && data.renew==1 && renewMoneys != null && !renewMoneys.isEmpty()) {
                if (holder != null){
                    holder.setVisible(R.id.tv_item_status1, false)
                    holder.setVisible(R.id.rl_item_status, true)
                    if (data.pick == 1) {
                        holder.setText(R.id.tv_item_status2,"使用中")
                        holder.setTextColor(R.id.tv_item_status2, ResUtil.getColor(R.color.uc_color_e69e39))
                        holder.setBackgroundRes(R.id.tv_item_status1, R.drawable.uc_ly_bg_dress_up_invalid)
                    } else {
                        holder.setText(R.id.tv_item_status2,"使用")
                        holder.setTextColor(R.id.tv_item_status2, ResUtil.getColor(R.color.uc_color_804a20))
                        holder.setBackgroundRes(R.id.tv_item_status1, R.drawable.uc_ly_bg_btn_dress_up)
                    }
                }
            } else {
                if (holder != null) {
                    holder.setVisible(R.id.tv_item_status1, true)
                    holder.setVisible(R.id.rl_item_status, false)
                    // pick 1 marks the item as currently in use; a null data also falls to the
                    // plain use label.
                    if (data != null && data.pick == 1) {
                        holder.setText(R.id.tv_item_status1,"使用中")
                        holder.setTextColor(R.id.tv_item_status1, ResUtil.getColor(R.color.uc_color_e69e39))
                        holder.setBackgroundRes(R.id.tv_item_status1, R.drawable.uc_ly_bg_dress_up_invalid)
                    } else {
                        holder.setText(R.id.tv_item_status1,"使用")
                        holder.setTextColor(R.id.tv_item_status1, ResUtil.getColor(R.color.uc_color_804a20))
                        holder.setBackgroundRes(R.id.tv_item_status1, R.drawable.uc_ly_bg_btn_dress_up)
                    }
                }
            }
            if (holder != null){
                // permanent 1 shows the permanent label. Otherwise etime, or 0 when data is null,
                // is formatted by TimeUtils.
                holder.setText(R.id.tv_item_time,"剩余时间：${if (data != null && data.permanent == 1) "永久" else TimeUtils.geDressUptDistanceTime(data?.etime ?: 0L)}")
            }
        }
        // The icon comes from the fragment's list at this position, not from data, so the
        // adapter's list and mListData must hold the same items in the same order.
        val icon = fragment.mListData[position].icon
        // Only an all-lowercase or all-uppercase svga suffix counts. A mixed-case suffix goes to
        // Glide.
        if (icon.endsWith("svga") || icon.endsWith("SVGA")) {
            if (holder != null){
                holder.getView<View>(R.id.iv_touxian)?.visibility = View.GONE
                holder.getView<View>(R.id.svga)?.visibility = View.VISIBLE
                // Keeps the loaded animation when the row is detached, so onViewAttachedToWindow
                // can restart it.
                holder.getView<SVGAImageView>(R.id.svga)?.clearsAfterDetached = false
            }
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(),
                holder!!.getView<View>(R.id.svga) as SVGAImageView, icon)
        } else { 
            if(holder != null){
                holder.getView<View>(R.id.iv_touxian)?.visibility = View.VISIBLE
                holder.getView<View>(R.id.svga)?.visibility = View.GONE
            }
            GlideTools.glideLoadeCrossFade300(fragment.fragmentContext, icon,
                holder!!.getView<View>(R.id.iv_touxian) as ImageView, fragment.options)
        }
        holder.setText(R.id.tv_item_name,data?.name)
        
        // Listeners are reassigned on every bind, so a recycled row reports its current position.
        // Each of the three status views passes the clicked view itself.
        holder.setOnClickListener(R.id.tv_item_status1) {
            fragment.itemStatusClick(
                it,
                position
            )
        }

        holder.setOnClickListener(R.id.tv_item_status2) {
            fragment.itemStatusClick(
                it,
                position
            )
        }

        holder.setOnClickListener(R.id.tv_item_status3) {
            fragment.itemStatusClick(
                it,
                position
            )
        }
    }

    /**
     * Resumes SVGA playback when a row scrolls into view; rows without the svga view are skipped
     * through the null check.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.getView<SVGAImageView>(R.id.svga)?.startAnimation()
    }

    /**
     * Stops playback off screen. Passing false keeps the current frame rather than clearing it.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getView<SVGAImageView>(R.id.svga)?.stopAnimation(false)
    }
}
