/*
 * Shows a hall list screen: a refreshable list with a two-slot entry header, and an auto-looping
 * banner above it. setUpView builds the adapter, adds the header and sizes the banner, then after
 * a short delay either loads data or shows a network error view. setUpListener wires retry,
 * pull-to-refresh and item taps to the view model. observeState collects the view model's list
 * state, one-off events and top-entry data, and fills the header from that data. Header taps go
 * through joinRoomOrCocosGame, which either asks the view model to join a room behind a dialog or
 * starts a game through the chat room service. For the room case, the later JoinRoom or
 * JoinRoomError event closes that dialog.
 */
package com.brarofen.commonlist.home.list

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.collectLastLifecycleFlow
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonlist.CommonListService
import com.brarofen.commonlist.R
import com.brarofen.commonlist.adapter.TxcBannerAdapter
import com.brarofen.commonlist.data.model.HallListItemBean
import com.brarofen.commonlist.databinding.ClFragmentConListTxcBinding
import com.brarofen.commonlist.databinding.ClRRvHeaderGameEnterBinding
import com.brarofen.commonlist.home.adapter.HallListComAdapter
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.BaseBanner
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

/**
 * 厅页 通用模式
 */
class TxcHallListComFragment : BaseBindingFragment<ClFragmentConListTxcBinding>() {

    /**
     * Assigned only in addRecycleViewHeaderView, so the HallListComTop handler in observeState
     * depends on setUpView having run first.
     */
    private lateinit var gameEntryBinding: ClRRvHeaderGameEnterBinding
    /**
     * Obtained through the viewModels delegate, so it is scoped to this fragment. It supplies the
     * list state and the hallListEvent and event flows.
     */
    val viewModel by viewModels<HallListViewModel>()
    /**
     * Created in setUpView. setUpListener reads it without a check, so setUpView must run before
     * setUpListener.
     */
    lateinit var adapter: HallListComAdapter
    /**
     * Created in initBanner with null initial data.
     */
    private lateinit var txcBannerAdapter: TxcBannerAdapter

    companion object {
        /**
         * Lets Java callers use getInstance as a static method; each call returns a new fragment
         * with no arguments.
         */
        @JvmStatic
        fun getInstance(): Fragment {
            return TxcHallListComFragment()
        }
    }

    override fun setUpView() {
        adapter = HallListComAdapter()
        // The first load is posted to the refresh view and runs 400 ms later. If the network check
        // fails at that moment, the spinner is hidden and the empty view switches to its
        // network-error view, which onResume may later retry.
        binding.clContent.smartRefresh.postDelayed({
            if (NetworkUtil.isAvailable(activity)) {
                // Every load request in this file passes the same arguments, 0 and 0, so retry,
                // refresh and resume all repeat this first request.
                viewModel.getHallListCommonData(0, 0)
            } else {
                binding.clContent.pbLoading.visibility = View.GONE
                binding.clContent.emptyStatusView.showNetErrorView()
                binding.clContent.emptyStatusView.visibility = View.VISIBLE
            }
        }, 400)

        // Only pull-to-refresh is enabled, although the LoadComplete handler still ends load-more
        // as well.
        binding.clContent.smartRefresh.setEnableLoadMore(false)
        binding.clContent.rvList.adapter = adapter
        addRecycleViewHeaderView()
        initBannrGroup()
    }

    /**
     * The header is inflated with the list as its parent so it gets list layout params, but it is
     * not attached, because the adapter adds it. Any existing headers are removed first, so
     * repeated calls still leave exactly one entry header.
     */
    private fun addRecycleViewHeaderView() {
        gameEntryBinding = ClRRvHeaderGameEnterBinding.inflate(
            layoutInflater,
            binding.clContent.rvList,
            false
        )
        if (adapter.hasHeaderLayout()) {
            adapter.removeAllHeaderView()
        }
        adapter.addHeaderView(gameEntryBinding.root)
    }

