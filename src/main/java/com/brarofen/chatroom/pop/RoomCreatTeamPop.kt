/*
 * Builds and submits a team-creation form inside a chat room popup, driven by per-tab config
 * fetched for cid as soon as the popup is constructed. The config holds one entry per tab slot;
 * each of the three slots keeps its own PagerState, and currentState always resolves to the slot
 * at curPageIndex. Selection lists and the description watcher write into those states,
 * upDataPopUI renders a tab from its config entry plus its state, and initWelcomeFleet shows the
 * paid welcome-fleet tiers. The create button checks the description length and then takes one of
 * three paths: a game-video request, a small-game room build request, or a CreatTeamSocketBean
 * handed to mCreatResultCallBack, possibly after a pay check. The coroutine scope used for the
 * config fetch is cancelled when the popup is dismissed.
 */
package com.brarofen.chatroom.pop

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.chatroom.bean.CreatTeamInfoBean
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.bean.GamePhpBean
import com.brarofen.chatroom.bean.GameSelfBuildRoomData
import com.brarofen.chatroom.bean.RoomInfoPhpBuild
import com.brarofen.chatroom.bean.WelcomeFleetMoneyCheck
import com.brarofen.chatroom.bean.message.CreatTeamSocketBean
import com.brarofen.chatroom.bean.socket.RunGameLiveBean
import com.brarofen.chatroom.inter.BaseCreatGameBack
import com.brarofen.chatroom.inter.RechargePayResultBack
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow

/**
 * cid goes into the config request and every create request, and fleet_type is copied into the
 * CreatTeamSocketBean. roomContext is cast to Activity whenever a selection list opens, so it must
 * be an Activity. baseCreatGameBack receives only the small-game build results. The class
 * implements RechargePayResultBack so that it can be passed to the recharge popup opened from
 * checkPayInfo.
 */
