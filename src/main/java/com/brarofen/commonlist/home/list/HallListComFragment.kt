/*
 * Shows one hall list channel, picked by the nav and sub-nav ids in its arguments, as a
 * refreshable list whose first rows are header views: a game entry header and, when the view model
 * sends data for it, a CP match banner placed above that header. setUpView reads the arguments and
 * starts the first load, either from cache on a first-shown page or from the network after a short
 * delay. setUpListener and observeState then connect clicks and view-model flows to the views.
 * hallListUiState drives the list, the loading view and the empty view, hallListEvent drives the
 * end of a refresh and room or game navigation, and event fills the banner and the entry header. A
 * main-thread handler advances the banner carousel every two seconds, and onResume reloads when
 * the last load attempt is more than an hour old.
 */
package com.brarofen.commonlist.home.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.helper.widget.Carousel
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.apm.even.LaunchEventHelper
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.bitmap.NinePatchManager
import com.brarofen.android.uitl.collectLastLifecycleFlow
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonlist.CommonListService
import com.brarofen.commonlist.R
import com.brarofen.commonlist.data.model.HallListItemBean
import com.brarofen.commonlist.databinding.ClFragmentConListBinding
import com.brarofen.commonlist.databinding.ClLayoutCpMatchBinding
import com.brarofen.commonlist.databinding.ClRRvHeaderGameEnterBinding
import com.brarofen.commonlist.home.adapter.HallListComAdapter
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonlist.wiget.pop.PcMatchPop
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

/**
 * 大厅通用列表页
 */
@SuppressLint("CheckResult")
class HallListComFragment : BaseBindingFragment<ClFragmentConListBinding>() {

    /**
     * The viewModels delegate creates the view model on first access and scopes it to this
     * fragment, so it outlives a configuration change of the view.
     */
    internal val viewModel by viewModels<HallListViewModel>()

    /**
     * setUpView fills these four from the arguments. They go with every chat-room navigation from
     * this page, and navId and subNavId also go into reports and requests.
     */
    internal var navId = 0
    internal var navName = ""
    internal var subNavId = 0
    internal var subNavName = ""
    /**
     * Used only for the cached load and the top header request.
     */
    private var gameId = 0
    /**
     * Zero means loadData has not run yet, and onResume skips its one-hour check until then.
     */
    private var apiUpdateLastTime: Long = 0//接口最后一次更新时间戳
    private var isShowCpMatch = false//是否展示CP匹配入口
    private var isFirstShowPage = false//首次展示时读取缓存数据，其他情况请求网络
    private lateinit var mAdapter: HallListComAdapter
    /**
     * Reassigned on each call to addRecycleViewHeaderView; the HallListComTop handler writes into
     * whichever binding is current.
     */
    private lateinit var gameEntryBinding: ClRRvHeaderGameEnterBinding
    /**
     * Null whenever the banner header is absent. The auto-scroll runnable stops rescheduling
     * itself once it finds this null.
     */
    private var cpMatchBinding: ClLayoutCpMatchBinding? = null
    /**
     * mAdapter is assigned only here, so setUpListener and observeState must run after this
     * method, or reading the lateinit adapter throws.
     */
    override fun setUpView() {
        arguments?.let {
            navId = it.getInt("NAVID_EXT")
            navName = it.getString("navName") ?: ""
            subNavId = it.getInt("SUB_NAVID_EXT")
            subNavName = it.getString("subNavName") ?: ""
            gameId = it.getInt(GAME_ID_EXT)
            isShowCpMatch = it.getBoolean("isShowCpMatch", false)
            isFirstShowPage = it.getBoolean("isFirstShowPage", false)
        }
        // 首次展示的页面按配置决定是否读取缓存
        if (isFirstShowPage) {
            // Inside this branch isFirstShowPage is already true, so only this config value
            // decides the cache path, and it defaults to true when the key is unset.
            val openHomeCacheData =
                MmkvConfigUtils.getInstance().readBoolean("useHomeCacheData", true)
            loadData(openHomeCacheData && isFirstShowPage)
        } else {
            // 延迟后再请求网络
            binding.smartRefresh.postDelayed({ loadData(false) }, 40)
        }
        binding.rvList.run {
            // Tells the RecyclerView that adapter changes do not change its own size, so item
            // updates avoid relaying out the list view itself.
            setHasFixedSize(true)
            // ✅ 优化：设置缓存池大小
            recycledViewPool.setMaxRecycledViews(1, 20) // 最多缓存20个item
            // With no animator, the notifyItemChanged after a follow click redraws the row without
            // a change animation.
            itemAnimator = null // ✅ 关闭动画
            (layoutManager as? LinearLayoutManager)?.apply {
                isItemPrefetchEnabled = true // ✅ 启用预取功能
                initialPrefetchItemCount = 4 // 预取数量
            }
            mAdapter = HallListComAdapter()
            // ninePatchManager is lazy, so this first read creates it bound to viewLifecycleOwner,
            // which can only be read once the view exists.
            mAdapter.setNinePatchManger(ninePatchManager)
            adapter = mAdapter
        }
        binding.smartRefresh.setEnableLoadMore(false)
        // The adapter exists by now, so the game entry header can be attached.
        addRecycleViewHeaderView()
    }
    /**
     * Created on first use, in setUpView, and tied to the view lifecycle owner of that moment.
     */
    private val ninePatchManager by lazy { NinePatchManager(viewLifecycleOwner) }

