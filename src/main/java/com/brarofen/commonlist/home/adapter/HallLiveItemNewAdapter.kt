/*
 * Binds live-room list items into one of two layouts, chosen once when the adapter is built from
 * the platform string. onItemViewHolderCreated runs once per new holder and adds its auto-moving
 * avatar row as an observer of the hosting activity's lifecycle. convert runs on every bind and
 * refills the cover, game icon, user count, title, tag chips, avatar queue and top-right tag.
 * showRoomDescView rebuilds the tag chips from scratch on each bind.
 */
package com.brarofen.commonlist.home.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundRelativeLayout
import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadImage
import com.brarofen.commonlist.R
import com.brarofen.commonlist.data.model.HallListLiveItem
import com.brarofen.commonlist.wiget.AutoMoveItemRecycler2View
import com.brarofen.commonlist.wiget.AutoMoveItemRecycler3View

/**
 * The layout id is fixed per adapter instance by comparing the platform string with "164". Both
 * layouts are read with the same view ids below.
 */
class HallLiveItemNewAdapter : BaseQuickAdapter<HallListLiveItem, BaseViewHolder>(if ("164" == PlatformUtil.getPlatform()) R.layout.cl_layout_txc_fleet_item else R.layout.cl_live_video_item_new) {

    /**
     * This hook runs when a holder is created, not when it is rebound, so each avatar row is
     * registered once. Only the two auto-move row types are registered, and a context that is not
     * a ComponentActivity skips registration entirely.
     */
    override fun onItemViewHolderCreated(holder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(holder, viewType)
        val context = context
        if (context is ComponentActivity) {
            val recyclerView = holder.getView<View>(R.id.rv_auto_move)
            if (recyclerView is AutoMoveItemRecycler2View) {
                context.lifecycle.addObserver(recyclerView)
            } else if (recyclerView is AutoMoveItemRecycler3View) {
                context.lifecycle.addObserver(recyclerView)
            }
        }
    }

    /**
     * Recycled holders come back through here, so every view that varies per item is set again on
     * each call.
     */
    override fun convert(holder: BaseViewHolder, item: HallListLiveItem) {
        holder.getView<ImageView>(R.id.iv_cover).loadCropRectImg(item.cover_img)

        val llLive = holder.getView<RoundRelativeLayout>(R.id.rrl_layout_live)
        val layoutParams = llLive.layoutParams as RelativeLayout.LayoutParams
        // Both horizontal margins are forced to 10dp on every bind, replacing whatever the layout
        // declared.
        layoutParams.marginStart = DimensionUtil.dp2px(10f)
        layoutParams.marginEnd = DimensionUtil.dp2px(10f)
        llLive.layoutParams = layoutParams
        // Only the item at position 0 has its top margin set to zero.
        if (holder.adapterPosition == 0) {
            val itemViewParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            itemViewParams.topMargin = DimensionUtil.dp2px(0f)
            holder.itemView.layoutParams = itemViewParams
        }

        //上半身数据显示
        if (item.game_icon.isNullOrEmpty()) {
            // GONE frees the icon's space, and a null or empty icon string is handled the same
            // way.
            holder.setGone(R.id.iv_game_icon, true)
        } else {
            holder.setGone(R.id.iv_game_icon, false)
            holder.getView<ImageView>(R.id.iv_game_icon).loadCropRectImg(item.game_icon)
        }

        // For example, a number of 25 is shown as "25人".
        holder.setText(R.id.tv_room_user_count, String.format("%d人", item.number))
        holder.setText(R.id.tv_room_name, item.intro)
        showRoomDescView(
            holder.getView(R.id.ll_room_desc),
            item.unionTags
        )

        //动画队列
        val queueRecyclerView = holder.getView<View>(R.id.rv_auto_move)
        // Both row types get the same start count of 4 before data is supplied. putData is skipped
        // when the avatar list is null or empty.
        if (queueRecyclerView is AutoMoveItemRecycler2View) {
            queueRecyclerView.mStartAnimCount = 4
            if (!item.user_avatars.isNullOrEmpty()) {
                queueRecyclerView.putData(item.user_avatars!!)
            }
        } else if (queueRecyclerView is AutoMoveItemRecycler3View) {
            queueRecyclerView.mStartAnimCount = 4
            if (!item.user_avatars.isNullOrEmpty()) {
                queueRecyclerView.putData(item.user_avatars!!)
            }
        }

        val llRightTopTag = holder.getView<View>(R.id.llRightTopTag)
        // When there is no tag, the user count views are always shown.
        // BaseViewHolder.setVisible(false) makes a view INVISIBLE, so a hidden count still keeps
        // its layout space.
        if (item.rightTopTag == null) {
            llRightTopTag?.visibility = View.GONE
            holder.setVisible(R.id.iv_room_user_count, true)
            holder.setVisible(R.id.tv_room_user_count, true)
        } else {
            llRightTopTag?.visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.ivTopTag).loadImage(item.rightTopTag?.icon.orEmpty())
            holder.setText(R.id.tvTopTag, item.rightTopTag?.name)
            // The user count is hidden when the top tag is "秒开"
            holder.setVisible(R.id.iv_room_user_count, "秒开" != item.rightTopTag?.name)
            holder.setVisible(R.id.tv_room_user_count, "秒开" != item.rightTopTag?.name)
        }
    }

    /**
     * Clearing first stops chips from piling up on recycled holders, and a null list leaves the
     * row empty. Each tag becomes a centered 12sp rounded chip at full row height, with 5dp side
     * padding and a 5dp gap after it.
     */
    private fun showRoomDescView(llRoomDesc: LinearLayout, roomUnionTags: List<String>?) {
        llRoomDesc.removeAllViews()
        roomUnionTags?.forEach {
            val textView = RoundTextView(context)
            textView.text = it
            textView.textSize = 12f
            textView.gravity = Gravity.CENTER
            textView.setTextColor(ResUtil.getColor(R.color.cl_color_8889A0))
            textView.delegate.setCornerRadius(DimensionUtil.dp2px(1.5f))
            textView.delegate.setBackgroundColor(ColorUtils.parseColor("#f5f4fb"))
            textView.includeFontPadding = false
            textView.setPadding(DimensionUtil.dp2px(5f), 0, DimensionUtil.dp2px(5f), 0)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParams.rightMargin = DimensionUtil.dp2px(5f)
            llRoomDesc.addView(textView, layoutParams)
        }

    }


}
