/*
 * Applies a like or unlike reply for a photo-wall item, with type 1 meaning like and any other
 * value unlike. On code 0 it sets isLike, adjusts likeCount, refreshes the count label and like
 * icon on the activity, and posts an updatePhotoCount event with tag 2. Otherwise, or on a network
 * error, it toasts the server message or a default failure text.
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

class PostLikeObserver(
    var dataBean: PhotoWallItem,
    var type: Int,
    var activity: PhotoWallReviewActivity
) : CommonObserver<BaseResp<RespNoData>>() {
    override fun onNext(value: BaseResp<RespNoData>) {
        super.onNext(value)
        if (value.code == 0) {
            dataBean?.run {
                isLike = if (type == 1) 1 else 0   // 0是没点赞，1是点赞
                // Unlike never goes below zero: a count of 5 becomes 4, and a count of 0 stays 0.
                likeCount = if (type === 1) likeCount + 1 else (if (likeCount > 0) likeCount - 1 else 0)
            }
            activity.run {
                (activity.binding as ActivityPhotoWallReviewBinding).tvPhotoWallLikedNum?.text =
                    if (dataBean.likeCount === 0) "点赞" else dataBean.likeCount.toString()
                // setLikeView gets the new isLike, so the icon matches the count just shown.
                setLikeView(dataBean.isLike)
            }
            var baseEvenTagBean1 = BaseEvenTagBean()
            baseEvenTagBean1.messageStr = "updatePhotoCount" + "#" + dataBean.postCommentId
            baseEvenTagBean1.setValue(dataBean.likeCount)
            baseEvenTagBean1.setTag(2)
            EventBus.getDefault().post(baseEvenTagBean1)
        } else {
            BaseToastUtils.getInstance()
                .showToast(if (TextUtils.isEmpty(value.message)) (if (type === 1) "点赞失败" else "取消失败") else value.message)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.show(if (type == 1) "点赞失败" else "取消失败")
    }
}
