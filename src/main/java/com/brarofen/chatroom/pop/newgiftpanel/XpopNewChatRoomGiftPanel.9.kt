package com.brarofen.chatroom.pop.newgiftpanel

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.bean.BoxItemGiftBean
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.GiftListBean
import com.brarofen.chatroom.bean.GiftNumBean
import com.brarofen.chatroom.bean.GiftSuccessBackBean
import com.brarofen.chatroom.bean.GiftTabsBean
import com.brarofen.chatroom.bean.OpenBoxBean
import com.brarofen.chatroom.bean.PacketGiftBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.inter.ManyGiftInterBack
import com.brarofen.chatroom.inter.RechargeBackInter
import com.brarofen.chatroom.inter.SelectGiftInter
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.BaseBuyPayPop
import com.brarofen.chatroom.pop.BaseGiftNumPop
import com.brarofen.chatroom.pop.BaseGiftPersonPop
import com.brarofen.chatroom.pop.OtherGiftNumDialog
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity
import com.brarofen.chatroom.utils.Urls
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.callback.GifNumPopShowDissBack
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Bottom popup for sending room gifts. Recipients are the keys of selectUserMap, the count comes
 * from selectGiftNum, and server error codes are mapped to recharge, limit or confirm popups.
 */
class XpopNewChatRoomGiftPanel constructor(private val mContext: Context, private val platform: Int) : BottomPopupView(mContext),
    SelectGiftInter, View.OnClickListener, BaseGiftPersonPop.PersonsClickItem, BaseGiftNumPop.NumClickItem, OtherGiftNumDialog.ClickSureOtherGiftNum, BaseBuyPayPop.BuyPayBack {

    private lateinit var tvSendGiftNum: TextView

    private var selectUserMap: MutableMap<Int, ChatUserInfo> = HashMap()


    var tid: Int = 0
    var cid: Int = 0
    var ifSave = false
    var manyGiftInterBack: ManyGiftInterBack? = null
    private var gifNumPopShowDissBack: GifNumPopShowDissBack? = null
    private var rechargeBackInter: RechargeBackInter? = null
    private var imTeamId: String? = null
    private var imuid: String? = null
    private var mExtendData: String? = null
    private var giftListBean: GiftListBean? = null
    /**
     * Starts at -1 until a number is picked or resetSendGiftNum sets it to 1. This value is sent
     * as the gift count in both requests.
     */
    private var selectGiftNum = -1

    override fun clickNumItem(giftNumBean: GiftNumBean?) {
        // A null bean throws here.
        selectGiftNum = giftNumBean!!.num
        tvSendGiftNum.text = selectGiftNum.toString()
    }

    override fun clickOtherNum() {
        val otherGiftNumDialog = OtherGiftNumDialog(mContext, this)
        otherGiftNumDialog.setOnDismissListener { gifNumPopShowDissBack?.onGifNumPopDismiss() }
        otherGiftNumDialog.show()
        gifNumPopShowDissBack?.onGifNumPopShow()
    }

    private fun resetSendGiftNum() {
        selectGiftNum = 1
        tvSendGiftNum.text = selectGiftNum.toString()
    }

    override fun clickSureOtherGiftNum(giftNum: Int) {
        selectGiftNum = giftNum
        tvSendGiftNum.text = selectGiftNum.toString()
    }

    private fun activiteBegining(): Boolean {
        // True only when the context is a CommonChatRoomActivity that is not destroyed and has
        // activeStatus set. The type check comes first so the smart cast makes the two property
        // reads valid.
        return !(mContext !is CommonChatRoomActivity ||
                mContext.isDestroyed) && mContext.activeStatus

    }

    private fun sendPacketGift(dataBean: PacketGiftBean.DataBean) {
        var uidstr = ""
        // Types 30 and 37 always send uid "0" and a whole flag of 0, whatever recipients are
        // selected.
        if (30 == dataBean.type || 37 == dataBean.type) {
            uidstr = "0"
        } else {
            var uidStrTemp = ""
            // The uid list is built only when there is no team id or the whole flag is not 1.
            // Otherwise uidstr stays empty and the request goes out with no uids.
            if (TextUtils.isEmpty(imTeamId) || getGiftWhole() != 1) {
                for (j in selectUserMap.keys) {
                    uidStrTemp = uidStrTemp + j + ","
                }
                // Drops the trailing comma. For keys 12 and 34 the loop gives "12,34," and this
                // yields "12,34". An empty selection stays "".
                uidStrTemp = if (uidStrTemp.isNotEmpty()) {
                    uidStrTemp.substring(0, uidStrTemp.length - 1)//去掉最后一个逗号"，"
                } else {
                    uidStrTemp
                }
            }
            uidstr = uidStrTemp
        }
        ApmDotHelper.dotUserPath(
            "聊天室模块",
            "礼物弹窗：赠送包裹礼物_" + GsonUtil.toJson(dataBean)
        )
        boxSendConfirm(
            dataBean.id,
            dataBean.worth,
            uidstr,
            0,
            if (30 == dataBean.type || 37 == dataBean.type) {
                // Packet types 30 and 37 force the whole flag to 0, matching the uid "0" built
                // above.
                0
            } else {
                getGiftWhole()
            }
        )
    }

    /**
     * 赠送包裹礼物
     * @param id     礼物id
     * @param worth  礼物单价
     * @param uid    接收者uid，多个以逗号分隔
     * @param remind 是否送出二次提醒 1表示送出二次提醒
     */
    internal fun boxSendConfirm(id: Int, worth: Int, uid: String, remind: Int, isWholeWheat: Int) {
        val commonService =
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        // selectGiftNum is read when the request is built. A later change in the panel does not
        // alter a request already sent.
        commonService.giftPacketNewMore(
            "json",
            id,
            selectGiftNum,
            uid,
            0,
            platform,
            199,
            cid,
            worth,
            tid,
            isWholeWheat, //内外砸标志,0为外砸,1为内砸
            imTeamId,
            remind,
            mExtendData ?: ""
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BoxSendConfirmObserver(uid, this@XpopNewChatRoomGiftPanel, id, worth, isWholeWheat))
    }

    /**
     * 送出礼物盒子
     * @param dataBean 礼物对象
     */
    private fun sendGiftBox(dataBean: GiftTabsBean.DataBean, paySure: Int = 0, errorCode: Int = 0) {
        var uidstr = ""
        if (!TextUtils.isEmpty(imTeamId) && getGiftWhole() == 1) {
            //如果是多人送并且是内砸，就不传uids
            uidstr = ""
        } else {
            for (j in selectUserMap.keys) {
                uidstr = uidstr + j + ","
            }
            uidstr = if (uidstr.isNotEmpty()) {
                uidstr.substring(0, uidstr.length - 1)//去掉最后一个逗号"，"
            } else {
                uidstr
            }
        }
        val commonService =
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        commonService.openGiftBox(
            "json",
            dataBean.id,
            selectGiftNum,
            uidstr,
            platform,
            cid,
            tid,
            getGiftWhole(),//内外砸标志,0为外砸,1为内砸
            1,
            imTeamId,
            imuid,
            1,
            paySure,
            mExtendData ?: "",
            errorCode
        )

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<OpenBoxBean>() {
                // The first pass builds per-recipient items only for entries whose uids are
                // non-null.
                override fun onNext(openBoxBean: OpenBoxBean) {
                    super.onNext(openBoxBean)
                    // Success needs error 0 and a non-empty data list. Error 0 with empty or null
                    // data matches none of the branches below and ends in the failure toast.
                    if (openBoxBean.error == 0 && openBoxBean.data != null && openBoxBean.data.size > 0) {
                        reflushBalance()
                        val boxList = ArrayList<List<BoxItemGiftBean>>()
                        for (k in 0 until openBoxBean.data.size) {
                            if (openBoxBean.data[k].uids != null) {
                                val boxItembeans = ArrayList<BoxItemGiftBean>()
                                for (i in 0 until openBoxBean.data[k].uids.size) {
                                    val newBoxItemGiftBean = BoxItemGiftBean(
                                        openBoxBean.data[k].id,
                                        openBoxBean.data[k].uids[i].num,
                                        openBoxBean.data[k].app_gif,
                                        openBoxBean.data[k].show_type,
                                        openBoxBean.data[k].pic,
                                        openBoxBean.data[k].title,
                                        openBoxBean.data[k].gifpic,
                                        openBoxBean.data[k].uids[i].uid.toString() + "",
                                        openBoxBean.data[k].giftime,
                                        openBoxBean.data[k].box_name,
                                        openBoxBean.data[k].box_num,
                                        0,
                                        openBoxBean.data[k].uids[i].nickname,
                                        openBoxBean.data[k].video_pc_url,
                                        openBoxBean.data[k].video_app_url,
                                        openBoxBean.data[k].video_sound,
                                        openBoxBean.data[k].video_type
                                    )

                                    newBoxItemGiftBean.receiveUid = openBoxBean.data[k].uids[i].uid
                                    newBoxItemGiftBean.diamond = openBoxBean.data[k].diamond
                                    newBoxItemGiftBean.receivecolor = openBoxBean.data[k].uids[i].color
                                    newBoxItemGiftBean.tid = openBoxBean.data[k].tid

                                    boxItembeans.add(newBoxItemGiftBean)
                                }
                                boxList.add(boxItembeans)
                            }
                        }
                        // Fires sendGiftSucces once per data entry, with the count fixed at 1. An
                        // entry with null uids still fires, with an empty uid list.
                        for (d in openBoxBean.data) {
                            val uids: MutableList<Int> = ArrayList()
                            if (d.uids != null) {
                                for (e in d.uids) {
                                    uids.add(e.uid)
                                }
                            }
                            val giftSuccessBackBean = GiftSuccessBackBean(
                                d.id,
                                1,
                                d.app_gif,
                                d.show_type,
                                d.pic,
                                d.title,
                                d.gifpic,
                                uids,
                                d.giftime,
                                d.tips_type,
                                0,
                                d.video_pc_url,
                                d.video_app_url,
                                d.video_sound,
                                d.video_type
                            )
                            giftSuccessBackBean.purpleGift = true
                            giftSuccessBackBean.video_app_md5 = d.video_app_md5
                            manyGiftInterBack?.sendGiftSucces(giftSuccessBackBean)
                        }
                        //赠送完成记录一下上次赠送对象
                        if (ifSave && selectUserMap.size == 1 && cid > 0) {
                            for (j in selectUserMap.keys) {
                                MmkvDataUtils.getInstance().writeInt(
                                    MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID,
                                    j
                                )
                            }
                        } else {
                            MmkvDataUtils.getInstance().writeInt(
                                MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID,
                                0
                            )
                        }
                    } else if (openBoxBean.error == -2) {
                        // The panel is dismissed before the recharge callback runs. A null
                        // giftListBean or an unparsable money string throws inside the try, so the
                        // callback gets 0f.
                        dismiss()
                        if (rechargeBackInter != null) {
                            var moneyFloat = 0f
                            try {
                                moneyFloat = giftListBean!!.money.toDouble().toFloat()
                            } catch (e: Exception) {
                            }
                            rechargeBackInter?.clickRecharge(moneyFloat)
                        }
                        addReport("gift_box_recharge")
                    } else if (openBoxBean.error == -1009) {
                        //首次打赏限额提示
                        showSendGiftLimitPop(openBoxBean.error_msg)
                    } else if (openBoxBean.error == -1010) {
                        // -1010 and -1011 share one handler. The error code and dataBean are
                        // passed along so the limit popup can retry this same box.
                        showSendBoxMaxLimitPop(openBoxBean.error_msg, openBoxBean.error, dataBean)
                    } else if (openBoxBean.error == -1011) {
                        showSendBoxMaxLimitPop(openBoxBean.error_msg, openBoxBean.error, dataBean)
                    }  else if (openBoxBean.error == -1100) {
                        // 盲盒送出二次确认弹窗
                        if (openBoxBean.data != null && openBoxBean.data.size>0){
                            // The confirm popup for -1100 appears only when data is non-empty, and
                            // it shows the first entry's tips and remark. Empty data shows
                            // nothing, not even a toast.
                            val sendGiftAllConfirmPop = BaseSendGiftAllConfirmPop(context, PopupSureBack(this@XpopNewChatRoomGiftPanel, dataBean))
                            sendGiftAllConfirmPop.updateContent(openBoxBean.data[0].tips, openBoxBean.data[0].remark)
                            sendGiftAllConfirmPop.showPopupWindow()
                        }
                    } else if (openBoxBean.error == -1101) {
                        // 盲盒送出二次确认弹窗-普通文本
                        if (openBoxBean.data != null && openBoxBean.data.size>0){
                            // For -1101 the same non-empty rule applies, and only the first
                            // entry's tips are shown.
                            val pop = BaseCommonSureTextPop(context, PopupNoSureBack(this@XpopNewChatRoomGiftPanel, dataBean))
                            pop.updataUi("温馨提示", openBoxBean.data[0].tips, "取消", "确定")
                            pop.showPopupWindow()
                        }
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(if (TextUtils.isEmpty(openBoxBean.error_msg)) "赠送失败" else openBoxBean.error_msg)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Closes any loading dialog so a network failure does not leave it on screen.
                    CommonDialog.cancelDialog()
                    BaseToastUtils.getInstance().showToast("赠送失败")
                }
            })
    }

    private fun showSendGiftLimitPop(errorMsg: String?) {
        val pop = BaseCommonSureTextPop(
            context, object : BaseCommonSureTextPop.BaseSureBack {
                override fun clickSure() {
                    val chatRoomService = ARouterUtil.navigationChatRoomService()
                    chatRoomService?.startWebActivity(
                        Urls.CONSUME_CHECK_URL + "&platform=" + PlatformUtil.getPlatform(),
                        false
                    )
                }

                override fun clickNo() {
                    val pop1 = BaseCommonSureTextPop(
                        context,
                        ShowSendGiftLimitNoSureBack(this@XpopNewChatRoomGiftPanel)
                    )
                    // The button order here is "确定" then "设置", the reverse of the first popup's
                    // "放弃" then "设置".
                    pop1.updataUi("温馨提示", "是否放弃首次打赏限额设置", "确定", "设置")
                    pop1.showPopupWindow()
                }
            })
        pop.updataUi(
            "温馨提示", if (TextUtils.isEmpty(errorMsg)) "用户首次打赏时需要设置限额" else errorMsg,
            "放弃", "设置"
        )
        pop.showPopupWindow()
    }

    /**
     * 关闭首次打赏限制
     */
    internal fun setGiftRemindSetting() {
        val commonService =
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        commonService.setGiftRemindSetting("json")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GiftRemindSettingObserver())
    }

}
