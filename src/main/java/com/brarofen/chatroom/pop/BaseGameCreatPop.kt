/*
 * A centered popup that outside taps cannot dismiss, used to create a room in one of two forms.
 * The "wolf" form has a room name, room type, background and cost; the sm-game form (game, mode,
 * tag, description) appears on an extra last tab built from smGameCreateBean. Construction finds
 * the views, wires the clicks, then loads data: it merges the tabs, seeds smGameState from the
 * first infosMore entry, fills the name and builds both adapters before updateViewByTab picks the
 * form. The tab, background and selection fields are shared state read at create time.
 * isSmGameMode sends the request to buildPhpGameRoom or buildGameRoom, and the result goes to
 * baseCreatGameBack.
 */
package com.brarofen.chatroom.pop

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundRelativeLayout
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BuildTypeInfo
import com.brarofen.chatroom.bean.CreatTeamInfoBean
import com.brarofen.chatroom.bean.CurrencyData
import com.brarofen.chatroom.bean.GamePhpBean
import com.brarofen.chatroom.bean.GameSelfBuildParamBean
import com.brarofen.chatroom.bean.GameSelfBuildRoomData
import com.brarofen.chatroom.bean.GameSelfCreateDataBean
import com.brarofen.chatroom.bean.ImageAttachment
import com.brarofen.chatroom.bean.MergedWolfCreatePopBean
import com.brarofen.chatroom.bean.RewardInfoBuild
import com.brarofen.chatroom.bean.RoomInfo
import com.brarofen.chatroom.bean.RoomInfoBuild
import com.brarofen.chatroom.bean.RoomInfoPhpBuild
import com.brarofen.chatroom.bean.SmGameInfoCreateBean
import com.brarofen.chatroom.inter.BaseCreatGameBack
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import razerdp.basepopup.BasePopupWindow

/**
 * gameCreatBean supplies both the wolf and sm-game data; if its wolf part is incomplete, the popup
 * shows an error toast and dismisses itself. cid is passed unchanged into both build requests, and
 * baseCreatGameBack receives the success and recharge callbacks.
 */
