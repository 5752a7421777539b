package com.brarofen.chatroom.pop.newgiftpanel

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lxj.xpopup.core.BottomPopupView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.chatroom.abs.PopClickInter
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.GiftTabsBean
import com.brarofen.chatroom.bean.PacketGiftBean
import com.brarofen.chatroom.bean.SendGiftInfo
import com.brarofen.chatroom.inter.ManyGiftInterBack
import com.brarofen.chatroom.inter.OpenBoxInterBack
import com.brarofen.chatroom.inter.RechargeBackInter
import com.brarofen.chatroom.inter.SelectGiftInter
import com.brarofen.chatroom.pop.BaseBaBaGiftPop
import com.brarofen.chatroom.pop.BaseBuyPayPop
import com.brarofen.chatroom.pop.BaseGiftNumPop
import com.brarofen.chatroom.pop.BaseGiftPersonPop
import com.brarofen.chatroom.pop.BaseGiftWhiteLiePop
import com.brarofen.chatroom.pop.BaseOpenGoldBoxPop
import com.brarofen.chatroom.pop.BaseSevenLovePop
import com.brarofen.chatroom.pop.BaseVipGiftPackPop
import com.brarofen.chatroom.pop.OtherGiftNumDialog
import com.brarofen.chatroom.pop.RoomBaseSureTextPop
import com.brarofen.chatroom.pop.RoyalGiftsSurePop
import com.brarofen.chatroom.pop.newgiftpanel.amethyst.AmeThysBoxPop
import com.brarofen.chatroom.pop.newgiftpanel.amethyst.GoldMagicPop
import com.brarofen.chatroom.pop.newgiftpanel.amethyst.WishBoxPop
import com.brarofen.chatroom.utils.PublicUtils
import com.brarofen.chatroom.views.ViewPagerFixed

/**
 * Bottom popup holding the gift tabs; it also acts as the callback for the recipient, number and
 * purchase popups.
 */
