/*
 * Shows a paged list of lineup news for one category and season, loaded through
 * TxcNewLineUpInfoFragmentViewModel. setUpView reads the arguments written by getInstance, builds
 * the adapter and asks for the first page. Retry, pull-to-refresh, load-more and season switching
 * all call getLineupNewsData, whose first argument says whether the results replace the list or
 * extend it. observeState collects the view model's events and applies them to lineupListData, the
 * empty-status view and the refresh layout. Tapping an item sends a report and then opens the
 * item's H5 page.
 */
package com.brarofen.post.fragment

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.group.R
import com.brarofen.group.databinding.FragmentGroupTxcNewLineUpInfoBinding
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.post.bean.JavaLineupNewsItem
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TxcNewLineUpInfoFragment : BaseBindingFragment<FragmentGroupTxcNewLineUpInfoBinding>() {
    companion object {
        fun getInstance(
            id: String,
            seasonTag: String,
            seasonTagName: String,
            categoryName: String
        ): TxcNewLineUpInfoFragment {
            // The bundle keys must match the ones setUpView reads back, or the fields keep their
            // defaults.
            val fragment = TxcNewLineUpInfoFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("seasonTag", seasonTag)
            bundle.putString("seasonTagName", seasonTagName)
            bundle.putString("categoryName", categoryName)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Stays null until initRecycleView runs, so every notify call before then is skipped by the
     * safe call.
     */
    internal var lineupAdapter: MultiItemTypeAdapter<JavaLineupNewsItem>? = null

    private val viewModel: TxcNewLineUpInfoFragmentViewModel by viewModels()
    /**
     * This same list instance is handed to CommonAdapter, so it is only ever changed in place and
     * each change is followed by a notify call.
     */
    internal val lineupListData = mutableListOf<JavaLineupNewsItem>()

    var categoryId: String = ""

    var categoryName: String = ""

    var seasonTag: String = ""

    var seasonTagName: String = ""
    override fun setUpView() {
        arguments?.let {
            // getString returns null for a missing key, and toString on that null gives the text
            // "null" rather than an empty string.
            categoryId = it.getString("id").toString()
            seasonTag = it.getString("seasonTag").toString()
            seasonTagName = it.getString("seasonTagName").toString()
            categoryName = it.getString("categoryName").toString()
        }
        // The adapter has to exist before a request is made, because the results are written into
        // lineupListData and announced through lineupAdapter.
        initRecycleView()
        // With no network, no request is sent at all; the net-error view stays up until the retry
        // listener fires.
        if (NetworkUtil.isAvailable(context)) {
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showLoadingView()
            // Passing true marks this as a refresh, so observeState clears the list before adding
            // this page.
            viewModel.getLineupNewsData(true, categoryId, seasonTag)
        } else {
            binding.flLoading.visibility = View.GONE
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
        }
    }

    override fun setUpListener() {
        // Retry sends a request without checking the network first; a failed refresh then shows
        // the empty-data view.
        binding.emptyStatusView.setRetryLoadListener {
            binding.flLoading.visibility = View.VISIBLE
            viewModel.getLineupNewsData(true, categoryId, seasonTag)
        }
        binding.refreshLoadMore.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Unlike load-more, refresh sends its request without checking the network.
                viewModel.getLineupNewsData(true, categoryId, seasonTag)


            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

                if (NetworkUtil.isAvailable(context)) {
                    viewModel.getLineupNewsData(false, categoryId, seasonTag)
                } else {
                    BaseToastUtils.getInstance()
                        .showToast(resources.getString(R.string.network_is_not_available))
                    // Offline, no request goes out and so no event will arrive, so the footer has
                    // to be finished here or it would keep spinning.
                    binding.refreshLoadMore.finishLoadMore()
                }
            }
        })
    }

    //刷新
    fun onRefreshData(currentSeasonId: String) {
        binding.emptyStatusView.visibility = View.VISIBLE
        binding.emptyStatusView.showLoadingView()
        // A result with hasNext false turns load-more off, so it has to be switched back on before
        // a new first page is loaded.
        binding.refreshLoadMore.setEnableLoadMore(true)
        //解除“没有数据”状态，恢复"上拉加载"状态
        binding.refreshLoadMore.resetNoMoreData()
        // The request uses the seasonTag field, so a caller that changes season must set seasonTag
        // first, as onSwitchSeason does.
        viewModel.getLineupNewsData(true, categoryId, seasonTag)

    }

    //切换赛季
    fun onSwitchSeason(seasonId: String) {
        // When the fragment is not attached, the call returns early and seasonTag stays unchanged.
        if (!isAdded || isDetached) return
        seasonTag = seasonId
        // Clearing right away keeps the old season's items from showing while the new page loads.
        lineupListData.clear()
        lineupAdapter?.notifyDataSetChanged()
        onRefreshData(seasonId)
    }


    /**
     * 添加对应RecycleView的Item项
     */
    private fun initRecycleView() {
        binding.refreshLoadMore.setFooterHeight(50F)

        lineupAdapter =
            object :
                CommonAdapter<JavaLineupNewsItem>(
                    context,
                    R.layout.layout_txc_lineup_info_item,
                    lineupListData
                ) {
                override fun convert(
                    holder: ViewHolder,
                    item: JavaLineupNewsItem,
                    position: Int
                ) { //置顶
                    // A topNum above zero marks the item as pinned and shows tvTop.
                    holder.setVisible(R.id.tvTop, item.topNum > 0)
                    //标题
                    holder.setText(R.id.tvLineupTitle, item.postTitle)
                    val title = holder.getView(R.id.tvLineupTitle) as TextView
                    if (item.topNum > 0) {
                        val ssb = SpannableString(item.postTitle)
                        // The first argument indents only the first line by 45dp; the second
                        // argument of 0 leaves the following lines unindented.
                        val span = LeadingMarginSpan.Standard(
                            DimensionUtil.dp2px(45f),
                            0
                        ) //首行左侧留白
                        ssb.setSpan(span, 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        title.text = ssb
                    } else {
                        // An unpinned item gets plain text, so no margin span is applied to it.
                        title.text = item.postTitle
                    }
                    //点赞数
                    holder.setText(R.id.tvLikeNum, item.likeValue.toString())
                    //评论数
                    holder.setText(R.id.tvCommentNum, item.commentValue.toString())
                    //图片
                    GlideTools.loadImageCenterCrop(
                        AppContext.mAppContext,
                        item.cover,
                        holder.getView(R.id.ivPic),
                        0,
                        -1
                    )
                    //标签
                    holder.setVisible(R.id.tvTagFirst, false)
                    // Both tags are hidden first, so a holder keeps no tag from an item it showed
                    // before; a null list leaves both hidden.
                    holder.setVisible(R.id.tvTagSecond, false)
                    // Only indexes 0 and 1 are used, so labels after the second are ignored.
                    item.labelInfoList?.forEachIndexed { index, labelInfo ->
                        if (index == 0) {
                            holder.setVisible(R.id.tvTagFirst, true)
                            holder.setText(R.id.tvTagFirst, labelInfo.name)
                        } else if (index == 1) {
                            holder.setVisible(R.id.tvTagSecond, true)
                            holder.setText(R.id.tvTagSecond, labelInfo.name)
                        }
                    }

                }
            }.apply {
                setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                    /**
                     * 点击事件，上报后跳转到对应H5页面
                     */
                    override fun onItemClick(
                        view: View,
                        holder: RecyclerView.ViewHolder,
                        position: Int
                    ) {
                        // The position is checked against the list, since the list can be cleared
                        // between binding and the click.
                        if (lineupListData.size > position) {
                            // The report is sent even when the item has no URL and nothing opens.
                            addReport("enter_news", seasonTag, seasonTagName)
                            if (!TextUtils.isEmpty(lineupListData[position].skipH5Url)) {
                                // If the service lookup returns null, the safe call makes the tap
                                // do nothing after the report.
                                ARouterUtil.navigationChatRoomService()
                                    ?.startWebActivity(
                                        lineupListData[position].skipH5Url,
                                        false
                                    )
                            }
                        }

                    }

                    override fun onItemLongClick(
                        view: View,
                        holder: RecyclerView.ViewHolder,
                        position: Int
                    ): Boolean {
                        // Returning false leaves the long press unconsumed.
                        return false
                    }
                })
            }
        binding.rvLineUpList.layoutManager = LinearLayoutManager(context)
        binding.rvLineUpList.itemAnimator = DefaultItemAnimator()
        binding.rvLineUpList.adapter = lineupAdapter
    }

    override fun observeState() {
        // The collector runs in the fragment's lifecycleScope and reacts to every event from
        // javaNewHomeFlow.
        lifecycleScope.launch {
            viewModel.javaNewHomeFlow.collect {
                when (it) {
                    //加载阵容新闻Success
                    is TxcNewLineUpInfoFragmentViewModel.JavaTxcNewLineUpEven.HomeLineupDataSuccess -> {
                        // A refresh clears the list and notifies at once, then adds the new page
                        // in a runnable posted to the RecyclerView. If dataLineUpNews is null, the
                        // list stays cleared and the empty view stays hidden.
                        if (it.refresh) {
                            binding.emptyStatusView.visibility = View.GONE
                            binding.emptyStatusView.hideAllView()
                            binding.refreshLoadMore.finishRefresh()
                            lineupListData.clear()
                            lineupAdapter?.notifyDataSetChanged()

                            binding.rvLineUpList.post {
                                it.dataLineUpNews?.let {
                                    lineupListData.addAll(it)
                                    lineupAdapter?.notifyDataSetChanged()
                                    // An empty first page swaps the list for the empty-data view.
                                    if (lineupListData.isEmpty()) {

                                        binding.emptyStatusView.visibility = View.VISIBLE
                                        binding.emptyStatusView.showEmptyDataView()
                                    } else {
                                        binding.emptyStatusView.visibility = View.GONE
                                        binding.emptyStatusView.hideAllView()
                                    }
                                }

                            }

                        } else {
                            // startSize is read before the post. For example, 20 items already
                            // shown plus 10 arriving gives notifyItemRangeInserted(20, 10).
                            val startSize = lineupListData.size
                            binding.rvLineUpList.post {
                                it.dataLineUpNews?.let {
                                    lineupListData.addAll(it)
                                    lineupAdapter?.notifyItemRangeInserted(startSize, it.size)
                                }

                            }
                        }
                        // Called for both branches, so any footer animation in progress stops.
                        binding.refreshLoadMore.finishLoadMore()
                        // When hasNext is false, load-more is switched off and the no-more-data
                        // footer is shown. onRefreshData reverses this with resetNoMoreData.
                        if (!it.hasNext) {
                            binding.refreshLoadMore.setEnableLoadMore(false)
                            binding.refreshLoadMore.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLoadMore.setEnableLoadMore(true)
                        }
                        // The full-screen loading layer is hidden as soon as any page arrives.
                        binding.flLoading.visibility = View.GONE
                    }
                    //加载阵容新闻Fail
                    is TxcNewLineUpInfoFragmentViewModel.JavaTxcNewLineUpEven.HomeLineupDataFail -> {
                        // Both indicators are finished because the event may come from either kind
                        // of request.
                        binding.refreshLoadMore.finishLoadMore()
                        binding.refreshLoadMore.finishRefresh()
                        // Only a failed refresh shows the empty view; a failed load-more keeps the
                        // items already shown.
                        if (it.refresh) {
                            binding.emptyStatusView.visibility = View.VISIBLE
                            binding.emptyStatusView.showEmptyDataView()
                        }
                        binding.flLoading.visibility = View.GONE
                    }
                }
            }
        }
    }

    /*
    * 增加上报
    * **/
    fun addReport(action: String, season_id: String, season_name: String) {
        // Any exception is printed and swallowed, so a reporting failure never stops the
        // navigation that follows in onItemClick.
        try {
            val map = hashMapOf<String, String>()
            // An empty action is left out of the map, while the other three keys are always sent.
            if (!TextUtils.isEmpty(action)) {
                map["action"] = action
            }
            // lineup_type comes from the categoryName field, not from a parameter, so it reflects
            // the arguments read in setUpView.
            map["lineup_type"] = categoryName
            map["season_id"] = season_id
            map["season_name"] = season_name
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