class RoomCreatTeamPop(
    val cid: Int,
    val fleet_type: Int,
    val typeid: Int,
    val roomContext: Context,
    val baseCreatGameBack: BaseCreatGameBack?
) : BasePopupWindow(roomContext), RechargePayResultBack {

    companion object {
        /**
         * Values compared against each config entry's typeid. Entries of type 0 or 1 take their
         * areas, tags and backgrounds from infos. Type 2 marks the small-game tab, which takes its
         * games from infosMore.
         */
        private const val GAME_TYPE_ID = 0
        private const val SING_TYPE_ID = 1
        private const val SM_GAME_TYPE_ID = 2
        private const val SHEN_CUN_ZHE_GAME_TYPE = 90005
        /**
         * Inclusive bounds for the description length checked by the create button, so 5 to 15
         * characters pass.
         */
        private const val DESC_MIN_LENGTH = 5
        private const val DESC_MAX_LENGTH = 15
    }

    // region 当前状态
    /**
     * 每个 Tab 各自保存的表单状态
     */
    data class PagerState(
        var areaId: Int = -1,
        var areaStr: String = "",
        var levelId: Int = -1,
        var levelStr: String = "",
        var decStr: String = "",
        var tagId: Int = -1,
        var tagStr: String = "",
        var bgId: Int = -1,
        var smGameType: Int = -1,
        var smGameStr: String = "",
        var live: Int = 0,
        var typeId: Int = 0
    )

    /** 当前选中的 Tab 下标 */
    private var curPageIndex = 0
    /**
     * One state per tab slot, indexed like mDataItems and tabCbClickViews. The small-game handlers
     * write to index 2 directly instead of going through currentState.
     */
    private val pagerStates: Array<PagerState> = arrayOf(
        PagerState(), PagerState(), PagerState()
    )

    /** 通过 curPageIndex 获取当前状态 */
    internal val currentState: PagerState
        get() = pagerStates[curPageIndex]
    // endregion

    // region 当前类型
    /** 小游戏的 gameType */
    private var curSmGameType: Int = 0

    /** 小游戏在 infosMore 中的位置 */
    private var curSmGamePosition: Int = 0

    /** 当前 Tab 的 typeid */
    private var currentTypeId = -1

    /** 小游戏的 operateType */
    private var curOperateType: Int = 1
    // endregion

    //region 车队信息
    private lateinit var view_area_line: View
    /**
     * These line views, like view_area_line above, serve only as anchors passed to
     * RoomCreatTeamSelectListPop.show.
     */
    private lateinit var view_level_line: View
    private lateinit var view_tags_line: View
    private lateinit var radiusCardView: ViewGroup
    /**
     * Filled in initViews in tab order, so index 0 to 2 here lines up with pagerStates and
     * mDataItems.
     */
    private lateinit var tabCbClickViews: Array<PagerTabClickView>
    private lateinit var tv_area_title: TextView
    private lateinit var tv_area: TextView
    private lateinit var rl_area: RelativeLayout
    private lateinit var tv_level: TextView
    private lateinit var tv_level_title: TextView
    private lateinit var tv_tags: TextView
    private lateinit var rl_tags: RelativeLayout
    private lateinit var rl_level: RelativeLayout
    private lateinit var tv_tital_pop: TextView
    private lateinit var et_dec: EditText
    private lateinit var btn_create_team: TextView

    //车队配置数据
    private var mDataItems: List<CreatTeamInfoBean.DataBeanX.DataBean>? = null

    //游戏视频开关
    private lateinit var rl_game_video: RelativeLayout
    private lateinit var switch_button_game: Switch
    //放视频开关
    private lateinit var rl_play_video: RelativeLayout
    private lateinit var switch_button_play: Switch

    //选择背景
    private lateinit var rv_select_bg: RecyclerView
    /**
     * Assigned only in initBgsModel. initSmBgByPosition and upDataPopUI call notifyDataSetChanged
     * on it, so they must run after initBgsModel, and initLayout keeps that order.
     */
    private lateinit var bgsAdapter: CommonAdapter<CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean>
    /**
     * Backing list shared with bgsAdapter. It is cleared and refilled in place rather than
     * replaced, so the adapter keeps pointing at the same instance.
     */
    val mListBgs: ArrayList<CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean> by lazy { ArrayList<CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean>() }

    //新迎新宝典
    private lateinit var clNewFleetSetting: ViewGroup
    private lateinit var switchFleetSetting: Switch
    private lateinit var groupFleet: Group
    private lateinit var cbFleetMode1: CheckBox
    private lateinit var tvFleetMode1: TextView
    private lateinit var cbFleetMode2: CheckBox
    private lateinit var tvFleetMode2: TextView
    private lateinit var tvPriceNum: TextView
    private lateinit var ivDiamondIcon: View
    private lateinit var tvFleetDesc: TextView
    private lateinit var ivFleetHelp: View

    //小游戏多一个模式区域的选择
    private lateinit var rlSmallGameModes: View
    private lateinit var viewGameModesLine: View
    private lateinit var tvGameModes: TextView

    //迎新车队模式，取自所选价格档位
    private var welcomeFleetMode: Int = 0
    /**
     * welcomeFleetMode is 0 when no paid tier applies, and a value above 0 makes creatRoomItemTeam
     * run checkPayInfo first.
     */
    private lateinit var llFleetMode1: LinearLayout
    private lateinit var llFleetMode2: LinearLayout

    /**
     * Starts at 8. It becomes -1 whenever the welcome fleet is absent or switched off, and
     * otherwise takes the fleetnum of the chosen price tier. It is copied into CreatTeamSocketBean
     * on create.
     */
    private var fleetnum: Int = 8

    //end region

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_transparent)

        // Views are bound before listeners are attached, because initListener dereferences the
        // lateinit view fields.
        initViews()
        initListener()

        // Runs last. It only launches the fetch, so the form stays unpopulated until the response
        // arrives.
        initData()
    }

    /**
     * The inflated layout supplies every id that initViews looks up.
     */
    override fun onCreateContentView(): View {

        return createPopupById(R.layout.pop_room_create_team)
    }


    private fun initViews() {
        radiusCardView = findViewById(R.id.radiusCardView)
        tv_tital_pop = findViewById(R.id.tv_tital_pop)

        val rlCheckboxOne = findViewById<View>(R.id.rl_checkbox_one)
        val rlCheckboxTwo = findViewById<View>(R.id.rl_checkbox_two)
        val rlCheckboxThree = findViewById<View>(R.id.rl_checkbox_three)

        val cbOne = findViewById<CheckBox>(R.id.cb_one)
        val cbTwo = findViewById<CheckBox>(R.id.cb_two)
        val cbThree = findViewById<CheckBox>(R.id.cb_three)

        val tvOne = findViewById<TextView>(R.id.tv_one)
        val tvTwo = findViewById<TextView>(R.id.tv_two)
        val tvThree = findViewById<TextView>(R.id.tv_three)

        // Each tab's row, checkbox and label are grouped so that one index serves click routing,
        // checked state and title.
        tabCbClickViews = arrayOf(
            PagerTabClickView(rlCheckboxOne, cbOne, tvOne),
            PagerTabClickView(rlCheckboxTwo, cbTwo, tvTwo),
            PagerTabClickView(rlCheckboxThree, cbThree, tvThree)
        )

        rl_area = findViewById(R.id.rl_area)
        tv_area_title = findViewById(R.id.tv_area_title)
        tv_area = findViewById(R.id.tv_area)
        view_area_line = findViewById(R.id.view_area_line)

        rl_level = findViewById(R.id.rl_level)
        tv_level_title = findViewById(R.id.tv_level_title)
        tv_level = findViewById(R.id.tv_level)
        view_level_line = findViewById(R.id.view_level_line)

        et_dec = findViewById(R.id.et_dec)

        rl_tags = findViewById(R.id.rl_tags)
        tv_tags = findViewById(R.id.tv_tags)
        view_tags_line = findViewById(R.id.view_tags_line)

        rl_game_video = findViewById(R.id.rl_game_video)
        switch_button_game = findViewById(R.id.switch_button_game)

        rl_play_video = findViewById(R.id.rl_play_video)
        switch_button_play = findViewById(R.id.switch_button_play)

        rv_select_bg = findViewById(R.id.rv_select_bg)

        clNewFleetSetting = findViewById(R.id.clNewFleetSetting)
        switchFleetSetting = findViewById(R.id.switchFleetSetting)
        groupFleet = findViewById(R.id.groupFleet)
        cbFleetMode1 = findViewById(R.id.cbFleetMode1)
        tvFleetMode1 = findViewById(R.id.tvFleetMode1)
        llFleetMode1 = findViewById(R.id.llFleetMode1)
        llFleetMode2 = findViewById(R.id.llFleetMode2)
        cbFleetMode2 = findViewById(R.id.cbFleetMode2)
        tvFleetMode2 = findViewById(R.id.tvFleetMode2)
        tvPriceNum = findViewById(R.id.tvPriceNum)
        ivDiamondIcon = findViewById(R.id.ivDiamondIcon)
        tvFleetDesc = findViewById(R.id.tvFleetDesc)
        ivFleetHelp = findViewById(R.id.ivFleetHelp)

        rlSmallGameModes = findViewById(R.id.rl_small_game_modes)
        viewGameModesLine = findViewById(R.id.view_game_modes_line)
        tvGameModes = findViewById(R.id.tv_game_modes)

        btn_create_team = findViewById(R.id.btn_create_team)
    }

    private fun initListener() {

        // Tab clicks pass their index to onTabClick, which ignores the tab that is already
        // current.
        tabCbClickViews.forEachIndexed { index, pagerTabClickView ->
            pagerTabClickView.tabClickCbView.setOnClickListener { onTabClick(index) }
        }

        // On the small-game tab (typeid 2 with infosMore), the list is built from the games
        // themselves. Each game is mapped to an ItemTypeBean with id = gameType, value = gameTitle
        // and typeId = typeid. Every other tab lists infos.areas instead.
        rl_area.setOnClickListener {
            mDataItems?.getOrNull(curPageIndex)?.let {
                if (it.typeid == 2 && it.infosMore != null) {
                    val list: ArrayList<CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean> =
                        it.infosMore.mapTo(
                            ArrayList<CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean>(
                                it.infosMore.size
                            )
                        ) {
                            CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean().apply {
                                id = it.gameType
                                value = it.gameTitle
                                typeId = it.typeid
                            }
                        }

                    // The pre-selected id is the stored smGameType. The callback's first argument
                    // is the chosen position in infosMore. For example, picking the second game
                    // gives i = 1, so the mode, tag and background below are reloaded from
                    // infosMore[1].
                    RoomCreatTeamSelectListPop.show(
                        this@RoomCreatTeamPop.roomContext as Activity,
                        list,
                        currentState.smGameType,
                        view_area_line
                    ) { i, itemTypeBean ->
                        tv_area.text = itemTypeBean.value
                        currentState.smGameType = itemTypeBean.id
                        currentState.smGameStr = itemTypeBean.value
                        currentState.typeId = itemTypeBean.typeId

                        initSmGameModelByPosition(i)
                        initSmGameTagByPosition(i)
                        initSmBgByPosition(i)
                    }

                } else {
                    // Ordinary tabs only record the chosen area's id and label in the current
                    // tab's state.
                    RoomCreatTeamSelectListPop.show(
                        this@RoomCreatTeamPop.roomContext as Activity,
                        it.infos.areas,
                        currentState.areaId,
                        view_area_line
                    ) { _, itemTypeBean ->
                        tv_area.text = itemTypeBean.value
                        currentState.areaId = itemTypeBean.id
                        currentState.areaStr = itemTypeBean.value
                    }
                }
            }
        }

        // No list opens when the tab's infos.levels is null.
        rl_level.setOnClickListener {
            mDataItems?.getOrNull(curPageIndex)?.let {
                it.infos.levels?.let { levels ->
                    RoomCreatTeamSelectListPop.show(
                        this@RoomCreatTeamPop.roomContext as Activity,
                        levels,
                        currentState.levelId,
                        view_level_line
                    ) { _, itemTypeBean ->
                        tv_level.text = itemTypeBean.value
                        currentState.levelId = itemTypeBean.id
                        currentState.levelStr = itemTypeBean.value
                    }
                }
            }
        }

        // The mode picker exists only on the small-game tab. It finds the infosMore entry whose
        // gameType equals the stored smGameType and offers that game's areas. It returns early
        // when there is no such game or the game has no areas. The chosen mode is saved as slot
        // 2's area.
        rlSmallGameModes.setOnClickListener {
            mDataItems?.getOrNull(curPageIndex)?.let {

                val infosMore = it.infosMore

                if (it.typeid != 2 || infosMore == null) {
                    return@setOnClickListener
                }

                val itemTypeBean = infosMore.find { it.gameType == currentState.smGameType }

                if (itemTypeBean == null || itemTypeBean.areas.isNullOrEmpty()) {
                    return@setOnClickListener
                }

                RoomCreatTeamSelectListPop.show(
                    this@RoomCreatTeamPop.roomContext as Activity,
                    itemTypeBean.areas,
                    pagerStates[2].areaId,
                    viewGameModesLine
                ) { _, itemTypeBean ->
                    tvGameModes.text = itemTypeBean.value
                    pagerStates[2].areaId = (itemTypeBean.id)
                    pagerStates[2].areaStr = itemTypeBean.value
                }
            }

        }

        // The TextWatcher keeps the current tab's decStr in step with the field. upDataPopUI's
        // setText also fires it, which writes the restored text back into the tab that has just
        // become current.
        et_dec.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                currentState.decStr = et_dec.text.toString()
            }
        })

        // On the small-game tab, tags come from the game at curSmGamePosition, copied to
        // ItemTypeBean by id and value, and the choice is stored in slot 2. Other tabs use
        // infos.tags and open nothing when it is null.
        rl_tags.setOnClickListener {
            mDataItems?.getOrNull(curPageIndex)?.let {
                if (2 == it.typeid && it.infosMore != null) {
                    val tags = it.infosMore.getOrNull(curSmGamePosition)?.tags?.map {
                        CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean().apply {
                            id = it.id
                            value = it.value
                        }
                    }
                    RoomCreatTeamSelectListPop.show(
                        this@RoomCreatTeamPop.roomContext as Activity,
                        tags, pagerStates[2].tagId,
                        view_tags_line
                    ) { _, itemTypeBean ->
                        tv_tags.text = itemTypeBean.value
                        pagerStates[2].tagId = itemTypeBean.id
                        pagerStates[2].tagStr = itemTypeBean.value
                    }
                } else {
                    val tags = it.infos.tags
                    tags?.let {
                        RoomCreatTeamSelectListPop.show(
                            this@RoomCreatTeamPop.roomContext as Activity,
                            it, currentState.tagId,
                            view_tags_line
                        ) { _, itemTypeBean ->
                            tv_tags.text = itemTypeBean.value
                            currentState.tagId = itemTypeBean.id
                            currentState.tagStr = itemTypeBean.value
                        }
                    }
                }
            }
        }

        // Turning the switch on shows the tier group and re-runs initWelcomeFleet, which selects
        // tier 0. Turning it off resets mode to 0 and fleetnum to -1, so creatRoomItemTeam skips
        // the pay check.
        switchFleetSetting.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                groupFleet.visibility = View.VISIBLE
                initWelcomeFleet()
            } else {
                groupFleet.visibility = View.GONE
                welcomeFleetMode = 0
                fleetnum = -1
            }
        }

        // The two tier checkboxes act as a radio pair. Checking one unchecks the other, whose
        // listener then fires with isChecked false and changes nothing. Only the checked box
        // writes the price text, mode and fleetnum, and tier 0 is used only if the price list is
        // non-empty.
        cbFleetMode1.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                cbFleetMode2.isChecked = false

            }

            mDataItems?.getOrNull(curPageIndex)?.let {
                val welcome_fleet = it.infos?.welcome_fleet
                if (welcome_fleet != null) {
                    if (welcome_fleet.price.isNotEmpty() && isChecked) {
                        tvPriceNum.text = welcome_fleet.price[0].value.toString()
                        welcomeFleetMode = welcome_fleet.price[0].mode
                        fleetnum = welcome_fleet.price[0].fleetnum
                    }
                }
            }
        }

        // Mirrors the first tier, reading price[1] only when at least two tiers exist. Checking
        // this box first unchecks box 1, and then tier 1's values are applied.
        cbFleetMode2.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                cbFleetMode1.isChecked = false
            }

            mDataItems?.getOrNull(curPageIndex)?.let {
                val welcome_fleet = it.infos?.welcome_fleet
                if (welcome_fleet != null) {
                    if (welcome_fleet.price.size > 1 && isChecked) {
                        tvPriceNum.text = welcome_fleet.price[1].value.toString()
                        welcomeFleetMode = welcome_fleet.price[1].mode
                        fleetnum = welcome_fleet.price[1].fleetnum
                    }
                }
            }
        }

        // The help popup receives the tier description and the card's current height, and it opens
        // only when the tab has a welcome_fleet.
        ivFleetHelp.setOnClickListener {
            mDataItems?.getOrNull(curPageIndex)?.let {
                val welcome_fleet = it.infos?.welcome_fleet
                if (welcome_fleet != null) {
                    RoomWelcomeFleetHelpPop(welcome_fleet.desc, radiusCardView.height, roomContext).showPopupWindow()
                }
            }
        }

        // The length is taken from the raw field text. For example, 4 characters shows the toast
        // and 15 passes. Routing follows: a visible and checked game-video switch goes to the live
        // request; a small-game tab with operateType 1 goes to the room build; everything else
        // builds the socket bean.
        btn_create_team.setOnClickListener {
            if (!(et_dec.text.length in DESC_MIN_LENGTH..(DESC_MAX_LENGTH))) {
                BaseToastUtils.getInstance().showToast("请填写车队说明，限5-15字")
                return@setOnClickListener
            }
            if (rl_game_video.visibility == View.VISIBLE && switch_button_game.isChecked) {
                creatGameVideoOrLitterGameRoom()
            } else if (this@RoomCreatTeamPop.currentTypeId == 2 && this@RoomCreatTeamPop.curOperateType == 1) {
                buildGameRoom()
            } else {
                creatRoomItemTeam()
            }
        }

    }

    private fun initData() {

        // The scope runs on Dispatchers.Main, so the UI calls after the response are made on the
        // main thread.
        scope.launch {

            try {

                val response = KChatRoomCallApiService.create().getCreatTeamInfo(cid)

                // When the hosting Activity was destroyed while waiting, the response is dropped
                // without touching views.
                if (roomContext is Activity && roomContext.isDestroyed) {
                    return@launch
                }

                // mDataItems is stored before the error check. Only error 0 builds the layout; any
                // other code dismisses the popup with the server's message, or a default one when
                // that message is empty.
                mDataItems = response.data?.data
                if (response.error == 0 && context != null) {
                    initLayout()
                } else {
                    dissmissPop(if (response.error_msg.isNullOrEmpty()) "车队信息数据异常" else response.error_msg)
                }

            } catch (e: Exception) {
                // Any exception from the request or from building the layout dismisses the popup
                // with a load-failure toast.
                dissmissPop("车队信息加载失败")
            }

        }

    }

    /**
     * First every tab's state is seeded from config. initBgsModel must come before upDataPopUI
     * because it creates bgsAdapter. Then tab 0 is rendered, since curPageIndex is still 0.
     */
    private fun initLayout() {

        //如果数据异常，关闭弹窗
        val items = mDataItems
        // A null or empty list closes the popup before any state is touched.
        if (items.isNullOrEmpty()) {
            dissmissPop("车队信息数据异常")
            return
        }

        //初始化状态
        initTopTypeModel()
        initAreaModelByPosition()
        initLevelModelByPosition()
        initDecModelByPosition()
        initTagsModelByPosition()
        initBgsModel()
        initWelcomeFleet()

        //依据typeId，展示界面
        this.currentTypeId = mDataItems?.getOrNull(curPageIndex)?.typeid ?: -1

        upDataPopUI(mDataItems?.getOrNull(curPageIndex))
    }

    private fun initTopTypeModel() {

        // A tab is shown only when the config has an entry at its index. For example, two entries
        // leave the third tab GONE.
        tabCbClickViews.forEachIndexed { index, pagerTabClickView ->
            pagerTabClickView.tabClickCbView.visibility = if (mDataItems?.getOrNull(index) != null) View.VISIBLE else View.GONE
            pagerTabClickView.tvCbName.text = mDataItems?.getOrNull(index)?.title ?: ""
        }

    }

    /**
     * For tabs of type 0 and 1, the configured areaid is looked up in the areas list, and the
     * first area is used when it is not found. For example, areaid 7 absent from the list yields
     * areas[0]. The small-game tab instead takes the first game's gameType, title and typeid, or
     * -1, "" and 0 when there are no games.
     */
    private fun initAreaModelByPosition() {
        mDataItems?.forEachIndexed { index, dataBean ->
            when (dataBean.typeid) {
                GAME_TYPE_ID, SING_TYPE_ID -> {

                    var areaId = dataBean.infos.areaid
                    var areaTitle = ""
                    // forEach does not stop at the first match, so if ids repeat, the last
                    // matching area wins.
                    dataBean.infos.areas.forEach {
                        if (it.id == areaId) {
                            areaTitle = it.value
                        }
                    }

                    if (areaTitle.isEmpty()) {
                        areaId = dataBean.infos.areas[0].id
                        areaTitle = dataBean.infos.areas[0].value
                    }

                    pagerStates[index].areaId = areaId
                    pagerStates[index].areaStr = areaTitle

                }
                SM_GAME_TYPE_ID -> {

                    val infoBean = dataBean.infosMore?.getOrNull(0)

                    val gameType = infoBean?.gameType ?: -1
                    val gameTitle = infoBean?.gameTitle ?: ""
                    val typeId = infoBean?.typeid ?: 0

                    pagerStates[index].smGameType = gameType
                    pagerStates[index].smGameStr = gameTitle
                    pagerStates[index].typeId = typeId
                }
            }

        }

    }

    /**
     * Reads the game at position from the first entry whose typeid is 2. It resets slot 2's mode
     * to that game's areaid with its label and copies the game's live flag. It also sets the
     * shared small-game fields used on create. A missing game gives areaId -1, an empty label,
     * live 0, gameType -1 and operateType 1.
     */
    private fun initSmGameModelByPosition(position: Int) {
        val dataBean = mDataItems?.find { it.typeid == SM_GAME_TYPE_ID }
        val index = position
        val infoBean = dataBean?.infosMore?.getOrNull(index)
        val areaId = infoBean?.areaid ?: -1
        pagerStates[2].areaId = (areaId)
        pagerStates[2].areaStr = (infoBean?.areas?.find { it.id == areaId }?.value ?: "")
        tvGameModes.text = pagerStates[2].areaStr
        pagerStates[2].live = (infoBean?.live ?: 0)

        curSmGamePosition = position
        currentTypeId = 2
        curSmGameType = (infoBean?.gameType ?: -1)
        // An operateType of 1, which is also the default, is what routes the create button to
        // buildGameRoom.
        curOperateType = (infoBean?.operateType ?: 1)

    }

    /**
     * Leaves slot 2's tag untouched when the game has no tags. A tagid of -1 or 0 counts as unset
     * and takes the first tag. Any other id is looked up, and its label is empty when the id is
     * not in the list.
     */
    private fun initSmGameTagByPosition(position: Int) {
        val dataBean = mDataItems?.find { it.typeid == SM_GAME_TYPE_ID }
        val index = position
        val infoBean = dataBean?.infosMore?.getOrNull(index)
        val tags = infoBean?.tags

        if (tags.isNullOrEmpty()) {
            return
        }
        var tageId = infoBean?.tagid ?: -1
        var tageTitle: String = ""

        if (tageId == -1 || tageId == 0) {
            tageId = tags.get(0).id
            tageTitle = tags.get(0).value
            pagerStates[2].tagId = (tageId)
            pagerStates[2].tagStr = (tageTitle)
        } else {
            pagerStates[2].tagId = (tageId)
            pagerStates[2].tagStr = (infoBean?.tags?.find { it.id == tageId }?.value ?: "")
        }

        tv_tags.text = pagerStates[2].tagStr
    }

    /**
     * Levels are seeded only when there is more than one. With a single level, the state keeps -1
     * and an empty label, and upDataPopUI hides the row in that case. An unmatched levelid falls
     * back to levels[0].
     */
    private fun initLevelModelByPosition() {
        mDataItems?.forEachIndexed { index, dataBean ->
            dataBean.infos.levels?.apply {
                if (this.size > 1) {
                    var levelId = dataBean.infos.levelid
                    var levelTitle = this.find { it.id == levelId }?.value ?: ""

                    if (levelTitle.isEmpty()) {
                        levelId = dataBean.infos.levels[0].id
                        levelTitle = dataBean.infos.levels[0].value
                    }

                    pagerStates[index].levelId = levelId
                    pagerStates[index].levelStr = levelTitle
                }
            }
        }
    }

    /**
     * With no backgrounds the list is made INVISIBLE, which keeps its space in the layout while
     * mListBgs keeps its previous items. The !! holds because the else branch runs only when bgs
     * is non-empty.
     */
    private fun initSmBgByPosition(position: Int) {
        val dataBean = mDataItems?.find { it.typeid == SM_GAME_TYPE_ID }

        val index = position
        val infoBean = dataBean?.infosMore?.getOrNull(index)

        if (infoBean?.bgs.isNullOrEmpty()) {
            rv_select_bg.visibility = View.INVISIBLE
        } else {
            mListBgs.clear()
            mListBgs.addAll(infoBean!!.bgs)
            bgsAdapter.notifyDataSetChanged()
            rv_select_bg.visibility = View.VISIBLE
        }

    }

    /**
     * Every tab's description starts from its config's infos.desc.
     */
    private fun initDecModelByPosition() {
        mDataItems?.forEachIndexed { index, dataBean ->
            pagerStates[index].decStr = dataBean.infos.desc
        }
    }

    /**
     * Tags are seeded like areas. Types 0 and 1 match infos.tagid, falling back to tags[0]. The
     * small-game tab uses the first game's tagid, falling back to that game's first tag, or -1 and
     * "" when it has none.
     */
    private fun initTagsModelByPosition() {

        mDataItems?.forEachIndexed { index, dataBean ->
            when (dataBean.typeid) {
                GAME_TYPE_ID, SING_TYPE_ID -> {
                    var tags = dataBean.infos.tagid
                    var tagsTitle = dataBean.infos.tags.find { it.id == tags }?.value ?: ""

                    if (tagsTitle.isEmpty()) {
                        tags = dataBean.infos.tags[0].id
                        tagsTitle = dataBean.infos.tags[0].value
                    }
                    pagerStates[index].tagId = tags
                    pagerStates[index].tagStr = tagsTitle
                }
                SM_GAME_TYPE_ID -> {
                    val infoBean = dataBean.infosMore?.getOrNull(0)

                    val tageId = infoBean?.tagid ?: -1
                    val tageTitle = infoBean?.tags?.find { it.id == tageId }?.value ?: ""

                    pagerStates[index].tagId = if (tageTitle.isEmpty()) {
                        dataBean.infosMore.getOrNull(0)?.tags?.getOrNull(0)?.id ?: -1
                    } else {
                        tageId
                    }
                    pagerStates[index].tagStr = if (tageTitle.isEmpty()) {
                        dataBean.infosMore.getOrNull(0)?.tags?.getOrNull(0)?.value ?: ""
                    } else {
                        tageTitle
                    }
                }
            }

        }
    }

    /**
     * Each tab's bgId is its configured bgid when that id appears in its bgs list, otherwise the
     * first background's id, or -1 when there are none. The adapter is then built once over
     * mListBgs and reused for every tab.
     */
    private fun initBgsModel() {
        val items = mDataItems ?: return
        items.forEachIndexed { index, dataBeanX ->
            var bgsId = dataBeanX.infos.bgid
            val find = dataBeanX.infos?.bgs?.find { it.id == bgsId }
            if (find == null) {
                bgsId = dataBeanX.infos.bgs.getOrNull(0)?.id ?: -1
            }
            pagerStates[index].bgId = bgsId
        }

        bgsAdapter = BgItemAdapter(this, context, R.layout.pop_item_base_create_ktv_bg, mListBgs)
        bgsAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {

            override fun onItemClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ) {
                // The bounds check guards against clicks on a position past the refilled list. The
                // whole list is redrawn so the adapter can show the new selection.
                if (mListBgs.size > position) {
                    currentState.bgId = mListBgs[position].id
                    bgsAdapter.notifyDataSetChanged()
                }
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                return false
            }
        })

        // A horizontal LinearLayoutManager lays the backgrounds out in a single row.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_select_bg.layoutManager = layoutManager
        rv_select_bg.itemAnimator = DefaultItemAnimator()
        rv_select_bg.adapter = bgsAdapter
    }

    /**
     * Reads only the current tab's welcome_fleet. When it is absent, the whole section is hidden
     * and mode and fleetnum are reset. can_create decides whether the section is visible. The
     * switch decides whether tier 0 is applied, and the number of price tiers decides which tier
     * rows get labels.
     */
    private fun initWelcomeFleet() {

        val welcomeFleet = mDataItems?.getOrNull(curPageIndex)
            ?.infos
            ?.welcome_fleet

        if (welcomeFleet == null) {
            clNewFleetSetting.visibility = View.GONE
            groupFleet.visibility = View.GONE
            welcomeFleetMode = 0
            fleetnum = -1
            return
        }

        clNewFleetSetting.visibility = if (welcomeFleet.can_create) View.VISIBLE else View.GONE

        if (switchFleetSetting.isChecked) {
            groupFleet.visibility = View.VISIBLE
            if (welcomeFleet.price != null && welcomeFleet.price.isNotEmpty()) {
                // Setting the box to checked fires its listener, which unchecks tier 2 and writes
                // tier 0. The explicit assignments below repeat the same values for the case where
                // the box was already checked and no listener fired.
                cbFleetMode1.isChecked = true
                welcomeFleetMode = welcomeFleet.price[0].mode
                fleetnum = welcomeFleet.price[0].fleetnum
            }
        } else {
            groupFleet.visibility = View.GONE
            welcomeFleetMode = 0
            fleetnum = -1
        }

        // With no tiers both rows are hidden. With one tier only the second row is hidden. Tier
        // 0's price is shown as the default.
        if (welcomeFleet.price == null || welcomeFleet.price.isEmpty()) {
            llFleetMode1.visibility = View.GONE
            llFleetMode2.visibility = View.GONE
        } else {
            tvFleetMode1.text = welcomeFleet.price[0].name
            tvPriceNum.text = welcomeFleet.price[0].value.toString()
            ivDiamondIcon.visibility = View.VISIBLE

            if (welcomeFleet.price.size > 1) {
                tvFleetMode2.text = welcomeFleet.price[1].name
            } else {
                llFleetMode2.visibility = View.GONE
            }
        }
    }

    /**
     * Returns with a toast when the entry or its infos is null. Otherwise it renders the title,
     * with a default when create_title is empty, marks only the current tab's checkbox, and
     * appends a full-width colon to the area title. It then restores the current tab's area, level
     * and description, and fills either the small-game rows or the ordinary tags and backgrounds.
     */
    private fun upDataPopUI(dataBeanX: CreatTeamInfoBean.DataBeanX.DataBean?) {

        if (dataBeanX?.infos == null) {
            BaseToastUtils.getInstance().showToast("数据异常")
            return
        }

        tv_tital_pop.text = if (!dataBeanX.infos.create_title.isNullOrEmpty()) {
            dataBeanX.infos.create_title
        } else {
            "创建车队"
        }
        tabCbClickViews.forEachIndexed { index, pagerTabClickView ->
            pagerTabClickView.checkbox.isChecked = index == curPageIndex
        }

        //分类标题与当前选中的分类
        tv_area_title.text = if (!dataBeanX.infos.area_title.isNullOrEmpty()) {
            dataBeanX.infos.area_title + "："
        } else {
            "分类："
        }
        // Slots 0 and 1 show the area label, while every other index shows the selected game's
        // title.
        tv_area.text = when (curPageIndex) {
            0 -> pagerStates[0].areaStr
            1 -> pagerStates[1].areaStr
            else -> pagerStates[2].smGameStr
        }

        //等级，只有大于1，才显示
        if (dataBeanX.infos.levels == null || dataBeanX.infos.levels.size <= 1) {
            rl_level.visibility = View.GONE
        } else {
            rl_level.visibility = View.VISIBLE
            tv_level.text = when (curPageIndex) {
                0 -> pagerStates[0].levelStr
                1 -> pagerStates[1].levelStr
                else -> pagerStates[2].levelStr
            }
        }

        //备注
        et_dec.setText(
            when (curPageIndex) {
                0 -> pagerStates[0].decStr
                1 -> pagerStates[1].decStr
                else -> pagerStates[2].decStr
            }
        )
        // Moves the cursor to the end of the restored text.
        et_dec.setSelection(et_dec.text.length)

        //标签、Bgs、模式
        if (this@RoomCreatTeamPop.currentTypeId == 2) {
            rlSmallGameModes.visibility = View.VISIBLE
            tvGameModes.text = pagerStates[2].areaStr
            // Each render of the small-game tab reloads mode, tag and background from the game at
            // position 0. It also sets curSmGamePosition back to 0.
            initSmGameModelByPosition(0)
            initSmGameTagByPosition(0)
            initSmBgByPosition(0)
        } else {

            tv_tags.text = when (curPageIndex) {
                0 -> pagerStates[0].tagStr
                1 -> pagerStates[1].tagStr
                else -> ""
            }
            rlSmallGameModes.visibility = View.GONE

            // Ordinary tabs refill the shared background list from their own infos.bgs, or hide it
            // when there are none.
            if (dataBeanX.infos.bgs.isNullOrEmpty()) {
                rv_select_bg.visibility = View.INVISIBLE
            } else {
                mListBgs.clear()
                mListBgs.addAll(dataBeanX.infos.bgs)
                bgsAdapter.notifyDataSetChanged()
                rv_select_bg.visibility = View.VISIBLE
            }

        }

        //视频模块
        rl_game_video.visibility = if (dataBeanX.infos.live == 2) View.VISIBLE else View.GONE
        // A live value of 2 shows the game-video row above, 1 shows this play-video row, and any
        // other value hides both.
        rl_play_video.visibility = if (dataBeanX.infos.live == 1) View.VISIBLE else View.GONE
    }

    private fun buildGameRoom() {

        // decStr is kept in sync by the TextWatcher, so after the create button's length check
        // this mostly guards against a state that was never written.
        if (currentState.decStr.isEmpty()) {
            BaseToastUtils.getInstance().showToast("请输入说明")
            return
        }

        // The loading dialog is closed in both onNext and onError.
        CommonDialog.show(context, "", true)

        // The request carries cid, the current background, description and mode id (stored as
        // areaId), plus curSmGameType from the selected game.
        val build = RoomInfoPhpBuild(
            cid, false, null, currentState.bgId, currentState.decStr, currentState.areaId, curSmGameType
        )

        val gamePhpBean = GamePhpBean(1, build)

        // Any serialization failure during the debug log is swallowed so that it cannot stop the
        // request.
        try {
            Log.d("creat_php_data", GsonUtil.toJson(gamePhpBean))
        } catch (e: Exception) {
        }

        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .buildPhpGameRoom(gamePhpBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<GameSelfBuildRoomData>>() {
                override fun onNext(gameCreatBean: BaseResp<GameSelfBuildRoomData>) {
                    super.onNext(gameCreatBean)
                    if (context != null && context is Activity) {
                        // A finishing Activity makes the response return before any callback or
                        // toast runs.
                        if ((context as Activity).isFinishing) return
                    }
                    CommonDialog.cancelDialog()
                    // Code -2 reports the diamonds needed for recharge, or 0 when data is null.
                    // Code 0 hands the whole response to creatWolfRoom and closes the popup. Any
                    // other code shows the server message, or a default one when it is empty.
                    when (gameCreatBean.code) {
                        -2 -> if (gameCreatBean.data != null) {
                            baseCreatGameBack?.creatGameRoomNeedRecharge(gameCreatBean.data.rechargeDiamonds)
                        } else {
                            baseCreatGameBack?.creatGameRoomNeedRecharge(0)
                        }
                        0 -> {
                            baseCreatGameBack?.creatWolfRoom(gameCreatBean)
                            this@RoomCreatTeamPop.dismiss()
                        } else -> {
                            if (TextUtils.isEmpty(gameCreatBean.message)) {
                                BaseToastUtils.getInstance().showToast("创建失败")
                            } else {
                                BaseToastUtils.getInstance().showToast(gameCreatBean.message)
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    BaseToastUtils.getInstance().showToast("创建失败")
                }
            })
    }

    /**
     * Used only when the game-video switch is visible and on. It sends cid, the current area, tag,
     * background, description and currentTypeId. On error 0 with data present, it posts an
     * EvenTagBean tagged 5061 that carries the result on the default EventBus and closes the
     * popup. Any other result leaves the popup open and shows a toast.
     */
    private fun creatGameVideoOrLitterGameRoom() {
        //开启游戏视频时创建房间
        CommonDialog.show(roomContext, "", false, null)
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .runGameLive30("json", cid, currentState.areaId, currentState.tagId, currentState.bgId, currentState.decStr, currentTypeId)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<RunGameLiveBean>() {
                override fun onNext(runGameLiveBean: RunGameLiveBean) {
                    CommonDialog.cancelDialog()
                    if (runGameLiveBean.error == 0 && runGameLiveBean.data != null) {
                        EvenTagBean(5061).let {
                            it.runGameLiveBean = runGameLiveBean
                            EventBus.getDefault().post(it)
                        }
                        dismiss()
                    } else {
                        val errorTip = if (TextUtils.isEmpty(runGameLiveBean.error_msg)) {
                            "创建失败"
                        } else {
                            runGameLiveBean.error_msg
                        }
                        BaseToastUtils.getInstance().showToast(errorTip)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    BaseToastUtils.getInstance().showToast("网络异常，创建失败")
                }
            })
    }

    private fun creatRoomItemTeam() {

        // The live flag comes from one of three places. On the small-game tab it is the game's
        // configured live. When the play-video row is visible it is 1 or 0 from the switch.
        // Otherwise it is 0.
        val liveStatus = if (currentTypeId == SM_GAME_TYPE_ID) {
            pagerStates[2].live
        } else if (rl_play_video.visibility == View.VISIBLE) {
            if (switch_button_play.isChecked) 1 else 0
        } else {
            0
        }

        // The small-game tab sends the selected game's typeid, and every other tab sends its own.
        // For example, a tab with typeid 1 and the play switch on produces type 1 and live 1.
        val type: Int = if (currentTypeId == SM_GAME_TYPE_ID) {
            currentState.typeId
        } else {
            currentTypeId
        }

        val huihuaBean =
            CreatTeamSocketBean(
                type, currentState.areaId, currentState.areaStr,
                currentState.levelId, currentState.levelStr, currentState.decStr,
                currentState.tagId, liveStatus, currentState.bgId, fleet_type
            ).apply {
                // The welcome-fleet mode and fleetnum are attached after construction. fleetnum is
                // read through the outer reference because the bean has a property with the same
                // name.
                mode = welcomeFleetMode
                fleetnum = this@RoomCreatTeamPop.fleetnum
            }

        // A positive mode defers delivery to checkPayInfo. Otherwise the bean goes straight to the
        // callback and the popup closes, even when no callback is set.
        if (welcomeFleetMode > 0) {
            checkPayInfo(huihuaBean)
        } else {
            mCreatResultCallBack?.creatResultCallBack(huihuaBean)
            this@RoomCreatTeamPop.dismiss()
        }
    }


    /**
     * Asks the server what the chosen mode costs. A positive price shows a confirmation popup
     * built with PayConfirmBack, this popup and the bean, and leaves this popup open. A successful
     * response with no data or a zero price delivers the bean directly. Error -2 opens the
     * recharge popup, passing 2003 or 2001 depending on PlatformUtil.userWolfRechargeMode(). Any
     * other failure shows a toast.
     */
    private fun checkPayInfo(creatTeamSocketBean: CreatTeamSocketBean) {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .getWelcomeFleetPayInfo(welcomeFleetMode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseBean1<WelcomeFleetMoneyCheck>>() {
                override fun onNext(response: BaseBean1<WelcomeFleetMoneyCheck>) {
                    super.onNext(response)
                    if (response.isOk) {
                        if (response.data != null && response.data.price > 0) {

                            val textSurePop = BaseSureTextPop(roomContext, PayConfirmBack(this@RoomCreatTeamPop, creatTeamSocketBean))
                            textSurePop.updataUi(
                                "温馨提示",
                                "迎新车队需要支付${response.data.price}${response.data.payTypeStr}创建，是否确认支付创建",
                                "取消", "确定"
                            )
                            textSurePop.showPopupWindow()

                        } else {
                            mCreatResultCallBack?.creatResultCallBack(creatTeamSocketBean)
                            this@RoomCreatTeamPop.dismiss()
                        }

                    } else if (-2 == response.error) {
                        BaseComRechargePop(context, this@RoomCreatTeamPop, if (PlatformUtil.userWolfRechargeMode()) 2003 else 2001)
                            .showPopupWindow()
                    } else {
                        BaseToastUtils.getInstance().showToast("创建迎新车队失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("创建迎新车队失败")
                }
            })
    }

    /**
     * Clicks on the current tab are ignored, and so are clicks made before the config has loaded.
     * curPageIndex changes before upDataPopUI, so currentState already points at the new tab when
     * et_dec.setText fires the watcher. That keeps the old tab's description from being
     * overwritten. The welcome-fleet section is then rebuilt for the new tab.
     */
    private fun onTabClick(position: Int) {
        //点击的当前选项无效
        if (curPageIndex == position) return

        // 数据尚未加载
        val items = mDataItems ?: return

        curPageIndex = position

        val bean = items.getOrNull(position)

        // A position without a config entry yields -1, and upDataPopUI then shows its data-error
        // toast.
        currentTypeId = bean?.typeid ?: -1

        //更新界面
        upDataPopUI(bean)

        //新迎新宝典
        initWelcomeFleet()

    }

    /**
     * Shows the toast only when there is text, and always dismisses.
     */
    private fun dissmissPop(toastStr: String?) {
        if (!toastStr.isNullOrEmpty()) {
            BaseToastUtils.getInstance().showToast(toastStr)
        }

        dismiss()
    }

    data class PagerTabClickView(
        val tabClickCbView: View, val checkbox: CheckBox, val tvCbName: TextView
    )

    /**
     * Receives the finished bean on the unpaid path and on the zero-price path. When it is null
     * the bean is dropped but the popup still closes.
     */
    var mCreatResultCallBack: CreatResultCallBack? = null

    fun setCreatResultCallBack(creatResultCallBack: CreatResultCallBack) {
        this.mCreatResultCallBack = creatResultCallBack
    }

    override fun onRechargeSuccess(tag: Int) {

    }

    /**
     * Cancelling the scope stops a config fetch that is still running once the popup closes. A
     * cancelled scope accepts no new coroutines, and initData runs only from init.
     */
    override fun onDismiss() {
        super.onDismiss()
        scope.cancel()
    }

    /**
     * Implemented by the host to receive the assembled CreatTeamSocketBean.
     */
    interface CreatResultCallBack {
        fun creatResultCallBack(creatTeamSocketBean: CreatTeamSocketBean)
    }

}