    private fun initBannrGroup() {
        val screenWidth = DimensionUtil.screenWidth()
        // The height is 0.2029 of the screen width minus 15 dp, which equals the 7.5 dp left and
        // right margins, so the ratio applies to the visible width. For example, on a 1080 px
        // screen where dp2px(15f) is 45 px: (1080 − 45) × 0.2029 ≈ 210.0, which truncates to 210
        // px.
        val bannerHeight = ((screenWidth - DimensionUtil.dp2px(15f)) * 0.2029f).toInt()
        val abLayoutParams = AppBarLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            bannerHeight
        ).apply {
            leftMargin = DimensionUtil.dp2px(7.5f)
            rightMargin = DimensionUtil.dp2px(7.5f)
            topMargin = DimensionUtil.dp2px(9f)
            bottomMargin = DimensionUtil.dp2px(7.5f)
        }
        // Replaces the banner container's layout params entirely, so these values override any
        // size or margins set in the layout file.
        binding.flBanner.flBanner.layoutParams = abLayoutParams
        initBanner()
    }

    /**
     * 初始化banner
     */
    private fun initBanner() {
        // requireContext throws if the fragment is not attached; this is only reached from
        // setUpView.
        txcBannerAdapter = TxcBannerAdapter(null, requireContext())
        // The lifecycle observer ties the banner's looping to this fragment. The banner loops
        // every 3500 ms, has corners rounded by 5 dp, and shows a circle indicator.
        binding.flBanner.banner.addBannerLifecycleObserver(this)//设置轮播的生命周期对象
            .setBannerRound(
                DimensionUtil.dp2px(5f).toFloat()
            )
            .isAutoLoop(true)
            .setLoopTime(3500L)
            .setAdapter(txcBannerAdapter)
            .setIndicator(CircleIndicator(requireContext()))
            .setOnBannerListener(OnBannerListener<BaseBanner> { data, _ ->
                data?.run {
                    // A null banner item is ignored, and if the chat room service cannot be found
                    // the tap does nothing.
                    ARouterUtil.navigationChatRoomService()
                        ?.clickItemBaner(requireContext(), this)
                }
            })
    }

    override fun setUpListener() {
        // Retry from the empty view and pull-to-refresh send the same request as the first load;
        // the refresh spinner is stopped by the LoadComplete event.
        binding.clContent.emptyStatusView.setRetryLoadListener {
            viewModel.getHallListCommonData(0, 0)
        }
        binding.clContent.smartRefresh.setOnRefreshListener {
            viewModel.getHallListCommonData(0, 0)
        }
        // getOrNull turns an out-of-range position into null, which matches no branch. Rows that
        // are not HallListItemBean, and rows whose itemType is 2, ignore taps.
        adapter.setOnItemClickListener { _, _, position ->
            when (adapter.data.getOrNull(position)) {
                is HallListItemBean -> {
                    val item = adapter.data[position] as HallListItemBean
                    if (item.itemType != 2) {
                        context?.run {
                            // Opens the room by the item's typeid and channel_name. The remaining
                            // fixed arguments match the JoinRoom event handler, except that the
                            // enter type here is always 1.
                            ARouterUtil.goChatRoom(
                                this,
                                item.typeid,
                                item.channel_name,
                                0,
                                1,
                                15,
                                "\u91d1\u94f2\u94f2",
                                0,
                                ""
                            )
                        }
                    }
                }
            }
        }
        // Only taps on the attention-or-message icon are handled here; other child views are
        // ignored.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_attention_or_msg) {
                when (adapter.data.getOrNull(position)) {
                    is HallListItemBean -> {
                        val item = adapter.data[position] as HallListItemBean
                        // When the follow icon is showing, the row is marked followed and redrawn
                        // before the request is sent. The observer below ignores the result and
                        // any error, so the row keeps its new state whatever the request returns.
                        if (item.isShowFollowIcon()) {
                            item.setFollowed()
                            adapter.notifyItemChanged(position)
                            // The follow request runs on the io scheduler and its callbacks arrive
                            // on the main thread.
                            CommonServiceFactory.getInstance()
                                .createService(CommonListService::class.java).add_Attention(
                                    "json",
                                    item.uid
                                )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Observer<Any?> {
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
                            // Otherwise, the icon opens a one-to-one message screen, but only for
                            // a positive uid; zero or a negative uid does nothing.
                            if (item.uid > 0) {
                                ARouterUtil.navigationImService()
                                    ?.startP2PMessageActivity(false, item.uid.toString())
                            }
                        }
                    }
                }
            }
        }
    }


    override fun observeState() {
        // Two child coroutines run side by side, so the list-state collection never delays
        // handling of the one-off events below.
        lifecycleScope.launch {
            launch {
                observeHallListState(this@TxcHallListComFragment)
            }
            launch {
                // flowWithLifecycle stops collecting when the lifecycle drops below STARTED and
                // restarts when it returns, so navigation and toasts only run while the screen is
                // visible.
                viewModel.hallListEvent.flowWithLifecycle(lifecycle).collect { event ->
                    when (event) {
                        is HallListEvent.LoadComplete -> {
                            // Both indicators are finished, so whichever one started the load is
                            // stopped.
                            binding.clContent.smartRefresh.finishRefresh()
                            binding.clContent.smartRefresh.finishLoadMore()
                        }

                        is HallListEvent.EntryGame -> {
                            // Starts the game from the event's roomId and cid, with the same
                            // entrance type 29 as the non-90000 branch of joinRoomOrCocosGame.
                            ARouterUtil.navigationChatRoomService()?.joinGame(
                                activity, JoinGameBean.configGameEntryParams(
                                    event.gameInfo.roomId,
                                    event.gameInfo.cid,
                                    0)
                                    .entranceType(29))
                        }

                        is HallListEvent.ToastMessage -> {
                            toastShort(event.toastMsg)
                        }
                        is HallListEvent.JoinRoom -> {
                            activity?.run {
                                ARouterUtil.goChatRoom(
                                    this,
                                    event.typeId,
                                    event.channel,
                                    0,
                                    event.enterType,
                                    15,
                                    "\u91d1\u94f2\u94f2",
                                    0,
                                    ""
                                )
                            }
                            // Closes the dialog opened by joinRoomOrCocosGame; JoinRoomError
                            // closes it too, so either outcome dismisses it.
                            CommonDialog.cancelDialog()
                        }

                        HallListEvent.JoinRoomError -> {
                            CommonDialog.cancelDialog()
                        }

                    }
                }
            }
        }

        // Of this flow's events, only HallListComTop is handled; every other event is ignored.
        collectLastLifecycleFlow(viewModel.event) { event ->
            when (event) {

                is HallListViewModel.Event.HallListComTop -> {
                    // A null or empty top list hides both the text and the picture variants of the
                    // header.
                    if (!event.topListData.isNullOrEmpty()){
                        // The first entry alone decides the style for both slots: an empty icon
                        // means text buttons, otherwise pictures. For example, with [icon "",
                        // title "A"] followed by [icon "x", title "B"], both slots show text, "A"
                        // and "B".
                        val isTextEntryType = event.topListData?.getOrNull(0)?.icon.isNullOrEmpty()
                        // Only indices 0 and 1 are used; any further entries are ignored.
                        event.topListData.forEachIndexed { index, item ->
                            if (index == 0) {
                                if (isTextEntryType) {
                                    gameEntryBinding.btnGameEntryOne.text = item.title
                                } else {
                                    // In picture mode, the caption shows the title only when
                                    // icon_type is 2; otherwise it is cleared.
                                    gameEntryBinding.tvGameEntryOne.text =
                                        if (item.icon_type == 2) item.title else ""
                                    GlideTools.loadImageCenterCrop(
                                        this@TxcHallListComFragment.activity,
                                        item.icon, gameEntryBinding.ivGameEntryOne, 0, -1
                                    )
                                }

                            } else if (index == 1) {
                                if (isTextEntryType) {
                                    gameEntryBinding.btnGameEntryTwo.text = item.title
                                } else {
                                    gameEntryBinding.tvGameEntryTwo.text =
                                        if (item.icon_type == 2) item.title else ""

                                    GlideTools.loadImageCenterCrop(
                                        this@TxcHallListComFragment.activity,
                                        item.icon, gameEntryBinding.ivGameEntryTwo, 0, -1
                                    )
                                }
                            }
                        }

                        // Exactly one of the two groups is visible, so the listeners below can be
                        // set on both the text button and the image of each slot.
                        gameEntryBinding.llText.visibility =
                            if (isTextEntryType) View.VISIBLE else View.GONE

                        gameEntryBinding.clPic.visibility =
                            if (isTextEntryType) View.GONE else View.VISIBLE


                        // Indexing is safe here because the list was checked as non-empty. The
                        // second entry may be missing.
                        val leftEntry = event.topListData[0]
                        val rightEntry = event.topListData.getOrNull(1)

                        // The text button and the image of the left slot make the same call, with
                        // navId fixed at 15.
                        gameEntryBinding.btnGameEntryOne.setOnClickListener {
                            joinRoomOrCocosGame(
                                leftEntry.click_type,
                                leftEntry.typeid,
                                15,
                                leftEntry.gameType,
                                leftEntry.is_u3d
                            )
                        }

                        gameEntryBinding.ivGameEntryOne.setOnClickListener {
                            joinRoomOrCocosGame(
                                leftEntry.click_type,
                                leftEntry.typeid,
                                15,
                                leftEntry.gameType,
                                leftEntry.is_u3d
                            )
                        }

                        // a single top entry leaves the second slot without a target
                        if (rightEntry != null) {
                            // The right slot mirrors the left slot, using the second entry.
                            gameEntryBinding.btnGameEntryTwo.setOnClickListener {
                                joinRoomOrCocosGame(
                                    rightEntry.click_type,
                                    rightEntry.typeid,
                                    15,
                                    rightEntry.gameType,
                                    rightEntry.is_u3d
                                )
                            }

                            gameEntryBinding.ivGameEntryTwo.setOnClickListener {
                                joinRoomOrCocosGame(
                                    rightEntry.click_type,
                                    rightEntry.typeid,
                                    15,
                                    rightEntry.gameType,
                                    rightEntry.is_u3d
                                )
                            }
                        }
                    }else{
                        gameEntryBinding.llText.visibility = View.GONE
                        gameEntryBinding.clPic.visibility = View.GONE
                    }
                }
                else -> {}
            }

        }
    }



    /**
     * clickType 2 joins a chat room, anything else starts a game
     */
    private fun joinRoomOrCocosGame(
        clickType: Int,
        typeId: Int?,
        navId: Int,
        gameType: Int,
        is_u3d: Int
    ) {
        // Click type 2 shows a dialog and asks the view model to join the room. The dialog stays
        // up until observeState receives JoinRoom or JoinRoomError.
        if (clickType == 2) {
            CommonDialog.show(context, "", false, null)
            viewModel.joinRoom(navId, typeId, 1)
        } else {
            // For gameType 90000, a game starts only when is_u3d is 1, and gameType itself is
            // passed as the game id. Any other game type starts with id 0 and entrance type 29. In
            // both cases the game area is typeId converted to a string.
            if (gameType == 90000){
                 if (is_u3d  == 1){
                     ARouterUtil.navigationChatRoomService()?.joinGame(
                         activity, JoinGameBean.configGameEntryParamsByGameId(gameType)
                             .navid(navId)
                             .gameArea(typeId.toString())
                             .isU3d(is_u3d))
                 }
            }else{
                ARouterUtil.navigationChatRoomService()?.joinGame(
                    activity, JoinGameBean.configGameEntryParamsByGameId(0)
                        .navid(navId)
                        .gameArea(typeId.toString())
                        .entranceType(29))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On returning to the screen, the request is repeated only when the empty view is showing
        // with emptyMode 1 and the network is now available. Otherwise, existing content is left
        // as it is.
        if (binding.clContent.emptyStatusView.visibility == View.VISIBLE && binding.clContent.emptyStatusView.emptyMode == 1) {
            if (NetworkUtil.isAvailable(activity)) {
                viewModel.getHallListCommonData(0, 0)
            }
        }
    }
}
