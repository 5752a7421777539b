/*
 * Shows a refreshable list of hall activities and sends item taps to in-app web pages, H5 pop-ups,
 * the external browser or a room. setUpView reads the arguments written by either getInstance
 * factory and builds the adapter. setUpListener wires the refresh, scroll and click handlers,
 * observeState collects the view model's flows, and lazyLoadData makes the first request. The list
 * comes from the hallListActivities flow, and both it and loadFailed end the pull-to-refresh
 * animation.
 */
package com.brarofen.commonlist.home.list

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brarofen.android.ui.base.BaseBindingLazyFragment
import com.brarofen.commonlist.data.model.HallListActivityItem
import com.brarofen.commonlist.databinding.ClFragmentConListBinding
import com.brarofen.commonlist.home.adapter.HostListActivityAdapter
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.common.utils.PublicUtils
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import kotlinx.coroutines.launch

class HallListActivityFragment : BaseBindingLazyFragment<ClFragmentConListBinding>() {

    private var navId = 0
    private var subNavId = 0
    private var tagType = 0
    private val viewModel: HallListViewModel by viewModels()
    private lateinit var adapter: HostListActivityAdapter

    /**
     * A value of -1 means no lab id was given, and lazyLoadData checks for it to choose the
     * request.
     */
    private var labId = -1


    override fun setUpView() {
        // The keys must match the ones written in the companion factories, so a fragment from the
        // lab-id factory keeps navId, subNavId and tagType at 0.
        arguments?.let {
            navId = it.getInt("NAVID_EXT", 0)
            subNavId = it.getInt("SUB_NAVID_EXT", 0)
            tagType = it.getInt("TAG_TYPE_EXT", 0)
            labId = it.getInt("ACTIVITY_LAB_ID", -1)
        }

        // Load-more is switched off, so only pull-to-refresh fetches data.
        binding.smartRefresh.setEnableLoadMore(false)


        // The adapter receives tagType when it is built, so tagType must be read from the
        // arguments before this line.
        adapter = HostListActivityAdapter(tagType)
        binding.rvList.adapter = this.adapter


    }

    override fun setUpListener() {
        // A refresh always requests by navId and subNavId.
        binding.smartRefresh.setOnRefreshListener { viewModel.getHallListActivitiesData(navId, subNavId) }

        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Image loading pauses while a fling settles and resumes once scrolling stops, and
                // dragging changes nothing.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> Glide.with(this@HallListActivityFragment).resumeRequests()
                    RecyclerView.SCROLL_STATE_SETTLING -> Glide.with(this@HallListActivityFragment).pauseRequests()
                    else -> {
                    }
                }
            }
        })
        adapter.setOnItemClickListener { adapter, view, position ->
            adapter.getItemOrNull(position)?.let {
                // The cast assumes every adapter item is a HallListActivityItem, and any other
                // type throws.
                it as HallListActivityItem
                when (it.typeid) {
                    1 -> { //1 H5
                        // An h5_type of 3 ignores the tap, 2 opens the value as an H5 pop-up, and
                        // any other value opens it in the web activity.
                        if (it.h5_type == 3) return@setOnItemClickListener
                        if (it.h5_type == 2) {
                            val bean = H5OtherOperateBean()
                            //直接打开h5pop
                            ARouterUtil.navigationChatRoomService()?.openCommonH5Pop(context, it.value, bean)
                        } else {
                            ARouterUtil.navigationChatRoomService()?.startWebActivity(it.value, false)
                        }
                    }
                    2 -> { //外部浏览器
                        // Without a context the tap does nothing.
                        context?.let { ctx ->
                            val uri = Uri.parse(it.value)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            ctx.startActivity(intent)
                        }
                    }
                    6 -> {
                        //开房间
                        it.value?.toIntOrNull()?.let { it1 -> PublicUtils.onClickBannerJumpRoom(context, it1) }
                    }
                    // Handled the same way as typeid 1.
                    12 -> {
                        if (it.h5_type == 3) return@setOnItemClickListener
                        if (it.h5_type == 2) {
                            val bean = H5OtherOperateBean()
                            //直接打开h5pop
                            ARouterUtil.navigationChatRoomService()?.openCommonH5Pop(context, it.value, bean)
                        } else {
                            ARouterUtil.navigationChatRoomService()?.startWebActivity(it.value, false)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            // Two child coroutines collect the flows at the same time, because a single collect
            // never returns and would never reach the second flow.
            launch {
                viewModel.hallListActivities.collect {
                    // Stopping the refresh on both success and failure keeps the spinner from
                    // running on.
                    binding.smartRefresh.finishRefresh()
                    adapter.setList(it)
                }
            }
            launch {
                viewModel.loadFailed.collect {
                    binding.smartRefresh.finishRefresh()
                }
            }
        }

    }

    override fun lazyLoadData() {
        // For example, getInstance(5) stores labId 5 and the lab request runs, while
        // getInstance(1, 2, 0) leaves labId at -1 and requests with navId 1 and subNavId 2.
        if (labId != -1) {
            viewModel.getHallListActivitiesData(labId)
        } else {
            viewModel.getHallListActivitiesData(navId, subNavId)
        }

    }

    companion object {
        @JvmStatic
        fun getInstance(navId: Int, subNavId: Int, tagType: Int): Fragment {
            return HallListActivityFragment().apply {
                arguments = Bundle().also {
                    it.putInt("NAVID_EXT", navId)
                    it.putInt("SUB_NAVID_EXT", subNavId)
                    it.putInt("TAG_TYPE_EXT", tagType)
                }
            }
        }

        @JvmStatic
        fun getInstance(labId: Int): Fragment {
            return HallListActivityFragment().apply {
                arguments = Bundle().also {
                    it.putInt("ACTIVITY_LAB_ID", labId)
                }
            }
        }
    }
}
