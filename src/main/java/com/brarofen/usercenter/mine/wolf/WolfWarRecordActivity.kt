/*
 * Shows a user's werewolf-game battle records as a paged list under a header of summary stats, all
 * fed by WolfWarRecordViewModel. Pull-to-refresh and load-more call fetchWolfWarRecordsData, and
 * results come back through uiState, which either replaces or extends the adapter's data. The
 * header switch flips curGameRecordsType between 0 and 1. The uiState collector, the
 * SwitchGameRecord handler and fourLeveL all read that index to choose which stats block to show.
 * initListener reads the lateinit header binding and adapter, so it must run after initViews has
 * assigned them.
 */
package com.brarofen.usercenter.mine.wolf

import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.commonnet.DomainManager
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.databinding.UcActivityWolfWarRecordBinding
import com.brarofen.usercenter.databinding.UcItemHeadviewWolfWarBinding
import com.brarofen.usercenter.mine.popwindow.BaseWerewolfReviewGame
import com.brarofen.usercenter.mine.wolf.adapter.WarRecordsAdapter
import com.brarofen.usercenter.mine.wolf.bean.WardRecordEntity
import kotlinx.coroutines.launch

class WolfWarRecordActivity : BaseBindActivity<UcActivityWolfWarRecordBinding>() {

    /*列表头部视图*/
    private lateinit var bindingHeadView: UcItemHeadviewWolfWarBinding

    /*当前狼人杀 对战的 战绩 数据*/
    private lateinit var curAdapter: WarRecordsAdapter

    /*战绩类型 0 / 1 切换, 对应 gameInfoSimpleList 的下标*/
    private var curGameRecordsType = 0

