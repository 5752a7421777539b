/*
 * Handles the outcome of a photo download for the review screen, where only the finish and error
 * callbacks act. On finish with a file, the item's download count goes up and is shown, the media
 * scanner is told about the file, and the download is reported through photoOperateReport with
 * code 6. It then closes the progress dialog and posts an updatePhotoCount event with tag 3 on the
 * default EventBus. On error it closes the dialog and shows a failure toast.
 */
package com.brarofen.group.activity

import android.content.Intent
import android.net.Uri
import com.lzy.okgo.model.Progress
import com.lzy.okserver.download.DownloadListener
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.group.bean.PhotoWallItem
import com.brarofen.group.databinding.ActivityPhotoWallReviewBinding
import org.greenrobot.eventbus.EventBus
import java.io.File

class PhotoDownloadListener(
    var item: PhotoWallItem,
    var activity: PhotoWallReviewActivity,
    tag: String
) : DownloadListener(tag) {
    override fun onStart(progress: Progress) {
    }

    override fun onProgress(progress: Progress) {
    }

    override fun onError(progress: Progress?) {
        BaseToastUtils.getInstance().showToast("保存失败！")
        CommonDialog.cancelDialog()
    }

    override fun onFinish(file: File?, progress: Progress?) {
        // With a null file the whole block is skipped, so neither the count nor the dialog
        // changes.
        file?.run {
            item.downloadCount = item.downloadCount + 1
            activity.run {
                (binding as ActivityPhotoWallReviewBinding).tvPhotoWallDownLoadNum.text =
                    item.downloadCount.toString()
            }
            //发送广播通知相册更新，保证手机能查看图片
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val uri = Uri.parse("file://" + absolutePath)
            intent.data = uri
            activity.sendBroadcast(intent)
            //上报后台
            activity.photoOperateReport(
                item.userInfo?.userId ?: 0,
                item.postCommentId,
                6
            )
            CommonDialog.cancelDialog()
            BaseToastUtils.getInstance().showToast("保存成功！")
            val baseEvenTagBean = BaseEvenTagBean()
            baseEvenTagBean.messageStr =
                "updatePhotoCount" + "#" + item.postCommentId
            baseEvenTagBean.setValue(item.likeCount)
            baseEvenTagBean.setTag(3)
            EventBus.getDefault().post(baseEvenTagBean)
        }
    }

    override fun onRemove(progress: Progress) {
    }
}
