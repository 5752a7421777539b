/*
 * Drives a two-team hero pick screen in a chat room: a category tab row, a three-column hero pool
 * grid and two columns of player slots. Pool taps and button taps send pre-select, select or
 * grab-help requests through ChatRoomService. setBaseData must be called first: it stores the room
 * id and pick data, builds the tabs and fills both slot columns. After that, udpateTeamChoose
 * restarts the countdown and switches the title or the finished state, and
 * udpateTeamHeroChooseData repaints one team's slots. Rendering the slots records the current
 * user's team and entry, marks picked heroes in the pool and sets the confirm and help buttons.
 */
package com.brarofen.chatroom.views.king

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.KingHeroChooseInfo
import com.brarofen.chatroom.bean.KingHeroChooseListData
import com.brarofen.chatroom.bean.KingHeroListItem
import com.brarofen.chatroom.bean.typebean.TypeId33Type183Data
import com.brarofen.chatroom.bean.typebean.TypeId33Type184Data
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.king.BaseKingHeroStrategyPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class KingHeroChooseMainView : FrameLayout {

    constructor(context: Context) : this(context, null)
    /**
     * Passes -1 as defStyleAttr, so the one- and two-argument forms both end in the three-argument
     * constructor below.
     */
    constructor(context: Context, set: AttributeSet?) : this(context, set, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // Property initializers run after the super call and before this body, so heroCoreDatas
        // and mCurrUid already exist when initView hands the list to the adapter.
        initView(context)
    }

    private var ivTitle: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var llBlueHeroChoose: LinearLayout? = null
    private var llRedHeroChoose: LinearLayout? = null
    private var llHeroTab: LinearLayout? = null
    private var tvCountdown: TextView? = null
    private var ivConfirm: ImageView? = null
    private var ivHelpChooseStart: ImageView? = null
    private var group: Group? = null
    private var ivChooseComplete: ImageView? = null
    /**
     * Full pick data from setBaseData. Categories in list, teams in team1_list and team2_list; the
     * team lists are replaced by udpateTeamHeroChooseData.
     */
    internal var heroData: KingHeroChooseListData? = null
    /**
     * The current user's own slot entry, found while rendering slots; the pool click guard and
     * both buttons read it.
     */
    internal var mineHeroChooseState: KingHeroChooseInfo? = null
    private var startStrategyPop: BaseKingHeroStrategyPop? = null
    /**
     * Index into heroData.list of the category whose heroes fill the grid.
     */
    private var defaultTabIndex = 0

    private var mAdapter: CommonAdapter<KingHeroListItem>? = null

    /**
     * Room id sent with every hero request and passed to blue slot views.
     */
    private var mCid = 0
    /**
     * Read once at construction; every "is this me" check compares against it.
     */
    private var mCurrUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
    /**
     * Team id of the column holding the current user, set by setHeroChooseData; stays -1 until the
     * user is found.
     */
    private var myTeamId = -1
    private var currHeroSelectTeamId = -1
    /**
     * The same list instance the adapter displays, so it is refilled in place with clear and
     * addAll, never reassigned.
     */
    private val heroCoreDatas: MutableList<KingHeroListItem> = ArrayList()
    private var countDownTimer: CountDownTimer? = null

    fun initView(context: Context) {
        val homeView = inflate(context, R.layout.pop_king_hero_choose, this)
        // Setting a listener makes these views clickable, so they consume taps instead of letting
        // them reach views beneath.
        homeView.findViewById<View>(R.id.viewStubClick).setOnClickListener { }
        homeView.findViewById<View>(R.id.viewStubClick2).setOnClickListener { }
        ivTitle = homeView.findViewById<ImageView>(R.id.ivTitle)
        recyclerView = homeView.findViewById<RecyclerView>(R.id.recyclerView)
        llBlueHeroChoose = homeView.findViewById<LinearLayout>(R.id.llBlueHeroChoose)
        llRedHeroChoose = homeView.findViewById<LinearLayout>(R.id.llRedHeroChoose)
        llHeroTab = homeView.findViewById<LinearLayout>(R.id.llHeroTab)
        tvCountdown = homeView.findViewById<TextView>(R.id.tvCountdown)
        ivConfirm = homeView.findViewById<ImageView>(R.id.ivConfirm)
        ivHelpChooseStart = homeView.findViewById<ImageView>(R.id.ivHelpChooseStart)
        group = homeView.findViewById<Group>(R.id.group)
        ivChooseComplete = homeView.findViewById<ImageView>(R.id.ivChooseComplete)
        initRecycleView()
        // Runs before any data exists, so it can only bind to slot children that come from the
        // inflated layout itself.
        initListener()
    }

    private fun initHeroTabView() {
        // Adds one tab per category. Each is painted right away, so the tab at defaultTabIndex
        // also loads the grid.
        heroData?.list?.forEachIndexed { index, _ ->
            val tabChildView =
                LayoutInflater.from(context).inflate(R.layout.room_item_tab_king_hero_choose, null)
            // Width follows the text; height is fixed at 21 dp.
            val landcardList = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                DimensionUtil.dp2px(21f)
            )
            llHeroTab?.addView(tabChildView, landcardList)
            updateTabSelect(tabChildView, index)

            tabChildView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // Tapping the tab that is already selected does nothing, which avoids a
                    // needless grid reload.
                    if (defaultTabIndex == index) return
                    defaultTabIndex = index
                    updateTabData()
                }
            })
        }
    }

    private fun updateTabData() {
        ApmDotHelper.dotUserPath("聊天室模块", "点击英雄分类Tab")
        // 选中Tab、Recycler，刷新下方列表数据
        llHeroTab?.let {
            // Repaints every tab against the new defaultTabIndex; the newly selected one reloads
            // the grid inside updateTabSelect. The tab count must match heroData.list, because
            // position indexes that list.
            for (i in 0 until it.childCount) {
                val child = it.getChildAt(i)!!
                updateTabSelect(child, i)
            }
        }
    }

    private fun updateTabSelect(tabView: View, position: Int) {
        heroData?.list?.let {
            val heroTabName = it.get(position).name
            val tvTabTitle = tabView.findViewById<TextView>(R.id.tvTabTitle)
            tvTabTitle.text = heroTabName
            tvTabTitle.setTextColor(
                if (defaultTabIndex == position)
                    Color.WHITE else Color.parseColor("#35c0e9")
            )
            tabView.findViewById<ImageView>(R.id.bgTab)
                .visibility = if (defaultTabIndex == position) View.VISIBLE else View.INVISIBLE

            if (defaultTabIndex == position) {
                heroCoreDatas?.clear()
                // A category with a null hero list empties the grid instead of leaving the old
                // heroes. The added items are the same objects held in heroData, so flag changes
                // show in both.
                heroCoreDatas?.addAll(it[position].list ?: ArrayList<KingHeroListItem>())
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun initRecycleView() {
        val content = context
        mAdapter = object : CommonAdapter<KingHeroListItem>(
            content, R.layout.layout_item_pop_hero_select, heroCoreDatas
        ) {
            override fun convert(holder: ViewHolder?, item: KingHeroListItem?, position: Int) {
                GlideTools.loadImageCenterCrop(
                    this@KingHeroChooseMainView.context,
                    item?.pic ?: "",
                    holder?.getView(R.id.ivHeroItem),
                    true,
                    0,
                    com.brarofen.android.R.color.base_transparent
                )
                // 顶部遮罩蒙层
                holder?.setVisible(R.id.ivHeroCover, item?.is_selected ?: false)

                // 英雄入口
                holder?.setOnClickListener(
                    R.id.flItemHero,
                    object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(view: View?) {
                            // Pool taps only work while heroData.stage is 1 and the user's own
                            // slot has been found.
                            if (heroData == null || 1 != heroData!!.stage || mineHeroChooseState == null) {
                                return
                            }
                            val mineState = mineHeroChooseState
                            val currSelectId = mineState?.hero_info?.id ?: 0
                            // A slot that is not selecting, not pre-selected, not asking for help
                            // and holds a hero id above zero has a confirmed pick, so further pool
                            // taps are ignored.
                            if (mineState != null && !mineState.is_pre_select && !mineState.is_selecting
                                && !mineState.is_request_grab && mineState.hero_info != null
                                && currSelectId > 0
                            ) {
                                // 当前已选择英雄，不需要重复选择
                                return
                            }
                            if (item?.is_selected == true) {
                                return
                            }
                            ApmDotHelper.dotUserPath("聊天室模块", "点击英雄分类Tab = ${item?.id}")
                            // Type 3 routes to preSelectHero in commitChooseHero; the view itself
                            // is not changed here.
                            commitChooseHero(3, item?.id ?: 0, "英雄预选成功", "英雄预选失败")
                        }
                    }
                )
            }
        }
        // Three heroes per row; nested scrolling is off so the grid does not take scroll events
        // from an enclosing scroller.
        recyclerView?.layoutManager = GridLayoutManager(content, 3)
        recyclerView?.itemAnimator = DefaultItemAnimator()
        recyclerView?.isNestedScrollingEnabled = false
        recyclerView?.adapter = mAdapter
    }

    fun setBaseData(cid: Int, heroBaseData: KingHeroChooseListData?) {
        this.mCid = cid
        this.heroData = heroBaseData
        // Tabs are appended to llHeroTab; no existing tabs are removed first.
        initHeroTabView()
        initHeroChooseView()
    }

    private fun initHeroChooseView() {
        // Both the categories and team 2 are needed, since team 2 decides the user's side and the
        // selecting team.
        if (heroData?.list == null || heroData?.team2_list == null) {
            return
        }

        var currUserIsBlueTeam = true
        // Shadows the field on purpose; the field is written once after the scan. For example, one
        // selecting member in team2_list makes it 2, otherwise it stays 1.
        var currHeroSelectTeamId = 1
        heroData?.team2_list?.forEach {
            if (mCurrUid == it.user_info?.uid) {
                // 当前用户位于红队
                currUserIsBlueTeam = false
            }
            if (it.is_selecting) {
                // 当前正在选择的是红队
                currHeroSelectTeamId = 2
            }
        }
        this.currHeroSelectTeamId = currHeroSelectTeamId
        // Whichever team holds the user is always drawn in llBlueHeroChoose with isBlue true, and
        // the other team in llRedHeroChoose.
        if (currUserIsBlueTeam) {
            setHeroChooseData(llBlueHeroChoose, true, heroData?.team1_list, 1)
            setHeroChooseData(llRedHeroChoose, false, heroData?.team2_list, 2)
        } else {
            setHeroChooseData(llRedHeroChoose, false, heroData?.team1_list, 1)
            setHeroChooseData(llBlueHeroChoose, true, heroData?.team2_list, 2)
        }

        if (heroData != null && heroData!!.countdown > 0) {
            // The countdown targets the selecting team's column, chosen by comparing with myTeamId
            // inside each tick.
            startCountDown(heroData!!.countdown, currHeroSelectTeamId)
        }
        // Must follow the two setHeroChooseData calls, because myTeamId is only set while they
        // run.
        ivTitle!!.setImageResource(
            if (this.myTeamId == currHeroSelectTeamId) R.drawable.room_ic_king_hero_blue_select
            else R.drawable.room_ic_king_hero_red_select
        )
    }

    private fun setHeroChooseData(
        viewGroup: LinearLayout?,
        isBlue: Boolean,
        datas: List<KingHeroChooseInfo>?,
        teamId: Int
    ) {
        // Entries beyond the layout's child count are skipped, so the fixed slot children cap how
        // many players are shown.
        if (datas == null || viewGroup == null) return
        var currSelectIndex = -1
        var currHeroChooseView: KingHeroBlueChooseView? = null
        var currUserSelecting = false
        datas.forEachIndexed { index, it ->
            if (index < viewGroup.childCount) {
                // True only for a confirmed pick: not selecting, not pre-selected, not asking for
                // help and a hero id above zero.
                val stateLegal = it != null
                        && ((!it.is_selecting) && !it.is_pre_select && !it.is_request_grab)
                        && it.hero_info != null && it.hero_info?.id ?: 0 > 0
                if (stateLegal) {
                    // 更新英雄列表中英雄已经选择状态
                    updateHeroPoolState(it.hero_info, true)

                    // 同步蓝队已选择出的英雄个英雄攻略弹窗中的被限制英雄列表
                    if (isBlue) {
                        // 攻略或被克制列表缺失时，通过 ID 匹配英雄池中原始的 KingHeroListItem 补全
                        if (TextUtils.isEmpty(it.hero_info?.strategy)
                            || (it.hero_info?.restrain_list?.isNullOrEmpty() != false)
                        ) {
                            // Replaces hero_info with the pool object that has the same id, so the
                            // strategy popup gets full details.
                            updateHeroInfo(it)
                        }
                    }
                }
                if (it != null && it.user_info != null && mCurrUid == it.user_info?.uid) {
                    // 记录当前用户的队伍ID
                    this@KingHeroChooseMainView.myTeamId = teamId
                    mineHeroChooseState = it

                    // 当前用户正在选择英雄
                    if (it.is_selecting) {
                        // Slots before the user's entry have already been given false, so only the
                        // user's slot and later slots receive true.
                        currUserSelecting = true
                    }

                    if (!it.is_selecting && !it.is_pre_select) {

                    }
                }
                if (viewGroup.getChildAt(index) is KingHeroBlueChooseView) {
                    val chooseItemView = viewGroup.getChildAt(index) as KingHeroBlueChooseView
                    // Read before setData replaces it, so the old and new entries can be compared.
                    val oldKingHeroChooseInfo = chooseItemView.getCurrHeroInfoData()
                    if (stateLegal) {
                        // Entries are compared by their toString text. The last slot whose
                        // confirmed pick changed becomes the popup target, so repeating the same
                        // data opens no popup.
                        if (oldKingHeroChooseInfo == null || oldKingHeroChooseInfo.toString() != it.toString()) {
                            currSelectIndex = index
                            currHeroChooseView = chooseItemView
                        }
                    }
                    chooseItemView.setData(mCid, mCurrUid, it, currUserSelecting)
                } else if (viewGroup.getChildAt(index) is KingHeroRedChooseView) {
                    val chooseItemView = viewGroup.getChildAt(index) as KingHeroRedChooseView
                    // Only blue slot children can become the popup target; red ones just get the
                    // user id and entry.
                    chooseItemView.setData(mCurrUid, it)
                }
            }
        }

        // 确定按钮
        if (currUserSelecting) {
            // ivConfirm and ivHelpChooseStart are set at the end of every call, so the call made
            // last decides their state.
            ivConfirm?.isEnabled = true
            ivConfirm?.setImageResource(R.drawable.room_ic_king_hero_confirm)
        } else {
            ivConfirm?.isEnabled = false
            ivConfirm?.setImageResource(R.drawable.room_ic_king_hero_confirm_disable)
        }

        // 请求帮抢按钮
        if ((myTeamId == currHeroSelectTeamId)
            && (mineHeroChooseState != null && !mineHeroChooseState!!.is_selecting)
            && (mineHeroChooseState != null && mineHeroChooseState!!.is_pre_select)
        ) {
            // Enabled only when the user's team is the one selecting and the user has pre-selected
            // a hero but is not selecting.
            ivHelpChooseStart?.visibility = View.VISIBLE
            ivHelpChooseStart?.isEnabled = true
            ivHelpChooseStart?.setImageResource(R.drawable.room_ic_king_hero_help_choose_enable)
        } else if ((mineHeroChooseState != null && !mineHeroChooseState!!.is_selecting)
            && (mineHeroChooseState != null && !mineHeroChooseState!!.is_pre_select)
            && (mineHeroChooseState == null || !mineHeroChooseState!!.is_request_grab)
            && (mineHeroChooseState != null && mineHeroChooseState!!.hero_info?.id ?: 0 > 0)
        ) {
            // 英雄已选定，按钮隐藏
            ivHelpChooseStart?.isEnabled = false
            // INVISIBLE keeps the button's space so the layout does not shift once a pick is
            // confirmed.
            ivHelpChooseStart?.visibility = View.INVISIBLE
        } else {
            // 其余情况按钮灰色不可点击
            ivHelpChooseStart?.visibility = View.VISIBLE
            ivHelpChooseStart?.isEnabled = false
            ivHelpChooseStart?.setImageResource(R.drawable.room_ic_king_hero_help_choose_disable)
        }

        if (currHeroChooseView != null && currSelectIndex >= 0) {
            // Opens the strategy popup for a newly confirmed pick, anchored to that slot.
            showHeorStrategyPop(currHeroChooseView!!, currSelectIndex)
        }
    }

    private fun updateHeroPoolState(chooseKingHeroInfo: KingHeroListItem?, isSelect: Boolean) {
        var heroPoolChange = false
        // Only the currently shown category is searched, so a hero shown under another tab keeps
        // its old flag. For example, if hero id 7 is confirmed while the grid shows its category,
        // that item is dimmed and the grid refreshes.
        heroCoreDatas?.forEach {
            if (chooseKingHeroInfo?.id == it?.id) {
                it?.is_selected = isSelect
                heroPoolChange = true
            }
        }
        if (heroPoolChange) {
            mAdapter?.notifyDataSetChanged()
        }
    }

    private fun updateHeroInfo(kingHeroChooseInfo: KingHeroChooseInfo) {
        heroData?.list?.forEach {
            it.list?.forEach {
                if (kingHeroChooseInfo.hero_info?.id == it?.id) {
                    kingHeroChooseInfo.hero_info = it
                    // Non-local return from the inline forEach ends the whole method at the first
                    // match across all categories.
                    return
                }
            }
        }
    }

    private fun startCountDown(cd: Int, teamId: Int) {
        // Cancels any running timer first, so only one countdown updates the slots.
        countDownTimer?.cancel()
        // cd is in seconds. Multiplying by 1000L gives a Long in milliseconds, and onTick fires
        // about once a second.
        countDownTimer = object : CountDownTimer(cd * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates; for example 9,980 ms left shows 9.
                val cdnTime = (millisUntilFinished / 1000).toInt()
                tvCountdown?.text = "${cdnTime}"
                val childGroup =
                    if (teamId == myTeamId) llBlueHeroChoose else llRedHeroChoose
                childGroup?.let {
                    for (i in 0 until it.childCount) {
                        if (it.getChildAt(i) is KingHeroBlueChooseView) {
                            val blueChooseItemView = it.getChildAt(i) as KingHeroBlueChooseView
                            // Only the slot that reports it is currently selecting shows the
                            // remaining seconds.
                            if (blueChooseItemView.isCurrSelecting()) {
                                blueChooseItemView.updateCountDownTime(cdnTime)
                            }
                        } else if (it.getChildAt(i) is KingHeroRedChooseView) {
                            val redHeroChooseView = it.getChildAt(i) as KingHeroRedChooseView
                            if (redHeroChooseView.isCurrSelecting()) {
                                redHeroChooseView.updateCountDownTime(cdnTime)
                            }
                        }
                    }
                }
            }

            // Nothing happens at zero; the last value written by onTick stays on screen.
            override fun onFinish() {}
        }
        countDownTimer?.start()
    }

    private fun initListener() {
        ivConfirm?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Needs a hero id above zero in the user's own slot. Type 1 routes to selectHero.
                if (mineHeroChooseState?.hero_info != null
                    && mineHeroChooseState?.hero_info?.id ?: 0 > 0
                ) {
                    ApmDotHelper.dotUserPath("聊天室模块", "点击确认预选的英雄")
                    commitChooseHero(
                        1, mineHeroChooseState?.hero_info?.id ?: 0,
                        "英雄选择成功", "英雄选择失败"
                    )
                } else {
                    BaseToastUtils.getInstance().showToast("请先选择英雄")
                }
            }
        })
        ivHelpChooseStart?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (mineHeroChooseState != null
                    && mineHeroChooseState!!.hero_info != null
                ) {
                    ApmDotHelper.dotUserPath("聊天室模块", "点击请求帮抢英雄")
                    // Type 2 routes to grabRequest. The success text is empty, so a success toast
                    // shows only the server's message.
                    commitChooseHero(
                        2, mineHeroChooseState?.hero_info?.id ?: 0,
                        "", "请求帮抢失败"
                    )
                }
            }
        })
        llBlueHeroChoose?.let {
            // Each slot's ivSelectContent acts in one of two ways. It helps a teammate grab when
            // the slot shows that option, or it opens the strategy popup for that slot's index.
            for (i in 0 until it.childCount) {
                val heroChooseItem = it.getChildAt(i)
                heroChooseItem.findViewById<View>(R.id.ivSelectContent)
                    .setOnClickListener {
                        if (heroChooseItem is KingHeroBlueChooseView) {
                            if (heroChooseItem.isShowHeloChooseView()) {
                                if (heroChooseItem.getCurrHeroInfoData() == null
                                    || heroChooseItem.getCurrHeroInfoData()?.user_info == null
                                ) {
                                    BaseToastUtils.getInstance().showToast("用户信息异常")
                                    return@setOnClickListener
                                }
                                if (heroChooseItem.getCurrHeroInfoData()?.hero_info == null) {
                                    BaseToastUtils.getInstance().showToast("用户未选择英雄")
                                    return@setOnClickListener
                                }
                                ApmDotHelper.dotUserPath("聊天室模块", "点击帮抢英雄")
                                // The help request itself runs in the slot view.
                                heroChooseItem.helpChooseHero()
                            } else if (heroChooseItem.isShowHeroStragregy()) {
                                ApmDotHelper.dotUserPath("聊天室模块", "点击弹出英雄攻略弹窗")
                                showHeorStrategyPop(heroChooseItem, i)
                            }
                        }
                    }
            }
        }
    }

    fun udpateTeamChoose(data: TypeId33Type183Data?) {
        data?.let {
            // Every push restarts the countdown, including the push that ends the picking.
            startCountDown(data.countdown, data.team_id)
            // For stage 2, any open strategy popup is closed, the complete image is shown and the
            // constraint group's views are hidden. currHeroSelectTeamId is left as it was.
            if (2 == data.stage) {
                if (startStrategyPop != null && startStrategyPop!!.isShowing) {
                    startStrategyPop!!.dismiss()
                }
                ivChooseComplete?.visibility = View.VISIBLE
                group?.visibility = View.GONE
            } else {
                if (this.myTeamId == data.team_id) {
                    ivTitle?.setImageResource(R.drawable.room_ic_king_hero_blue_select)
                } else {
                    ivTitle?.setImageResource(R.drawable.room_ic_king_hero_red_select)
                }
                // Stored after the title so later setHeroChooseData calls compare the help button
                // against the new selecting team.
                this.currHeroSelectTeamId = data.team_id
            }
        }
    }

    fun udpateTeamHeroChooseData(data: TypeId33Type184Data?) {
        // Needs setBaseData to have run, since the pool data is required to mark picked heroes.
        if (heroData == null || heroData!!.list == null || data == null) return
        var currUserIsBlueTeam = false
        data.user_list?.let {
            for (userInfo in it) {
                if (mCurrUid == userInfo.user_info?.uid) {
                    // 当前用户位于蓝队
                    currUserIsBlueTeam = true
                }
            }
        }
        if (currUserIsBlueTeam) {
            // The team that contains the user goes to the blue column, matching the layout chosen
            // in initHeroChooseView.
            setHeroChooseData(llBlueHeroChoose, true, data.user_list, data.team_id)
        } else {
            setHeroChooseData(llRedHeroChoose, false, data.user_list, data.team_id)
        }

        // The new list replaces the stored team, so later checks read the latest state. Any
        // team_id other than 2 is stored as team 1.
        if (2 == data.team_id) {
            heroData?.team2_list = data.user_list
        } else {
            heroData?.team1_list = data.user_list
        }
    }

    internal fun commitChooseHero(
        type: Int,
        heroId: Int,
        defaultSuccessMsg: String,
        defaultErrorMsg: String
    ) {
        val service = CommonServiceFactory
            .getInstance().createCommonService(ChatRoomService::class.java)
        var observable: Observable<BaseResp<RespNoData?>>? = null
        // Type 3 calls preSelectHero, type 2 calls grabRequest, and any other value calls
        // selectHero.
        observable = if (3 == type) {
            service.preSelectHero(mCid, heroId)
        } else if (2 == type) {
            service.grabRequest(mCid, heroId)
        } else {
            service.selectHero(mCid, heroId)
        }
        if (observable == null) {
            BaseToastUtils
                .getInstance()
                .showToast(defaultErrorMsg)
        } else {
            // The request runs on the IO scheduler and the callbacks run on the main thread, so
            // the toast is shown from the UI thread.
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseResp<RespNoData?>>() {
                    override fun onNext(result: BaseResp<RespNoData?>) {
                        super.onNext(result)
                        if (context == null) return
                        // No toast is shown once the host Activity is finishing.
                        if (context is Activity && (context as Activity).isFinishing) return

                        var msg = defaultErrorMsg
                        // Code 0 picks the success text. A non-empty server message replaces
                        // either text.
                        msg = if (result.code == 0) defaultSuccessMsg else defaultErrorMsg
                        BaseToastUtils
                            .getInstance()
                            .showToast(if (TextUtils.isEmpty(result.message)) msg else result.message)
                    }

                    // The result only produces a toast; no view state changes in this method.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (context == null) return
                        if (context is Activity && (context as Activity).isFinishing) {
                            return
                        }
                        BaseToastUtils
                            .getInstance()
                            .showToast(defaultErrorMsg)
                    }
                })
        }
    }

    private fun showHeorStrategyPop(view: KingHeroBlueChooseView, position: Int) {
        // Only one strategy popup is kept; any open popup is closed before a new one is built.
        if (startStrategyPop != null && startStrategyPop!!.isShowing) {
            startStrategyPop!!.dismiss()
        }
        startStrategyPop = BaseKingHeroStrategyPop(
            context,
            position,
            view.getCurrHeroInfoData()!!.hero_info
        )
        startStrategyPop!!.setOffsetX(DimensionUtil.dp2px(59f))
        // Lower slots lift the popup further up. For a slot 120 px tall where dp2px(9f) gives 27
        // px, the Y offset is -147 px. Positions above 4 get no Y offset.
        if (position < 3) {
            startStrategyPop!!.setOffsetY(-view.height - DimensionUtil.dp2px(9f))
        } else if (position == 3) {
            startStrategyPop!!.setOffsetY(-view.height - DimensionUtil.dp2px(95f))
        } else if (position == 4) {
            startStrategyPop!!.setOffsetY(-view.height - DimensionUtil.dp2px(166f))
        }
        startStrategyPop!!.showPopupWindow(view)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticks from writing into detached views. Reattaching does not restart the timer;
        // only startCountDown does.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
