/*
 * Shows one category of recommended network songs in a refreshable list and lets the user queue or
 * play them. setUpView reads the category and a first-load refresh flag from the arguments, builds
 * the adapter and requests the first page, and setUpListener then wires refresh, paging, the
 * add-to-list popup and playback, so it depends on type and mAdapter already being set. Results
 * come back through uiViewState, which BGMNetSubUiStateCollector collects only while the lifecycle
 * is at least started. EventBus registration lasts from onAttach to onDetach, so play-state events
 * redraw the list.
 */
package com.brarofen.chatroom.ui.bgmusic

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.BGMNetMusicListAdapter
import com.brarofen.chatroom.bean.BGMStatusBean
import com.brarofen.chatroom.databinding.FragmentBgmNetRecomSubBinding
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.bgm.BaseBgmCommonManagePop
import com.brarofen.chatroom.pop.bgm.PopType
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 音乐电台-推荐子Fragment
 */
class BGMNetRecomSubFragment : BaseBindingFragment<FragmentBgmNetRecomSubBinding>() {

    private var type: String? = null
    private var navid: String? = null
    /**
     * Only matters for type "-1", where it turns the first request's refresh flag to "1".
     */
    private var isLikeNeedRefresh: Boolean = false

    private val viewModel: BGMNetSubViewModel by viewModels()
    internal lateinit var mAdapter: BGMNetMusicListAdapter
    internal var curentRoomChannel = ""

    companion object {

        /**
         * The values go into the arguments bundle under the same keys setUpView reads back.
         */
        fun instance(type: String, navid: String, isLikeNeedRefresh: Boolean): BGMNetRecomSubFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("navid", navid)
            bundle.putBoolean("isLikeNeedRefresh", isLikeNeedRefresh)
            val fragment = BGMNetRecomSubFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setUpView() {
        arguments?.let {
            type = it.getString("type")
            navid = it.getString("navid")
            isLikeNeedRefresh = it.getBoolean("isLikeNeedRefresh")
        }

        curentRoomChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        initRecyclerView()

        binding.emptyStatusView.setEmptyDataDesc("空空如也~")

        // A missing type falls back to "-1", which is what keeps the later type!! calls from
        // failing.
        if (type == null) type = "-1"

        // Example: type "-1" with isLikeNeedRefresh true sends "1", while any other type, or the
        // flag false, sends "0". The empty first argument asks for the first page.
        val isFresh = if (type == "-1" && isLikeNeedRefresh) "1" else "0"
        viewModel.getSongListByType("", type!!, isFresh)
    }

    override fun setUpListener() {
        // Load-more is closed from the start for type "-1", so that category only ever shows its
        // first page.
        if (type == "-1") binding.smartRefresh.finishLoadMoreWithNoMoreData()

        binding.smartRefresh.setOnRefreshListener {
            viewModel.getSongListByType("", type!!, "1")
        }

        binding.smartRefresh.setOnLoadMoreListener {
            // Paging uses the id of the last loaded song as the cursor, and no request is made
            // while the list is empty.
            if (!mAdapter.data.isNullOrEmpty()) {
                val lastId = mAdapter.data[mAdapter.data.size - 1].id
                viewModel.getSongListByType(lastId, type!!, "1")
            }
        }

        mAdapter.let {
            //加入播放列表
            it.setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItemOrNull(position)
                if (item is BgmNetSongsResp) {
                    if (view.id == R.id.ivAddSongToList) {
                        activity?.let { context ->
                            BaseBgmCommonManagePop(context, PopType.TUI_JIAN_ADD, item.song_code ?: "", bean = item).apply {
                                setOffsetX(DimensionUtil.dp2px(53f))
                                // The popup is anchored to the tapped add button, with an X offset
                                // of 53dp and a Y offset of minus 22dp.
                                setOffsetY(DimensionUtil.dp2px(22f) * -1)
                                showPopupWindow(view)
                                //埋点
                                ApmDotHelper.dotUserPath("聊天室模块", "点击加入歌曲推荐歌单")
                            }
                        }
                    }
                }
            }

            // 开始播放歌曲
            it.setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItemOrNull(position)
                // Every tap is reported first, and then bgmUseYsd picks which of the two playback
                // paths runs.
                if (item is BgmNetSongsResp) {
                    // 对歌曲进行打点
                    BGMNetPlayManager.instance.addReport("play", item.name, this.type!!, item.singer, "yes", "network", item.song_code ?: "")

                    // 是否使用音速达播放
                    if (BGMNetPlayManager.instance.bgmUseYsd) {
                        // 播放列表
                        BGMNetPlayManager.instance.currentPlayList = it.data
                        // 保存当前播放歌曲状态
                        BGMNetPlayManager.instance.saveCurrentSong(item)

                        // The play list and current song are stored before this check, so they
                        // change even when no activity is attached and nothing plays.
                        activity?.let { context ->
                            // 使用音速达播放
                            ApmDotHelper.dotUserPath("聊天室模块", "点击推荐页面的音速达歌曲播放")
                            BGMNetPlayManager.instance.playNetYsdMusicSong(context, item)
                        }
                    } else {
                        // 使用音集协播放
                        ApmDotHelper.dotUserPath("聊天室模块", "点击推荐页面的音集协歌曲播放")
                        // This branch only asks the view model for song info with the code and
                        // token, and it stores no play list.
                        viewModel.getBgmSongInfoYjx(this.type, item.song_code ?: "", item.token)
                    }
                }
            }
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            viewModel.uiViewState
                .flowWithLifecycle(lifecycle)
                .collect(BGMNetSubUiStateCollector(this@BGMNetRecomSubFragment))
        }
    }

    private fun initRecyclerView() {
        mAdapter = BGMNetMusicListAdapter()
        binding.recyclerView.let {
            // Without an item animator, the full redraws triggered by play-state events show no
            // change animations.
            it.itemAnimator = null
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = mAdapter
        }
    }

    /**
     * Runs on the main thread because it touches the adapter. Only state 1 causes a redraw, and
     * other states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bgmStatusBean: BGMStatusBean) {
        when (bgmStatusBean.state) {

            //更新列表中播放状态
            1 -> mAdapter.notifyDataSetChanged()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with the unregister in onDetach, so events reach this fragment only while it is
        // attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }
}
