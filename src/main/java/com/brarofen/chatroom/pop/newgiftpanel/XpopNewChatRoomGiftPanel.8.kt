package com.brarofen.chatroom.pop.newgiftpanel

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.GiftListBean
import com.brarofen.chatroom.bean.GiftSuccessBackBean
import com.brarofen.chatroom.bean.GiftTabsBean
import com.brarofen.chatroom.bean.NewSendGiftSuccessBean
import com.brarofen.chatroom.bean.PacketGiftBean
import com.brarofen.chatroom.inter.ManyGiftInterBack
import com.brarofen.chatroom.inter.RechargeBackInter
import com.brarofen.chatroom.inter.SelectGiftInter
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.BaseBuyPayPop
import com.brarofen.chatroom.pop.BaseGiftNumPop
import com.brarofen.chatroom.pop.BaseGiftPersonPop
import com.brarofen.chatroom.pop.OtherGiftNumDialog
import com.brarofen.chatroom.pop.newgiftpanel.amethyst.LuckyBoxPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class XpopNewChatRoomGiftPanel : BottomPopupView, SelectGiftInter, View.OnClickListener,
        BaseGiftPersonPop.PersonsClickItem, BaseGiftNumPop.NumClickItem, OtherGiftNumDialog.ClickSureOtherGiftNum,
        BaseBuyPayPop.BuyPayBack {
    private val platform: Int
    private var selectGiftNum: Int = 0
    private var ifSendForSingle: Boolean = false
    private var isImTeamShow: Boolean = false
    private var ifSave: Boolean = false
    private var imTeamId: String? = null
    private var imuid: String? = null
    private var isPkHall: Boolean = false

    private var giftListBean: GiftListBean? = null
    private var mExtendData: String? = null
    private var manyGiftInterBack: ManyGiftInterBack? = null
    private var rechargeBackInter: RechargeBackInter? = null

    private fun openLuckyPop(giftId: Int, explainUrl: String) {
        LuckyBoxPop(
            context, cid,
            giftId, imTeamId, imuid, explainUrl, rechargeBackInter
        ).showPopupWindow()
    }

    private fun sendNewcomerExclusiverGiftByTeacher(dataBean: PacketGiftBean.DataBean) {
        // A to_uid of 0 or less means the gift has no bound user and cannot be sent at all.
        // Otherwise exactly one recipient must be selected, and it must be the bound user.
        if (dataBean.to_uid > 0) {
            if (selectUserMap.size == 1) {
                if (selectUserMap.containsKey(dataBean.to_uid)) {
                    sendPacketGift(dataBean)
                } else {
                    BaseToastUtils.getInstance()
                        .showToast("该专属礼物只能送给绑定用户：" + dataBean.to_nickname)
                }
            } else {
                BaseToastUtils.getInstance()
                    .showToast("该专属礼物只能送给绑定用户：" + dataBean.to_nickname)
            }


        } else {
            BaseToastUtils.getInstance()
                .showToast("专属礼物必须绑定固定用户")
        }
    }

    private fun sendGift(dataBean: GiftTabsBean.DataBean) {

        ApmDotHelper.dotUserPath(
            "聊天室模块",
            "礼物弹窗：送礼物_${GsonUtil.toJson(dataBean)}"
        )
        var uids = ""
        // For a whole-group team send, uids stays empty and the request relies on imTeamId and
        // getGiftWhole() instead. In every other case the selected keys are joined, e.g. {12, 34}
        // gives "12,34,", trimmed to "12,34". With no selection, uids stays "".
        if (TextUtils.isEmpty(imTeamId) || getGiftWhole() != 1) {
            for (uid in selectUserMap.keys) {
                uids += "$uid,"
            }
            if (uids.isNotEmpty()) {
                uids = uids.substring(0, uids.length - 1)
            }
        }
        giftSendConfirm(dataBean.id, dataBean.type, uids, 0)

    }

    private var cid = 0
    private var tid = 0

    private fun giftSendConfirm(
        id: Int, type: Int, uids: String, remind: Int,
        remindLimitConfirmCode: Int = 0
    ) {
        (CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java))
            .giftNewMore(
                "json", id, selectGiftNum, uids, 0, platform, 199, cid,
                tid, getGiftWhole(), imTeamId, remind, remind, mExtendData ?: "", remindLimitConfirmCode
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<NewSendGiftSuccessBean>() {
                override fun onNext(newSendGiftSuccessBean: NewSendGiftSuccessBean) {
                    super.onNext(newSendGiftSuccessBean)
                    // The loading dialog is closed on every server reply and also in onError, so
                    // it never stays up whichever branch runs.
                    CommonDialog.cancelDialog()
                    if (newSendGiftSuccessBean.error == 0) {
                        reflushBalance()
                        if (newSendGiftSuccessBean.giftinfo != null) {
                            val giftinfo = newSendGiftSuccessBean.giftinfo
                            val idsStr = giftinfo.uids!!
                            // The server list may end with a comma: "12,34," splits to
                            // ["12","34",""], and the trailing empty entry is dropped. parseInt
                            // throws on any non-numeric entry, and uids!! throws if the list is
                            // absent.
                            val idsList = idsStr.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            val sendListArray = ArrayList<Int>()
                            for (a in idsList) {
                                if (!TextUtils.isEmpty(a)) {
                                    if ("," != a.trim { it <= ' ' })
                                        sendListArray.add(Integer.parseInt(a.trim { it <= ' ' }))
                                }
                            }

                            val giftSuccessBean = GiftSuccessBackBean(
                                giftinfo.id, giftinfo.num, giftinfo.svga, giftinfo.showtype,
                                giftinfo.pic, giftinfo.title,
                                giftinfo.gif, sendListArray,
                                giftinfo.giftime,
                                giftinfo.tips_type, giftinfo.is_show, giftinfo.video_pc_url, giftinfo.video_app_url,
                                giftinfo.video_sound, giftinfo.video_type
                            )
                            giftSuccessBean.vap_app_url = giftinfo.vap_app_url
                            giftSuccessBean.vap_app_md5 = giftinfo.vap_app_md5
                            giftSuccessBean.video_app_md5 = giftinfo.video_app_md5
                            giftSuccessBean.price = giftinfo.diamond
                            giftSuccessBean.pag_app_url = giftinfo.pag_app_url
                            giftSuccessBean.isFullScreenGift = giftinfo.isFullScreenGift
                            giftSuccessBean.list = giftinfo.attr
                            manyGiftInterBack?.sendGiftSucces(giftSuccessBean)
                            // The recipient is remembered only for a single-user room send that
                            // came from an explicit pick (ifSave). Any other successful send
                            // clears it to 0, so a later group send never leaves a stale target.
                            if (ifSave && sendListArray.size == 1 && cid > 0) {
                                MmkvDataUtils.getInstance().writeInt(
                                    MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID,
                                    sendListArray[0]
                                )
                            } else {
                                MmkvDataUtils.getInstance().writeInt(
                                    MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID, 0
                                )
                            }
                            // Only this type closes the panel after success; for other types the
                            // panel stays open for repeated sends.
                            if (type == 17) {
                                dismiss()
                            }

                        }
                    } else if (newSendGiftSuccessBean.error == -2) {
                        // This code closes the panel before handing off to recharge. An unparsable
                        // or missing balance is passed on as 0 rather than aborting the recharge.
                        dismiss()
                        rechargeBackInter?.let {
                            var money = 0f
                            try {
                                money = giftListBean!!.money.toDouble().toFloat()
                            } catch (e: Exception) {
                                // 余额解析失败时按 0 处理
                            }
                            it.clickRecharge(money)
                        }
                        addReport("gift_recharge")
                    } else if (newSendGiftSuccessBean.error == -1007) {
                        // Each of these error codes opens its own confirmation. The callbacks get
                        // the same id, type and uids so the send can be repeated with the user's
                        // answer.
                        BaseSendGiftAllConfirmPop(
                            context, AllConfirmSureBack(
                                this@XpopNewChatRoomGiftPanel,
                                id, type, uids
                            )
                        )
                            .showPopupWindow()
                    } else if (newSendGiftSuccessBean.error == -1008) {
                        var content = "您多次重复操作，确定继续吗?"
                        if (!TextUtils.isEmpty(newSendGiftSuccessBean.error_msg)) {
                            content = newSendGiftSuccessBean.error_msg
                        }
                        // The current remind value is passed back, and the repeat-operation prompt
                        // falls back to a fixed text when the server gives no message.
                        BaseCommonSureTextPop(
                            context,
                            CommonTextSureBack(
                                this@XpopNewChatRoomGiftPanel,
                                id, type, uids, remind
                            )
                        )
                            .apply {
                                updataUi(
                                    "温馨提示",
                                    content,
                                    "取消",
                                    "继续"
                                )
                            }
                            .showPopupWindow()
                    } else if (newSendGiftSuccessBean.error == -1009) {
                        showSendGiftLimitPop(newSendGiftSuccessBean.error_msg)
                    } else if (newSendGiftSuccessBean.error == -1010) {
                        // -1010 and -1011 share one pop; the error code is passed so it can tell
                        // them apart.
                        showSendGiftMaxLimitPop(
                            newSendGiftSuccessBean.error_msg,
                            newSendGiftSuccessBean.error, id, type, uids
                        )
                    } else if (newSendGiftSuccessBean.error == -1011) {
                        showSendGiftMaxLimitPop(
                            newSendGiftSuccessBean.error_msg,
                            newSendGiftSuccessBean.error, id, type, uids
                        )
                    } else if (newSendGiftSuccessBean.error == -1100) {
                        // Without at least one data entry there is nothing to show, so this code
                        // is ignored silently.
                        if (newSendGiftSuccessBean.data != null && newSendGiftSuccessBean.data!!.size > 0) {
                            BaseSendGiftAllConfirmPop(
                                context,
                                AllConfirmPopupSureBack(this@XpopNewChatRoomGiftPanel, id, type, uids)
                            )
                                .apply {
                                    updateContent(
                                        newSendGiftSuccessBean.data!![0].tips,
                                        newSendGiftSuccessBean.data!![0].remark
                                    )
                                }
                                .showPopupWindow()
                        }

                    } else {
                        // Unknown error codes only show a toast, with a generic text when
                        // error_msg is empty.
                        BaseToastUtils.getInstance()
                            .showToast(
                                if (TextUtils.isEmpty(
                                        newSendGiftSuccessBean.error_msg
                                    )
                                )
                                    "赠送失败"
                                else
                                    newSendGiftSuccessBean.error_msg
                            )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                }

            })

    }

    /**
     * The mode is read back from the label text that clickPersonsItem writes, so those label
     * strings and the strings checked here must stay identical. Otherwise an "all" selection
     * silently turns back into a per-user send (0).
     */
    private fun getGiftWhole(): Int {
        // 0 给所选用户 1 送给全部（群内所有成员或麦上所有人）
        return if (isImTeamShow) {
            // 送群内所有成员
            if (tvSendPersonName.text.toString().contains("送给群内所有成员")) 1 else 0
        } else {
            // 送麦上所有人
            if (tvSendPersonName.text.toString().contains("送给麦上所有人")) 1 else 0
        }
    }

    override fun clickPersonsItem(
        chatUserInfo: ChatUserInfo?,
        position: Int
    ) {
        // A non-null user replaces the selection with that single user. Null means a group option,
        // chosen by position.
        if (chatUserInfo != null) {
            // When ifSendForSingle is set, a single pick is not marked for saving as the last
            // recipient.
            if (!ifSendForSingle) {
                ifSave = true
            }
            selectUserMap.clear()
            selectUserMap[chatUserInfo.uid] = chatUserInfo
            tvSendPersonName.text = chatUserInfo.nickname
        } else {
            ifSave = false
            selectUserMap.clear()
            // Position 0 selects every listed user, skipping null entries. Positions 1 and 2 apply
            // only in a PK hall. Outside one, or for any other position, the map stays empty and
            // the label is left unchanged.
            when (position) {
                0 -> {
                    for (i in listUserInfo.indices) {
                        val user = listUserInfo[i]
                        if (user != null)
                            selectUserMap[user.uid] = user
                    }
                    if (isImTeamShow) {
                        tvSendPersonName.text = "送给群内所有成员"
                    } else {
                        tvSendPersonName.text = "送给麦上所有人"
                    }

                }
                1 -> {
                    if (isPkHall) {
                        for (i in listUserInfoPkRedTeam.indices) {
                            val user = listUserInfoPkRedTeam[i]
                            if (user != null)
                                selectUserMap[user.uid] = user
                        }
                        tvSendPersonName.text = "送给红队所有人"
                    }

                }
                2 -> {
                    if (isPkHall) {
                        for (i in listUserInfoPkBlueTeam.indices) {
                            val user = listUserInfoPkBlueTeam[i]
                            if (user != null)
                                selectUserMap[user.uid] = user
                        }
                        tvSendPersonName.text = "送给蓝队所有人"
                    }

                }
            }
        }
        // The gift count is reset after every recipient change.
        flushJingPaiUI()
        // 切换送礼对象后恢复默认送礼数量
        resetSendGiftNum()
    }


    private lateinit var tvSendPersonName: TextView

    /**
     * Keyed by uid, so a user listed twice is selected only once. The send code reads the
     * recipients from this map's keys.
     */
    private var selectUserMap = mutableMapOf<Int, ChatUserInfo>()
    private var listUserInfo: MutableList<ChatUserInfo?> = ArrayList()
    private var listUserInfoPkRedTeam: MutableList<ChatUserInfo?> = ArrayList()
    private var listUserInfoPkBlueTeam: MutableList<ChatUserInfo?> = ArrayList()

}
