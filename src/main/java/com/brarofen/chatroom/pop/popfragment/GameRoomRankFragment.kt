/*
 * Shows a room's ranking with two tabs: a level board and a hero board that can be filtered by
 * hero position. Each tab loads its list from ChatRoomService for the room id and caches it in
 * memory, the levels as one list and the heroes as one list per subtype. The first three entries
 * go into fixed podium views and the rest into a shared RecyclerView. Tapping a podium slot or a
 * row resolves that user, from the room's joined-user map or by a fetch, and passes it to the
 * listener set through setUserListClickListener. On every resume the account bind state is
 * checked: the bind button's text and action follow it, and a change of state drops the level
 * cache and reloads it.
 */
package com.brarofen.chatroom.pop.popfragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.fragment.BaseLazyFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.R
import com.brarofen.chatroom.abs.GetUsersInter
import com.brarofen.chatroom.adapter.RoomGameHeroAdapter
import com.brarofen.chatroom.adapter.RoomGameLevelAdapter
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.CommonGameRoomRankBean
import com.brarofen.chatroom.bean.GameRoomLevelBean
import com.brarofen.chatroom.bean.Timestamp
import com.brarofen.chatroom.pop.BaseSureTextPop
import com.brarofen.chatroom.pop.HeroTypePopupWindow
import com.brarofen.chatroom.pop.XPopChatUserList
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.smoba.SmobaCallBack
import com.brarofen.chatroom.utils.smoba.SmobaManager
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.NetApiHelper
import com.brarofen.commonnet.model.BaseResp
import io.reactivex.disposables.CompositeDisposable

/**
 * 游戏房间排行榜 Fragment
 * 包含前三名排行和其他排行列表，通过 tab 切换可以切换显示"段位榜"或"英雄榜"
 */
class GameRoomRankFragment : BaseLazyFragment(){

