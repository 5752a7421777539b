package com.brarofen.chatroom.ui.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.ReportFileBean

/**
 * The report's media grid: picked images and videos (fileType 1, 2) show their picture, a video
 * with the play mark, each with a delete mark that takes it out of the list; the trailing
 * fileType 0 entry is the add button.
 */
class ReportFilesAdapter(context: Context, layoutId: Int, datas: MutableList<ReportFileBean>) :
    CommonAdapter<ReportFileBean>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder, item: ReportFileBean?, position: Int) {
        if (item == null) return
        val image = holder.getView<ImageView>(R.id.iv_item_image)
        val path = when (item.fileType) {
            1 -> item.imageFile?.filePath
            2 -> item.videoFile?.filePath
            else -> null
        }
        if (item.fileType == 0) {
            image.setImageResource(com.brarofen.android.R.drawable.room_report_file_add)
        } else {
            GlideTools.loadImageCenterCrop(mContext, path, image, 0, -1)
        }
        holder.getView<View>(R.id.iv_play).visibility = if (item.fileType == 2) View.VISIBLE else View.GONE
        val delete = holder.getView<View>(R.id.iv_delete)
        delete.visibility = if (item.fileType == 0) View.GONE else View.VISIBLE
        delete.setOnClickListener {
            val index = mDatas.indexOf(item)
            if (index >= 0) {
                mDatas.removeAt(index)
                notifyDataSetChanged()
            }
        }
    }
}
