package com.brarofen.chatroom.pop.newgiftpanel

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.lxj.xpopup.core.BottomPopupView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.bean.BlindBoxResBean
import com.brarofen.chatroom.bean.BoxItemGiftBean
import com.brarofen.chatroom.bean.GiftListBean
import com.brarofen.chatroom.bean.GiftTabsBean
import com.brarofen.chatroom.bean.OpenBoxBean
import com.brarofen.chatroom.bean.PacketGiftBean
import com.brarofen.chatroom.bean.RoomOpenMyBoxEvent
import com.brarofen.chatroom.bean.RoomOpenMyBoxNotifyBean
import com.brarofen.chatroom.inter.OpenBoxInterBack
import com.brarofen.chatroom.inter.RechargeBackInter
import com.brarofen.chatroom.inter.SelectGiftInter
import com.brarofen.chatroom.pop.BaseBuyPayPop
import com.brarofen.chatroom.pop.BaseGiftNumPop
import com.brarofen.chatroom.pop.BaseGiftPersonPop
import com.brarofen.chatroom.pop.OtherGiftNumDialog
import com.brarofen.chatroom.pop.newgiftpanel.amethyst.BlindBoxPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.PublicUtils
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.chatroom.views.ViewPagerFixed
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 *
 * 包裹和橡胶,水晶的对应的礼物面板
 */
