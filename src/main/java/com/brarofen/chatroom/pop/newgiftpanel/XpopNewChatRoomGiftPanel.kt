/*
 * Runs a bottom popup where a room user picks a gift tab, a gift, recipients and a count, then
 * sends, opens or buys it through ChatRoomService requests. initPopupContent binds views, wires
 * clicks and fetches the tab list, and each tab becomes a pager fragment. Those fragments call
 * back into selectOtherGiftInter, which sets the bottom bar mode that clickSendButton later
 * branches on. Recipients live in selectUserMap and the count in selectGiftNum. Server error codes
 * open recharge or confirm popups that send the request again with extra flags, and delayed
 * handler messages refresh the packet pages and the balance.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lxj.xpopup.core.BottomPopupView
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.widget.TwTabLayout
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.GiftListBean
import com.brarofen.chatroom.bean.GiftNumBean
import com.brarofen.chatroom.bean.GiftTabsBean
import com.brarofen.chatroom.bean.XpopChatRoomGiftDataBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type66
import com.brarofen.chatroom.inter.JingPaiBossUidBack
import com.brarofen.chatroom.inter.ManyGiftInterBack
import com.brarofen.chatroom.inter.OpenBoxInterBack
import com.brarofen.chatroom.inter.RechargeBackInter
import com.brarofen.chatroom.inter.SelectGiftInter
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.BaseBuyPayPop
import com.brarofen.chatroom.pop.BaseGiftNumPop
import com.brarofen.chatroom.pop.BaseGiftPersonPop
import com.brarofen.chatroom.pop.OtherGiftNumDialog
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.chatroom.views.ViewPagerFixed
import com.brarofen.commonservice.chartroom.callback.GifNumPopShowDissBack
import android.view.Gravity
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.chatroom.utils.PublicUtils
import razerdp.basepopup.BasePopupWindow
import android.text.TextUtils
import androidx.viewpager.widget.ViewPager
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.adapter.TabFragmentStatePagerAdapter
import com.brarofen.chatroom.bean.NewGiftListPassBean
import com.brarofen.chatroom.bean.NewGiftPacketPassBean
import com.brarofen.chatroom.bean.SelectGiftBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.commonnet.CommonServiceFactory
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.brarofen.chatroom.pop.BaseBaBaGiftPop
import com.brarofen.chatroom.pop.BaseOpenGoldBoxPop
import com.brarofen.chatroom.pop.BaseVipGiftPackPop
import android.app.Activity
import com.lxj.xpopup.util.navbar.NavigationBarObserver
import com.brarofen.android.network.NetResponseInterceptorUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.bean.ErrorBean
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.bean.GetMoneyBean
import com.brarofen.chatroom.bean.PacketGiftBean
import com.brarofen.chatroom.bean.RoomVideoHandleBean
import com.brarofen.chatroom.bean.pay.AlipayBean
import com.brarofen.chatroom.bean.pay.AlipayRecharge
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.pop.BaseNewcomerGiftPackPop
import com.brarofen.chatroom.pop.BaseOpenNewcomerExclusivePop
import com.brarofen.commonnet.CommonObserver
import com.brarofen.pay.IPayCallback
import com.brarofen.pay.PayManager
import com.brarofen.pay.WeChatPayData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.socket.chatroom.message.Type33Message
import com.brarofen.chatroom.abs.PopClickInter
import com.brarofen.chatroom.bean.SendGiftInfo
import com.brarofen.chatroom.pop.BaseGiftWhiteLiePop
import com.brarofen.chatroom.pop.BaseSendAmnestyCardPop
import com.brarofen.chatroom.pop.BaseSevenLovePop
import com.brarofen.chatroom.pop.RoomBaseSureTextPop
import com.brarofen.chatroom.pop.RoyalGiftsSurePop
import com.brarofen.chatroom.pop.newgiftpanel.amethyst.AmeThysBoxPop
import com.brarofen.chatroom.pop.newgiftpanel.amethyst.GoldMagicPop
import com.brarofen.chatroom.pop.newgiftpanel.amethyst.WishBoxPop
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.bean.GiftSuccessBackBean
import com.brarofen.chatroom.bean.NewSendGiftSuccessBean
import com.brarofen.chatroom.pop.newgiftpanel.amethyst.LuckyBoxPop
import com.brarofen.chatroom.bean.BoxItemGiftBean
import com.brarofen.chatroom.bean.OpenBoxBean
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity
import com.brarofen.chatroom.utils.Urls
import com.brarofen.chatroom.bean.BlindBoxResBean
import com.brarofen.chatroom.bean.RoomOpenMyBoxEvent
import com.brarofen.chatroom.bean.RoomOpenMyBoxNotifyBean
import com.brarofen.chatroom.pop.newgiftpanel.amethyst.BlindBoxPop
import io.reactivex.Observable
import com.brarofen.android.base.AppManager
import com.brarofen.android.entity.bus.BaseEvenTagBean
import org.json.JSONException

/**
 * Bottom-sheet gift panel: loads the gift tabs from the server, builds one page per tab, and
 * tracks who the gift goes to and how many are sent.
 *
 * Bottom gift panel that handles gift-pack purchases, WeChat, Alipay and balance payments, balance
 * refresh and event-driven closing. It listens on EventBus only while shown.
 *
 * Gift panel popup. Handles incoming type-33 auction ("jingpai") messages and refreshes
 * the auction top bar's views to match the current auction state.
 *
 * Bottom popup holding the gift tabs; it also acts as the callback for the recipient, number and
 * purchase popups.
 *
 * Bottom popup for sending room gifts. Recipients are the keys of selectUserMap, the count comes
 * from selectGiftNum, and server error codes are mapped to recharge, limit or confirm popups.
 *
 * 包裹和橡胶,水晶的对应的礼物面板
 */
