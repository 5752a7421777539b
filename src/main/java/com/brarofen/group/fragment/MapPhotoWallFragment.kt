/*
 * Shows a scrolling photo wall for one chat room id, taken from the fragment arguments. It loads
 * the list through MapPhotoWallViewModel and feeds the result to both a list adapter and the
 * PhotoWallView. setUpView keeps the host activity, binds the adapter and asks for the first list.
 * observeState then handles the view model's events: it switches the empty view, hides the loading
 * indicator in every branch and, for a fleet result, opens a chat room. Taps on items and on their
 * corner buttons become report events and view model calls. A host activity that implements
 * IMapPageCallback is told when data is empty and when to play the first-visit guide.
 */
package com.brarofen.group.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.base.BaseBindingLazyFragment
import com.brarofen.android.uitl.collectLastLifecycleFlow
import com.brarofen.android.uitl.hideLoading
import com.brarofen.android.uitl.showLoading
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.group.activity.PhotoWallReviewActivity
import com.brarofen.group.adapter.PhotoWallAdapter
import com.brarofen.group.databinding.FragmentMapPhotoWallBinding
import com.brarofen.group.fragment.viewmodel.MapPhotoWallViewModel
import com.brarofen.group.fragment.viewmodel.PwMapBean
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.group.view.PhotoWallView

class MapPhotoWallFragment : BaseBindingLazyFragment<FragmentMapPhotoWallBinding>() {
    companion object {
        /**
         * Only "cid" is put into the arguments, so chatRoomType read in setUpView stays 0 unless a
         * caller adds that key.
         */
        fun getInstance(cid: Int): Fragment = MapPhotoWallFragment().apply { arguments = bundleOf("cid" to cid) }
    }

    private var chatRoomType = 0

    private var cid = 0

    private val viewModel by viewModels<MapPhotoWallViewModel>()

    /**
     * Set in setUpView and used to launch screens and to reach IMapPageCallback; while it is null,
     * taps and events skip everything that needs the activity.
     */
    private var curActivity: Activity? = null

    /**
     * Built on first access, which is setAdapter in setUpView. The first lambda handles a tap on a
     * whole item; the second handles the corner button.
     */
    private val photoWallAdapter: PhotoWallAdapter by lazy {
        PhotoWallAdapter({ item ->
            curActivity?.let { act ->
                val intent = Intent(act, PhotoWallReviewActivity::class.java)
                intent.putExtra("postId", item.pwPostCommentId)
                intent.putExtra("uid", item.pwUserId)
                intent.putExtra("listType", 102)
                // A negative request code means no result is delivered back to the activity.
                act.startActivityForResult(intent, -1, null)
            }
            // The click report is sent even when curActivity is null and nothing opens.
            addReportClickPw("click", item.pwPostCommentId, item.pwUserId.toString())
        }, ::itemClickPwMapRightClick)
    }

    override fun setUpView() {
        curActivity = activity
        cid = arguments?.getInt("cid", 0) ?: 0
        chatRoomType = arguments?.getInt("chatRoomType", 0) ?: 0
        binding.photoWallView.setAdapter(photoWallAdapter)
        // This indicator is hidden when the MapPWData event arrives.
        showLoading(this@MapPhotoWallFragment)

        viewModel.getPhotoWallList(cid, false)
    }

    override fun lazyLoadData() {}

    override fun setUpListener() {
        binding.emptyStatusView.setRetryLoadListener {
            viewModel.getPhotoWallList(cid, false)
        }
    }

