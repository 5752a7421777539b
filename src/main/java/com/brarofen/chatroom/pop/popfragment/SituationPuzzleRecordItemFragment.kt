/*
 * Loads a page of puzzle records for one room from ChatRoomService and lists it, showing an empty
 * view when nothing comes back. Type 1 requests solved records and any other type requests played
 * records. setUpView reads cid and type, builds the RecyclerView with a themed item adapter and
 * sends the first request. setUpListener sends that same request from empty-view taps,
 * pull-to-refresh and load-more. searchAfter is the paging cursor shared by all requests: refresh
 * clears it and each successful response replaces it. Tapping a row opens a detail popup with that
 * record and the current theme.
 */
package com.brarofen.chatroom.pop.popfragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundConstraintLayout
import com.flyco.roundview.RoundTextView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.widget.refresh.NewClassicsHeader
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.SituationPuzzleJoinRecordData
import com.brarofen.chatroom.bean.SituationPuzzleJoinRecordInfo
import com.brarofen.chatroom.databinding.FragmentRoomSituationPuzzleRecordBinding
import com.brarofen.chatroom.pop.BaseSituationPuzzleGameDetailPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleThemeApplier
import com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleThemeHolder
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

/**
 * 海龟汤游戏记录内层列表。
 *
 * 页面主题由 [SituationPuzzleThemeHolder] + [SituationPuzzleThemeApplier] 统一应用。
 */
