/*
 * Shows a refreshable, paged list of lineups for one category, filtered by a chosen season tag.
 * Loading starts in lazyLoadData, which asks the view model for the season tag list. observeState
 * collects the view model's event flow, picks a tag, then asks for the first page of lineups.
 * Later pages are appended on load-more. The fragment owns the list behind the adapter and the
 * current tag id, and every page request sends categoryId and txcSeasonTag as they are at call
 * time. Tapping a row opens a web detail page, tapping a row's child opens the video screen, and a
 * popup switches the season.
 */
package com.brarofen.post.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingLazyFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonnet.DomainManager
import com.brarofen.group.databinding.FragmentGroupDdNewLineUpBinding
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.post.activity.LineupVideoActivity
import com.brarofen.post.bean.JavaLineUpSeasonTag
import com.brarofen.post.bean.LineupData
import com.brarofen.post.bean.TxcLineupVideoBean
import com.brarofen.post.multiItem.javapost.JavaPostLineupListNewMultiItemForDD
import com.brarofen.post.multiItem.javapost.OnItemChildClickListener
import com.brarofen.post.pop.BaseTxcSeasonTagChangePop

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.launch

class DDLineUpFragment : BaseBindingLazyFragment<FragmentGroupDdNewLineUpBinding>() {

    /**
     * Built in initRecycleView over lineupListData and null before setUpView runs, which is why
     * observeState uses safe calls on it.
     */
    var lineupAdapter: MultiItemTypeAdapter<LineupData>? = null

    //新的阵容viewmodel
    private val viewModel : TxcNewLineUpFragmentViewModel by viewModels()
    //阵容数据列表
    val lineupListData: MutableList<LineupData> = mutableListOf()
    //分类Id
    var categoryId = ""
    //赛季标签列表
    val seasonTagListData: MutableList<JavaLineUpSeasonTag> = mutableListOf()
    //选中的赛季标签Id
    var txcSeasonTag: String = ""

    override fun onResume() {
        super.onResume()
    }


    /**
     *   用来创建 ui
     *
     */
    override fun setUpView() {

        // Reads the keys that getInstance writes; a fragment created without arguments keeps the
        // empty defaults.
        arguments?.let {
            categoryId = it.getString("id").toString()
            it.getString("seasonTag").toString()
        }
        initRecycleView()

    }


    /**
     *   用来获取数据
     *
     */
    override fun lazyLoadData() {
        // With no network, no request is sent; the loading overlay is hidden and the error view is
        // shown, and its retry listener is set in setUpListener.
        if (NetworkUtil.isAvailable(context)) {
            viewModel.getSeasonTagList()
        }else {
            binding.flLoading.visibility = View.GONE
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
        }
    }