    companion object {
        private const val ARG_CID = "arg_cid"
        private const val ARG_GAME_ID = "arg_game_id"

        /**
         * 英雄榜
         */
        const val TAB_HERO = 2

        /**
         * 段位榜
         */
        const val TAB_LEVEL = 1

        @JvmStatic
        fun newInstance(cid: Int, pGameId: Int): GameRoomRankFragment {
            // The arguments are read back in onCreate, where a missing key gives 0 for both the
            // room id and the game id.
            return GameRoomRankFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_CID, cid)
                    putInt(ARG_GAME_ID, pGameId)
                }
            }
        }
    }

    /**
     * Receives each user that onClickItemJiFen resolves. While it is null, taps still run the
     * lookup, but the resolved user is dropped.
     */
    private var baseXpopUserListClick: XPopChatUserList.BaseXpopChatUserListClick? = null

    /**
     * 设置用户列表项点击监听器
     */
    fun setUserListClickListener(listener: XPopChatUserList.BaseXpopChatUserListClick?) {
        this.baseXpopUserListClick = listener
    }

    /**
     * Room id, sent with every rank request and reported as room_id by addReport.
     */
    private var mCid: Int = 0
    private var pGameId: Int = 0

    /**
     * The podium mapping is crossed: the Two views show the first entry (index 0), the One views
     * the second (index 1) and the Three views the third. onClick uses the same mapping when it
     * turns a podium tap into a list index.
     */
    private var rivOne: ImageView? =null
    private var rlOne: RelativeLayout? =null
    private var rivTwo: ImageView? =null
    private var rlTwo: RelativeLayout? =null
    private var rivThree: ImageView? =null
    private var rlThree: RelativeLayout? =null
    private var ivOneGame: ImageView? =null
    private var ivTwoGame: ImageView? =null
    private var ivThreeGame: ImageView? =null
    private var llLevelOne: LinearLayout? =null
    private var llLevelTwo: LinearLayout? =null
    private var llLevelThree: LinearLayout? =null
    private var ivOneLevel: TextView? =null
    private var ivTwoLevel: TextView? =null
    private var ivThreeLevel: TextView? =null
    private var tvOneName: TextView? =null
    private var tvTwoName: TextView? =null
    private var tvThreeName: TextView? =null
    private var tvOneValues: TextView? =null
    private var tvTwoValues: TextView? =null
    private var tvThreeValues: TextView? =null
    private var ivOneStar: ImageView? =null
    private var ivTwoStar: ImageView? =null
    private var ivThreeStar: ImageView? =null
    private var tvTabOne: TextView? =null
    private var tvTabTwo: TextView? =null
    private var rvList: RecyclerView? = null
    private var tvNoDataTip: TextView? = null

    /** 当前标签：1=段位榜，2=英雄榜 */
    private var daysTag: Int = TAB_LEVEL

    /** 榜单规则说明 */
    private var tvRule: TextView? =null
    /**
     * Collects the disposables returned by NetApiHelper.call on the zip request path.
     * onDestroyView clears it, so those callbacks stop updating views once the view is gone.
     */
    private val compositeDisposable = CompositeDisposable()

    //英雄类型弹窗部分
    private var rlHeroTypePop: RelativeLayout? = null
    private var tvTypeName: TextView? = null
    /**
     * Built in initHeroTypePopup when a context exists. If it stays null, showHeroTypePopup does
     * nothing.
     */
    private var heroTypePopup: HeroTypePopupWindow? = null

    /**
     * Index into heroTypes that is handed to the popup to mark the current choice. Every switch to
     * the hero tab resets it to 0.
     */
    private var heroTypeSelectedPos = 0

    /**
     * Subtype of the last hero request. getGameHeroRankList sets it before the cache check, so
     * getLoadThreeUid reads podium uids from that subtype's cached list even while a fetch is
     * still pending.
     */
    private var heroSubType = 0

    /** 绑定按钮：点击引导用户绑定或换绑赛宝游戏账号 */
    private var tvSmobaAccountBtn: TextView? = null
    /** 英雄类型选择旁的箭头 */
    private var ivHeroSelArrow: ImageView? = null

    /** 最近一次绑定状态，用于检测账号改绑 */
    private var lastBindState: Boolean? = null

    // 定义英雄类型列表
    private val heroTypes by lazy {
        // Every entry uses type "king", and each subType equals its position (0 to 5), so the
        // popup position and the subtype match. The subtype is the key in gameHeroMapData, and
        // subtype 2 makes bindHeroItem show the assist label instead of the kill label.
        listOf(
            HeroTypePopupWindow.HeroType("全部", "king", 0),
            HeroTypePopupWindow.HeroType("中路", "king", 1),
            HeroTypePopupWindow.HeroType("游走", "king", 2),
            HeroTypePopupWindow.HeroType("发育路", "king", 3),
            HeroTypePopupWindow.HeroType("对抗路", "king", 4),
            HeroTypePopupWindow.HeroType("打野", "king", 5)
        )
    }

    /**
     * Starts empty, so the first getGameLevelList call fetches. Only a successful, non-empty
     * response is stored here. refreshAfterBindChange sets it to null to force a new fetch.
     */
    private var gameRoomLevelsData:  MutableList<GameRoomLevelBean>? = mutableListOf()
    /**
     * One list per hero subtype. An entry is written only after a successful, non-empty response,
     * so a subtype that failed or came back empty is fetched again each time it is chosen.
     */
    private val gameHeroMapData: MutableMap<Int,  MutableList<CommonGameRoomRankBean>?> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mCid = it.getInt(ARG_CID, 0)
            pGameId = it.getInt(ARG_GAME_ID, 0)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_xpop_king_wang_ranking
    }

    /**
     * Resolves every view from rootView. All later uses go through ?., except rlHeroTypePop, which
     * showHeroTypePopup dereferences with !!.
     */
    override fun initView() {
        super.initView()

        tvTabOne = rootView.findViewById(R.id.tvTabOne)
        tvTabTwo = rootView.findViewById(R.id.tvTabTwo)

       //第一档
        rivOne = rootView.findViewById(R.id.rivOne)
        llLevelOne = rootView.findViewById(R.id.llLevelOne)
        ivOneGame = rootView.findViewById(R.id.ivOneGame)
        ivOneLevel = rootView.findViewById(R.id.ivOneLevel)
        tvOneName = rootView.findViewById(R.id.tvOneName)
        tvOneValues = rootView.findViewById(R.id.tvOneValues)
        //第二挡
        rivTwo = rootView.findViewById(R.id.rivTwo)
        llLevelTwo = rootView.findViewById(R.id.llLevelTwo)
        ivTwoGame = rootView.findViewById(R.id.ivTwoGame)
        ivTwoLevel = rootView.findViewById(R.id.ivTwoLevel)
        tvTwoName = rootView.findViewById(R.id.tvTwoName)
        tvTwoValues = rootView.findViewById(R.id.tvTwoValues)
        //第三挡
        rivThree = rootView.findViewById(R.id.rivThree)
        llLevelThree = rootView.findViewById(R.id.llLevelThree)
        ivThreeGame = rootView.findViewById(R.id.ivThreeGame)
        ivThreeLevel = rootView.findViewById(R.id.ivThreeLevel)
        tvThreeName = rootView.findViewById(R.id.tvThreeName)
        tvThreeValues = rootView.findViewById(R.id.tvThreeValues)

        rvList = rootView.findViewById(R.id.rvList)
        tvNoDataTip = rootView.findViewById(R.id.tvNoDataTip)
        rlOne = rootView.findViewById(R.id.rlOne)
        rlTwo = rootView.findViewById(R.id.rlTwo)
        rlThree = rootView.findViewById(R.id.rlThree)
        tvRule = rootView.findViewById(R.id.tvRule)
        rlHeroTypePop = rootView.findViewById(R.id.rlHeroTypePop)
        tvTypeName = rootView.findViewById(R.id.tvTypeName)
        ivOneStar = rootView.findViewById(R.id.ivOneStar)
        ivTwoStar = rootView.findViewById(R.id.ivTwoStar)
        ivThreeStar = rootView.findViewById(R.id.ivThreeStar)
        tvSmobaAccountBtn = rootView.findViewById(R.id.tvSmobaAccountBtn)
        ivHeroSelArrow = rootView.findViewById(R.id.ivHeroSelArrow)
    }

    /**
     * The fragment's own onClick handles these views. tvSmobaAccountBtn is not wired here, because
     * onResume sets its listener to match the current bind state.
     */
    override fun initListener() {
        super.initListener()
        tvTabOne?.setOnClickListener(this)
        tvTabTwo?.setOnClickListener(this)
        rlOne?.setOnClickListener(this)
        rlTwo?.setOnClickListener(this)
        rlThree?.setOnClickListener(this)
        rlHeroTypePop?.setOnClickListener(this)
        initHeroTypePopup()
    }

    /**
     * Without a fragment context the popup is not created and the hero-type chooser does nothing.
     */
    private fun initHeroTypePopup() {
        fragmentContext?.let { ctx ->
            heroTypePopup = HeroTypePopupWindow(ctx, heroTypes)
            // Stores the chosen position and shows the type name, then loads that subtype from the
            // cache or the network. heroSubType is updated inside getGameHeroRankList.
            heroTypePopup?.setOnHeroTypeSelectedListener { heroType, position ->
                heroTypeSelectedPos = position
                tvTypeName?.text = heroType.name
                getGameHeroRankList(mCid, heroType.type, heroType.subType)
            }
            // Undoes the 180-degree arrow rotation that showHeroTypePopup applies.
            heroTypePopup?.setOnHeroTypeDismissListener {
                // 气泡关闭时箭头恢复向下
                ivHeroSelArrow?.rotation = 0f
            }
        }
    }

    /**
     * The adapters must exist before clickDays, because loadGameLevels and loadGameHeroList put
     * them on rvList. Without a context neither step runs and the list stays empty.
     */
    override fun initData() {
        fragmentContext?.let {
            initRecyclerView()
            clickDays(TAB_LEVEL)
        }
    }

    private fun initRecyclerView() {
        roomGameLevelAdapter = RoomGameLevelAdapter()
        roomGameHeroAdapter = RoomGameHeroAdapter()
        // Adapter rows hold only the entries after the podium. getItemOrNull returns null for a
        // position outside the current data, and the click is then ignored.
        roomGameLevelAdapter?.setOnItemClickListener{ _, _, position ->
            val itemOrNull = roomGameLevelAdapter!!.getItemOrNull(position) ?: return@setOnItemClickListener
            onClickItemJiFen(itemOrNull.uid)

        }
        roomGameHeroAdapter?.setOnItemClickListener{ _, _, position ->
            val itemOrNull = roomGameHeroAdapter!!.getItemOrNull(position) ?: return@setOnItemClickListener
            onClickItemJiFen(itemOrNull.uid)
        }
    }

    /**
     * A tab click reloads only when the tab actually changes, but the "switch" report is sent
     * every time, including when the active tab is tapped again.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvTabOne -> {
                if (daysTag != TAB_LEVEL) clickDays(TAB_LEVEL)
                //添加上报
                addReport("switch")
            }
            R.id.tvTabTwo -> {
                if (daysTag != TAB_HERO) clickDays(TAB_HERO)
                //添加上报
                addReport("switch")
            }
            R.id.rlHeroTypePop -> showHeroTypePopup()
            // rlOne maps to index 1 and rlTwo to index 0, matching the crossed podium binding.
            R.id.rlOne -> onClickItemJiFen(getLoadThreeUid(1))
            R.id.rlTwo ->onClickItemJiFen(getLoadThreeUid(0))
            R.id.rlThree -> onClickItemJiFen(getLoadThreeUid(2))
        }
    }

    /**
     * Records the tab in daysTag before requesting, because showNoDataUI uses it to choose which
     * podium to clear. The selected tab gets greyTextColor and the rounded background; the other
     * tab loses its background. The level tab shows the bind button and the hero tab shows the
     * type chooser. The hero tab always restarts at "全部" (subtype 0), whatever filter was used
     * before. Cached lists mean that switching back and forth does not fetch again.
     */
    private fun clickDays(tab: Int) {
        val greyTextColor = ResUtil.getColor(R.color.room_ffffff)
        val normalTextColor = ResUtil.getColor(R.color.room_99ffffff)
        val selectedBg = ResUtil.getDrawable(R.drawable.room_4154ff_noline_round14)
        if (tab == TAB_LEVEL) {
            daysTag = TAB_LEVEL
            rlHeroTypePop?.visibility = View.GONE
            tvSmobaAccountBtn?.visibility = View.VISIBLE
            tvTabTwo?.background = null
            tvTabOne?.background = selectedBg
            tvTabTwo?.setTextColor(normalTextColor)
            tvTabOne?.setTextColor(greyTextColor)
            getGameLevelList(mCid)
            showRuleTextLevel()
        } else {
            daysTag = TAB_HERO
            rlHeroTypePop?.visibility = View.VISIBLE
            tvSmobaAccountBtn?.visibility = View.GONE
            tvTabOne?.background = null
            tvTabTwo?.background = selectedBg
            tvTabOne?.setTextColor(normalTextColor)
            tvTabTwo?.setTextColor(greyTextColor)
            heroTypeSelectedPos = 0
            heroSubType = 0
            tvTypeName?.text = "全部"
            val defaultType = heroTypes[heroTypeSelectedPos]
            getGameHeroRankList(mCid, defaultType.type, defaultType.subType)
            showRuleTextHero()
        }
    }

    /**
     * Marks the current choice and opens the popup below the chooser. Its dismiss listener turns
     * the arrow back down.
     */
    private fun showHeroTypePopup() {
        heroTypePopup?.let {
            it.setSelectedPosition(heroTypeSelectedPos)
            it.showBelow(rlHeroTypePop!!)
            // 气泡打开时箭头旋转180度（向上）
            ivHeroSelArrow?.rotation = 180f
        }
    }

    /**
     * A uid of 0 or less is ignored, which covers the 0 that getLoadThreeUid returns for an empty
     * podium slot. The joined-user map is keyed by the uid as a string. A user found there is
     * passed on at once; otherwise a loading dialog is shown and the user is fetched first.
     */
    private fun onClickItemJiFen(uid: Int) {
        if(uid>0) {
            val usersJoinedMap = RoomUsersHelp.getInstance().usersJoinedMap
            if (!usersJoinedMap.containsKey(uid.toString())) {
                CommonDialog.show(context, "", false, null)
                RoomUtils.getUsersInfo(uid.toString(), true, object : GetUsersInter() {
                    override fun getUserInfoSuccess(chatUserInfo: ChatUserInfo?) {
                        super.getUserInfoSuccess(chatUserInfo)
                        baseXpopUserListClick?.userListItemClick(chatUserInfo)
                    }
                })
            } else {
                baseXpopUserListClick?.userListItemClick(usersJoinedMap[uid.toString()])
            }
        }
    }

    /**
     * Picks the entry at this index from the active tab's cached list. For example, on the level
     * tab with two entries, tapping rlThree asks for index 2, gets null, returns 0, and
     * onClickItemJiFen ignores it.
     */
    private fun getLoadThreeUid(position: Int): Int{
        return if (daysTag == TAB_LEVEL) {
            gameRoomLevelsData?.getOrNull(position)?.uid ?: 0
        } else {
            gameHeroMapData.getOrDefault(heroSubType, null)?.getOrNull(position)?.uid ?: 0
        }

    }

    /**
     * Uses the cached list when it is non-empty. Otherwise it fetches, choosing the request path
     * from an MMKV flag that is read on each call and defaults to false. On both paths, success
     * needs code 0 and non-empty data; anything else, and any error, goes to showNoDataUI.
     */
    fun getGameLevelList(cid:Int){
        if (gameRoomLevelsData != null && gameRoomLevelsData!!.isNotEmpty()) {
            showHasDataUI()
            loadGameLevels(gameRoomLevelsData!!.toList())
        } else {
            val isUseZipNetRequest: Boolean = MmkvConfigUtils.getInstance().readBoolean("isUseZipNetRequest", false)
            if (isUseZipNetRequest) {
                // The zip path's callback can receive a null resp, so it is checked before the
                // code. The returned disposable is kept in compositeDisposable.
                compositeDisposable.add(NetApiHelper.call(ChatRoomService.create().getGameLevelList(cid), { resp ->
                    if (resp != null && resp.code == 0 && !resp.data.isNullOrEmpty()) {
                        showHasDataUI()
                        loadGameLevels(resp.data.toList())
                        // The list is shown first and then cached, so later tab switches and
                        // podium taps use it without another request.
                        gameRoomLevelsData = resp.data
                    } else {
                        showNoDataUI()
                    }
                }) { showNoDataUI() })
            } else {
                ChatRoomService.create().getGameLevelList(cid)
                    .compose(RxUtil.io_main())
                    .subscribe(object: CommonObserver<BaseResp<MutableList<GameRoomLevelBean>>>() {
                        override fun onNext(resp: BaseResp<MutableList<GameRoomLevelBean>>){
                            super.onNext(resp)
                            if (resp.code == 0 && !resp.data.isNullOrEmpty()) {
                                showHasDataUI()
                                loadGameLevels(resp.data.toList())
                                gameRoomLevelsData = resp.data
                            } else {
                                showNoDataUI()
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            showNoDataUI()
                        }
                    })
            }
        }
    }

    /**
     * The type string is only forwarded to the request. The cache is keyed by subType alone.
     */
    private fun getGameHeroRankList(cid: Int, type: String, subType: Int) {
        val gameHeroRankBean = gameHeroMapData.get(subType)
        heroSubType = subType
        if (gameHeroRankBean != null && gameHeroRankBean.isNotEmpty()) {
            loadGameHeroList(gameHeroRankBean)
            showHasDataUI()
        } else {
            val isUseZipNetRequest: Boolean = MmkvConfigUtils.getInstance().readBoolean("isUseZipNetRequest", false)
            if (isUseZipNetRequest) {
                compositeDisposable.add(NetApiHelper.call(ChatRoomService.create().getGameHeroRankList(cid, type, subType), { resp ->
                    if (resp != null && resp.code == 0 && !resp.data.isNullOrEmpty()) {
                        showHasDataUI()
                        loadGameHeroList(resp.data)
                        // Stored under the subtype this request was made for, even if the user has
                        // chosen another subtype since then.
                        gameHeroMapData.put(subType,resp.data)
                    } else {
                        showNoDataUI()
                    }
                }) { showNoDataUI() })
            } else {
                ChatRoomService.create().getGameHeroRankList(cid, type, subType)
                    .compose(RxUtil.io_main())
                    .subscribe(object: CommonObserver<BaseResp<MutableList<CommonGameRoomRankBean>>>() {
                        override fun onNext(resp: BaseResp<MutableList<CommonGameRoomRankBean>>){
                            super.onNext(resp)
                            if (resp.code == 0 && !resp.data.isNullOrEmpty()) {
                                showHasDataUI()
                                loadGameHeroList(resp.data)
                                gameHeroMapData.put(subType,resp.data)
                            } else {
                                showNoDataUI()
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            showNoDataUI()
                        }
                    })
            }
        }
    }

    private var roomGameHeroAdapter: RoomGameHeroAdapter? = null
    private var roomGameLevelAdapter: RoomGameLevelAdapter? = null
    /**
     * For example, five entries fill the podium and give the list two rows; three entries or fewer
     * leave the list empty. The adapter is set again each time because both tabs share rvList.
     */
    private fun loadGameLevels(gameRoomLevels: List<GameRoomLevelBean>) {
        loadHeadRankThreeGameLevels(gameRoomLevels)
        rvList?.adapter = roomGameLevelAdapter
        roomGameLevelAdapter?.setNewInstance(gameRoomLevels.drop(3).toMutableList())
    }
    private fun loadGameHeroList(gameRoomLevels: List<CommonGameRoomRankBean>) {
        loadHeadRankThreeGameHeroes(gameRoomLevels)
        rvList?.adapter = roomGameHeroAdapter
        roomGameHeroAdapter?.setNewInstance(gameRoomLevels.drop(3).toMutableList())
    }

    /**
     * Rebuilt on every switch to the level tab, so tvRule always matches the active tab.
     */
    private fun showRuleTextLevel() {
        tvRule?.visibility = View.VISIBLE
        SpanUtils.with(tvRule).append("王者段位榜：").appendLine()
            .appendLine("绑定赛宝且在当前厅有效开车/上车达到5次，则可展示在本厅段位榜（用户满足多个厅开车要求，可在多个厅展示段位）榜单每周日24点清空数据，周一0点起用户达到上述要求开车后重新计算榜单数据。")
            .append("注意：上述榜单最多展示厅内前100名数据；王者榜单仅限在王者大厅展示、冲榜，与其他版块不互通。")
            .setForegroundColor(ResUtil.getColor(R.color.room_ff6691)).create()
    }

    private fun showRuleTextHero() {
        tvRule?.visibility = View.VISIBLE
        SpanUtils.with(tvRule).append("王者英雄榜：").appendLine()
            .appendLine("用户加入王者战队，参与战队英雄榜玩法，则可展示在本厅英雄榜，未参与则不展示（数据做累计不清空，近2个月数 据+当前周数据=总展示数据）")
            .append("注意：上述榜单最多展示厅内前100名数据；王者榜单仅限在王者大厅展示、冲榜，与其他版块不互通。")
            .setForegroundColor(ResUtil.getColor(R.color.room_ff6691)).create()
    }

    /**
     * Index 0 goes into the Two views and index 1 into the One views, with 17dp game icons. An
     * empty list, as passed by showNoDataUI, turns all three slots into placeholders.
     */
    private fun loadHeadRankThreeGameLevels(gameRoomLevels: List<GameRoomLevelBean>) {
        val valueOne = gameRoomLevels.getOrNull(0) as GameRoomLevelBean?
        val valueTwo = gameRoomLevels.getOrNull(1) as GameRoomLevelBean?
        val valueThree = gameRoomLevels.getOrNull(2) as GameRoomLevelBean?

        updateGameIconSize(DimensionUtil.dp2px(17f))
        bindLevelItem(valueOne, llLevelTwo, tvTwoName, tvTwoValues, rivTwo, ivTwoGame, ivTwoLevel, ivTwoStar)
        bindLevelItem(valueTwo, llLevelOne, tvOneName, tvOneValues, rivOne, ivOneGame, ivOneLevel, ivOneStar)
        bindLevelItem(valueThree, llLevelThree, tvThreeName, tvThreeValues, rivThree, ivThreeGame, ivThreeLevel, ivThreeStar)
    }

    /**
     * The star count is shown as "x" followed by the value; for example, star 12 is shown as
     * "x12". For a null entry, the level row becomes INVISIBLE, so it keeps its space, while the
     * star icon is set to GONE.
     */
    private fun bindLevelItem(
        data: GameRoomLevelBean?,
        llLevel: LinearLayout?,
        tvName: TextView?,
        tvValues: TextView?,
        rivAvatar: ImageView?,
        ivGame: ImageView?,
        ivLevel: TextView?,
        ivStarIc: ImageView?
    ) {
        if (data != null) {
            llLevel?.visibility = View.VISIBLE
            ivStarIc?.visibility = View.VISIBLE
            tvName?.text = data.nickname
            tvValues?.text = "x${data.star}"
            rivAvatar?.loadCropCircleImg(data.avatar, R.drawable.icon_jifen_default_round)
            ivGame?.loadCropRectImg(data.url, R.color.room_transparent)
            ivLevel?.text = data.name
        } else {
            llLevel?.visibility = View.INVISIBLE
            tvName?.text = "虚位以待"
            tvValues?.text = "--"
            ivStarIc?.visibility = View.GONE
            rivAvatar?.loadCropRectImg("", R.drawable.icon_jifen_default_round)
        }
    }

    /**
     * 加载英雄榜前三名
     */
    private fun loadHeadRankThreeGameHeroes(gameRoomLevels: List<CommonGameRoomRankBean>) {
        val valueOne = gameRoomLevels.getOrNull(0)
        val valueTwo = gameRoomLevels.getOrNull(1)
        val valueThree = gameRoomLevels.getOrNull(2)
        // Hero icons are drawn at 26dp. The star icons are hidden here because bindHeroItem never
        // changes them, and bindLevelItem may have made them visible.
        updateGameIconSize(DimensionUtil.dp2px(26f))
        //隐藏星级图片
        ivOneStar?.visibility = View.GONE
        ivTwoStar?.visibility = View.GONE
        ivThreeStar?.visibility = View.GONE
        bindHeroItem(valueOne, llLevelTwo, tvTwoName, tvTwoValues, rivTwo, ivTwoGame, ivTwoLevel)
        bindHeroItem(valueTwo, llLevelOne, tvOneName, tvOneValues, rivOne, ivOneGame, ivOneLevel)
        bindHeroItem(valueThree, llLevelThree, tvThreeName, tvThreeValues, rivThree, ivThreeGame, ivThreeLevel)
    }

    private fun bindHeroItem(
        data: CommonGameRoomRankBean?,
        llLevel: LinearLayout?,
        tvName: TextView?,
        tvValues: TextView?,
        rivAvatar: ImageView?,
        ivGame: ImageView?,
        ivLevel: TextView?
    ) {
        if (data != null) {
            llLevel?.visibility = View.VISIBLE
            tvName?.text = data.nickname
            // Subtype 2 labels the count as assists; every other subtype labels it as kills.
            // numStr is shown exactly as received.
            if (data.subType == 2) {
                tvValues?.text = "辅助数：${data.numStr}"
            } else {
                tvValues?.text = "击杀数：${data.numStr}"
            }

            rivAvatar?.loadCropCircleImg(data.avatar, R.drawable.icon_jifen_default_round)
            ivGame?.loadCropRectImg(data.heroPic, R.color.room_transparent)
            ivLevel?.text = data.heroName
        } else {
            llLevel?.visibility = View.INVISIBLE
            tvName?.text = "虚位以待"
            tvValues?.text = "--"
            rivAvatar?.loadCropRectImg("", R.drawable.icon_jifen_default_round)
        }
    }

    /**
     * 更新三个游戏图标的尺寸
     */
    private fun updateGameIconSize(sizePx: Int) {
        // Each icon's layoutParams are cast to LinearLayout.LayoutParams, so the icons must sit
        // inside LinearLayouts or the cast throws. Assigning the params back makes the new size
        // take effect.
        listOf(ivOneGame, ivTwoGame, ivThreeGame).forEach { iv ->
            iv?.let {
                val params = it.layoutParams as LinearLayout.LayoutParams
                params.width = sizePx
                params.height = sizePx
                it.layoutParams = params
            }
        }
    }

    /**
     * Clearing the disposables stops pending zip-path callbacks, and dismissing the popup keeps it
     * from outliving the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
        heroTypePopup?.dismiss()
    }

    private fun isWangKing(): Boolean = pGameId == 3


    /** 显示有数据时的状态 */
    private fun showHasDataUI() {
        // Hides the empty-state hint. The podium views are always visible and are filled by the
        // load methods.
        rvList?.visibility = View.VISIBLE
        tvNoDataTip?.visibility =  View.GONE
    }

    /** 显示无数据时的状态（调用 loadHeadRankThree 传空列表会将前三名全部显示为"虚位以待"） */
    private fun showNoDataUI() {
        // Also resets the podium of the tab recorded in daysTag to the placeholder slots.
        rvList?.visibility = View.GONE
        tvNoDataTip?.visibility =  View.VISIBLE
        if (daysTag == TAB_LEVEL){
            loadHeadRankThreeGameLevels(emptyList())
        } else {
            loadHeadRankThreeGameHeroes(emptyList())
        }
    }

    /**
     * The bind state is checked on every resume. lastBindState is null the first time, so no
     * reload happens then; a later change, for example from false to true, reloads the level data.
     * The button's click listener is replaced each time to match the new state.
     */
    override fun onResume() {
        super.onResume()
        //从服务端检查赛宝绑定状态
        SmobaManager.checkUserBindFromServer(object : SmobaCallBack {
            override fun isBind(isBind: Boolean) {
                // 检测账号改绑：绑定状态发生变化时刷新排行数据
                if (lastBindState != null && lastBindState != isBind) {
                    refreshAfterBindChange()
                }
                lastBindState = isBind
                if (!isBind) {
                    tvSmobaAccountBtn?.text = "账号绑定"
                    tvSmobaAccountBtn?.setOnClickListener {
                        // Code 2 tells getServerTimestamp to open the bind page.
                        getServerTimestamp(2)
                    }
                } else {
                    tvSmobaAccountBtn?.text = "账号换绑"
                    tvSmobaAccountBtn?.setOnClickListener {
                        ApmDotHelper.dotUserPath("聊天室模块", "点击弹出赛宝换绑的确认弹窗")
                        val baseSureTextPop = BaseSureTextPop(
                            this@GameRoomRankFragment,
                            fragmentActivity, object : BaseSureTextPop.BaseSureBack {
                                override fun clickSure() {
                                    // Code 4 tells getServerTimestamp to unbind, and only after
                                    // the user confirms; clickNo does nothing.
                                    getServerTimestamp(4)
                                }

                                override fun clickNo() {
                                }
                            })
                        baseSureTextPop.updataUi(
                            "温馨提示",
                            "点击确定会先立即解绑，必须再次绑定才能匹配，确定要换绑吗？",
                            "取消",
                            "确定"
                        )
                        baseSureTextPop.showPopupWindow()

                    }
                }
            }
        })
    }

    /**
     * Proceeds only when code is 0 and formatInt is positive. The value is widened to Long and
     * passed to SmobaManager: type 2 opens the bind page, type 4 unbinds, and other values do
     * nothing. Both handled types reset the child id first. A bad response or an error is logged
     * as a path event and shown as a toast.
     */
    fun getServerTimestamp(type: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).timestamp
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<Timestamp>>() {
                override fun onNext(response: BaseResp<Timestamp>) {
                    if (response.code == 0 && (response.data?.formatInt ?: 0) > 0) {
                        val timestamp = (response.data?.formatInt ?: 0).toLong()
                        when (type) {
                            2 -> {
                                ApmDotHelper.dotUserPath("聊天室模块", "点击赛宝绑定")
                                SmobaManager.setGameChildId("")
                                SmobaManager.startSmobaH5Page(fragmentActivity, timestamp,true)
                            }

                            4 -> {
                                ApmDotHelper.dotUserPath("聊天室模块", "点击赛宝换绑")
                                SmobaManager.setGameChildId("")
                                SmobaManager.userUnbind(fragmentActivity, timestamp,true)
                            }
                        }

                    } else {
                        ApmDotHelper.dotUserPath("聊天室模块", "赛宝绑定时,获取服务端时间戳失败")
                        BaseToastUtils.getInstance().showToast("服务器时间获取失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    ApmDotHelper.dotUserPath("聊天室模块", "赛宝绑定时,获取服务端时间戳失败")
                    BaseToastUtils.getInstance().showToast("服务器时间获取失败")
                }
            })
    }

    /**
     * 账号改绑后刷新排行数据
     */
    private fun refreshAfterBindChange() {
        // Setting the cache to null makes getGameLevelList fetch again. If the hero tab is active,
        // only the cache is cleared and the level list is fetched on the next switch to that tab.
        // Cached hero lists are kept.
        gameRoomLevelsData = null
        if (daysTag == TAB_LEVEL) {
            getGameLevelList(mCid)
        }
    }

    /** 上报埋点 */
    fun addReport(action: String) {
        // ranking_type is "month" on the hero tab and "week" otherwise. The action key is omitted
        // when the action is empty. Any exception is printed and the report is skipped.
        try {
            if (ReportUtils.isAppCanReport()) {
                val data = HashMap<String, Any>()
                data["room_id"] = mCid.toString() + ""
                data["type"] = "contribute"
                if (!TextUtils.isEmpty(action)) {
                    data["action"] = action
                }
                data["ranking_type"] = if(daysTag==TAB_HERO) "month" else "week"
                ReportEvenUtils.reportEven(data)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