@Suppress("LocalVariableName", "UNCHECKED_CAST")
class XpopNewChatRoomGiftPanel constructor(
    var mContext: Context
) : BottomPopupView(mContext), SelectGiftInter, View.OnClickListener, BaseGiftPersonPop.PersonsClickItem,
    BaseGiftNumPop.NumClickItem, OtherGiftNumDialog.ClickSureOtherGiftNum, BaseBuyPayPop.BuyPayBack {

    /**
     * Sent as the platform argument of every gift, box and tab request. The secondary constructor
     * can override it. clickSendButton rejects packet gifts 383, 368 and 389, and list gifts 332
     * and 333, whenever it is not 4.
     */
    private var platform = 4
    private var roonName = ""
    /**
     * When true, the panel targets one user and initGiftPopUI preselects listUserInfo[0]. When
     * false, setData puts null placeholder rows at the front of listUserInfo, and "send to all"
     * becomes the default when there is no history user.
     */
    private var ifSendForSingle = true
    private lateinit var tvSendGiftNum: TextView
    private lateinit var tvSendPersonName: TextView
    private lateinit var ivSendNumUpdown: ImageView
    private lateinit var ivSendPersonUpdown: ImageView
    /**
     * Gift count sent with every giftNewMore, giftPacketNewMore, openGiftBox and openBlindBox
     * request. It goes back to 1 whenever a gift or a recipient changes, and handler message 3
     * multiplies by it when it shrinks a packet item's stock.
     */
    private var selectGiftNum = 1
    private var giftListBean: GiftListBean? = null
    private var listGiftNum: List<GiftNumBean>? = null
    private var flHeader: ViewGroup? = null
    private lateinit var flTips: ViewGroup
    private lateinit var tvTips: TextView
    private var ivHeader: ImageView? = null
    internal lateinit var vpTabLayout: TwTabLayout
    private lateinit var vpGiftViewpager: ViewPagerFixed
    internal var manyGiftInterBack: ManyGiftInterBack? = null
    private var rechargeBackInter: RechargeBackInter? = null
    /**
     * Pager index of the tab with id 3, or -1 until initData has built the tabs. It drives the
     * unread badge, the default packet tab selection and the packet-fragment lookup in the box
     * event handlers.
     */
    var packetPosition = -1
    private var tid: Int = 0
    internal var cid: Int = 0
    private var mTypeid: Int = 0
    private var mDefaultSelectGiftId: Int = 0
    private var isImTeamShow: Boolean = false
    private var mCurrentUid: Int = 0
    private var defaultSendType: Int = 0
    private var isPkHall = false
    private var isShowRing = false
    private var imTeamId = ""
    private var imuid = ""
    private var mExtendData: String? = null
    private var imTeamSize: Int = 0
    /**
     * Pager index of the tab with id 7, or -1 when the server sends no such tab. The box event
     * handlers compare it with the current page before they pick a packet fragment to animate.
     */
    private var amethystPosition = -1
    private lateinit var ivTopjingpaiIconThree: ImageView
    private lateinit var tvTopjingpaiblackone: TextView
    private lateinit var tvTopjingpaiRedTwo: TextView
    private lateinit var tvTopjingpaiBlackFour: TextView
    private lateinit var tvTopjingpaiRedFive: TextView
    private lateinit var ivTopjingpaiIconSix: ImageView
    private lateinit var tvTopjingpaiBlackSeven: TextView
    private lateinit var viewToFlyPoint: View
    private lateinit var rlTopJingpai: LinearLayout
    private lateinit var rlSendPersons: RelativeLayout
    private lateinit var rlGiftNum: RelativeLayout
    private lateinit var rlBoxHint: RelativeLayout
    private lateinit var tvBoxHintTag: TextView
    private lateinit var tvBoxHintName: TextView
    private lateinit var tvSend: TextView
    private var tvOpera: TextView? = null
    private lateinit var flTop: ViewGroup
    private var ivCover: ImageView? = null
    private var ivZhuanshi: ImageView? = null
    private var tvBanlance: TextView? = null
    private var tvDiamond: TextView? = null
    private var tvPurple: TextView? = null
    private var rlBalance: RelativeLayout? = null
    private var rlPurple: RelativeLayout? = null
    private var rlDiamond: View? = null
    private var fragmentManager: FragmentManager? = null
    private var gifNumPopShowDissBack: GifNumPopShowDissBack? = null
    /**
     * Latest auction state. It starts from setData for typeid 28 and is replaced by each type-66
     * socket message. flushJingPaiUI reads its data to draw the top bar.
     */
    private var typeId33Type66: TypeId33Type66? = null
    private var jingPaiBossUidBack: JingPaiBossUidBack? = null
    private var openBoxInterBack: OpenBoxInterBack? = null
    private var fromJingBiao: Boolean = false
    private var fromVipButtom: Boolean = false
    /**
     * A nonzero value stops the packet tab from being selected by default, and it is passed on to
     * every list fragment through NewGiftListPassBean.
     */
    private var mGiftOfSpecifiedAmount = 0
    /**
     * Recipient candidates shown in the person popup. Null entries are group rows rather than
     * users, so every loop that copies from this list into selectUserMap skips nulls.
     */
    private var listUserInfo: MutableList<ChatUserInfo?> = ArrayList()
    private var mGiftTabsBean: GiftTabsBean? = null
    private var listUserInfoPkRedTeam: MutableList<ChatUserInfo?> = ArrayList()
    private var listUserInfoPkBlueTeam: MutableList<ChatUserInfo?> = ArrayList()
    var tabIdsList: MutableList<Int> = ArrayList()
    private var tabNameList: MutableList<String> = ArrayList()
    var tabFragmentList: MutableList<Fragment> = ArrayList()
    /**
     * Chosen recipients keyed by uid, so the same user selected twice is stored once. Send methods
     * join the keys into a comma-separated uid string, in HashMap iteration order.
     */
    private var selectUserMap: MutableMap<Int, ChatUserInfo> = HashMap()
    private var historyLastUserInfo: ChatUserInfo? = null
    private var isInitSelectPacketTab = false
    /**
     * Set by the first releaseResources call, so the second call (onDismiss and
     * onDetachedFromWindow both call it) does nothing.
     */
    private var isResourceReleased = false
    var mPreviousPagerPosition = 0//记录前一次滑动的位置
    /**
     * Whether a successful send to exactly one uid is saved as the last recipient under
     * MMKV_ROOM_SENDGIFT_LASTUID. In every other case the send success paths write 0 to that key.
     */
    var ifSave = false
    var ifNeedClearUnReader = false
    /**
     * Both come from the tab with id 3, and only when cid > 0. ifNeedFirstPacket can select the
     * packet tab by default, and defaultUnRead is the badge count shown on that tab.
     */
    private var ifNeedFirstPacket = false
    private var defaultUnRead = 0
    /**
     * Main-thread message queue for delayed refreshes, usually posted 1500 ms after a purchase or
     * open. what 0 reloads every packet page and the balance, and what 1 reloads the newcomer pack
     * on tab id 4. what 3 (obj = Int count) and what 4 (arg1 = count) update only the current
     * packet page. releaseResources empties this queue, and any exception here, including a failed
     * fragment cast, is swallowed.
     */
    @get:JvmName("getGiftPanelHandler")
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            try {
                if (msg.what == 0) {
                    // Walks all tabs rather than just the visible one, so both the id 3 and id 7
                    // pages reload even when another tab is showing.
                    for (i in tabIdsList.indices) {
                        val id = tabIdsList[i]
                        if (id == 3 || id == 7) {
                            if (i >= 0 && tabFragmentList.size > i) {
                                (tabFragmentList[i] as NewGiftPacketFragment).flushPacketData()
                            }
                        }
                    }
                    reflushBalance()
                } else if (msg.what == 1) {
                    for (i in tabIdsList.indices) {
                        val id = tabIdsList[i]
                        if (id == 4) {
                            flushNewcomerGiftPackData(i)
                        }
                    }
                } else if (msg.what == 3) {
                    // obj has to be a boxed Int. Anything else throws ClassCastException, the
                    // catch below swallows it, and nothing is updated.
                    val count: Int = msg.obj as Int

                    var currentItem = vpGiftViewpager.currentItem
                    // An out-of-range pager index gives 0, which never matches the id 3/7 test, so
                    // no page is touched.
                    var current = if (tabIdsList.size > currentItem && currentItem >= 0)tabIdsList[currentItem] else 0
                    for ((i, id) in tabIdsList.withIndex()) {
                        if (current == id && (id == 3 || id == 7)) {
                            if (i >= 0 && tabFragmentList.size > i) {
                                (tabFragmentList[i] as NewGiftPacketFragment).flushPacketFragmentItem(count * selectGiftNum)
                            }
                        }
                    }
                } else if (msg.what == 4) {
                    // An arg1 of 0 means there is no count to apply, so the message is dropped.
                    if (msg.arg1 != 0) {
                        var currentItem = vpGiftViewpager.currentItem
                        var current = if (tabIdsList.size > currentItem && currentItem >= 0)tabIdsList[currentItem] else 0
                        for ((i, id) in tabIdsList.withIndex()) {
                            if (current == id && (id == 3 || id == 7)) {
                                if (i >= 0 && tabFragmentList.size > i) {
                                    (tabFragmentList[i] as NewGiftPacketFragment).flushSingleGiftCount(msg.arg1)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
    /**
     * Toast texts for WeChat pay failure codes 9001 and 9002 in paywx.
     */
    private val WX_PAY_ERRMSG_1 = "您没有安装微信..."
    private val WX_PAY_ERRMSG_2 = "当前版本不支持支付功能..."

    /**
     * Landscape is checked first, so the horizontal layout wins on every platform. Only in
     * portrait does platform "124" get its own layout.
     */
    override fun getImplLayoutId(): Int {
        return if (SystemUtil.isHorizontalScreen()) {
            R.layout.xpop_chatroom_gift_horizontal
        } else {
            if (PlatformUtil.getPlatform() == "124") {
                R.layout.xpop_chatroom_gift_for_ly
            } else {
                R.layout.xpop_chatroom_gift
            }
        }
    }

    /**
     * The order matters: initListener and initData touch lateinit views that only initView
     * assigns. initData then loads the tabs asynchronously.
     */
    override fun initPopupContent() {
        super.initPopupContent()
        initView()
        initListener()
        initData()
    }

    private fun initView() {
        // initGiftPopUI later reads element 0 of this list with !!, so a null or empty list throws
        // there.
        listGiftNum = ChatRoomUtils.getGiftNumList()

        vpTabLayout = findViewById(R.id.vp_tab_layout1)
        vpGiftViewpager = findViewById(R.id.vp_gift_viewpager)
        rlGiftNum = findViewById(R.id.rl_gift_num)
        rlSendPersons = findViewById(R.id.rl_send_persons)
        tvSendGiftNum = findViewById(R.id.tv_send_gift_num)
        tvSendPersonName = findViewById(R.id.tv_send_person_name)
        ivSendNumUpdown = findViewById(R.id.iv_send_num_updown)
        ivSendPersonUpdown = findViewById(R.id.iv_send_person_updown)
        rlBoxHint = findViewById(R.id.rl_box_hint)
        tvBoxHintTag = findViewById(R.id.tv_box_hint_tag)
        tvBoxHintName = findViewById(R.id.tv_box_hint_name)
        tvSend = findViewById(R.id.tv_send)
        tvOpera = findViewById(R.id.tv_opera)
        flTips = findViewById(R.id.fl_tips)
        tvTips = findViewById(R.id.tv_tips)
        flTop = findViewById(R.id.fl_top)
        rlTopJingpai = findViewById(R.id.rl_top_jingpai)
        tvTopjingpaiblackone = findViewById(R.id.tv_top_jingpai_black_one)
        tvTopjingpaiRedTwo = findViewById(R.id.tv_top_jingpai_red_two)
        ivTopjingpaiIconThree = findViewById(R.id.iv_top_jingpai_icon_three)
        tvTopjingpaiBlackFour = findViewById(R.id.tv_top_jingpai_black_four)
        tvTopjingpaiRedFive = findViewById(R.id.tv_top_jingpai_red_five)
        ivTopjingpaiIconSix = findViewById(R.id.iv_top_jingpai_icon_six)
        tvTopjingpaiBlackSeven = findViewById(R.id.tv_top_jingpai_black_seven)
        viewToFlyPoint = findViewById(R.id.view_to_fly_point)
        ivZhuanshi = findViewById(R.id.iv_zhuanshi)
        ivCover = findViewById(R.id.ivCover)
        ivHeader = findViewById(R.id.ivHeader)
        flHeader = findViewById(R.id.flHeader)
        if (PlatformUtil.getPlatform()!!.equals("124")) {
            ivZhuanshi?.setImageResource(R.drawable.room_ic_mine_wallet_small)
        } else {
            ivZhuanshi?.setImageResource(R.drawable.room_ic_mine_wallet_small)
        }
        tvBanlance = findViewById(R.id.tv_balance)
        tvDiamond = findViewById(R.id.tv_diamond)
        tvPurple = findViewById(R.id.tv_purple)
        rlBalance = findViewById(R.id.tl_balance)
        rlPurple = findViewById(R.id.tl_purple)
        rlDiamond = findViewById(R.id.tl_diamond)
        // Both arrows start in the "up" state. The person and number popups flip them down while
        // open and back up in their dismiss listeners.
        ivSendNumUpdown.setImageDrawable(
            ResUtil.getDrawable(
                if (PlatformUtil.getPlatform() == "124"
                ) R.drawable.icon_up_ly else R.drawable.icon_up
            )
        )
        ivSendPersonUpdown.setImageDrawable(
            ResUtil.getDrawable(
                if (PlatformUtil.getPlatform() == "124"
                ) R.drawable.icon_up_ly else R.drawable.icon_up
            )
        )
    }

    /**
     * Has to run before the popup content is built, because initData and initGiftPopUI read these
     * fields. It only appends to the user lists and never clears them, so each call adds more
     * entries.
     */
    fun setData(xpopChatRoomGiftDataBean: XpopChatRoomGiftDataBean) {
        xpopChatRoomGiftDataBean.let {
            ifSendForSingle = it.isIfSendForSingle
            giftListBean = it.getmGiftListBean()
            manyGiftInterBack = it.manyGiftInterBack
            rechargeBackInter = it.rechargeBackInter
            historyLastUserInfo = it.historyLastUserInfo
            cid = it.cid
            roonName = it.roonName
            openBoxInterBack = it.openBoxInterBack
            fragmentManager = it.fragmentManager
            mTypeid = it.typeid
            // typeid 57 or 58 turns on the red/blue team lists and the team choices in
            // clickPersonsItem.
            isPkHall = mTypeid == 57 || mTypeid == 58
            // The extend JSON is kept only for typeid 61. Send requests pass it on, or an empty
            // string when it is null, and the "updateGameState" event rewrites it.
            if (mTypeid == 61) {
                mExtendData = it.extendJson
            }
            // The nulls fill positions 0, then 1 and 2 in a PK hall. These are the same positions
            // that clickPersonsItem treats as "everyone", "red team" and "blue team" when it gets
            // a null user.
            if (!ifSendForSingle) {
                listUserInfo.add(0, null)
                if (isPkHall) {
                    listUserInfo.add(1, null)
                    listUserInfo.add(2, null)
                }
            }
            if (it.listUser != null) {
                listUserInfo.addAll(it.listUser)
            }
            if (isPkHall) {
                listUserInfoPkRedTeam.addAll(it.listUserLeft)
                listUserInfoPkBlueTeam.addAll(it.listUserRight)
                defaultSendType = it.defaultSendType
            }
            // Auction data and the boss-uid callback are stored only for typeid 28, which is the
            // only typeid that flushJingPaiUI and type33Message act on.
            if (mTypeid == 28) {
                typeId33Type66 = it.typeId33Type66
                jingPaiBossUidBack = it.jingPaiBossUidBack
                fromJingBiao = it.isFromJingBiao
            }
            // The signed-in user's uid from MMKV. The auction bar compares it with the bidders,
            // and openMyGiftBox sends it as the uid when opening one's own box.
            mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
            isInitSelectPacketTab = it.isInitSelectPacketTab
            mGiftOfSpecifiedAmount = it.giftOfSpecifiedAmount
            mDefaultSelectGiftId = it.selectGiftId
            isImTeamShow = it.isImTeamShow
            imTeamId = it.imTeamId
            imuid = it.imSessionId
            imTeamSize = it.imTeamSize
            isShowRing = it.isShowRing
            // Stored so that getMaxWidth and getPopupWidth can cap the width in landscape for
            // typeid 51. A value of 0 leaves the defaults.
            maxScreenHeight = it.maxScreenHeight
        }
    }

    private var maxScreenHeight = 0

    fun setFromVipButtom(fromVipButtom: Boolean) {
        this.fromVipButtom = fromVipButtom
    }

    /**
     * This listener hears when the custom-count dialog shows and dismisses, and hears a dismiss
     * again when the whole panel closes.
     */
    fun setGiftNumKeyboardListener(gifNumPopShowDissBack: GifNumPopShowDissBack?) {
        this.gifNumPopShowDissBack = gifNumPopShowDissBack
    }

    private fun initListener() {
        tvSend.setOnClickListener(object : NoDoubleClickListener(100) {
            override fun onNoDoubleClick(v: View?) {
                clickSendButton()
            }
        })
        tvOpera?.setOnClickListener(this)
        rlGiftNum.setOnClickListener(this)
        rlSendPersons.setOnClickListener(this)
        flTips.setOnClickListener(this)
        flTop.setOnClickListener(this)
        rlDiamond?.setOnClickListener(this)
        rlBalance?.setOnClickListener(this)

        rlPurple?.setOnClickListener(this)

        flHeader?.setOnClickListener(this)
    }

    /**
     * In landscape for typeid 51, the screen height passed in through setData becomes the maximum
     * width, as long as it is positive.
     */
    override fun getMaxWidth(): Int {
        return if (SystemUtil.isHorizontalScreen() && 51 == mTypeid && maxScreenHeight > 0) {
            maxScreenHeight
        } else super.getMaxWidth()
    }

    /**
     * Same rule as getMaxWidth, except that a height of 0 falls back to the parent's max width
     * instead of the parent's popup width.
     */
    override fun getPopupWidth(): Int {
        return if (SystemUtil.isHorizontalScreen() && 51 == mTypeid) {
            if (maxScreenHeight > 0) maxScreenHeight else super.getMaxWidth()
        } else super.getPopupWidth()
    }


    /**
     * Handles every tappable area except the send button. Most branches dismiss the panel before
     * handing control to a recharge callback or opening a sub-popup.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            // The three wallet areas close the panel, then report the current money to the
            // recharge callback. The purple area passes 1 as the second argument instead of 0 and
            // sends no report.
            R.id.tl_diamond -> {
                dismiss()
                var money = 0f
                try {
                    // money is a string from the server. "12.5" becomes 12.5f, and a non-numeric
                    // value leaves 0f because the exception is caught.
                    giftListBean?.money?.let {
                        money = it.toFloat()
                    }
                } catch (e: Exception) {
                }
                rechargeBackInter?.clickRecharge(
                    money,
                    0
                )
                addReport("gift_balance_recharge")
            }

            R.id.tl_balance -> {
                dismiss()
                var money = 0f
                try {
                    giftListBean?.money?.let {
                        money = it.toFloat()

                    }
                } catch (e: Exception) {
                }
                rechargeBackInter?.clickRecharge(
                    money,
                    0
                )
                addReport("gift_balance_recharge")

            }
            R.id.tl_purple -> {
                dismiss()
                var money = 0f
                try {
                    giftListBean?.money?.let {
                        money = it.toFloat()

                    }
                } catch (e: Exception) {
                }
                rechargeBackInter?.clickRecharge(
                    money,
                    1
                )

            }

            // The arrow points down while the person popup is open, and the popup's dismiss
            // listener turns it back up.
            R.id.rl_send_persons -> {
                //送礼物的人
                ivSendPersonUpdown.setImageDrawable(
                    ResUtil.getDrawable(
                        if (PlatformUtil.getPlatform() == "124") {
                            R.drawable.icon_down_ly
                        } else {
                            R.drawable.icon_down
                        }

                    )
                )
                // The popup gets the full list, null group rows included, and reports picks
                // through clickPersonsItem.
                val mPersonPop = BaseGiftPersonPop(mContext, listUserInfo, this, isImTeamShow)
                mPersonPop.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        ivSendPersonUpdown.setImageDrawable(
                            ResUtil.getDrawable(
                                if (PlatformUtil.getPlatform() == "124") {
                                    R.drawable.icon_up_ly
                                } else {
                                    R.drawable.icon_up

                                }

                            )
                        )
                    }
                })
                mPersonPop.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP)
                mPersonPop.showPopupWindow(rlSendPersons)

            }
            R.id.rl_gift_num -> {
                //送礼物的数量
                ivSendNumUpdown.setImageDrawable(
                    ResUtil.getDrawable(
                        if (PlatformUtil.getPlatform() == "124") {
                            R.drawable.icon_down_ly
                        } else {
                            R.drawable.icon_down
                        }

                    )
                )
                val giftNumPop = BaseGiftNumPop(mContext, this)
                giftNumPop.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        ivSendNumUpdown.setImageDrawable(
                            ResUtil.getDrawable(
                                if (PlatformUtil.getPlatform() == "124") {
                                    R.drawable.icon_up_ly
                                } else {
                                    R.drawable.icon_up
                                }

                            )
                        )
                    }
                })
                giftNumPop.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP)
                // The popup is placed against the count area's screen position, moved left by its
                // width divided by moveRate. Example: a 300 px wide area moves 200 px left at 1.5,
                // or 150 px on platform "124" at 2.
                val popupWindowLocation = IntArray(2)
                rlGiftNum.getLocationOnScreen(popupWindowLocation)

                val moveRate = if ("124" == PlatformUtil.getPlatform()) {
                    2f
                } else {
                    1.5f
                }

                giftNumPop.showPopupWindow(
                    popupWindowLocation[0] - (rlGiftNum.width / moveRate).toInt(),
                    popupWindowLocation[1]
                )

            }
            // Acts only on a packet-type tab (id 3 or 7) whose selected gift is 866 or 1583. Any
            // other selection ignores the tap.
            R.id.tv_opera -> {

                ApmDotHelper.dotUserPath(
                    "聊天室模块",
                    "礼物弹窗：开启紫晶魔法"
                )
                //获取紫晶魔法弹窗链接

                val position = vpGiftViewpager.currentItem
                val currentTypeId = if (tabIdsList.size > position && position >= 0) {
                    tabIdsList[position]
                } else 0
                if (PublicUtils.ifAllowGetPositionData(position, tabFragmentList)
                    && (currentTypeId == 3 ||
                            currentTypeId == 7)
                ) {

                    val newGiftPacketFragment =
                        tabFragmentList[position] as NewGiftPacketFragment
                    val mCurrentGiftData = newGiftPacketFragment.getCurrentGiftData()
                    if (null != mCurrentGiftData && mCurrentGiftData.id == 866) {
                        //紫晶魔法弹窗
                        openZiJingPop(mCurrentGiftData.explain_url)
                    } else if (null != mCurrentGiftData && mCurrentGiftData.id == 1583) {
                        //心愿值弹窗
                        openXinYuanPop(mCurrentGiftData.explain_url)
                    }
                }
            }
            R.id.fl_tips, R.id.fl_top -> {
                dismiss()
            }

            // A visible server header image turns this area into part of the panel, so taps there
            // do not close it.
            R.id.flHeader -> {
                if (ivHeader != null && ivHeader?.visibility == View.VISIBLE) {
                    return
                }
                dismiss()
            }
        }
    }

    /**
     * The primary constructor runs first, then these arguments overwrite the defaults. A null
     * context throws at the !!.
     */
    constructor(
        context: Context?,
        showRing: Boolean,
        platform: Int,
        cId: Int,
        tId: Int,
        manager: FragmentManager?,
        initSelectPacketTab: Boolean
    ) : this(context!!) {
        isShowRing = showRing
        this.platform = platform
        cid = cId
        tid = tId
        fragmentManager = manager
        isInitSelectPacketTab = initSelectPacketTab
    }

    /**
     * Requests the tab list with navid 0. The response is used only when error is 0 and both the
     * tabs and the data are non-empty; otherwise nothing is built and no message is shown.
     * reflushBalance at the end runs in parallel with this request.
     */
    private fun initData() {
        // Tab标签加载和初始化
        getGiftTabOrGiftData(0, object : GiftTabOrGiftDataInter {
            override fun onSuccess(giftTabsBean: GiftTabsBean?) {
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
                // The three lists are rebuilt together, so index i means the same tab in
                // tabIdsList, tabNameList and tabFragmentList. Every lookup by pager index depends
                // on this.
                tabIdsList.clear()
                tabNameList.clear()
                tabFragmentList.clear()

                // The pager is built in a runnable queued on the tab layout, so the work runs
                // later on the main thread, not inside the network callback.
                vpTabLayout.post(Runnable {
                    var firstNewTab = -1
                    for (i in 0 until giftTabsBean.tabs.size) {
                        // The flag is overwritten on every match, so the last tab with is_new == 1
                        // gets the red icon. For example, if tabs 1 and 3 are new, tab 3 is
                        // marked.
                        if (giftTabsBean.tabs?.get(i)!!.is_new == 1) {
                            firstNewTab = i
                        }
                        tabIdsList.add(giftTabsBean.tabs?.get(i)!!.id)
                        tabNameList.add(giftTabsBean.tabs?.get(i)!!.title)
                        // 背包类tab页（id 3、7）使用礼物背包fragment
                        if (giftTabsBean.tabs?.get(i)!!.id == 3 || giftTabsBean.tabs?.get(i)!!.id == 7 ) {
                            // Tabs 3 and 7 get packet fragments, which also receive their own
                            // index in the tab list.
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
                            // The second callback lets a packet fragment read which page the pager
                            // is showing.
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
                        // Only tab id 3 records its index and unread data, and only for a room
                        // (cid > 0).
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
                        // The unread badge is cleared when its page is selected. Page 0 is
                        // excluded by p0 > 0, so its badge stays.
                        override fun onPageSelected(p0: Int) {
                            if (p0 > 0 && p0 < tabNameList.size) {
                                if (vpTabLayout.getItemTabUnReadNum(p0) > 0) {
                                    vpTabLayout.clearItemTabUnReadNum(p0)
                                }
                            }
                        }

                        override fun onPageScrollStateChanged(p0: Int) {}
                    })
                    // In Kotlin && binds tighter than ||, so this reads: not a fixed-amount or VIP
                    // entry, and either isInitSelectPacketTab, or (ifNeedFirstPacket with
                    // packetPosition > 0, and packetPosition < tab count). Example: amount 0, not
                    // VIP, flag false, ifNeedFirstPacket true, packetPosition 2 of 4 tabs gives
                    // true.
                    val initSelectPacketTabView =
                        (mGiftOfSpecifiedAmount == 0 && !fromVipButtom) && (isInitSelectPacketTab
                                || ((ifNeedFirstPacket) && packetPosition > 0) && packetPosition < tabNameList.size)

                    // A preselected gift id (> 0) takes priority, so the packet tab is not jumped
                    // to.
                    if (mDefaultSelectGiftId <= 0 && initSelectPacketTabView) {
                        vpGiftViewpager.setCurrentItem(packetPosition, false)
                    }

                    if (firstNewTab >= 0) {
                        vpTabLayout.setItemTabRedIcon(firstNewTab)
                    }
                    // The badge shows when the stored day string differs from today's date,
                    // formatted "yyyyMMdd" in Beijing time. Today's date is saved only when the
                    // packet tab was auto-selected, so otherwise the badge can come back on every
                    // open that day.
                    val readerTime =
                        MmkvDataUtils.getInstance()
                            .readString("time_last_click_gift_unreader")
                    val nowTime = TimeUtil.getBeijingNowTime("yyyyMMdd")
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

                    // Optional theming: the header image also makes the auction bar 0.9 alpha and
                    // blocks header taps from closing the panel, and the background image fills
                    // the cover view.
                    if (mGiftTabsBean != null && mGiftTabsBean?.dataExtends != null) {
                        val dataExtends = mGiftTabsBean?.dataExtends!!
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

            // A failed request only shows a toast; the pager stays empty.
            override fun onError() {
                BaseToastUtils.getInstance().showToast("礼物标签数据加载失败")
            }
        })
        reflushBalance()
    }

    // 回调方式处理api数据
    interface GiftTabOrGiftDataInter {
        fun onSuccess(giftTabsBean: GiftTabsBean?)
        fun onError()
    }

    /**
     * The tab request passes navid, platform, cid, tid, a fixed 4 and the ring flag as 1 or 0.
     * navid 0 loads the whole panel and navid 4 reloads the newcomer pack. Results are delivered
     * on the main thread.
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
    /**
     * Picks the default recipients and label, redraws the auction bar, then sets the count to the
     * first preset. Each branch below depends on single mode, on whether listUserInfo has entries,
     * and on whether a history user exists.
     */
    private fun initGiftPopUI(dataBean: GiftTabsBean.DataBean) {
        val selecetGiftData = SelectGiftBean()
        selecetGiftData.giftId = dataBean.id
        selecetGiftData.giftType = dataBean.id
        selecetGiftData.tipstype = dataBean.tips_type
        selectUserMap.clear()
        // Saving the last recipient is turned on only when the panel is single-target or opened
        // with a history user. clickPersonsItem can change this later.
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
                // With no history user, every non-null candidate is selected. The label text set
                // here is what getGiftWhole later reads to send to everyone.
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
        // The auction bar depends on whether the boss is among the selected recipients, so it is
        // redrawn after the selection.
        flushJingPaiUI()

        // 礼物个数刷新-取第一个
        selectGiftNum = listGiftNum?.get(0)?.num!!
        tvSendGiftNum.text = listGiftNum?.get(0)?.num.toString()
    }

    /**
     * defaultSendType 1 selects the red team and 2 selects the blue team. Any other value adds no
     * one and leaves the label as it is.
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

    /**
     * Called by the tab fragments when a gift is selected; fromClick true means the user tapped
     * it. It sets the bottom bar mode for the current gift, can open a gift's own popup straight
     * away, and ends by resetting the count to 1.
     */
    override fun selectOtherGiftInter(fromClick: Boolean) {
        if (mContext == null) return
        val curPosition: Int = vpGiftViewpager.currentItem
        val giftType = if (tabIdsList.size > curPosition && curPosition >= 0) {
            tabIdsList[curPosition]
        } else 0
        if (!PublicUtils.ifAllowGetPositionData(curPosition, tabFragmentList)) return
        if (giftType == 3 || giftType == 7) {
            val currentGiftData =
                (tabFragmentList[curPosition] as NewGiftPacketFragment).getCurrentGiftData()
            if (currentGiftData == null) {
                // An empty packet page falls back to the plain send mode.
                bottomUIStatus(1, "", "", 0)
            } else {
                when {
                    // Gifts 866 and 1583 use mode 5, where the is_send flag decides between send
                    // and open, while 873 uses open mode 2. Their info popups open only on a tap.
                    currentGiftData.id == 866 || currentGiftData.id == 873 || currentGiftData.id == 1583 -> {
                        val opera =
                            if (currentGiftData.id == 866 || currentGiftData.id == 1583) 5 else 2
                        bottomUIStatus(opera, currentGiftData.intro, "", currentGiftData.type)
                        if (fromClick) {
                            when (currentGiftData.id) {
                                866 -> openZiJingPop(currentGiftData.explain_url)
                                1583 -> openXinYuanPop(currentGiftData.explain_url)
                                else -> openHuangJinPop(currentGiftData.explain_url)
                            }
                        }
                    }
                    // A type 16 gift bound to a user (to_uid > 0) is sent like a normal gift. An
                    // unbound one opens the pack popup as soon as it is selected.
                    currentGiftData.type == 16 -> {
                        if (currentGiftData.to_uid > 0) {
                            //赠送普通礼物
                            bottomUIStatus(1, "", "", 0)
                        } else {
                            //新人专属礼包
                            showNewcomerExclusiveGiftPackagePop(currentGiftData)
                            bottomUIStatus(4, "", "", 0)
                        }
                    }
                    // Boxes (type 7 or 24) switch to open mode. On a tap, 155 and 156 open the
                    // lucky popup, and other ids above 1218 in portrait that allow the new popup
                    // load the blind-box images first.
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
                    // Gifts 383, 368 and 389 open their popups on every selection, not only on a
                    // tap. A successful open or purchase queues a packet and balance reload 1500
                    // ms later.
                    currentGiftData.id == 383 -> {
                        //黄金宝箱
                        BaseOpenGoldBoxPop(mContext, cid, platform, tid, rechargeBackInter,
                            openBoxInterBack, object : BaseOpenGoldBoxPop.SuccessOpenGoldBox {
                                override fun successOpenGoldBox() {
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
            // List tabs are assumed to hold NewGiftListFragment; a failed cast or any other error
            // is swallowed and the bar is left as it was.
            try {
                val currentGiftData =
                    (tabFragmentList[curPosition] as NewGiftListFragment).getCurrentGiftData() ?: return
                // A type 10000 entry is a purchasable pack. The aspect ratio is height/width, so a
                // 600×400 image gives 1.5.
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
                if (mGiftTabsBean?.is_send == 1) {
                    tvSend.text = "赠送"
                    tvOpera?.visibility = View.VISIBLE
                } else {
                    tvSend.text = "开启"
                    tvOpera?.visibility = View.GONE
                }
            }
        }
        tvBoxHintName.text =
            if (TextUtils.isEmpty(introStr)) "" else introStr.replace("有机会获得", "")
        rlSendPersons.visibility =
            if ((type == 1 && typeGift != 30 && typeGift != 37) || type == 5) View.VISIBLE else View.INVISIBLE
        rlBoxHint.visibility =
            if ((type != 1 || typeGift == 30 || typeGift == 37) && type != 5) View.VISIBLE else View.GONE
        // Type 37 gifts cannot have their count changed, because the count area stops taking
        // clicks.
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
            // Type 30 shows the room name from setData as the hint tag.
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

        // The tips bar is only for type 17 gifts with a non-empty intro; for every other gift it
        // is hidden but keeps its space.
        if (typeGift == 17 && !TextUtils.isEmpty(introStr)) {
            tvTips.text = introStr
            flTips.visibility = View.VISIBLE
        } else {
            flTips.visibility = View.INVISIBLE
        }
    }

    /**
     * 显示新人专享礼包
     */
    private fun showNewcomerExclusiveGiftPackagePop(dataBean: PacketGiftBean.DataBean) {
        if (mContext == null){
            return
        }
        BaseOpenNewcomerExclusivePop(mContext, dataBean.id){
            handler?.sendEmptyMessageDelayed(0, 1500)
        }.showPopupWindow()
    }

    /**
     * 刷新新人礼包数据
     */
    private fun flushNewcomerGiftPackData(position: Int) {
        getGiftTabOrGiftData(4, object : GiftTabOrGiftDataInter{
            override fun onSuccess(data: GiftTabsBean?) {
                try {
                    if (!isDismiss){
                        (tabFragmentList[position] as NewGiftListFragment).flushNewcomerGiftPackData(data?.data)
                    }else{
                        return
                    }
                }catch (e:Exception){

                }
            }

            override fun onError() {
            }
        })
    }

    /**
     * 显示新人礼包Pop
     */
    fun showNewcomerGiftPack(imageStr: String?,
                             aspectRatio: Float,
                             price: Float,
                             i: Int,typeid: Int) {
        if (mContext == null || TextUtils.isEmpty(imageStr)){
            return
        }
        BaseNewcomerGiftPackPop(mContext, imageStr, aspectRatio, price, i,typeid){
            CommonDialog.show(mContext, "", false, null)
            CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
                .buyNewcomerGiftPack("json", i)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<ErrorMsgBean>() {
                    override fun onNext(t: ErrorMsgBean) {
                        super.onNext(t)
                        if (t.getError() == 0) {
                            BaseToastUtils.getInstance().showToast("购买成功")
                            handler?.sendEmptyMessageDelayed(0, 1500)
                            handler?.sendEmptyMessageDelayed(1, 1500)
                        } else {
                            BaseToastUtils.getInstance().showToast(if(TextUtils.isEmpty(t.error_msg)) "支付失败" else t.error_msg)
                        }

                    }
                })
        }.showPopupWindow()
    }

    /**
     * EventBus is registered only while the panel is shown, and the isRegistered check prevents
     * registering twice.
     */
    override fun onShow() {
        super.onShow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The count dialog listener is told about the dismiss before the resources are released.
     */
    override fun onDismiss() {
        super.onDismiss()
        gifNumPopShowDissBack?.onGifNumPopDismiss()
        releaseResources()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseResources()
    }

    /**
     * 释放资源
     */
    private fun releaseResources() {
        if (!isResourceReleased) {
            isResourceReleased = true
            NavigationBarObserver.getInstance().removeOnNavigationBarListener(this)
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            handler.removeCallbacksAndMessages(null)
            manyGiftInterBack = null
            openBoxInterBack = null
            rechargeBackInter = null
            if (mContext is Activity) {
                mContext = mContext?.applicationContext
            }
        }
    }
    /**
     * 收到 handleType 为 4 的事件时关闭弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(roomVideoHandleBean: RoomVideoHandleBean?) {
        if (roomVideoHandleBean != null && roomVideoHandleBean.handleType == 4) {
            dismiss()
        }
    }

    /**
     * 根据事件标签发送延时消息，5056 时同时刷新余额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(evenTagBean: EvenTagBean?) {
        if (evenTagBean == null) {
            return
        }
        if (evenTagBean.tag == 5043) {
            handler.sendEmptyMessageDelayed(0, 1500)
        } else if (evenTagBean.tag == 5055) {
            handler.sendEmptyMessageDelayed(0, 1500)
            handler.sendEmptyMessageDelayed(1, 1500)
        } else if (evenTagBean.tag == 5056) {
            handler.sendEmptyMessageDelayed(0, 1500)
            reflushBalance()
        }
    }
    /**
     * Copies the new diamond and money values into giftListBean, so later recharge taps read the
     * current amount. Empty display strings show "0". The purple row is shown only when
     * number_show is 1 and is enabled per number_recharge, and the balance row is shown only when
     * isteacher is 1.
     */
    private fun reflushBalance() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getMoney("json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                CommonObserver<GetMoneyBean>() {
                override fun onNext(getMoneyBean: GetMoneyBean) {
                    super.onNext(getMoneyBean)
                    if (giftListBean != null) {
                        giftListBean?.setDiamond(getMoneyBean.getDiamond())
                        giftListBean?.setMoney(getMoneyBean.getMoney())
                    }

                    tvDiamond?.text = if (TextUtils.isEmpty(getMoneyBean.getDiamond_str()))"0" else getMoneyBean.getDiamond_str()
                    tvPurple?.text = if (TextUtils.isEmpty(getMoneyBean.getNumber_str()))"0" else getMoneyBean.getNumber_str()
                    rlPurple?.visibility = if (getMoneyBean.getNumber_show() == 1) View.VISIBLE else View.GONE
                    rlPurple?.isEnabled = getMoneyBean.isNumber_recharge()
                    tvBanlance?.text = if (TextUtils.isEmpty(getMoneyBean.getMoney_str()))"0" else getMoneyBean.getMoney_str()
                    rlBalance?.visibility = if (getMoneyBean.isteacher == 1) View.VISIBLE else View.GONE
                }
            })
    }

    /**
     * Tag 1 pays by WeChat, tag 2 by Alipay and tag 3 from the balance. The payment id becomes a
     * Float, so 12 is sent as "12.0" in the string-building pay methods.
     */
    override fun buyPayBack(tag: Int, payId: Int, typeid :Int,boo: Boolean) {
        when (tag) {
            1 -> weChatPay(payId.toFloat(),typeid)
            2 -> serviceAlipay(payId.toFloat(),typeid)
            3 -> buyByYuE(payId)
        }
    }

    /**
     * 微信支付
     */
    private fun weChatPay(aid: Float,typeid:Int) {
        // Creates a WeChat order. Responses that NetResponseInterceptorUtil handles stop here.
        // Error 0 goes to the SDK. Error 8 with data opens the recharge tips with the returned
        // money, and any other error shows a toast.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .wxpay1("json", "$aid",typeid,1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<AlipayRecharge>() {
                override fun onNext(result: AlipayRecharge) {
                    super.onNext(result)
                    CommonDialog.cancelDialog()
                    if (NetResponseInterceptorUtil.intercept(result)) {
                        return
                    }
                    if (result.getError() == 0) {
                        paywx(result.data)
                    } else {
                        if (result.getError() == 8) {
                            if (result.data == null || context == null) {
                                BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(result.getError_msg())) result.getError_msg() else "支付失败")
                                return
                            }
                            //显示跳转
                            val service: com.brarofen.commonservice.chartroom.ChatRoomService? = ARouterUtil.navigationChatRoomService()
                            if (service != null) {
                                service!!.showRechargeTipsPop(context, result.getError_msg(), result.data.getMoney())
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(result.getError_msg())) result.getError_msg() else "支付失败")
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                }
            })
    }

    /**
     * The WeChat SDK needs an Activity, so once releaseResources has swapped the context nothing
     * happens. Success queues both reloads 1500 ms later.
     */
    private fun paywx(data: AlipayRecharge.DataBean) {
        if (mContext != null && mContext is Activity){
            PayManager.payWeChat(mContext as Activity, WeChatPayData(
                data.getNoncestr(),
                data.getAppid(),
                data.getSign(),
                data.getPartnerid(),
                data.getPrepayid(),
                data.getTimestamp(),
                data.getPackageX()
            ), object : IPayCallback{
                override fun onSuccess() {
                    BaseToastUtils.getInstance().showToast("支付成功")
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(0, 1500)
                    }
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(1, 1500)
                    }
                }

                // Only codes -2, -1, 9001 and 9002 show a message; any other code fails silently.
                override fun onFailure(errorCode: Int, message: String) {
                    when(errorCode){
                        -2 ->{
                            BaseToastUtils.getInstance().showToast("支付已取消")
                        }
                        -1 -> {
                            BaseToastUtils.getInstance().showToast("支付失败")
                        }
                        9001 -> {
                            BaseToastUtils.getInstance().showToast(WX_PAY_ERRMSG_1)
                        }
                        9002 -> {
                            BaseToastUtils.getInstance().showToast(WX_PAY_ERRMSG_2)
                        }
                    }
                }

            })
        }
    }
    /**
     * 支付宝支付
     */
    private fun serviceAlipay(aid: Float,typeid: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .aliapppay1("json",
                "$aid",typeid,1
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<AlipayBean>() {
                override fun onNext(result: AlipayBean) {
                    super.onNext(result)
                    CommonDialog.cancelDialog()
                    if (NetResponseInterceptorUtil.intercept(result)) {
                        return
                    }
                    if (result.getError() == 0) {
                        payV2(result.data)
                        return
                    }
                    if (result.getError() == 8) {
                        val money = if (!TextUtils.isEmpty(result.data)) try {
                            JSONObject(result.data).optString("money")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        } else ""
                        //显示跳转
                        val service: com.brarofen.commonservice.chartroom.ChatRoomService? = ARouterUtil.navigationChatRoomService()
                        if (service != null) {
                            service!!.showRechargeTipsPop(context, result.getError_msg(), money)
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(result.getError_msg())) "支付失败" else result.getError_msg())
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                }
            })
    }

    /**
     * Needs an Activity context. A null orderInfo throws at the !!.
     */
    fun payV2(orderInfo: String?) {
        if (mContext == null || mContext !is Activity){
            return
        }
        PayManager.payAli(mContext as Activity, orderInfo!!, object : IPayCallback{
            override fun onSuccess() {
                BaseToastUtils.getInstance().showToast("支付成功")
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(0, 1500)
                }
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(1, 1500)
                }
            }

            override fun onFailure(errorCode: Int, message: String) {
                BaseToastUtils.getInstance().showToast("支付失败")
            }

        })
    }

    /**
     * 余额支付
     */
    private fun buyByYuE(i: Int) {
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
            .buyNewcomerGiftPack("json", i).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(t: ErrorMsgBean) {
                    super.onNext(t)
                    if (t.getError() == 0) {
                        BaseToastUtils.getInstance().showToast("购买成功")
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(0, 1500)
                        }
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(1, 1500)
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(t.getError_msg())) "支付失败" else t.getError_msg())
                    }
                }
            })
    }

    /**
     * 上报红点点击，成功后清除标签红点
     */
    internal fun reportRedClick() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportPack("json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorBean>() {
                override fun onNext(errorBean: ErrorBean) {
                    super.onNext(errorBean)
                    if (errorBean.getError() == 0) {
                        vpTabLayout.setItemTabRedIcon(-1)
                    }
                }
            })
    }

    /**
     * 新增充值埋点
     */
    fun addReport(recharge_entrance: String) {
        if (ReportUtils.isAppCanReport()) {
            try {
                val maps: MutableMap<String, String> = HashMap()
                maps["room_id"] = "$cid"
                maps["recharge_entrance"] = recharge_entrance
                maps["action"] = "recharge"
                ReportEvenUtils.reportEven(maps)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only auction rooms (typeid 28) react. obj3 has to be a JSON string whose "type" is 66. A
     * parse failure or a failed cast is swallowed, and a message without data leaves the current
     * state and bar unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun type33Message(event: Type33Message) {
        if (mTypeid == 28) {//竞拍礼物
            if (event.obj3 != null) {
                val jsonStr = event.obj3 as String
                try {
                    val jsonObject=JSONObject(jsonStr)
                    val type=jsonObject.getInt("type")
                    if(type==66){
                        val type33Type66=GsonUtil.fromJson(jsonStr, TypeId33Type66::class.java) ?: return
                        if(type33Type66.data!=null){
                            typeId33Type66=type33Type66
                            flushJingPaiUI()
                        }
                    }
                } catch (_: java.lang.Exception) {}
            }
        }
    }



    /**
     * Asks the auction callback for the boss uid. It is 0 when there is no callback or the room is
     * not typeid 28, and 0 keeps the auction bar hidden.
     */
    private val bossUid:Int get() {
        if (mTypeid == 28) {//竞拍礼物
            if (jingPaiBossUidBack!= null) {
                return jingPaiBossUidBack!!.bossUid
            }
        }
        return 0
    }

    /**
     * Draws the auction bar only when the boss is among the selected recipients. Status 2: the
     * auction is running and the current user is the top bidder. Status 1: state 0, so no bids
     * yet. Status 0: someone else leads. Example: state 0, less_num 5, own past gifts 2 shows the
     * red number 3, and the later parts stay hidden.
     */
    private fun flushJingPaiUI(){
        if (mTypeid != 28) return
        if(typeId33Type66?.data!=null){
            if (typeId33Type66 == null || selectUserMap.isEmpty() || bossUid <= 0 || !selectUserMap.containsKey(bossUid)) {//未选中竞拍老板
                    rlTopJingpai.visibility= INVISIBLE
                }else  {
                    val userStatus: Int
                    var oldGift = 0

                    if (typeId33Type66!!.data.state != 0 && typeId33Type66!!.data.max_uid == mCurrentUid) {//最高用户为自己
                        userStatus=2
                    }else{
                       // The current user's earlier bid count is found by scanning the bidder
                       // list. If a uid appears twice, the last match wins.
                       if(typeId33Type66!!.data.uids.size>0) {
                           for (i in 0 until typeId33Type66!!.data.uids.size) {
                               if (typeId33Type66!!.data.uids[i].uid == mCurrentUid) {
                                   oldGift = typeId33Type66!!.data.uids[i].num
                               }
                           }
                       }
                        userStatus= if(typeId33Type66!!.data.state==0) 1 else 0
                    }

                when(userStatus){
                    0, 1 ->{//自己不是最高出价者，或无人出价
                        tvTopjingpaiblackone.text=if(userStatus==1)"无人出价，"+(if(oldGift>0) "再送" else "送")else "已送"
                        var less_num:Int
                        if(userStatus==1){
                            less_num=typeId33Type66!!.data.less_num
                            less_num-=(if(oldGift>0) oldGift else 0)
                        }else less_num=oldGift
                        tvTopjingpaiRedTwo.text=""+(less_num)
                        tvTopjingpaiRedTwo.visibility= VISIBLE
                        ivTopjingpaiIconThree.visibility= VISIBLE
                        tvTopjingpaiBlackFour.text=if(userStatus==1)"竞拍" else "，再送"
                        tvTopjingpaiBlackFour.visibility= VISIBLE
                        // The amount needed to retake the lead is the top bid minus one's own
                        // gifts plus one. Example: max_num 10 with 3 already sent shows 8.
                        tvTopjingpaiRedFive.text=""+(( typeId33Type66!!.data.max_num-oldGift+(if(userStatus==1) 0 else 1)))
                        tvTopjingpaiRedFive.visibility=if(userStatus==1) GONE else VISIBLE
                        ivTopjingpaiIconSix.visibility=if(userStatus==1) GONE else VISIBLE
                        tvTopjingpaiBlackSeven.text="竞拍"
                        tvTopjingpaiBlackSeven.visibility=if(userStatus==1) GONE else VISIBLE
                        rlTopJingpai.visibility= VISIBLE
                    }
                    2 ->{//最高用户为自己
                            tvTopjingpaiblackone.text = "已出最高价"
                            tvTopjingpaiblackone.visibility=VISIBLE
                            tvTopjingpaiRedTwo.visibility= GONE
                            ivTopjingpaiIconThree.visibility= GONE
                            tvTopjingpaiBlackFour.visibility= GONE
                            tvTopjingpaiRedFive.visibility= GONE
                            ivTopjingpaiIconSix.visibility= GONE
                            tvTopjingpaiBlackSeven.visibility= GONE
                            rlTopJingpai.visibility= VISIBLE

                    }
                }

                }
        }


    }

    /**
     * Sends the selected gift, or routes it to its special flow, according to the current tab and
     * the gift's id or type. Every path that needs recipients reads selectUserMap and
     * selectGiftNum at the moment of the tap.
     */
    private fun clickSendButton() {
        ApmDotHelper.dotUserPath("聊天室模块", "礼物弹窗：点击送礼按钮")
        var currentPosition = vpGiftViewpager.currentItem // 当前位置
        var currentTabId = 0
        if (tabIdsList.size > currentPosition && currentPosition >= 0) {
            currentTabId = tabIdsList[currentPosition] // 当前tabid
        }
        if (PublicUtils.ifAllowGetPositionData(currentPosition, tabFragmentList)) {
            when (currentTabId) {
                3, 7 -> {
                    val currentFragment =
                        tabFragmentList[currentPosition] as NewGiftPacketFragment
                    val currentGiftData = currentFragment.getCurrentGiftData()
                    if (currentGiftData == null) {
                        BaseToastUtils.getInstance().showToast("包裹礼物数据为空")
                        return
                    }
                    // White-lie gifts are handled by their own popup. Packet tabs pass status 2
                    // and list tabs pass 1, along with the joined uids, the count, the room and
                    // the worth. A successful send reloads the packets 1500 ms later.
                    if (currentGiftData.isWhiteLieGift) {
                        val selectGiftSize = selectUserMap!!.size // 选中的人数
                        if (selectGiftSize < 1) {
                            BaseToastUtils.getInstance().showToast("请选择赠送给谁")
                            return
                        }
                        val userNimStr = StringBuilder()
                        if (mContext != null) {
                            var singleGiftWhiteLie = BaseGiftWhiteLiePop(mContext)
                            var openWhiteLieStatus = 2
                            var j = 0
                            // Joins the keys with commas and no trailing comma: keys 7 and 9 give
                            // "7,9".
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
                        // Each of these special types opens its own flow and returns without a
                        // normal send.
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
                            // Reads the button label that bottomUIStatus set: when it says send
                            // (is_send was 1), the gift is sent as a box using a bare DataBean
                            // that carries only the id; otherwise the gift's info popup opens.
                            if (currentGiftData.id == 866 || currentGiftData.id == 1583) {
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
                            if (selectUserMap!!.isEmpty()) {
                                BaseToastUtils.getInstance().showToast("请选择赠送给谁")
                                return
                            }
                            if (selectUserMap!!.size > 1) {
                                BaseToastUtils.getInstance().showToast("活动礼物，无法送多人")
                                return
                            }
                            if (selectUserMap!!.size == 1) {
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
                                        sendPacketGift(currentGiftData)
                                    }.showPopupWindow()
                                } else {
                                    sendPacketGift(currentGiftData)
                                }
                                return
                            }
                        } else if (currentGiftData.id == 383) {
                            // Gifts 383, 368 and 389 open purchase or open popups and are refused
                            // unless platform is 4.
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
                                        addReport("vip_gift_recharge") //前往充值时埋点
                                    }
                                }).showPopupWindow()
                            }
                        } else if (7 == currentGiftData.type || 24 == currentGiftData.type) {
                            openMyGiftBox(currentGiftData)
                        } else {
                            if (selectUserMap != null && selectUserMap!!.size > 0) { //只有选择了人才能送礼物

                                // A whole-group send to a team with more than 10 members asks for
                                // confirmation first.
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
                    val currentFragment =
                        tabFragmentList[currentPosition] as NewGiftListFragment
                    val currentGiftData = currentFragment.getCurrentGiftData()
                    if (currentGiftData == null) {
                        BaseToastUtils.getInstance().showToast("礼物数据为空")
                        return
                    }
                    // Packs are checked before recipients, so they can be bought with nobody
                    // selected.
                    if (currentGiftData.type == 10000) { //新人专属礼包
                        if (currentGiftData.pack != null) {
                            val data = currentGiftData.pack
                            val imgUrl: String = data.pic
                            val slaveWidth: Float = data.height.times(1.0)
                                .div(data.width).toFloat() //设计图的高度除以宽度
                            showNewcomerGiftPack(imgUrl, slaveWidth, data.money, data.id, data.buy_type)
                        } else {
                            BaseToastUtils.getInstance().showToast("数据异常，稍后再次尝试")
                        }
                        return
                    }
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
                        // On list tabs these gifts need platform 4 and at most one recipient. The
                        // earlier check guarantees at least one, so the size == 1 branch always
                        // runs and returns.
                        if (currentGiftData.id == 332 || currentGiftData.id == 333) {
                            if (platform != 4) {
                                BaseToastUtils.getInstance().showToast("游戏桌无法使用该礼物")
                                return
                            }
                            if (selectUserMap != null && selectUserMap!!.size > 1) {
                                BaseToastUtils.getInstance().showToast("活动礼物，无法送多人")
                                return
                            }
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

                            // Type 1 gifts cannot go to more than one recipient.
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
            BaseToastUtils.getInstance().showToast("赠送礼物失败")
        }
    }

    /**
     * The three box popups are created with fixed gift ids 866, 1583 and 873, so the id of the
     * tapped item is not passed on.
     */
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

    private fun openAmnestyCardPop(gift: PacketGiftBean.DataBean) {
        BaseSendAmnestyCardPop(
            context,
            gift.id,
            gift.worth,
            cid
        ).showPopupWindow()
    }

    private fun openLuckyPop(giftId: Int, explainUrl: String) {
        LuckyBoxPop(
            context, cid,
            giftId, imTeamId, imuid, explainUrl, rechargeBackInter
        ).showPopupWindow()
    }

    /**
     * A bound exclusive gift can be sent only when exactly that bound user is the single
     * recipient. Any other selection names the bound user in a toast.
     */
    private fun sendNewcomerExclusiverGiftByTeacher(dataBean: PacketGiftBean.DataBean) {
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

    /**
     * Builds the uid string and starts the send. When sending to a whole group, uids stays empty
     * and the server relies on the whole flag. Example: keys 12 and 34 with no group give "12,34".
     */
    private fun sendGift(dataBean: GiftTabsBean.DataBean) {

        ApmDotHelper.dotUserPath(
            "聊天室模块",
            "礼物弹窗：送礼物_${GsonUtil.toJson(dataBean)}"
        )
        var uids = ""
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

    /**
     * Sends a list gift with the current count. remind is passed in two argument slots, and
     * remindLimitConfirmCode carries the limit error that the user confirmed. Error 0 reports
     * success; -2, -1007 through -1011 and -1100 open a recharge or confirm popup, and the confirm
     * popups send the request again through this method; anything else shows a toast.
     */
    internal fun giftSendConfirm(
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
                    CommonDialog.cancelDialog()
                    if (newSendGiftSuccessBean.error == 0) {
                        reflushBalance()
                        if (newSendGiftSuccessBean.giftinfo != null) {
                            val giftinfo = newSendGiftSuccessBean.giftinfo
                            // The returned uid string becomes integers, and trailing and empty
                            // pieces are dropped: "12,34," gives [12, 34].
                            val idsStr = giftinfo.uids!!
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
                            // Only a saved-recipient send to exactly one uid inside a room is
                            // remembered; otherwise the stored last uid is reset to 0.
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
                            // Type 17 gifts close the panel after a successful send.
                            if (type == 17) {
                                dismiss()
                            }

                        }
                    } else if (newSendGiftSuccessBean.error == -2) {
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
                        BaseSendGiftAllConfirmPop(
                            context, GiftSendConfirmSureBack(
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
                        BaseCommonSureTextPop(
                            context,
                            GiftSendConfirmTextSureBack(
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
                        // The -1100 confirm popup is shown only when the response includes data;
                        // its first item supplies the tips and the remark.
                        if (newSendGiftSuccessBean.data != null && newSendGiftSuccessBean.data!!.size > 0) {
                            BaseSendGiftAllConfirmPop(
                                context,
                                GiftSendConfirmPopupSureBack(this@XpopNewChatRoomGiftPanel, id, type, uids)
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
     * Whether a send goes to everyone is worked out from the label text, not from a flag. Only the
     * "all members" or "all on mic" labels set by initGiftPopUI or clickPersonsItem give 1, so a
     * team or single-user label gives 0.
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

    /**
     * A non-null user replaces the selection with that one user, and outside single mode this
     * turns saving on. A null user stands for a group row: position 0 selects every candidate, and
     * 1 or 2 select the red or blue team in a PK hall. Any other position leaves the map empty
     * with the old label.
     */
    override fun clickPersonsItem(
        chatUserInfo: ChatUserInfo?,
        position: Int
    ) {
        if (chatUserInfo != null) {
            if (!ifSendForSingle) {
                ifSave = true
            }
            selectUserMap.clear()
            selectUserMap[chatUserInfo.uid] = chatUserInfo
            tvSendPersonName.text = chatUserInfo.nickname
        } else {
            ifSave = false
            selectUserMap.clear()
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
        flushJingPaiUI()
        // 切换送礼对象后恢复默认送礼数量
        resetSendGiftNum()
    }

    /**
     * A null item throws at the !!. The value is used as given, with no limit.
     */
    override fun clickNumItem(giftNumBean: GiftNumBean?) {
        selectGiftNum = giftNumBean!!.num
        tvSendGiftNum.text = selectGiftNum.toString()
    }

    /**
     * The count dialog reports its value through clickSureOtherGiftNum, and the keyboard listener
     * is told when it shows and when it is dismissed.
     */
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

    /**
     * True only when the context is a CommonChatRoomActivity that has not been destroyed and whose
     * activeStatus is set. After releaseResources has swapped the context, it is false.
     */
    private fun activiteBegining(): Boolean {
        val ctx = mContext
        return !(ctx !is CommonChatRoomActivity ||
                ctx.isDestroyed) && ctx.activeStatus

    }

    /**
     * Types 30 and 37 are sent to uid "0" with the whole flag forced to 0. Other types join the
     * selected uids, or leave them empty for a whole-group send.
     */
    private fun sendPacketGift(dataBean: PacketGiftBean.DataBean) {
        var uidstr = ""
        if (30 == dataBean.type || 37 == dataBean.type) {
            uidstr = "0"
        } else {
            var uidStrTemp = ""
            if (TextUtils.isEmpty(imTeamId) || getGiftWhole() != 1) {
                for (j in selectUserMap.keys) {
                    uidStrTemp = uidStrTemp + j + ","
                }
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
    internal fun sendGiftBox(dataBean: GiftTabsBean.DataBean, paySure: Int = 0, errorCode: Int = 0) {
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
                override fun onNext(openBoxBean: OpenBoxBean) {
                    super.onNext(openBoxBean)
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
                        // One success bean is sent per opened gift, with count 1 and purpleGift
                        // set, covering every recipient uid of that gift.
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
                        showSendBoxMaxLimitPop(openBoxBean.error_msg, openBoxBean.error, dataBean)
                    } else if (openBoxBean.error == -1011) {
                        showSendBoxMaxLimitPop(openBoxBean.error_msg, openBoxBean.error, dataBean)
                    }  else if (openBoxBean.error == -1100) {
                        // 盲盒送出二次确认弹窗
                        if (openBoxBean.data != null && openBoxBean.data.size>0){
                            // -1100 and -1101 need confirmation. Their popups get this panel and
                            // the gift so that confirming can call sendGiftBox again.
                            val sendGiftAllConfirmPop = BaseSendGiftAllConfirmPop(context, SendGiftBoxSureBack(this@XpopNewChatRoomGiftPanel, dataBean))
                            sendGiftAllConfirmPop.updateContent(openBoxBean.data[0].tips, openBoxBean.data[0].remark)
                            sendGiftAllConfirmPop.showPopupWindow()
                        }
                    } else if (openBoxBean.error == -1101) {
                        // 盲盒送出二次确认弹窗-普通文本
                        if (openBoxBean.data != null && openBoxBean.data.size>0){
                            val pop = BaseCommonSureTextPop(context, SendGiftBoxTextSureBack(this@XpopNewChatRoomGiftPanel, dataBean))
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
                    CommonDialog.cancelDialog()
                    BaseToastUtils.getInstance().showToast("赠送失败")
                }
            })
    }

    /**
     * First-time spending limit prompt. Confirm opens the spending-check web page for the current
     * platform. Decline opens a second prompt whose callback, SendGiftLimitPopCallback, receives
     * this panel.
     */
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
                        SendGiftLimitPopCallback(this@XpopNewChatRoomGiftPanel)
                    )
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
    /**
     * When the server sends no message, the text depends on the code: -1011 gets the daily-limit
     * text and any other code gets the single-payment text. Confirming opens the box again with
     * that code as errorCode.
     */
    private fun showSendBoxMaxLimitPop(errorMsg: String?, error: Int, dataBean: GiftTabsBean.DataBean?) {
        val baseCommonSureTextPop = BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack{
            override fun clickSure() {
                dataBean?.let { sendGiftBox(it, errorCode = error) }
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
    /**
     * Same prompt as for boxes, except that confirming calls giftSendConfirm again with remind 0
     * and the error code as the confirmed limit.
     */
    private fun showSendGiftMaxLimitPop(errorMsg: String?, error: Int, id: Int, type: Int, uids: String?) {
        val baseCommonSureTextPop = BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack {
            override fun clickSure() {
                giftSendConfirm(id, type, uids ?: "", 0, error)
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
    /**
     * 背包开宝箱
     */
    private fun openMyGiftBox(dataBean: PacketGiftBean.DataBean) {
        ApmDotHelper.dotUserPath("聊天室模块", "礼物弹窗：开宝箱_" + GsonUtil.toJson(dataBean))
        val openGift: Observable<OpenBoxBean>? = if (24 == dataBean.type) {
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
        openGift?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : CommonObserver<OpenBoxBean>() {
                    override fun onNext(openBoxBean: OpenBoxBean) {
                        super.onNext(openBoxBean)
                        if (openBoxBean.error == 0 && openBoxBean.data != null && openBoxBean.data.size > 0) {
                            reflushBalance()
                            //送給多對人的格式
                            val giveGifts: MutableList<MutableList<BoxItemGiftBean>> = ArrayList()
                            //被刷新去的打开宝箱的对象
                            val backData: MutableList<PacketGiftBean.DataBean> = ArrayList()
                            // For each opened item, its recipients are collected for the
                            // animation, and a packet entry is added so the packet page can show
                            // the gain.
                            val dataSize = openBoxBean.data.size
                            for (i in 0 until dataSize) {
                                //获取礼物对象
                                if (openBoxBean.data[i].uids != null) {
                                    val boxItemGiftBeans: MutableList<BoxItemGiftBean> = ArrayList()
                                    val uidsSize = openBoxBean.data[i].uids.size
                                    for (j in 0 until uidsSize) {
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
                            // The result is used only when at least one item has recipients and
                            // the box callback is still set. A blind box without priority display
                            // waits for the delayed full reload; every other case updates the
                            // packet page straight away.
                            if (giveGifts.size > 0 && openBoxInterBack != null) {
                                //刷新背包中数据
                                if (backData.size > 0) {
                                    if (24 == dataBean.type){ //盲盒n连礼物，动画处理
                                        if (dataBean.priority_display > 0) {
                                            refreshGiftPackData(backData)
                                        }else{
                                            handler?.sendEmptyMessageDelayed(0, 1500)
                                        }
                                    }else{
                                        refreshGiftPackData(backData)
                                    }
                                }
                                openBoxInterBack?.openMyBoxBack(giveGifts, TimeUtil.getCurrentData(), false)
                            }
                        } else {
                            if (openBoxBean.error == -1) {
                                BaseToastUtils.getInstance().showToast("未登录")
                            } else if (openBoxBean.error == -2) {
                                dismiss()
                                if (rechargeBackInter != null) {
                                    var money = 0f
                                    try {
                                        money = giftListBean!!.money.toDouble().toFloat()
                                    } catch (e: Exception) {
                                    }
                                    rechargeBackInter?.clickRecharge(money)
                                }
                                addReport("box_recharge")
                            } else {
                                BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(openBoxBean.error_msg)) "操作失败" else openBoxBean.error_msg)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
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
        packetGiftBean.num = giftBeans.uids[0].num
        packetGiftBean.worth = 1
        packetGiftBean.app_gif = giftBeans.app_gif
        packetGiftBean.giftime = giftBeans.giftime
        packetGiftBean.show_type = giftBeans.show_type
        packetGiftBean.type = giftBeans.type
        packetGiftBean.tips_type = giftBeans.tips_type
        backData.add(packetGiftBean)
    }

    /**
     * Only the current page is updated, and only if it is a packet tab. Any failure is swallowed
     * and the packet page is left as it was.
     */
    private fun refreshGiftPackData(backData: MutableList<PacketGiftBean.DataBean>) {
        //刷新背包的数据
        try {
            val curPosition = vpGiftViewpager.currentItem
            val curTabId = if (tabIdsList.size > curPosition && curPosition >= 0) tabIdsList[curPosition] else 0
            val tabIdsSize = tabIdsList.size
            var packPos = -1
            for (i in 0 until tabIdsSize) {
                val tabId = tabIdsList[i]
                if (curTabId == tabId) {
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
        // The loading dialog is cancelled on error, and once the pictures are downloaded
        // (BlindBoxReadyToPlay), which opens the blind box pop.
        CommonDialog.show(mContext, "", false)
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .getBlindBoxImgList(giftBean.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetBlindBoxImgListObserver(giftBean, this))
    }
    /**
     * Called when the blind-box pictures are ready. The popup gets the room, the group ids, the
     * gift, the pictures and the recharge callback.
     */
    fun openBlindBoxPop(giftBean: PacketGiftBean.DataBean, resDatas: List<BlindBoxResBean>) {
        BlindBoxPop(context, cid, imTeamId, imuid, giftBean, resDatas, rechargeBackInter).showPopupWindow()
    }

    /**
     * A type 1 event opens the current packet item again, but only if the item is a type 7 box,
     * the panel is visible and its Activity is the foreground one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomOpenMyBoxEvent?) {
        try {
            if (event != null && event.type == 1 && isShow && isContextAvaliable) {
                val position = vpGiftViewpager.currentItem
                val curTabId = if (tabIdsList.size > position && position >= 0) tabIdsList[position] else 0
                if (PublicUtils.ifAllowGetPositionData(position, tabFragmentList) &&
                        (curTabId == 3 || curTabId == 7)) {
                    val fragment = tabFragmentList[position]
                    val bean = (fragment as NewGiftPacketFragment).getCurrentGiftData()
                    if (bean != null && bean.type == 7) {
                        openMyGiftBox(bean)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Plays the gift's animation on the current page, only when that page is the amethyst or the
     * packet tab. A gift id of 0 or less is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomOpenMyBoxNotifyBean?) {
        try {
            if (event != null) {
                if (event.giftId <= 0) {
                    return
                }
                var fragment: NewGiftPacketFragment? = null
                val position = vpGiftViewpager.currentItem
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

    /**
     * Tag 5100 animates the given gift id on the current packet page, and tag 5110 closes the
     * panel. "updateGameState" sets number_bomb2_punish to 0 in the extend JSON, and invalid JSON
     * throws the declared JSONException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun onEventMainThread(event: BaseEvenTagBean?) {
        if (event != null) {
            if (event.tag == 5100) {
                try {
                    if (event.value > 0) {
                        var packetFragment: NewGiftPacketFragment? = null
                        val currentItem = vpGiftViewpager.currentItem
                        if (currentItem == amethystPosition) {
                            if (amethystPosition >= 0 && tabFragmentList.size > amethystPosition) {
                                packetFragment = tabFragmentList[amethystPosition] as NewGiftPacketFragment
                            }
                        } else {
                            if (currentItem == packetPosition) {
                                if (packetPosition >= 0 && tabFragmentList.size > packetPosition)
                                    packetFragment = tabFragmentList[packetPosition] as NewGiftPacketFragment
                            }
                        }
                        if (packetFragment != null) {
                            packetFragment.playAnimFromGiftId(event.value)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else if (event.tag == 5110) {
                dismiss();
            } else if ("updateGameState" == event.messageStr) {
                if (!TextUtils.isEmpty(mExtendData)) {
                    val obj = JSONObject(mExtendData!!)
                    obj.remove("number_bomb2_punish")
                    obj.put("number_bomb2_punish", 0)
                    mExtendData = obj.toString()
                }
            }
        }
    }

    /*
    * check Activity 栈顶的引用是否是当前activity
    * */
    private val isContextAvaliable: Boolean
        get() {

            // True only when the context is a running Activity whose hashCode matches the current
            // Activity from AppManager. A null current Activity is compared as 0.
            return if (mContext != null
                && mContext is Activity
                && (!(mContext as Activity).isFinishing)
                && AppManager.getAppManager().currentActivity != null
                && mContext.hashCode() == (AppManager.getAppManager().currentActivity?.hashCode() ?: 0)) {
                true
            } else {
                false
            }
        }

    // Resolves, for each gift, the on-screen point its animation flies to
    fun getLocalPostion(
        listGift: List<List<BoxItemGiftBean>>?,
        defaultPointLocation: IntArray,
    ): List<List<BoxItemGiftBean>>? {
        if (listGift == null || listGift.isEmpty()) {
            return null
        }
        try {
            val currentItem = vpGiftViewpager.currentItem
            var pickGiftFragment: NewGiftPacketFragment? = null
            if (currentItem >= 0 && (tabFragmentList.size > currentItem) && tabFragmentList[currentItem] is NewGiftPacketFragment) {
                pickGiftFragment = tabFragmentList[currentItem] as NewGiftPacketFragment
            }

            val isNull = pickGiftFragment == null
            for (index in listGift.indices) {
                val giftBean: BoxItemGiftBean = listGift[index][0]
                val giftId = giftBean.giftId
                giftBean.needAnimLocation = false
                if (isNull) {
                    giftBean.toPointLocation = defaultPointLocation
                    continue
                }

                val position = pickGiftFragment!!.getLocalPositionFromId(giftId)
                if (position != null) {
                    giftBean.toPointLocation = position
                    giftBean.needAnimLocation = true
                } else {
                    giftBean.toPointLocation = defaultPointLocation
                }
            }
            return listGift
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /** 礼物飞向的默认位置（房间的礼物按钮）；面板关闭时由房间设置 */
    var defaultToLocation: IntArray? = null

    /**
     * Returns the fly-point view's top-left corner in screen pixels, as {x, y}.
     */
    fun getGiftPopRightPointLocation(): IntArray {
        val location = IntArray(2)
        viewToFlyPoint.getLocationOnScreen(location)
        return location
    }

    /**
     * Tells a packet page which pager page is showing.
     */
    inner class NewGiftPacketHasGiftCallback : NewGiftPacketFragment.HasGiftInPacket {
        /**
         * The packet fragments call this to read the pager's current page.
         */
        override fun outPagerPosition(): Int = vpGiftViewpager.currentItem
    }
}
