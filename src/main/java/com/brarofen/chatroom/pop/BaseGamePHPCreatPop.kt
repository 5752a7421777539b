/*
 * Builds a centered popup for creating a game room from a MergedLyCreatePopBean. The normal tabs
 * come from lyCreateBean.data. When smGameCreateBean is present, an extra tab with typeId 3
 * switches the form to a second set of views backed by SmGameState. The init block runs initViews,
 * initListener and initData in that order, and initData seeds every selection through the flush
 * chain, which reads lyCreateBean.data[currTabPosition].data[currGameTypePosition]. Selector
 * clicks open SelectListPopHelper lists whose callbacks update the curr fields and reflush the
 * views that depend on them. Create builds a GamePhpBean from either the normal fields or
 * SmGameState, posts it through ChatRoomService.buildPhpGameRoom and reports success, a recharge
 * request or a failure to BaseCreatGameBack.
 */
package com.brarofen.chatroom.pop

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.CreatTeamInfoBean
import com.brarofen.chatroom.bean.CurrencyData
import com.brarofen.chatroom.bean.DataTabBean
import com.brarofen.chatroom.bean.GamePhpBean
import com.brarofen.chatroom.bean.GameSelfBuildRoomData
import com.brarofen.chatroom.bean.MergedLyCreatePopBean
import com.brarofen.chatroom.bean.PHPImageAttachment
import com.brarofen.chatroom.bean.RewardInfoPhpBuild
import com.brarofen.chatroom.bean.RoomInfoPhpBuild
import com.brarofen.chatroom.inter.BaseCreatGameBack
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import razerdp.basepopup.BasePopupWindow

/**
 * context is cast to Activity whenever a selector list opens, so it must be an Activity. cid is
 * copied into every RoomInfoPhpBuild. pGameId changes which views and icons are shown.
 * baseCreatGameBack receives the result of a create request.
 */
