/*
 * Shows a pull-to-refresh, paged hall list with a banner strip and a game-entry header, and
 * reports which list items have scrolled into view. setUpView reads the network environment,
 * builds the adapter, schedules the first load and sizes the banner. setUpListener wires refresh,
 * load-more, scroll-idle exposure and item clicks. observeState sends view model flows to the two
 * collector classes, which update the views through this fragment's internal members. Exposure
 * reporting is driven by mLastVisiablePosition, which onResume, scroll-idle, refresh and the
 * Success state all share.
 */
package com.brarofen.commonlist.home.list

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.network.NetEnv
import com.brarofen.android.network.SwitchNetEnvUtil
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonlist.CommonListService
import com.brarofen.commonlist.adapter.TxcBannerAdapter
import com.brarofen.commonlist.data.model.HallListLiveItem
import com.brarofen.commonlist.data.model.ReportHallListLiveItem
import com.brarofen.commonlist.databinding.ClFragmentConListTxcBinding
import com.brarofen.commonlist.databinding.ClRRvHeaderGameEnterBinding
import com.brarofen.commonlist.entity.AppNewGangUpQuickBean
import com.brarofen.commonlist.entity.JoinCocosRoomBean
import com.brarofen.commonlist.home.adapter.HallListLiveAdapter
import com.brarofen.commonlist.home.adapter.HallLiveItemNewAdapter
import com.brarofen.commonlist.home.adapter.IHallLiveAdapter
import com.brarofen.commonlist.home.adapter.TwjHallLiveItemAdapter
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonlist.utils.ReportUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.BaseBanner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap

class TxcHallLiveListFragment : BaseBindingFragment<ClFragmentConListTxcBinding>() {
    companion object {
        @JvmStatic
        fun getInstance(): Fragment {
            return TxcHallLiveListFragment()
        }
    }

    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes but not the
     * fragment.
     */
    internal val viewModel: HallListViewModel by viewModels()
    /**
     * Sent with every refresh and load-more and passed to chat room navigation. It is internal so
     * HallListEventCollector can read it.
     */
    internal var typeId = 1

    /**
     * Adapter index of the last item already reported as exposed. A value of -1 means nothing has
     * been reported yet.
     */
    private var mLastVisiablePosition = -1
    internal lateinit var adapter: IHallLiveAdapter
    internal lateinit var gameEntryBinding: ClRRvHeaderGameEnterBinding
    /**
     * Stays false until the first onResume, so the initial exposure report runs only once per
     * fragment instance.
     */
    private var isFirstResume = false
    private var txcBannerAdapter: TxcBannerAdapter? = null

    /**
     * Sent as the isdev field of every exposure report. The default "true" holds until setUpView
     * overwrites it.
     */
    private var isdev = "true"

    override fun setUpView() {
        val curNetEnv = SwitchNetEnvUtil.getCurNetEnv()
        // Environments not listed in either branch leave isdev at its previous value.
        when (curNetEnv) {
            NetEnv.DEFAULT, NetEnv.PRODUCT -> {
                isdev = "false"
            }
            NetEnv.TEST, NetEnv.PRE_RELEASE -> {
                isdev = "true"
            }
            else -> {
            }
        }
        binding.clContent.smartRefresh.setEnableRefresh(true)
        // addRecycleViewHeaderView and setUpListener both dereference the lateinit adapter, so it
        // must be assigned here first.
        adapter = HallListLiveAdapter(
            binding.clContent.rvList,
            TwjHallLiveItemAdapter(),
            HallLiveItemNewAdapter()
        )
        binding.clContent.smartRefresh.setEnableLoadMore(true)
        // The first load waits 400 ms. Without network it hides the spinner and shows the error
        // view instead; onResume and the retry listener can load later.
        binding.clContent.smartRefresh.postDelayed({
            if (NetworkUtil.isAvailable(activity)) {
                viewModel.onHallLiveListRefresh(typeId)
            } else {
                binding.clContent.pbLoading.visibility = View.GONE
                binding.clContent.emptyStatusView.showNetErrorView()
                binding.clContent.emptyStatusView.visibility = View.VISIBLE
            }
        }, 400)
        addRecycleViewHeaderView()
        initBannrGroup()
    }

    private fun addRecycleViewHeaderView() {
        gameEntryBinding = ClRRvHeaderGameEnterBinding.inflate(
            layoutInflater,
            binding.clContent.rvList, false
        )
        // Clearing existing headers means a repeated call still leaves exactly one game-entry
        // header.
        if (adapter.adapter.hasHeaderLayout()) {
            adapter.adapter.removeAllHeaderView()
        }
        adapter.adapter.apply {
            addHeaderView(gameEntryBinding.root)
        }
    }

