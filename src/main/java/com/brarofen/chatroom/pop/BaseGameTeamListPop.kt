/*
 * Shows a popup list of game team rows for one game, made of a sized title image, a header strip
 * of entry items and a multi-type team list. Construction runs initView, initListener and initData
 * in that order, so the views are found before listeners and adapters are attached to them.
 * reflushData replaces the whole list from a PcTeamTypeid18Bean, filtered by filterType, and may
 * scroll to a remembered fid, while updataItem patches matching rows in place. The header strip is
 * fetched again on every onShowing. The remembered fid is kept in _previousFid and reaches every
 * row delegate through previousFidInter.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GameClickBean
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid20Bean
import com.brarofen.chatroom.mmkv.MmkvCocosUtils
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.multiltem.TeamItemUtil
import com.brarofen.chatroom.multiltem.music.TeamListGameHeaderAdapter
import com.brarofen.chatroom.multiltem.teamlist.wolf.PreviousFidInter
import com.brarofen.chatroom.multiltem.teamlist.wolf.WolfBlockHeadEventItemTeam
import com.brarofen.chatroom.multiltem.teamlist.wolf.WolfEventItemTeam
import com.brarofen.chatroom.multiltem.teamlist.wolf.WolfNomalItemTeam
import com.brarofen.chatroom.multiltem.teamlist.wolf.WolfPublicItemTeam
import com.brarofen.chatroom.pop.teamlist.BaseTeamListPop
import com.brarofen.chatroom.utils.RoomUnitySGameUtil
import com.brarofen.chatroom.utils.RvFleetListBackToTopUtil

class BaseGameTeamListPop(
    private val context: Context?,
    private val teamListPopBack: BaseGameListPopBack?,
    private val gameId: Int,
    private val chatActType: Int,
    private val filterType: String?,
    private val fleetTitleImg: String?,
    private val mBtnListImg: HashMap<String, String>?,
    private val cid: Int
) : BaseTeamListPop(context), View.OnClickListener {
    private var rvTeamList: RecyclerView? = null
    private var tvBackToTop: View? = null
    private var ivClose: ImageView? = null
    private var vPopBg: View? = null
    private var ivTopHead: ImageView? = null
    private var vTop: View? = null
    private var mAdapter: MultiItemTypeAdapter<PcTeamTypeid18Bean.DataBean>? = null
    /**
     * Read once when the popup is constructed and handed only to the normal row delegate.
     */
    private val curUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
    /**
     * The adapter is built on this same list, so rows change by mutating it and then notifying
     * mAdapter.
     */
    private val listDataAll = ArrayList<PcTeamTypeid18Bean.DataBean>()
    private var _previousFid: Int = 0
    private var headerAdapter: TeamListGameHeaderAdapter? = null

    /**
     * Delegates receive this object rather than a number, so each call returns the current
     * _previousFid, including a value set by a later reflushData.
     */
    private var previousFidInter: PreviousFidInter = object : PreviousFidInter {
        override fun getPreviousFid(): Int {
            return _previousFid
        }
    }

    init {
        setBackground(R.color.room_transparent)
        initView()
        initListener()
        initData()
    }

    interface BaseGameListPopBack {
        fun clickItemGameTable(gameClickBean: GameClickBean)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_cocos_game_table_list)
    }

    private fun initView() {
        ivTopHead = findViewById(R.id.ivTopHead)
        ivClose = findViewById(R.id.ivClose)
        vTop = findViewById(R.id.vTop)
        vPopBg = findViewById(R.id.vPopBg)
        rvTeamList = findViewById(R.id.rvTeamList)
        tvBackToTop = findViewById(R.id.tvBackToTop)
        // Both sizes scale with the item width: with an itemWidth of 375 the head image is 375 by
        // 100 and the list's top margin is 75, three quarters of the head height.
        var itemWidth = TeamItemUtil.itemWidth.toFloat()
        val rvTeamListTopSpacing = itemWidth / 3.75f
        val ivFleetTitleHeadHeight = itemWidth / 3.75f * 3f / 4f

        ivTopHead?.updateLayoutParams<ViewGroup.LayoutParams> {
            width = TeamItemUtil.itemWidth
            height = rvTeamListTopSpacing.toInt()
        }
        rvTeamList?.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = ivFleetTitleHeadHeight.toInt()
        }
        if (gameId == 19) {
            vPopBg?.setBackgroundColor(ResUtil.getColor(R.color.room_1F154D))
        } else {
            vPopBg?.setBackgroundColor(ResUtil.getColor(R.color.room_282159))
        }

    }

    private fun initListener() {
        vTop?.setOnClickListener(this)
        ivClose?.setOnClickListener(this)
    }

    private fun initData() {
        if (fleetTitleImg.isNullOrEmpty()) {
            ivTopHead?.setImageDrawable(ResUtil.getDrawable(R.drawable.room_bg_wolf_fleet_list_default_head))
        } else {
            ivTopHead?.loadRectImg(
                fleetTitleImg,
                com.brarofen.android.R.color.base_transparent
            )
        }
        mAdapter = MultiItemTypeAdapter(context, listDataAll)
        // Each delegate gets previousFidInter and the click callback; only the normal row delegate
        // also gets curUid, and only the public one gets mBtnListImg.
        var teamItem = WolfNomalItemTeam(context, curUid, previousFidInter, teamListPopBack)
        var teamItem1 = WolfEventItemTeam(context, previousFidInter, teamListPopBack)
        var teamItem2 = WolfBlockHeadEventItemTeam(context, previousFidInter, teamListPopBack)
        var teamItem3 = WolfPublicItemTeam(context, previousFidInter, mBtnListImg, teamListPopBack)
        mAdapter?.addItemViewDelegate(teamItem)
        mAdapter?.addItemViewDelegate(teamItem1)
        mAdapter?.addItemViewDelegate(teamItem3)
        mAdapter?.addItemViewDelegate(teamItem2)
        headerAdapter = TeamListGameHeaderAdapter().apply {
            // Header taps pass on only the entry's gameType, with -1 in the other two
            // GameClickBean slots.
            onItemClick = { item, _ ->
                teamListPopBack?.clickItemGameTable(GameClickBean(-1, item.gameType, -1))
            }
        }
        rvTeamList?.layoutManager = LinearLayoutManager(context)
        rvTeamList?.itemAnimator = DefaultItemAnimator()
        rvTeamList?.isNestedScrollingEnabled = false
        // 将 header adapter 和 main adapter 组合
        val concatAdapter = ConcatAdapter(headerAdapter!!, mAdapter!!)
        rvTeamList?.adapter = concatAdapter
        RvFleetListBackToTopUtil.setBackToTop(rvTeamList, tvBackToTop)
    }

    override fun onShowing() {
        super.onShowing()
        // Header entries are fetched again each time the popup shows, for this cid; posting to
        // rvTeamList puts submitList on the UI thread's queue whatever thread the callback arrives
        // on.
        RoomUnitySGameUtil.getTopEntryItems(cid) { items ->
            rvTeamList?.post {
                headerAdapter?.submitList(items)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.vTop, R.id.view_bottom, R.id.ivClose -> {
                dismiss()
            }
        }
    }

    override fun reflushData(pcTeamTypeid18Bean: PcTeamTypeid18Bean?) {
        try {
            // Emptied first, so each refresh replaces the previous rows rather than adding to
            // them.
            listDataAll.clear()
            if (pcTeamTypeid18Bean != null) {
                // An empty filterType or "1" keeps every row; any other value keeps only rows
                // whose filter_type equals it, e.g. filterType "3" keeps just the rows with
                // filter_type "3".
                if (TextUtils.isEmpty(filterType) || TextUtils.equals("1", filterType)) {
                    if (pcTeamTypeid18Bean.data != null
                        && pcTeamTypeid18Bean.data.isNullOrEmpty().not()
                    ) {
                        listDataAll.addAll(pcTeamTypeid18Bean.data)
                    }
                } else {
                    if (pcTeamTypeid18Bean.data != null
                        && pcTeamTypeid18Bean.data.isNullOrEmpty().not()
                    ) {
                        for (dataBean in pcTeamTypeid18Bean.data) {
                            if (TextUtils.equals(filterType, dataBean.filter_type)) {
                                listDataAll.add(dataBean)
                            }
                        }
                    }
                }
                mAdapter!!.notifyDataSetChanged()
                // Runs only when rows survived the filter and the bean asks for the previous fid
                // to be shown.
                if (listDataAll.size > 0 && pcTeamTypeid18Bean.isNeedShowPreGameFid) {
                    val previous_fid = MmkvCocosUtils.getInstance()
                        .readInt(MmkvCocosKey.WEB_GAME_PREVIOUS_FID)
                    val previous_fid_startGame =
                        MmkvCocosUtils.getInstance()
                            .readInt(MmkvCocosKey.COCOSKEY_GAME_PREVIOUS_FID)

                    // The start-game fid is cleared as soon as it has been read, whether or not a
                    // row matches, so it can steer only this one refresh; the web fid stays
                    // stored.
                    MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_GAME_PREVIOUS_FID, 0)
                    // Stops at the first row in list order whose fid equals either stored value,
                    // and a stored 0 never matches; e.g. with a start-game fid of 0 and a web fid
                    // of 42, the first row with fid 42 becomes _previousFid and is scrolled to.
                    for (index in 0 until listDataAll.size) {
                        val dataBean: PcTeamTypeid18Bean.DataBean = listDataAll.get(index)
                        if ((previous_fid_startGame > 0 && dataBean.fid == previous_fid_startGame) || (previous_fid > 0 && dataBean.fid == previous_fid)) {
                            _previousFid = dataBean.fid
                            rvTeamList?.scrollToPosition(index)
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun updataItem(dataBean: AppTeamTypeid20Bean.DataBean, fid: Int, gameType: Int) {
        // A row matches on both fid and game_type_tmp; every match is patched, but position keeps
        // only the last matching index and that row alone is notified.
        var position = -1
        for (index in 0 until listDataAll.size) {
            val item = listDataAll.get(index)
            if (item.fid == fid && gameType == item.game_type_tmp) {
                // operate 1 copies count, type and room status, operate 2 only the picture; any
                // other operate changes no field but still notifies the matched row.
                if (dataBean.operate == 1) {
                    item.num = dataBean.num
                    item.type = dataBean.type
                    item.roomStatus = dataBean.roomStatus
                } else if (dataBean.operate == 2) {
                    item.pic = dataBean.pic
                }
                position = index
            }
        }
        if (-1 != position) {
            mAdapter!!.notifyItemChanged(position)
        }

    }

    override fun setTopAndBottom(top: Int, bottom: Int) {
        // Only top is applied, as the height of vTop, which dismisses the popup when tapped.
        vTop?.updateLayoutParams<ViewGroup.LayoutParams> {
            height = top
        }
    }
}