    override fun observeState() {
        collectLastLifecycleFlow(this@MapPhotoWallFragment, viewModel.event) {
            when (it) {
                is MapPhotoWallViewModel.Event.MapPWData -> {
                    // The empty view shows only if the new list and the current adapter are both
                    // empty; a later reload returning nothing while 10 items are shown keeps them
                    // and just tells the host it is empty.
                    if (it.items.isEmpty() && photoWallAdapter.itemCount == 0) {
                        binding.emptyStatusView.visibility = View.VISIBLE
                        // Connectivity at the moment of the event decides between the empty-data
                        // and network-error displays.
                        if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
                            binding.emptyStatusView.showEmptyDataView()
                        } else {
                            binding.emptyStatusView.showNetErrorView()
                        }
                        (curActivity as? IMapPageCallback)?.isPwDataEmpty(true)
                    } else {
                        binding.emptyStatusView.visibility = View.GONE
                        binding.emptyStatusView.hideAllView()

                        if (it.items.isNotEmpty()) {
                            /*首次进入展示新手小手提示*/
                            if (!MmkvConfigUtils.getInstance().readBoolean("isPwGuideShow")) {
                                (curActivity as? IMapPageCallback)?.showPwGuideAnim()
                                // Stored right after the guide plays, so it plays only while this
                                // flag is unset.
                                MmkvConfigUtils.getInstance().writeBoolean("isPwGuideShow", true)
                            }
                            // The same list goes to the adapter and the wall view so both hold
                            // matching data.
                            photoWallAdapter.submitList(it.items)
                            binding.photoWallView.setPhotoData(it.items)
                            (curActivity as? IMapPageCallback)?.isPwDataEmpty(false)
                        } else {
                            (curActivity as? IMapPageCallback)?.isPwDataEmpty(true)
                        }
                    }
                    hideLoading(this@MapPhotoWallFragment)
                }

                MapPhotoWallViewModel.Event.PwGreetSuccess -> {
                    hideLoading(this@MapPhotoWallFragment)
                }

                MapPhotoWallViewModel.Event.PwGreetFailure -> {
                    hideLoading(this@MapPhotoWallFragment)
                }

                is MapPhotoWallViewModel.Event.UpFleet -> {
                    hideLoading(this@MapPhotoWallFragment)
                    curActivity?.let { act ->
                        ARouterUtil.goChatRoom(
                            act,
                            it.data.channelTypeId,
                            it.data.channelName,
                            it.data.channelLive,
                            99,
                            0,
                            "",
                            0,
                            ""
                        )
                        // The host activity closes after the chat room opens.
                        act.finish()
                    }
                }

                MapPhotoWallViewModel.Event.UpFleetFailure -> {
                    hideLoading(this@MapPhotoWallFragment)
                }
            }
        }
    }

    /**
     * Type 1 greets with a loading indicator, 2 opens a private chat, and 3 to 5 request fleet
     * arguments; any other value does nothing. For example, type 4 reports "sing" and passes the
     * item's own rightBottomType to the view model.
     */
    private fun itemClickPwMapRightClick(rightBottomType: Int, item: PwMapBean) {
        when (rightBottomType) {
            1 -> {
                showLoading(this@MapPhotoWallFragment)
                addReport("hi")
                viewModel.pwClickGreet(item.pwUserId, item.coverUrl)
            }

            2 -> {
                addReport("im")
                // If navigationImService returns null, the tap only sends the report.
                ARouterUtil.navigationImService()?.startP2PMessageActivity(false, item.pwUserId.toString())
            }

            3, 4, 5 -> {
                if (rightBottomType == 3) {
                    addReport("join_fle")
                } else {
                    addReport("sing")
                }
                showLoading(this@MapPhotoWallFragment)
                viewModel.getJoinFleetArgs(cid, item.pwUserId, item.rightBottomType)
            }

            else -> {}
        }
    }

    override fun onDestroyView() {
        // The adapter is a fragment property that lives on across view recreation, so its
        // resources are released here with each view.
        photoWallAdapter.clearResources()
        super.onDestroyView()
    }

    /**
     * 设置全屏模式
     */
    fun setFullScreenMode(isFullScreen: Boolean) = runWithPhotoWallView {
        it.setFullScreenMode(isFullScreen)
    }

    /**
     * 暂停自动滚动
     */
    fun pauseAutoMove() = runWithPhotoWallView {
        it.pauseAutoMove()
    }

    /**
     * 恢复自动滚动
     */
    fun resumeAutoMove() = runWithPhotoWallView {
        it.resumeAutoMove()
    }

    /**
     * Auto scroll is paused before the reload. The loading indicator shown here is hidden by the
     * next MapPWData event.
     */
    fun switchPwData() {
        runWithPhotoWallView {
            it.pauseAutoMove()
        }
        showLoading(this@MapPhotoWallFragment)
        viewModel.getPhotoWallList(cid, true)
    }

    /**
     * 安全调用PhotoWallView的方法
     */
    private fun runWithPhotoWallView(block: (PhotoWallView) -> Unit) {
        // Binding is read only while the fragment is attached and has a view; otherwise the call
        // is silently dropped.
        if (!isAdded || view == null) return
        // An IllegalArgumentException thrown by the view is swallowed, so callers get no sign of
        // failure.
        try {
            block(binding.photoWallView)
        } catch (e: IllegalArgumentException) {
            // 忽略异常
        }
    }


    /**
     * 上报
     */
    private fun addReport(action: String) {
        ReportEvenUtils.reportEven(
            mapOf(
                "action" to action
            )
        )
    }

    /**
     * Unlike addReport, this report also carries the photo id and its owner's user id.
     */
    private fun addReportClickPw(action: String, postId: String, userId: String) {
        ReportEvenUtils.reportEven(
            mapOf(
                "action" to action,
                "photo_id" to postId,
                "photo_uid" to userId
            )
        )
    }
}
