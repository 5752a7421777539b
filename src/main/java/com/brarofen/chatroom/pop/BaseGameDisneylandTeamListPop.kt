/*
 * Popup listing game tables as a single RecyclerView: a header adapter of top entries, fetched for
 * cid on each show, followed by team rows drawn by four item delegates. reflushData replaces the
 * rows and scrolls to the last game the user entered, whose fid it records in mPreviousFid. The
 * delegates read that value through previousFidInter to highlight the row. updataItem patches rows
 * in place. Clicks on rows and header entries go to baseGameListPopBack.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GameClickBean
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid20Bean
import com.brarofen.chatroom.mmkv.MmkvCocosUtils
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.multiltem.music.TeamListGameHeaderAdapter
import com.brarofen.chatroom.multiltem.teamlist.leyuan.LYBlockHeadEvenItemTeam
import com.brarofen.chatroom.multiltem.teamlist.leyuan.LYEvenItemTeam
import com.brarofen.chatroom.multiltem.teamlist.leyuan.LYNomalItemTeam
import com.brarofen.chatroom.multiltem.teamlist.leyuan.LYPublishItemTeam
import com.brarofen.chatroom.multiltem.teamlist.wolf.PreviousFidInter
import com.brarofen.chatroom.pop.teamlist.BaseTeamListPop
import com.brarofen.chatroom.utils.RoomUnitySGameUtil
import com.brarofen.chatroom.utils.RvFleetListBackToTopUtil

/**
 * 类作用描述  游戏入口
 */
