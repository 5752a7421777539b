/*
 * Shows the user's packet gifts as a paged grid, keeps one cell selected and reports selection
 * changes to the host through SelectGiftInter. setUpView reads the serialized
 * NewGiftPacketPassBean from the arguments and builds the grid. setUpListener asks the view model
 * for the list, and observeState rebinds the adapter and restores the selection when the data
 * arrives. previousSelectPos is the absolute adapter index of the selected cell; cell binding,
 * page changes, the choice animation and the tips bubble all read it. After a send, the host calls
 * the flush or refresh methods, which either edit counts in place or reload while remembering the
 * selected gift id so initParam can select it again.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.widget.pagerrecycleview.PagerGridLayoutManager
import com.brarofen.android.widget.pagerrecycleview.PagerGridSnapHelper
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.NewGiftPacketPassBean
import com.brarofen.chatroom.bean.PacketGiftBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.databinding.FragmentNewGiftListBinding
import com.brarofen.chatroom.floatwindow.FloatWindowUtils
import com.brarofen.chatroom.inter.SelectGiftInter
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity
import com.brarofen.chatroom.utils.AnimationUtils
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.chatroom.utils.Urls

class NewGiftPacketFragment : BaseBindingFragment<FragmentNewGiftListBinding>(), PagerGridLayoutManager.PageListener {
    /**
     * Paging layout manager that reports the page count and page changes back through this
     * fragment's PageListener callbacks.
     */
    private var mLayoutManager: PagerGridLayoutManager? = null
    private var mTypeId = 0
    private var cid = 0
    private var tabId = 0
    private var platform = 0
    private var tid = 0
    /**
     * Index of this packet among the host's pagers; selectLastViewPagerIndex compares it with
     * hasGiftInPacket.outPagerPosition().
     */
    private var packetPosition = 0

    /**
     * Page currently shown; set by onPageSelect and by the restore paths after a reload.
     */
    private var pageCurrentIndex = 0
    /**
     * Page count from onPageSizeChanged. Until that callback it is 0, so both restore paths fall
     * back to page zero.
     */
    private var pageTotalSize = 0
    /**
     * Cells per page, recomputed as columns times rows. It turns a page index into an absolute
     * position: 4 columns by 2 rows gives 8, so page 2 starts at position 16.
     */
    private var giftPageSize = 10
    private var commonAdapter: CommonAdapter<PacketGiftBean.DataBean>? = null
    private var selectGiftInter: SelectGiftInter? = null
    private var hasGiftInPacket: HasGiftInPacket? = null
    private var isHorizontalScreen = false

    /**
     * Absolute adapter position of the selected cell; convert draws the highlight, the tag and the
     * help icon only for this position.
     */
    private var previousSelectPos = 0
    /**
     * Id of the gift that was selected before a reload, or -1 for none; the flush methods set it
     * and initParam reads it.
     */
    private var beforeGiftId = -1
    /**
     * Page shown when a reload was requested, or -1 before any reload; used when the remembered
     * gift is no longer in the list.
     */
    private var lastViewPagerIndex = -1

    /**
     * Highlight background picked in initExtra; while it is null the selected cell gets no
     * background.
     */
    private var selectDrawable: Drawable? = null


    private var fromJingBiao = false

    private val viewModel: NewGiftPacketViewModel by viewModels()
    private var newGiftPacketPassBean: NewGiftPacketPassBean? = null
    private var tipsBubbleView: GiftTipsBubbleView? = null
    /**
     * Cell last tapped, used as the bubble anchor; it is cleared on page change and view
     * destruction, so the bubble only appears over a tapped cell.
     */
    private var selectedCellView: View? = null

    companion object {
        /**
         * Stores the bean under the key that setUpView reads back, so the bean must be
         * Serializable.
         */
        fun getInstance(newGiftPacketPassBean: NewGiftPacketPassBean): NewGiftPacketFragment {
            val newGiftListFragment = NewGiftPacketFragment()
            val bundle = Bundle()
            bundle.putSerializable("newGiftPacketPassBean", newGiftPacketPassBean)
            newGiftListFragment.arguments = bundle
            return newGiftListFragment
        }
    }

    /**
     * Both listeners are optional; every call to them is skipped while they are unset.
     */
    fun setOnCallBackListener(selectGiftInterRoot: SelectGiftInter, hasGiftInPacketRoot: HasGiftInPacket) {
        this.selectGiftInter = selectGiftInterRoot
        this.hasGiftInPacket = hasGiftInPacketRoot
    }

    /**
     * The arguments must be read before initExtra copies the bean's fields, and initExtra must run
     * before initRecyclerView because the row count depends on isHorizontalScreen and mTypeId.
     */
    override fun setUpView() {
        arguments?.let {
            newGiftPacketPassBean = it.getSerializable("newGiftPacketPassBean") as? NewGiftPacketPassBean
        }
        val emptyView = binding.emptyStatusView
        // Stays hidden until observeState sees the response.
        emptyView.visibility = View.GONE
        initExtra()
        initRecyclerView()
    }

    // 传参读取
    private fun initExtra() {
        // When the argument is missing, the ids stay 0 and selectDrawable stays null.
        newGiftPacketPassBean?.run {
            mTypeId = typeId
            cid = getCid()
            tabId = getTabId()
            platform = getPlatform()
            tid = getTid()
            packetPosition = getPacketPosition()
            fromJingBiao = isFromJingBiao()

            isHorizontalScreen = SystemUtil.isHorizontalScreen()

            // Landscape uses its own background; on platform "124" the grid also gets 18dp of
            // horizontal padding.
            selectDrawable = if (isHorizontalScreen) {
                ResUtil.getDrawable(R.drawable.room_4df7f7f7_line0h5_e5e5e5_round5)
            } else if (PlatformUtil.getPlatform() == "124") {
                binding.rvGiftRecyclerview.setPadding(DimensionUtil.dp2px(18f), 0, DimensionUtil.dp2px(18f), 0)
                ResUtil.getDrawable(R.drawable.room_f2ece3_noline_round5)
            } else {
                ResUtil.getDrawable(R.drawable.room_f7f7f7_round5)
            }
        }
    }

    /**
     * Starts the first load; the result comes back through giftPacketsLiveData in observeState.
     */
    override fun setUpListener() {
        viewModel.getGiftPacketsData(platform, tid, cid, tabId)
    }

    override fun observeState() {
        // A null response or an empty list shows the empty view and leaves the current list
        // untouched; otherwise the list is replaced, redrawn and the selection is restored.
        viewModel.giftPacketsLiveData.observe(this) {
            binding.run {
                val dataBeans = it?.data
                if (it == null || dataBeans.isNullOrEmpty()) {
                    emptyStatusView.visibility = View.VISIBLE
                    emptyStatusView.showEmptyDataView()
                } else {
                    emptyStatusView.visibility = View.GONE
                    emptyStatusView.hideEmptyDataView()
                    viewModel.updateGiftList(it.data)
                    // Redraws from the list the adapter was created with, which came from
                    // getGiftPacketList().
                    commonAdapter?.notifyDataSetChanged()
                    // 初始化位置和分页
                    initParam()
                }
            }
        }
    }

    private fun initRecyclerView() {
        val columnPagerNumber: Int = ChatRoomUtils.getGiftPagerColumnCount()
        // Landscape always uses one row; in portrait the row count depends on mTypeId.
        val rowPagerNumber: Int = if (isHorizontalScreen) 1 else ChatRoomUtils.getGiftPagerRowCount(mTypeId)
        giftPageSize = columnPagerNumber * rowPagerNumber
        mLayoutManager = PagerGridLayoutManager(rowPagerNumber, columnPagerNumber, 1)
        mLayoutManager?.setPageListener(this)
        binding.rvGiftRecyclerview.layoutManager = mLayoutManager
        val pagerGridSnapHelper = PagerGridSnapHelper()
        // Makes swipes settle on whole pages.
        pagerGridSnapHelper.attachToRecyclerView(binding.rvGiftRecyclerview)
        // The cast expects the default animator; the animator is then removed entirely, so
        // notifyItemChanged on a selection change does not flash.
        val simpleItemAnimator = binding.rvGiftRecyclerview.itemAnimator as SimpleItemAnimator
        simpleItemAnimator.supportsChangeAnimations = false
        // 关闭条目动画
        binding.rvGiftRecyclerview.itemAnimator = null

        // The layout depends on the platform, and the item list is the same one the view model
        // returns.
        commonAdapter = object : CommonAdapter<PacketGiftBean.DataBean>(
            context,
            if (PlatformUtil.getPlatform() == "124") {
                R.layout.item_new_gift_list_packet_ly
            } else {
                R.layout.item_new_gift_list_packet
            },
            viewModel.getGiftPacketList()
        ) {
            // Every visual state comes from previousSelectPos at bind time, so a selection change
            // only needs notifyItemChanged on the old and new positions.
            override fun convert(holder: ViewHolder, dataBean: PacketGiftBean.DataBean, position: Int) {
                val rlItemBack = holder.getView<RelativeLayout>(R.id.rl_item_back)
                rlItemBack.background = if (previousSelectPos == position) selectDrawable else null

                holder.setText(R.id.tv_item_name, dataBean.title)
                if (isHorizontalScreen) {
                    holder.setTextColor(R.id.tv_item_name, ResUtil.getColor(com.brarofen.android.R.color.base_white))
                } else {
                    holder.setTextColor(R.id.tv_item_name, ResUtil.getColor(R.color.room_666666))
                }

                // Types 7, 24 and 30 show the price divided by ten next to a currency icon, with a
                // separate icon when worth is 3. Types 24 and 30 show the price only when
                // priority_display is above 0 and otherwise show "x" plus the count with the icon
                // hidden.
                if (dataBean.type == 7 || dataBean.type == 24 || dataBean.type == 30) {
                    dataBean.run {
                        if (worth == 3) {
                            holder.setImageDrawable(R.id.iv_icon_box, ResUtil.getDrawable(R.drawable.icon_purple_small))
                        } else if (PlatformUtil.getPlatform() == "124") {
                            holder.setImageDrawable(
                                R.id.iv_icon_box,
                                ResUtil.getDrawable(R.drawable.room_ic_mine_wallet_small)
                            )
                        } else {
                            holder.setImageDrawable(R.id.iv_icon_box, ResUtil.getDrawable(R.drawable.room_ic_diamond_small))
                        }
                        if (type == 24 || type == 30) {
                            // priority_display 大于 0 时显示钻石价格，否则显示数量
                            if (dataBean.priority_display > 0) {
                                holder.setVisible(R.id.iv_icon_box, true)
                                holder.setText(R.id.tv_item_num, "" + dataBean.price / 10)
                            } else {
                                holder.setVisible(R.id.iv_icon_box, false)
                                holder.setText(R.id.tv_item_num, "x" + dataBean.num)
                            }
                        } else {
                            holder.setVisible(R.id.iv_icon_box, true)
                            holder.setText(R.id.tv_item_num, "" + dataBean.price / 10)
                        }
                    }
                } else {
                    // All other types show the count only.
                    holder.setVisible(R.id.iv_icon_box, false)
                    holder.setText(R.id.tv_item_num, "x" + dataBean.num)
                }
                // help icon 逻辑
                if (dataBean.id != 866 && dataBean.id != 873 && dataBean.type != 7 && dataBean.type != 24 && dataBean.type != 30 && TextUtils.isEmpty(
                        dataBean.explain_url
                    )
                ) {
                    holder.setVisible(R.id.fl_item_packet_help, false)
                } else {
                    holder.setVisible(R.id.fl_item_packet_help, previousSelectPos == position)
                }
                Glide.with(mContext).load(dataBean.pic).into(
                    holder.getView<ImageView>(R.id.iv_item_icon)
                )

                if (previousSelectPos == position) {
                    if (!TextUtils.isEmpty(dataBean.tag)) {
                        // Shows the tag with leading and trailing characters at or below a space
                        // removed, and only on the selected cell.
                        holder.setText(R.id.tv_item_tag, dataBean.tag.trim { it <= ' ' })
                        holder.setVisible(R.id.tv_item_tag, true)
                    } else {
                        holder.setVisible(R.id.tv_item_tag, false)
                    }
                } else {
                    holder.setVisible(R.id.tv_item_tag, false)
                }

                // help icon
                holder.setOnClickListener(R.id.fl_item_packet_help) {
                    // Order of choice: explain_url, then fixed pages for ids 866 and 873, then
                    // type 7 with worth 3, then Urls.GIFT_BLAND_BOX_DESC with a giftId query for
                    // type 24, then a default page.
                    val url = if (!TextUtils.isEmpty(dataBean.explain_url)) {
                        dataBean.explain_url
                    } else if (dataBean.id == 866) {
                        "https://h5.example/activity/340Cb43562m?v=1703303588331#/"
                    } else if (dataBean.id == 873) {
                        "https://h5.example/activity/354C139769m"
                    } else if (dataBean.type == 7 && dataBean.worth == 3) {
                        "https://h5.example/activity/340Cb43562m?v=1703303588331#/"
                    } else if (dataBean.type == 24) {
                        Urls.GIFT_BLAND_BOX_DESC + "?giftId=${dataBean.id}"
                    } else {
                        "https://h5.example/activity/36C33a2dem?v=1656553263108#/"
                    }
                    ARouterUtil.startWebActivity(mContext, url)
                    // When hosted in CommonChatRoomActivity, the room float window is shown after
                    // the web page opens.
                    if (mContext is CommonChatRoomActivity) {
                        FloatWindowUtils.getInstance().showRoomFloat()
                    }
                }
            }
        }

        commonAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Stores the tapped cell for the bubble before moving the selection, then tells
                // the host a packet gift was chosen. A long click returns false, so it is not
                // consumed.
                selectedCellView = view
                changeSelectPosition(position)
                selectGiftInter?.selectOtherGiftInter(true)
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
        binding.rvGiftRecyclerview.adapter = commonAdapter
    }


    // 停止当前选择框动画
    fun stopCurrentSelectionAnim() {
        // Stops the animation without changing the selection; playCurrentSelectionAnim starts it
        // again.
        AnimationUtils.stopTargetGiftViewChoiceAnim(previousSelectPos, binding.rvGiftRecyclerview)
    }

    // 启动当前选择框动画
    fun playCurrentSelectionAnim() {
        // Posted so it runs after pending layout, when the holder for the position may exist.
        binding.rvGiftRecyclerview.post {
            AnimationUtils.playTargetGiftViewChoiceAnim(previousSelectPos, binding.rvGiftRecyclerview)
        }
    }

    override fun onDestroyView() {
        val recyclerView = binding.rvGiftRecyclerview

        // Stops the animation and hides the bubble before the views go, so neither outlives them.
        if (previousSelectPos >= 0) {
            AnimationUtils.stopTargetGiftViewChoiceAnim(previousSelectPos, recyclerView)
        }

        tipsBubbleView?.hide()
        selectedCellView = null

        super.onDestroyView()
    }

    // 切换选中框位置
    fun changeSelectPosition(selectPosition: Int) {
        // Steps run in this order: stop the old animation, start the new one, and rebind both
        // positions. The rebind happens at the next layout, after previousSelectPos has moved, so
        // the old cell loses its highlight. Any exception is logged and not rethrown.
        try {
            if (commonAdapter != null) {
                AnimationUtils.stopTargetGiftViewChoiceAnim(previousSelectPos, binding.rvGiftRecyclerview)
                AnimationUtils.playTargetGiftViewChoiceAnim(selectPosition, binding.rvGiftRecyclerview)

                commonAdapter?.notifyItemChanged(previousSelectPos)
                commonAdapter?.notifyItemChanged(selectPosition)
                previousSelectPos = selectPosition
                // Logs the selected gift as JSON; the numbers 0 to 3 in these labels tell which
                // path made the selection.
                ApmDotHelper.dotUserPath("聊天室模块", "礼物弹窗：选中包裹0_" + GsonUtil.toJson(getCurrentGiftData()))
                updateTipsBubble()
            }
        } catch (e: Exception) {
            Log.e("NewGiftPacketFragment", "changeSelectPosition error", e)
        }
    }


    /**
     * 数据加载后恢复选中位置：
     * 优先选中之前记录的礼物所在位置，找不到时回到上次所在页
     */
    private fun initParam() {
        // 重置之前选中的
        if (beforeGiftId != -1) {
            var target = -1
            // Scans the whole list with no break, so if ids repeat the last match wins.
            viewModel.getGiftPacketList().forEachIndexed { index, dataBean ->
                if (dataBean.id == beforeGiftId) {
                    target = index
                }
            }
            // Example: giftPageSize 8 and target 19 give page 2. A target of -1 divides to page 0,
            // which is why target < 0 is checked on its own.
            val targetPage = target / giftPageSize
            if (target < 0 || targetPage < 0 || targetPage >= pageTotalSize) {
                selectLastViewPagerIndex()
                return
            }
            // Selects the remembered gift directly rather than the first cell of its page.
            mLayoutManager?.scrollToPage(targetPage)
            pageCurrentIndex = targetPage
            previousSelectPos = target
            commonAdapter?.notifyDataSetChanged()

            ApmDotHelper.dotUserPath("聊天室模块", "礼物弹窗：选中包裹1_" + GsonUtil.toJson(getCurrentGiftData()))
        } else {
            selectLastViewPagerIndex()
        }
    }

    // 选中上一次选中的位置
    private fun selectLastViewPagerIndex() {
        // Only pages 1 to pageTotalSize-1 are restored; -1, 0 or a page past the end go to page 0.
        // Example: lastViewPagerIndex 3 with pageTotalSize 3 gives page 0.
        if (lastViewPagerIndex in 1..<pageTotalSize) {
            mLayoutManager?.scrollToPage(lastViewPagerIndex)
            pageCurrentIndex = lastViewPagerIndex
            // First cell of the restored page.
            previousSelectPos = pageCurrentIndex * giftPageSize
            commonAdapter?.notifyDataSetChanged()
        } else {
            // 初始化第一页
            mLayoutManager?.scrollToPage(0)
            pageCurrentIndex = 0
            previousSelectPos = 0
            commonAdapter?.notifyDataSetChanged()
        }

        if (hasGiftInPacket != null) {
            // Sends false to the host only when the host's current pager position is this packet.
            if (hasGiftInPacket?.outPagerPosition() == packetPosition) {
                selectGiftInter?.selectOtherGiftInter(false)
            }
        }

        ApmDotHelper.dotUserPath("聊天室模块", "礼物弹窗：选中包裹2_" + GsonUtil.toJson(getCurrentGiftData()))
    }

    private fun getCurrentPacketDataList(): List<PacketGiftBean.DataBean?> {
        // The view model slices out the items of the current page.
        return viewModel.getCurrentPacketDataList(pageTotalSize, pageCurrentIndex, giftPageSize)
    }

    fun getCurrentGiftData(): PacketGiftBean.DataBean? {
        return viewModel.getCurrentGiftData(previousSelectPos)
    }

    private fun updateTipsBubble() {
        val giftData = getCurrentGiftData()
        // Nothing is shown without tips_intro, a selected gift or a tapped cell; any bubble
        // already open is hidden first.
        if (giftData == null || TextUtils.isEmpty(giftData.tips_intro) || selectedCellView == null) {
            tipsBubbleView?.hide()
            return
        }

        tipsBubbleView?.hide()
        // A single bubble view is created on first use and reconfigured for later selections.
        if (tipsBubbleView == null) {
            tipsBubbleView = GiftTipsBubbleView(requireContext())
        }
        tipsBubbleView?.run {
            configure(giftData.tips_intro, giftData.explain_url)
            // The detail tap opens explain_url only when one is set, and then shows the room float
            // window inside CommonChatRoomActivity.
            detailTapHandler = {
                if (!TextUtils.isEmpty(giftData.explain_url)) {
                    ARouterUtil.startWebActivity(requireContext(), giftData.explain_url)
                    if (requireActivity() is CommonChatRoomActivity) {
                        FloatWindowUtils.getInstance().showRoomFloat()
                    }
                }
            }
            // The null check above makes this assertion hold.
            show(selectedCellView!!, binding.root)
        }
    }


    override fun onPageSizeChanged(pageSize: Int) {
        // Called by the layout manager; the restore code bounds page indexes by this value.
        pageTotalSize = pageSize
    }

    /**
     * Clears the bubble at once, then moves the selection to the first cell of the new page inside
     * a posted task. While the RecyclerView is computing layout or animating, it calls itself
     * again, which posts a new task until the view is idle.
     */
    override fun onPageSelect(pageIndex: Int) {
        Log.i("gift_debug", "onPageSelect  pageCurrentIndex=$pageIndex")
        tipsBubbleView?.hide()
        selectedCellView = null
        pageCurrentIndex = pageIndex

        binding.rvGiftRecyclerview.post {
            if (binding.rvGiftRecyclerview.isComputingLayout() || binding.rvGiftRecyclerview.isAnimating()) {
                Log.i("gift_debug", "onPageSelect 正在isComputingLayout 或 isAnimating")
                onPageSelect(pageIndex)
            } else {
                Log.i("gift_debug", "onPageSelect  notifyItemChanged =$previousSelectPos")
                // Rebinds the old cell before previousSelectPos changes; the bind itself runs
                // later, so the old cell is drawn without the highlight.
                commonAdapter?.notifyItemChanged(previousSelectPos)

                AnimationUtils.stopTargetGiftViewChoiceAnim(previousSelectPos, binding.rvGiftRecyclerview)
                previousSelectPos = pageIndex * giftPageSize

                Log.i("gift_debug", "onPageSelect  last notifyItemChanged =$previousSelectPos")
                commonAdapter?.notifyItemChanged(previousSelectPos)
                AnimationUtils.playTargetGiftViewChoiceAnim(previousSelectPos, binding.rvGiftRecyclerview)
                // Tells the host that a page change, not a tap, made this selection.
                selectGiftInter?.selectOtherGiftInter(false)

                ApmDotHelper.dotUserPath("聊天室模块", "礼物弹窗：选中包裹3_" + GsonUtil.toJson(getCurrentGiftData()))
            }
        }
    }

    // 更新背包数据
    fun refreshGiftPackData(packetGiftBeans: List<PacketGiftBean.DataBean>) {
        // Merges incoming items by id in place: a known id adds to its count and a new one is
        // appended. Example: local id 5 with num 2 plus incoming id 5 with num 3 gives 5. A
        // repeated incoming id matches the copy appended just before.
        val localPackDataList = viewModel.getGiftPacketList()
        for (packDataBean in packetGiftBeans) {
            var isContains = false
            var containsAt = -1
            for ((index, dataBean) in localPackDataList.withIndex()) {
                if (packDataBean.id == dataBean.id) {
                    containsAt = index
                    isContains = true
                    break
                }
            }
            if (isContains) {
                localPackDataList[containsAt].num += packDataBean.num
                commonAdapter?.notifyItemChanged(containsAt)
            } else {
                val position = localPackDataList.size
                localPackDataList.add(position, packDataBean)
                commonAdapter?.notifyItemInserted(position)
            }
        }
    }

    // 赠送后若剩余数量多于赠送数量则直接扣减本地数量，否则重新请求背包数据
    fun flushPacketFragmentItem(sendGiftNum: Int) {
        val dataList: MutableList<PacketGiftBean.DataBean> = viewModel.getGiftPacketList()
        val dataBean: PacketGiftBean.DataBean? = getCurrentGiftData()

        // Example: 5 left and 3 sent leaves 2 set locally; 5 sent reloads with beforeGiftId set so
        // initParam can select it again if it is still returned. A null selection reloads with -1.
        if (dataBean == null || dataBean.num <= sendGiftNum) {
            beforeGiftId = if (dataBean != null) dataBean.id else -1
            requestPackedData()
        } else {
            if (dataBean.num > sendGiftNum) {
                dataList[previousSelectPos].num = dataBean.num - sendGiftNum
                commonAdapter?.notifyItemChanged(previousSelectPos)
            }
        }
    }

    private fun requestPackedData() {
        // Remembers the page so the reload can return to it when the remembered gift is gone.
        lastViewPagerIndex = pageCurrentIndex
        viewModel.getGiftPacketsData(platform, tid, cid, tabId)
    }

    fun flushPacketData() {
        // Reloads while keeping the current gift selected when it is still present.
        val dataBean = getCurrentGiftData()
        beforeGiftId = if (dataBean != null) dataBean.id else -1
        requestPackedData()
    }

    fun flushSingleGiftCount(giftId: Int) {
        // Adds one to the matching gift's count; an unknown id triggers a full reload. The index
        // found in the view model list is used on adapter.datas, so both must have the same order.
        val localPackDataList = viewModel.getGiftPacketList()
        var posIndex = -1
        var isContains = false
        for ((index, dataBean) in localPackDataList.withIndex()) {
            if (dataBean != null && dataBean.id == giftId) {
                posIndex = index
                isContains = true
                break
            }
        }
        // 找到礼物只更新数量
        if (isContains) {
            commonAdapter?.let { adapter ->
                val sendBean = adapter.datas[posIndex]
                sendBean.num++
                adapter.notifyItemChanged(posIndex)
            }
        } else {
            flushPacketData()
        }
    }

    /**
     * 获取本地礼物位置信息(动画坐标)
     */
    fun getLocalPositionFromId(giftId: Int): IntArray? {
        // Searches only the current page's items and returns the window position of the matched
        // cell's icon. It returns null when nothing matches or the holder is not laid out.
        val packetDataList = getCurrentPacketDataList()
        if (!packetDataList.isNullOrEmpty()) {
            var giftPos = -1
            for ((index, dataBean) in packetDataList.withIndex()) {
                // Assumes the page list holds no null entries.
                if (dataBean!!.id == giftId) {
                    giftPos = index
                    break
                }
            }
            if (giftPos > -1) {
                return getTargetViewLocation(giftPos)
            }
        }
        return null
    }

    private fun getTargetViewLocation(positionView: Int): IntArray? {
        val recyclerView: RecyclerView = binding.rvGiftRecyclerview
        // findViewHolderForAdapterPosition returns null for cells that are not laid out, so
        // callers get null.
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(positionView)
        if (viewHolder != null) {
            val startLocation = IntArray(2)
            viewHolder.itemView.findViewById<View>(R.id.iv_item_icon).getLocationInWindow(startLocation)
            return startLocation
        }
        return null
    }

    fun playAnimFromGiftId(giftId: Int) {
        // Uses the same page lookup and plays the pop animation on the matched cell, if it is laid
        // out.
        val packetDataList = getCurrentPacketDataList()
        if (!packetDataList.isNullOrEmpty()) {
            var targetId = -1
            for ((index, dataBean) in packetDataList.withIndex()) {
                if (dataBean?.id == giftId) {
                    targetId = index
                    break
                }
            }
            if (targetId > -1) {
                playTargetViewAnim(targetId)
            }
        }
    }

    private fun playTargetViewAnim(positionView: Int) {
        val recyclerView: RecyclerView = binding.rvGiftRecyclerview
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(positionView)
        if (viewHolder != null) {
            val startView = viewHolder.itemView
            startAnimation(startView)
        }
    }

    private fun startAnimation(view: View) {
        // Fades from 0.1 to full while scaling 0.5, 1.1, 0.9, 1.0 on both axes, all over 300 ms
        // together.
        val transitionSet = AnimatorSet()

        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.1f, 1.0f).apply {
            duration = 300
        }

        // 缩放动画
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.1f, 0.9f, 1.0f).apply {
            duration = 300
        }
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.1f, 0.9f, 1.0f).apply {
            duration = 300
        }

        transitionSet.play(alphaAnimator).with(scaleXAnimator).with(scaleYAnimator)
        transitionSet.start()
    }


    /**
     * Implemented by the host to report which packet pager is currently shown.
     */
    interface HasGiftInPacket {
        fun outPagerPosition(): Int
    }
}
