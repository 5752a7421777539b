/*
 * Applies the result of a photo operation chosen by type: 1 deletes the item, 2 pins and 3 unpins
 * it, 4 makes it the cover, and 6 stores the privacy setting from content. Each of these success
 * paths updates the shared PhotoWallItem, toasts the server message or a default text, and posts
 * an EventBus event so other screens refresh; any other type code succeeds silently. A non-zero
 * code or a network error only shows a failure toast. Deletion also edits the activity's list and
 * adapter, then either closes the screen or rebuilds the pager page.
 */
package com.brarofen.group.activity

import android.text.TextUtils
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.group.bean.PhotoWallItem
import com.brarofen.group.databinding.ActivityPhotoWallReviewBinding
import org.greenrobot.eventbus.EventBus

class PhotoOperateObserver(
    var type: Int,
    var activity: PhotoWallReviewActivity,
    var dataBean: PhotoWallItem,
    var position: Int,
    var content: String
) : CommonObserver<BaseResp<RespNoData>>() {
    override fun onNext(value: BaseResp<RespNoData>) {
        super.onNext(value)
        if (value.code == 0) {
            if (1 == type) {
                // The list entry is removed by the object itself, but the adapter entry by the
                // stored position, so that position must still match the adapter's order when this
                // reply arrives.
                activity.mListData!!.remove(dataBean)
                if (activity.mAdapter != null) {
                    activity.mAdapter!!.removePhotoItem(position)
                }
                BaseToastUtils.getInstance()
                    .showToast(if (TextUtils.isEmpty(value.message)) "删除成功" else value.message)
                val baseEvenTagBean = BaseEvenTagBean()
                baseEvenTagBean.messageStr =
                    "setPhotoDel" + "#" + dataBean.postCommentId
                EventBus.getDefault().post(baseEvenTagBean)
                // An empty list leaves nothing to show, so the screen closes instead of rebuilding
                // a page.
                if (activity.mListData!!.isEmpty()) {
                    activity.finish()
                } else {
                    // Which rebuild runs depends on needAllPhotoData; the first variant also
                    // receives the activity's page and total.
                    if (activity.needAllPhotoData) {
                        activity.initPageByPositionForNew(
                            (activity.binding as ActivityPhotoWallReviewBinding).viewPager.currentItem,
                            activity.page, activity.total
                        )
                    } else {
                        activity.initPageByPosition((activity.binding as ActivityPhotoWallReviewBinding).viewPager.currentItem)
                    }
                    // After removal the current pager index can fall outside the list, e.g. index
                    // 3 with only 3 items left, and then the report is skipped.
                    if ((activity.binding as ActivityPhotoWallReviewBinding).viewPager.currentItem < 0 || (activity.binding as ActivityPhotoWallReviewBinding).viewPager.currentItem >= activity.mListData!!.size) {
                        return
                    }
                    //上报后台
                    activity.photoOperateReport(
                        (activity.mListData!![(activity.binding as ActivityPhotoWallReviewBinding).viewPager.currentItem] as PhotoWallItem).userInfo?.userId ?: 0,
                        (activity.mListData!![(activity.binding as ActivityPhotoWallReviewBinding).viewPager.currentItem] as PhotoWallItem).postCommentId,
                        4
                    )
                }
            } else if (2 == type || 3 == type) {
                // Type 3 clears the pin flag and type 2 sets it; the event value carries the same
                // 0 or 1.
                dataBean.topStatus = if (3 == type) 0 else 1
                val msg = if (3 == type) "取消置顶成功" else "置顶成功"
                BaseToastUtils.getInstance()
                    .showToast(if (!TextUtils.isEmpty(value.message)) value.message else msg)
                val baseEvenTagBean1 = BaseEvenTagBean()
                baseEvenTagBean1.messageStr =
                    "setPhotoTopOrCancel" + "#" + dataBean.postCommentId
                baseEvenTagBean1.setValue(if (3 == type) 0 else 1)
                EventBus.getDefault().post(baseEvenTagBean1)
            } else if (4 == type) {
                dataBean.isCover = 1
                BaseToastUtils.getInstance()
                    .showToast(if (TextUtils.isEmpty(value.message)) "封面设置成功" else value.message)
                val baseEvenTagBean1 = BaseEvenTagBean()
                baseEvenTagBean1.messageStr =
                    "setPhotoCover" + "#" + dataBean.postCommentId
                EventBus.getDefault().post(baseEvenTagBean1)
            } else if (6 == type) {
                // Only the content string "1" gives privacy 1; any other text, including empty,
                // gives 0.
                dataBean.privacyStatus = if ("1" == content) 1 else 0
                var baseEvenTagBean1 = BaseEvenTagBean(100)
                EventBus.getDefault().post(baseEvenTagBean1)
                BaseToastUtils.getInstance()
                    .showToast(if (TextUtils.isEmpty(value.message)) "权限设置成功" else value.message)
            }
        } else {
            BaseToastUtils.getInstance()
                .showToast(if (TextUtils.isEmpty(value.message)) "操作失败" else value.message)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.getInstance().showToast("操作失败")
    }


}