    private fun initBannrGroup() {
        // The banner height scales with screen width. For example, a 1080 px screen where
        // dp2px(15f) is 45 gives (1080 − 45) × 0.2029 ≈ 210 px. The side margins are 7.5 dp each.
        val dp2px = DimensionUtil.dp2px(7.5f)
        val mHeight =
            (((DimensionUtil.screenWidth() - DimensionUtil.dp2px(15f)) * 0.2029f).toInt())
        val mBannerLayoutParam = AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, mHeight)
        mBannerLayoutParam.leftMargin = dp2px
        mBannerLayoutParam.rightMargin = dp2px
        mBannerLayoutParam.topMargin = DimensionUtil.dp2px(9f)
        mBannerLayoutParam.bottomMargin = DimensionUtil.dp2px(7.5f)
        binding.flBanner.flBanner.layoutParams = mBannerLayoutParam
        initBanner()
    }

    private fun initBanner() {
        txcBannerAdapter =
            TxcBannerAdapter(
                null,
                requireContext()
            )
        // The lifecycle observer ties the 3500 ms auto-loop to this fragment. Clicks with non-null
        // data go to the chat room service, and the click is skipped if that service is null.
        binding.flBanner.banner.addBannerLifecycleObserver(this)//添加生命周期观察者
            .setBannerRound(DimensionUtil.dp2px(5f).toFloat())
            .isAutoLoop(true)
            .setLoopTime(3500)
            .setAdapter(txcBannerAdapter)
            .setIndicator(CircleIndicator(requireContext()))
            .setOnBannerListener(OnBannerListener<BaseBanner> { data, position ->
                //点击监听
                if (data != null) {
                    ARouterUtil.navigationChatRoomService()?.clickItemBaner(requireContext(), data)
                }
            })

    }

    override fun onResume() {
        super.onResume()
        // Only the first resume forces an exposure report. Later reports come from scroll-idle and
        // from the Success state.
        if (!isFirstResume) {
            prepareReportExposureCaptains()
            isFirstResume = true
        }
        // Reloads on return only while the empty view is visible in mode 1 and the network is
        // back.
        if (binding.clContent.emptyStatusView.visibility == View.VISIBLE && binding.clContent.emptyStatusView.emptyMode == 1) {
            if (NetworkUtil.isAvailable(activity)) {
                viewModel.onHallLiveListRefresh(typeId)
            }
        }
    }

    override fun setUpListener() {
        binding.clContent.emptyStatusView.setRetryLoadListener {
            viewModel.onHallLiveListRefresh(typeId)
        }
        binding.clContent.smartRefresh.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to -1 lets items from the refreshed list be reported again from the
                // top.
                mLastVisiablePosition = -1
                viewModel.onHallLiveListRefresh(typeId)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The spinner is stopped by the LoadComplete event, not here.
                viewModel.onHallLiveListLoadMore(typeId)
            }
        })
        binding.clContent.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reporting only when scrolling stops avoids a report for every frame of a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    prepareReportExposureCaptains()
                }
            }
        })
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItemOrNull(position)
            if (item !is HallListLiveItem) return@setOnItemClickListener
            // Items with data_type 3 open the game check with their gameid and entrance type 11.
            // All other items go through joinRoom. In both cases the clicked item is then logged
            // as JSON.
            if (item.data_type == 3) {
                if (context != null) {
                    val item = JoinCocosRoomBean(item.gameid, -1, 0, -1, "")
                    item.entrance_type = 11
                    ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(context as Activity, GsonUtil.toJson(item), null, -1, true)
                }
            } else {
                context?.let { joinRoom(it, item) }
            }
            val json = GsonUtil.toJson(item)
            ReportUtil.reportTipsClickLog(json)
        }
    }

    /**
     * Four child coroutines run in lifecycleScope and collect until that scope is cancelled. State
     * and event collectors write to this fragment's views.
     */
    override fun observeState() {
        lifecycleScope.launch {
            launch { viewModel.hallListLiveUiState.collect(HallListLiveStateCollector(this@TxcHallLiveListFragment)) }
            launch { viewModel.observeSecondFlow(this@TxcHallLiveListFragment) }
            launch { viewModel.observeThirdFlow(this@TxcHallLiveListFragment) }
            launch { viewModel.hallListEvent.collect(HallListEventCollector(this@TxcHallLiveListFragment)) }
        }
    }

    private fun joinRoom(context: Context, item: HallListLiveItem) {
        // A positive fid joins the team first. Otherwise the item's own chat room is opened with
        // enter type 11.
        if (item.fid > 0) {
            joinTeamFleet(context, item)
        } else {
            goChatRoom(context, item, 11)
        }
    }

    private fun joinTeamFleet(context: Context, itemData: HallListLiveItem) {
        // The dialog shown here is cancelled on every path before entering a room. Error 5 with
        // data enters the room named in the response. Any other reply, or a failed request, enters
        // the clicked item's room.
        CommonDialog.show(context, "", false, null)
        CommonServiceFactory.getInstance().createCommonService(CommonListService::class.java).addTeamInPop("json", itemData.id, itemData.fid, itemData.fleet_num, itemData.token, "khlb", 11)
            .compose(RxUtil.io_main()).subscribe(object : CommonObserver<AppNewGangUpQuickBean>() {
                override fun onNext(appNewGangUpQuickBean: AppNewGangUpQuickBean) {
                    super.onNext(appNewGangUpQuickBean)
                    CommonDialog.cancelDialog()
                    if (appNewGangUpQuickBean.error == 5 && appNewGangUpQuickBean.data != null) {
                        val item = HallListLiveItem()
                        item.typeid = appNewGangUpQuickBean.data.typeid
                        item.channel_name = appNewGangUpQuickBean.data.channel_name
                        goChatRoom(context, item, 11)
                    } else {
                        goChatRoom(context, itemData, 11)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    goChatRoom(context, itemData, 11)
                }
            })
    }

    fun goChatRoom(context: Context, itemData: HallListLiveItem, enterType: Int) {
        // Combines the item's typeid, channel_name and live with this fragment's typeId.
        ARouterUtil.goChatRoom(context, itemData.typeid, itemData.channel_name, itemData.live, enterType, typeId, "", 0, "")
    }

    internal fun joinRoomOrCocosGame(clickType: Int, typeId: String, navId: Int) {
        // Click type 2 asks the view model to join. Its dialog is closed by the JoinRoom or
        // JoinRoomError event. Any other type opens the game check with navId and gameArea set to
        // typeId.
        if (clickType == 2) {
            CommonDialog.show(context, "", false, null)
            viewModel.joinRoom(navId, typeId.toIntOrNull(), 11)
        } else {
            val item = JoinCocosRoomBean(-1, -1, 0, -1, "")
            item.setNavid(navId.toString())
            item.gameArea = typeId
            item.entrance_type = 11
            ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(activity, GsonUtil.toJson(item), null, -1, true)
        }
    }


    /*
     * 检查有可曝光的队长信息，并提交曝光
     */
    internal fun prepareReportExposureCaptains() {
        // Reports only the items newly passed by the last visible position. For example, with a
        // previous value of 2, a last visible position of 5 and 10 items, indices 3 to 5 are
        // reported and the stored value becomes 5. Any exception is caught and printed, so
        // reporting never interrupts the UI.
        try {
            if (ReportUtils.isAppCanReport()) {
                val mLayoutManager = binding.clContent.rvList.layoutManager as LinearLayoutManager?
                val mLastVisiblePosition = mLayoutManager!!.findLastVisibleItemPosition()
                val data = (adapter as HallListLiveAdapter).data
                // Nothing is sent when the view has not moved past the stored position or the list
                // is too short for that index.
                if (mLastVisiablePosition < mLastVisiblePosition && data != null && data.size > mLastVisiblePosition) {
                    val currReportedItems: MutableList<HallListLiveItem> = ArrayList()
                    for (i in mLastVisiablePosition + 1..mLastVisiblePosition) {
                        currReportedItems.add(data[i])
                    }

                    reportExposureCaptains(currReportedItems)
                    mLastVisiablePosition = mLastVisiblePosition
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun reportExposureCaptains(currReportedItems: List<HallListLiveItem>) {
        // An empty list sends nothing. Otherwise one event carries all items as JSON under
        // captain_arr, along with isdev and action "scan".
        if (currReportedItems.isNotEmpty()) {
            Log.e("qiub", "prepareReportExposureCaptains222")
            val batchCaptainMap: HashMap<String, String> = HashMap()
            val reportCaptainList = ArrayList<ReportHallListLiveItem>()
            for (item in currReportedItems) {
                val reportCaptain = ReportHallListLiveItem()
                reportCaptain.cid = item.id
                reportCaptain.channel_name = item.channel_name
                reportCaptain.typeid = item.typeid
                reportCaptain.fid = item.fid
                reportCaptain.unionTags = item.unionTags
                reportCaptain.fleet_num = item.fleet_num
                reportCaptain.gameid = item.gameid
                reportCaptainList.add(reportCaptain)
            }
            batchCaptainMap.put("captain_arr", GsonUtil.toJson(reportCaptainList))
            batchCaptainMap.put("isdev", isdev)
            batchCaptainMap.put("action", "scan")
            ReportEvenUtils.reportEven(batchCaptainMap)
        }
    }


}