class XpopNewChatRoomGiftPanel
    : BottomPopupView, SelectGiftInter, View.OnClickListener, BaseGiftPersonPop.PersonsClickItem, BaseGiftNumPop.NumClickItem, OtherGiftNumDialog.ClickSureOtherGiftNum, BaseBuyPayPop.BuyPayBack {
    var manyGiftInterBack: ManyGiftInterBack? = null // 接口回调
    var cid = 0
    private var tid = 0
    private var rechargeBackInter: RechargeBackInter? = null // 充值回调
    private var openBoxInterBack: OpenBoxInterBack? = null // 打开宝箱回调
    private var imTeamId: String? = null
    private var imuid: String? = null
    private var imTeamSize = 0
    private lateinit var tvSend: TextView
    lateinit var vpGiftViewpager: ViewPagerFixed
    private var mContext: Context? = null
    private val platform: Int
    private var selectGiftNum = 0
    var tabIdsList: List<Int> = ArrayList()
    var tabFragmentList: List<Fragment> = ArrayList()
    // Selected recipients keyed by uid; the keys become the comma-separated uid list sent with the
    // gift.
    private var selectUserMap: Map<Int, ChatUserInfo>? = null

    // Routes a send click by the current tab and the selected gift; every refusal shows a toast
    // and returns without sending.
    private fun clickSendButton() {
        ApmDotHelper.dotUserPath("聊天室模块", "礼物弹窗：点击送礼按钮")
        var currentPosition = vpGiftViewpager.currentItem // 当前位置
        var currentTabId = 0
        // Tab id stays 0 when the pager position has no entry in tabIdsList, so such a position is
        // routed to the general list branch below.
        if (tabIdsList.size > currentPosition && currentPosition >= 0) {
            currentTabId = tabIdsList[currentPosition] // 当前tabid
        }
        if (PublicUtils.ifAllowGetPositionData(currentPosition, tabFragmentList)) {
            when (currentTabId) {
                // Tabs 3 and 7 must hold a NewGiftPacketFragment; any other fragment at this
                // position makes the cast throw ClassCastException.
                3, 7 -> {
                    val currentFragment =
                        tabFragmentList[currentPosition] as NewGiftPacketFragment
                    val currentGiftData = currentFragment.currentGiftData
                    if (currentGiftData == null) {
                        BaseToastUtils.getInstance().showToast("包裹礼物数据为空")
                        return
                    }
                    if (currentGiftData.isWhiteLieGift) {
                        // Unlike the list branch, this path does not null-check selectUserMap
                        // first, so a null map throws here.
                        val selectGiftSize = selectUserMap!!.size // 选中的人数
                        if (selectGiftSize < 1) {
                            BaseToastUtils.getInstance().showToast("请选择赠送给谁")
                            return
                        }
                        // Joins the selected uids with commas and no trailing comma, e.g. keys 12,
                        // 34, 56 give "12,34,56"; j counts entries so the last one gets no
                        // separator.
                        val userNimStr = StringBuilder()
                        if (mContext != null) {
                            var singleGiftWhiteLie = BaseGiftWhiteLiePop(mContext)
                            // Packet gifts pass status 2 here, while the list branch passes 1 for
                            // the same popup.
                            var openWhiteLieStatus = 2
                            var j = 0
                            for (i in selectUserMap!!.keys) {
                                userNimStr.append(i)
                                if (j != selectGiftSize - 1) {
                                    userNimStr.append(",")
                                }
                                j++
                            }
                            val giftInfoBean = SendGiftInfo(
                                currentGiftData.id,
                                selectGiftNum,
                                userNimStr.toString(),
                                cid,
                                currentGiftData.worth
                            )
                            singleGiftWhiteLie.setGiftInfoBean(
                                openWhiteLieStatus,
                                1,
                                cid,
                                manyGiftInterBack,
                                giftInfoBean,
                                rechargeBackInter
                            )
                            // After a successful send, message 0 is posted to handler with a 1.5
                            // second delay.
                            singleGiftWhiteLie.setSendGiftSuccess {
                                if (handler != null) {
                                    handler?.sendEmptyMessageDelayed(0, 1500)
                                }
                            }
                            singleGiftWhiteLie.showPopupWindow()
                        }
                    } else {
                        // Type 16 goes through the teacher send when to_uid is positive, otherwise
                        // through the newcomer package popup; neither path checks for a selected
                        // recipient.
                        if (currentGiftData.type == 16) {
                            if (currentGiftData.to_uid > 0) {
                                sendNewcomerExclusiverGiftByTeacher(currentGiftData)
                            } else {
                                showNewcomerExclusiveGiftPackagePop(currentGiftData)
                            }
                            return
                        } else if (currentGiftData.type == 29) {
                            openAmnestyCardPop(currentGiftData)
                            return
                        } else if (currentGiftData.id == 155 || currentGiftData.id == 156) {
                            openLuckyPop(currentGiftData.id, currentGiftData.explain_url)
                            return
                        } else if (currentGiftData.id == 866 || currentGiftData.id == 873 || currentGiftData.id == 1583) {
                            if (currentGiftData.id == 866 || currentGiftData.id == 1583) {
                                // Only when the trimmed label is exactly "赠送" is the gift sent as
                                // a box, with a DataBean that carries nothing but the id; any
                                // other label opens the gift's own popup.
                                if (tvSend.text.toString().trim() == "赠送") {

                                    val dataBean1 = GiftTabsBean.DataBean()
                                    dataBean1.id = currentGiftData.id

                                    sendGiftBox(dataBean1)
                                } else {
                                    if (currentGiftData.id == 866) {
                                        openZiJingPop(currentGiftData.explain_url)

                                    } else if (currentGiftData.id == 1583) {
                                        openXinYuanPop(currentGiftData.explain_url)

                                    }
                                }
                            } else {
                                openHuangJinPop(currentGiftData.explain_url)
                            }
                        } else if (currentGiftData.id == 332 || currentGiftData.id == 333) {
                            // Activity gifts 332 and 333 need exactly one recipient; in this
                            // packet branch there is no platform check, unlike the list branch.
                            if (selectUserMap!!.isEmpty()) {
                                BaseToastUtils.getInstance().showToast("请选择赠送给谁")
                                return
                            }
                            if (selectUserMap!!.size > 1) {
                                BaseToastUtils.getInstance().showToast("活动礼物，无法送多人")
                                return
                            }
                            // Always true here after the empty and multi-user checks above.
                            if (selectUserMap!!.size == 1) {
                                if (activiteBegining()) {
                                    var userName = ""
                                    // The loop keeps the last nickname, which with one entry is
                                    // that user's; a null value for the key throws.
                                    for (uid in selectUserMap!!.keys) {
                                        userName = selectUserMap!!.get(uid)!!.nickname
                                    }
                                    // While the activity is running, the gift is sent only after
                                    // confirming in this popup; otherwise it is sent at once.
                                    BaseSevenLovePop(
                                        mContext,
                                        currentGiftData.id,
                                        currentGiftData.title,
                                        userName
                                    ) {
                                        sendPacketGift(currentGiftData)
                                    }.showPopupWindow()
                                } else {
                                    sendPacketGift(currentGiftData)
                                }
                                return
                            }
                        } else if (currentGiftData.id == 383) {
                            // Gifts 383, 368 and 389 are usable only when platform is 4; any other
                            // platform gets a toast and nothing is opened.
                            if (platform != 4) {
                                BaseToastUtils.getInstance().showToast("游戏桌无法使用该礼物")
                                return
                            }
                            if (mContext != null) {
                                BaseOpenGoldBoxPop(
                                    mContext,
                                    cid,
                                    platform,
                                    tid,
                                    rechargeBackInter,
                                    openBoxInterBack,
                                    object : BaseOpenGoldBoxPop.SuccessOpenGoldBox {
                                        override fun successOpenGoldBox() {
                                            if (handler != null) {
                                                handler?.sendEmptyMessageDelayed(0, 1500)
                                            }
                                        }

                                        override fun rechargePop() {
                                        }
                                    }).showPopupWindow()
                            }
                        } else if (currentGiftData.id == 368) {
                            if (platform != 4) {
                                BaseToastUtils.getInstance().showToast("游戏桌无法使用该礼物")
                                return
                            }
                            if (mContext != null) {
                                BaseBaBaGiftPop(mContext, cid, platform, tid) {
                                    if (manyGiftInterBack != null) {
                                        manyGiftInterBack?.userBaBaGiftSucces()
                                    }
                                }.showPopupWindow()
                            }
                        } else if (currentGiftData.id == 389) {
                            if (platform != 4) {
                                BaseToastUtils.getInstance().showToast("游戏桌无法使用该礼物")
                                return
                            }
                            if (mContext != null) {
                                BaseVipGiftPackPop(mContext, platform, tid, object : BaseVipGiftPackPop.GiftPackByCallBack {
                                    override fun onSuccess() {
                                        if (handler != null) {
                                            handler?.sendEmptyMessageDelayed(0, 1500)
                                        }
                                    }

                                    override fun rechargePop(price: Float) {
                                        if (rechargeBackInter != null) {
                                            rechargeBackInter!!.clickRecharge(price)
                                        }
                                        // The report is recorded even when rechargeBackInter is
                                        // null.
                                        addReport("vip_gift_recharge") //前往充值时埋点
                                    }
                                }).showPopupWindow()
                            }
                        } else if (7 == currentGiftData.type || 24 == currentGiftData.type) {
                            openMyGiftBox(currentGiftData)
                        } else {
                            if (selectUserMap != null && selectUserMap!!.size > 0) { //只有选择了人才能送礼物

                                // A confirmation is shown only when in an IM team, getGiftWhole()
                                // returns 1 and the team has more than 10 members; a team of
                                // exactly 10 is sent to directly.
                                if (!TextUtils.isEmpty(
                                        imTeamId
                                    ) && getGiftWhole() == 1 && imTeamSize > 10
                                ) {
                                    RoomBaseSureTextPop(
                                        mContext,
                                        "",
                                        "确定要给群内所有人送礼物？",
                                        "取消",
                                        "确定",
                                        false,
                                        object : PopClickInter() {
                                            override fun clickSureByNewBaseSureTextPop() {
                                                super.clickSureByNewBaseSureTextPop()
                                                sendPacketGift(currentGiftData)
                                            }
                                        }
                                    ).showPopupWindow()
                                } else {
                                    sendPacketGift(currentGiftData)
                                }
                            } else {
                                BaseToastUtils.getInstance().showToast("请选择赠送给谁")
                                return
                            }
                        }
                    }
                }
                else -> {
                    // Every tab id other than 3 and 7 must hold a NewGiftListFragment, or the cast
                    // throws.
                    val currentFragment =
                        tabFragmentList[currentPosition] as NewGiftListFragment
                    val currentGiftData = currentFragment.currentGiftData
                    if (currentGiftData == null) {
                        BaseToastUtils.getInstance().showToast("礼物数据为空")
                        return
                    }
                    // Handled before the recipient check, so the newcomer pack opens even with
                    // nobody selected.
                    if (currentGiftData.type == 10000) { //新人专属礼包
                        if (currentGiftData.pack != null) {
                            val data = currentGiftData.pack
                            val imgUrl: String = data.pic
                            // times(1.0) forces floating-point division, e.g. height 600 and width
                            // 400 give 1.5 instead of an integer 1; a width of 0 yields Infinity
                            // or NaN rather than an exception.
                            val slaveWidth: Float = data.height.times(1.0)
                                .div(data.width).toFloat() //设计图的高度除以宽度
                            showNewcomerGiftPack(imgUrl, slaveWidth, data.money, data.id, data.buy_type)
                        } else {
                            BaseToastUtils.getInstance().showToast("数据异常，稍后再次尝试")
                        }
                        return
                    }
                    // From here on every list gift needs at least one selected recipient.
                    if (selectUserMap == null || selectUserMap!!.size <= 0) {
                        BaseToastUtils.getInstance().showToast("请选择赠送给谁")
                        return
                    }
                    if (currentGiftData.isWhiteLieGift) {
                        val selectGiftSize = selectUserMap!!.size // 选中的人数
                        if (selectGiftSize < 1) {
                            BaseToastUtils.getInstance().showToast("请选择赠送给谁")
                            return
                        }
                        val userNimStr = StringBuilder()
                        if (mContext != null) {
                            var singleGiftWhiteLie = BaseGiftWhiteLiePop(mContext)
                            // List gifts pass status 1, packet gifts pass 2.
                            var openWhiteLieStatus = 1
                            var j = 0
                            for (i in selectUserMap!!.keys) {
                                userNimStr.append(i)
                                if (j != selectGiftSize - 1) {
                                    userNimStr.append(",")
                                }
                                j++
                            }
                            val giftInfoBean = SendGiftInfo(
                                currentGiftData.id,
                                selectGiftNum,
                                userNimStr.toString(),
                                cid,
                                currentGiftData.worth
                            )
                            singleGiftWhiteLie.setGiftInfoBean(
                                openWhiteLieStatus,
                                1,
                                cid,
                                manyGiftInterBack,
                                giftInfoBean,
                                rechargeBackInter
                            )
                            singleGiftWhiteLie.setSendGiftSuccess {
                                if (handler != null) {
                                    handler?.sendEmptyMessageDelayed(0, 1500)
                                }
                            }
                            singleGiftWhiteLie.showPopupWindow()
                        }
                    } else {
                        if (currentGiftData.id == 332 || currentGiftData.id == 333) {
                            // In the list branch, activity gifts 332 and 333 are refused unless
                            // platform is 4.
                            if (platform != 4) {
                                BaseToastUtils.getInstance().showToast("游戏桌无法使用该礼物")
                                return
                            }
                            if (selectUserMap != null && selectUserMap!!.size > 1) {
                                BaseToastUtils.getInstance().showToast("活动礼物，无法送多人")
                                return
                            }
                            // With exactly one recipient the method returns here; with an empty
                            // map it falls through without sending.
                            if (selectUserMap != null && selectUserMap!!.size == 1) {
                                if (activiteBegining()) {
                                    var userName = ""
                                    for (uid in selectUserMap!!.keys) {
                                        userName = selectUserMap!!.get(uid)!!.nickname
                                    }
                                    BaseSevenLovePop(
                                        mContext,
                                        currentGiftData.id,
                                        currentGiftData.title,
                                        userName
                                    ) {
                                        sendGift(currentGiftData)
                                    }.showPopupWindow()
                                } else {
                                    sendGift(currentGiftData)
                                }
                                return
                            }
                        } else if (currentGiftData.type == 7) {
                            if (!TextUtils.isEmpty(
                                    imTeamId
                                ) && getGiftWhole() == 1 && imTeamSize > 10
                            ) {
                                RoomBaseSureTextPop(
                                    mContext,
                                    "",
                                    "确定要给群内所有人送宝箱？",
                                    "取消",
                                    "确定",
                                    false,
                                    object : PopClickInter() {
                                        override fun clickSureByNewBaseSureTextPop() {
                                            super.clickSureByNewBaseSureTextPop()
                                            sendGiftBox(currentGiftData)
                                        }
                                    }
                                ).showPopupWindow()
                            } else {
                                sendGiftBox(currentGiftData)
                            }

                        } else if (currentGiftData.type == 34) {
                            // Type 34 allows at most one recipient, and a confirmation naming that
                            // user is shown before sending.
                            if (selectUserMap!!.size > 1) {
                                BaseToastUtils.getInstance().showToast("该礼物不能同时赠送多人")
                                return
                            }
                            val userBean = if (selectUserMap!!.isNotEmpty()) selectUserMap!!.values.first() else null

                            if (userBean != null) {
                                RoyalGiftsSurePop(mContext, currentGiftData, userBean, object : PopClickInter() {
                                    override fun clickSureByNewBaseSureTextPop() {
                                        super.clickSureByNewBaseSureTextPop()
                                        sendGift(currentGiftData)
                                    }
                                }).showPopupWindow()

                            } else {
                                sendGift(currentGiftData)
                            }

                        } else {

                            // Type 1 refuses more than one recipient.
                            if (currentGiftData.type == 1) {
                                if (selectUserMap!!.size > 1) {
                                    BaseToastUtils.getInstance().showToast("无法送多人冠名")
                                    return
                                }
                            }
                            if (!TextUtils.isEmpty(
                                    imTeamId
                                ) && getGiftWhole() == 1 && imTeamSize > 10
                            ) {
                                RoomBaseSureTextPop(
                                    mContext,
                                    "",
                                    "确定要给群内所有人送礼物？",
                                    "取消",
                                    "确定",
                                    false,
                                    object : PopClickInter() {
                                        override fun clickSureByNewBaseSureTextPop() {
                                            super.clickSureByNewBaseSureTextPop()
                                            sendGift(currentGiftData)
                                        }
                                    }
                                ).showPopupWindow()
                            } else {
                                sendGift(currentGiftData)
                            }

                        }
                    }
                }
            }

        } else {
            // Reached when PublicUtils.ifAllowGetPositionData rejects the current position, so
            // nothing is sent.
            BaseToastUtils.getInstance().showToast("赠送礼物失败")
        }
    }

    // Always opens the box popup for gift id 866, whatever gift triggered it.
    private fun openZiJingPop(explainUrl: String) {
        AmeThysBoxPop(
            context,
            cid,
            866,
            imTeamId,
            imuid,
            explainUrl,
            rechargeBackInter
        ).showPopupWindow()
    }

    // Always opens the box popup for gift id 1583.
    private fun openXinYuanPop(explainUrl: String) {
        WishBoxPop(
            context,
            cid,
            1583,
            imTeamId,
            imuid,
            explainUrl,
            rechargeBackInter
        ).showPopupWindow()
    }

    // Always opens the popup for gift id 873; unlike the other two it also passes tid.
    private fun openHuangJinPop(explainUrl: String) {
        GoldMagicPop(
            context,
            cid,
            873,
            tid,
            imTeamId,
            imuid,
            explainUrl,
            rechargeBackInter
        ).showPopupWindow()
    }

    // Passes the packet gift's id and worth along with the room cid.
    private fun openAmnestyCardPop(gift: PacketGiftBean.DataBean) {
        BaseSendAmnestyCardPop(
            context,
            gift.id,
            gift.worth,
            cid
        ).showPopupWindow()
    }

    // The no-argument Handler binds to the Looper of the thread constructing the panel, so the
    // delayed messages posted above run on that thread.
    val handler = Handler()
}