class BaseGameDisneylandTeamListPop(
    private val mContext: Context,
    private val baseGameListPopBack: BaseGameTeamListPop.BaseGameListPopBack,
    private val gameid: Int,
    private val cid: Int
) : BaseTeamListPop(mContext), View.OnClickListener {
    /**
     * Backing list handed to mAdapter; reflushData and updataItem change it in place and then
     * notify the adapter.
     */
    private val listDataAll: MutableList<PcTeamTypeid18Bean.DataBean> = ArrayList()
    private var mAdapter: MultiItemTypeAdapter<PcTeamTypeid18Bean.DataBean>? = null
    private var headerAdapter: TeamListGameHeaderAdapter? = null
    private var view_top: View? = null

    private var iv_close: ImageView? = null
    private var rv_team_list: RecyclerView? = null
    private var tvBackToTop: View? = null
    private var viewBgMask: View? = null
    private var mCurrentUid = 0
    /**
     * Fid of the matched previous game; stays 0 until reflushData finds a match, and keeps its old
     * value when a later refresh finds none.
     */
    private var mPreviousFid = 0
    lateinit var previousFidInter: PreviousFidInter

    init {
        mCurrentUid =
            MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
        setBackground(R.color.room_transparent)
        // Order matters: initView finds the views and sets previousFidInter, and initData then
        // uses both.
        initView()
        initListener()
        initData()
        previousFidInter = object : PreviousFidInter {
            override fun getPreviousFid(): Int {
                return mPreviousFid
            }
        } //上次进入遮蔽高亮显示
    }

    override fun onCreateContentView(): View {
        // Platform "124" gets a different layout; both layouts must provide the ids looked up in
        // initView.
        return createPopupById(if ("124" == PlatformUtil.getPlatform()) R.layout.pop_cocos_game_ly_list_new else R.layout.pop_cocos_game_disneyland_list)
    }

    private fun initView() {
        //关闭按钮
        iv_close = findViewById(R.id.iv_close)
        view_top = findViewById(R.id.view_top)
        rv_team_list = findViewById(R.id.rv_team_list)
        viewBgMask = findViewById(R.id.viewBgMask)
        tvBackToTop = findViewById(R.id.tvBackToTop)
        val ivBgTem = findViewById<ImageView>(R.id.iv_background)
        //高度=原图宽度/宽度×高度
        if ("124" == PlatformUtil.getPlatform()) {
            // Scales the background to a 375 by 110 design ratio: on a 1080 px wide screen the
            // height is 1080 × 110 / 375 ≈ 316 px.
            ivBgTem.layoutParams.height = (DimensionUtil.screenWidth() * 110f / 375f).toInt()
        }
        // initData passes previousFidInter to the delegates, and reading an unset lateinit would
        // throw, so it is assigned here before init reaches initData.
        if (!this::previousFidInter.isInitialized) {
            previousFidInter = object : PreviousFidInter {
                override fun getPreviousFid(): Int {
                    return mPreviousFid
                }
            } //上次进入遮蔽高亮显示
        }
    }

    private fun initListener() {
        view_top?.setOnClickListener(this)
        iv_close?.setOnClickListener(this)
    }

    private fun initData() {
        mAdapter =
            MultiItemTypeAdapter<PcTeamTypeid18Bean.DataBean>(mContext, listDataAll)
        var itemNomal: ItemViewDelegate<PcTeamTypeid18Bean.DataBean> = LYNomalItemTeam(
            mContext,
            mCurrentUid,
            previousFidInter,
            baseGameListPopBack
        )
        mAdapter?.addItemViewDelegate(
            itemNomal
        )
        var itemNomalEven: ItemViewDelegate<PcTeamTypeid18Bean.DataBean> = LYEvenItemTeam(
            mContext,
            mCurrentUid,
            previousFidInter,
            baseGameListPopBack
        )
        mAdapter?.addItemViewDelegate(
            itemNomalEven
        )

        val mPublishItem: ItemViewDelegate<PcTeamTypeid18Bean.DataBean> =
            LYPublishItemTeam(mContext, mCurrentUid, previousFidInter, baseGameListPopBack)
        mAdapter?.addItemViewDelegate(
            mPublishItem
        )

        val headEvenItem: ItemViewDelegate<PcTeamTypeid18Bean.DataBean> =
            LYBlockHeadEvenItemTeam(mContext, mCurrentUid, previousFidInter, baseGameListPopBack)
        mAdapter?.addItemViewDelegate(
            headEvenItem
        )

        headerAdapter = TeamListGameHeaderAdapter()

        // Header entries carry only a game type, so -1 takes the place of fid and room type.
        headerAdapter?.onItemClick = { item, position ->
            baseGameListPopBack.clickItemGameTable(
                GameClickBean(-1,item.gameType,-1)
            )
        }

        rv_team_list?.layoutManager = LinearLayoutManager(mContext)
        rv_team_list?.itemAnimator = DefaultItemAnimator()
        // Nested scrolling is turned off, so scrolling stays with this list and its back-to-top
        // view.
        rv_team_list?.isNestedScrollingEnabled = false

        // Header entries come first and team rows after them; both adapters are created just
        // above, so the !! cannot fail.
        val adapters = ConcatAdapter(headerAdapter!!,mAdapter!!)
        rv_team_list?.adapter = adapters

        RvFleetListBackToTopUtil.setBackToTop(rv_team_list, tvBackToTop)

    }

    override fun onShowing() {
        super.onShowing()

        RoomUnitySGameUtil.getTopEntryItems(cid){
            // View.post queues submitList on the UI thread, whatever thread the result arrives on.
            rv_team_list?.post {
                headerAdapter?.submitList(it)
            }
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.view_top,R.id.view_bottom,R.id.rl_close,R.id.iv_close -> dismiss()
            else -> {}

        }
    }

    override fun reflushData(pcTeamTypeid18Bean: PcTeamTypeid18Bean) {
        // Any exception, for example from null data, is swallowed, which can leave the list
        // cleared.
        try {
            listDataAll.clear()
            listDataAll.addAll(pcTeamTypeid18Bean.data)
            mAdapter!!.notifyDataSetChanged()
            if (listDataAll.isNotEmpty()) {
                var webH = MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.WEB_GAME_PREVIOUS_FID)
                val h5Type =
                    MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.COCOSKEY_GAME_PREVIOUS_FID)
                // The Cocos fid is reset once it has been read, so only the next refresh scrolls
                // to it; the web fid is not reset.
                MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_GAME_PREVIOUS_FID, 0)
                for (i in listDataAll.indices) {
                    val pcTeamTypeid18Bean: PcTeamTypeid18Bean.DataBean = listDataAll[i]
                    // Takes the first row whose fid equals either stored value above 0. With
                    // h5Type 0 and webH 7, the first row with fid 7 is highlighted and scrolled
                    // to.
                    if ((h5Type > 0 && pcTeamTypeid18Bean.fid == h5Type) || (webH > 0 && pcTeamTypeid18Bean.fid == webH)) {
                        mPreviousFid = pcTeamTypeid18Bean.fid
                        rv_team_list!!.scrollToPosition(i)
                        break
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun updataItem(dataBean: AppTeamTypeid20Bean.DataBean, fid: Int, gameType: Int) {
        // Matching needs both fid and game_type_tmp. If several rows match, each is updated but
        // index ends at the last one, so only that row is redrawn; for matches at 2 and 5, only
        // row 5 is notified.
        var index = -1
        var indexTemp = 0
        for (team in listDataAll) {
            if (team.fid == fid && gameType == team.game_type_tmp) {
                // Operate 1 updates count, type and room status, and 2 updates the picture. Other
                // values change no field but still trigger a redraw.
                if (dataBean.operate == 1) {
                    team.num = dataBean.num
                    team.type = dataBean.type
                    team.roomStatus = dataBean.roomStatus
                } else if (dataBean.operate == 2) { //更新背景图
                    team.pic = dataBean.pic
                }
                index = indexTemp
            }
            indexTemp++
        }
        if (-1 != index) {
            // The index is a position in mAdapter; ConcatAdapter adds the header count before
            // passing the change to the RecyclerView.
            mAdapter!!.notifyItemChanged(index)
        }
    }

    private fun goToGame(dataBean: PcTeamTypeid18Bean.DataBean) {
        // Sends the row's fid, gameId and roomType to the callback.
        baseGameListPopBack.clickItemGameTable(
            GameClickBean(
                dataBean.fid,
                dataBean.gameId,
                dataBean.roomType
            )
        )
    }

    override fun setTopAndBottom(top: Int, bottom: Int) {
        // Only top is applied, as the height of view_top. Assigning layoutParams again makes the
        // view lay itself out with the new height.
        if (view_top != null) {
            val localLayoutParams = view_top!!.layoutParams
            (localLayoutParams as RelativeLayout.LayoutParams).height = top
            view_top!!.layoutParams = localLayoutParams
        }
    }
}