    /**
     * Either asks the view model for cached data in one call, or, with a network, sends two
     * separate requests: one for the list and one for the top entry header. Results come back
     * through the view model's flows, not as return values. The timestamp at the end is set on
     * every path, including offline and a null context, so onResume counts the hour from the last
     * attempt.
     */
    private fun loadData(isFirstLoadData: Boolean) {
        if (isFirstLoadData) {
            viewModel.getRoomListWithCache(gameId, navId, subNavId, isShowCpMatch)
        } else {
            context?.let {
                if (NetworkUtil.isAvailable(it)) {
                    // 需要网络请求的接口
                    viewModel.getHallListCommonData(navId, subNavId)
                    // top 入口接口
                    viewModel.getRvTopHeaderData(gameId, navId, subNavId, isShowCpMatch)
                } else {
                    // No request was sent, so no LoadComplete event will arrive; the refresh
                    // indicators are stopped here directly.
                    toastShort("网络不可用")
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore()
                }
            }
        }
        apiUpdateLastTime = TimeUtils.getNowMills()
    }

    /**
     * Clearing the existing headers first keeps repeated calls from stacking several game entry
     * headers.
     */
    private fun addRecycleViewHeaderView() {
        if (mAdapter.hasHeaderLayout()) {
            mAdapter.removeAllHeaderView()
        }
        // rvList is passed only so the root gets RecyclerView layout params; with attachToRoot
        // false, the adapter does the attaching.
        gameEntryBinding =
            ClRRvHeaderGameEnterBinding.inflate(layoutInflater, binding.rvList, false)
        // 添加游戏入口
        mAdapter.addHeaderView(gameEntryBinding.root)
    }

