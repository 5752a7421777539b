/*
 * Shows a paged list of collected lineups loaded through JavaPostCollectViewModel. Refresh,
 * load-more and retry all call getJavaPostList with the shared page counter. setUpView builds the
 * RecyclerView over lineupListData and requests page 1, while observeState hands result collection
 * to collectJavaPostState for as long as the lifecycle is at least CREATED. Tapping a row opens
 * its lineup detail page in a web activity, and the video part opens a media preview whose cover
 * copies the lineup code and reports events. An EventBus subscription, registered in setUpView and
 * dropped in onDestroy, removes rows and shows the empty view once the list runs out.
 */
package com.brarofen.post.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.PreviewMedia
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonnet.DomainManager
import com.brarofen.group.R
import com.brarofen.group.databinding.GroupFragmentPostCollectBinding
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.post.bean.LineupData
import com.brarofen.post.multiItem.javapost.JavaPostLineupListNewMultiItem
import com.brarofen.post.multiItem.javapost.OnItemChildClickListener
import com.brarofen.post.pop.PostLineupCopyPop
import com.brarofen.post.view.TxcPostPreviewCover
import kotlinx.coroutines.launch
import net.mikaelzero.mojito.bean.MojitoBean
import net.mikaelzero.mojito.bean.PreviewType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Classify：推文-排组收藏Fragment
 */
