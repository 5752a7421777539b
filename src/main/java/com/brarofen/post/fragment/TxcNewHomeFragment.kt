/*
 * Builds a home screen from one combined payload: a carousel with four small tiles, a vertical
 * team list, a two-column room grid, and a two-tab pager whose first tab follows a remembered
 * season tag. setUpView attaches the adapters and starts the first load through the view model.
 * observeState collects success or failure events from javaNewHomeFlow, and getHomeDataSuccess
 * copies each list into the backing lists that the adapters read before calling
 * notifyDataSetChanged. The pager and its two child fragments are built only on the first
 * successful load, and later loads ask those children to refresh instead. Exposure reports for the
 * room grid use mLastVisiblePosition, which is reset on every load, so app bar scrolling does not
 * resend a band that has already been reported.
 */
package com.brarofen.post.fragment

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.flyco.roundview.RoundTextView
import com.google.android.material.appbar.AppBarLayout
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.loadWebpCropRectImg
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.bean.AppNewGangUpQuickBean
import com.brarofen.group.databinding.FragmentGroupTxcNewHomeBinding
import com.brarofen.group.fragment.group.HomeNewGroupTxcFragment
import com.brarofen.group.service.GroupService
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.commonlist.wiget.AutoMoveItemRecycler2View
import com.brarofen.post.adapter.TxcHomeBannerAdapter
import com.brarofen.post.bean.HallFleetItem
import com.brarofen.post.bean.JavaLineUpSeasonTag
import com.brarofen.post.bean.JavaTxcHomeBannerData
import com.brarofen.post.bean.MainConfig
import com.brarofen.post.bean.RecHallListItemBean
import com.brarofen.post.pop.BaseTxcSeasonTagChangePop
import com.youth.banner.listener.OnBannerListener
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashMap

/**
 * Registers itself with the default EventBus in setUpView and unregisters only in onDestroy, so
 * the subscription lasts until the fragment instance itself is destroyed.
 */
