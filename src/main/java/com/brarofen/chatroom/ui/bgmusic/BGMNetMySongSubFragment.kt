/*
 * Shows the songs of one playlist. The companion factory stores the playlist id in the arguments,
 * and setUpView reads it back and builds the list adapter. The list is reloaded through the view
 * model on every resume, on pull-to-refresh, and when an event-bus message names the same
 * playlist. A MySongListStateCollector collects the view model's state flow while the lifecycle is
 * at least started. Tapping a row either plays it through BGMNetPlayManager or asks the view model
 * for song info, chosen by the manager's bgmUseYsd flag, and the fragment listens on the default
 * EventBus from attach to detach.
 */
package com.brarofen.chatroom.ui.bgmusic

import android.annotation.SuppressLint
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
import com.brarofen.chatroom.bean.BmgEvenBusBean
import com.brarofen.chatroom.databinding.FragmentBgmNetMySongSubBinding
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.bgm.BaseBgmCommonManagePop
import com.brarofen.chatroom.pop.bgm.PopType
import com.brarofen.chatroom.ui.bgmusic.bean.BGMNetEventBean
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BGMNetMySongSubFragment : BaseBindingFragment<FragmentBgmNetMySongSubBinding>() {

    /**
     * Null when the arguments lack the key; every reload guarded by it is then skipped.
     */
    private var playlistId: String? = null
    private var defaultValue: String? = null
    internal val viewModel: BGMNetMySongListSubViewModel by viewModels()
    lateinit var mAdapter: BGMNetMusicListAdapter

    /**
     * mAdapter is lateinit and is assigned only in initRecyclerView, so any use of it before this
     * method runs throws.
     */
    override fun setUpView() {
        arguments?.let {
            playlistId = it.getString("playlistId")
            defaultValue = it.getString("default")
        }
        curentRoomChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        initRecyclerView()

        binding.emptyStatusView.setEmptyDataDesc("")
    }

    override fun onResume() {
        super.onResume()
        // Reloading here, and not only at setup, refreshes the list each time the fragment comes
        // back to the foreground.
        playlistId?.let { viewModel.getPlaylistDetail(it) }
    }

    override fun setUpListener() {
        binding.smartRefresh.setOnRefreshListener {
            playlistId?.let { viewModel.getPlaylistDetail(it) }
        }
        binding.tvAddSong.setOnClickListener {
            ApmDotHelper.dotUserPath("聊天室模块", "我的歌单列表页面点击切换到推荐页面")
            EventBus.getDefault().post(BGMNetEventBean(1))
        }
        // Child clicks act only on the ivAddSongToList icon, and rows whose item is not a
        // BgmNetSongsResp are ignored.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItemOrNull(position)
            if (item !is BgmNetSongsResp) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.ivAddSongToList -> {
                    context?.let {
                        // The popup needs a non-empty playlist id, so this check keeps the later
                        // playlistId!! from failing.
                        if (playlistId.isNullOrEmpty()) {
                            return@setOnItemChildClickListener
                        }
                        // A song without song_code is passed to the popup with an empty code.
                        val mPop = BaseBgmCommonManagePop(
                            it,
                            PopType.MY_SONG_ADD,
                            item.song_code ?: "",
                            playlistId!!,
                            item
                        )
                        // The popup is shifted 53dp on x and -22dp on y from the tapped icon.
                        mPop.offsetX = DimensionUtil.dp2px(53f)
                        mPop.offsetY = -DimensionUtil.dp2px(22f)
                        mPop.showPopupWindow(view)
                        ApmDotHelper.dotUserPath("聊天室模块", "点击弹出加入我的歌单列表弹窗")
                    }
                }
                else -> {}
            }
        }
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItemOrNull(position)
            if (item !is BgmNetSongsResp) {
                return@setOnItemClickListener
            }
            // The play report is sent before either playback path is chosen.
            BGMNetPlayManager.getInstance().addReport("play", item.name, playlistId!!, item.singer, "yes", "network", item.song_code ?: "")
            //音速达->优先播放
            if (BGMNetPlayManager.getInstance().bgmUseYsd) {
                // The whole adapter list becomes the manager's current play list, and the tapped
                // item is saved as the current song before playback starts; the return then skips
                // the view-model path below.
                BGMNetPlayManager.getInstance().currentPlayList = mAdapter.data
                BGMNetPlayManager.getInstance().saveCurrentSong(item)
                context?.let {
                    BGMNetPlayManager.getInstance().playNetYsdMusicSong(it, item)
                }
                ApmDotHelper.dotUserPath("聊天室模块", "点击我的歌单页面的音速达歌曲播放")
                return@setOnItemClickListener
            }
            //播放音集
            viewModel.getBgmSongInfoYjx(playlistId,item.song_code ?:"", item.token)
            ApmDotHelper.dotUserPath("聊天室模块", "点击我的歌单页面的音集协歌曲播放")
        }
    }

    private var isResume = false
    var curentRoomChannel = ""

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bgmStatusBean: BGMStatusBean) {
        // Only state 1 redraws every row; any other state is ignored.
        if (bgmStatusBean.state == 1) {
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            viewModel.uiViewState
                .flowWithLifecycle(lifecycle)
                .collect(MySongListStateCollector(this@BGMNetMySongSubFragment))
        }
    }

    private fun initRecyclerView() {
        mAdapter = BGMNetMusicListAdapter()
        // With no animator, row changes are drawn without item animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = mAdapter
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMeetingSocketEven(mBmgEvenBusBean: BmgEvenBusBean) {
        // Only types 3, 4 and 5 are handled, and only when the event's playListId, turned into a
        // string, equals this fragment's id. For example, an event for playlist 42 reloads only
        // the fragment created with "42".
        if (mBmgEvenBusBean.type == 3 || mBmgEvenBusBean.type == 4 || mBmgEvenBusBean.type == 5) {
            val playListId = mBmgEvenBusBean.playListId.toString()
            if (playlistId != null && playListId == playlistId) {
                viewModel.getPlaylistDetail(playlistId!!)
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration in onAttach and removal in onDetach keep both @Subscribe methods active for
        // as long as the fragment is attached.
        EventBus.getDefault().register(this)
    }


    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Both values go into the arguments bundle, so they survive re-creation of the fragment
         * and are read back in setUpView.
         */
        fun instance(playlistId: String, default: String): BGMNetMySongSubFragment{
            val bundle = Bundle()
            bundle.putString("playlistId", playlistId)
            bundle.putString("default", default)
            val fragment = BGMNetMySongSubFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