    /**
     * Created through the activity-scoped viewModels delegate, so the same instance and its
     * in-flight requests survive configuration changes.
     */
    private val viewModel: WolfWarRecordViewModel by viewModels()

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): UcActivityWolfWarRecordBinding {
        // Inflates with the activity's own inflater; the passed-in parameter is not used.
        return UcActivityWolfWarRecordBinding.inflate(this.layoutInflater)
    }

    override fun setBarType(): Int {
        return if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            TYPE_BAR_TRANSLATION
        } else {
            TYPE_BAR_BLACK
        }
    }

    override fun initViews() {
        //适配刘海屏
        val fakeStatusBar = binding.fakeStatusBar
        // The cast only works while fakeStatusBar's parent is a RelativeLayout; any other parent
        // throws ClassCastException.
        val params = fakeStatusBar.layoutParams as RelativeLayout.LayoutParams
        // Makes the placeholder exactly as tall as the status bar, so content under the
        // translucent bar starts below it.
        params.height = ImmersionBar.getStatusBarHeight(this)
        fakeStatusBar.layoutParams = params

        // The themed styling is applied only for this platform string or when the new-UI flag is
        // on; otherwise the layout's default styles remain.
        if ("24" == PlatformUtil.getPlatform() || PlatformUtil.isUseNewWolfUiUMenCode()) {
            binding.rlContent.setBackgroundColor(ColorUtils.parseColor("#FFFDF7", "#ffffff"))
            // 19dp is converted to pixels and set in PX units, so the title ignores the user's
            // font-scale setting.
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtil.dp2px(19f).toFloat())
            binding.ivBack.setImageResource(com.brarofen.android.R.drawable.con_ic_back_wolf)
            binding.ivBack.setPadding(
                DimensionUtil.dp2px(7f),
                DimensionUtil.dp2px(7f),
                DimensionUtil.dp2px(7f),
                DimensionUtil.dp2px(7f)
            )
            binding.tvTitle.setTextColor(ColorUtils.parseColor("#3F372F", "#1a1a1a"))
            val font1 = ResourcesCompat.getFont(this, com.twaun.commonres.R.font.wl_platform_font)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The weight-based Typeface.create overload needs API 28; weight 400 is normal, so
                // the title keeps a regular weight in the custom font.
                binding.tvTitle.setTypeface(Typeface.create(font1, 400, false))
            } else {
                binding.tvTitle.setTypeface(font1)
            }
            binding.ivBack.setColorFilter(ColorUtils.parseColor("#82715F", "#000000"))
        }

        // The first page is requested before the adapter exists, which is fine because results are
        // only applied once observeState collects uiState.
        viewModel.fetchWolfWarRecordsData(UIAction.RefreshAction)

        curAdapter = WarRecordsAdapter()
        //设置 头部数据
        bindingHeadView =
            UcItemHeadviewWolfWarBinding.inflate(layoutInflater, binding.rvList, false)

        // The header becomes adapter position 0, so record items are offset by one in the
        // adapter's positions.
        curAdapter.addHeaderView(bindingHeadView.root)

        binding.rvList.adapter = curAdapter
    }

    override fun onResume() {
        super.onResume()
        //RP reportLog
        if (ReportUtils.isAppCanReport()) {
            // The page view is only reported when reporting is allowed.
            ReportEvenUtils.setPageNameAndReport("record")
        }
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.fetchWolfWarRecordsData(UIAction.RefreshAction)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.fetchWolfWarRecordsData(UIAction.LoadMoreAction)
            }
        })


        bindingHeadView.ivDoubt.setOnClickListener {
            val navigation = ARouterUtil.navigationChatRoomService()
            // The URL carries the current uid read from MMKV; if the routing service is null, the
            // tap does nothing.
            navigation?.startWebActivity(
                DomainManager.fetchDomainUrl("BASE_URL_ACT") +
                        "s3-season/index.html?" +
                        "uid=" + MmkvDataUtils.getInstance()
                    .readInt(MmkvDataKey.DATAKEY_CURENT_UID) +
                        "&full_screen=1",
                false
            )
        }

        // Initial label only; fourLeveL overwrites it whenever stats are shown.
        bindingHeadView.tvNumberNameFour.text = "历史最高战绩"
        bindingHeadView.ivSwitchRecords.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_history_records)
        bindingHeadView.ivSwitchRecords.setOnClickListener {
            // Toggles between the two indices: from 0 it sets 1 with the history icon, and from 1
            // it sets 0 with the season icon.
            if (curGameRecordsType == 0) {
                //类型为 0 时切换为 1
                bindingHeadView.ivSwitchRecords.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_history_records)
                curGameRecordsType = 1
            } else {
                //切换回 0
                curGameRecordsType = 0
                bindingHeadView.ivSwitchRecords.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_season_records)
            }
            // The view model answers with a SwitchGameRecord event, which is handled in
            // observeState.
            viewModel.switchGameRecords(curGameRecordsType)
        }
        // Called here rather than in initViews because the collectors touch bindingHeadView and
        // curAdapter, which are only assigned by then.
        observeState()



        // getOrNull keeps a position past the data list from throwing, and any entry that is not a
        // WardRecord is ignored.
        curAdapter.setOnItemClickListener { adapter, _, position ->
            when (val data = adapter.data.getOrNull(position)) {
                is WardRecordEntity.WardRecord -> {
                    val gameId = data.gameId
                    val roomId = data.roomId
                    // Both ids are required; a record missing either one does nothing on tap.
                    if (gameId != null && roomId != null) {
                        // Records with unity equal to 1 are replayed in an H5 popup; all others
                        // request native replay data.
                        if (data.unity == 1) {
                            //走h5回看
                            val uid = MmkvDataUtils.getInstance()
                                .readInt(MmkvDataKey.DATAKEY_CURENT_UID)
                            val h5Url = DomainManager.fetchDomainUrl("BASE_URL_Y") +
                                    "events/wolfhistory?uid=$uid&battleId=$gameId"
                            val service = ARouterUtil.navigationChatRoomService()
                            service?.openCommonH5Pop(this, h5Url, null)
                        } else {
                            //请求对局回看数据
                            viewModel.fetchWolfWarResult(gameId, roomId)
                        }
                    }
                }
            }

        }
    }

    private fun observeState() {
        // Each emission builds a new dialog. A LiveData observer also receives the latest value
        // again after it re-subscribes.
        viewModel.werewolfReviewGame.observe(this) {
            val wolfReviewGame = BaseWerewolfReviewGame(this)
            wolfReviewGame.setRequestData(it)
            wolfReviewGame.showDialog("BaseWerewolfReviewGame")
        }


        lifecycleScope.launch {
            // Launched without a lifecycle state gate, so events are collected until the
            // activity's scope is cancelled on destroy.
            viewModel.event.collect { event ->
                when (event) {
                    is WolfWarRecordViewModel.Event.SwitchGameRecord -> {
                        bindingHeadView.tvNumberOne.text = event.gameRecord.count.toString()

                        bindingHeadView.tvNumberTwo.text = event.gameRecord.winning

                        bindingHeadView.tvNumberThree.text = event.gameRecord.mvpCount.toString()
                        // Rewrites the three counts just set and also updates the fourth stat and
                        // its label for the new index.
                        fourLeveL(event.gameRecord)
                    }
                }
            }
        }

        // launchWhenResumed suspends collection whenever the activity falls below RESUMED, so UI
        // updates wait until it is resumed again.
        lifecycleScope.launchWhenResumed {
            viewModel.uiState.collect { uiState ->
                uiState.userGameInfo?.let { userGameInfo ->
                    loadCropRectImg(bindingHeadView.ivAvatar, userGameInfo.headImg)
                    bindingHeadView.tvName.text = userGameInfo.userName

                    //name 优先展示赛季，否则展示 ratingName, 兼容赛季等级为空的情况
                    if (userGameInfo.seasonRatingName.isNullOrEmpty()) {
                        bindingHeadView.tvUserLevel.text = userGameInfo.ratingName
                    } else {
                        bindingHeadView.tvUserLevel.text = userGameInfo.seasonRatingName
                        //星星评级 为0 不显示
                        if (userGameInfo.seasonRankLevel > 0) {
                            bindingHeadView.ivSeasonStar.isVisible = true
                            bindingHeadView.tvSeasonRatingCount.isVisible = true
                            bindingHeadView.tvSeasonRatingCount.text =
                                "x${userGameInfo.seasonRankLevel}"
                        } else {
                            bindingHeadView.ivSeasonStar.isGone = true
                            bindingHeadView.tvSeasonRatingCount.isGone = true
                        }
                    }
                    // If the list is null or shorter than the current index, getOrNull gives null
                    // and fourLeveL leaves the stats untouched.
                    fourLeveL(userGameInfo.gameInfoSimpleList?.getOrNull(curGameRecordsType))
                }


                // The refresh result replaces the whole list, updates the empty view, and
                // re-enables load-more only when another page exists.
                if (uiState.isFinishRefresh) {
                    if (uiState.isDataEmpty) {
                        binding.emptyStatusView.showEmptyDataView()
                    } else {
                        binding.emptyStatusView.hideEmptyDataView()
                    }
                    binding.smartRefresh.setEnableLoadMore(uiState.isCanLoadMore)
                    curAdapter.setNewInstance(uiState.gameRecords)
                    binding.smartRefresh.finishRefresh()
                }

                if (uiState.isFinishLoadMore) {
                    // Pages are appended only on success; finishLoadMore still runs on failure, so
                    // the footer spinner always stops.
                    if (uiState.isSuccess) {
                        curAdapter.addData(uiState.gameRecords)
                        binding.smartRefresh.setEnableLoadMore(uiState.isCanLoadMore)
                    }
                    binding.smartRefresh.finishLoadMore()
                }
            }
        }
    }

    /**
     * 配合 ivSwitchRecords 去完成 赛季 和 历史战绩 的切换
     * 界面展示 无非就是更新下标题  和  数据
     * @param data 当前若是赛季 就用 赛季  否则 用 历史战绩
     */
    private fun fourLeveL(data: WardRecordEntity.GameRecord?) {
        // A null record leaves every header stat unchanged.
        data?.run {
            bindingHeadView.tvNumberOne.text = count.toString()

            bindingHeadView.tvNumberTwo.text = winning

            bindingHeadView.tvNumberThree.text = mvpCount.toString()
            // When a historical maximum exists, the fourth slot shows its rating name and star
            // count; otherwise it shows the total score with the star hidden.
            userGameInfoHistoryMax?.let {
                bindingHeadView.tvNumberFour.text = it.seasonRatingName
                bindingHeadView.tvFourStartCount.text = "x${it.seasonRankLevel}"
                bindingHeadView.tvFourStartCount.isVisible = true
                bindingHeadView.ivNumberFourStart.isVisible = true
            } ?: {
                bindingHeadView.tvFourStartCount.isGone = true
                bindingHeadView.ivNumberFourStart.isGone = true
                bindingHeadView.tvNumberFour.text = userTotalScore.toString()
            }()

            // Index 1 gets the historical-best label and index 0 the season-best label.
            bindingHeadView.tvNumberNameFour.text =
                if (curGameRecordsType == 1) "历史最高战绩" else "赛季最高战绩"
        }
    }


}
