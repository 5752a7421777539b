/*
 * Reacts to the result of saving a photo to the device. Success raises the item's download count
 * and shows it, closes the dialog, reports the save with code 6, and posts an updatePhotoCount
 * event with tag 3. These are the same steps PhotoDownloadListener takes on finish, apart from the
 * media scan. Failure closes the dialog and shows a toast.
 */
package com.brarofen.group.activity

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.bitmap.OnResultCallback
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.group.bean.PhotoWallItem
import com.brarofen.group.databinding.ActivityPhotoWallReviewBinding
import org.greenrobot.eventbus.EventBus

class PhotoSaveResultCallback(
    var item: PhotoWallItem,
    var activity: PhotoWallReviewActivity
) : OnResultCallback {
    override fun onSuccess() {
        item.downloadCount = item.downloadCount + 1
        activity.run {
            (binding as ActivityPhotoWallReviewBinding).tvPhotoWallDownLoadNum.text =
                item.downloadCount.toString()
        }
        CommonDialog.cancelDialog()
        BaseToastUtils.getInstance().showToast("保存成功！")
        activity.photoOperateReport(
            item.userInfo?.userId ?: 0,
            item.postCommentId,
            6
        )
        val baseEvenTagBean = BaseEvenTagBean()
        baseEvenTagBean.messageStr =
            "updatePhotoCount" + "#" + item.postCommentId
        baseEvenTagBean.setValue(item.likeCount)
        baseEvenTagBean.setTag(3)
        EventBus.getDefault().post(baseEvenTagBean)
    }

    /**
     * The dialog is closed here as well, so it does not stay open after a failed save.
     */
    override fun onFailure() {
        CommonDialog.cancelDialog()
        BaseToastUtils.getInstance().showToast("保存失败！")
    }
}
