/*
 * Hosts the network background-music recommendation screen, a view pager whose pages are
 * fragments, plus a search entry and a song tag popup. setUpView binds the pager and asks
 * BGMNetRecommendViewModel for the song type list. observeState then passes every uiViewState
 * emission to a BGMNetRecommendStateCollector that is handed this fragment, so the fragments,
 * titleList, mVPAdapter and isLikeNeedRefresh fields are the state it can work on. The retry
 * button and an EventBus event of type 7 both repeat the same request. Page visits, popups and
 * search taps are logged through ApmDotHelper.
 */
package com.brarofen.chatroom.ui.bgmusic

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.bean.BmgEvenBusBean
import com.brarofen.chatroom.databinding.FragmentBgmNetRecommendBinding
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.bgm.BaseNetBgmTagPop
import com.brarofen.chatroom.ui.activity.BGMNetSearchActivity
import com.brarofen.chatroom.ui.fragment.BGMSongListFragment

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BGMNetRecommendFragment : BaseBindingFragment<FragmentBgmNetRecommendBinding>() {
    internal val viewModel by viewModels<BGMNetRecommendViewModel>()
    /**
     * This list is still empty when setUpView binds the adapter. Its internal visibility, like
     * that of titleList, mVPAdapter and isLikeNeedRefresh, exposes it to module code such as the
     * state collector.
     */
    internal val fragments: ArrayList<Fragment> = ArrayList()
    internal val titleList: ArrayList<String> = ArrayList()
    internal lateinit var mVPAdapter: BGMSongListFragment.CommonPageAdapter
    /**
     * Holds the last page index reported by onPageSelected and starts at the first page.
     */
    private var currentPosition = 0
    /**
     * Set to true when a type-7 event triggers a reload; nothing in this file resets it.
     */
    internal var isLikeNeedRefresh: Boolean = false

    override fun setUpView() {
        this.mVPAdapter = BGMSongListFragment.CommonPageAdapter(childFragmentManager, fragments)
        binding.vpContent.adapter = mVPAdapter
        binding.vpContent.currentItem = 0
        // Keeps up to five pages on each side of the current one alive instead of destroying them.
        binding.vpContent.offscreenPageLimit = 5
        initTabRecyclerView()
        // This is the first load of the song type list; the retry listener and the EventBus
        // handler call the same method again.
        viewModel.getSongTypeList()
    }

    private fun initTabRecyclerView() {
    }

    override fun onResume() {
        super.onResume()
        ApmDotHelper.dotUserPath("聊天室模块","加入页面：网络曲库推荐页面")
    }

    override fun onPause() {
        super.onPause()
        ApmDotHelper.dotUserPath("聊天室模块","离开页面：网络曲库推荐页面")
    }

    override fun setUpListener() {

        binding.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // The bounds check skips the call when the list is still empty or has fewer pages
                // than the selected index, which would otherwise throw IndexOutOfBoundsException.
                if (fragments.size > 0 && fragments.size > position) {
                    val fragment = fragments[position]
                    // Invokes the selected page's onResume directly, outside its lifecycle, each
                    // time that page becomes current.
                    fragment.onResume()
                }
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        binding.tvSearch.setOnClickListener {
            activity?.apply {
                startActivityForResult(Intent(this, BGMNetSearchActivity::class.java), -1, null)
            }
            ApmDotHelper.dotUserPath("聊天室模块","点击进入网络曲库搜索页面")
        }
        binding.emptyStatusView.setRetryLoadListener {
            viewModel.getSongTypeList()
        }
        binding.ivMusicSettingTag.setOnClickListener {
            activity?.let {
                BaseNetBgmTagPop(it).showPopupWindow()
                ApmDotHelper.dotUserPath("聊天室模块","点击弹起歌曲的标签弹窗")
            }
        }
        // This read comes before the write below, and a missing key defaults to false. So the
        // popup opens automatically only the first time setUpListener runs with no stored flag.
        val isSelfShow = MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_BGM_TAG_SELF_SHOW, false)
        if (!isSelfShow) {
            // 第一次进入网络曲库推荐页面时自动弹出歌曲标签弹窗
            activity?.let {
                BaseNetBgmTagPop(it).showPopupWindow()
                ApmDotHelper.dotUserPath("聊天室模块","第一次进入网络曲库推荐页面，自动弹出歌曲标签弹窗")
            }
        }
        // Written in every case, even when activity was null and no popup showed, so later visits
        // skip the automatic popup.
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_BGM_TAG_SELF_SHOW, true)
    }

    override fun observeState() {
        this.lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the lifecycle drops below STARTED and
            // restarts it when it returns, so the collector does not run while the fragment is in
            // the background.
            viewModel.uiViewState
                    .flowWithLifecycle(lifecycle)
                    .collect(BGMNetRecommendStateCollector(this@BGMNetRecommendFragment))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMeetingSocketEven(event: BmgEvenBusBean) {
        // Only events of type 7 act here; they set isLikeNeedRefresh before requesting the list
        // again, so the flag is already true when the new state arrives.
        if (event.type == 7) {
            isLikeNeedRefresh = true
            viewModel.getSongTypeList()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering here and unregistering in onDetach brackets the attached period, so events
        // still arrive while the view is destroyed but the fragment stays attached. EventBus
        // rejects registering the same subscriber twice, which this pairing avoids.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }
}
