/*
 * BaseQuickAdapter for confession messages. Each row shows sender and recipient avatars and names,
 * a start–end time range, and the content with tag words coloured. The platform id "124" chooses
 * the layout and the styling: that branch picks backgrounds by row position through
 * ConfessionMsgBean.getConfessionBgResLy. The other branch uses the item's getConfessionBgRes(1)
 * and getConfessionTextColor(1). In both branches a non-empty imageurl is loaded as a background
 * image in place of the resource background, and top or confession_global equal to 1 shows the
 * matching badge.
 */
package com.brarofen.group.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.group.R
import com.brarofen.group.bean.ConfessionMsgBean

/**
 * The item layout is chosen once, at construction, from the platform id.
 */
class ConfessionWallAdapter : BaseQuickAdapter<ConfessionMsgBean, BaseViewHolder>(if (PlatformUtil.getPlatform() == "124") R.layout.group_ly_layout_item_confession else R.layout.group_layout_item_confession) {
    override fun convert(holder: BaseViewHolder, item: ConfessionMsgBean) {
        holder.getView<ImageView>(R.id.iv_left).loadCropRectImg(item.byAvatar, com.brarofen.android.R.color.base_transparent)
        holder.getView<ImageView>(R.id.iv_right).loadCropRectImg(item.toAvatar, com.brarofen.android.R.color.base_transparent)
        // Joined with an em dash, so "20:00" and "21:00" show as "20:00—21:00".
        holder.setText(R.id.tv_confession_time, item.startTime + "—" + item.endTime)
        holder.setText(R.id.tv_left_name, item.byName)
        holder.setText(R.id.tv_right_name, item.toName)
        // The spans go on a builder over the raw content, so the TextView receives styled text.
        val sp = SpannableStringBuilder(item.content)
        val tags = item.tag
        if (!tags.isNullOrEmpty()) {
            try {
                for (tag in tags) {
                    // indexOf finds only the first occurrence, so a repeated tag is coloured once.
                    // A tag found at index 3 with length 2 colours indices 2 through 5 (end 6
                    // exclusive). When a tag is absent (-1) or touches either end of the content,
                    // the range falls outside the text and setSpan throws. The catch then ends the
                    // loop, so later tags stay uncoloured.
                    val firAt = item.content.indexOf(tag)
                    // Highlight the tag together with the character on each side of it
                    sp.setSpan(ForegroundColorSpan(Color.parseColor("#1259F9")), firAt - 1, firAt + tag.length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        holder.getView<TextView>(R.id.tv_confession_content).text = sp

        if (PlatformUtil.getPlatform() == "124") {
            // The row's adapter position picks the background pair, so the same message can look
            // different at another position.
            val bindingAdapterPosition = holder.bindingAdapterPosition
            val confessionBgResLy = ConfessionMsgBean.getConfessionBgResLy(bindingAdapterPosition)
            // A non-empty imageurl is loaded into the background image view and shown; otherwise
            // the container gets the position-based resource and the image view is hidden.
            if (!TextUtils.isEmpty(item.imageurl)) {
                GlideTools.loadImageCenterCrop(holder.getView<ImageView>(R.id.bgConfessionItem).context, item.imageurl, holder.getView<ImageView>(R.id.bgConfessionItem), 0, R.drawable.group_room_ly_bg_confession1)
                holder.setVisible(R.id.bgConfessionItem, true)
            } else {
                setBackgroundRes(holder, R.id.cl_confession, confessionBgResLy.bgResId)
                holder.setVisible(R.id.bgConfessionItem, false)
            }
            // The text backing gets the position-based background whether or not a remote image is
            // used.
            setBackgroundRes(holder, R.id.vTextBg, confessionBgResLy.bgTextResBg)
            holder.setVisible(R.id.iv_top, item.top == 1)
            holder.setVisible(R.id.iv_all, item.confession_global == 1)
            // Tagged messages get fixed colours for both names, the time and the content. Untagged
            // rows in this branch get no colour change here.
            if (!tags.isNullOrEmpty()) {
                holder.setTextColor(R.id.tv_left_name, Color.parseColor("#F959FF"))
                holder.setTextColor(R.id.tv_right_name, Color.parseColor("#F959FF"))
                holder.setTextColor(R.id.tv_confession_time, Color.parseColor("#F959FF"))
                holder.setTextColor(R.id.tv_confession_content, Color.parseColor("#6C4BFF"))
            }
        } else {
            // Same image-or-resource choice as above, but the resource comes from the item with
            // argument 1 rather than from the row position.
            if (!TextUtils.isEmpty(item.imageurl)) {
                GlideTools.loadImageCenterCrop(holder.getView<ImageView>(R.id.bgConfessionItem).context, item.imageurl, holder.getView<ImageView>(R.id.bgConfessionItem), 0, R.drawable.group_bg_room_confession1)
                holder.setVisible(R.id.bgConfessionItem, true)
            } else {
                setBackgroundRes(holder, R.id.cl_confession, item.getConfessionBgRes(1))
                holder.setVisible(R.id.bgConfessionItem, false)
            }
            if (!tags.isNullOrEmpty()) {
                holder.setTextColor(R.id.tv_left_name, Color.parseColor("#F959FF"))
                holder.setTextColor(R.id.tv_right_name, Color.parseColor("#F959FF"))
                holder.setTextColor(R.id.tv_confession_time, Color.parseColor("#F959FF"))
                holder.setTextColor(R.id.tv_confession_content, Color.parseColor("#6C4BFF"))
            } else {
                // Untagged rows take the item's colour string for both names and the content,
                // while the time is not recoloured. Color.parseColor throws if that string is not
                // a colour it can parse.
                holder.setTextColor(R.id.tv_left_name, Color.parseColor(item.getConfessionTextColor(1)))
                holder.setTextColor(R.id.tv_right_name, Color.parseColor(item.getConfessionTextColor(1)))
                holder.setTextColor(R.id.tv_confession_content, Color.parseColor(item.getConfessionTextColor(1)))
            }
            holder.setVisible(R.id.iv_top, item.top == 1)
            holder.setVisible(R.id.iv_all, item.confession_global == 1)
        }
    }

    /**
     * Sets the background drawable resource of the view with the given id in this holder.
     */
    private fun setBackgroundRes(holder: BaseViewHolder, viewId: Int, res: Int) {
        holder.getView<View>(viewId).setBackgroundResource(res)
    }

}
