/*
 * Shows the team-hall live list for one main tab and sub tab, with a game-entry header above a
 * refreshable, paged RecyclerView. The fragment reads its tab ids from its arguments and asks
 * HallListViewModel for the list and the header entries. It passes the resulting flows to three
 * collector classes, which write back into its binding, adapter, header binding and tab fields.
 * Item clicks lead to a fleet request, a chat room or an in-game room, and header clicks go
 * through joinRoomOrCocosGame. Exposure reports cover each list item once per load, tracked by
 * mLastVisiblePosition.
 */
package com.brarofen.commonlist.home.list

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonlist.CommonListService
import com.brarofen.commonlist.R
import com.brarofen.commonlist.data.model.HallListLiveItem
import com.brarofen.commonlist.data.model.ReportHallListLiveItem
import com.brarofen.commonlist.data.model.RightTopTag
import com.brarofen.commonlist.databinding.ClFragmentConListBinding
import com.brarofen.commonlist.databinding.ClRRvHeaderGameEnterBinding
import com.brarofen.commonlist.entity.AppNewGangUpQuickBean
import com.brarofen.commonlist.entity.JoinCocosRoomBean
import com.brarofen.commonlist.home.adapter.HallListLiveAdapter
import com.brarofen.commonlist.home.adapter.HallLiveItemNewAdapter
import com.brarofen.commonlist.home.adapter.IHallLiveAdapter
import com.brarofen.commonlist.home.adapter.TwjHallLiveItemAdapter
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonlist.utils.ModuleReportUtil
import com.brarofen.commonlist.utils.ReportUtil
import com.brarofen.commonlist.utils.subListInclusive
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import kotlinx.coroutines.launch

/**
 * @Description: 组队大厅直播列表页面
 */
