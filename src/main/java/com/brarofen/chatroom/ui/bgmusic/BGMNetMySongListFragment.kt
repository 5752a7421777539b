/*
 * Hosts a ViewPager of child song-list fragments for the user's playlists, plus a
 * playlist-management popup button and an empty-state retry. setUpView wires the adapter to the
 * fragments list and requests playlists. observeState then feeds the ViewModel's uiViewState into
 * a UiStateCollector that holds this fragment. The fragment listens on EventBus from attach to
 * detach and reloads playlists for certain event types. The selected page index is tracked so the
 * visible child's onResume can be called directly, both on page change and when this fragment
 * resumes.
 */
package com.brarofen.chatroom.ui.bgmusic

import android.annotation.SuppressLint
import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.chatroom.bean.BmgEvenBusBean
import com.brarofen.chatroom.databinding.FragmentBgmNetSongListBinding
import com.brarofen.chatroom.pop.bgm.BaseBgmCommonManagePop
import com.brarofen.chatroom.pop.bgm.PopType
import com.brarofen.chatroom.ui.fragment.BGMSongListFragment

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BGMNetMySongListFragment :
    BaseBindingFragment<FragmentBgmNetSongListBinding>() {

    /**
     * Assigned in setUpView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mVPAdapter: BGMSongListFragment.CommonPageAdapter
    /**
     * Passed to the pager adapter in setUpView. It is also read by index in the page listener and
     * in onResume.
     */
    val fragments = ArrayList<Fragment>()
    val titleList = ArrayList<String>()

    /**
     * Updated on every page selection, so onResume can re-resume the same child.
     */
    private var currentPosition = 0

    private val viewModel: BGMNetMySongListViewModel by viewModels()//歌单管理

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration lasts from attach to detach rather than follows the view. A reload event
        // can therefore reach the ViewModel while the view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun setUpView() {
        mVPAdapter = BGMSongListFragment.CommonPageAdapter(childFragmentManager, fragments)
        binding.vpContent.adapter = mVPAdapter
        binding.vpContent.setCurrentItem(0)
        // Keeps up to five pages on each side of the current one alive instead of destroying them.
        binding.vpContent.offscreenPageLimit = 5
        initTabRecyclerView()
        viewModel.getPlaylist()
    }

    override fun setUpListener() {
        binding.vpContent.addOnPageChangeListener(object :
            androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The bounds check skips the call when a page is selected before the fragments
                // list is filled, or after it shrinks.
                if (fragments.size > 0 && fragments.size > position) {
                    fragments[position].onResume()
                }
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        binding.rlSongListIcon.setOnClickListener {
            context?.let {
                val popWindow =
                    BaseBgmCommonManagePop(it, PopType.MY_SONG_ORD_MANAGE)
                // The popup offsets are given in dp and converted to pixels for the
                // anchor-relative placement.
                popWindow.offsetX = DimensionUtil.dp2px(31F)
                popWindow.offsetY = DimensionUtil.dp2px(4F)
                popWindow.showPopupWindow(binding.rlSongListIcon)
                ApmDotHelper.dotUserPath("聊天室模块", "点击弹出歌单管理的弹窗")
            }
        }
        //空布局
        binding.emptyStatusView.setRetryLoadListener {
            viewModel.getPlaylist()
        }
    }


    override fun onResume() {
        super.onResume()
        // Same guard as the page listener. With an empty list, nothing is resumed.
        if (fragments.size > 0 && fragments.size > currentPosition) {
            fragments[currentPosition].onResume()
        }
        ApmDotHelper.dotUserPath("聊天室模块", "加入页面：我的歌单列表页面")
    }

    override fun onPause() {
        super.onPause()
        ApmDotHelper.dotUserPath("聊天室模块", "离开页面：我的歌单列表页面")
    }


    /**
     * 初始化TabRecyclerView
     */
    private fun initTabRecyclerView() {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeState() {
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the fragment's lifecycle is at least STARTED,
            // and restarts collection when it returns there.
            viewModel.uiViewState
                .flowWithLifecycle(lifecycle)// 生命周期管理，自动取消收集
                .collect(UiStateCollector(this@BGMNetMySongListFragment))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMeetingSocketEven(event: BmgEvenBusBean) {
        // Only types 1, 2 and 6 trigger a reload. Any other type is ignored.
        when (event.type) {
            1 -> viewModel.getPlaylist()
            2 -> viewModel.getPlaylist()
            6 -> viewModel.getPlaylist()
        }

    }

}
