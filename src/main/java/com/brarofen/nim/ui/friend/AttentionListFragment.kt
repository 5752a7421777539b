package com.brarofen.nim.ui.friend

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.collectLastLifecycleFlow
import com.brarofen.nim.R
import com.brarofen.nim.adapter.AttentionListAdapter
import com.brarofen.nim.bean.AttentionUserBean
import com.brarofen.nim.databinding.NimFragmentFollowListBinding
import com.brarofen.nim.utils.ARouterUtil

class AttentionListFragment : BaseBindingFragment<NimFragmentFollowListBinding>() {

    private val viewModel:AttentionListViewModel by viewModels()

    private val itemAdapter = AttentionListAdapter()


    override fun setUpView() {
        viewModel.refresh()
        binding.rvRoomList.adapter = itemAdapter
    }

    override fun observeState() {
        collectLastLifecycleFlow(this, viewModel.event) {
            when (it) {
                is AttentionListViewModel.Event.Toast -> {
                    // Ends both refresh and load-more, since this event does not say which request
                    // was running.
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore()
                    it.msg?.let {
                        BaseToastUtils.getInstance().showToast(it)
                    }
                }

                is AttentionListViewModel.Event.GetListSuccess -> {
                    // Set before the list changes, so rows bound by setList or addData see the
                    // current values.
                    itemAdapter.setMyCaptain(it.isMyCaptain)
                    itemAdapter.setAttentionNum(it.attentionNum)
                    if (it.isRefresh) {
                        if (it.isDataEmpty) {
                            binding.emptyStatusView.visibility = View.VISIBLE
                            binding.emptyStatusView.showEmptyDataView()
                            binding.rvRoomList.visibility = View.GONE
                        } else {
                            binding.emptyStatusView.visibility = View.GONE
                            binding.rvRoomList.visibility = View.VISIBLE
                            itemAdapter.setList(it.data)
                        }
                        binding.smartRefresh.finishRefresh()
                    } else {
                        // An empty page marks the end and stops further load-more.
                        if (it.data.isEmpty()) {
                            binding.smartRefresh.finishLoadMoreWithNoMoreData()
                        } else {
                            itemAdapter.addData(it.data)
                            binding.smartRefresh.finishLoadMore()
                        }
                    }
                }

                is AttentionListViewModel.Event.CancelAttentionSuccess -> {
                    // Lookup by position can return null if the list changed since the request,
                    // and the event is then dropped. Type 3 drops back to 1, while a type 2 row is
                    // removed outright.
                    itemAdapter.getItemOrNull(it.position)?.let { item ->
                        if (item.type == 3) {
                            item.type = 1
                            itemAdapter.notifyItemChanged(it.position)
                        } else if (item.type == 2) {
                            itemAdapter.removeAt(it.position)
                            itemAdapter.notifyItemRemoved(it.position)
                        }
                    }
                }

                is AttentionListViewModel.Event.AddAttentionSuccess -> {
                    itemAdapter.getItemOrNull(it.position)?.let { item ->
                        if (item.type == 1) {
                            item.type = 3
                            itemAdapter.notifyItemChanged(it.position)
                        }
                    }
                }
            }
        }
    }

    private var lastClickTime: Long = 0
    private val CLICK_INTERVAL = 1000L

    override fun setUpListener() {
        binding.smartRefresh.setOnRefreshListener {
            viewModel.refresh()
        }

        binding.smartRefresh.setOnLoadMoreListener {
            viewModel.loadMore()
        }

        itemAdapter.setOnItemChildClickListener { _, view, position ->
            // Ignore clicks that arrive within CLICK_INTERVAL of the previous one
            val currentTime = System.currentTimeMillis()
            // One shared timestamp covers every child view, so a click on any button blocks clicks
            // on the others for the next 1000 ms.
            if (currentTime - lastClickTime >= CLICK_INTERVAL) {
                lastClickTime = currentTime
                val item = itemAdapter.getItemOrNull(position)
                if (item != null) {
                    if (view.id == R.id.ivSendMsg) {
                        ARouterUtil.navigationImService()?.startP2PMessageActivity(false, item.userId)
                    } else if (view.id == R.id.tvBtnAttention) {
                        if (item.type != 3) {
                            viewModel.addAttention(item.userId.orEmpty(), position)
                        }
                    }else if (view.id== R.id.root){
                        // A null userId falls back to 0.
                        ARouterUtil.navigationCommonUserCenterService()?.startUserCenterActivity(item.userId?.toInt()?:0)
                    }
                }
            }
        }

        itemAdapter.setOnItemLongClickListener { _, view, position ->
            val item = itemAdapter.getItemOrNull(position)
            // Only types 2 and 3 offer the unfollow popup, and the row stays highlighted until the
            // popup dismisses.
            if (item != null && (item.type == 2 || item.type == 3)) {

                view.setBackgroundColor(ResUtil.getColor(R.color.nim_bg_f8f8f8))

                showUnfollowPopup(view, item, position)
            }
            // Returning true consumes the long press for every row, including ones with no popup.
            true
        }
    }


    private fun showUnfollowPopup(anchorView: View, item: AttentionUserBean, position: Int) {
        val popupView = LayoutInflater.from(context).inflate(R.layout.nim_layout_pop_cancel_attention, null)

        // A focusable popup lets an outside touch or Back dismiss it, which runs the background
        // reset.
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        popupWindow.setOnDismissListener {
            anchorView.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
        }

        popupWindow.isOutsideTouchable = true
        popupWindow.elevation = 20f

        val tvUnfollow = popupView.findViewById<CardView>(R.id.tvUnfollow)
        tvUnfollow.setOnClickListener {
            viewModel.cancelAttention(item.userId.orEmpty(), position)
            anchorView.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
            popupWindow.dismiss()
        }

        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        // Places the popup's top-left at 60% across the row and 20dp below its middle. For
        // example, a row at screen (0, 400) that is 1000 px wide and 200 px high gives x = 600 and
        // y = 500 + dp2px(20).
        val x = location[0] + (anchorView.width * 0.6f).toInt()
        val y = location[1] + anchorView.height / 2 + DimensionUtil.dp2px(20f)
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
    }
}