class HallLiveListFragment : BaseBindingFragment<ClFragmentConListBinding>() {
    companion object {
        /**
         * Null names are stored as empty strings, so setUpView always reads non-null names back.
         * Java callers get generated overloads that leave isEnableRefresh at true.
         */
        @JvmStatic
        @JvmOverloads
        fun getInstance(
            typeId: Int,
            typeName: String?,
            subTypeId: Int,
            subTypeName: String?,
            isEnableRefresh: Boolean = true
        ): Fragment {
            val fragment = HallLiveListFragment()
            val bundle = Bundle()
            bundle.putInt("typeId", typeId)
            bundle.putString("typeName", typeName ?: "")
            bundle.putInt("subTypeId", subTypeId)
            bundle.putString("subTypeName", subTypeName ?: "")
            bundle.putBoolean("isEnableRefresh", isEnableRefresh)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val viewModel by viewModels<HallListViewModel>()

    /**
     * Stays false until the first onResume. That first resume only reports exposure, because
     * setUpView already schedules the first load.
     */
    private var isFirstResume = false

    internal var typeId = 0 // 主tab的id
    /**
     * The 363 default is overwritten whenever arguments exist, since getInt returns 0 for a
     * missing key.
     */
    internal var subTypeId = 363 // 子tab的id
    internal var typeName = ""
    internal var subTypeName = ""
    private var isEnableRefresh = true // 是否启用下拉刷新
    /**
     * Highest list position already reported for exposure, where -1 means nothing has been
     * reported. Every reload resets it, so new data is reported again from position 0.
     */
    private var mLastVisiblePosition = -1// 上次列表展示的位置

    /**
     * Set in setUpView. The collectors call setList on it, and prepareReportExposureCaptains casts
     * it to HallListLiveAdapter to read its data.
     */
    internal lateinit var adapter: IHallLiveAdapter

    /**
     * Created in addRecycleViewHeaderView and filled by HallLiveTopGameCollector, so it must be
     * initialized before the top-game flow emits.
     */
    internal lateinit var gameEntryBinding: ClRRvHeaderGameEnterBinding


    /**
     * 初始化
     */
    override fun setUpView() {
        arguments?.let {
            typeId = it.getInt("typeId")
            subTypeId = it.getInt("subTypeId")
            typeName = it.getString("typeName") ?: ""
            subTypeName = it.getString("subTypeName") ?: ""
            // A main tab id of 1 is treated as 0, so the requests and the refresh on resume behave
            // the same for both values.
            if (1 == typeId) {
                typeId = 0
            }
            isEnableRefresh = it.getBoolean("isEnableRefresh", true)
        }
        // Platform "14" gets its own content background, and the same check changes how item
        // clicks are routed in setUpListener.
        if ("14" == PlatformUtil.getPlatform()) {
            binding.clContent.setBackgroundColor(ResUtil.getColor(R.color.cl_color_f8f8fb))
        }
        binding.smartRefresh.setEnableRefresh(isEnableRefresh)

        val rvList = binding.rvList

        adapter =
            HallListLiveAdapter(rvList, TwjHallLiveItemAdapter(), HallLiveItemNewAdapter())

        binding.smartRefresh.setEnableLoadMore(true)
        // The first list and header requests run 400 ms after setup rather than at once. Their
        // results arrive through the flows collected in observeState.
        binding.smartRefresh.postDelayed({
            // 首次进来刷新
            viewModel.onHallLiveListRefresh(typeId)
            viewModel.getTabGameEnterInfo(typeId, subTypeId)
        }, 400)
        addRecycleViewHeaderView()
    }

    /**
     * 头部游戏入口
     */
    private fun addRecycleViewHeaderView() {
        gameEntryBinding =
            ClRRvHeaderGameEnterBinding.inflate(layoutInflater, binding.rvList, false)
        // Old headers are cleared first so the list keeps exactly one game-entry header, even if
        // this runs again.
        if (adapter.adapter.hasHeaderLayout()) {
            adapter.adapter.removeAllHeaderView()
        }
        adapter.adapter.addHeaderView(gameEntryBinding.root)
    }


    override fun onResume() {
        super.onResume()
        if (!isFirstResume) {
            isFirstResume = true
            prepareReportExposureCaptains()
        } else {
            // On later resumes only main tab 0 reloads. The reset to -1 makes the reloaded items
            // count as unreported.
            if (typeId == 0) {
                mLastVisiblePosition = -1
                viewModel.onHallLiveListRefresh(typeId)
                viewModel.getTabGameEnterInfo(typeId, subTypeId)
            }
        }
    }

    /**
     * 设置事件监听
     */
    override fun setUpListener() {
        // Pull-to-refresh reloads both the list and the header entries and restarts exposure
        // tracking, while load-more only requests the next list page. Both indicators are stopped
        // by the LoadComplete event.
        binding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mLastVisiblePosition = -1
                viewModel.onHallLiveListRefresh(typeId)
                viewModel.getTabGameEnterInfo(typeId, subTypeId)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.onHallLiveListLoadMore(typeId)
            }

        })

        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Exposure is measured only when scrolling stops, so items flung past are not
                // reported until the list settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    prepareReportExposureCaptains()
                }
            }
        })

        adapter.setOnItemClickListener { adapter, view, position ->
            val itemObj = adapter.getItemOrNull(position) ?: return@setOnItemClickListener
            if (itemObj !is HallListLiveItem) return@setOnItemClickListener
            if ("14" == PlatformUtil.getPlatform()) {
                context?.let {
                    joinRoom(it, itemObj)
                }
            } else {
                val itemChannel: HallListLiveItem = itemObj
                // Outside platform "14", items with data_type 3 open an in-game room by gameid
                // through the chat-room service instead of joining a channel.
                if (itemChannel.data_type == 3 && context != null) {
                    //游戏内直播间
                    var joinCocosRoomBean = JoinCocosRoomBean(itemChannel.gameid, -1, 0, -1, "")
                    joinCocosRoomBean.entrance_type = 11
                    ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(
                        context as Activity,
                        GsonUtil.toJson(joinCocosRoomBean),
                        null, -1, true
                    )
                } else {
                    context?.let {
                        joinRoom(it, itemChannel)
                    }
                }
            }
            // 用户提示点击上报
            ReportUtil.reportTipsClickLog(GsonUtil.toJson(itemObj))
        }
    }

    /**
     * 订阅页面数据  侦听UI变化
     */
    override fun observeState() {
        // Each flow gets its own child coroutine because collect suspends. Collecting the flows
        // one after another would hold later flows back while an earlier one is still active. All
        // of them end with the fragment's lifecycleScope.
        lifecycleScope.launch {
            launch {
                viewModel.hallListLiveUiState.collect(HallLiveListStateCollector(this@HallLiveListFragment))
            }
            launch {
                // Banner values are collected and dropped.
                viewModel.bannerState.collect { }
            }
            launch {
                viewModel.topGameState.collect(HallLiveTopGameCollector(this@HallLiveListFragment))
            }
            launch {
                viewModel.hallListEvent.collect(HallLiveEventCollector(this@HallLiveListFragment))
            }
        }

    }

    /**
     * Items with a positive fid go through the fleet request first. All other items open the chat
     * room directly with enter type 11.
     */
    private fun joinRoom(context: Context, itemData: HallListLiveItem) {
        val fid: Int = itemData.fid
        if (fid > 0) {
            joinTeamFleet(context, itemData)
        } else {
            goChatRoom(context, itemData, 11)
        }
    }

    /**
     * 进入舰队
     */
    private fun joinTeamFleet(context: Context, itemData: HallListLiveItem) {
        // enterType becomes 81 only for a "秒开" tag on typeid 5. For example, typeid 5 with that
        // tag gives 81, while typeid 4 with the same tag keeps 11.
        val rightTopTag = itemData.rightTopTag
        var enterType = 11
        if (("秒开" == rightTopTag?.name) && 5 == itemData.typeid) {
            enterType = 81
        }
        // The loading dialog is closed in both onNext and onError, and both paths end in
        // goChatRoom. A failed request therefore still opens the original channel.
        CommonDialog.show(context, "", false, null)
        CommonServiceFactory.getInstance().createCommonService(CommonListService::class.java)
            .addTeamInPop("json", itemData.id, itemData.fid, itemData.fleet_num, itemData.token, "khlb", enterType)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<AppNewGangUpQuickBean>() {
                override fun onNext(appNewGangUpQuickBean: AppNewGangUpQuickBean) {
                    super.onNext(appNewGangUpQuickBean)
                    CommonDialog.cancelDialog()
                    val data = appNewGangUpQuickBean.data
                    // Error 5 with data redirects to the channel named in the response. It uses a
                    // fresh item that carries only that typeid and channel_name.
                    if (appNewGangUpQuickBean.error == 5 && data != null) {
                        val temp = HallListLiveItem()
                        temp.typeid = (data.typeid)
                        temp.channel_name = (data.channel_name)
                        goChatRoom(context, temp, enterType)
                        return
                    }
                    goChatRoom(context, itemData, enterType)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    goChatRoom(context, itemData, enterType)
                }
            })
    }

    /**
     * joinRoom also calls this directly, so the 81 rule is applied again here for items that skip
     * the fleet request. The fragment's current tab ids and names are passed along with the
     * navigation.
     */
    fun goChatRoom(
        context: Context,
        itemData: HallListLiveItem,
        enterType: Int
    ) {
        val channelType: Int = itemData.typeid
        val channelId: String? = itemData.channel_name
        val live: Int = itemData.live
        val rightTopTag: RightTopTag? =
            itemData.rightTopTag
        // 直接进频道如果为秒开 则为81类型
        var enterType = enterType
        if (("秒开" == rightTopTag?.name) && 5 == itemData.typeid) {
            enterType = 81
        }
        ARouterUtil.goChatRoom(context, channelType, channelId, live, enterType, typeId, typeName, subTypeId, subTypeName)
    }

    /*
     * 进入组队游戏
     */
    internal fun joinRoomOrCocosGame(clickType: Int, gameArea: Int, navId: Int) {
        // clickType 2 joins through the view model, and HallLiveEventCollector closes the dialog
        // shown here on JoinRoom or JoinRoomError. Any other click type opens the game flow
        // directly, with navId passed as a string.
        if (clickType == 2) {
            CommonDialog.show(context, "", false, null)
            viewModel.joinRoom(navId, gameArea, 11)
        } else {
            //进组队游戏
            val joinCocosRoomBean = JoinCocosRoomBean(-1, -1, 0, -1, "")
            joinCocosRoomBean.navid = "" + navId
            joinCocosRoomBean.gameArea = "" + gameArea
            joinCocosRoomBean.entrance_type = 11
            ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(
                activity,
                GsonUtil.toJson(joinCocosRoomBean),
                null, -1, true
            )
        }
    }

    /**
     * list 上报曝光
     */
    internal fun prepareReportExposureCaptains() {
        try {
            if (ReportUtils.isAppCanReport()) {
                // Only lists using a LinearLayoutManager are measured; with any other layout
                // manager, reporting is skipped.
                val layoutManager = binding.rvList.layoutManager as? LinearLayoutManager
                if (layoutManager != null) {
                    // Despite its name, this holds the last visible position, which is the far end
                    // of the new range.
                    val firstVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    val data = (adapter as HallListLiveAdapter).data
                    // Reports the range from just after the last reported position up to the last
                    // visible one, inclusive, and only if the data reaches that far. For example,
                    // with -1 recorded and position 4 visible, items 0..4 are reported and 4 is
                    // stored. After scrolling to 7, only items 5..7 follow, and scrolling back to
                    // 3 reports nothing.
                    if (firstVisibleItemPosition > mLastVisiblePosition && data.size > firstVisibleItemPosition) {
                        val subList = data.subListInclusive(mLastVisiblePosition + 1, firstVisibleItemPosition)
                        if (!subList.isNullOrEmpty()) {
                            val mutableListOf = subList.map {
                                ReportHallListLiveItem().apply {
                                    cid = it.id
                                    channel_name = it.channel_name
                                    typeid = it.typeid
                                    fid = it.fid
                                    unionTags = it.unionTags
                                    fleet_num = it.fleet_num
                                    gameid = it.gameid
                                }
                            }
                            ModuleReportUtil.reportExposureCaptains(mutableListOf)
                        }
                        // Advanced even when the range maps to nothing, so the same range is not
                        // tried again.
                        mLastVisiblePosition = firstVisibleItemPosition
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while reporting is printed and swallowed, so it does not stop the list
            // from working.
            e.printStackTrace()
        }
    }

}