    /**
     *   用来设置 view 点击等等 监听
     *
     */
    override fun setUpListener() {
        // Retry starts again from the tag list, because a lineup request needs a tag id.
        binding.emptyStatusView.setRetryLoadListener {
            binding.flLoading.visibility = View.VISIBLE
            viewModel.getSeasonTagList()
        }

        binding.refreshLoadMore.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // This reset is needed because a last page with hasNext false turns load-more off
                // and marks no more data; without it, paging would stay off after a refresh.
                binding.refreshLoadMore.setEnableLoadMore(true)
                binding.refreshLoadMore.resetNoMoreData()
                // If tags are already known, only page one is reloaded for the current tag;
                // otherwise the tag request runs, and its success branch sends the lineup request.
                if (!seasonTagListData.isNullOrEmpty()){
                    viewModel.getHomeLineupData(true, categoryId, txcSeasonTag)
                }else
                    viewModel.getSeasonTagList()

            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (NetworkUtil.isAvailable(context))
                    // false asks for the next page and makes observeState append rows instead of
                    // replacing them.
                    viewModel.getHomeLineupData(false, categoryId, txcSeasonTag)
                else {
                    BaseToastUtils.getInstance().showToast(resources.getString(com.brarofen.group.R.string.network_is_not_available))
                    // The footer is closed here because no event will arrive to close it.
                    binding.refreshLoadMore.finishLoadMore()
                }

            }
        })

        binding.tvSeasonChange.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                // There is nothing to choose before the tag list has loaded.
                if (seasonTagListData.isNullOrEmpty()) return
                if (context == null) return
                var basePop = BaseTxcSeasonTagChangePop(context!!, object : BaseTxcSeasonTagChangePop.BaseSureBack{
                    override fun clickSure(tagId: String, tagName: String) {
                        // An empty id or the id already selected is ignored, so picking the
                        // current season sends no request.
                        if (tagId != "" && tagId != txcSeasonTag){
                            binding.tvSeasonChange.text = "选择赛季-$tagName"
                            txcSeasonTag = tagId
                            // true restarts from page one, replacing the list with the new
                            // season's rows.
                            viewModel.getHomeLineupData(true, categoryId, txcSeasonTag)
                        }
                    }
                })
                basePop.setData(seasonTagListData, txcSeasonTag)
                basePop.showPopupWindow()
            }
        })
    }


    /**
     *   用来初始化 RecyclerView 等
     *
     */
    private fun initRecycleView() {
        binding.refreshLoadMore.setFooterHeight(50f)
        lineupAdapter = MultiItemTypeAdapter(activity, lineupListData)

        // The child-click delegate is only created when the fragment has a context.
        val mJavaPostLineupListMultiItemForDD = context?.let { JavaPostLineupListNewMultiItemForDD(it) }
        if (mJavaPostLineupListMultiItemForDD != null) {
            mJavaPostLineupListMultiItemForDD.setOnItemClickListener(object : OnItemChildClickListener{
                override fun onItemClick(entry: LineupData) {
                    // Each video of the tapped lineup is copied into a TxcLineupVideoBean along
                    // with the lineup's code and name, so the video screen gets both in one list;
                    // a null videoInfoList gives an empty list.
                    val videoList: ArrayList<TxcLineupVideoBean> = ArrayList()
                    entry.videoInfoList?.forEachIndexed { _, chooesItem ->
                        videoList.add(
                            TxcLineupVideoBean(
                                chooesItem.id,
                                chooesItem.videoTitle,
                                chooesItem.videoPreview,
                                chooesItem.videoUrl,
                                chooesItem.lineupId,
                                chooesItem.authorNickName,
                                chooesItem.authorPic,
                                chooesItem.videoDesc,
                                entry.lineupCode,
                                entry.name
                            )
                            )
                    }
                    // A negative request code means no result is delivered back, so this behaves
                    // like a plain start; the list travels as a Serializable extra.
                    activity?.startActivityForResult(Intent(activity, LineupVideoActivity::class.java).apply {
                        putExtra("videoInfoList", videoList as Serializable)
                        putExtra("lineupId", entry.lineupId)
                    }, -1, null)

                }

            })
        }
        lineupAdapter?.addItemViewDelegate(mJavaPostLineupListMultiItemForDD)

        lineupAdapter?.setOnItemClickListener(
            object : MultiItemTypeAdapter.OnItemClickListener {
                override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                    //数组越界时不处理
                    if (lineupListData.size <= position) return
                    // Both URLs share the same base from DomainManager and end with the row's
                    // lineupId; PlatformUtil.isUseTxcUI() picks the detail path and whether app=1
                    // is added.
                    val url =
                        if (PlatformUtil.isUseTxcUI()) DomainManager.fetchDomainUrl("BASE_URL_WEB_TUXIAOCHAN") + "txch5#/pages/post/detail_better?lineupId=" + lineupListData[position].lineupId
                        else DomainManager.fetchDomainUrl("BASE_URL_WEB_TUXIAOCHAN") + "txch5#/pages/post/detail_new?app=1&lineupId=" + lineupListData[position].lineupId
                    // The service lookup is a safe call, so if it returns null the tap does
                    // nothing.
                    ARouterUtil.navigationChatRoomService()?.startWebActivity(url, false)
                }

                override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                    // Returning false leaves long presses unconsumed.
                    return false
                }

            }
        )

        binding.rvLineUpList.layoutManager = LinearLayoutManager(context)
        binding.rvLineUpList.itemAnimator = DefaultItemAnimator()
        binding.rvLineUpList.adapter = lineupAdapter

    }

    /**
     *   用来观察 数据状态
     *
     */
    override fun observeState() {
        // The collector runs in lifecycleScope, so it is cancelled when the fragment's lifecycle
        // is destroyed.
        lifecycleScope.launch {
            viewModel.javaNewHomeFlow.collect{
                when(it){
                    is TxcNewLineUpFragmentViewModel.JavaTxcNewLineUpEven.HomeDataSuccess ->{//获取赛季标签成功
                        // An empty or null tag list stops here: no lineup request is made and the
                        // empty view is shown.
                        if (it.dataSeasonTag.isNullOrEmpty()){
                            binding.emptyStatusView.visibility = View.VISIBLE
                            binding.emptyStatusView.showEmptyDataView()
                            return@collect
                        }
                        seasonTagListData.clear()
                        seasonTagListData.addAll(it.dataSeasonTag!!)
                        var newTagName: String = ""
                        // Keeps the previous tag if the new list still has it, otherwise uses the
                        // first one. For example, with tag "3" selected, a list [5, 3] keeps 3,
                        // while a list [5, 7] switches to 5; with nothing selected, 5 is picked.
                        if (txcSeasonTag.isNullOrEmpty()){
                            txcSeasonTag = seasonTagListData[0].id.toString()
                            newTagName = seasonTagListData[0].name.toString()
                        }else{
                            var findId = ""
                            seasonTagListData.forEach { item ->
                                if (item.id == txcSeasonTag){
                                    findId = item.id.toString()
                                    newTagName = item.name.toString()
                                }
                            }
                            if (findId.isEmpty()){
                                txcSeasonTag = seasonTagListData[0].id.toString()
                                newTagName = seasonTagListData[0].name.toString()
                            }
                        }
                        binding.tvSeasonChange.setText("选择赛季-$newTagName")
                        // Requests page one for the tag just settled on; its result arrives as
                        // HomeLineupDataSuccess.
                        viewModel.getHomeLineupData(true, categoryId, txcSeasonTag)
                    }
                    is TxcNewLineUpFragmentViewModel.JavaTxcNewLineUpEven.HomeLineupDataSuccess -> { // 获取阵容数据成功
                        // Rows are added and the adapter is notified inside post, so those changes
                        // run on the RecyclerView's next message; the empty view and the scroll to
                        // top follow the same step.
                        if (it.refresh) {
                            //下拉刷新
                            lineupListData.clear()
                            binding.rvLineUpList.post {
                                it.dataLineUp?.let { lineUp ->
                                    lineupListData.addAll(lineUp)
                                    lineupAdapter?.notifyDataSetChanged()
                                    if (lineupListData.isEmpty()) {
                                        binding.emptyStatusView.visibility = View.VISIBLE
                                        binding.emptyStatusView.showEmptyDataView()
                                    } else {
                                        binding.emptyStatusView.visibility = View.GONE
                                        binding.emptyStatusView.hideAllView()
                                    }
                                    binding.rvLineUpList.layoutManager?.scrollToPosition(0)
                                }
                            }
                            // The refresh header is closed at once, without waiting for the posted
                            // block.
                            binding.refreshLoadMore.finishRefresh()
                        } else {
                            //上拉加载更多
                            val positionStart: Int = lineupListData.size
                            // positionStart is taken before post. For example, with 20 rows and 10
                            // new, notifyItemRangeInserted(20, 10) is called.
                            binding.rvLineUpList.post {
                                it.dataLineUp?.let { lineUpL ->
                                    lineupListData.addAll(lineUpL)
                                    lineupAdapter?.notifyItemRangeInserted(
                                        positionStart,
                                        lineUpL.size
                                    )
                                }
                            }
                        }
                        // Runs for both refresh and load-more. hasNext false switches paging off
                        // until the next pull-to-refresh resets it; true turns it back on.
                        binding.refreshLoadMore.finishLoadMore()
                        if (!it.hasNext) {
                            binding.refreshLoadMore.setEnableLoadMore(false)
                            binding.refreshLoadMore.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLoadMore.setEnableLoadMore(true)
                        }
                        binding.flLoading.visibility = View.GONE
                    }
                    is TxcNewLineUpFragmentViewModel.JavaTxcNewLineUpEven.HomeLineupDataFail -> {//获取赛季阵容数据失败
                        // Only a failed refresh replaces the list area with the empty view; a
                        // failed load-more keeps the rows already shown.
                        binding.refreshLoadMore.finishLoadMore()
                        //下拉刷新
                        if (it.refresh) {
                            binding.emptyStatusView.visibility = View.VISIBLE
                            binding.emptyStatusView.showEmptyDataView()
                        }
                        binding.flLoading.visibility = View.GONE
                    }
                    else ->{

                    }
                }
            }
        }
    }

    /**
     * Builds one report map. The action key is left out when action is empty, while both label
     * keys are always included. Any exception is printed and swallowed, so reporting cannot break
     * the caller.
     */
    fun addReport(action: String, label_id: String, label_name: String){
        try {
            val report = HashMap<String, String>()
            if (!TextUtils.isEmpty(action)) report["action"] = action
            report["label_id"] = label_id
            report["label_name"] = label_name
            ReportEvenUtils.reportEven(report)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * page_name is always "lineup_video", a null lineup code or name is sent as an empty string,
     * and exceptions are swallowed as in addReport.
     */
    fun addVideoReport(action: String, lineup_code: String?, lineup_id: String, lineup_name: String?, videoId: String, videoTitle: String){
        try {
            val report = HashMap<String, String>()
            report["page_name"] = "lineup_video"
            if (!TextUtils.isEmpty(action)) report["action"] = action
            report["lineup_code"] = lineup_code ?: ""
            report["lineup_id"] = lineup_id
            report["lineup_name"] = lineup_name ?:""
            report["video_id"] = videoId
            report["video_name"] = videoTitle
            ReportEvenUtils.reportEven(report)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    companion object{
        /**
         * Stores both values under the keys that setUpView reads back; use this instead of the
         * bare constructor so the arguments are present.
         */
        fun getInstance(id: String, seasonTag: String): DDLineUpFragment {
            val bundle = Bundle()
            val fragment = DDLineUpFragment()
            bundle.putString("id", id)
            bundle.putString("seasonTag", seasonTag)
            fragment.arguments = bundle
            return fragment
        }
    }
}
