package com.brarofen.chatroom.pop.newgiftpanel

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.lxj.xpopup.core.BottomPopupView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.widget.TwTabLayout
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.TabFragmentStatePagerAdapter
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.GiftNumBean
import com.brarofen.chatroom.bean.GiftTabsBean
import com.brarofen.chatroom.bean.NewGiftListPassBean
import com.brarofen.chatroom.bean.NewGiftPacketPassBean
import com.brarofen.chatroom.bean.SelectGiftBean
import com.brarofen.chatroom.inter.SelectGiftInter
import com.brarofen.chatroom.pop.BaseBuyPayPop
import com.brarofen.chatroom.pop.BaseGiftNumPop
import com.brarofen.chatroom.pop.BaseGiftPersonPop
import com.brarofen.chatroom.pop.OtherGiftNumDialog
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.chatroom.views.ViewPagerFixed
import com.brarofen.commonnet.CommonServiceFactory
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Bottom-sheet gift panel: loads the gift tabs from the server, builds one page per tab, and
 * tracks who the gift goes to and how many are sent.
 */
class XpopNewChatRoomGiftPanel : BottomPopupView, SelectGiftInter, View.OnClickListener,
    BaseGiftPersonPop.PersonsClickItem, BaseGiftNumPop.NumClickItem, OtherGiftNumDialog.ClickSureOtherGiftNum,
    BaseBuyPayPop.BuyPayBack {

    private val platform: Int
    private var cid = 0
    private var tid = 0
    private var isShowRing = false
    private var fragmentManager: FragmentManager? = null
    private var ifNeedFirstPacket = false
    private var ifNeedClearUnReader = false
    private var defaultUnRead = 0
    private var isInitSelectPacketTab = false
    private var defaultSendType = 0
    private var fromJingBiao = false
    private var fromVipButtom = false
    private var historyLastUserInfo: ChatUserInfo? = null
    private var ifSave = false
    private var isImTeamShow = false
    private var isPkHall = false
    private var ivCover: ImageView? = null
    private var ivHeader: ImageView? = null
    private var listGiftNum: List<GiftNumBean?>? = null
    private var mDefaultSelectGiftId = 0
    private var mGiftOfSpecifiedAmount = 0
    private var mGiftTabsBean: GiftTabsBean? = null
    private var mTypeid = 0
    private lateinit var rlTopJingpai: LinearLayout
    private lateinit var tvSendGiftNum: TextView
    private lateinit var tvSendPersonName: TextView
    private lateinit var vpGiftViewpager: ViewPagerFixed
    private lateinit var vpTabLayout: TwTabLayout
    private var ifSendForSingle = false
    private var packetPosition = 0
    private var amethystPosition = 0
    private var listUserInfo: MutableList<ChatUserInfo?> = ArrayList()
    private var tabIdsList: MutableList<Int> = ArrayList()
    private var tabNameList: MutableList<String> = ArrayList()
    private var tabFragmentList: MutableList<Fragment> = ArrayList()
    private var selectUserMap: MutableMap<Int, ChatUserInfo> = HashMap()

    constructor(
        context: Context?,
        showRing: Boolean,
        platform: Int,
        cId: Int,
        tId: Int,
        manager: FragmentManager?,
        initSelectPacketTab: Boolean
    ) : super(context) {
        isShowRing = showRing
        this.platform = platform
        cid = cId
        tid = tId
        fragmentManager = manager
        isInitSelectPacketTab = initSelectPacketTab
    }

    private fun initData() {
        // Tab标签加载和初始化
        getGiftTabOrGiftData(0, object : GiftTabOrGiftDataInter {
            override fun onSuccess(giftTabsBean: GiftTabsBean?) {
                // A null body or nonzero error code returns with no toast; only a request failure
                // reaches onError.
                if (giftTabsBean == null || giftTabsBean.error != 0) {
                    return
                }
                // 需要同时有tab标签和礼物数据
                if (giftTabsBean.tabs != null && giftTabsBean.tabs.size > 0) {
                    if (giftTabsBean.data != null && giftTabsBean.data.size > 0) {
                        mGiftTabsBean = giftTabsBean
                    } else {
                        return
                    }
                } else {
                    return
                }
                tabIdsList.clear()
                tabNameList.clear()
                tabFragmentList.clear()

                // The lists are cleared at once, but refilled only when this posted block runs on
                // the tab layout's queue, so they stay empty until then.
                vpTabLayout.post(Runnable {
                    var firstNewTab = -1
                    for (i in 0 until giftTabsBean.tabs.size) {
                        // Later matches overwrite this, so it ends at the last tab with is_new ==
                        // 1, not the first.
                        if (giftTabsBean.tabs?.get(i)!!.is_new == 1) {
                            firstNewTab = i
                        }
                        tabIdsList.add(giftTabsBean.tabs?.get(i)!!.id)
                        tabNameList.add(giftTabsBean.tabs?.get(i)!!.title)
                        // 背包类tab页（id 3、7）使用礼物背包fragment
                        if (giftTabsBean.tabs?.get(i)!!.id == 3 || giftTabsBean.tabs?.get(i)!!.id == 7 ) {
                            val packetPassBean = NewGiftPacketPassBean(
                                mTypeid,
                                cid,
                                giftTabsBean.tabs?.get(i)?.id!!,
                                fromJingBiao,//来源于竞标
                                platform,
                                tid,
                                i //索引
                            )
                            val fragment = NewGiftPacketFragment.getInstance(packetPassBean)
                            fragment.setOnCallBackListener(this@XpopNewChatRoomGiftPanel, NewGiftPacketHasGiftCallback())
                            tabFragmentList.add(fragment)
                        } else {
                            //普通礼物列表
                            val fragmentPassData = NewGiftListPassBean(
                                cid,
                                giftTabsBean.tabs.get(i).id,
                                mGiftTabsBean?.data,
                                platform,
                                tid,
                                fromVipButtom, // vip按钮进入
                                mTypeid,
                                mGiftOfSpecifiedAmount,
                                mDefaultSelectGiftId
                            )
                            val fragment = NewGiftListFragment.getInstance(fragmentPassData)
                            fragment.setOnCallBackListener(this@XpopNewChatRoomGiftPanel)
                            tabFragmentList.add(fragment)
                        }
                        // Only tab id 3 sets packetPosition; the unread count and the show flag
                        // are read only when cid > 0, otherwise they keep their earlier values.
                        if (giftTabsBean.tabs?.get(i)!!.id == 3) {
                            packetPosition = i
                            if (cid > 0) {
                                defaultUnRead = giftTabsBean.tabs?.get(i)!!.num
                                ifNeedFirstPacket = (giftTabsBean.tabs?.get(i)!!.is_show == 1)
                            }
                        }
                        if (giftTabsBean.tabs?.get(i)!!.id == 7) {
                            amethystPosition = i
                        }
                    }
                    // 加载了tab页数量
                    vpGiftViewpager.offscreenPageLimit = tabNameList.size
                    vpGiftViewpager.adapter = TabFragmentStatePagerAdapter(
                        fragmentManager, tabFragmentList, tabNameList
                    )
                    vpTabLayout.setViewPager(vpGiftViewpager)
                    vpGiftViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                        override fun onPageSelected(p0: Int) {
                            // Index 0 is excluded, so a badge on the first tab is never cleared by
                            // selecting it.
                            if (p0 > 0 && p0 < tabNameList.size) {
                                if (vpTabLayout.getItemTabUnReadNum(p0) > 0) {
                                    vpTabLayout.clearItemTabUnReadNum(p0)
                                }
                            }
                        }

                        override fun onPageScrollStateChanged(p0: Int) {}
                    })
                    // && binds tighter than ||, so the bound check on packetPosition only guards
                    // the server-flag branch. If no tab has id 3, packetPosition stays at its
                    // previous value (initially 0), and isInitSelectPacketTab alone selects that
                    // page.
                    val initSelectPacketTabView =
                        (mGiftOfSpecifiedAmount == 0 && !fromVipButtom) && (isInitSelectPacketTab
                                || ((ifNeedFirstPacket) && packetPosition > 0) && packetPosition < tabNameList.size)

                    // A preset default gift id keeps the pager on its first page even when the
                    // packet tab would be chosen.
                    if (mDefaultSelectGiftId <= 0 && initSelectPacketTabView) {
                        vpGiftViewpager.setCurrentItem(packetPosition, false)
                    }

                    if (firstNewTab >= 0) {
                        vpTabLayout.setItemTabRedIcon(firstNewTab)
                    }
                    val readerTime =
                        MmkvDataUtils.getInstance()
                            .readString("time_last_click_gift_unreader")
                    val nowTime = TimeUtil.getBeijingNowTime("yyyyMMdd")
                    // A packet tab at index 0 never gets an unread badge.
                    if (packetPosition > 0) {
                        // 背包有未读礼物且今天还未记录过时显示未读数
                        if ((defaultUnRead) > 0 && packetPosition < tabNameList
                                .size && (TextUtils.isEmpty(readerTime) || readerTime != nowTime)
                        ) {
                            ifNeedClearUnReader = true

                            vpTabLayout.setItemTabUnReadNum(packetPosition, defaultUnRead)

                            // 默认选中背包tab时，记录今天已查看
                            if (initSelectPacketTabView) {
                                MmkvDataUtils.getInstance()
                                    .writeString("time_last_click_gift_unreader", nowTime)
                            }
                        }

                    }
                    // 初始化礼物面板UI：赠送对象和礼物个数
                    if (mGiftTabsBean?.data != null && mGiftTabsBean?.data?.get(0) != null) {
                        initGiftPopUI(mGiftTabsBean?.data?.get(0)!!)
                    }

                    if (mGiftTabsBean != null && mGiftTabsBean?.dataExtends != null) {
                        val dataExtends = mGiftTabsBean?.dataExtends!!
                        // The header image is shown, and the top bar faded to 0.9 alpha, only when
                        // both the view and the icon URL exist.
                        if (!(ivHeader == null || TextUtils.isEmpty(dataExtends.icon_head))) {
                            ivHeader?.visibility = View.VISIBLE
                            GlideTools.loadImageCenterCrop(context, dataExtends.icon_head, ivHeader, 0, R.color.room_transparent)
                            rlTopJingpai.alpha = 0.9f
                        }
                        if (!(ivCover == null || TextUtils.isEmpty(dataExtends.icon_bg))) {
                            ivCover?.visibility = View.VISIBLE
                            GlideTools.loadGiftBitmap(context, dataExtends.icon_bg, ivCover, 0)
                        }
                    }
                })
            }

            override fun onError() {
                BaseToastUtils.getInstance().showToast("礼物标签数据加载失败")
            }
        })
        // The balance refresh starts right away and does not wait for the tab request.
        reflushBalance()
    }

    // 回调方式处理api数据
    interface GiftTabOrGiftDataInter {
        fun onSuccess(giftTabsBean: GiftTabsBean?)
        fun onError()
    }

    /**
     * Every onNext is passed to onSuccess on the main thread, and each failure is reduced to
     * onError with no details. The Disposable is not kept.
     */
    private fun getGiftTabOrGiftData(
        navid: Int,
        giftTabOrGiftDataInter: GiftTabOrGiftDataInter
    ) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getGiftTabs(navid, platform, cid, tid, 4, if (isShowRing) 1 else 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<GiftTabsBean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: GiftTabsBean) {
                    giftTabOrGiftDataInter.onSuccess(t)
                }

                override fun onError(e: Throwable) {
                    giftTabOrGiftDataInter.onError()
                }

                override fun onComplete() {}
            })
    }

    private var selectGiftNum = 0
    private fun initGiftPopUI(dataBean: GiftTabsBean.DataBean) {
        val selecetGiftData = SelectGiftBean()
        selecetGiftData.giftId = dataBean.id
        selecetGiftData.giftType = dataBean.id
        selecetGiftData.tipstype = dataBean.tips_type
        selectUserMap.clear()
        // ifSave is true whenever there is a single target or a previous recipient.
        if (ifSendForSingle || historyLastUserInfo != null) {
            ifSave = true
        } else {
            ifSave = false
        }
        // 礼物面板只有一个用户时
        if (ifSendForSingle && listUserInfo!!.size > 0) {
            val userBean = listUserInfo!![0]
            if (userBean != null) {
                selectUserMap[userBean.uid] = userBean
                tvSendPersonName.text = userBean.nickname
            }
        } else if (!ifSendForSingle && listUserInfo != null && listUserInfo!!.size > 0 && historyLastUserInfo != null) {

            // In a PK hall, send types 1 and 2 hand recipient setup to the red/blue team UI
            // instead.
            if (isPkHall && (defaultSendType == 1 ||
                        defaultSendType == 2)
            ) { // PK房面板人员刷新
                initSendRedBlueTeamDataUI()
            } else { // 默认上次交互对象
                selectUserMap[historyLastUserInfo!!.uid] = historyLastUserInfo!!
                tvSendPersonName.text = historyLastUserInfo!!.nickname
            }
        } else if (!ifSendForSingle
            && listUserInfo != null
            && listUserInfo!!.size > 0
            && historyLastUserInfo == null
        ) {

            if (isPkHall && (defaultSendType == 1 ||
                        defaultSendType == 2)
            ) { // PK房面板人员刷新
                initSendRedBlueTeamDataUI()
            } else {
                // Null entries are skipped. Because the map is keyed by uid, a repeated uid keeps
                // only its last entry.
                for (i in listUserInfo!!.indices) {
                    if (listUserInfo!![i] != null) {
                        selectUserMap[listUserInfo!![i]!!.uid] = listUserInfo!![i]!!
                    }
                }
                if (isImTeamShow) {
                    tvSendPersonName.text = "送给群内所有成员"
                } else {
                    tvSendPersonName.text = "送给麦上所有人"
                }
            }
        } else if (!ifSendForSingle && (listUserInfo == null || listUserInfo!!.size <= 0) &&
            historyLastUserInfo != null
        ) {

            if (isPkHall && (defaultSendType == 1 ||
                        defaultSendType == 2)
            ) { // PK房面板人员刷新
                initSendRedBlueTeamDataUI()
            } else {
                selectUserMap[historyLastUserInfo!!.uid] = historyLastUserInfo!!
                tvSendPersonName.text = historyLastUserInfo!!.nickname
            }
        }
        flushJingPaiUI()

        // 礼物个数刷新-取第一个
        selectGiftNum = listGiftNum?.get(0)?.num!!
        tvSendGiftNum.text = listGiftNum?.get(0)?.num.toString()
    }
}
