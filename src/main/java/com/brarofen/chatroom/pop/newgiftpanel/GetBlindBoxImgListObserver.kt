/*
 * Takes the blind-box resource list for one gift and starts downloading its images. It builds a
 * download task keyed by the gift id and gives it to RoomGiftUtils.downLoadRes with a
 * BlindBoxReadyToPlay callback that holds the panel, the gift and this reply. A bad code, empty
 * data or a request error closes the loading dialog and shows a toast instead.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import android.text.TextUtils
import com.brarofen.android.entity.DownloadResBean
import com.brarofen.android.entity.DownloadTaskBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.giftutils.RoomGiftUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.bean.BlindBoxResBean
import com.brarofen.chatroom.bean.BlindBoxResListBean
import com.brarofen.chatroom.bean.PacketGiftBean
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp

class GetBlindBoxImgListObserver(
    private val giftBean: PacketGiftBean.DataBean,
    private val panel: XpopNewChatRoomGiftPanel
) : CommonObserver<BaseResp<BlindBoxResListBean>>() {

    override fun onNext(response: BaseResp<BlindBoxResListBean>) {
        super.onNext(response)
        if (response.code == 0 && response.data != null && response.data.list != null && response.data.list.isNotEmpty()) {
            // The task is named by the gift id as a string.
            val taskBean = DownloadTaskBean(giftBean.id.toString() + "")
            val resBeans = ArrayList<DownloadResBean>()
            // Types other than the three box image types are ignored, so the download may start
            // with an empty list.
            response.data.list?.forEach { resBean: BlindBoxResBean ->
                if (TextUtils.equals("box_front_img", resBean.type) || TextUtils.equals("box_bg_img", resBean.type)) {
                    // Front and background images are added with the flag set to false, and the
                    // open image with it set to true.
                    resBeans.add(DownloadResBean(resBean.img_url, resBean.md5, false, 3, 0))
                } else if (TextUtils.equals("box_open_img", resBean.type)) {
                    resBeans.add(DownloadResBean(resBean.img_url, resBean.md5, true, 3, 0))
                }
            }

            taskBean.downloadRes = resBeans
            RoomGiftUtils.downLoadRes(taskBean, BlindBoxReadyToPlay(panel, giftBean, response))
        } else {
            CommonDialog.cancelDialog()
            BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(response.message)) "盲盒资源获取失败" else response.message)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        CommonDialog.cancelDialog()
        BaseToastUtils.getInstance().showToast("盲盒资源获取失败")
    }
}