class TxcNewHomeFragment : BaseBindingFragment<FragmentGroupTxcNewHomeBinding>(

) {

    companion object {
        /**
         * Takes no arguments, because all state comes from the network load and the season tag
         * saved in MMKV.
         */
        fun getInstance(): TxcNewHomeFragment {
            val fragment = TxcNewHomeFragment();
            return fragment
        }
    }

    /**
     * Last banner payload applied. It stays null until a success carrying a banner arrives, and
     * observeState checks it on failure to choose between the full error view and a toast alone.
     */
    var mDataBanner: JavaTxcHomeBannerData? = null

    /**
     * Created once by the init methods and bound to the shared lists below. Because the adapters
     * read those lists directly, every change to a list must be followed by notifyDataSetChanged.
     */
    var mTeamPlayAdapter: CommonAdapter<HallFleetItem>? = null
    var mRecHallAdapter: CommonAdapter<RecHallListItemBean>? = null

    private var mTxcHomeBannerAdapter: TxcHomeBannerAdapter?=null
    /**
     * Configs for the small tiles, where indexes 0 to 3 map to the four cvTopBanner views in
     * clickTopSmallBanner and updateBannerView.
     */
    private var mainTabConfigList: List<MainConfig>? = null

    val viewModel: TxcNewHomeFragmentViewModel by viewModels()

    /**
     * Index 0 holds TxcLineUpPageFragment and index 1 holds HomeNewGroupTxcFragment. The casts in
     * the season picker, the page listener and the refresh path depend on this order. The list
     * stays empty until the first successful load, and that emptiness is what marks the first
     * load.
     */
    val subFragments = ArrayList<Fragment>()

    /**
     * Shared with mTeamPlayAdapter and cleared and refilled in place, so the adapter keeps the
     * same reference. The item click listener indexes into it by adapter position.
     */
    val teamPlayListData: MutableList<HallFleetItem> = ArrayList()
    private val recHallListData: MutableList<RecHallListItemBean> = ArrayList()
    /**
     * Filled only on the first successful load, and the season button does nothing while it is
     * empty.
     */
    private val seasonTagListData: MutableList<JavaLineUpSeasonTag> = ArrayList()

    /**
     * Id of the selected season, saved in MMKV under the same key. An empty value means no season
     * was stored yet.
     */
    var txcHomeLineUpSeasonTag = ""

    /**
     * Marks how far the room grid has been reported: -1 means nothing since the last load, 1 means
     * the first two items, and 3 means the full list. These are fixed values set whatever the
     * list's size.
     */
    private var mLastVisiblePosition = -1
    private val colors = arrayOf("#7A7DFC", "#27B5FE", "#FF6691")
    private val txcColors= arrayOf("#FFC861", "#73DAEC", "#FF9EE0","#77E29E")
    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only on first display.
        ReportEvenUtils.setPageNameAndReport("room_home")
    }

    override fun setUpView() {
        // The guard stops a repeated setUpView from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Restores the saved season before any load so that getHomeDataSuccess can match it
        // against the server's tag list.
        val txcHomeLineUpSeasonTag = MmkvDataUtils.getInstance().readString("txcHomeLineUpSeasonTag")
        this.txcHomeLineUpSeasonTag =txcHomeLineUpSeasonTag
        // Adapters are attached before the first load so that results can be copied straight into
        // their backing lists.
        initBanner()
        initTeamPlayRecycleView()
        initRecHallRecycleView()
        // Without a network the load is skipped and the empty view shows its network error state,
        // whose retry is wired in setUpListener.
        if (NetworkUtil.isAvailable(context)) {
            viewModel.getFirstHomeData()
        } else {
            binding.flLoading.visibility = View.GONE
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
        }
    }

    override fun setUpListener() {
        // Retry shows the loading overlay again and reloads without a network check. The result
        // arrives in observeState.
        binding.emptyStatusView.setRetryLoadListener {
            binding.flLoading.visibility = View.VISIBLE
            viewModel.getFirstHomeData()
        }
        // Every pull must end with finishRefresh: when offline it is called here, and otherwise
        // observeState calls it on success or failure.
        binding.refreshFlush.setOnRefreshListener {
            if (NetworkUtil.isAvailable(context)) {
                viewModel.getFirstHomeData()
            } else {
                BaseToastUtils.getInstance().showToast(resources.getString(R.string.network_is_not_available))
                finishRefresh()
            }
        }
        binding.tvSearch.setOnClickListener(SearchClickListener())
        binding.tvTeamPlayMore.setOnClickListener(TeamPlayMoreClickListener())
        binding.tvRecHallMore.setOnClickListener(RecHallMoreClickListener())
        // The four small tiles pass indexes 0 to 3 into mainTabConfigList.
        binding.cvTopBannerTwo.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                clickTopSmallBanner(0)
            }
        })
        binding.cvTopBannerThree.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                clickTopSmallBanner(1)
            }
        })
        binding.cvTopBannerFour.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                clickTopSmallBanner(2)
            }
        })
        binding.cvTopBannerFive.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                clickTopSmallBanner(3)
            }
        })

        binding.tvSeasonChange.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Opens the season picker only after the first load has filled the tag list.
                if (seasonTagListData.isNotEmpty()){
                    context?.let { context ->
                        val popBack = object: BaseTxcSeasonTagChangePop.BaseSureBack {
                            override fun clickSure(tagId: String, tagName: String) {
                                // Ignores empty ids and picking the season already selected.
                                // Otherwise it updates the label, the field and MMKV, then tells
                                // the lineup tab at subFragments[0] to switch.
                                if (tagId != "" && tagId != txcHomeLineUpSeasonTag){
                                    binding.tvSeasonChange.setText("赛季-$tagName")
                                    txcHomeLineUpSeasonTag = tagId
                                    MmkvDataUtils.getInstance().writeString("txcHomeLineUpSeasonTag", tagId)
                                    (subFragments[0] as TxcLineUpPageFragment).onSwitchSeason(txcHomeLineUpSeasonTag)
                                }
                            }
                        }
                        val seasonTagChangePop = BaseTxcSeasonTagChangePop(context, popBack)
                        seasonTagChangePop.setData(seasonTagListData, txcHomeLineUpSeasonTag)
                        seasonTagChangePop.showPopupWindow()
                    }
                }
            }
        })

        // Only the partly collapsed range triggers the scroll exposure report, while fully
        // expanded or fully collapsed offsets just log. Example: with totalScrollRange 600, an
        // offset of -250 falls in between and reports, while -600 counts as collapsed.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScrollRange = appBarLayout.totalScrollRange
            val percentage = Math.abs(verticalOffset.toFloat() / totalScrollRange)

            when {
                verticalOffset == 0 -> {
                    // 完全展开
                    Log.d("AppBarLayout", "完全展开")
                }

                Math.abs(verticalOffset) >= totalScrollRange -> {
                    // 完全折叠
                    Log.d("AppBarLayout", "完全折叠")
                }

                else -> {
                    // 中间状态，上报滑动曝光
                    prepareScrollReportExposureHall()
                }
            }
        })

    }

    /**
     * Taps on tiles the server did not fill are ignored: with three configs, index 3 fails the
     * size check and nothing happens.
     */
    private fun clickTopSmallBanner(index: Int) {
        mainTabConfigList?.let {
            if (it.size > index){
                clickBanner( it[index])
            }
        }
    }

    private fun initBanner() {
        // The adapter starts with no data, and updateBannerView fills it once a banner payload
        // arrives.
        mTxcHomeBannerAdapter = TxcHomeBannerAdapter(null, context as Activity)
        // Loops every 5000 ms, and the lifecycle observer ties the banner to this fragment's
        // lifecycle.
        binding.topBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setBannerRound(0f)
                .isAutoLoop(true)
                .setLoopTime(5000)
                .setAdapter(mTxcHomeBannerAdapter,true).setOnBannerListener(OnBannerListener<MainConfig> { data, position ->
                    data?.let { mainConfig->
                        clickBanner(mainConfig)
                    }
                })
    }

    /**
     * Routes by type. Type 1 and any unlisted type open jumpUrl in a web screen, type 4 posts a
     * BaseEvenTagBean carrying firstTag and secondTag for a subscriber elsewhere, and type 5 opens
     * jumpUrl in an H5 popup over the current activity. URL types do nothing when jumpUrl is
     * empty, and a null chat room service skips the call.
     */
    private fun clickBanner(mainConfig: MainConfig) {
        if (mainConfig.type == 1) {
            if (!TextUtils.isEmpty(mainConfig.jumpUrl)) {
                ARouterUtil.navigationChatRoomService()?.startWebActivity(mainConfig.jumpUrl,false)
            }
        }else if (mainConfig.type == 4) {
            val bean = BaseEvenTagBean()
            bean.messageStr = "jump_home_chat_tag"
            bean.tag = mainConfig.firstTag
            bean.value = mainConfig.secondTag
            EventBus.getDefault().post(bean)
        } else if (mainConfig.type == 5) {
            if (!TextUtils.isEmpty(mainConfig.jumpUrl)) {
                ARouterUtil.navigationChatRoomService()?.openCommonH5Pop(activity, mainConfig.jumpUrl, null)
            }
        }  else {
            if (!TextUtils.isEmpty(mainConfig.jumpUrl)) {
                ARouterUtil.navigationChatRoomService()?.startWebActivity(mainConfig.jumpUrl,false)
            }
        }

    }
    /**
     * 初始化组队开黑
     */
    private fun initTeamPlayRecycleView() {
        val itemLayout: Int = R.layout.group_layout_txc_team_play_item_ver
        // Binds each team row: cover image, current over maximum members, intro, tag chips and
        // avatars. The game icon is always hidden.
        mTeamPlayAdapter = object : CommonAdapter<HallFleetItem>(context, itemLayout, teamPlayListData) {
            override fun convert(holder: ViewHolder, item: HallFleetItem?, position: Int) {
                if (item == null) {
                    return
                }
                val ivRoomImg = holder.getView<ImageView>(R.id.riv_item_header)
                ivRoomImg.loadWebpCropRectImg(item.cover_img ?: "", R.drawable.group_bg_default_txc)
                holder.setVisible(R.id.iv_game_icon, false)
                // Example: number 3 and fleet_num 5 show as 3/5.
                holder.setText(R.id.tv_room_user_count, String.format("%d/%d", item.number, item.fleet_num))
                holder.setText(R.id.tv_room_name, item.intro)
                val llRoomDesc = holder.getView<LinearLayout>(R.id.ll_room_desc)
                showRoomDescView(llRoomDesc, item.unionTags)
                val userRecyclerView = holder.getView<AutoMoveItemRecycler2View>(R.id.rv_auto_move)
                userRecyclerView.setMStartAnimCount(4)
                if (item.user_avatars != null && item.user_avatars.isNotEmpty()) {
                    userRecyclerView.putData(item.user_avatars)
                }
                /**
                 * 1. 如果rightTopTag == null普通逻辑不变
                 * 2. 如果rightTopTag != null显示右上角标签，name为秒开时不显示人数
                 */
                val llRightTopTag = holder.getView<LinearLayout>(R.id.llRightTopTag)
                // Both branches set the member count views explicitly, because rows are recycled
                // and an earlier item may have hidden them.
                if (item.rightTopTag == null) {
                    llRightTopTag?.visibility = View.GONE
                    holder.setVisible(R.id.iv_room_user_count, true)
                    holder.setVisible(R.id.tv_room_user_count, true)
                } else {
                    llRightTopTag?.visibility = View.VISIBLE
                    val ivTopTag = holder.getView<ImageView>(R.id.ivTopTag)
                    ivTopTag.loadImage(item.rightTopTag.icon ?: "")
                    holder.setText(R.id.tvTopTag, item.rightTopTag.name)

                    // When the tag name equals the literal 秒开, the count icon and text are hidden.
                    // Any other name shows them.
                    holder.setVisible(R.id.iv_room_user_count,"秒开"!=item.rightTopTag.name)
                    holder.setVisible(R.id.tv_room_user_count,"秒开"!=item.rightTopTag.name)
                }
            }
        }
        mTeamPlayAdapter?.setOnItemClickListener(object :MultiItemTypeAdapter.OnItemClickListener{
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Looks the item up by adapter position in the shared backing list.
                context?.let { joinRoom(it,teamPlayListData[position]) }

            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
        binding.teamPlayRecycle.layoutManager = LinearLayoutManager(context)
        binding.teamPlayRecycle.itemAnimator = DefaultItemAnimator()
        binding.teamPlayRecycle.adapter = mTeamPlayAdapter
    }

    /**
     * Clears the container first because rows are reused, then adds one rounded chip per tag with
     * a 5 dp right gap. A null list leaves the container empty.
     */
    fun showRoomDescView(llRoomDesc: LinearLayout, unionTags: List<String>?) {
        llRoomDesc.removeAllViews()
        if (unionTags == null) return
        unionTags.forEach {
            val textView = RoundTextView(context)
            textView.setText(it)
            textView.textSize = 12f
            textView.gravity = Gravity.CENTER
            textView.setTextColor(ResUtil.getColor(R.color.group_bg_8889a0))

            textView.delegate.cornerRadius = DimensionUtil.dp2px(10f)
            textView.delegate.backgroundColor = ColorUtils.parseColor("#f5f4fb")

            textView.includeFontPadding = false //去除tv上下的padding
            textView.setPadding(DimensionUtil.dp2px(4.5f), 0, DimensionUtil.dp2px(4.5f), 0)

            // MATCH_PARENT height makes each chip fill the row container's height.
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
            layoutParams.rightMargin = DimensionUtil.dp2px(5f)
            llRoomDesc.addView(textView, layoutParams)
        }
    }

    /**
     * A positive fid goes through the team join call first, and any other value enters the room
     * directly. Both paths use enter type 92.
     */
    fun joinRoom(context: Context, item: HallFleetItem) {
        if (item.fid > 0) {
            joinTeamFleet(context, item)
        } else {
            goChatRoom(context, item, 92)
        }
    }

    /**
     * Shows a dialog, calls addTeamInPop through RxUtil.io_main(), closes the dialog on either
     * outcome and then always enters a room.
     */
    private fun joinTeamFleet(context: Context, itemData: HallFleetItem, ) {
        CommonDialog.show(context, "", false, null)
        val groupService = CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
        groupService.addTeamInPop("json", itemData.id, itemData.fid, itemData.fleet_num, itemData.token, "khlb", 92, 0)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<AppNewGangUpQuickBean>() {
                    override fun onNext(appNewGangUpQuickBean: AppNewGangUpQuickBean) {
                        super.onNext(appNewGangUpQuickBean)
                        CommonDialog.cancelDialog()
                        // Error 5 with data swaps in the room from the response. That new item
                        // sets only typeid and channel_name, so live comes from a freshly built
                        // HallFleetItem.
                        if (appNewGangUpQuickBean.error == 5 && appNewGangUpQuickBean.getData() != null) {
                            val item = HallFleetItem()
                            item.typeid = appNewGangUpQuickBean.getData().typeid
                            item.channel_name = appNewGangUpQuickBean.getData().channel_name
                            goChatRoom(context, item, 92)
                        } else {
                            goChatRoom(context, itemData, 92)
                        }
                    }

                    // A failed join still enters the tapped room, so the tap always leads
                    // somewhere.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        CommonDialog.cancelDialog()
                        goChatRoom(context, itemData, 92)
                    }
                })
    }

    /**
     * Shared by every room entry in this fragment. The trailing zero and empty arguments are the
     * same for all callers here.
     */
    fun goChatRoom(context: Context, itemData: HallFleetItem, enterType: Int) {
        ARouterUtil.goChatRoom(context, itemData.typeid,  itemData.channel_name,  itemData.live, enterType, 0, "", 0, "")
    }

    /**
     * 初始化陪伴聊天广场
     */
    private fun initRecHallRecycleView() {
        val itemLayout: Int = R.layout.group_layout_txc_chat_room_item
        mRecHallAdapter = RecHallAdapter(context, itemLayout, recHallListData)
        mRecHallAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // The nullable type lets the null check skip list entries that are null.
                val itemData: RecHallListItemBean? = recHallListData[position]
                if (itemData == null) return
                context?.let {
                    // Rooms from the grid always enter with live 0 and enter type 93.
                    ARouterUtil.goChatRoom(it, itemData.typeid, itemData.channel_name, 0, 93,
                            0, "", 0, "")
                }
            }
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
        // Two columns, so items fill rows left to right, and the exposure code counts the first
        // two items as the first visible row.
        binding.RecHallRecycle.layoutManager = GridLayoutManager(context, 2)
        binding.RecHallRecycle.itemAnimator = DefaultItemAnimator()
        binding.RecHallRecycle.adapter = mRecHallAdapter
    }


    /**
     * Collects for as long as lifecycleScope lives, and both outcomes end pull-to-refresh. On
     * failure the error view replaces the content only if no banner has ever loaded; otherwise the
     * old content stays and a toast shows the message.
     */
    override fun observeState() {
        lifecycleScope.launch {
            viewModel.javaNewHomeFlow.collect { it ->
                if (it is TxcNewHomeFragmentViewModel.JavaTxcNewHomeEven.HomeDataSuccess) {
                    finishRefresh()
                    getHomeDataSuccess(it)
                } else if (it is TxcNewHomeFragmentViewModel.JavaTxcNewHomeEven.HomeDataFail) {
                    finishRefresh()
                    binding.flLoading.visibility = View.GONE
                    BaseToastUtils.getInstance().showToast(it.errorMsg)
                    if (mDataBanner == null) {
                        binding.emptyStatusView.visibility = View.VISIBLE
                        binding.emptyStatusView.showNetErrorView()
                    }
                }
            }
        }
    }

    /**
     * Resetting mLastVisiblePosition lets the new lists be reported as fresh exposures.
     */
    fun getHomeDataSuccess(event: TxcNewHomeFragmentViewModel.JavaTxcNewHomeEven.HomeDataSuccess) {
        mLastVisiblePosition = -1
        // A missing banner hides the top section but does not bring back the error view.
        if (event.dataBanner != null) { //上部轮播图和搜索
            binding.emptyStatusView.setVisibility(View.GONE)
            binding.emptyStatusView.hideAllView()
            updateBannerView(event.dataBanner)
            binding.clTopBanner.visibility = View.VISIBLE
            binding.tvSearch.setText(event.dataBanner.defaultText)
        } else {
            binding.clTopBanner.visibility = View.GONE
        }
        // A null or empty list hides the section and leaves the old items in the backing list.
        if (event.dataFleet != null && event.dataFleet.isNotEmpty()) {//组队开黑
            binding.clTeamPlay.visibility = View.VISIBLE
            teamPlayListData.clear()
            teamPlayListData.addAll(event.dataFleet)
            mTeamPlayAdapter?.notifyDataSetChanged()
        }else{
            binding.clTeamPlay.visibility = View.GONE
        }
        if (event.dataRecHall != null && event.dataRecHall.isNotEmpty()) { //听唱广场
            binding.clRecHall.visibility = View.VISIBLE
            recHallListData.clear()
            recHallListData.addAll(event.dataRecHall)
            mRecHallAdapter?.notifyDataSetChanged()
        }else{
            binding.clRecHall.visibility = View.GONE
        }
        // The team list is reported at once. The grid report waits 201 ms so that its position on
        // screen reflects the new layout.
        prepareReportExposureFleet()
        binding.clRecHall.postDelayed({ prepareReportExposureHall() }, 201L)

        var seasonId = ""
        var seasonName = ""
        // First success only: this picks the season and builds the pager. A saved tag found in the
        // list is reused, and a missing or unsaved tag falls back to the first entry, which is
        // saved. Example: saved id 7 against server ids 5 and 6 resolves to 5. Later loads ask
        // both tabs to refresh instead.
        if (subFragments.isEmpty()) {
            seasonTagListData.clear()
            seasonTagListData.addAll(event.dataSeasonTag!!)
            if (txcHomeLineUpSeasonTag.isNotEmpty()){ //说明之前区果有保存过赛季tag就取值
                seasonTagListData.forEach{
                    if (it.id == txcHomeLineUpSeasonTag){
                        seasonId = it.id.toString()
                        seasonName = it.name.toString()
                    }
                }
                if (seasonId.isEmpty()){ //说明接口列表里没有保存的赛季则取第一个
                    seasonId = seasonTagListData[0].id.toString()
                    seasonName = seasonTagListData[0].name.toString()
                    MmkvDataUtils.getInstance().writeString("txcHomeLineUpSeasonTag",seasonId )
                }
            }else{
                seasonId = seasonTagListData[0].id.toString()
                seasonName = seasonTagListData[0].name.toString()
                MmkvDataUtils.getInstance().writeString("txcHomeLineUpSeasonTag",seasonId )
            }
            binding.tvSeasonChange.visibility = View.VISIBLE
            binding.tvSeasonChange.setText("赛季-$seasonName")

            val tabs = arrayOf("阵容",  "广场")
            // The lineup tab gets the resolved seasonId when it is created.
            subFragments.add(TxcLineUpPageFragment.getInstance(seasonId)) //阵容要先加载
            subFragments.add(HomeNewGroupTxcFragment()) //广场后加载
            // With two pages and a limit of 1 both tabs stay created, while the resume-only
            // behaviour keeps just the visible tab resumed.
            binding.viewPager.offscreenPageLimit = 1
            binding.tabLayout.setFragmentLifecycleBehavior(FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
            binding.tabLayout.setViewPager(binding.viewPager, tabs, childFragmentManager, subFragments)
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // On each tab switch, the newly shown tab reports the switch, the season button
                // shows only on tab 0, and the square tab is always told the parent position.
                override fun onPageSelected(position: Int) {
                    when (position) {
                        0 -> {
                            (subFragments[0] as TxcLineUpPageFragment).addSwitchReport()
                            binding.tvSeasonChange.visibility = View.VISIBLE
                        }

                        1 -> {
                            binding.tvSeasonChange.visibility = View.GONE
                            (subFragments[1] as HomeNewGroupTxcFragment).addSwitchReport()
                        }
                    }
                    (subFragments[1] as HomeNewGroupTxcFragment).setParentPosition(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        } else {
            (subFragments[0] as TxcLineUpPageFragment).onRefreshData()
            (subFragments[1] as HomeNewGroupTxcFragment).onRefreshData()
        }
        // Hides the loading overlay on every success, whichever pager branch ran.
        binding.flLoading.visibility = View.GONE
    }

    /**
     * 更新轮播图
     */
    private fun updateBannerView(dataBanner: JavaTxcHomeBannerData) {

        // The carousel gets mainConfigList, and the tiles get images from mainTabConfigList.
        // Entries past index 3 get no tile.
        mTxcHomeBannerAdapter?.updateData(dataBanner.mainConfigList)

        // Storing the payload marks that content exists, which observeState checks when a load
        // fails.
        mDataBanner = dataBanner
        mainTabConfigList = dataBanner.mainTabConfigList
        dataBanner.mainTabConfigList.forEachIndexed{ index, it ->
            when(index){
                0->{
                    binding.ivTopBannerTwo.loadWebpCropRectImg(it.pictureUrl, R.drawable.group_bg_default_small_banner_txc )
                }
                1->{
                    binding.ivTopBannerThree.loadWebpCropRectImg(it.pictureUrl, R.drawable.group_bg_default_small_banner_txc )
                }
                2->{
                    binding.ivTopBannerFour.loadWebpCropRectImg(it.pictureUrl, R.drawable.group_bg_default_small_banner_txc )
                }
                3->{
                    binding.ivTopBannerFive.loadWebpCropRectImg(it.pictureUrl, R.drawable.group_bg_default_small_banner_txc )
                }
            }
        }

    }


    /**
     * Runs on the main thread because it changes the app bar. The new_txc_home_scroll_top message
     * expands it, and other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean?) {
        event?.let { tagBean->
            if (tagBean.messageStr == "new_txc_home_scroll_top") {
                binding.appBarLayout.setExpanded(true)
            }
        }
    }

    fun finishRefresh() {
        binding.refreshFlush.finishRefresh()
    }

    /**
     * Joins the fids with commas and no trailing comma, for example 11, 12 and 13 give 11,12,13,
     * then reports the result as fleet_arr. Nothing is sent for an empty list or when reporting is
     * off, and exceptions are only printed.
     */
    private fun prepareReportExposureFleet() { //组队开黑曝光
        try {
            if (ReportUtils.isAppCanReport()) {
                var fleetArr = ""
                val size = teamPlayListData.size
                if (size == 0) {
                    return
                }
                teamPlayListData.forEachIndexed { index, item ->
                    fleetArr += if (index == size - 1) {
                        item.fid
                    } else {
                        "${item.fid},"
                    }
                }

                val map: MutableMap<String, String> = HashMap()
                map["fleet_arr"] = fleetArr
                ReportEvenUtils.reportEven(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return
    }

    /**
     * Measures after layout by posting, taking the screen height minus the grid's top minus 53 dp.
     * Over 300 dp every cid is reported and the marker becomes 3. Over 130 dp the two-item branch
     * runs and the marker becomes 1. Anything less reports nothing. Example: a 2000 px screen, top
     * at 1400 px and 159 px for 53 dp at 3x density leave 441 px, which beats 390 px but not 900
     * px.
     */
    private fun prepareReportExposureHall() { //陪伴聊天广场曝光
        try {
            if (ReportUtils.isAppCanReport()) {
                binding.RecHallRecycle.post {
                    val location = IntArray(2)
                    binding.RecHallRecycle.getLocationOnScreen(location) //获取控件在屏幕中的x，y坐标
                    val y = location[1]
                    val heightFromY = DimensionUtil.screenHeight() - y- DimensionUtil.dp2px(53f) //从控件的顶部到手机底部的高度
                    if (heightFromY > DimensionUtil.dp2px(300f)) {  //超过300时曝光全部
                        var chatroomArr = ""
                        if (recHallListData.isNotEmpty()) {
                            val size = recHallListData.size
                            recHallListData.forEachIndexed { index, recData ->
                                chatroomArr += if (index == size - 1) {
                                    recData.cid
                                } else {
                                    "${recData.cid},"
                                }
                            }
                            val map: MutableMap<String, String> = HashMap()
                            map["chatroom_arr"] = chatroomArr
                            ReportEvenUtils.reportEven(map)
                            mLastVisiblePosition = 3
                        }
                    } else if (heightFromY > DimensionUtil.dp2px(130f)) { //展示前2条
                        var chatroomArr = ""
                        if (recHallListData.isNotEmpty()) {
                            var subIntList = listOf<RecHallListItemBean>()
                            if (recHallListData.size > 2){
                                subIntList = recHallListData.subList(0, 2)
                            }
                            val size = subIntList.size
                            subIntList.forEachIndexed { index, item ->
                                chatroomArr += if (index == size - 1) {
                                    item.cid
                                } else {
                                    "${item.cid},"
                                }
                            }
                            val map: MutableMap<String, String> = HashMap()
                            map["chatroom_arr"] = chatroomArr
                            ReportEvenUtils.reportEven(map)
                            mLastVisiblePosition = 1
                        }
                    } else {// 都隐藏
                        // Leaves only the posted lambda, because the outer method has already
                        // returned by the time it runs.
                        return@post
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return
    }

    /**
     * Scroll version of the grid report, using the same thresholds and sending action slide. It
     * skips a band whose marker is already set, so repeated offset callbacks within one band send
     * only once.
     */
    private fun prepareScrollReportExposureHall(){
        try {
            if (ReportUtils.isAppCanReport()) {
                binding.RecHallRecycle.post {
                    // Nothing runs once the marker equals the last index of the list.
                    if (recHallListData.isNotEmpty() && mLastVisiblePosition != recHallListData.size -1){
                        val location = IntArray(2)
                        binding.RecHallRecycle.getLocationOnScreen(location) //获取控件在屏幕中的x，y坐标
                        val y = location[1]
                        val heightFromY = DimensionUtil.screenHeight() - y - DimensionUtil.dp2px(53f) //从控件的顶部到手机底部的高度
                        if (heightFromY > DimensionUtil.dp2px(300f)) { //超过300时曝光剩余条目
                            if (recHallListData.isNotEmpty() && mLastVisiblePosition != 3 ) {
                                var chatroomArr = ""
                                var subIntList = listOf<RecHallListItemBean>()
                                if (recHallListData.size > 2){
                                    // Reports from the item after the marker: a marker of -1 takes
                                    // the whole list, and a marker of 1 starts at index 2.
                                    // Example: six items after marker 1 report indexes 2 to 5.
                                    subIntList = recHallListData.subList(mLastVisiblePosition + 1,recHallListData.size)
                                }
                                val size = subIntList.size

                                subIntList.forEachIndexed { index, item ->
                                    chatroomArr += if (index == size - 1) {
                                        item.cid
                                    } else {
                                        "${item.cid},"
                                    }
                                }
                                val map: MutableMap<String, String> = HashMap()
                                map["action"] = "slide"
                                map["chatroom_arr"] = chatroomArr
                                ReportEvenUtils.reportEven(map)
                                mLastVisiblePosition = 3
                            }
                        } else if (heightFromY > DimensionUtil.dp2px(130f)) { //展示滑动之前的0-1条
                            if (recHallListData.isNotEmpty() && mLastVisiblePosition != 1){
                                var chatroomArr = ""
                                var subIntList = listOf<RecHallListItemBean>()
                                if (recHallListData.size > 2){
                                    subIntList = recHallListData.subList(0, 2)
                                }
                                val size = subIntList.size
                                subIntList.forEachIndexed { index, item ->
                                    chatroomArr += if (index == size - 1) {
                                        item.cid
                                    } else {
                                        "${item.cid},"
                                    }
                                }
                                val map: MutableMap<String, String> = HashMap()
                                map["action"] = "slide"
                                map["chatroom_arr"] = chatroomArr
                                ReportEvenUtils.reportEven(map)
                                mLastVisiblePosition = 1
                            }
                        } else { // 都隐藏
                            return@post
                        }
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Action is optional and left out when empty. The label fields are always sent, even when
     * empty.
     */
    fun addReport(action: String, label_id: String, label_name: String) {
        try {
            val map = HashMap<String, String>()
            if (!TextUtils.isEmpty(action)) {
                map["action"] = action
            }
            map["label_id"] = label_id
            map["label_name"] = label_name
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return
    }

    /**
     * Pairs with the guarded registration in setUpView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
