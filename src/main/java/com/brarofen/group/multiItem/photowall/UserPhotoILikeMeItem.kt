/*
 * Item delegate that renders every photo-wall item as a "liked my photo" record, since
 * isForViewType always returns true. For each item it shows the liker's avatar, name, gender
 * badge, age, level icon and like time, plus the liked photo's cover. A delete-mode flag, set
 * through setItemDeleteMode, shows or hides a checkbox whose state mirrors item.isChecked. Outside
 * delete mode, binding clears isChecked, so selections do not carry over once the mode ends.
 */
package com.brarofen.group.multiItem.photowall

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.flyco.roundview.RoundLinearLayout
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.group.bean.PhotoWallItem

class UserPhotoILikeMeItem : ItemViewDelegate<PhotoWallItem> {


    /**
     * 是否是管理删除点赞记录模式
     */
    private var isItemDeleteMode: Boolean = false

    /**
     * The layout depends on the UI style, so both layouts need the same view ids.
     */
    override fun getItemViewLayoutId(): Int {
        return if (PlatformUtil.isUseTxcUI()) {
            R.layout.group_fragment_user_photo_record_like_me_txc
        } else {
            R.layout.group_fragment_user_photo_record_like_me
        }
    }

    override fun isForViewType(item: PhotoWallItem?, position: Int): Boolean {
        return true
    }

    override fun convert(holder: ViewHolder, item: PhotoWallItem?, position: Int) {
        // A null item leaves the holder showing whatever it last displayed.
        item ?: return

        item.userInfo?.run {
            val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)
            val context = ivAvatar.context
            GlideTools.loadImageCenterCrop(context, headImg, ivAvatar, 0, com.brarofen.android.R.color.base_transparent)
            holder.setText(R.id.tvUserName, nickName)
            val gender = sex
            val rlGender = holder.getView<RoundLinearLayout>(R.id.rlGender)
            val delegate = rlGender.delegate
            val ivGender = holder.getView<ImageView>(R.id.ivGender)
            val tvAge = holder.getView<TextView>(R.id.tvAge)
            // Only sex 1 gets the boy styling; every other value gets the girl styling.
            if (gender == 1) {//男
                delegate.setBackgroundColor(ResUtil.getColor(R.color.group_color_49c6fb))
                ivGender.setImageResource(R.drawable.group_ic_pw_boy)
            } else {
                delegate.setBackgroundColor(ResUtil.getColor(R.color.group_bg_ff6691))
                ivGender.setImageResource(R.drawable.group_ic_pw_girl)
            }
            tvAge.text = "$age"

            val ivLevel = holder.getView<ImageView>(R.id.ivLevel)
            GlideTools.loadImageCenterCrop(ivLevel.context, vipIcon, ivLevel, 0, com.brarofen.android.R.color.base_transparent)

            holder.setText(R.id.tvTime, likeTime)
        }
        item.attachment?.run {
            val photoUrl = coverUrl
            val ivPhoto = holder.getView<ImageView>(R.id.ivPhoto)
            GlideTools.loadImageCenterCrop(ivPhoto.context, photoUrl, ivPhoto, 0, com.brarofen.android.R.color.base_transparent)
        }

        val ivCheckBox = holder.getView<ImageView>(R.id.ivCb)
        ivCheckBox.visibility = if (isItemDeleteMode) View.VISIBLE else View.GONE
        // Clearing isChecked while rebinding resets stale selections when rows come back into view
        // outside delete mode.
        if (!isItemDeleteMode) {
            item.isChecked = false
        }
        //被选中
        ivCheckBox.isSelected = item.isChecked
    }

    /**
     * The flag only takes effect when rows are bound again, so the caller must refresh the list
     * after changing it.
     */
    fun setItemDeleteMode(isItemDeleteMode: Boolean) {
        this.isItemDeleteMode = isItemDeleteMode
    }

}
