/*
 * Pages through PhotoWallItem entries in a ViewPager2. It creates a video fragment when the
 * attachment fileType is 2 and an image fragment otherwise. Append, prepend, single add and remove
 * each pair the list change with the matching notify call. getItemId and containsItem share one
 * formula, postCommentId plus refreshCount times 100, which FragmentStateAdapter uses to keep or
 * drop saved fragments.
 */
package com.brarofen.group.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brarofen.group.bean.PhotoWallItem
import com.brarofen.group.fragment.PhotoWallImgItemFragment
import com.brarofen.group.fragment.PhotoWallVideoItemFragment

class PhotoWallPageAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val photoWallData = arrayListOf<PhotoWallItem>()
    private var refreshCount = 0

    override fun getItemCount(): Int {
        return photoWallData.size
    }

    /**
     * For postCommentId 42 the ID is 42 when refreshCount is 0 and 142 when it is 1. A null ID or
     * an out-of-range position falls back to the position.
     */
    override fun getItemId(position: Int): Long {
        val item = photoWallData.getOrNull(position)
        return if (item != null) {
            // 使用postCommentId和refreshCount组合生成唯一ID
            item.postCommentId?.toLong()?.plus(refreshCount * 100L) ?: position.toLong()
        } else {
            position.toLong()
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        return photoWallData.any {
            it.postCommentId.toLong() + refreshCount * 100L == itemId
        }
    }

    override fun createFragment(position: Int): Fragment {
        // An out-of-range position gets an image fragment built from an empty PhotoWallItem.
        val item = photoWallData.getOrNull(position) ?: return PhotoWallImgItemFragment.getInstance(
            PhotoWallItem()
        )
        return if (item.attachment?.fileType == 2) {
            PhotoWallVideoItemFragment.getInstance(item)
        } else {
            PhotoWallImgItemFragment.getInstance(item)
        }
    }

    fun addPhotoWallList(addDatas: List<PhotoWallItem>) {
        val curSize = photoWallData.size
        photoWallData.addAll(addDatas)
        notifyItemRangeInserted(curSize, addDatas.size)

    }

    /**
     * Existing pages shift right by addDatas.size, and their IDs keep each saved fragment tied to
     * its item.
     */
    fun addBeforePhotoWallList(addDatas: List<PhotoWallItem>) {
        val curSize = photoWallData.size
        photoWallData.addAll(0, addDatas)
        notifyItemRangeInserted(0, addDatas.size)
    }

    fun addPhotoItem(item: PhotoWallItem) {
        photoWallData.add(item)
        notifyItemInserted(photoWallData.size - 1)
    }

    fun removePhotoItem(position: Int) {
        // Positions at or past the end are ignored.
        if (position < photoWallData.size) {
            photoWallData.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun getDataList(): List<PhotoWallItem> {
        // Returns the backing list itself behind a read-only type, so later adapter changes show
        // through it.
        return photoWallData
    }
}
