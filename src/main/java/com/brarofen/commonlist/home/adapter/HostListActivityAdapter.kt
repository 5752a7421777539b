/*
 * Shows activity entries as a list of pictures, with a title and a description on one of the two
 * layouts, chosen once by tagType. Every picture gets the same height, computed once from the
 * screen width. The URL of the loaded picture is kept in a view tag keyed by R.id.iv_activity_pic,
 * so binding the same URL again skips the reload. onViewRecycled cancels the Glide request and
 * clears that tag, so the next bind of that view always loads again.
 */
package com.brarofen.commonlist.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.commonlist.R
import com.brarofen.commonlist.data.model.HallListActivityItem

class HostListActivityAdapter(private val tagType: Int) :
    BaseQuickAdapter<HallListActivityItem, BaseViewHolder>(
        if (tagType == 6) R.layout.cl_home_item_wolf_task else R.layout.cl_home_item_activitys,
        null
    ) {

    /**
     * Height is 29% of the screen width minus 30 dp. For example, on a 1080 px screen where 30 dp
     * is 90 px: (1080 - 90) * 0.29 = 287.1, which becomes 287 px.
     */
    private val itemHeight =
        ((DimensionUtil.screenWidth() - DimensionUtil.dp2px(30f)) * 0.29).toInt()

    override fun convert(holder: BaseViewHolder, item: HallListActivityItem) {
        //set item activity pic
        val layoutParams =
            (holder.getView<View>(R.id.iv_activity_pic).layoutParams as LinearLayout.LayoutParams).apply {
                height = itemHeight
            }
        holder.getView<View>(R.id.iv_activity_pic).layoutParams = layoutParams
        bindImageOnce(holder.getView(R.id.iv_activity_pic), item.pic)
        // The title and time text views are only filled on the non-6 layout; the tagType 6 layout
        // gets just the picture.
        if (tagType != 6) {
            holder.setText(R.id.tv_item_activity_name, item.title)
            holder.setText(R.id.tv_item_activity_time, item.describe)
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val imageView = holder.getView<ImageView>(R.id.iv_activity_pic)
        Glide.with(imageView).clear(imageView)
        // Without clearing the tag, rebinding the same URL after recycling would return early and
        // leave the view empty.
        imageView.setTag(R.id.iv_activity_pic, null)
    }

    /**
     * A blank or null URL clears both the image and the tag; an unchanged URL returns without
     * reloading.
     */
    private fun bindImageOnce(imageView: ImageView, imageUrl: String?) {
        val normalized = imageUrl?.trim().orEmpty()
        val lastUrl = imageView.getTag(R.id.iv_activity_pic) as? String
        if (normalized.isEmpty()) {
            imageView.setImageDrawable(null)
            imageView.setTag(R.id.iv_activity_pic, null)
            return
        }
        if (lastUrl == normalized) {
            return
        }
        imageView.setTag(R.id.iv_activity_pic, normalized)
        imageView.loadCropRectImg(normalized)
    }
}
