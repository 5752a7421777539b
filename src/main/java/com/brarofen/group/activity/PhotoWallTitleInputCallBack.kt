/*
 * Applies a title typed in the edit dialog to the review screen's title view and to the item, then
 * posts an event so the photo-wall list refreshes.
 */
package com.brarofen.group.activity

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.group.bean.PhotoWallItem
import com.brarofen.group.databinding.ActivityPhotoWallReviewBinding
import com.brarofen.group.popup.PhotoWalTitleEditDialog
import org.greenrobot.eventbus.EventBus

class PhotoWallTitleInputCallBack (
     var activity : PhotoWallReviewActivity,
    var item : PhotoWallItem
) : PhotoWalTitleEditDialog.TitleInputCallBack {
    override fun onTitleInput(title: String?) {
        activity.run {
            (binding as ActivityPhotoWallReviewBinding).tvPhotoTitle.text = title ?: ""
        }
        item.postTitle = title ?: ""
        //刷新图墙列表
        val baseEvenTagBean = BaseEvenTagBean()
        // The event text joins prefix, post id and title with #, e.g. updatePostTitle#42#Sunset.
        baseEvenTagBean.messageStr =
            "updatePostTitle" + "#" + item.postCommentId + "#" +title
        EventBus.getDefault().post(baseEvenTagBean)
    }
}
