/*
 * Handles the server reply to a box gift send and turns it into popups, toasts or a success
 * hand-off to the panel. Codes -1007 and -1100 open a confirm popup whose sure button calls
 * panel.boxSendConfirm again with the stored arguments plus the chosen notice value. Codes 0 and 9
 * count as success: the target uids are parsed, a count message goes to panel.handler, a
 * GiftSuccessBackBean goes to panel.manyGiftInterBack, and the last single recipient is saved in
 * MMKV. Both onNext and onError close the loading dialog first.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import android.os.Message
import android.text.TextUtils
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.bean.GiftSuccessBackBean
import com.brarofen.chatroom.bean.NewSendPacketGiftSuccessBean
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.commonnet.CommonObserver

/**
 * The constructor values are kept so a confirm popup can replay the same send through
 * panel.boxSendConfirm.
 */
class BoxSendConfirmObserver(
    private val uidStr: String,
    private val panel: XpopNewChatRoomGiftPanel,
    private val id: Int,
    private val worth: Int,
    private val isWholeWheat: Int
) : CommonObserver<NewSendPacketGiftSuccessBean>() {

    override fun onNext(newSendGiftSuccessBean: NewSendPacketGiftSuccessBean) {
        super.onNext(newSendGiftSuccessBean)
        CommonDialog.cancelDialog()
        // Any code other than 0 or 9 is a failure; code 9 still takes the success path and toasts
        // its message at the end.
        if (newSendGiftSuccessBean.error != 0 && newSendGiftSuccessBean.error != 9) {
            // -1007 shows the confirm popup with its default content.
            if (newSendGiftSuccessBean.error == -1007) {
                BaseSendGiftAllConfirmPop(panel.context,
                    object : BaseSendGiftAllConfirmPop.BaseSureBack {
                        override fun clickSure(giftNotice: Int) {
                            panel.boxSendConfirm(id, worth, uidStr, giftNotice, isWholeWheat)
                        }

                        override fun clickNo() {
                        }
                    }).showPopupWindow()
            } else if (newSendGiftSuccessBean.error == -1100) {
                // -1100 shows a popup only when data has at least one entry; with null or empty
                // data nothing is shown, and the dialog is already closed.
                if (newSendGiftSuccessBean.data != null && newSendGiftSuccessBean.data.size > 0) {
                    val baseSendGiftAllConfirmPop = BaseSendGiftAllConfirmPop(panel.context,
                        object : BaseSendGiftAllConfirmPop.BaseSureBack {
                            override fun clickSure(giftNotice: Int) {
                                panel.boxSendConfirm(id, worth, uidStr, giftNotice, isWholeWheat)
                            }
                            override fun clickNo() {
                            }
                        })
                    // The first data entry is cast to TipsData, and its tips and remark fill the
                    // popup text.
                    baseSendGiftAllConfirmPop.updateContent((newSendGiftSuccessBean.data[0] as NewSendPacketGiftSuccessBean.TipsData).tips,((newSendGiftSuccessBean.data[0] as NewSendPacketGiftSuccessBean.TipsData).remark))
                    baseSendGiftAllConfirmPop.showPopupWindow()
                }
            } else {
                BaseToastUtils.getInstance()
                    .showToast(if (TextUtils.isEmpty(newSendGiftSuccessBean.error_msg)) "赠送失败" else newSendGiftSuccessBean.error_msg)
            }
        } else {
            if (newSendGiftSuccessBean.giftinfo != null) {
                val giftinfo: NewSendPacketGiftSuccessBean.GiftinfoBean =
                    newSendGiftSuccessBean.giftinfo
                // A whole-room send uses the uidStr given to this observer instead of the uids
                // returned by the server.
                val uids: String = if (giftinfo.is_whole) uidStr else giftinfo.uids
                val uidList: List<Int> = ArrayList()
                if (uids.isNotEmpty()) {
                    // Kotlin's split keeps trailing empty strings, so "12,34," gives "12", "34"
                    // and "", and the empty item is skipped, leaving [12, 34].
                    val userIdArr: Array<String> = uids.split(",").toTypedArray()
                    for (i in userIdArr.indices) {
                        if (!TextUtils.isEmpty(userIdArr[i])) {
                            if (!",".equals(userIdArr[i].trim { it <= ' ' })) {
                                (uidList as ArrayList<Int>).add(Integer.parseInt(userIdArr[i].trim { it <= ' ' }))
                            }
                        }
                    }
                }
                // The message carries what = 3 and the recipient count as obj, and it is only sent
                // if the panel has a handler.
                val message = Message.obtain()
                message.what = 3
                message.obj = uidList.size
                if (panel.handler != null) {
                    // It is delivered 100 ms later, not right away.
                    panel.handler!!.sendMessageDelayed(message, 100)
                }
                val giftSuccessBackBean = GiftSuccessBackBean(giftinfo.id, giftinfo.num,
                    giftinfo.svga, giftinfo.showtype, giftinfo.pic, giftinfo.title,
                    giftinfo.gif, uidList, giftinfo.giftime, giftinfo.tips_type, giftinfo.is_show,
                    giftinfo.video_pc_url, giftinfo.video_app_url, giftinfo.video_sound, giftinfo.video_type)
                giftSuccessBackBean.video_app_md5 = giftinfo.video_app_md5
                giftSuccessBackBean.price = giftinfo.diamond
                giftSuccessBackBean.isFullScreenGift = giftinfo.isFullScreenGift
                giftSuccessBackBean.pag_app_url = giftinfo.pag_app_url
                giftSuccessBackBean.list = giftinfo.attr
                giftSuccessBackBean.vap_app_url = giftinfo.vap_app_url
                giftSuccessBackBean.vap_app_md5 = giftinfo.vap_app_md5
                // The success bean reaches the panel's callback only when one is set; otherwise it
                // is dropped.
                if (panel.manyGiftInterBack != null) {
                    panel.manyGiftInterBack!!.sendGiftSucces(giftSuccessBackBean)
                }
                //添加赠送礼物成功保存上次选中单个对象
                if (panel.ifSave && uidList.size == 1 && panel.cid > 0) {
                    // The recipient is remembered only when ifSave is on, exactly one uid was
                    // parsed and cid is above zero.
                    MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID,
                        uidList[0])
                } else {
                    // In every other case the stored last uid is reset to 0, so a group or
                    // whole-room send clears the previous choice.
                    MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID,
                        0)
                }
            } else {
                // A success code without giftinfo is still reported to the user as a failure.
                BaseToastUtils.getInstance()
                    .showToast(if (TextUtils.isEmpty(newSendGiftSuccessBean.error_msg)) "赠送失败" else newSendGiftSuccessBean.error_msg)
            }
            // For code 9 a non-empty server message is shown after the success handling.
            if (newSendGiftSuccessBean.error == 9 && !TextUtils.isEmpty(newSendGiftSuccessBean.error_msg)) {
                BaseToastUtils.getInstance().showToast(newSendGiftSuccessBean.error_msg)
            }
        }
    }

    /**
     * Request errors close the loading dialog and show the generic failure toast.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        CommonDialog.cancelDialog()
        BaseToastUtils.getInstance().showToast("赠送失败")
    }
}