    override fun setUpListener() {
        // A pull-to-refresh always goes to the network and never to the cache.
        binding.smartRefresh.setOnRefreshListener {
            loadData(false)
        }

        // Rows whose item has itemType 2 are ignored. For other rows, the page attribute is
        // reported as navId.subNavId when reporting is allowed; for example, nav 3 and sub-nav 7
        // give "3.7". The chat room is opened after that.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.data.getOrNull(position) as? HallListItemBean?)?.let {
                // itemType 为 2 时不响应点击
                if (it.itemType != 2) {
                    // 统计来源id和频道id
                    if (ReportUtils.isAppCanReport()) {
                        ReportEvenUtils.setPageAttribute("$navId.$subNavId")
                    }
                    ApmDotHelper.dotUserPath("首页模块", "厅列表item点击")
                    // The fifth argument is 102 when isHotData is true, and 1 when it is false or
                    // null.
                    context?.let { ctx ->
                        ARouterUtil.goChatRoom(
                            ctx,
                            it.typeid,
                            it.channel_name,
                            0,
                            it.isHotData.takeIf { b -> b == true }?.let { 102 } ?: 1,
                            navId,
                            navName,
                            subNavId,
                            subNavName
                        )
                    }
                }
            }
        }

        // Only the attention/message icon is handled. A row that shows the follow icon is marked
        // followed and redrawn before the follow request is sent, so the row changes before the
        // server replies; the observer's callbacks do nothing with the result.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_attention_or_msg) {
                (adapter.data.getOrNull(position) as? HallListItemBean)?.let {
                    if (it.isShowFollowIcon()) {
                        ApmDotHelper.dotUserPath("首页模块", "厅列表点击关注")
                        // 点击加关注
                        it.setFollowed()
                        adapter.notifyItemChanged(position)
                        // The request runs on the io scheduler, and its callbacks come back on the
                        // main thread.
                        CommonServiceFactory.getInstance().createService(CommonListService::class.java)
                            .add_Attention("json", it.uid)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Observer<Any> {
                                override fun onSubscribe(d: Disposable) {
                                }

                                override fun onNext(t: Any) {
                                }

                                override fun onError(e: Throwable) {
                                }

                                override fun onComplete() {
                                }
                            })
                    } else {
                        // Otherwise the icon opens a private chat, and only for a positive uid.
                        ApmDotHelper.dotUserPath("首页模块", "厅列表点击私信")
                        // 点击私信
                        if (it.uid > 0) {
                            // Nothing happens when the IM service lookup returns null.
                            ARouterUtil.navigationImService()
                                ?.startP2PMessageActivity(false, it.uid.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects three streams. The two launched in lifecycleScope use flowWithLifecycle, which by
     * default collects only while the lifecycle is at least STARTED and restarts collecting when
     * it returns there.
     */
    override fun observeState() {
        lifecycleScope.launch {
            launch {
                viewModel.hallListUiState.flowWithLifecycle(lifecycle).collect { state ->
                    when (state) {
                        // The empty view appears only when the adapter holds no rows, so a failed
                        // refresh keeps the earlier data on screen.
                        HallListComUiState.Error -> {
                            if (mAdapter.data.isEmpty()) {
                                binding.emptyStatusView.visibility = View.VISIBLE
                                binding.emptyStatusView.showEmptyDataView()
                            }
                            binding.pbLoading.visibility = View.GONE
                        }

                        // Only the progress bar changes; the list and empty views keep their
                        // current state.
                        HallListComUiState.Loading -> {
                            binding.pbLoading.visibility = View.VISIBLE
                        }

                        is HallListComUiState.Success -> {
                            binding.emptyStatusView.visibility = View.GONE
                            binding.pbLoading.visibility = View.GONE
                            if (state.data.isNotEmpty()) {
                                binding.rvList.visibility = View.VISIBLE
                                // Replaces the whole adapter data set with a mutable copy of the
                                // state's list.
                                mAdapter.setNewInstance(state.data.toMutableList())
                                // For platform value "4", each non-empty Success registers a fresh
                                // one-shot pre-draw listener that ends the launch span.
                                if ("4" == PlatformUtil.getPlatform()) {
                                    firstFrameRenderCompleteListener()
                                }
                            } else {
                                // An empty Success hides the list and shows the empty view, even
                                // if rows were shown before.
                                binding.rvList.visibility = View.GONE
                                binding.emptyStatusView.visibility = View.VISIBLE
                            }
                        }

                        is HallListComUiState.Banner -> {
                        }
                    }
                }
            }

            launch {
                viewModel.hallListEvent.flowWithLifecycle(lifecycle).collect { event ->
                    if (event == HallListEvent.LoadComplete) {
                        // Ends both indicators, which any list or header load may trigger.
                        binding.smartRefresh.finishRefresh()
                        binding.smartRefresh.finishLoadMore()
                    } else if (event is HallListEvent.EntryGame) {
                        ApmDotHelper.dotUserPath("首页模块", "厅列表进入游戏")
                        // Nothing happens when the chat room service lookup returns null.
                        ARouterUtil.navigationChatRoomService()?.joinGame(
                            activity,
                            JoinGameBean.configGameEntryParams(
                                event.gameInfo.roomId,
                                event.gameInfo.cid,
                                0
                            ).entranceType(29)
                        )
                    } else if (event is HallListEvent.ToastMessage) {
                        toastShort(event.toastMsg)
                    } else if (event is HallListEvent.JoinRoom) {
                        ApmDotHelper.dotUserPath("首页模块", "厅列表进入房间")
                        activity?.let {
                            ARouterUtil.goChatRoom(
                                it,
                                event.typeId,
                                event.channel,
                                0,
                                event.enterType,
                                navId,
                                navName,
                                subNavId,
                                subNavName
                            )
                        }
                        // The dialog that joinRoomOrCocosGame opens is closed here after
                        // navigation, and also on JoinRoomError.
                        CommonDialog.cancelDialog()
                    } else if (event == HallListEvent.JoinRoomError) {
                        CommonDialog.cancelDialog()
                    }
                }
            }
        }

        // Handles three kinds of view-model event; every other kind falls into the empty else
        // branch.
        collectLastLifecycleFlow(viewModel.event) { event ->
            when (event) {
                is HallListViewModel.Event.CPMatchHomeBanner -> {
                    val data = event.data

                    // For null data the banner header is removed, the stored partner state becomes
                    // 2 and scrolling stops. While the header is present, the state is 1.
                    if (data == null) {
                        // 数据为空时移除 headerView
                        cpMatchBinding?.let {
                            mAdapter.removeHeaderView(it.root)
                            cpMatchBinding = null
                        }
                        MmkvDataUtils.getInstance().writeInt("for_partner_state", 2)
                        autoScrollHandler.removeCallbacks(autoScrollRunnable)
                        // Leaves only the handling of this event; later events are still
                        // collected.
                        return@collectLastLifecycleFlow
                    }

                    // The banner is inflated only once. Later banner events reuse it and only
                    // refresh the count, the carousel adapter, the listeners and the scrolling.
                    if (cpMatchBinding == null) {
                        cpMatchBinding =
                            ClLayoutCpMatchBinding.inflate(layoutInflater, binding.rvList, false)
                        cpMatchBinding?.let {
                            it.root.apply {
                                // The cast holds because inflating with rvList as parent gives the
                                // root RecyclerView.LayoutParams.
                                val lp = layoutParams as RecyclerView.LayoutParams
                                lp.bottomMargin = DimensionUtil.dp2px(6f)
                                layoutParams = lp
                            }
                            // Index 0 puts the banner above the game entry header.
                            mAdapter.addHeaderView(it.root, 0)
                            MmkvDataUtils.getInstance().writeInt("for_partner_state", 1)
                        }
                    }

                    // The count comes from userNum; for example, 12 gives a label that starts with
                    // 12 followed by the fixed text.
                    cpMatchBinding?.tvPCount?.text = "${data.userNum}人正在寻找搭子..."

                    // Each banner event installs a new adapter over that event's user list.
                    // populate only fills ImageView children, and getOrNull turns an index past
                    // the list into a null avatar instead of an exception.
                    cpMatchBinding?.carousel?.setAdapter(object : Carousel.Adapter {
                        override fun count(): Int = data.userList!!.size

                        override fun populate(view: View, index: Int) {
                            if (view is ImageView) {
                                view.loadCropRectImg(
                                    data.userList!!.getOrNull(index)?.avatar,
                                    R.color.cl_color_c1bcff
                                )
                            }
                        }

                        override fun onNewItem(index: Int) {
                        }
                    })

                    val iv4 = cpMatchBinding?.iv4

                    // After each transition that ends at R.id.next, iv4 waits 100 ms, grows to 1.1
                    // over 300 ms, then returns to 1.0 over 200 ms.
                    cpMatchBinding?.cpMatchItemRootML?.addTransitionListener(object : TransitionAdapter() {
                        override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                            // 仅在动画到达 @id/next 这个状态时执行
                            if (currentId == R.id.next) {
                                // 延迟100ms后再执行放大动画
                                iv4?.let { view ->
                                    view.postDelayed({
                                        // 创建一个弹性动画来放大 iv4
                                        view.animate()
                                            .scaleX(1.1f)
                                            .scaleY(1.1f)
                                            .setDuration(300) // 动画持续300毫秒
                                            .withEndAction { // 动画结束后，再恢复到正常大小
                                                view.animate()
                                                    .scaleX(1.0f)
                                                    .scaleY(1.0f)
                                                    .setDuration(200)
                                                    .start()
                                            }
                                            .start() // 启动动画
                                    }, 100) // 延迟100毫秒
                                }
                            }
                        }
                    })

                    // 启动自动滚动
                    autoScrollHandler.removeCallbacks(autoScrollRunnable)
                    // Removing the task before posting keeps at most one scroll task pending
                    // however many banner events arrive; the first step comes 2000 ms after the
                    // event.
                    autoScrollHandler.postDelayed(autoScrollRunnable, autoScrollDelay)

                    // Clicks within 800 ms of the last accepted click are dropped. For clicks at
                    // 0, 500 and 900 ms, the one at 500 is dropped and the one at 900 is accepted,
                    // since 900 - 0 >= 800. lastClickTime starts at 0, so the first click always
                    // passes.
                    cpMatchBinding?.root?.setOnClickListener(object : View.OnClickListener {
                        private var lastClickTime = 0L
                        override fun onClick(v: View?) {
                            val currentTime = System.currentTimeMillis()
                            if (currentTime - lastClickTime >= 800) {
                                lastClickTime = currentTime

                                HashMap<String, String>().apply {
                                    this["action"] = "dd" // 点击
                                    this["blow_title"] = navId.toString()
                                    this["below_type_id"] = subNavId.toString()
                                    ReportEvenUtils.reportEven(this)
                                }

                                // The match result comes back as a CPMatchResult event, which
                                // opens the popup below.
                                viewModel.pcMatchToServer(navId)
                            }
                        }
                    })
                }
                is HallListViewModel.Event.CPMatchResult -> {
                    ApmDotHelper.dotUserPath("首页模块", "弹出匹配弹窗")
                    activity?.let {
                        // The popup opens only while the fragment has an activity.
                        PcMatchPop(it, event.cpMatchResult).showPopupWindow()
                    }
                }

                is HallListViewModel.Event.HallListComTop -> {
                    // A null topListData and an empty list both reach the run branch, because the
                    // inner let chain then yields null and both entry styles are hidden. A
                    // non-empty list ends in a Unit value and skips the run branch.
                    event.topListData?.let { data ->
                        data.takeIf { it.isNotEmpty() }?.let { dataTop ->
                            val iconIsNotEmpty = data[0].icon.isNullOrEmpty()
                            // Only indices 0 and 1 fill views; any further entries are ignored.
                            dataTop.forEachIndexed { index, hallListComTopBean ->
                                if (0 == index) {
                                    if (iconIsNotEmpty) {
                                        // 图片为空，文字的入口样式
                                        gameEntryBinding.btnGameEntryOne.text =
                                            hallListComTopBean.title
                                    } else {
                                        // 图片不为空，图片的入口样式
                                        if (hallListComTopBean.icon_type == 2) {
                                            gameEntryBinding.tvGameEntryOne.text =
                                                hallListComTopBean.title
                                        } else {
                                            gameEntryBinding.tvGameEntryOne.text =
                                                ""
                                        }
                                        GlideTools.loadImageCenterCrop(
                                            activity,
                                            hallListComTopBean.icon,
                                            gameEntryBinding.ivGameEntryOne,
                                            0,
                                            -1
                                        )
                                    }
                                } else if (1 == index) {
                                    if (iconIsNotEmpty) {
                                        // 图片为空，文字的入口样式
                                        gameEntryBinding.btnGameEntryTwo.text =
                                            hallListComTopBean.title
                                    } else {
                                        // 图片不为空，图片的入口样式
                                        if (hallListComTopBean.icon_type == 2) {
                                            gameEntryBinding.tvGameEntryTwo.text =
                                                hallListComTopBean.title
                                        } else {
                                            gameEntryBinding.tvGameEntryTwo.text =
                                                ""
                                        }
                                        GlideTools.loadImageCenterCrop(
                                            activity,
                                            hallListComTopBean.icon,
                                            gameEntryBinding.ivGameEntryTwo,
                                            0,
                                            -1
                                        )
                                    }
                                }
                            }
                            // Shows the text layout when the check above is true and the picture
                            // layout otherwise, never both.
                            gameEntryBinding.llText.visibility =
                                if (iconIsNotEmpty) View.VISIBLE else View.GONE
                            gameEntryBinding.clPic.visibility =
                                if (iconIsNotEmpty) View.GONE else View.VISIBLE
                            // 去点击事件
                            val hallListComTopBean0 = data[0]
                            // The listeners capture the first two entries as they are now; a later
                            // HallListComTop event replaces them.
                            val hallListComTopBean1 = data[1]
                            // The button and the image share one listener, so both styles open the
                            // same entry.
                            val gameEntryOneClickListener = View.OnClickListener {
                                joinRoomOrCocosGame(
                                    hallListComTopBean0.click_type,
                                    hallListComTopBean0.typeid,
                                    navId,
                                    hallListComTopBean0.gameType,
                                    hallListComTopBean0.is_u3d
                                )

                            }
                            gameEntryBinding.btnGameEntryOne.setOnClickListener(gameEntryOneClickListener)
                            gameEntryBinding.ivGameEntryOne.setOnClickListener(gameEntryOneClickListener)
                            val gameEntryTwoClickListener = View.OnClickListener {
                                joinRoomOrCocosGame(
                                    hallListComTopBean1.click_type,
                                    hallListComTopBean1.typeid,
                                    navId,
                                    hallListComTopBean1.gameType,
                                    hallListComTopBean1.is_u3d
                                )
                            }
                            gameEntryBinding.btnGameEntryTwo.setOnClickListener(
                                gameEntryTwoClickListener
                            )
                            gameEntryBinding.ivGameEntryTwo.setOnClickListener(
                                gameEntryTwoClickListener
                            )
                        }
                    } ?: run {
                        gameEntryBinding.llText.visibility = View.GONE
                        gameEntryBinding.clPic.visibility = View.GONE
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * 厅列表游戏入口
     *
     * @param clickType 2 进房，其他进入游戏
     * @param typeId typeId
     */
    private fun joinRoomOrCocosGame(
        clickType: Int,
        typeId: Int?,
        navId: Int,
        gameType: Int,
        is_u3d: Int,
    ) {
        // click_type 2 shows a blocking dialog and asks the view model to join a room;
        // observeState closes the dialog on JoinRoom or JoinRoomError. Other click types go to a
        // game. With gameType 90000, something launches only when is_u3d is 1; any other gameType
        // joins through game id 0. A null typeId becomes the string "null" through toString.
        if (clickType == 2) {
            ApmDotHelper.dotUserPath("首页模块", "厅列表进入房间")
            CommonDialog.show(context, "", false, null)
            viewModel.joinRoom(navId, typeId, 1)
        } else {
            if (gameType == 90000) {
                ApmDotHelper.dotUserPath("首页模块", "进入装扮页面")
                if (is_u3d == 1) {
                    ARouterUtil.navigationChatRoomService()?.joinGame(
                        activity,
                        JoinGameBean.configGameEntryParamsByGameId(gameType)
                            .navid(navId)
                            .gameArea(typeId.toString())
                            .isU3d(is_u3d)

                    )
                }
            } else {
                ApmDotHelper.dotUserPath("首页模块", "厅列表进入游戏")
                // 非cocos 进入游戏
                ARouterUtil.navigationChatRoomService()?.joinGame(
                    activity,
                    JoinGameBean.configGameEntryParamsByGameId(0)
                        .navid(navId)
                        .gameArea(typeId.toString())
                        .entranceType(29)
                )
            }
        }
    }

    /**
     * If the last load was at t ms, resuming at t + 3,600,001 reloads from the network, while t +
     * 3,600,000 does not, since the check is strictly greater.
     */
    override fun onResume() {
        super.onResume()
        // 距上次接口更新超过一小时，重新请求网络
        if (apiUpdateLastTime != 0L && TimeUtils.getNowMills() - apiUpdateLastTime > 1000L * 60 * 60) {
            loadData(false)
        }
    }

    /**
     * Called from the Success state handler; each call adds one more pre-draw listener to the
     * list.
     */
    fun firstFrameRenderCompleteListener() {
        // 监听画面绘制完成
        binding.rvList.viewTreeObserver.addOnPreDrawListener(
            LaunchEventEndListener(
                binding.rvList
            )
        )
    }

    /**
     * Removes itself on its first pre-draw, so each registration fires once. Returning true lets
     * that frame draw, and the span is ended in a task posted to the list's queue.
     */
    class LaunchEventEndListener(private val recyclerView: RecyclerView) :
        ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
            recyclerView.post {
                LaunchEventHelper.endLaunchSpan("CustomLaunch")
                LaunchEventHelper.isLaunchFinished = true
            }
            return true
        }
    }

    companion object {
        /**
         * Only this key is a constant. The other keys are literals repeated in setUpView and
         * getInstance, so both places must change together.
         */
        private const val GAME_ID_EXT = "GAME_ID_EXT"

        /**
         * 创建实例
         */
        @JvmStatic
        fun getInstance(
            navId: Int,
            navName: String?,
            subNavId: Int,
            subNavName: String?,
            gameId: Int,
            isShowCpMatch: Boolean,
            isFirstShowPage: Boolean = false//是否首次展示，默认不是
        ): Fragment {
            // The arguments are set before the fragment is attached, and setUpView later reads
            // them back with the same keys; null names are stored as empty strings.
            return HallListComFragment().apply {
                val bundle = Bundle()
                bundle.putInt("NAVID_EXT", navId)
                bundle.putString("navName", navName ?: "")
                bundle.putInt("SUB_NAVID_EXT", subNavId)
                bundle.putString("subNavName", subNavName ?: "")
                bundle.putInt(GAME_ID_EXT, gameId)
                bundle.putBoolean("isShowCpMatch", isShowCpMatch)
                bundle.putBoolean("isFirstShowPage", isFirstShowPage)
                this.arguments = bundle
            }
        }

        private const val ONE_HOUR = 1000 * 60 * 60
    }

    // 创建 Handler
    private val autoScrollHandler = Handler(Looper.getMainLooper())
    /**
     * The handler is bound to the main looper, so the scroll runnable can touch the banner views
     * directly.
     */
    private val autoScrollDelay = 2000L // 2秒

    // 定义滚动任务
    private val autoScrollRunnable = object : Runnable {
        // Reschedules itself only while cpMatchBinding is non-null, so clearing the binding ends
        // the two-second loop.
        override fun run() {
            cpMatchBinding?.let {
                // 切换到下一张图的约束集
                it.cpMatchItemRootML.transitionToState(R.id.next)
                // 递归调用以实现循环
                autoScrollHandler.postDelayed(this, autoScrollDelay)
            }
        }
    }

    /**
     * Removing every callback and message drops any pending scroll task.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 停止自动滚动，防止内存泄漏
        autoScrollHandler.removeCallbacksAndMessages(null)
    }
}