class XpopNewChatRoomGiftPanel(context: Context?, private val platform: Int, private var cid: Int, private val tid: Int, private var imTeamId: String?, private var imuid: String?) :
        BottomPopupView(context), SelectGiftInter, View.OnClickListener, BaseGiftPersonPop.PersonsClickItem, BaseGiftNumPop.NumClickItem,
        OtherGiftNumDialog.ClickSureOtherGiftNum, BaseBuyPayPop.BuyPayBack {
    private var giftListBean: GiftListBean? = null
    private var mCurrentUid = 0
    private var openBoxInterBack: OpenBoxInterBack? = null
    lateinit var vpGiftViewpager: ViewPagerFixed
    private var mContext: Context? = null
    private var selectGiftNum = 0
    /**
     * Delayed-message target: refreshes the amethyst tab with userBalance only when
     * amethystPosition is valid for tabFragmentList; returning false leaves the message
     * unconsumed.
     */
    private val handler = Handler {
        if (PublicUtils.ifAllowGetPositionData(amethystPosition, tabFragmentList)) {
            val newGiftAmethystFragment = tabFragmentList[amethystPosition] as NewGiftAmethystFragment
            newGiftAmethystFragment.refreshOwnAmethystData(userBalance)
        }
        false
    }
    private fun showSendBoxMaxLimitPop(errorMsg: String?, error: Int, dataBean: GiftTabsBean.DataBean?) {
        val baseCommonSureTextPop = BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack{
            override fun clickSure() {
                // Confirming re-sends the box with the error code as remindLimitConfirmCode;
                // cancelling does nothing.
                sendGiftBox(dataBean, remindLimitConfirmCode = error)
            }

            override fun clickNo() {
            }
        })
        var msg = errorMsg
        if (TextUtils.isEmpty(msg)){
            // A non-empty server message is shown as is; otherwise -1011 gets the daily-limit text
            // and every other code the single-payment text.
            msg = if (-1011 == error){
                "今日消费已通过最大限额，确定是否继续打赏？"
            }else{
                "单笔消费已通过最大限额，确定是否继续打赏？"
            }
        }
        baseCommonSureTextPop.updataUi("温馨提示", msg, "取消", "确定")
        baseCommonSureTextPop.showPopupWindow()
    }
    private fun showSendGiftMaxLimitPop(errorMsg: String?, error: Int, id: Int, type: Int, uids: String?) {
        val baseCommonSureTextPop = BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack {
            override fun clickSure() {
                // Confirming re-sends the gift with 0 and the error code; cancelling does nothing.
                giftSendConfirm(id, type, uids, 0, error)
            }

            override fun clickNo() {
            }
        })
        var msg = errorMsg
        if (TextUtils.isEmpty(msg)){
            msg = if (-1011 == error){
                "今日消费已通过最大限额，确定是否继续打赏？"
            }else{
                "单笔消费已通过最大限额，确定是否继续打赏？"
            }
        }
        baseCommonSureTextPop.updataUi("温馨提示", msg, "取消", "确定")
        baseCommonSureTextPop.showPopupWindow()
    }
    private var rechargeBackInter: RechargeBackInter? = null
    /**
     * 背包开宝箱
     */
    private fun openMyGiftBox(dataBean: PacketGiftBean.DataBean) {
        // Records the user path with the whole item serialized as JSON.
        ApmDotHelper.dotUserPath("聊天室模块", "礼物弹窗：开宝箱_" + GsonUtil.toJson(dataBean))
        val openGift: Observable<OpenBoxBean>? = if (24 == dataBean.type) {
            // Blind boxes with id above 1218, in portrait, that use the new pop take a separate
            // path: fetch the image list, show BlindBoxPop and return without calling openBlindBox
            // here.
            if (dataBean.id > 1218 && !SystemUtil.isHorizontalScreen() && dataBean.useNewBlindBoxPop()) {
                getBlindBoxImgList(dataBean)
                return
            }
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).openBlindBox("json",
                    dataBean.id, selectGiftNum, "" + mCurrentUid, platform, cid, tid, 0, 1, imTeamId, imuid,
                    dataBean.worth, if (dataBean.priority_display > 0) 1 else 0)
        } else {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).openGiftBox("json", dataBean.id,
                    selectGiftNum, "" + mCurrentUid, platform, cid, tid, 0, 1, imTeamId, imuid)
        }
        // The request runs on the io scheduler and results are handled on the main thread; the
        // safe calls skip it when no request was built.
        openGift?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : CommonObserver<OpenBoxBean>() {
                    override fun onNext(openBoxBean: OpenBoxBean) {
                        super.onNext(openBoxBean)
                        // Success needs error 0 and at least one entry; the balance is refreshed
                        // before the result lists are built.
                        if (openBoxBean.error == 0 && openBoxBean.data != null && openBoxBean.data.size > 0) {
                            reflushBalance()
                            //送給多對人的格式
                            val giveGifts: MutableList<MutableList<BoxItemGiftBean>> = ArrayList()
                            //被刷新去的打开宝箱的对象
                            val backData: MutableList<PacketGiftBean.DataBean> = ArrayList()
                            val dataSize = openBoxBean.data.size
                            for (i in 0 until dataSize) {
                                //获取礼物对象
                                if (openBoxBean.data[i].uids != null) {
                                    val boxItemGiftBeans: MutableList<BoxItemGiftBean> = ArrayList()
                                    val uidsSize = openBoxBean.data[i].uids.size
                                    for (j in 0 until uidsSize) {
                                        // One BoxItemGiftBean per receiver, so each inner list
                                        // holds one entry per uid of the same gift; pic is passed
                                        // in two positions.
                                        val boxItemGiftBean = BoxItemGiftBean(
                                                openBoxBean.data[i].id,
                                                openBoxBean.data[i].uids[j].num,
                                                openBoxBean.data[i].app_gif,
                                                openBoxBean.data[i].show_type,
                                                openBoxBean.data[i].pic,
                                                openBoxBean.data[i].title,
                                                openBoxBean.data[i].pic,
                                                "" + openBoxBean.data[i].uids[j].uid, openBoxBean.data[i].giftime,
                                                openBoxBean.data[i].box_name,
                                                openBoxBean.data[i].box_num, 1,
                                                openBoxBean.data[i].uids[j].nickname, openBoxBean.data[i].video_pc_url,
                                                openBoxBean.data[i].video_app_url, openBoxBean.data[i].video_sound,
                                                openBoxBean.data[i].video_type)
                                        boxItemGiftBean.receiveUid = openBoxBean.data[i].uids[j].uid
                                        boxItemGiftBean.diamond = openBoxBean.data[i].diamond
                                        boxItemGiftBean.receivecolor = openBoxBean.data[i].uids[j].color
                                        boxItemGiftBean.gold_pic = openBoxBean.data[i].gold_pic
                                        boxItemGiftBeans.add(boxItemGiftBean)
                                    }
                                    giveGifts.add(boxItemGiftBeans)
                                }
                                //刷新背包中相关数据            返回到面板
                                generPacketGiftBeans(backData, openBoxBean.data[i])
                            }
                            // The pack refresh and the openMyBoxBack callback both require at
                            // least one receiver list and a registered callback.
                            if (giveGifts.size > 0 && openBoxInterBack != null) {
                                //刷新背包中数据
                                if (backData.size > 0) {
                                    if (24 == dataBean.type){ //盲盒n连礼物，动画处理
                                        if (dataBean.priority_display > 0) {
                                            refreshGiftPackData(backData)
                                        }else{
                                            // Unlike the other branches, this one never applies
                                            // backData to the pack tab; it only refreshes the
                                            // amethyst tab with userBalance 1500 ms later through
                                            // the handler.
                                            handler?.sendEmptyMessageDelayed(0, 1500)
                                        }
                                    }else{
                                        refreshGiftPackData(backData)
                                    }
                                }
                                // Receivers are reported with the current time and false.
                                openBoxInterBack?.openMyBoxBack(giveGifts, TimeUtil.getCurrentData(), false)
                            }
                        } else {
                            if (openBoxBean.error == -1) {
                                // Error -1 means the user is not logged in.
                                BaseToastUtils.getInstance().showToast("未登录")
                            } else if (openBoxBean.error == -2) {
                                // Error -2 closes the panel before asking for a recharge with the
                                // current money, e.g. "12.5" gives 12.5f; a missing bean or
                                // unparsable text leaves 0f.
                                dismiss()
                                if (rechargeBackInter != null) {
                                    var money = 0f
                                    try {
                                        money = giftListBean!!.money.toDouble().toFloat()
                                    } catch (e: Exception) {
                                    }
                                    rechargeBackInter?.clickRecharge(money)
                                }
                                // Reported whether or not a recharge callback is set.
                                addReport("box_recharge")
                            } else {
                                // A server message takes priority; an empty one falls back to the
                                // generic failure text.
                                BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(openBoxBean.error_msg)) "操作失败" else openBoxBean.error_msg)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Only the shared loading dialog is cancelled; no toast is shown on a
                        // network error.
                        CommonDialog.cancelDialog()
                    }
                })
    }

    /**
     * 产生刷新背包的Bean
     */
    private fun generPacketGiftBeans(backData: MutableList<PacketGiftBean.DataBean>, giftBeans: OpenBoxBean.DataBean?) {
        //用于非背包物品
        if (giftBeans != null && giftBeans.id == 0) {
            return
        }
        if (giftBeans != null && giftBeans.id == 157) {
            return
        }
        val packetGiftBean = PacketGiftBean.DataBean()
        packetGiftBean.id = giftBeans!!.id
        packetGiftBean.title = giftBeans.title
        packetGiftBean.pic = giftBeans.pic
        packetGiftBean.intro = giftBeans.intro
        packetGiftBean.gifpic = giftBeans.gifpic
        packetGiftBean.price = giftBeans.price
        packetGiftBean.charm_score = giftBeans.charm_score
        // The count comes from the first receiver only; worth is always set to 1.
        packetGiftBean.num = giftBeans.uids[0].num
        packetGiftBean.worth = 1
        packetGiftBean.app_gif = giftBeans.app_gif
        packetGiftBean.giftime = giftBeans.giftime
        packetGiftBean.show_type = giftBeans.show_type
        packetGiftBean.type = giftBeans.type
        packetGiftBean.tips_type = giftBeans.tips_type
        backData.add(packetGiftBean)
    }

    private fun refreshGiftPackData(backData: MutableList<PacketGiftBean.DataBean>) {
        //刷新背包的数据
        try {
            // Any exception, including a failed cast to NewGiftPacketFragment, is swallowed, so
            // the refresh is silently skipped.
            val curPosition = vpGiftViewpager.currentItem
            // An out-of-range page maps to tab id 0, which matches no pack tab.
            val curTabId = if (tabIdsList.size > curPosition && curPosition >= 0) tabIdsList[curPosition] else 0
            val tabIdsSize = tabIdsList.size
            var packPos = -1
            for (i in 0 until tabIdsSize) {
                val tabId = tabIdsList[i]
                if (curTabId == tabId) {
                    // packPos is only set when the visible tab is 3 or 7, so pack data refreshes
                    // only while the user is on a pack tab; the last matching index wins.
                    if (tabId == 3 || tabId == 7) {
                        packPos = i
                    }
                }
            }
            if (packPos >= 0 && tabFragmentList.size > packPos) {
                val fragment1 = tabFragmentList[packPos]
                (fragment1 as NewGiftPacketFragment).refreshGiftPackData(backData)
            }
        } catch (e: Exception) {
        }
    }

    private fun getBlindBoxImgList(giftBean: PacketGiftBean.DataBean) {
        // The loading dialog is cancelled on both success and error.
        CommonDialog.show(mContext, "", false)
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .getBlindBoxImgList(giftBean.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<List<BlindBoxResBean>>() {
                    override fun onNext(resDatas: List<BlindBoxResBean>) {
                        super.onNext(resDatas)
                        CommonDialog.cancelDialog()
                        // The blind box pop is shown only after the image list arrives.
                        openBlindBoxPop(giftBean, resDatas)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        CommonDialog.cancelDialog()
                    }
                })
    }

    lateinit var tabFragmentList: List<Fragment>
    var packetPosition = 0
    private var amethystPosition = 0
    lateinit var tabIdsList: List<Int>
    fun openBlindBoxPop(giftBean: PacketGiftBean.DataBean, resDatas: List<BlindBoxResBean>) {
        BlindBoxPop(context, cid, imTeamId, imuid, giftBean, resDatas, rechargeBackInter).showPopupWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomOpenMyBoxEvent?) {
        try {
            // Only type 1 events are handled, and only while the panel is shown with a usable
            // context.
            if (event != null && event.type == 1 && isShow && isContextAvaliable()) {
                val position = vpGiftViewpager.currentItem
                val curTabId = if (tabIdsList.size > position && position >= 0) tabIdsList[position] else 0
                if (PublicUtils.ifAllowGetPositionData(position, tabFragmentList) &&
                        (curTabId == 3 || curTabId == 7)) {
                    val fragment = tabFragmentList[position]
                    val bean = (fragment as NewGiftPacketFragment).currentGiftData
                    // Only the selected item of type 7 is opened from this event.
                    if (bean != null && bean.type == 7) {
                        openMyGiftBox(bean)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomOpenMyBoxNotifyBean?) {
        try {
            if (event != null) {
                // Non-positive gift ids are ignored.
                if (event.giftId <= 0) {
                    return
                }
                var fragment: NewGiftPacketFragment? = null
                val position = vpGiftViewpager.currentItem
                // The amethyst position is checked first, so if both positions are equal the
                // amethyst tab is used; cast failures are caught and printed.
                if (position == amethystPosition) {
                    if (amethystPosition >= 0 && tabFragmentList.size > amethystPosition) {
                        fragment = tabFragmentList[amethystPosition] as NewGiftPacketFragment
                    }
                } else if (position == packetPosition) {
                    if (packetPosition >= 0 && tabFragmentList.size > packetPosition) {
                        fragment = tabFragmentList[packetPosition] as NewGiftPacketFragment
                    }
                }
                fragment?.playAnimFromGiftId(event.getGiftId())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
