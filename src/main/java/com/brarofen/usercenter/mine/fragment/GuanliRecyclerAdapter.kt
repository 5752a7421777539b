/*
 * Binds each item of a list owned by BrarofenGuanliFragment into a recycled row. For each row it sets
 * the owner and content lines (naming type only), the expired or active state, the matching status
 * button and the remaining time. It then shows the icon as either a static image loaded by Glide
 * or an SVGA animation, and sets a red-dot badge. The adapter reads shared state from the
 * fragment: type, mListData, namePlatePadding, options and redRecordSets. Clicks on any status
 * button go back to fragment.itemStatusClick with the row position. SVGA playback starts when a
 * row attaches to the window and stops when it detaches.
 */
package com.brarofen.usercenter.mine.fragment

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

class GuanliRecyclerAdapter(
    private val fragment: BrarofenGuanliFragment, activity: Activity, layoutId: Int, list: List<ZuoQiListBean.DataListBean>
) : CommonAdapter<ZuoQiListBean.DataListBean>(activity, layoutId, list) {

    /**
     * Starts both SVGA animations when the row becomes visible; each safe call is skipped if
     * getView yields null.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.getView<SVGAImageView>(R.id.svga)?.startAnimation()
        holder.getView<SVGAImageView>(R.id.gifRedDot)?.startAnimation()
    }

    /**
     * Stops the row's animations when it leaves the window, so off-screen rows do not keep
     * playing.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getView<SVGAImageView>(R.id.svga)?.stopAnimation(false)
        holder.getView<SVGAImageView>(R.id.gifRedDot)?.stopAnimation(false)
    }

    /**
     * Both holder and dataBean are nullable, so most text updates are guarded; later steps use
     * holder!! and throw if the holder is null.
     */
    override fun convert(holder: ViewHolder?, dataBean: ZuoQiListBean.DataListBean?, position: Int) {

        // Only the "naming" type fills these two lines; an empty or null uname is shown as "官方".
        if ("naming" == fragment.type && dataBean != null && holder != null) {
            holder.setText(R.id.tv_item_from, "赠送人：" + (if (dataBean.uname.isNullOrEmpty()) "官方" else dataBean.uname))
            holder.setText(R.id.tv_item_content, "冠名内容：" + if (dataBean.title.isNullOrEmpty()) "" else dataBean.title)
        }
        //判断是否已失效
        if (dataBean != null && dataBean.timeout == 1) {//已失效
            // Expired rows show the single status1 button and hide the rl_item_status group.
            if (holder != null) {
                holder.setText(R.id.tv_item_time, "剩余时间：已失效")
                //显示失效坐骑背景色灰色，续费或已失效
                holder.setVisible(R.id.tv_item_status1, true)
                holder.setVisible(R.id.rl_item_status, false)

                // An item is renewable only when renew == 1 and renewMoneys is non-empty; renew =
                // 1 with empty renewMoneys falls to the grey "已失效" button.
                val isRxfei = dataBean.renew == 1 && !dataBean.renewMoneys.isNullOrEmpty()
                if (isRxfei) {
                    holder.setText(R.id.tv_item_status1, "续费")
                    holder.setTextColor(R.id.tv_item_status1, ResUtil.getColor(R.color.uc_color_ff6691))
                    holder.setBackgroundRes(R.id.tv_item_status1, R.drawable.uc_fee5eb_noline_round13) //显示续费背景色
                } else {
                    holder.setText(R.id.tv_item_status1, "已失效")
                    holder.setTextColor(R.id.tv_item_status1, ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    holder.setBackgroundRes(R.id.tv_item_status1, R.drawable.uc_cccccc_noline_round13) //显示已失效背景色
                }
            }
        } else {//未失效
            //可续费时显示续费区域，再判断是否穿戴
            val isFree = dataBean != null && dataBean.renew == 1 && !dataBean.renewMoneys.isNullOrEmpty()
            // Active renewable rows use the rl_item_status group with status2 for the wear state;
            // non-renewable rows reuse status1 instead.
            if (isFree) {
                if (holder != null) {
                    holder.setVisible(R.id.tv_item_status1, false)
                    holder.setVisible(R.id.rl_item_status, true)
                    // The !! cannot fail here because isFree is true only when dataBean is
                    // non-null.
                    if (dataBean!!.pick == 1.toLong()) {
                        holder.setText(R.id.tv_item_status2, "使用中")
                        holder.setTextColor(R.id.tv_item_status2, ResUtil.getColor(R.color.uc_color_999999))
                        holder.setBackgroundRes(R.id.tv_item_status2, R.drawable.uc_ffffff_line1_999999_round13) //显示使用中背景色
                    } else {
                        holder.setText(R.id.tv_item_status2, "佩戴")
                        holder.setTextColor(R.id.tv_item_status2, ResUtil.getColor(com.brarofen.android.R.color.base_white))
                        holder.setBackgroundRes(R.id.tv_item_status2, R.drawable.uc_ff6691_noline_round13) //显示可穿戴背景色
                    }
                }
            } else {//不可续费
                // Both visibilities are set on every bind because a recycled row may still show
                // the other layout.
                if (holder != null) {
                    holder.setVisible(R.id.tv_item_status1, true)
                    holder.setVisible(R.id.rl_item_status, false)
                    if (dataBean != null && dataBean.pick == 1.toLong()) {
                        holder.setText(R.id.tv_item_status1, "使用中")
                        holder.setTextColor(R.id.tv_item_status1, ResUtil.getColor(R.color.uc_color_999999))
                        holder.setBackgroundRes(R.id.tv_item_status1, R.drawable.uc_ffffff_line1_999999_round13) //显示使用中背景色
                    } else {
                        holder.setText(R.id.tv_item_status1, "佩戴")
                        holder.setTextColor(R.id.tv_item_status1, ResUtil.getColor(com.brarofen.android.R.color.base_white))
                        holder.setBackgroundRes(R.id.tv_item_status1, R.drawable.uc_ff6691_noline_round13) //显示可穿戴背景色
                    }
                }
            }
            // A permanent item (permanent == 1) shows "永久"; otherwise etime goes to TimeUtils, and
            // a null etime becomes 0L.
            if (holder != null) {
                holder.setText(R.id.tv_item_time, "剩余时间：${
                    if (dataBean != null && dataBean.permanent == 1) {
                        "永久"
                    } else {
                        TimeUtils.geDressUptDistanceTime(dataBean?.etime?.toLong() ?: 0L)
                    }
                }")
            }
        }

        // The format is chosen by the icon of fragment.mListData[position], not dataBean, so the
        // two must stay index-aligned. Only the exact suffixes "svga" and "SVGA" select the SVGA
        // branch.
        if (!fragment.mListData[position].icon.endsWith("svga") && !fragment.mListData[position].icon.endsWith("SVGA")) {//非SVGA格式
            // The "nameplate" type insets the image by namePlatePadding. Other types reset the
            // padding to 0, since recycled rows keep their old padding.
            val padding: Int = if ("nameplate" == fragment.type)
                fragment.namePlatePadding
            else
                0

            holder?.getView<View>(R.id.iv_touxian)?.setPadding(padding, padding, padding, padding)

            // Both views are toggled because a recycled row may have shown the other format.
            holder?.getView<View>(R.id.iv_touxian)?.visibility = View.VISIBLE
            holder?.getView<View>(R.id.svga)?.visibility = View.GONE

            GlideTools.glideLoadeCrossFade300(fragment.fragmentContext, fragment.mListData[position].icon,
                holder!!.getView<ImageView>(R.id.iv_touxian), fragment.options)
        } else {//SVGA格式

            holder?.getView<View>(R.id.iv_touxian)?.visibility = View.GONE
            holder?.getView<View>(R.id.svga)?.visibility = View.VISIBLE

            // Keeps the loaded animation when the view detaches, so the restart in
            // onViewAttachedToWindow has content to play.
            holder?.getView<SVGAImageView>(R.id.svga)?.clearsAfterDetached = false
            SvgnImageUtils.getInstance()
                .loadSvgnNet(SVGAParser.shareParser(), holder!!.getView<SVGAImageView>(R.id.svga), fragment.mListData[position].icon)
        }
        // The badge is hidden for a null item. A non-empty fragment.redRecordSets takes precedence
        // over the item's own isRedDot flag.
        val gifRedDot = holder!!.getView<View>(R.id.gifRedDot)
        if (dataBean == null) {
            gifRedDot.visibility = View.GONE
        } else {
            //设置Gif角标显隐
            if (!fragment.redRecordSets.isNullOrEmpty()) {
                // For example, with redRecordSets = {5}, id 5 shows the badge and id 7 hides it
                // even if its isRedDot is true.
                gifRedDot.visibility = if (fragment.redRecordSets!!.contains(dataBean.id))
                    View.VISIBLE
                else
                    View.GONE
            } else {
                gifRedDot.visibility = if (dataBean.isRedDot )
                    View.VISIBLE
                else
                    View.GONE
            }
        }

        holder.setText(R.id.tv_item_name, dataBean?.name)
        // All three status views send their click and the bound position to the fragment, which
        // tells them apart by the view passed in.
        holder.setOnClickListener(R.id.tv_item_status1) { v -> fragment.itemStatusClick(v, position) }
        holder.setOnClickListener(R.id.tv_item_status2) { v -> fragment.itemStatusClick(v, position) }
        holder.setOnClickListener(R.id.tv_item_status3) { v -> fragment.itemStatusClick(v, position) }
    }
}