class SituationPuzzleRecordItemFragment :
    BaseBindingFragment<FragmentRoomSituationPuzzleRecordBinding>() {

    /**
     * Handed to the adapter by reference, so getRecordData changes it in place and then notifies
     * the adapter.
     */
    private var mListData: ArrayList<SituationPuzzleJoinRecordInfo> = ArrayList()
    private var commonAdapter: CommonAdapter<SituationPuzzleJoinRecordInfo>? = null
    /**
     * Cursor sent with every request; empty asks for the start, and each successful response
     * overwrites it.
     */
    private var searchAfter = ""
    private var cid: Int = 0
    /**
     * 1 selects solved records and the matching empty text; every other value selects played
     * records.
     */
    private var type: Int = 0

    companion object {
        fun getInstance(cid: Int, type: Int): SituationPuzzleRecordItemFragment {
            val fragment = SituationPuzzleRecordItemFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setUpView() {
        val argument = arguments
        if (argument != null) {
            cid = argument.getInt("cid")
            type = argument.getInt("type")
        }
        // Header text is switched to white only when the header is a NewClassicsHeader; other
        // header types are left as they are.
        val refreshHeader = (binding.smartRefresh.refreshHeader as? NewClassicsHeader)?.apply {
            setTextWhiteColor()
        }

        // The adapter is attached before the first request, so the response has an adapter to
        // notify.
        initRecycleView()
        getRecordData()
        binding.tvNoDataDes.setText(if (1 == type) "当前暂无解密的汤" else "当前暂无参与的汤")
    }

    private fun initRecycleView() {
        val layoutInflate = object : CommonAdapter<SituationPuzzleJoinRecordInfo>(
            context,
            R.layout.layout_situation_puzzle_record_item,
            mListData
        ) {
            // Missing items or fields bind as empty text, and the solver tag is visible only when
            // isSolver is exactly true, so null hides it.
            override fun convert(holder: ViewHolder?, item: SituationPuzzleJoinRecordInfo?, position: Int) {
                holder?.setText(R.id.tvPuzzleTitle, item?.title ?: "")
                holder?.setText(R.id.tvPuzzleSolverTime, item?.participatedAt ?: "")
                holder?.setText(R.id.tvPuzzleContent, item?.content ?: "")
                holder?.setVisible(R.id.tvPuzzleSolver, item?.isSolver == true)
                // —— 应用主题色（每条 item 绑定时重新应用）——
                holder?.let { vh ->
                    val theme = SituationPuzzleThemeHolder.get() ?: return@let
                    // 卡片背景
                    (vh.itemView as? RoundConstraintLayout)?.also { card ->
                        if (!theme.soupCell_card_background_color.isNullOrEmpty()) {
                            // The card background changes only when the row view is a
                            // RoundConstraintLayout and the theme gives a non-empty color.
                            card.delegate.setBackgroundColor(
                                SituationPuzzleThemeApplier.parseColorOrDefault(
                                    theme.soupCell_card_background_color,
                                    Color.parseColor("#336e82b3")
                                )
                            )
                        }
                    }
                    // 标题
                    vh.getView<TextView>(R.id.tvPuzzleTitle)?.let {
                        // applyTextColor receives the raw theme value together with a fallback
                        // color for this view.
                        SituationPuzzleThemeApplier.applyTextColor(
                            it,
                            theme.soupCell_title_color,
                            Color.parseColor("#D6E4FF")
                        )
                    }
                    // 内容
                    vh.getView<TextView>(R.id.tvPuzzleContent)?.let {
                        SituationPuzzleThemeApplier.applyTextColor(
                            it,
                            theme.soupCell_desc_color,
                            Color.parseColor("#D6E4FF")
                        )
                    }
                    // 时间
                    vh.getView<TextView>(R.id.tvPuzzleSolverTime)?.let {
                        SituationPuzzleThemeApplier.applyTextColor(
                            it,
                            theme.soupCell_time_color,
                            Color.parseColor("#99D6E4FF")
                        )
                    }
                    // 已解密标签
                    vh.getView<RoundTextView>(R.id.tvPuzzleSolver)?.let {
                        // Tag text always goes through applyTextColor, with white as its fallback.
                        SituationPuzzleThemeApplier.applyTextColor(it, theme.soupCell_decodedTag_text_color, Color.WHITE)
                    }
                    // The tag background is replaced only when the theme supplies a non-empty
                    // color; otherwise the layout's background stays.
                    vh.getView<RoundTextView>(R.id.tvPuzzleSolver)?.takeIf { !theme.soupCell_decodedTag_background_color.isNullOrEmpty() }?.also { roundTv ->
                        roundTv.delegate.setBackgroundColor(
                            SituationPuzzleThemeApplier.parseColorOrDefault(
                                theme.soupCell_decodedTag_background_color,
                                Color.parseColor("#07909F")
                            )
                        )
                    }
                }
            }
        }
        // Kept in a field so getRecordData can notify it after changing mListData.
        commonAdapter = layoutInflate
        layoutInflate.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // The size check ignores clicks on positions past the current list, such as a
                // stale click after the list has shrunk.
                if (mListData.size > position) {
                    val item = mListData[position]
                    // 把主题透传给详情 Pop。
                    val theme = SituationPuzzleThemeHolder.get()
                    // The theme may be null here and is passed through to the popup as is.
                    BaseSituationPuzzleGameDetailPop(this@SituationPuzzleRecordItemFragment, item, theme)
                        .showPopupWindow()
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                // Returning false leaves long presses unconsumed.
                return false
            }
        })

        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        // Turning off nested scrolling keeps the list from taking part in nested scrolling with
        // its parent layouts.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = commonAdapter


    }


    override fun setUpListener() {
        // A retry from the empty view reuses the current cursor unchanged.
        binding.emptyStatusView.setOnClickListener {
            getRecordData()
        }

        // 下拉刷新 / 上拉加载数据
        binding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more sends the cursor saved from the last successful response.
                getRecordData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Clearing the cursor before the request makes a refresh start again from the
                // beginning.
                searchAfter = ""
                getRecordData()
            }
        })
    }

    override fun observeState() {
    }


    private fun getRecordData() {
        // A service instance is obtained on every call.
        val mChatRoomService = CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        // The same constant 1 and the current cursor go to both endpoints; the non-null assertion
        // throws if the service returns null.
        val observable = if (1 == type) mChatRoomService.getSituationPuzzleSolvedData(1, cid, searchAfter)!!
        else mChatRoomService.getSituationPuzzlePlayData(1, cid, searchAfter)!!
        observable.compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<SituationPuzzleJoinRecordData>>() {
                override fun onNext(t: BaseResp<SituationPuzzleJoinRecordData>) {
                    super.onNext(t)
                    // The result is dropped once the fragment has no context or its activity is
                    // finishing, so views aren't touched after leaving.
                    if (context == null || context is Activity && (context as Activity).isFinishing) return
                    // Both indicators are finished because either gesture may have started this
                    // request.
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore()
                    if (t.code == 0 && t.data != null) {
                        // The list is cleared first, so it holds only the items from this
                        // response.
                        mListData.clear()
                        if (t.data.list != null) mListData.addAll(t.data.list!!)
                        searchAfter = t.data.searchAfter
                        // The empty view appears only when there are no items and no next cursor;
                        // an empty list with a non-empty cursor still shows the list.
                        if (mListData.isEmpty() && TextUtils.isEmpty(searchAfter)) {
                            binding.emptyStatusView.visibility = View.VISIBLE
                            binding.recyclerView.visibility = View.GONE
                        } else {
                            binding.emptyStatusView.visibility = View.GONE
                            binding.recyclerView.visibility = View.VISIBLE
                            // The adapter is notified only in this branch.
                            commonAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        // On a non-zero code or missing data, the server message is shown if
                        // present, otherwise a generic failure text; the list and cursor are left
                        // unchanged.
                        if (!TextUtils.isEmpty(t.message)) BaseToastUtils.getInstance().showToast(t.message)
                        else BaseToastUtils.getInstance().showToast("数据请求失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (context == null || context is Activity && (context as Activity).isFinishing) return
                    // On error the list and cursor are kept, so the next refresh or load-more
                    // sends the same cursor again.
                    BaseToastUtils.getInstance().showToast("数据请求失败")
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore()
                }
            })
    }

}