class BaseGamePHPCreatPop(
    private val context: Context,
    private val cid: Int,
    private val pGameId: Int,
    private val resultData: MergedLyCreatePopBean,
    private val baseCreatGameBack: BaseCreatGameBack?
) : BasePopupWindow(context), View.OnClickListener {

    // 控件：关闭
    private lateinit var ivClosePop: ImageView

    // 控件：一类标签
    private lateinit var rvTabType: RecyclerView
    /**
     * currTabPosition indexes both the displayed tab list and lyCreateBean.data, and currTabTypeId
     * is the typeId of that tab; typeId 3 means the appended tab built in initTabs.
     */
    private var currTabTypeId = 0
    private var currTabPosition = 0
    private lateinit var mTabAdapter: TabClickAdapter

    // 控件：房间名称
    private lateinit var etRoomName: EditText

    // 控件：游戏类型
    private lateinit var llGameType: LinearLayout
    private lateinit var tvGameType: TextView
    /**
     * currGameTypePosition indexes the selected tab's data list, and currGameTypeId is the
     * gameType sent in the request.
     */
    private var currGameTypePosition = 0
    private var currGameTypeId = 0

    // 控件：游戏模式
    private lateinit var llGameBoard: LinearLayout
    private lateinit var tvGameBoard: TextView
    /**
     * currGameBoardPosition indexes roomInfo.roomTypes; currGameBoardId is sent as roomType and
     * stays 0 when there are no room types.
     */
    private var currGameBoardPosition = 0
    private var currGameBoardId = 0

    // 控件：模式奖励
    private lateinit var llGameRewards: LinearLayout
    private lateinit var tvGameRewardsType: TextView
    private lateinit var tvGameRewardsValue: TextView
    /**
     * Cost type 1 reads diamondLimits and type 2 reads coinLimits; currCostValue is the chosen
     * amount from that list.
     */
    private var currCostType = 1
    private var currCostValue = 0

    // 控件：模式图片
    private lateinit var rvRoomBg: RecyclerView
    private lateinit var mPhpImagesAdapter: BgSelectedAdapter
    /**
     * Mirrors the list given to mPhpImagesAdapter so that BgSelectedAdapter can tell which item is
     * last.
     */
    private val imagesList = mutableListOf<PHPImageAttachment>()
    /**
     * Sent as bgid; reset to the first image's id by flushImages and changed by clicks on an
     * image.
     */
    private var currGameImageId = 0
    private var currGameImagePosition = 0

    // 控件：创建花费
    private lateinit var llCostInfo: LinearLayout
    private lateinit var ivCostType: ImageView
    private lateinit var tvCostMoney: TextView

    // 由于两个文件共用，增加标志区分平台
    private var isLeYuanApp = false

    // 控件：模式设置（推送班主任）
    private var pushTeacher = false
    private lateinit var ivPushTeacher: ImageView
    private lateinit var llPushTeacher: LinearLayout

    // 控件：创建房间
    private lateinit var tvCreat: TextView

    // 箭头图标
    private lateinit var drawableRightUp: Drawable
    private lateinit var drawableRightDown: Drawable

    //字体
    private lateinit var resFontBold: Typeface
    private lateinit var resFontRegular: Typeface

    // ==================== 扶摇游戏新模式 ====================

    // 控件：扶摇游戏新UI
    private lateinit var tvSmGameTitle: TextView
    private lateinit var tvSmGameDesc: TextView
    private lateinit var tvSmModeTitle: TextView
    private lateinit var tvSmModeDesc: TextView
    private lateinit var etSmDesc: EditText
    private lateinit var tvSmTagTitle: TextView
    private lateinit var tvSmTagDesc: TextView

    // 最大化高度记录，用于隐藏输入框时防止界面缩放
    private var maxRecordedHeight: Int = 0

    // 扶摇游戏数据
    private var smGameInfosMoreList: List<CreatTeamInfoBean.DataBeanX.DataBean.InfosMoreBean>? = null
    /**
     * Index into smGameInfosMoreList set by the game selector; the mode and tag selectors read
     * their options from the entry at this index.
     */
    private var curSmGameIndex = 0
    /**
     * Holds the selections for the extra tab; buildSmGameRoom sends gameType, modeId as roomType,
     * desc as roomName and bgId as bgid.
     */
    private val smGameState = SmGameState()

    /**
     * 扶摇游戏状态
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

    /**
     * Returns null when the list is null or the index is past its end.
     */
    private fun getCurrentSmGameInfo(): CreatTeamInfoBean.DataBeanX.DataBean.InfosMoreBean? {
        return smGameInfosMoreList?.getOrNull(curSmGameIndex)
    }

    /**
     * Both conditions must hold: the extra game list is non-empty and the selected tab is the one
     * that initTabs appends with typeId 3.
     */
    private fun isSmGameMode(): Boolean {
        return !smGameInfosMoreList.isNullOrEmpty() && currTabTypeId == 3
    }

    /**
     * The platform check picks one of two layouts and records the flag that initViews and both
     * adapters read to choose drawables, item layouts and layout managers.
     */
    override fun onCreateContentView(): View {
        isLeYuanApp = PlatformUtil.getPlatform() == "124"
        return if (isLeYuanApp) {
            createPopupById(R.layout.pop_php_game_creat_leyuan)
        } else {
            createPopupById(R.layout.pop_php_game_creat)
        }
    }

    init {
        // 键盘弹出时按房间背景列表调整位置
        setAdjustInputMode(R.id.rvRoomBg, 589824)
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_80000000)
        // Outside taps do not dismiss; the popup closes through the close button, a successful
        // create or the non-LeYuan help-tip branch.
        setOutSideDismiss(false)
        // initViews must run first because initListener and initData use the lateinit views it
        // assigns.
        initViews()
        initListener()
        initData()
    }

    /**
     * Each id must exist in whichever layout onCreateContentView chose, because every result is
     * stored in a non-null lateinit field.
     */
    private fun initViews() {
        ivClosePop = findViewById(R.id.ivClosePop)

        rvTabType = findViewById(R.id.rvTabType)
        etRoomName = findViewById(R.id.etRoomName)
        llGameType = findViewById(R.id.llGameType)
        tvGameType = findViewById(R.id.tvGameType)
        llGameBoard = findViewById(R.id.llGameBoard)
        tvGameBoard = findViewById(R.id.tvGameBoard)
        llGameRewards = findViewById(R.id.llGameRewards)
        tvGameRewardsType = findViewById(R.id.tvGameRewardsType)
        tvGameRewardsValue = findViewById(R.id.tvGameRewardsValue)
        rvRoomBg = findViewById(R.id.rvRoomBg)
        llCostInfo = findViewById(R.id.llCostInfo)
        ivCostType = findViewById(R.id.ivCostType)
        tvCostMoney = findViewById(R.id.tvCostMoney)
        ivPushTeacher = findViewById(R.id.ivPushTeacher)
        llPushTeacher = findViewById(R.id.llPushTeacher)
        tvCreat = findViewById(R.id.tvCreate)

        // The up and down arrows are platform variants; they are passed to every
        // SelectListPopHelper.show call.
        drawableRightUp = ResUtil.getDrawable(if (isLeYuanApp) R.drawable.icon_arrow_php_creat_up_ly else R.drawable.icon_arrow_php_creat_up)
        drawableRightDown = ResUtil.getDrawable(if (isLeYuanApp) R.drawable.icon_arrow_php_creat_down_ly else R.drawable.icon_arrow_php_creat_down)
        resFontBold = ResUtil.getResFont(com.twaun.commonres.R.font.pingfang_bold)
        resFontRegular = ResUtil.getResFont(com.twaun.commonres.R.font.pingfang_regular)

        // 扶摇游戏新UI控件
        tvSmGameTitle = findViewById(R.id.tvSmGameTitle)
        tvSmGameDesc = findViewById(R.id.tvSmGameDesc)
        tvSmModeTitle = findViewById(R.id.tvSmModeTitle)
        tvSmModeDesc = findViewById(R.id.tvSmModeDesc)
        etSmDesc = findViewById(R.id.etSmDesc)
        tvSmTagTitle = findViewById(R.id.tvSmTagTitle)
        tvSmTagDesc = findViewById(R.id.tvSmTagDesc)
    }

    private fun initListener() {
        ivClosePop.setOnClickListener(this)
        tvGameType.setOnClickListener(this)
        tvGameBoard.setOnClickListener(this)
        tvGameRewardsType.setOnClickListener(this)
        tvGameRewardsValue.setOnClickListener(this)
        llPushTeacher.setOnClickListener(this)
        tvCreat.setOnClickListener(this)
        tvSmGameDesc.setOnClickListener(this)
        tvSmModeDesc.setOnClickListener(this)
        tvSmTagDesc.setOnClickListener(this)
    }

    /**
     * When the normal data list is null or empty, the method returns before anything else runs, so
     * the extra-game state is not set up either.
     */
    private fun initData() {
        val lyCreateBean = resultData.lyCreateBean
        val dataList = lyCreateBean?.data
        if (dataList.isNullOrEmpty()) return

        // The extra-game defaults are filled before initTabs so that the state is ready when that
        // tab is first selected.
        resultData.smGameCreateBean?.let {
            smGameInfosMoreList = it.infosMore
            curSmGameIndex = 0
            initSmGameDefaultState()
        }

        initTabs()
        flushPushTeacher()
        // initImages must come before flushGameType, because flushGameType ends in flushImages,
        // which calls setList on mPhpImagesAdapter.
        initImages()
        currGameTypePosition = 0
        flushGameType()
        // The default room name is taken from the first game type of the first tab; if any step
        // throws, the exception is swallowed and the field stays empty.
        try {
            val defRoomName = dataList[0].data?.get(0)?.roomInfo?.roomName
            etRoomName.setText(defRoomName)
        } catch (_: Exception) {
        }
    }

    /**
     * Picks the area whose id equals areaid, or else the first area. Example: areas with ids 5 and
     * 7 and areaid 7 give modeId 7, while areaid 9 gives 5. Tags are resolved the same way. An
     * empty areas or tags list leaves the earlier values, initially -1 and "".
     */
    private fun initSmGameDefaultState() {
        val firstInfo = getCurrentSmGameInfo() ?: return
        smGameState.apply {
            gameType = firstInfo.gameType
            gameTitle = firstInfo.gameTitle ?: ""
            val defAreaId = firstInfo.areaid
            val areas = firstInfo.areas
            if (!areas.isNullOrEmpty()) {
                val matched = areas.firstOrNull { it.id == defAreaId }
                if (matched != null) {
                    modeId = matched.id
                    modeStr = matched.value ?: ""
                } else {
                    modeId = areas[0].id
                    modeStr = areas[0].value ?: ""
                }
            }
            val defTagId = firstInfo.tagid
            val tags = firstInfo.tags
            if (!tags.isNullOrEmpty()) {
                val matched = tags.firstOrNull { it.id == defTagId }
                if (matched != null) {
                    tagId = matched.id
                    tagStr = matched.value ?: ""
                } else {
                    tagId = tags[0].id
                    tagStr = tags[0].value ?: ""
                }
            }
            desc = firstInfo.desc ?: ""
            bgId = firstInfo.bgid
        }
    }

    /**
     * Does the same resolution as initSmGameDefaultState for a newly chosen game but leaves
     * gameType and gameTitle alone; showSmGameSelector sets those itself before calling this.
     */
    private fun initSmGameModeAndTag(info: CreatTeamInfoBean.DataBeanX.DataBean.InfosMoreBean) {
        smGameState.apply {
            val defAreaId = info.areaid
            val areas = info.areas
            if (!areas.isNullOrEmpty()) {
                val matched = areas.firstOrNull { it.id == defAreaId }
                if (matched != null) {
                    modeId = matched.id
                    modeStr = matched.value ?: ""
                } else {
                    modeId = areas[0].id
                    modeStr = areas[0].value ?: ""
                }
            }
            val defTagId = info.tagid
            val tags = info.tags
            if (!tags.isNullOrEmpty()) {
                val matched = tags.firstOrNull { it.id == defTagId }
                if (matched != null) {
                    tagId = matched.id
                    tagStr = matched.value ?: ""
                } else {
                    tagId = tags[0].id
                    tagStr = tags[0].value ?: ""
                }
            }
            desc = info.desc ?: ""
            bgId = info.bgid
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivClosePop -> {
                dismiss()
            }

            R.id.tvGameType -> {
                // The options are the game types of the current tab. The callback reflushes only
                // when the id changes, and flushGameType then resets board, reward, images and
                // cost.
                val currData = resultData.lyCreateBean?.data?.get(currTabPosition)
                if (currData != null && !currData.data.isNullOrEmpty()) {
                    val mListType = currData.data.map { CurrencyData(it.gameTitle, it.gameType) }
                    SelectListPopHelper.show(
                        context as Activity, tvGameType, mListType, currGameTypeId,
                        isLeYuanApp, drawableRightUp, drawableRightDown
                    ) { pos ->
                        if (currGameTypeId != mListType[pos].id) {
                            currGameTypeId = mListType[pos].id
                            currGameTypePosition = pos
                            flushGameType()
                        }
                    }
                }
            }
            R.id.tvGameBoard -> {
                val lyCreateBean = resultData.lyCreateBean
                // Room types come from the currently selected game type of the current tab; with
                // none, the click does nothing.
                val roomTypes = lyCreateBean?.data?.get(currTabPosition)?.data?.get(currGameTypePosition)?.roomInfo?.roomTypes
                if (!roomTypes.isNullOrEmpty()) {
                    val mListType = roomTypes.map { CurrencyData(it.name, it.id) }
                    SelectListPopHelper.show(
                        context as Activity, tvGameBoard, mListType, currGameBoardId,
                        isLeYuanApp, drawableRightUp, drawableRightDown
                    ) { pos ->
                        if (currGameBoardId != mListType[pos].id) {
                            currGameBoardId = mListType[pos].id
                            currGameBoardPosition = pos
                            flushGameBoard()
                        }
                    }
                }
            }
            R.id.tvGameRewardsType -> {
                // The two fixed ids, 1 and 2, match the cost types that flushGameReward and the
                // value selector test for.
                val data = listOf(CurrencyData("钻石", 1), CurrencyData("金币", 2))
                SelectListPopHelper.show(
                    context as Activity, tvGameRewardsType, data, currCostType,
                    isLeYuanApp, drawableRightUp, drawableRightDown
                ) { pos ->
                    if (currCostType != data[pos].id) {
                        currCostType = data[pos].id
                        // flushGameReward also resets currCostValue to the first limit of the
                        // newly chosen type.
                        flushGameReward()
                    }
                }
            }

            R.id.tvGameRewardsValue -> {
                val rewardInfo = resultData.lyCreateBean?.data?.get(currTabPosition)?.data?.get(currGameTypePosition)?.roomInfo?.rewardInfo
                val limits = rewardInfo?.limits
                // Example: with cost type 2 and coinLimits [100, 500], the list shows 100 and 500,
                // and picking 500 sets currCostValue to 500.
                val limitsValue = if (currCostType == 1) limits?.diamondLimits else limits?.coinLimits
                if (!limitsValue.isNullOrEmpty()) {
                    // Each amount serves as both its label and its id, so the selected id is the
                    // amount itself.
                    val mListType = limitsValue.map { CurrencyData("$it", it) }
                    SelectListPopHelper.show(
                        context as Activity, tvGameRewardsValue, mListType, currCostValue,
                        isLeYuanApp, drawableRightUp, drawableRightDown
                    ) { pos ->
                        if (currCostValue != mListType[pos].id) {
                            currCostValue = mListType[pos].id
                            tvGameRewardsValue.text = "$currCostValue"
                        }
                    }
                }
            }

            R.id.llPushTeacher -> {
                // Flipping the flag alone does not send it; flushPushTeacher redraws the icon, and
                // the create step sends the flag only while llPushTeacher is visible.
                pushTeacher = !pushTeacher
                flushPushTeacher()
            }

            R.id.tvCreate -> {
                clickCreatTeam()
            }

            R.id.tvSmGameDesc -> {
                showSmGameSelector()
            }
            R.id.tvSmModeDesc -> {
                showSmModeSelector()
            }
            R.id.tvSmTagDesc -> {
                showSmTagSelector()
            }
        }
    }

    /**
     * Builds the displayed tab list. The extra tab is appended last, so positions 0 to N-1 still
     * index lyCreateBean.data directly.
     */
    private fun initTabs() {
        try {
            val dataList = resultData.lyCreateBean?.data ?: return
            // currTabPosition is 0 at this point, so the first tab's typeId becomes the starting
            // type.
            currTabTypeId = dataList[currTabPosition].typeId
            val hasSmGame = resultData.smGameCreateBean != null
            val expandedTabs: List<DataTabBean> = if (hasSmGame) {
                // typeId 3 on this added tab is the value isSmGameMode checks.
                val smGame = resultData.smGameCreateBean!!
                dataList.toMutableList().apply {
                    add(DataTabBean(3, smGame.title))
                }
            } else {
                dataList
            }
            mTabAdapter = TabClickAdapter()
            rvTabType.adapter = mTabAdapter
            mTabAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.itemRoot -> {
                        // Clicking the tab that is already selected does nothing.
                        if (currTabPosition != position) {
                            currTabPosition = position
                            // The typeId is read from expandedTabs rather than dataList, so
                            // selecting the appended tab yields 3.
                            currTabTypeId = expandedTabs[currTabPosition].typeId
                            mTabAdapter.notifyDataSetChanged()
                            // Visibility is switched before the content is refreshed. For a normal
                            // tab, the game type is reset to the first entry, and the whole flush
                            // chain and the push-teacher row are rebuilt.
                            updateModeVisibility()
                            if (isSmGameMode()) {
                                updateSmGameUI()
                            } else {
                                currGameTypePosition = 0
                                flushGameType()
                                flushPushTeacher()
                            }
                        }
                    }
                    // On LeYuan the help tip opens over this popup. Otherwise this popup is
                    // dismissed and a callback is passed that shows it again.
                    R.id.iv_luxurious_img -> {
                        if (isLeYuanApp) {
                            BaseLYHelpTipPop(context, pGameId, null).showPopupWindow()
                        } else {
                            BasePhpHelpTipPop(context, pGameId) { showPopupWindow() }.showPopupWindow()
                            dismiss()
                        }
                    }
                }
            }
            mTabAdapter.setList(expandedTabs)
            // On LeYuan with the extra tab, the tabs use a non-scrolling two-column grid 80dp
            // high. Otherwise they use a horizontal list, 40dp high on LeYuan or spaced 16dp apart
            // elsewhere.
            if (isLeYuanApp && hasSmGame) {
                rvTabType.layoutParams.height = DimensionUtil.dp2px(80f)
                // 两列网格展示标签
                rvTabType.layoutManager = object : GridLayoutManager(context, 2) {
                    override fun canScrollVertically(): Boolean = false
                }
            } else {
                if (isLeYuanApp) {
                    rvTabType.layoutParams.height = DimensionUtil.dp2px(40f)
                } else {
                    val spacing = DimensionUtil.dp2px(16f)
                    rvTabType.addItemDecoration(TabItemDecoration(spacing))
                }
                rvTabType.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
            rvTabType.requestLayout()
            // The adapter is set again after the layout manager and height change, so the list is
            // rebound under the new layout.
            rvTabType.adapter = mTabAdapter
        } catch (_: Exception) {
        }
    }

    /**
     * A click stores the image id and position. notifyDataSetChanged then redraws every row,
     * because convert shows the checkmark only where the position equals currGameImagePosition.
     */
    private fun initImages() {
        try {
            mPhpImagesAdapter = BgSelectedAdapter()
            rvRoomBg.adapter = mPhpImagesAdapter
            mPhpImagesAdapter.setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItemOrNull(position) as? PHPImageAttachment ?: return@setOnItemClickListener
                currGameImageId = item.id
                currGameImagePosition = position
                mPhpImagesAdapter.notifyDataSetChanged()
            }
            if (isLeYuanApp) {
                rvRoomBg.layoutManager = GridLayoutManager(context, 2)
            } else {
                rvRoomBg.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Decides whether the game-type row is shown, then cascades through board, reward, images and
     * cost, in that order. Any exception ends the chain silently.
     */
    private fun flushGameType() {
        try {
            val currDataGameBean = resultData.lyCreateBean?.data?.get(currTabPosition) ?: return
            if (currDataGameBean.data.isNullOrEmpty()) return
            // Example: a tab with one game type is hidden unless pGameId is 24 and the tab typeId
            // is 1; a tab with two game types is always shown.
            val isHidden = currDataGameBean.data.size <= 1 && !(pGameId == 24 && currTabTypeId == 1)
            if (isHidden) {
                currGameTypePosition = 0
                currGameTypeId = currDataGameBean.data[0].gameType
                llGameType.visibility = View.GONE
            } else {
                // Clamps a position carried over from a tab with more game types back to 0.
                if (currGameTypePosition >= currDataGameBean.data.size) {
                    currGameTypePosition = 0
                }
                val dataBean = currDataGameBean.data[currGameTypePosition]
                currGameTypeId = dataBean.gameType
                tvGameType.text = dataBean.gameTitle
                llGameType.visibility = View.VISIBLE
            }
            // Board and cost type are reset before their flushes, so each game type starts on its
            // first room type and on cost type 1.
            currGameBoardPosition = 0
            currGameBoardId = 0
            flushGameBoard()
            currCostType = 1
            flushGameReward()
            flushImages()
            flushCreatCostInfo()
        } catch (_: Exception) {
        }
    }

    /**
     * Reads the room type at currGameBoardPosition. When roomTypes is null, the id becomes 0 and
     * the text is cleared.
     */
    private fun flushGameBoard() {
        try {
            val currRoomInfo = resultData.lyCreateBean?.data?.get(currTabPosition)?.data?.get(currGameTypePosition)?.roomInfo
            val currBoard = currRoomInfo?.roomTypes?.get(currGameBoardPosition)
            currGameBoardId = currBoard?.id ?: 0
            tvGameBoard.text = currBoard?.name
        } catch (_: Exception) {
        }
    }

    /**
     * The row's visibility decides whether onNormalCreateClick sends rewardInfo. Example: with
     * cost type 1 and diamondLimits [10, 20], the value becomes 10 and the row is shown; with an
     * empty list for the chosen type, the row is hidden.
     */
    private fun flushGameReward() {
        try {
            val currRewardInfo = resultData.lyCreateBean?.data?.get(currTabPosition)?.data?.get(currGameTypePosition)?.roomInfo?.rewardInfo
            val currLimits = currRewardInfo?.limits
            val isRewardHidden = currRewardInfo == null || currLimits == null
            if (!isRewardHidden && currLimits != null) {
                if (currCostType == 1 && (currLimits.diamondLimits?.size ?: 0) > 0) {
                    currCostValue = currLimits.diamondLimits?.get(0) ?: 0
                    tvGameRewardsType.text = "钻石"
                    llGameRewards.visibility = View.VISIBLE
                } else if (currCostType == 2 && (currLimits.coinLimits?.size ?: 0) > 0) {
                    currCostValue = currLimits.coinLimits?.get(0) ?: 0
                    tvGameRewardsType.text = "金币"
                    llGameRewards.visibility = View.VISIBLE
                } else {
                    llGameRewards.visibility = View.GONE
                }
            } else {
                llGameRewards.visibility = View.GONE
            }
            // The value text is written only when limits exist. A hidden row with existing limits
            // still shows the last currCostValue.
            if (!isRewardHidden) {
                tvGameRewardsValue.text = "$currCostValue"
            }
        } catch (_: Exception) {
        }
    }

    /**
     * An empty or missing image list returns early and keeps the previous images and selection.
     * Otherwise the selection resets to the first image.
     */
    private fun flushImages() {
        try {
            val currBuildInfo = resultData.lyCreateBean?.data?.get(currTabPosition)?.data?.get(currGameTypePosition)?.buildTypeInfos
            val defMutableList = currBuildInfo?.imageAttachments
            if (defMutableList.isNullOrEmpty()) return
            currGameImagePosition = 0
            currGameImageId = defMutableList[0].id
            imagesList.clear()
            imagesList.addAll(defMutableList)
            mPhpImagesAdapter.setList(defMutableList)
        } catch (_: Exception) {
        }
    }

    /**
     * The row appears only when rewardInfo and its limits exist and the current tab's typeId is 2.
     * The icon shows the toggle state in the platform's style.
     */
    private fun flushPushTeacher() {
        try {
            val currRewardInfo = resultData.lyCreateBean?.data?.get(currTabPosition)?.data?.get(currGameTypePosition)?.roomInfo?.rewardInfo
            val currLimits = currRewardInfo?.limits
            val isPushTeacherHidden = currRewardInfo == null || currLimits == null
            if (!isPushTeacherHidden) {
                if (isLeYuanApp) {
                    val res = if (pushTeacher) R.drawable.icon_item_ly_select else R.drawable.icon_item_ly_unselect
                    ivPushTeacher.setImageResource(res)
                } else {
                    val res = if (pushTeacher) R.drawable.icon_creatlist_select else R.drawable.icon_creatlist_unselect
                    ivPushTeacher.setImageResource(res)
                }
                llPushTeacher.visibility = if (currTabTypeId == 2) View.VISIBLE else View.GONE
            } else {
                llPushTeacher.visibility = View.GONE
            }
        } catch (_: Exception) {
        }
    }

    /**
     * The row shows only when costInfo exists. Cost type 1 uses the diamond icon and any other
     * value uses a gold icon; non-LeYuan with pGameId 15 uses a different gold icon.
     */
    private fun flushCreatCostInfo() {
        try {
            val currGameBuildTypeInfos = resultData.lyCreateBean?.data?.get(currTabPosition)?.data?.get(currGameTypePosition)?.buildTypeInfos
            val currGameCostInfo = currGameBuildTypeInfos?.costInfo
            llCostInfo.visibility = if (currGameCostInfo != null) View.VISIBLE else View.GONE
            if (currGameCostInfo != null) {
                if (!isLeYuanApp && pGameId == 15) {
                    val costRes = if (currGameCostInfo.costType == 1) com.brarofen.android.R.drawable.icon_ly_small_diamond else R.drawable.icon_gold_room
                    ivCostType.setImageResource(costRes)
                } else {
                    val costRes = if (currGameCostInfo.costType == 1) com.brarofen.android.R.drawable.icon_ly_small_diamond else com.brarofen.android.R.drawable.icon_ly_small_gold
                    ivCostType.setImageResource(costRes)
                }
                tvCostMoney.text = "${currGameCostInfo.costNum}"
            }
        } catch (_: Exception) {
        }
    }

    /**
     * The extra-game path is taken only when isSmGameMode holds; otherwise the normal form is
     * sent.
     */
    private fun clickCreatTeam() {
        if (isSmGameMode()) {
            onSmGameCreateClick()
        } else {
            onNormalCreateClick()
        }
    }

    /**
     * The room name must not be empty; it is not trimmed, so a name of spaces passes. Reward and
     * push-teacher values are included only when their rows are visible, so sections hidden by the
     * flush methods are left out of the request.
     */
    private fun onNormalCreateClick() {
        try {
            val roomNameStr = etRoomName.text.toString()
            if (roomNameStr.isEmpty()) {
                BaseToastUtils.getInstance().showToast("请输入房间名称")
                return
            }
            val rewardInfo = if (llGameRewards.visibility == View.VISIBLE)
                RewardInfoPhpBuild(currCostType, currCostValue) else null
            val isPushTeacherReal = llPushTeacher.visibility == View.VISIBLE && pushTeacher
            val roomInfo = RoomInfoPhpBuild(
                cid = cid,
                pushTeacher = isPushTeacherReal,
                rewardInfo = rewardInfo,
                bgid = currGameImageId,
                roomName = roomNameStr,
                roomType = currGameBoardId,
                gameType = currGameTypeId
            )
            // currTabTypeId becomes the type of the GamePhpBean, so the tab chosen decides which
            // kind of room the request creates.
            val buildData = GamePhpBean(currTabTypeId, roomInfo)
            buildGameRoom(buildData)
        } catch (_: Exception) {
        }
    }

    private fun onSmGameCreateClick() {
        // The text is trimmed before its length is checked against the inclusive range 5 to 15.
        // Example: "  abcd  " trims to 4 characters and is rejected.
        val desc = etSmDesc.text.toString().trim()
        if (desc.length !in 5..15) {
            BaseToastUtils.getInstance().showToast("请填写车队说明，限5-15字")
            return
        }
        // The validated text is stored in the state because buildSmGameRoom sends it as roomName.
        smGameState.desc = desc
        buildSmGameRoom()
    }

    /**
     * A loading dialog is shown first and cancelled in onNext or onError. The GamePhpBean always
     * uses type 1 on this path, whatever the tab's typeId is.
     */
    private fun buildSmGameRoom() {
        CommonDialog.show(context, "", true)
        val roomInfo = RoomInfoPhpBuild(
            cid = cid,
            pushTeacher = false,
            rewardInfo = null,
            bgid = smGameState.bgId,
            roomName = smGameState.desc,
            roomType = smGameState.modeId,
            gameType = smGameState.gameType
        )
        val buildData = GamePhpBean(1, roomInfo)
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .buildPhpGameRoom(buildData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<GameSelfBuildRoomData>>() {
                override fun onNext(resp: BaseResp<GameSelfBuildRoomData>) {
                    super.onNext(resp)
                    // If the Activity is finishing, the response is dropped before the dialog is
                    // cancelled or any callback runs.
                    if (context is Activity && (context as Activity).isFinishing) return
                    CommonDialog.cancelDialog()
                    // Code 0 passes the response to the callback and closes the popup. Code -2
                    // asks for a recharge of rechargeDiamonds, defaulting to 0. Any other code
                    // shows the server message, or a fixed failure text when the message is empty.
                    when (resp.code) {
                        0 -> {
                            baseCreatGameBack?.creatWolfRoom(resp)
                            dismiss()
                        }
                        -2 -> {
                            val money = resp.data?.rechargeDiamonds ?: 0
                            baseCreatGameBack?.creatGameRoomNeedRecharge(money)
                        }
                        else -> {
                            val msg = if (resp.message.isNullOrEmpty()) "创建失败" else resp.message
                            BaseToastUtils.getInstance().showToast(msg)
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
     * Posts the normal form with the same loading-dialog handling as buildSmGameRoom.
     */
    private fun buildGameRoom(gamePhpBean: GamePhpBean) {
        CommonDialog.show(context, "", true)
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .buildPhpGameRoom(gamePhpBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<GameSelfBuildRoomData>>() {
                override fun onNext(gameCreatBean: BaseResp<GameSelfBuildRoomData>) {
                    super.onNext(gameCreatBean)
                    if (context is Activity && (context as Activity).isFinishing) return
                    CommonDialog.cancelDialog()
                    // With no callback, the method returns right after cancelling the dialog, so
                    // no toast is shown even for error codes.
                    if (baseCreatGameBack == null) return
                    when (gameCreatBean.code) {
                        0 -> {
                            baseCreatGameBack.creatWolfRoom(gameCreatBean)
                            dismiss()
                        }
                        -2 -> {
                            val diamond = gameCreatBean.data?.rechargeDiamonds ?: 0
                            baseCreatGameBack.creatGameRoomNeedRecharge(diamond)
                        }
                        else -> {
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
     * 切换一般开黑与扶摇游戏模式时，控制各控件的显示与隐藏
     */
    private fun updateModeVisibility() {
        // Both values come from the same call and are always equal; one drives the extra-game
        // views and the other the normal views.
        val isSmGame = isSmGameMode()
        val smGameMode = isSmGameMode()
        val rootLayout = findViewById<ConstraintLayout>(R.id.rootLayout)

        // 记录并锁定高度，防止界面因控件切换而抖动
        if (rootLayout != null && rootLayout.height > 0) {
            // The root height is locked to the largest height seen so far. Example: after heights
            // of 600 and then 450, the layout stays at 600, so switching tabs does not shrink the
            // popup.
            maxRecordedHeight = maxOf(maxRecordedHeight, rootLayout.height)
            rootLayout.layoutParams.height = maxRecordedHeight
        }

        //是扶摇 显示扶摇模式的UI
        val smModeVisibility = if(isSmGame) View.VISIBLE else View.GONE
        //是扶摇 不显示普通模式
        val normalVisibility = if (smGameMode) View.GONE else View.VISIBLE

        // 控制一般开黑UI的显示/隐藏
        findViewById<View>(R.id.tvRoomNameTitle).visibility = normalVisibility
        etRoomName.visibility = normalVisibility

        llGameBoard.visibility = normalVisibility
        findViewById<View>(R.id.tvRoomBgTitle).visibility = normalVisibility
        rvRoomBg.visibility = normalVisibility

        // In normal mode the cost row keeps whatever visibility flushCreatCostInfo last gave it;
        // this step only ever hides it.
        val costVisibility = when {
            smGameMode -> View.GONE
            llCostInfo.visibility == View.VISIBLE -> View.VISIBLE
            else -> View.GONE
        }
        llCostInfo.visibility = costVisibility

        // 控制扶摇游戏UI的显示/隐藏
        tvSmGameTitle.visibility = smModeVisibility
        tvSmGameDesc.visibility = smModeVisibility
        tvSmModeTitle.visibility = smModeVisibility
        tvSmModeDesc.visibility = smModeVisibility
        etSmDesc.visibility = smModeVisibility
        tvSmTagTitle.visibility = smModeVisibility
        tvSmTagDesc.visibility = smModeVisibility

        // These rows are hidden only when entering extra-game mode. On the way back, flushGameType
        // and flushPushTeacher restore them from the data.
        if (smGameMode) {
            llGameType.visibility = View.GONE
            llGameRewards.visibility = View.GONE
            llPushTeacher.visibility = View.GONE
        }

        updateCreateButtonConstraint(smGameMode)
    }

    /**
     * 控制按钮在扶摇模式下的位置
     */
    private fun updateCreateButtonConstraint(isSmGame: Boolean) {
        // Does nothing if the layout has no rootLayout.
        val root = findViewById<ConstraintLayout>(R.id.rootLayout) ?: return

        val cSet = ConstraintSet()
        cSet.clone(root)

        // In extra-game mode the create button is pinned 22.5dp above the parent bottom. Otherwise
        // it sits 15dp below llCostInfo. The opposite edge is cleared each time so the button
        // never holds both constraints.
        if (isSmGame) {
            cSet.clear(R.id.tvCreate, ConstraintSet.TOP)
            cSet.connect(R.id.tvCreate, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DimensionUtil.dp2px(22.5f))
        } else {
            cSet.clear(R.id.tvCreate, ConstraintSet.BOTTOM)
            cSet.connect(R.id.tvCreate, ConstraintSet.TOP, R.id.llCostInfo, ConstraintSet.BOTTOM, DimensionUtil.dp2px(15f))
        }
        cSet.applyTo(root)
    }

    /**
     * 更新扶摇游戏UI
     */
    private fun updateSmGameUI() {
        // etSmDesc is overwritten with smGameState.desc, which initSmGameModeAndTag resets to the
        // chosen game's default text.
        tvSmGameDesc.text = smGameState.gameTitle
        tvSmModeDesc.text = smGameState.modeStr
        tvSmTagDesc.text = smGameState.tagStr
        etSmDesc.setText(smGameState.desc)
    }

    /**
     * 选择扶摇游戏类型
     */
    private fun showSmGameSelector() {
        // Offers every extra game by title. Picking one resets mode, tag, description and
        // background to that game's defaults.
        val list = smGameInfosMoreList
        if (list.isNullOrEmpty()) return
        val data = list.map { CurrencyData(it.gameTitle, it.gameType) }
        SelectListPopHelper.show(
            context as Activity, tvSmGameDesc, data, smGameState.gameType,
            isLeYuanApp, drawableRightUp, drawableRightDown
        ) { pos ->
            curSmGameIndex = pos
            // curSmGameIndex is set before this check, so it always follows the tapped position.
            val info = list.getOrNull(pos) ?: return@show
            smGameState.gameType = info.gameType
            smGameState.gameTitle = info.gameTitle ?: ""
            tvSmGameDesc.text = smGameState.gameTitle
            initSmGameModeAndTag(info)
            updateSmGameUI()
        }
    }

    /**
     * 选择游戏模式
     */
    private fun showSmModeSelector() {
        // Options are the areas of the current game. The stored modeStr comes from
        // CurrencyData.showName, which was built from the area's value.
        val info = getCurrentSmGameInfo() ?: return
        val areas = info.areas
        if (areas.isNullOrEmpty()) return
        val mListType = areas.map { CurrencyData(it.value, it.id) }
        SelectListPopHelper.show(
            context as Activity, tvSmModeDesc, mListType, smGameState.modeId,
            isLeYuanApp, drawableRightUp, drawableRightDown
        ) { pos ->
            val selectArea = mListType.getOrNull(pos) ?: return@show
            smGameState.modeId = selectArea.id
            smGameState.modeStr = selectArea.showName ?: ""
            tvSmModeDesc.text = selectArea.showName
        }
    }

    /**
     * 选择模式标签
     */
    private fun showSmTagSelector() {
        // Works like the mode selector but over the current game's tags. The chosen tag updates
        // only the state and its label.
        val info = getCurrentSmGameInfo() ?: return
        val tags = info.tags
        if (tags.isNullOrEmpty()) return
        val mListType = tags.map { CurrencyData(it.value, it.id) }
        SelectListPopHelper.show(
            context as Activity, tvSmTagDesc, mListType, smGameState.tagId,
            isLeYuanApp, drawableRightUp, drawableRightDown
        ) { pos ->
            val selectTag = mListType.getOrNull(pos) ?: return@show
            smGameState.tagId = selectTag.id
            smGameState.tagStr = selectTag.showName ?: ""
            tvSmTagDesc.text = selectTag.showName
        }
    }

    /**
     * Tab rows. The help icon shows only on tabs with typeId 2 when pGameId is not 24. The
     * selected tab is bold on LeYuan and white elsewhere. LeYuan rows also hide the divider after
     * the last tab and swap the select icon.
     */
    inner class TabClickAdapter : BaseQuickAdapter<DataTabBean, BaseViewHolder>(
        if (isLeYuanApp) R.layout.item_game_tab_php_leyuan
        else R.layout.item_game_tab_php
    ) {
        init {
            addChildClickViewIds(R.id.iv_luxurious_img, R.id.itemRoot)
        }

        override fun convert(holder: BaseViewHolder, item: DataTabBean) {
            val position = holder.bindingAdapterPosition
            holder.setGone(R.id.iv_luxurious_img, item.typeId != 2 || pGameId == 24)
            holder.setText(R.id.tv_item_model_name, item.typeName)
            if (isLeYuanApp) {
                holder.getView<TextView>(R.id.tv_item_model_name).typeface =
                    if (currTabPosition == position) resFontBold else resFontRegular
            } else {
                holder.setTextColor(
                    R.id.tv_item_model_name,
                    ResUtil.getColor(if (currTabPosition == position) com.brarofen.android.R.color.base_white else R.color.room_80ffffff)
                )
            }
            if (isLeYuanApp) {
                holder.getView<View>(R.id.view_hold).visibility =
                    if (position == data.size - 1) View.GONE else View.VISIBLE
                val ivItem = holder.getView<ImageView>(R.id.iv_item_tab_select)
                ivItem.setImageResource(if (currTabPosition == position) R.drawable.icon_item_ly_select else R.drawable.icon_item_ly_unselect)
            }
        }
    }

    /**
     * Background rows. The checkmark follows currGameImagePosition, and outside LeYuan the divider
     * is hidden after the last entry of imagesList.
     */
    inner class BgSelectedAdapter :
        BaseQuickAdapter<PHPImageAttachment, BaseViewHolder>(if (isLeYuanApp) R.layout.item_game_creat_model_type_leyuan else R.layout.item_game_image_php) {
        override fun convert(holder: BaseViewHolder, item: PHPImageAttachment) {
            val position = holder.bindingAdapterPosition
            if (isLeYuanApp) {
                val ivBg = holder.getView<ImageView>(R.id.iv_bg)
                loadCropRectImg(ivBg, item.fileName, com.brarofen.android.R.color.base_transparent)
                holder.setVisible(R.id.iv_select, currGameImagePosition == position)
            } else {
                val ivBg = holder.getView<ImageView>(R.id.iv_bg)
                loadCropRectImg(ivBg, item.fileName, com.brarofen.android.R.color.base_transparent)
                holder.setVisible(R.id.iv_select, currGameImagePosition == position)
                holder.setVisible(R.id.viewLine, position != imagesList.size - 1)
            }
        }
    }

    /**
     * Adds spacing to the right of every tab except the last. Example: with 3 tabs, items 0 and 1
     * get the gap and item 2 gets none.
     */
    private class TabItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position < state.itemCount - 1) {
                outRect.right = spacing
            }
        }
    }
}
