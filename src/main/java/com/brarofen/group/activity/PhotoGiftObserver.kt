/*
 * Handles the server reply to sending a flower gift on a photo-wall item. A reply with error 0 and
 * a gift payload counts as success: the item's flowerCount rises by one, the gift label shows it,
 * and an updatePhotoCount event with tag 1 is posted. On success a full-screen animation also
 * plays when the gift carries an svga or video URL. Error -2 opens the diamond screen through the
 * user-center service, and other replies and network errors toast the server message or a default
 * failure text.
 */
package com.brarofen.group.activity

import android.text.TextUtils
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.group.bean.GroupFullScreenBean
import com.brarofen.group.bean.PhotoWallItem
import com.brarofen.group.bean.SendPhotoGiftResult
import com.brarofen.group.databinding.ActivityPhotoWallReviewBinding
import com.brarofen.group.utils.ARouterUtil
import org.greenrobot.eventbus.EventBus

class PhotoGiftObserver(
    var dataBean: PhotoWallItem,
    var activity: PhotoWallReviewActivity
) : CommonObserver<SendPhotoGiftResult>() {
    override fun onNext(value: SendPhotoGiftResult) {
        super.onNext(value)
        // Both conditions are needed because the success branch reads giftinfo fields without null
        // checks.
        if (value.error == 0 && value.giftinfo != null) {
            dataBean.flowerCount = dataBean.flowerCount + 1
            activity.run {
                (activity.binding as ActivityPhotoWallReviewBinding).tvPhotoWallGiftNum.text =
                    if (dataBean.flowerCount === 0) "送花" else dataBean.flowerCount.toString()
            }
            val baseEvenTagBean = BaseEvenTagBean()
            // The event text is the prefix and post id joined by #, e.g. id 42 gives
            // updatePhotoCount#42.
            baseEvenTagBean.messageStr =
                "updatePhotoCount" + "#" + dataBean.postCommentId
            baseEvenTagBean.setValue(dataBean.flowerCount)
            baseEvenTagBean.setTag(1)
            EventBus.getDefault().post(baseEvenTagBean)
            // Either animation source is enough; when both are empty only the count and event
            // update happen.
            if (!TextUtils.isEmpty(value.giftinfo.svga) || !TextUtils.isEmpty(value.giftinfo.video_app_url)) {
                val fullScreenGiftBean = GroupFullScreenBean(
                    value.giftinfo.svga,
                    value.giftinfo.video_app_url,
                    value.giftinfo.video_sound,
                    value.giftinfo.video_type,
                    0,
                    value.giftinfo.id,
                    -1
                )
                fullScreenGiftBean.setFullScreenGift(value.giftinfo.isFullScreenGift())
                fullScreenGiftBean.pag_app_url = value.giftinfo.pag_app_url
                fullScreenGiftBean.list = value.giftinfo.list
                fullScreenGiftBean.vap_app_url = value.giftinfo.vap_app_url
                fullScreenGiftBean.vap_app_md5 = value.giftinfo.vap_app_md5
                fullScreenGiftBean.video_app_md5 = value.giftinfo.video_app_md5
                // The bean is sent as JSON to the chat-room service, and if the service lookup
                // returns null the animation is skipped.
                val imp = ARouterUtil.navigationChatRoomService()
                imp?.initFullScreenAnimation(
                    activity,
                    (activity.binding as ActivityPhotoWallReviewBinding).rlSvga,
                    GsonUtil.toJson(fullScreenGiftBean)
                )
            }
        } else if (-2 == value.error) {
            //跳充值
            val imp = ARouterUtil.navigationCommonUserCenterService()
            imp!!.startDiamondActivity(-1)
        } else {
            BaseToastUtils.getInstance()
                .showToast(if (!TextUtils.isEmpty(value.error_msg)) value.error_msg else "送花失败")
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.show("送花失败")
    }
}