class BaseGameCreatPop(
    private val context: Context,
    private val gameCreatBean: MergedWolfCreatePopBean?,
    private val cid: Int,
    private val baseCreatGameBack: BaseCreatGameBack?
) : BasePopupWindow(context) {
    /**
     * Current sm-game selections, with -1 and empty strings as the "nothing chosen" defaults. It
     * is filled from an infosMore entry and then changed by the selectors. buildSmGameRoom sends
     * gameType, modeId, desc and bgId, and the title, mode and tag strings are shown in the
     * sm-game views.
     */
    data class SmGameState(
        var gameType: Int = -1,
        var gameTitle: String = "",
        var modeId: Int = -1,
        var modeStr: String = "",
        var desc: String = "",
        var tagId: Int = -1,
        var tagStr: String = "",
        var bgId: Int = -1
    )




    private lateinit var rvGameType: RecyclerView     // Tab 列表
    private lateinit var rvSelectBg: RecyclerView     // 背景选择
    private lateinit var rlGameType: RoundRelativeLayout // 游戏类型容器
    private lateinit var etName: EditText              // 房间名
    private lateinit var tvGameTypeDesc: TextView     // 游戏类型描述
    private lateinit var ivGameType: ImageView        // 游戏类型箭头
    private lateinit var ivCostType: ImageView        // 费用类型图标
    private lateinit var tvCostMoney: TextView        // 费用金额
    private lateinit var tvName: TextView             // 名称标签
    private lateinit var rfName: View                 // 名称输入框容器
    private lateinit var tvGameType: TextView         // 游戏类型标签
    private lateinit var tvModelType: TextView        // 模式选择标签
    private lateinit var tvSure: TextView             // 确认按钮
    private lateinit var ivClose: View                // 关闭按钮

    /**
     * The sm-game entries that curSmGameIndex indexes into; when it is null or empty, isSmGameMode
     * is false on every tab.
     */
    private var smGameInfosMoreList: List<CreatTeamInfoBean.DataBeanX.DataBean.InfosMoreBean>? = null

    private lateinit var tvSmGameTitle: TextView      // 赛事标签
    private lateinit var rlSmGame: RoundRelativeLayout // 赛事容器
    private lateinit var tvSmGameDesc: TextView       // 赛事描述
    private lateinit var ivSmGameArrow: ImageView     // 赛事箭头

    private lateinit var tvSmModeTitle: TextView      // 模式标签
    private lateinit var rlSmMode: RoundRelativeLayout // 模式容器
    private lateinit var tvSmModeDesc: TextView       // 模式描述
    private lateinit var ivSmModeArrow: ImageView     // 模式箭头

    private lateinit var rfSmDesc: View               // 车队说明容器
    private lateinit var etSmDesc: EditText           // 车队说明输入框

    private lateinit var tvSmTagTitle: TextView       // 车队标签
    private lateinit var rlSmTag: RoundRelativeLayout // 车队标签容器
    private lateinit var tvSmTagDesc: TextView        // 车队标签描述
    private lateinit var ivSmLabelArrow: ImageView    // 车队箭头

    /**
     * Tab data; when smGameCreateBean is present, its tab is the last element, appended by
     * mergeWithSmGame.
     */
    private var buildTypeInfos: List<BuildTypeInfo>? = null

    /**
     * curTabPosition is the selected tab's index in buildTypeInfos, and curSmGameIndex is the
     * selected entry's index in smGameInfosMoreList.
     */
    private var curTabPosition:Int  = 0
    private var curSmGameIndex:Int  = 0

    private var tabAdapter: CommonAdapter<*>? = null
    private var bgAdapter: CommonAdapter<*>? = null

    /**
     * Set from the tab's first room type, or from the room type selector, and sent as the last
     * RoomInfoBuild argument.
     */
    private var roomCurrentType: Int = 0   // 游戏类型 ID
    /**
     * Taken from the tab's first costInfo entry; a cost type of 1 shows the icon_jj_zuan icon, and
     * any other value shows the gold icon.
     */
    private var currentCostType: Int = 0   // 费用类型
    private var currentCostPay: Int = 0    // 费用
    /**
     * Holds -1 when the tab has no backgrounds and no positive saved id exists.
     */
    private var currentImgBgId: Int     = -1 // 当前背景 ID
    private var pushTeacher: Boolean    = false // 是否推荐老师
    private var currentTypeId: Int      =   0     // 当前 Tab 的模式 ID
    /**
     * Refilled with the selected tab's attachments in updateWolfUI; the background adapter's
     * convert and click handlers read items from it by position.
     */
    private val bgList = ArrayList<ImageAttachment>() // 背景列表数据

    private var smGameState = SmGameState()

    /**
     * The order is required: views must be bound before listeners and data use these lateinit
     * properties, and initData may dismiss the popup right away.
     */
    init {
        currentImgBgId = -1
        setPopupGravity(Gravity.CENTER)
        // 设置透明背景
        setBackground(R.color.room_transparent)
        setOutSideDismiss(false) // 禁止点击外部消失
        initViews()
        initListeners()
        initData()
    }

    /**
     * Returns null when the list is null or curSmGameIndex is out of range, so the mode and tag
     * selectors then do nothing.
     */
    private fun getCurrentSmGameInfo(): CreatTeamInfoBean.DataBeanX.DataBean.InfosMoreBean? {
        return smGameInfosMoreList?.getOrNull(curSmGameIndex)
    }

    /**
     * True only when sm-game entries exist and the last tab is selected. Example: three wolf tabs
     * plus the sm tab give size 4, so position 3 is sm mode. If buildTypeInfos is null, the target
     * is -1, which no position matches.
     */
    private fun isSmGameMode(): Boolean {
        return !(smGameInfosMoreList.isNullOrEmpty()) && curTabPosition == (buildTypeInfos?.size?:0) -1
    }

    /**
     * Supplies the layout that initViews searches for every view id.
     */
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_game_creat)
    }

    // ===== 1. 初始化 View =====
    private fun initViews() {
        // Every id here must exist in pop_game_creat, because a missing view cannot be stored in
        // these non-null properties.
        rvGameType = findViewById(R.id.rvGameType)
        ivClose = findViewById(R.id.ivClose)
        tvSure = findViewById(R.id.tvSure)
        etName = findViewById(R.id.etName)
        rlGameType = findViewById(R.id.rlGameType)
        tvGameTypeDesc = findViewById(R.id.tvGameTypeDesc)
        ivGameType = findViewById(R.id.ivGameType)
        rvSelectBg = findViewById(R.id.rvSelectBg)
        ivCostType = findViewById(R.id.ivCostType)
        tvCostMoney = findViewById(R.id.tvCostMoney)
        tvName = findViewById(R.id.tvName)
        rfName = findViewById(R.id.rfName)
        tvGameType = findViewById(R.id.tvGameType)
        tvModelType = findViewById(R.id.tvModelType)

        // 初始化赛事相关 View
        tvSmGameTitle = findViewById(R.id.tvSmGameTitle)
        rlSmGame = findViewById(R.id.rlSmGame)
        tvSmGameDesc = findViewById(R.id.tvSmGameDesc)

        tvSmModeTitle = findViewById(R.id.tvSmModeTitle)
        rlSmMode = findViewById(R.id.rlSmMode)
        tvSmModeDesc = findViewById(R.id.tvSmModeDesc)

        rfSmDesc = findViewById(R.id.rfSmDesc)
        etSmDesc = findViewById(R.id.etSmDesc)

        tvSmTagTitle = findViewById(R.id.tvSmTagTitle)
        rlSmTag = findViewById(R.id.rlSmTag)
        tvSmTagDesc = findViewById(R.id.tvSmTagDesc)

        // 初始化箭头图标
        ivSmGameArrow = findViewById(R.id.ivSmGameArrow)
        ivSmModeArrow = findViewById(R.id.ivSmModeArrow)
        ivSmLabelArrow = findViewById(R.id.ivSmLabelArrow)
    }

    // ===== 2. 初始化事件监听 =====
    private fun initListeners() {
        // Each tap target opens its own selector; the confirm button decides between the two forms
        // only at the moment it is tapped.
        tvSure.setOnClickListener { onCreateClick() }
        rlGameType.setOnClickListener { showGameTypeSelector() }
        ivClose.setOnClickListener { dismiss() }
        rlSmGame.setOnClickListener { showSmGameSelector() }
        rlSmMode.setOnClickListener { showSmModeSelector() }
        rlSmTag.setOnClickListener { showSmTagSelector() }
    }

    // ===== 3. 初始化数据 =====
    private fun initData() {
        // The wolf data is required; the sm-game data is optional and only adds a tab.
        val createBean: GameSelfCreateDataBean? = gameCreatBean?.wolfCreateBean
        val roomInfo: RoomInfo? = createBean?.roomInfo
        val rawInfos: List<BuildTypeInfo>? = createBean?.buildTypeInfos

        // 增加判空保护，防止崩溃
        if (createBean == null || roomInfo == null || rawInfos.isNullOrEmpty()) {
            showToast("游戏信息加载出错了")
            dismiss()
            return
        }

        // 数据处理
        buildTypeInfos = mergeWithSmGame(rawInfos,gameCreatBean?.smGameCreateBean)
        smGameInfosMoreList = gameCreatBean?.smGameCreateBean?.infosMore
        curSmGameIndex = 0

        initSmGameDefaultState()

        curTabPosition = 0
        // The !! cannot fail here, because rawInfos is non-empty and merging only ever adds a tab.
        currentTypeId = buildTypeInfos!![0].typeId

        // An empty saved room name falls back to the user's nickname, and then to the uid.
        etName.setText(roomInfo.roomName.ifEmpty { getUserNickName() })
        // Puts the cursor at the end of the prefilled name.
        etName.setSelection(etName.text.length)

        // UI 刷新
        initTabAdapter()
        initBgAdapter(roomInfo.roomBgImg)
        updateViewByTab()

    }

    // init 赛事默认数据
    private fun initSmGameDefaultState() {
        // With no entry at index 0, every smGameState field keeps its default.
        val defaultSmGame = getCurrentSmGameInfo() ?: return

        smGameState.gameType = defaultSmGame.gameType
        smGameState.gameTitle = defaultSmGame.gameTitle?:""

        // Prefers the area whose id equals areaid, else the first area. Example: areaid 7 with ids
        // [2, 7] gives 7, and areaid 9 gives 2. An empty or null list leaves modeId and modeStr
        // unchanged.
        run {
            val defaultAreaId = defaultSmGame.areaid
            val areas = defaultSmGame.areas
            if (!areas.isNullOrEmpty()) {
                val area = areas.find { it.id == defaultAreaId }
                if (area != null) {
                    smGameState.modeId = area.id
                    smGameState.modeStr = area.value?:""
                } else {
                    smGameState.modeId = areas[0].id
                    smGameState.modeStr = areas[0].value?:""
                }
            }
        }



        // Tags follow the same rule as areas: the one whose id matches tagid, else the first, else
        // no change.
        run {
            val defaultTagId = defaultSmGame.tagid
            val tags = defaultSmGame.tags
            if (!tags.isNullOrEmpty()) {
                val tag = tags.find { it.id == defaultTagId }
                if (tag != null) {
                    smGameState.tagId = tag.id
                    smGameState.tagStr = tag.value?:""
                } else {
                    smGameState.tagId = tags[0].id
                    smGameState.tagStr = tags[0].value?:""
                }
            }
        }

        run {
            smGameState.desc = defaultSmGame.desc?:""
        }
        // bgId comes from the entry itself, because the sm form has no background picker.
        smGameState.bgId =  defaultSmGame.bgid
    }

    /**
     * 在原有类型列表后追加赛事 Tab
     */
    private fun mergeWithSmGame(
        original: List<BuildTypeInfo>,
        smGame: SmGameInfoCreateBean?
    ): List<BuildTypeInfo> {
        // With no sm-game data, the original list is returned as is. Otherwise a copy gets one
        // extra tab that carries only typeId and title, with no room types, backgrounds or costs.
        if (smGame == null) return original
        val mutableList = original.toMutableList()
        val buildTypeInfo = BuildTypeInfo(
            typeId = smGame.typeid,
            typeName = smGame.title,
        )
        mutableList.add(buildTypeInfo)
        return mutableList

    }

    /**
     * Reads the saved user name and falls back to the current uid as text when the name is null or
     * empty.
     */
    private fun getUserNickName(): String =
        MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME)
            ?.takeIf { it.isNotEmpty() } ?:
        MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID).toString()

    // ===== 5. Tab 适配器 =====
    private fun initTabAdapter() {
        // convert reads buildTypeInfos by position and ignores the passed item. The selected tab
        // uses the darker text color, and only tabs with typeId 3 show the icon that opens the
        // help tip.
        tabAdapter = object : CommonAdapter<Any>(context, R.layout.item_game_self_tab_wolf_chocie, buildTypeInfos) {
            override fun convert(holder: ViewHolder, o: Any?, position: Int) {
                buildTypeInfos?.getOrNull(position)?.let { item ->
                    holder.setVisible(R.id.iv_luxurious_img, item.typeId == 3)
                    holder.setText(R.id.tv_model_name, item.typeName)

                    val colorRes = if (curTabPosition == position) R.color.room_3f372f else R.color.room_803f372f
                    holder.setTextColor(R.id.tv_model_name, ResUtil.getColor(colorRes))
                }

                holder.setOnClickListener(R.id.iv_luxurious_img) {
                    BaseGameWolfCreatHelpTipPop(context, 0, 15).showPopupWindow()
                }
            }
        }

        tabAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Tapping the tab that is already selected does nothing. Otherwise the mode id and
                // position change, the whole list is redrawn so the highlight moves, and the form
                // is rebuilt for the new tab.
                if (curTabPosition == position) return
                currentTypeId = buildTypeInfos?.getOrNull(position)?.typeId ?: 0
                curTabPosition = position
                tabAdapter?.notifyDataSetChanged()
                updateViewByTab() // 切换 Tab
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int) = false
        })

        // Adds 16dp of space to the right of every tab except the last.
        rvGameType.addItemDecoration(TabItemDecoration(DimensionUtil.dp2px(16f)))
        rvGameType.adapter = tabAdapter
    }

    // ===== 6. 背景适配器 =====
    private fun initBgAdapter(defaultBgId: Int) {
        // A positive saved id wins; otherwise the first background is used, and with none at all
        // the id is -1.
        currentImgBgId = if (defaultBgId > 0) defaultBgId else (bgList.firstOrNull()?.id ?: -1)

        bgAdapter = object : CommonAdapter<Any>(context, R.layout.item_game_creat_model_type, bgList as List<Any>) {
            override fun convert(holder: ViewHolder, o: Any?, position: Int) {
                val item = bgList.getOrNull(position) ?: return
                holder.getView<ImageView>(R.id.iv_bg).loadCropRectImg(item.fileName, com.brarofen.android.R.color.base_transparent)
                // The check mark shows only on the item whose id matches currentImgBgId.
                holder.setVisible(R.id.iv_select, currentImgBgId == item.id)
            }
        }

        bgAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                val item = bgList.getOrNull(position) ?: return
                // Selecting a background redraws the whole list so that the previous check mark
                // clears.
                currentImgBgId = item.id
                bgAdapter?.notifyDataSetChanged()
            }
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int) = false
        })

        // Nested scrolling is turned off, so the background list does not scroll on its own inside
        // the popup.
        rvSelectBg.isNestedScrollingEnabled = false
        rvSelectBg.adapter = bgAdapter
    }

    private fun updateViewByTab() {
        // A position outside the tab list leaves the form untouched.
        val curType = buildTypeInfos?.getOrNull(curTabPosition) ?: return

        // Visibility is switched first, then the visible form is filled.
        updateModeVisibility()
        if (isSmGameMode()) {
            // === 赛事模式  ===
            updateSmGameUI()
        } else {
            // === wolf 模式 ===
            updateWolfUI(curType)
        }
    }

    /**
     * 切换显示赛事模式 or wolf 模式
     */
    private fun updateModeVisibility() {
        // The wolf views and the sm-game views are always shown in opposite states, so exactly one
        // form is visible.
        val isSmGame = isSmGameMode()
        // wolf 效果
        val wolfVisibility = if (isSmGame) View.GONE else View.VISIBLE
        tvName.visibility = wolfVisibility
        rfName.visibility = wolfVisibility
        tvGameType.visibility = wolfVisibility
        rlGameType.visibility = wolfVisibility
        tvModelType.visibility = wolfVisibility
        rvSelectBg.visibility = wolfVisibility
        ivCostType.visibility = wolfVisibility
        tvCostMoney.visibility = wolfVisibility

        // 赛事模式
        val smVisibility = if (isSmGame) View.VISIBLE else View.GONE
        tvSmGameTitle.visibility = smVisibility
        rlSmGame.visibility = smVisibility
        tvSmModeTitle.visibility = smVisibility
        rlSmMode.visibility = smVisibility
        rfSmDesc.visibility = smVisibility
        tvSmTagTitle.visibility = smVisibility
        rlSmTag.visibility = smVisibility
    }

    /**
     * update wolf模式
     */
    private fun updateWolfUI(curType: BuildTypeInfo) {
        // 游戏类型
        curType.roomTypes?.firstOrNull()?.let {
            roomCurrentType = it.id
            tvGameTypeDesc.text = it.name
        }

        // 背景图
        bgList.clear()
        curType.imageAttachments?.let { bgList.addAll(it) }

        // 缓存优先，如果没缓存则取第一个
        val cacheId = gameCreatBean?.wolfCreateBean?.roomInfo?.roomBgImg ?: 0
        currentImgBgId = if (cacheId > 0 ) cacheId else (bgList.firstOrNull()?.id ?: -1)

        bgAdapter?.notifyDataSetChanged()
        // Scrolls back to the first background after the list is swapped.
        if (bgList.isNotEmpty()) rvSelectBg.scrollToPosition(0)

        // 费用
        curType.costInfo?.firstOrNull()?.let {
            currentCostType = it.costType
            currentCostPay = it.costNum
            ivCostType.setImageDrawable(ResUtil.getDrawable(if (it.costType == 1) R.drawable.icon_jj_zuan else R.drawable.icon_gold_room))
            tvCostMoney.text = it.costNum.toString()
        }
    }

    // 更新 赛事模式UI
    private fun updateSmGameUI() {
        // Writes smGameState into the views. The description field is overwritten with the saved
        // desc, so unsent text is replaced whenever the sm tab is shown again.
        tvSmGameDesc.text = smGameState.gameTitle
        tvSmModeDesc.text = smGameState.modeStr
        tvSmTagDesc.text = smGameState.tagStr
        etSmDesc.setText(smGameState.desc)
    }

    /**
     * 弹出游戏类型选择
     */
    private fun showGameTypeSelector() {
        // Shows nothing when the current tab has no room types. The selector gets the current room
        // type id as its selection, and the picked index maps back into the same options list.
        val curType = buildTypeInfos?.getOrNull(curTabPosition) ?: return
        val options = curType.roomTypes?.ifEmpty { return } ?: return
        CreatSelfWolfSelectListPop.showWithArrow(
            context as? Activity,
            options.map { CurrencyData(it.name, it.id) },
            roomCurrentType,
            rlGameType,
            ivGameType
        ) { index ->
            options.getOrNull(index)?.let {
                roomCurrentType = it.id
                tvGameTypeDesc.text = it.name
            }
        }
    }


    /**
     * The index picked in the selector becomes curSmGameIndex, which the mode and tag selectors
     * later read through getCurrentSmGameInfo.
     */
    private fun showSmGameSelector() {
        val infos = smGameInfosMoreList ?: return
        if (infos.isEmpty()) return

        val activity = context as? Activity ?: return
        val options = infos.map { CurrencyData(it.gameTitle, it.gameType) }
        CreatSelfWolfSelectListPop.showWithArrow(
            activity,
            options,
            smGameState.gameType,
            rlSmGame,
            ivSmGameArrow
        ) { index ->
            curSmGameIndex = index
        // An index outside the entries stops here, before any state changes.
        val infosMore = infos.getOrNull(curSmGameIndex) ?: return@showWithArrow
            smGameState.gameType = infosMore.gameType
            smGameState.gameTitle = infosMore.gameTitle?:""
            tvSmGameDesc.text = smGameState.gameTitle

        // Reseeds the mode, tag, desc and bgId from the newly picked game, using the same rules as
        // the initial defaults.
        initSmGameModeAndTag(infosMore) // 可能会改变 smGameState.modeId 和 smGameState.modeStr
            // updateSmGameUI also rewrites the description field with the new game's desc.
            updateSmGameUI()   // 最后统一刷新 UI，因为前两步可能已经改了 bgId 和 desc
        }
    }

    /**
     * Repeats initSmGameDefaultState's area and tag matching, without gameType and title; a change
     * to one selection rule should be made in both places.
     */
    private fun initSmGameModeAndTag(infosMore: CreatTeamInfoBean.DataBeanX.DataBean.InfosMoreBean) {
        val defaultSmGame = infosMore
        run {
            val defaultAreaId = defaultSmGame.areaid
            val areas = defaultSmGame.areas
            if (!areas.isNullOrEmpty()) {
                val area = areas.find { it.id == defaultAreaId }
                if (area != null) {
                    smGameState.modeId = area.id
                    smGameState.modeStr = area.value?:""
                } else {
                    smGameState.modeId = areas[0].id
                    smGameState.modeStr = areas[0].value?:""
                }
            }
        }

        run {
            val defaultTagId = defaultSmGame.tagid
            val tags = defaultSmGame.tags
            if (!tags.isNullOrEmpty()) {
                val tag = tags.find { it.id == defaultTagId }
                if (tag != null) {
                    smGameState.tagId = tag.id
                    smGameState.tagStr = tag.value?:""
                } else {
                    smGameState.tagId = tags[0].id
                    smGameState.tagStr = tags[0].value?:""
                }
            }
        }
        smGameState.desc = defaultSmGame.desc?:""
        smGameState.bgId =  defaultSmGame.bgid
    }

    /**
     * Needs an Activity host and a current game with at least one area. The callback reads the id
     * and label back from the CurrencyData list that was shown.
     */
    private fun showSmModeSelector() {
        val activity = context as? Activity ?: return
        val currentGame = getCurrentSmGameInfo() ?: return
        val options = currentGame.areas?.ifEmpty { return } ?: return
        val list = options.map { CurrencyData(it.value, it.id) }

        CreatSelfWolfSelectListPop.showWithArrow(
            activity,
            list,
            smGameState.modeId,
            rlSmMode,
            ivSmModeArrow
        ) { index ->
            val item = list.getOrNull(index) ?: return@showWithArrow
            smGameState.modeId = item.id
            smGameState.modeStr = item.showName?:""
            tvSmModeDesc.text = item.showName
        }
    }

    /**
     * Works like the mode selector, but on the current game's tags and the tag fields.
     */
    private fun showSmTagSelector() {
        val activity = context as? Activity ?: return
        val currentGame = getCurrentSmGameInfo() ?: return
        val options = currentGame.tags?.ifEmpty { return } ?: return
        val list = options.map { CurrencyData(it.value, it.id) }

        CreatSelfWolfSelectListPop.showWithArrow(
            activity,
            list,
            smGameState.tagId,
            rlSmTag,
            ivSmLabelArrow
        ) { index ->
            val item = list.getOrNull(index) ?: return@showWithArrow
            smGameState.tagId = item.id
            smGameState.tagStr = item.showName?:""
            tvSmTagDesc.text = item.showName
        }
    }

    /**
     * The form used is decided when the button is tapped, from the tab that is selected then.
     */
    private fun onCreateClick() {
        if (isSmGameMode()) {
            onSmGameCreateClick()
        } else {
            onWolfCreateClick()
        }
    }

    /**
     * Requires a non-blank trimmed name and at least one background on the tab. The request
     * carries the tab's type id plus cid, pushTeacher, the cost type and amount, the background
     * id, the name and the room type, in that order.
     */
    private fun onWolfCreateClick() {
        val name = etName.text.toString().trim()
        if (name.isEmpty()) {
            showToast("请输入房间名称")
            return
        }
        if (bgList.isEmpty()) {
            showToast("游戏信息错误")
            return
        }
        buildGameRoom(
            GameSelfBuildParamBean(
                currentTypeId,
                RoomInfoBuild(cid, pushTeacher, RewardInfoBuild(currentCostType, currentCostPay), currentImgBgId, name, roomCurrentType)
            )
        )
    }

    /**
     * Example: a trimmed description of 4 characters is rejected, and one of 15 is accepted. The
     * text is stored in smGameState before the request is built.
     */
    private fun onSmGameCreateClick() {
        val descText = etSmDesc.text.toString().trim()
        if (descText.length !in 5..15) {
            showToast("请填写车队说明，限5-15字")
            return
        }
        smGameState.desc = descText
        buildSmGameRoom()
    }

    /**
     * 创建房间请求
     */
    private fun buildGameRoom(params: GameSelfBuildParamBean) {
        // The loading dialog is closed in both onNext and onError.
        CommonDialog.show(context, "", true)
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .buildGameRoom(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<GameSelfBuildRoomData>>() {
                override fun onNext(resp: BaseResp<GameSelfBuildRoomData>) {
                    super.onNext(resp)
                    CommonDialog.cancelDialog()
                    // If the host Activity is finishing, the response is ignored, apart from
                    // closing the dialog.
                    if (isContextInvalid()) return
                    // -3 shows the help tip with arguments 1 and 15. -2 asks for a recharge, only
                    // when data is present. -1 shows the server message. 0 with data reports
                    // success, shows a toast and closes the popup. Any other code, or 0 without
                    // data, does nothing.
                    when (resp.code) {
                        -3 -> BaseGameWolfCreatHelpTipPop(context, 1, 15).showPopupWindow()
                        -2 -> resp.data?.let { baseCreatGameBack?.creatGameRoomNeedRecharge(it.rechargeDiamonds) }
                        -1 -> showToast(resp.message)
                        0 -> if (resp.data != null) {
                            baseCreatGameBack?.creatWolfRoom(resp)
                            showToast("专属房间创建成功")
                            dismiss()
                        }
                    }
                }

                // Any error during the request shows the same generic failure toast.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    showToast("创建失败")
                }
            })
    }


    private fun buildSmGameRoom() {
        CommonDialog.show(context, "", true)
        // Builds the request from smGameState: cid, false, null, then bgId, desc, modeId and
        // gameType, wrapped in GamePhpBean with 1.
        val roomInfo =  RoomInfoPhpBuild(cid, false, null, smGameState.bgId, smGameState.desc, smGameState.modeId,smGameState.gameType)
        val params = GamePhpBean(1, roomInfo)
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .buildPhpGameRoom(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<GameSelfBuildRoomData>>() {
                override fun onNext(resp: BaseResp<GameSelfBuildRoomData>) {
                    super.onNext(resp)
                    if (isContextInvalid()) return
                    CommonDialog.cancelDialog()
                    // -2 asks for a recharge, using 0 diamonds when data is missing. 0 reports
                    // success and closes the popup without a toast. Any other code shows the
                    // server message, or a generic failure text when the message is empty.
                    when (resp.code) {
                        -2 -> {
                            val rechargeDiamonds = resp.data?.rechargeDiamonds ?: 0
                            baseCreatGameBack?.creatGameRoomNeedRecharge(rechargeDiamonds)
                        }
                        0 -> {
                            baseCreatGameBack?.creatWolfRoom(resp)
                            dismiss()
                        }
                        else -> {
                            showToast(resp.message?.takeIf { it.isNotEmpty() } ?: "创建失败")
                        }
                    }
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    showToast("创建失败")
                }
            })
    }


    /**
     * Only a finishing Activity counts as invalid; a context that is not an Activity is always
     * treated as usable.
     */
    private fun isContextInvalid(): Boolean = context.let { it is android.app.Activity && it.isFinishing }
    /**
     * A null message shows no toast.
     */
    private fun showToast(msg: String?) = msg?.let { BaseToastUtils.getInstance().showToast(it) }

    // ===== 10. 内部工具类 =====
    private class TabItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) < state.itemCount - 1) outRect.right = spacing
        }
    }
}
