/*
 * Builds the banner pages in code rather than from a layout and loads each bean's image with
 * GlideTools. List changes come in only through updateData and updateRemoveData, and both redraw
 * the banner. A null callback makes the delete label do nothing, and a null list starts the banner
 * empty.
 */
package com.brarofen.usercenter.mine.leyuan.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.usercenter.mine.leyuan.bean.LyPhotoBannerBean
import com.youth.banner.adapter.BannerAdapter

/**
 * The edit page's profile photo banner: each page shows one photo with a "删除" button that hands
 * the photo's id and position to the page. The adapter keeps its own copy of the list, so the page
 * tells it of every change (updateData, updateRemoveData).
 */
class ImageBannerAdapter(
    datas: List<LyPhotoBannerBean>?,
    private val context: Context,
    private val onClickDeleteIconBack: OnClickDeleteIconBack?
) : BannerAdapter<LyPhotoBannerBean, ImageBannerAdapter.PhotoHolder>(ArrayList(datas ?: emptyList())) {

    interface OnClickDeleteIconBack {
        fun onClickDelete(id: String, position: Int)
    }

    class PhotoHolder(root: FrameLayout, val imageView: ImageView, val deleteView: TextView) :
        RecyclerView.ViewHolder(root)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
        val root = FrameLayout(parent.context)
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val image = ImageView(parent.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        root.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val delete = TextView(parent.context)
        delete.text = "删除"
        delete.setTextColor(Color.WHITE)
        /**
         * White text on semi-transparent black stays readable over any photo.
         */
        delete.setBackgroundColor(Color.parseColor("#99000000"))
        /**
         * 6dp of padding on the sides and half that at top and bottom.
         */
        val padding = DimensionUtil.dp2px(6f)
        delete.setPadding(padding, padding / 2, padding, padding / 2)
        root.addView(delete, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        return PhotoHolder(root, image, delete)
    }

    override fun onBindView(holder: PhotoHolder, data: LyPhotoBannerBean, position: Int, size: Int) {
        GlideTools.loadImageCenterCrop(context, data.img, holder.imageView, 0, 0)
        holder.deleteView.setOnClickListener {
            // The id is sent as its decimal text, e.g. 42 becomes "42".
            onClickDeleteIconBack?.onClickDelete(data.id.toString(), position)
        }
    }

    fun updateData(list: List<LyPhotoBannerBean>) {
        // The list is copied first, so the banner's list does not depend on the caller's.
        setDatas(ArrayList(list))
    }

    fun updateRemoveData(bean: LyPhotoBannerBean) {
        // Matching uses data-class equality on id, img and state, and removes the first equal
        // bean; if none matches, the list stays as it is but the banner still redraws.
        mDatas.remove(bean)
        notifyDataSetChanged()
    }
}
