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

class XpopNewChatRoomGiftPanel constructor(
    var mContext: Context
) : BottomPopupView(mContext), SelectGiftInter, View.OnClickListener, BaseGiftPersonPop.PersonsClickItem,
    BaseGiftNumPop.NumClickItem, OtherGiftNumDialog.ClickSureOtherGiftNum, BaseBuyPayPop.BuyPayBack {

    private val platform = 4
    private var roonName = ""
    private var ifSendForSingle = true
    private lateinit var tvSendGiftNum: TextView
    private lateinit var tvSendPersonName: TextView
    private lateinit var ivSendNumUpdown: ImageView
    private lateinit var ivSendPersonUpdown: ImageView
    private var selectGiftNum = 1
    private var giftListBean: GiftListBean? = null
    private var listGiftNum: List<GiftNumBean>? = null
    private var flHeader: ViewGroup? = null
    private lateinit var flTips: ViewGroup
    private lateinit var tvTips: TextView
    private var ivHeader: ImageView? = null
    private lateinit var vpTabLayout: TwTabLayout
    private lateinit var vpGiftViewpager: ViewPagerFixed
    private var manyGiftInterBack: ManyGiftInterBack? = null
    private var rechargeBackInter: RechargeBackInter? = null
    var packetPosition = -1
    private var tid: Int = 0
    private var cid: Int = 0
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
    private var amethystPosition = -1
    private var ivTopjingpaiIconThree: ImageView? = null
    private var tvTopjingpaiblackone: TextView? = null
    private var tvTopjingpaiRedTwo: TextView? = null
    private var tvTopjingpaiBlackFour: TextView? = null
    private var tvTopjingpaiRedFive: TextView? = null
    private var ivTopjingpaiIconSix: ImageView? = null
    private var tvTopjingpaiBlackSeven: TextView? = null
    private var viewToFlyPoint: View? = null
    private var rlTopJingpai: LinearLayout? = null
    private var rlSendPersons: RelativeLayout? = null
    private var rlGiftNum: RelativeLayout? = null
    private var rlBoxHint: RelativeLayout? = null
    private var tvBoxHintTag: TextView? = null
    private var tvBoxHintName: TextView? = null
    private var tvSend: TextView? = null
    private var tvOpera: TextView? = null
    private var flTop: ViewGroup? = null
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
    private var typeId33Type66: TypeId33Type66? = null
    private var jingPaiBossUidBack: JingPaiBossUidBack? = null
    private var openBoxInterBack: OpenBoxInterBack? = null
    private var fromJingBiao: Boolean = false
    private var fromVipButtom: Boolean = false
    private var mGiftOfSpecifiedAmount = 0
    private var listUserInfo: MutableList<ChatUserInfo?> = ArrayList()
    private var mGiftTabsBean: GiftTabsBean? = null
    private var listUserInfoPkRedTeam: MutableList<ChatUserInfo?> = ArrayList()
    private var listUserInfoPkBlueTeam: MutableList<ChatUserInfo?> = ArrayList()
    var tabIdsList: MutableList<Int> = ArrayList()
    private var tabNameList: MutableList<String> = ArrayList()
    var tabFragmentList: MutableList<Fragment> = ArrayList()
    private var selectUserMap: MutableMap<Int, ChatUserInfo> = HashMap()
    private var historyLastUserInfo: ChatUserInfo? = null
    private var isInitSelectPacketTab = false
    private var isResourceReleased = false
    var mPreviousPagerPosition = 0//记录前一次滑动的位置
    var ifSave = false
    var ifNeedClearUnReader = false
    private var ifNeedFirstPacket = false
    private var defaultUnRead = 0
    /**
     * Handler() without a Looper binds to the Looper of the thread that builds the panel, so these
     * messages run on that thread. Any exception in a branch is caught and dropped, which covers
     * calls made before the lateinit views exist or a fragment that fails the cast.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            try {
                // what 0 refreshes every packet-style tab (ids 3 and 7), not only the visible one,
                // then refreshes the balance.
                if (msg.what == 0) {
                    for (i in tabIdsList.indices) {
                        val id = tabIdsList[i]
                        if (id == 3 || id == 7) {
                            // The index is checked against tabFragmentList because tabIdsList and
                            // tabFragmentList are separate lists and may differ in size.
                            if (i >= 0 && tabFragmentList.size > i) {
                                (tabFragmentList[i] as NewGiftPacketFragment).flushPacketData()
                            }
                        }
                    }
                    reflushBalance()
                } else if (msg.what == 1) {
                    // what 1 refreshes each tab with id 4 by its pager index.
                    for (i in tabIdsList.indices) {
                        val id = tabIdsList[i]
                        if (id == 4) {
                            flushNewcomerGiftPackData(i)
                        }
                    }
                } else if (msg.what == 3) {
                    // msg.obj must be a boxed Int here, or the cast throws and the message is
                    // silently ignored.
                    val count: Int = msg.obj as Int

                    var currentItem = vpGiftViewpager.currentItem
                    // If the pager index is outside tabIdsList, current falls back to 0. No tab
                    // has id 0 among 3 and 7, so nothing is refreshed.
                    var current = if (tabIdsList.size > currentItem && currentItem >= 0)tabIdsList[currentItem] else 0
                    for ((i, id) in tabIdsList.withIndex()) {
                        if (current == id && (id == 3 || id == 7)) {
                            if (i >= 0 && tabFragmentList.size > i) {
                                (tabFragmentList[i] as NewGiftPacketFragment).flushPacketFragmentItem(count * selectGiftNum)
                            }
                        }
                    }
                } else if (msg.what == 4) {
                    // An arg1 of 0 means there is nothing to apply, so the message is skipped.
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
    private val WX_PAY_ERRMSG_1 = "您没有安装微信..."
    private val WX_PAY_ERRMSG_2 = "当前版本不支持支付功能..."

    override fun getImplLayoutId(): Int {
        // Landscape takes precedence, so platform "124" gets its own layout only in portrait.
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

    override fun initPopupContent() {
        // Order matters: initView assigns the lateinit views that initListener and initData use.
        super.initPopupContent()
        initView()
        initListener()
        initData()
    }

    private fun initView() {
        // Assigns the lateinit views. Reading any of them before initPopupContent has run throws
        // UninitializedPropertyAccessException.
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

    fun setData(xpopChatRoomGiftDataBean: XpopChatRoomGiftDataBean) {
        xpopChatRoomGiftDataBean.let {
            ifSendForSingle = it.isIfSendForSingle
            giftListBean = it.mGiftListBean
            manyGiftInterBack = it.manyGiftInterBack
            rechargeBackInter = it.rechargeBackInter
            historyLastUserInfo = it.historyLastUserInfo
            cid = it.cid
            roonName = it.roonName
            openBoxInterBack = it.openBoxInterBack
            fragmentManager = it.fragmentManager
            mTypeid = it.typeid
            // Typeids 57 and 58 are treated as PK halls, which changes the recipient list layout
            // below.
            isPkHall = mTypeid == 57 || mTypeid == 58
            if (mTypeid == 61) {
                mExtendData = it.extendJson
            }
            // For a multi-recipient send, null placeholders are inserted before the real users:
            // one at index 0, plus indices 1 and 2 in a PK hall. Real users therefore start at
            // index 1, or at index 3 in a PK hall. For example, a PK hall with 4 users gives a
            // list of size 7, with the users at 3 to 6. This is why the list element type is
            // nullable.
            if (!ifSendForSingle) {
                listUserInfo.add(0, null)
                if (isPkHall) {
                    listUserInfo.add(1, null)
                    listUserInfo.add(2, null)
                }
            }
            // The placeholders must be added first, so the real users are appended after them.
            if (it.listUser != null) {
                listUserInfo.addAll(it.listUser)
            }
            if (isPkHall) {
                // In a PK hall, listUserLeft and listUserRight are added without a null check,
                // unlike listUser above.
                listUserInfoPkRedTeam.addAll(it.listUserLeft)
                listUserInfoPkBlueTeam.addAll(it.listUserRight)
                defaultSendType = it.defaultSendType
            }
            // The fields for typeid 28 are copied only for that type and keep their previous
            // values otherwise.
            if (mTypeid == 28) {
                typeId33Type66 = it.typeId33Type66
                jingPaiBossUidBack = it.jingPaiBossUidBack
                fromJingBiao = it.isFromJingBiao
            }
            // The current uid is read from MMKV on each setData call, not taken from the bean.
            mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
            isInitSelectPacketTab = it.isInitSelectPacketTab
            mGiftOfSpecifiedAmount = it.giftOfSpecifiedAmount
            mDefaultSelectGiftId = it.selectGiftId
            isImTeamShow = it.isImTeamShow
            imTeamId = it.imTeamId
            imuid = it.imSessionId
            imTeamSize = it.imTeamSize
            isShowRing = it.isShowRing
            // maxScreenHeight is declared below, but its initializer runs at construction, so the
            // value set here is not reset to 0.
            maxScreenHeight = it.maxScreenHeight
        }
    }

    private var maxScreenHeight = 0

    fun setFromVipButtom(fromVipButtom: Boolean) {
        this.fromVipButtom = fromVipButtom
    }

    fun setGiftNumKeyboardListener(gifNumPopShowDissBack: GifNumPopShowDissBack?) {
        this.gifNumPopShowDissBack = gifNumPopShowDissBack
    }

}
