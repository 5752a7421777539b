/*
 * Shows a paged list of lineups for one category and season, loaded through
 * TxcNewLineUpFragmentViewModel. setUpView reads the category and season from the arguments that
 * getInstance stores, sets up the RecyclerView, then either asks for the first page or shows a
 * network error. Retry, load-more and season switches all call getHomeLineupData: true asks for
 * the first page again and false asks for the next page. Each value from javaNewHomeFlow ends the
 * loading indicators and redraws the adapter, which reads the shared lineupListData list.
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
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.group.R
import com.brarofen.group.databinding.FragmentGroupTxcNewLineUpBinding
import com.brarofen.post.activity.LineupDetailActivity
import com.brarofen.post.activity.LineupVideoActivity
import com.brarofen.post.bean.LineupData
import com.brarofen.post.bean.TxcLineupVideoBean
import com.brarofen.post.multiItem.javapost.JavaPostLineupListNewMultiItem
import com.brarofen.post.multiItem.javapost.OnItemChildClickListener
import java.io.Serializable
import kotlinx.coroutines.launch

class TxcNewLineUpFragment :
    BaseBindingFragment<FragmentGroupTxcNewLineUpBinding>() {
    /**
     * The view model is scoped to this fragment, so its state lasts as long as the fragment does.
     */
    private val viewModel: TxcNewLineUpFragmentViewModel by viewModels()
    var lineupAdapter: MultiItemTypeAdapter<LineupData>? = null
    /**
     * The adapter is given this same list object in initRecycleView, so changes made here show on
     * screen after a notify call.
     */
    private val lineupListData = mutableListOf<LineupData>()
    var categoryId = ""
    var seasonTag = ""


    override fun onResume() {
        super.onResume()
    }

    /**
     * The arguments are read before the first request because categoryId and seasonTag go into
     * every getHomeLineupData call.
     */
    override fun setUpView() {
        if (arguments != null) {
            // For an absent key, getString returns null, and calling toString on that null gives
            // the text "null", not an empty string.
            categoryId = requireArguments().getString("id").toString()
            seasonTag = requireArguments().getString("seasonTag").toString()
        }
        initRecycleView()
        // When offline at startup, the loading overlay is replaced by the empty view in its
        // network-error state, and that view's retry listener starts loading again.
        if (NetworkUtil.isAvailable(context)) {
            viewModel.getHomeLineupData(true, categoryId, seasonTag)
        } else {
            binding.flLoading.visibility = View.GONE
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
        }


    }

    override fun setUpListener() {
        binding.emptyStatusView.setRetryLoadListener {
            // The overlay is shown again so the retry looks like a fresh load until the flow
            // emits.
            binding.flLoading.visibility = View.VISIBLE
            viewModel.getHomeLineupData(true, categoryId, seasonTag)
        }
        binding.refreshLoadMore.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (NetworkUtil.isAvailable(context)) {
                    viewModel.getHomeLineupData(false, categoryId, seasonTag)
                } else {
                    BaseToastUtils.getInstance().showToast(
                        resources.getString(R.string.network_is_not_available)
                    )
                    // With no request sent, no flow value arrives to end the footer's loading
                    // state, so it is ended here.
                    binding.refreshLoadMore.finishLoadMore()
                }
            }
        })
    }

    /**
     * Load-more is turned back on and the no-more-data flag is cleared so paging works after an
     * earlier end of list, and then page one is requested.
     */
    fun onRefreshData() {
        binding.refreshLoadMore.setEnableLoadMore(true)
        binding.refreshLoadMore.resetNoMoreData()
        viewModel.getHomeLineupData(true, categoryId, seasonTag)
    }

    fun onSwitchSeason(seasonId: String) {
        // A season switch is ignored while the fragment is not attached, because binding and
        // context are not usable then.
        if (!isAdded || isDetached) {
            return
        }
        // The season is set before onRefreshData so the new request already uses it.
        this@TxcNewLineUpFragment.seasonTag = seasonId
        // The screen is emptied first, so rows from the old season never appear next to rows from
        // the new one.
        this@TxcNewLineUpFragment.lineupListData.clear()
        lineupAdapter?.notifyDataSetChanged()
        onRefreshData()

    }

    private fun initRecycleView() {
        binding.refreshLoadMore.setFooterHeight(50f)
        lineupAdapter = MultiItemTypeAdapter(activity, lineupListData)
        val item = context?.let {
            JavaPostLineupListNewMultiItem(
                it
            )
        }
        item?.setOnItemClickListener(object : OnItemChildClickListener {
            override fun onItemClick(lineupData: LineupData) {

                // Each video is copied into a TxcLineupVideoBean that also carries the parent
                // lineup's code and name. A lineup with a null videoInfoList sends an empty list.
                val videoList = arrayListOf<TxcLineupVideoBean>()
                lineupData.videoInfoList?.forEach {
                    videoList.add(
                        TxcLineupVideoBean(
                            it.id, it.videoTitle, it.videoPreview, it.videoUrl,
                            it.lineupId, it.authorNickName, it.authorPic, it.videoDesc,
                            lineupData.lineupCode, lineupData.name
                        )
                    )
                }
                // A negative request code makes startActivityForResult act like startActivity, so
                // no result comes back.
                activity?.let { hostActivity ->
                    hostActivity.startActivityForResult(
                        Intent(hostActivity, LineupVideoActivity::class.java).apply {
                            putExtra("videoInfoList", videoList as Serializable)
                            putExtra("lineupId", lineupData.lineupId)

                        },
                        -1
                    )
                }
            }

        })
        lineupAdapter?.addItemViewDelegate(item)
        lineupAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Clicks on positions past the end of the current list are ignored, for example
                // after a season switch has cleared it.
                if (lineupListData.size > position)
                    context?.let { ctx ->
                        ctx.startActivity(
                            Intent(ctx, LineupDetailActivity::class.java).apply {
                                putExtra("lineupId", lineupListData[position].lineupId)
                            })
                    }


            }

            // Returning false leaves long presses unconsumed.
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }

        })
        binding.rvLineUpList.layoutManager = LinearLayoutManager(context)
        binding.rvLineUpList.itemAnimator = DefaultItemAnimator()
        binding.rvLineUpList.adapter = lineupAdapter
    }


    override fun observeState() {
        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it stops when the fragment is destroyed, and
            // the emitted value itself is never read.
            viewModel.javaNewHomeFlow.collect {
                // A lineup event arrived: stop the loading indicators and refresh the list
                binding.flLoading.visibility = View.GONE
                binding.refreshLoadMore.finishLoadMore()
                lineupAdapter?.notifyDataSetChanged()
            }
        }


    }








    /**
     * An empty action is left out of the map, while label_id and label_name are always sent, and
     * any exception is printed instead of being thrown.
     */
    fun addReport(action: String, label_id: String, label_name: String) {
        try {
            val map: MutableMap<String, String> = HashMap()
            if (!TextUtils.isEmpty(action)) {
                map["action"] = action
            }
            map["label_id"] = label_id
            map["label_name"] = label_name

            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     *视频播放
     */
    fun addVideoReport(
        action: String,
        lineup_code: String?,
        lineup_id: String,
        lineup_name: String?,
        videoId: String,
        videoTitle: String
    ) {
        try {
            val map: MutableMap<String, String> = HashMap()
            // Every video event gets this fixed page name, and a null lineup code or name becomes
            // an empty string.
            map["page_name"] = "lineup_video"
            if (!TextUtils.isEmpty(action)) {
                map["action"] = action
            }
            map["lineup_code"] = lineup_code ?: ""
            map["lineup_id"] = lineup_id
            map["lineup_name"] = lineup_name ?: ""
            map["video_id"] = videoId
            map["video_name"] = videoTitle

            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    companion object {
        /**
         * The category id and season tag are stored under the "id" and "seasonTag" keys that
         * setUpView reads back.
         */
        fun getInstance(id: String, seasonTag: String): TxcNewLineUpFragment {
            val fragment = TxcNewLineUpFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("seasonTag", seasonTag)
            fragment.arguments = bundle

            return fragment
        }
    }
}