class JavaPostCollectFragment :
    BaseBindingFragment<GroupFragmentPostCollectBinding>() {

    /**
     * Nullable and created only in initRecycleView, so every use goes through ?. in case setUpView
     * has not run yet.
     */
    var lineupAdapter: MultiItemTypeAdapter<LineupData>? = null

    private val viewModel by viewModels<JavaPostCollectViewModel>()

    /**
     * The page index is 1-based: refresh and retry reset it to 1, and load-more increments it
     * before requesting, so the third load-more after a refresh asks for page 4.
     */
    private var page: Int = 1

    /**
     * The same list instance is the adapter's data, so any change to it must be followed by a
     * matching notify call on lineupAdapter.
     */
    private val lineupListData = ArrayList<LineupData>()

    override fun onResume() {
        super.onResume()
        ReportEvenUtils.setPageNameAndReport("my_collection")
    }

    override fun setUpView() {
        initRecycleView()

        // The loading indicator is shown before the first request; hiding it is left to the state
        // collection started in observeState.
        binding.ivLoading.visibility = View.VISIBLE
        viewModel.getJavaPostList(page)

        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // setUpView from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun initRecycleView() {
        lineupAdapter = MultiItemTypeAdapter(activity, lineupListData)

        //排组
        val javaPostLineupListMultiItem =
            context?.let { JavaPostLineupListNewMultiItem(it, 10001) }

        javaPostLineupListMultiItem?.setOnItemClickListener(object : OnItemChildClickListener {
            override fun onItemClick(lineupData: LineupData) {
                // Each video becomes one preview entry in list order, so its position here matches
                // the index that onVideoSelected later receives; a null videoInfoList gives an
                // empty list.
                val mediaList: MutableList<MojitoBean> = ArrayList()
                lineupData.videoInfoList?.let {
                    for (item in it) {
                        mediaList.add(
                            MojitoBean(
                                item.videoPreview,
                                item.videoUrl,
                                PreviewType.VIDEO
                            )
                        )
                    }
                }

                // Starts the preview at entry 0 of mediaList, anchored on rvLineUpList, and
                // installs a cover that receives the raw videoInfoList for its own display.
                PreviewMedia.start(
                    binding.rvLineUpList,
                    R.id.llResumeVideo,
                    0,
                    mediaList
                ) { mediaBuilder ->
                    mediaBuilder.setActivityCoverLoader(
                        TxcPostPreviewCover(
                            lineupData.videoInfoList,
                            onCopy = { context ->
                                //复制口令
                                val cmb: ClipboardManager =
                                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                cmb.setPrimaryClip(
                                    ClipData.newPlainText(
                                        "兔小铲",
                                        lineupData.lineupCode
                                    )
                                )
                                PostLineupCopyPop(context, lineupData.lineupId.toString()).showPopupWindow()

                                ReportEvenUtils.setPageNameAndReport("lineup_video")
                                addVideoReport(
                                    "copy_lineup",
                                    lineupData.lineupCode,
                                    lineupData.lineupId.toString(),
                                    lineupData.name,
                                    "",
                                    ""
                                )
                            },
                            onVideoSelected = { index ->
                                val videoInfo =
                                    lineupData.videoInfoList?.takeIf { it.isNotEmpty() }
                                        ?.getOrNull(
                                            index
                                        )

                                ReportEvenUtils.setPageNameAndReport("lineup_video")
                                addVideoReport(
                                    "",
                                    lineupData.lineupCode,
                                    lineupData.lineupId.toString(),
                                    lineupData.name,
                                    (videoInfo?.id ?: 0).toString(),
                                    videoInfo?.videoTitle ?: ""
                                )
                            }
                        )
                    )
                }
            }
        })
        lineupAdapter?.addItemViewDelegate(javaPostLineupListMultiItem)

        lineupAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {

                // Both branches use the same base domain and lineupId and differ only in route, so
                // lineupId 42 opens detail_better under the TXC UI and detail_new with app=1
                // otherwise.
                val linedupUrl = if (PlatformUtil.isUseTxcUI()) {
                    DomainManager.fetchDomainUrl("BASE_URL_WEB_TUXIAOCHAN") +
                            "txch5#/pages/post/detail_better?lineupId=${lineupListData[position].lineupId}"
                } else {
                    DomainManager.fetchDomainUrl("BASE_URL_WEB_TUXIAOCHAN") +
                            "txch5#/pages/post/detail_new?app=1&lineupId=${lineupListData[position].lineupId}"
                }

                // If the chat room service cannot be resolved the call becomes a no-op and the tap
                // does nothing.
                val chatRoomService = ARouterUtil.navigationChatRoomService()
                chatRoomService?.startWebActivity(linedupUrl, false)
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                // Returning false leaves long presses unconsumed, so the row has no long-press
                // behaviour of its own.
                return false
            }
        })


        binding.rvLineUpList.layoutManager = LinearLayoutManager(context)
        binding.rvLineUpList.itemAnimator = DefaultItemAnimator()
        binding.rvLineUpList.adapter = lineupAdapter
    }

    override fun setUpListener() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                viewModel.getJavaPostList(page)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                viewModel.getJavaPostList(page)
            }
        })

        binding.emptyStatusView.setRetryLoadListener {
            page = 1
            viewModel.getJavaPostList(page)
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            // Collection restarts each time the lifecycle returns to CREATED and is cancelled
            // below it, so the collector runs only while the fragment exists.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectJavaPostState(this@JavaPostCollectFragment)
            }
        }
    }

    /**
     * 事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(evenTagBean: BaseEvenTagBean?) {
        if (evenTagBean == null) {
            return
        }
        if ("cancelLineupFavs" == evenTagBean.messageStr) {
            var index = -1

            //删除排组收藏 索引信息
            lineupListData.forEachIndexed { i, lineupData ->
                if (evenTagBean.value.toString() == lineupData.lineupId) {
                    index = i
                }
            }

            // An index of -1 means no row matched, and then neither the list nor the adapter is
            // touched.
            if (index >= 0) {
                lineupListData.removeAt(index)
                // notifyItemRemoved takes the index the row had before removal, so removing row 2
                // of 5 animates that row out and shifts the last two up.
                lineupAdapter?.notifyItemRemoved(index)
            }

            // The empty-state view is shown only when the removal leaves no rows at all.
            if (lineupListData.isNotEmpty()) //不为空直接返回
                return

            //数据为空 显示空缺界面
            binding.emptyStatusView.visibility = android.view.View.VISIBLE
            binding.emptyStatusView.showEmptyDataView()
        }
    }

    fun addVideoReport(
        action: String,
        lineup_code: String?,
        lineup_id: String,
        lineup_name: String?,
        videoId: String,
        videoTitle: String
    ) {
        // Any exception while building or sending the report is printed and swallowed, so a
        // reporting failure never reaches the preview callbacks.
        try {
            val params: MutableMap<String, String> = HashMap()
            params["page_name"] = "lineup_video"
            // The video-selection path passes an empty action, so its events carry no action key
            // while copy events carry copy_lineup.
            if (!TextUtils.isEmpty(action)) {
                params["action"] = action
            }
            // Null code and name become empty strings so every key other than action is always
            // present in the map.
            params["lineup_code"] = lineup_code ?: ""
            params["lineup_id"] = lineup_id
            params["lineup_name"] = lineup_name ?: ""
            params["video_id"] = videoId
            params["video_name"] = videoTitle
            ReportEvenUtils.reportEven(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregistering here pairs with the registration in setUpView, so the subscriber is not
        // retained after the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
