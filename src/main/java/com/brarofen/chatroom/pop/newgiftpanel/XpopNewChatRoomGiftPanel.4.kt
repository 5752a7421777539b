package com.brarofen.chatroom.pop.newgiftpanel

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lxj.xpopup.core.BottomPopupView
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.GiftTabsBean
import com.brarofen.chatroom.inter.ManyGiftInterBack
import com.brarofen.chatroom.inter.OpenBoxInterBack
import com.brarofen.chatroom.inter.RechargeBackInter
import com.brarofen.chatroom.inter.SelectGiftInter
import com.brarofen.chatroom.pop.BaseBaBaGiftPop
import com.brarofen.chatroom.pop.BaseBuyPayPop
import com.brarofen.chatroom.pop.BaseGiftNumPop
import com.brarofen.chatroom.pop.BaseGiftPersonPop
import com.brarofen.chatroom.pop.BaseOpenGoldBoxPop
import com.brarofen.chatroom.pop.BaseVipGiftPackPop
import com.brarofen.chatroom.pop.OtherGiftNumDialog
import com.brarofen.chatroom.utils.PublicUtils
import com.brarofen.chatroom.views.ViewPagerFixed

class XpopNewChatRoomGiftPanel(context: Context) : BottomPopupView(context), SelectGiftInter,
    View.OnClickListener, BaseGiftPersonPop.PersonsClickItem, BaseGiftNumPop.NumClickItem,
    OtherGiftNumDialog.ClickSureOtherGiftNum, BaseBuyPayPop.BuyPayBack {

    lateinit var vpGiftViewpager: ViewPagerFixed
    var cid: Int = 0
    private var tid: Int = 0
    private val platform: Int
    private var mContext: Context? = null
    var tabIdsList: List<Int> = emptyList()
    var tabFragmentList: List<Fragment> = emptyList()
    private lateinit var tvBoxHintTag: TextView
    private lateinit var tvBoxHintName: TextView
    private lateinit var tvSend: TextView
    private var tvOpera: TextView? = null
    private lateinit var tvSendPersonName: TextView
    private lateinit var tvTips: TextView
    private lateinit var flTips: ViewGroup
    private lateinit var rlSendPersons: RelativeLayout
    private lateinit var rlBoxHint: RelativeLayout
    private lateinit var rlGiftNum: RelativeLayout
    private var defaultSendType: Int = 0
    private var roonName: String? = null
    private var listUserInfoPkRedTeam: List<ChatUserInfo?> = mutableListOf()
    private var listUserInfoPkBlueTeam: List<ChatUserInfo?> = mutableListOf()
    private var selectUserMap: MutableMap<Int, ChatUserInfo> = mutableMapOf()
    var manyGiftInterBack: ManyGiftInterBack? = null
    private var openBoxInterBack: OpenBoxInterBack? = null
    private var rechargeBackInter: RechargeBackInter? = null
    val handler: Handler

    private var mGiftTabsBean: GiftTabsBean? = null//gift list data

    /**
     * defaultSendType 1 selects the red team and 2 the blue team; any other value leaves the map
     * and label untouched. Entries are keyed by uid, so duplicates collapse, null users are
     * skipped, and earlier selections are never cleared.
     */
    private fun initSendRedBlueTeamDataUI() {
        when (defaultSendType) {
            1 -> {
                for (i in 0..listUserInfoPkRedTeam.lastIndex) {
                    val chatUserInfo = listUserInfoPkRedTeam.get(i)
                    if (null != chatUserInfo) selectUserMap.put(
                        chatUserInfo.uid,
                        chatUserInfo
                    )
                }
                tvSendPersonName.setText("送给红队所有人")
            }
            2 -> {
                for (i in 0..listUserInfoPkBlueTeam.lastIndex) {
                    val chatUserInfo = listUserInfoPkBlueTeam.get(i)
                    if (null != chatUserInfo) selectUserMap.put(
                        chatUserInfo.uid,
                        chatUserInfo
                    )
                }
                tvSendPersonName.setText("送给蓝队所有人")
            }
        }
    }

    override fun selectOtherGiftInter(fromClick: Boolean) {
        // Every pop below needs mContext, so nothing runs without it.
        if (mContext == null) return
        val curPosition: Int = vpGiftViewpager.currentItem
        val giftType = if (tabIdsList.size > curPosition && curPosition >= 0) {
            tabIdsList[curPosition]
        } else 0
        // giftType may already be 0 here for an out-of-range position, so this guard must stay
        // before any tabFragmentList[curPosition] access.
        if (!PublicUtils.ifAllowGetPositionData(curPosition, tabFragmentList)) return
        // Tabs 3 and 7 are cast to NewGiftPacketFragment outside any try, so any other fragment
        // type there throws.
        if (giftType == 3 || giftType == 7) {
            val currentGiftData =
                (tabFragmentList[curPosition] as NewGiftPacketFragment).currentGiftData
            if (currentGiftData == null) {
                bottomUIStatus(1, "", "", 0)
            } else {
                when {
                    currentGiftData.id == 866 || currentGiftData.id == 873 || currentGiftData.id == 1583 -> {
                        val opera =
                            if (currentGiftData.id == 866 || currentGiftData.id == 1583) 5 else 2
                        bottomUIStatus(opera, currentGiftData.intro, "", currentGiftData.type)
                        // Explanation pops open only on a user click; a refresh just updates the
                        // bottom bar.
                        if (fromClick) {
                            when (currentGiftData.id) {
                                866 -> openZiJingPop(currentGiftData.explain_url)
                                1583 -> openXinYuanPop(currentGiftData.explain_url)
                                else -> openHuangJinPop(currentGiftData.explain_url)
                            }
                        }
                    }
                    currentGiftData.type == 16 -> {
                        // A positive to_uid makes this an ordinary gift. Otherwise the newcomer
                        // pop is shown on every call, whether or not it came from a click.
                        if (currentGiftData.to_uid > 0) {
                            //赠送普通礼物
                            bottomUIStatus(1, "", "", 0)
                        } else {
                            //新人专属礼包
                            showNewcomerExclusiveGiftPackagePop(currentGiftData)
                            bottomUIStatus(4, "", "", 0)
                        }
                    }
                    currentGiftData.type == 7 || currentGiftData.type == 24 -> {
                        bottomUIStatus(2, currentGiftData.intro, "", currentGiftData.type)
                        if (fromClick) {
                            if (currentGiftData.id == 155 || currentGiftData.id == 156) {
                                //幸运礼物
                                openLuckyPop(currentGiftData.id, currentGiftData.explain_url)
                            } else {
                                // 竖屏下 id 大于 1218 的礼物使用新的盲盒弹窗
                                if (currentGiftData.id > 1218 && !SystemUtil.isHorizontalScreen() && currentGiftData.useNewBlindBoxPop()) {
                                    getBlindBoxImgList(currentGiftData)
                                }
                            }
                        }
                    }
                    // Gifts 383, 368 and 389 open their pop on every call, not only when fromClick
                    // is true.
                    currentGiftData.id == 383 -> {
                        //黄金宝箱
                        BaseOpenGoldBoxPop(mContext, cid, platform, tid, rechargeBackInter,
                            openBoxInterBack, object : BaseOpenGoldBoxPop.SuccessOpenGoldBox {
                                override fun successOpenGoldBox() {
                                    // Message 0 is posted 1500 ms after the box opens
                                    // successfully.
                                    handler.sendEmptyMessageDelayed(0, 1500)
                                }

                                override fun rechargePop() {
                                }

                            }).showPopupWindow()
                        bottomUIStatus(2, currentGiftData.intro, "", currentGiftData.type)
                    }
                    currentGiftData.id == 368 -> {
                        //爸爸礼物
                        BaseBaBaGiftPop(
                            mContext, cid, platform,
                            tid
                        ) { manyGiftInterBack?.userBaBaGiftSucces() }.showPopupWindow()
                        bottomUIStatus(2, "${currentGiftData.price}点点币", "价值:", currentGiftData.type)
                    }
                    currentGiftData.id == 389 -> {
                        //VIP礼物包
                        BaseVipGiftPackPop(mContext, platform, tid,
                            object : BaseVipGiftPackPop.GiftPackByCallBack {
                                override fun rechargePop(price: Float) {
                                    // 打开充值弹窗
                                    rechargeBackInter?.clickRecharge(price)
                                    // 上报充值入口
                                    addReport("vip_gift_recharge")
                                }

                                override fun onSuccess() {
                                    handler?.sendEmptyMessageDelayed(0, 1500)
                                }

                            }).showPopupWindow()
                        bottomUIStatus(2, "${currentGiftData.price}点点币", "礼物价值:", currentGiftData.type)
                    }
                    else -> {
                        bottomUIStatus(1, if (currentGiftData.type == 37) currentGiftData.intro else "", "", currentGiftData.type)
                        // 类型 29 打开赦免卡弹窗
                        if (29 == currentGiftData.type) {
                            openAmnestyCardPop(currentGiftData)
                        }
                    }
                }
            }
        } else {
            // Any exception is swallowed, including a failed cast to NewGiftListFragment, and
            // resetSendGiftNum still runs afterwards.
            try {
                val currentGiftData =
                    (tabFragmentList[curPosition] as NewGiftListFragment).currentGiftData ?: return
                if (currentGiftData.type == 10000) {
                    bottomUIStatus(3, "", currentGiftData.intro, currentGiftData.type)
                    currentGiftData.pack?.let {
                        showNewcomerGiftPack(
                            it.pic, (it.height * 1.0 / it.width).toFloat(), it.money, it.id, it.buy_type
                        )
                    }
                } else {
                    bottomUIStatus(1, currentGiftData.intro, "", currentGiftData.type)
                }
            } catch (e: Exception) {

            }
        }
        // Runs after every branch that doesn't return early, so a gift switch always resets the
        // count.
        resetSendGiftNum()
    }

    /** 展示底部 操作/提示信息 隐藏 左下(赠送对象)/右下(赠送数量) 区域 */
    private fun bottomUIStatus(type: Int, introStr: String, boxHintTag: String, typeGift: Int) {
        when (type) {
            1 -> {
                tvSend.text =
                    if (typeGift == 29 || typeGift == 37) {
                        "使用"
                    } else {
                        "赠送"
                    }
                tvOpera?.visibility = View.GONE
            }
            2 -> {
                tvSend.text = "开启"
                tvOpera?.visibility = View.GONE
            }
            3 -> {
                tvSend.text = "购买"
                tvOpera?.visibility = View.GONE
            }
            4 -> {
                tvSend.text = "开启"
                tvOpera?.visibility = View.GONE
            }
            5 -> {
                // A null mGiftTabsBean counts as not sendable and shows "开启".
                if (mGiftTabsBean?.is_send == 1) {
                    tvSend.text = "赠送"
                    tvOpera?.visibility = View.VISIBLE
                } else {
                    tvSend.text = "开启"
                    tvOpera?.visibility = View.GONE
                }
            }
        }
        // The "有机会获得" prefix is stripped because the tag label shows it separately by default; the
        // branches below may clear this again.
        tvBoxHintName.text =
            if (TextUtils.isEmpty(introStr)) "" else introStr.replace("有机会获得", "")
        // Send-target and box-hint areas are always opposite: type 1 (except gift types 30 and 37)
        // or type 5 shows the target. The target area uses INVISIBLE, which keeps its space, while
        // the hint uses GONE.
        rlSendPersons.visibility =
            if ((type == 1 && typeGift != 30 && typeGift != 37) || type == 5) View.VISIBLE else View.INVISIBLE
        rlBoxHint.visibility =
            if ((type != 1 || typeGift == 30 || typeGift == 37) && type != 5) View.VISIBLE else View.GONE
        // Gift type 37 cannot change its quantity.
        rlGiftNum.isClickable = typeGift != 37

        when {
            type == 4 -> {
                //新人专属礼包
                tvBoxHintTag.text = "开启专属礼包"
                tvBoxHintName.text = ""
            }
            typeGift == 10000 -> {
                //新人礼包
                tvBoxHintTag.text = if (TextUtils.isEmpty(boxHintTag)) "新人礼包" else boxHintTag
                tvBoxHintName.text = ""
            }
            typeGift == 30 -> {
                tvBoxHintTag.text = roonName ?: ""
                tvBoxHintName.text = ""
            }
            typeGift == 37 -> {
                tvBoxHintTag.text = introStr
                tvBoxHintName.text = ""
            }
            else -> {
                if (!TextUtils.isEmpty(boxHintTag)) {
                    tvBoxHintTag.text = boxHintTag
                } else {
                    tvBoxHintTag.text = "有机会获得"
                }
            }
        }

        // Tips appear only for gift type 17 with a non-empty intro; INVISIBLE keeps the layout
        // height stable.
        if (typeGift == 17 && !TextUtils.isEmpty(introStr)) {
            tvTips.text = introStr
            flTips.visibility = View.VISIBLE
        } else {
            flTips.visibility = View.INVISIBLE
        }
    }

}
