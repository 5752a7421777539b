package com.brarofen.post.activity

import android.view.View
import android.widget.ImageView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.post.bean.JavaReleaseFileBean

/**
 * The picked files of the post release page: fileType 0 is the add cell, 1 an image, 2 a video
 * (with a button to choose its cover). The delete button takes a file out and puts the add cell
 * back when none is left.
 */
internal class SelectFilesAdapter(
    private val activity: JavaReleaseDynamicsActivity,
    layoutId: Int,
    private val files: MutableList<JavaReleaseFileBean>
) : CommonAdapter<JavaReleaseFileBean>(activity, layoutId, files) {

    override fun convert(holder: ViewHolder, item: JavaReleaseFileBean, position: Int) {
        val image = holder.getView<ImageView>(R.id.iv_item_image)
        holder.setVisible(R.id.iv_item_center_icon, item.fileType == 2)
        holder.setVisible(R.id.tv_item_add_image, item.fileType == 2)
        holder.setVisible(R.id.iv_item_delete, item.fileType != 0)
        when (item.fileType) {
            0 -> image.setImageResource(R.drawable.group_ic_photo_publish_addpic)
            1 -> GlideTools.loadImageCenterCropByDefault(activity, item.imageFile?.filePath, image, 2,
                com.brarofen.android.R.color.base_transparent)
            2 -> GlideTools.loadImageCenterCropByDefault(activity, item.videoFile?.imagePath, image, 2,
                com.brarofen.android.R.color.base_transparent)
        }
        holder.setOnClickListener(R.id.iv_item_delete) {
            if (position >= files.size) return@setOnClickListener
            files.removeAt(position)
            if (files.none { it.fileType == 0 }) files.add(JavaReleaseFileBean(0))
            notifyDataSetChanged()
            activity.checkReleaseState()
        }
        holder.setOnClickListener(R.id.tv_item_add_image) {
            val path = files.getOrNull(position)?.videoFile?.filePath
            if (!path.isNullOrEmpty()) {
                activity.resultPosition = position
                activity.gotoSelectVideoThumb(path)
            }
        }
    }
}
