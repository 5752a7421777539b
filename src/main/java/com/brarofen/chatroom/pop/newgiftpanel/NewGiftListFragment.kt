/*
 * Shows one tab of the gift panel as a horizontally paged grid and tracks which gift is selected.
 * Setup reads a serialized pass bean from the arguments. Tab 0 can use a list handed in directly;
 * otherwise the view model fetches the list and the observer delivers it. initParams then works
 * out a default gift and, after the next layout, scrolls to its page and selects it. Selection
 * lives in previousSelectPos, which item clicks, page changes and the default-selection step all
 * rewrite. The host reads it back through getCurrentGiftData.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.widget.pagerrecycleview.PagerGridLayoutManager
import com.brarofen.android.widget.pagerrecycleview.PagerGridSnapHelper
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GiftTabsBean
import com.brarofen.chatroom.bean.NewGiftListPassBean
import com.brarofen.chatroom.databinding.FragmentNewGiftListBinding
import com.brarofen.chatroom.inter.SelectGiftInter
import com.brarofen.chatroom.utils.AnimationUtils
import com.brarofen.chatroom.utils.ChatRoomUtils

class NewGiftListFragment : BaseBindingFragment<FragmentNewGiftListBinding>(),
    PagerGridLayoutManager.PageListener {

    private var newGiftListPassBean: NewGiftListPassBean? = null
    private var tabId = 0
    private var mCid = 0
    private var platform = 0
    private var tid = 0
    private var fromVipButtom = false
    private var mGiftOfSpecifiedAmount = 0
    private var typeId = 0
    private var defaultSelectGiftId = 0
    private val viewModel: NewGiftListViewModel by viewModels()

    private var mLayoutManager: PagerGridLayoutManager? = null
    private var commonAdapter: CommonAdapter<GiftTabsBean.DataBean>? = null
    private var selectGiftInter: SelectGiftInter? = null
    /**
     * Number of grid cells per page (columns × rows), used to map an item index to its page.
     */
    private var giftPageSize = 10
    /**
     * Both are -1 when no default selection is pending. While either is set, onPageSelect leaves
     * the selection alone.
     */
    private var defaultGiftPagerPosition = -1
    private var defaultGiftItemPosition = -1
    /**
     * Index of the selected gift within the view model's list. It starts at 0, so the first gift
     * is selected.
     */
    var previousSelectPos = 0
    var isHorizontalScreen = false
    var selectDrawable: Drawable? = null

    override fun setUpListener() {
    }

    override fun setUpView() {
        arguments?.apply {
            newGiftListPassBean = getSerializable(NEW_GIFT_LIST_PASS_BEAN) as? NewGiftListPassBean
        }
        // Without a pass bean nothing is set up at all, and only the empty view is hidden.
        if(newGiftListPassBean != null) {
            initExtra()
            initRecyclerView()
            // A list passed in for tab 0 is used as is. If it is missing or empty, the tab falls
            // back to fetching like the other tabs.
            if (tabId == 0 && newGiftListPassBean?.list != null) {
                viewModel.updateGiftList(newGiftListPassBean?.list!!)
            }
            if (tabId == 0 && viewModel.giftList.isNotEmpty()) {
                initParams()
            } else {
                viewModel.getGiftListData(tabId, platform, mCid, tid, 4)
            }
        }
        binding.emptyStatusView.visibility = View.GONE
    }

    private fun initExtra() {
        newGiftListPassBean?.let {
            mCid = it.cid
            tabId = it.tabId
            platform = it.platform
            tid = it.tid
            fromVipButtom = it.isFromVipButtom
            mGiftOfSpecifiedAmount = it.giftOfSpecifiedAmount
            typeId = it.typeId
            defaultSelectGiftId = it.defaultSelectGiftId
            isHorizontalScreen = SystemUtil.isHorizontalScreen()
            selectDrawable = when {
                isHorizontalScreen -> ResUtil.getDrawable(R.drawable.room_4df7f7f7_line0h5_e5e5e5_round5)
                // Platform "124" also gets 18dp of horizontal padding on the grid and uses a
                // different item layout in initRecyclerView.
                PlatformUtil.getPlatform() == "124" -> {
                    binding.rvGiftRecyclerview.setPadding(
                        DimensionUtil.dp2px(18f), 0,
                        DimensionUtil.dp2px(18f), 0
                    )
                    ResUtil.getDrawable(R.drawable.room_f2ece3_noline_round5)
                }
                else -> ResUtil.getDrawable(R.drawable.room_f7f7f7_round5)
            }
        }
    }

    override fun observeState() {
        viewModel.giftTabsBeanLiveData.observe(this,  {
            it?.let {
                // An empty or null response is ignored, so the grid stays as it was.
                if (it.data != null && it.data!!.isNotEmpty()) {
                    viewModel.updateGiftList(it.data!!)
                    initParams()
                }
            }
        })
    }

    fun setOnCallBackListener(selectGiftInterRoot: SelectGiftInter) {
        selectGiftInter = selectGiftInterRoot
    }

    private fun initRecyclerView() {
        val rowCount: Int
        val columnCount: Int
        columnCount = ChatRoomUtils.getGiftPagerColumnCount()
        // In landscape the grid has a single row. For example, 4 columns × 2 rows gives
        // giftPageSize 8, so item 13 falls on page 13 / 8 = 1.
        rowCount = if (isHorizontalScreen) 1 else ChatRoomUtils.getGiftPagerRowCount(typeId)
        giftPageSize = columnCount * rowCount
        mLayoutManager = PagerGridLayoutManager(rowCount,columnCount, 1)
        mLayoutManager!!.setPageListener(this)
        binding.rvGiftRecyclerview.layoutManager = mLayoutManager
        // 设置滚动辅助工具
        val pagerGridSnapHelper = PagerGridSnapHelper()
        pagerGridSnapHelper.attachToRecyclerView(binding.rvGiftRecyclerview)
        val anim = binding.rvGiftRecyclerview.itemAnimator
        (anim as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvGiftRecyclerview.itemAnimator = null
        val layoutRes = if (PlatformUtil.getPlatform() == "124") R.layout.item_new_gift_list_ly else R.layout.item_new_gift_list
        commonAdapter = NewGiftListAdapter(this,activity,layoutRes, viewModel.giftList)
        commonAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // selectGiftInter is dereferenced without a check, so setOnCallBackListener must
                // be called before the user can tap a gift.
                changeSelectPosition(position)
                selectGiftInter!!.selectOtherGiftInter(false) //选择其他礼物
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })

        binding.rvGiftRecyclerview.adapter = commonAdapter
    }

    private fun initParams() {
        if (!isAdded) return
        val data: MutableList<GiftTabsBean.DataBean> = viewModel.giftList
        // 如果从vip按钮进入，默认选中type为17的礼物
        if (fromVipButtom) {
            for (i in 0 until data.size) {
                if (17 == data[i].type) {
                    defaultGiftPagerPosition = i / giftPageSize
                    defaultGiftItemPosition = i
                }
            }
        }

        // The rules run in order, and each later match overrides an earlier one, so
        // defaultSelectGiftId has the final say. A gift priced 520 matches an amount of 52,
        // because the price is divided by 10.
        if (mGiftOfSpecifiedAmount > 0) {
            for (i in 0 until data.size) {
                if (mGiftOfSpecifiedAmount == data[i].price / 10) {
                    defaultGiftPagerPosition = i / giftPageSize
                    defaultGiftItemPosition = i
                    break
                }
            }
        }
        if (defaultSelectGiftId > 0) {
            for (i in 0 until data.size) {
                if (defaultSelectGiftId == data[i].id) {
                    defaultGiftPagerPosition = i / giftPageSize
                    defaultGiftItemPosition = i
                    break
                }
            }
        }
        // Runs on every layout but acts only while a default is pending. Resetting both positions
        // to -1 makes it apply once, and then lets onPageSelect resume.
        binding.rvGiftRecyclerview.viewTreeObserver.addOnGlobalLayoutListener {
            if (defaultGiftPagerPosition >= 0 && defaultGiftItemPosition >= 0) {
                mLayoutManager?.scrollToPage(defaultGiftPagerPosition)
                // An index past the end of the list still scrolls to its page but does not move
                // the selection.
                if (data.size > defaultGiftItemPosition) {
                    previousSelectPos = defaultGiftItemPosition
                }
                commonAdapter?.notifyDataSetChanged()
                selectGiftInter?.selectOtherGiftInter(false) //选择其他礼物
                defaultGiftItemPosition = -1
                defaultGiftPagerPosition = -1
            }
        }
        commonAdapter?.notifyDataSetChanged()
    }

    /**
     * Refreshes both the old and the new cell so only one shows as selected. Any exception is
     * swallowed, leaving previousSelectPos unchanged.
     */
    // 停止当前选择框动画
    fun stopCurrentSelectionAnim() {
        AnimationUtils.stopTargetGiftViewChoiceAnim(previousSelectPos, binding.rvGiftRecyclerview)
    }

    // 启动当前选择框动画
    fun playCurrentSelectionAnim() {
        binding.rvGiftRecyclerview.post {
            AnimationUtils.playTargetGiftViewChoiceAnim(previousSelectPos, binding.rvGiftRecyclerview)
        }
    }

    fun changeSelectPosition(selectPosition: Int) {
        try {
            if (commonAdapter == null) return
            AnimationUtils.playTargetGiftViewChoiceAnim(selectPosition, binding.rvGiftRecyclerview)
            commonAdapter?.notifyItemChanged(previousSelectPos)
            commonAdapter?.notifyItemChanged(selectPosition)
            previousSelectPos = selectPosition
        } catch (e: Exception) {
        }
    }

    fun getCurrentGiftData(): GiftTabsBean.DataBean? = viewModel.getCurrentGiftData(previousSelectPos)

    fun flushNewcomerGiftPackData(list: List<GiftTabsBean.DataBean?>?) {
        if (list == null || list.isEmpty()) return
        // The incoming list is cast to a mutable list of non-null items before it replaces the
        // current list.
        viewModel.updateGiftList(list as MutableList<GiftTabsBean.DataBean>)
        commonAdapter?.notifyDataSetChanged()
        if (!viewModel.giftList.isNullOrEmpty()) {
            selectGiftInter!!.selectOtherGiftInter(false) //选择其他礼物
        }
    }

    override fun onPageSizeChanged(pageSize: Int) {

    }

    override fun onPageSelect(pageIndex: Int) {
        // Ignored while a default selection is pending, so that the scroll triggered by the
        // default cannot override it.
        if (defaultGiftItemPosition >= 0 || defaultGiftPagerPosition >= 0) return
        // Posted so the change notifications run after the current scroll or layout pass. Paging
        // moves the selection to the page's first cell, for example page 2 with 8 per page gives
        // 16.
        binding.rvGiftRecyclerview.post {
            commonAdapter?.notifyItemChanged(previousSelectPos)
            previousSelectPos = pageIndex * giftPageSize
            commonAdapter?.notifyItemChanged(previousSelectPos)
        }
    }

    companion object {
        private const val NEW_GIFT_LIST_PASS_BEAN = "newGiftListPassBean"

        /**
         * The bean travels as a Serializable argument, which setUpView reads back under the same
         * key.
         */
        fun getInstance(newGiftListPassBean: NewGiftListPassBean): NewGiftListFragment{
            val fragment = NewGiftListFragment()
            val bundle = Bundle()
            bundle.putSerializable(NEW_GIFT_LIST_PASS_BEAN,newGiftListPassBean)
            fragment.arguments = bundle
            return fragment
        }
    }
}
