/*
 * Shows one paged photo-wall ranking list and keeps it in step with its view model and with bus
 * messages sent elsewhere in the app. Rank type, cycle and sub-cycle come from the fragment
 * arguments and go into every view-model request. The first page is requested on lazy load, and
 * later pages on refresh, load-more, retry or the jump-to-mine button. The answers come back as
 * events on the view model's flow and are drawn into the nested adapter, the status view and the
 * refresh layout. Bus registration in setUpView is paired with unregistration in onDestroy, and
 * bus messages change loaded rows in place by post id.
 */
package com.brarofen.group.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.base.BaseBindingLazyFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.collectLastLifecycleFlow
import com.brarofen.android.uitl.hideLoading
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.showLoading
import com.brarofen.commonservice.usercenter.CommonUserCenterService
import com.brarofen.group.R
import com.brarofen.group.activity.ITabRedDotRefresh
import com.brarofen.group.activity.PhotoWallReviewActivity
import com.brarofen.group.bean.PhotoWallItem
import com.brarofen.group.databinding.FragmentPhotoWallSubTabListBinding
import com.brarofen.group.popup.BaseRankListMyRewardPop
import com.brarofen.group.utils.ARouterUtil
import jp.wasabeef.glide.transformations.BlurTransformation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhotoWallSubTabListFragment : BaseBindingLazyFragment<FragmentPhotoWallSubTabListBinding>() {

    /**
     * Scoped to this fragment, so each tab instance has its own paging state and event stream.
     */
    private val viewModel by viewModels<PhotoWallSubTabListViewModel>()
    /**
     * Forwarded to the adapter to choose the score icon, and sent with every list, reward and
     * button request.
     */
    private var rankType: Int = 0 // 排行类型
    private var timeDimension: Int = 0 // 周期
    private var subCycleType: Int = 0 // 子周期
    /**
     * Read once at setup and used to find the user's own row; the item click handler reads a
     * separate local under MmkvDataKey.DATAKEY_CURENT_UID instead.
     */
    private var myUid = 0
    private val itemAdapter = RankItemAdapter()

    companion object {
        // The bundle keys here must match the ones read in setUpView; the value stored under
        // cycleType ends up in timeDimension.
        fun newInstance(rankType: Int, cycleType: Int, subCycleType: Int): Fragment {
            return PhotoWallSubTabListFragment().apply {
                arguments = bundleOf("rankType" to rankType, "cycleType" to cycleType, "subCycleType" to subCycleType)
            }
        }
    }

    override fun setUpView() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // setUpView call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // getInt gives 0 for a missing key, and the elvis covers a fragment created without
        // arguments, so both cases fall back to 0.
        rankType = arguments?.getInt("rankType") ?: 0
        timeDimension = arguments?.getInt("cycleType") ?: 0
        subCycleType = arguments?.getInt("subCycleType") ?: 0
        if (PlatformUtil.isUseTxcUI()) {
            binding.tvBtnToTop.setBackgroundResource(R.drawable.group_ic_pw_rank_mine_txc)
            binding.tvBtnToMine.setBackgroundResource(R.drawable.group_ic_pw_rank_top_txc)
        }
        myUid = MmkvDataUtils.getInstance().readInt("currentUid")
        // The loading placeholder stays until the first LoadListData or LoadListDataError event
        // replaces it.
        binding.emptyStatusView.visibility = View.VISIBLE
        binding.emptyStatusView.showLoadingView()
        binding.rvList.adapter = itemAdapter
        // Set before any data arrives, so the first bind already sees the right rank type.
        itemAdapter.rankType = rankType
    }

    override fun setUpListener() {
        // Pull-to-refresh uses the default isRefresh = true and reloads from the first page.
        binding.smartRefresh.setOnRefreshListener {
            getRankListData()
        }

        // Load-more passes false, so the answer is appended instead of replacing the list.
        binding.smartRefresh.setOnLoadMoreListener {
            getRankListData(false)
        }

        // Retry from the empty or error view reloads as a refresh.
        binding.emptyStatusView.setRetryLoadListener {
            getRankListData()
        }

        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A staggered grid reports one first position per span, and the smallest is taken;
                // for example spans at [12, 11] give 11. An empty array gives null, which falls
                // back to 0.
                val first = when (val manager = recyclerView.layoutManager) {
                    is LinearLayoutManager -> manager.findFirstVisibleItemPosition()
                    is StaggeredGridLayoutManager -> manager.findFirstVisibleItemPositions(IntArray(manager.spanCount)).minOrNull() ?: 0
                    else -> 0
                }
                // The to-top button appears once the first visible row is at index 10 or beyond,
                // and hides again above that.
                binding.tvBtnToTop.visibility = if (first >= 10) View.VISIBLE else View.GONE
            }
        })

        // Only the view ids registered in the adapter's init block reach this listener; a position
        // with no item returns early.
        itemAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItemOrNull(position) as? PhotoWallItem ?: return@setOnItemChildClickListener
            // A row without user info uses uid 0 both for the review screen and for the user
            // center.
            val taUid = item.userInfo?.userId ?: 0
            val myUid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID)
            when (view.id) {
                R.id.root -> {
                    // Only a delStatus of exactly 1 opens the review screen; any other value shows
                    // the deleted toast and stops.
                    if (item.delStatus != 1) {
                        BaseToastUtils.getInstance().showToast("照片已删除")
                        return@setOnItemChildClickListener
                    }
                    // With no attached context the tap is dropped silently.
                    context?.let {
                        val intent = Intent(it, PhotoWallReviewActivity::class.java)
                        intent.putExtra("postId", item.postCommentId)
                        intent.putExtra("uid", taUid)
                        intent.putExtra("listType", 102)
                        intent.putExtra("fromRank", true)
                        it.startActivity(intent, null)
                    }
                }

                R.id.ivUserAvatar, R.id.tvUserName -> {
                    // If the service lookup gives null, the safe call skips navigation.
                    val service = ARouterUtil.navigationCommonUserCenterService() as CommonUserCenterService?
                    service?.startUserCenterActivity(taUid, 5)
                }

                R.id.rlMyReward -> {
                    // The adapter position goes along so the MyReward event can later hide the
                    // reward tag on this same row.
                    viewModel.getMyReward(position, item.userInfo?.userId ?: 0, rankType, timeDimension, item.rankPosition)
                }
            }
        }

        // 800ms 内的重复点击忽略
        var lastTopClickTime = 0L
        // The timestamp is a local captured by the lambda, so each setUpListener call starts its
        // own debounce window.
        binding.tvBtnToTop.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastTopClickTime >= 800L) {
                lastTopClickTime = now
                scrollToPosition(0)
            }
        }

        var lastMineClickTime = 0L
        binding.tvBtnToMine.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastMineClickTime >= 800L) {
                lastMineClickTime = now
                // The user's row is searched for only among pages already loaded.
                val position = itemAdapter.data.indexOfFirst { it.userInfo?.userId == myUid }
                if (position != -1) {
                    scrollToPosition(position)
                } else {
                    // When the row is not loaded yet, the next page is requested with
                    // reachMePosition 1; this shows a loading dialog, and the isMinePosition
                    // answer performs the scroll.
                    getRankListData(false, 1)
                }
            }
        }
    }

    override fun observeState() {
        collectLastLifecycleFlow(viewModel.event) {
            when (it) {
                is PhotoWallSubTabListViewModel.Event.LoadListData -> {
                    // A refresh replaces the whole list; an empty answer swaps the list out for
                    // the empty view and does not call setList.
                    if (it.isRefresh) {
                        if (it.list.isEmpty()) {
                            binding.emptyStatusView.visibility = View.VISIBLE
                            binding.rvList.visibility = View.GONE
                            binding.emptyStatusView.showEmptyDataView()
                        } else {
                            binding.emptyStatusView.visibility = View.GONE
                            binding.rvList.visibility = View.VISIBLE
                            itemAdapter.setList(it.list)
                        }
                    } else {
                        // Any non-refresh answer is appended, whether it came from load-more or
                        // from the jump-to-mine request.
                        itemAdapter.addData(it.list)
                        // After appending, the own row is searched for again; if it is still
                        // missing, the loading dialog closes without a scroll and the button can
                        // be tapped again.
                        if (it.isMinePosition) {
                            val position = itemAdapter.data.indexOfFirst { it.userInfo?.userId == myUid }
                            if (position != -1) {
                                scrollToPosition(position)
                            }
                            hideLoading()
                        }
                    }
                    // Both finish calls run because the event does not say whether a refresh or a
                    // load-more started it, and hasNext decides whether load-more stays on.
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore()
                    binding.smartRefresh.setEnableLoadMore(it.hasNext)
                }

                is PhotoWallSubTabListViewModel.Event.LoadListDataError -> {
                    // Only a failed refresh replaces the view with the network error; a failed
                    // load-more keeps the rows already shown.
                    if (it.isRefresh) {
                        binding.emptyStatusView.visibility = View.VISIBLE
                        binding.emptyStatusView.showNetErrorView()
                    }
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore()
                }

                is PhotoWallSubTabListViewModel.Event.MyReward -> {
                    // The popup needs an activity, so the event is ignored once the fragment is
                    // detached.
                    activity?.let { activity ->
                        BaseRankListMyRewardPop(activity, it.rewards, rankType, timeDimension) { // 显示我的奖励
                            // The callback clears this row's reward tag and asks the host to
                            // refresh its red dot, but only if the host implements
                            // ITabRedDotRefresh.
                            itemAdapter.hideItemRewardTag(it.itemPos)
                            (activity as? ITabRedDotRefresh)?.refreshRedDot() // 父界面刷新红点
                        }.showPopupWindow()
                    }
                }

                is PhotoWallSubTabListViewModel.Event.ControlBtn -> {
                    // Answer to isRankShowToMineBtn from lazyLoadData.
                    binding.tvBtnToMine.visibility = if (it.isShow) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * reachMePosition 1 opens a loading dialog that is closed only in the isMinePosition branch of
     * the LoadListData handler.
     */
    private fun getRankListData(isRefresh: Boolean = true, reachMePosition: Int = 0) {
        if (reachMePosition == 1) {
            showLoading()
        }
        viewModel.getRankListData(isRefresh, rankType, timeDimension, subCycleType, reachMePosition)
    }

    /**
     * Delivered on the main thread, so adapter data can be touched directly; messages look like a
     * prefix, '#', a post id and sometimes '#' plus a value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean) {
        if (!TextUtils.isEmpty(event.messageStr)) {
            when {
                event.messageStr.startsWith("setPhotoTopOrCancel#") -> { // 置顶推荐，取消置顶推荐
                    // For example "setPhotoTopOrCancel#abc" splits into two parts, giving id
                    // "abc"; any other part count is ignored.
                    val args = event.messageStr.split("#")
                    if (args.size == 2 && !TextUtils.isEmpty(args[1])) {
                        try {
                            val postCommentId = args[1]
                            // If the same post id appears more than once, the last match is the
                            // one changed.
                            val position = itemAdapter.data.indexOfLast { it.postCommentId == postCommentId }
                            if (position >= 0) {
                                // The new top status comes from event.value, not from the message
                                // string.
                                itemAdapter.data[position].topStatus = event.value
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                event.messageStr.startsWith("updatePostTitle#") -> { // 修改照片标题
                    val args = event.messageStr.split("#")
                    // Exactly three parts are required, so a title that itself contains '#' splits
                    // into more parts and the update is skipped.
                    if (args.size == 3 && !TextUtils.isEmpty(args[1]) && !TextUtils.isEmpty(args[2])) {
                        try {
                            val postCommentId = args[1]
                            val position = itemAdapter.data.indexOfLast { it.postCommentId == postCommentId }
                            if (position >= 0) {
                                itemAdapter.data[position].postTitle = args[2]
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // event.tag selects the counter: 1 flowers, 2 likes, 3 downloads; any other tag
                // changes nothing.
                event.messageStr.startsWith("updatePhotoCount#") -> { // 更新照片鲜花，点赞，下载数量
                    val args = event.messageStr.split("#")
                    if (args.size == 2 && !TextUtils.isEmpty(args[1])) {
                        try {
                            val postCommentId = args[1]
                            val position = itemAdapter.data.indexOfLast { it.postCommentId == postCommentId }
                            if (position >= 0) {
                                val tag = event.tag
                                val value = event.value
                                when (tag) {
                                    1 -> {
                                        itemAdapter.data[position].flowerCount = value
                                    }

                                    2 -> {
                                        // The like flag follows the direction of the change: 5 to
                                        // 6 sets isLike 1, 6 to 5 sets 0, and an equal count
                                        // leaves it as it is.
                                        if (itemAdapter.data[position].likeCount < value) {
                                            itemAdapter.data[position].isLike = 1
                                        } else if (itemAdapter.data[position].likeCount > value) {
                                            itemAdapter.data[position].isLike = 0
                                        }
                                        itemAdapter.data[position].likeCount = value
                                    }

                                    3 -> {
                                        itemAdapter.data[position].downloadCount = value
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches the registration in setUpView so the bus stops holding this fragment after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on first visibility and loads the first page, then asks whether the jump-to-mine button
     * should be shown.
     */
    override fun lazyLoadData() {
        getRankListData()
        viewModel.isRankShowToMineBtn(rankType, timeDimension, subCycleType)
    }

    /**
     * Out-of-range positions are ignored; an offset of 0 puts the row at the top, and layout
     * managers other than these two are left alone.
     */
    fun scrollToPosition(position: Int) {
        if (position >= 0 && position < itemAdapter.data.size) {
            when (val manager = binding.rvList.layoutManager) {
                is LinearLayoutManager -> {
                    manager.scrollToPositionWithOffset(position, 0)
                }

                is StaggeredGridLayoutManager -> {
                    manager.scrollToPositionWithOffset(position, 0)
                }
            }
        }
    }

    /**
     * Binds one ranking row per PhotoWallItem; rank badges come from the row's position in the
     * adapter, not from any field on the item.
     */
    class RankItemAdapter : BaseQuickAdapter<PhotoWallItem, BaseViewHolder>(R.layout.item_photo_wall_rank) {

        var rankType: Int = 0

        init {
            // These ids must match the branches of the fragment's child click handler, or taps on
            // them are never reported.
            addChildClickViewIds(R.id.rlMyReward, R.id.root, R.id.ivUserAvatar, R.id.tvUserName)
        }

        /**
         * Created once per adapter and shared by every row's blurred background.
         */
        private val coverBlurTransform by lazy { BlurTransformation(140, 3) }

        override fun convert(holder: BaseViewHolder, item: PhotoWallItem) {
            // Positions 0 to 2 show medal images; later rows show position + 1 as text, so
            // position 5 shows "6".
            val position = holder.bindingAdapterPosition
            val ivCover = holder.getView<ImageView>(R.id.ivCover)
            val ivVideoCover = holder.getView<ImageView>(R.id.ivVideoCover)
            val ivVideoBluerView = holder.getView<ImageView>(R.id.ivVideoBluerView)
            val videoTag = holder.getView<View>(R.id.videoTag)
            val attachment = item.attachment
            // 封面
            if (attachment?.fileType == 2) {
                videoTag.visibility = View.VISIBLE
                ivCover.visibility = View.GONE
                ivVideoCover.visibility = View.VISIBLE
                ivVideoBluerView.visibility = View.VISIBLE
                Glide.with(ivVideoBluerView.context)
                    .load(item.attachment?.coverUrl)
                    .transform(coverBlurTransform).into(ivVideoBluerView)
                ivVideoCover.loadRectImg(item.attachment?.coverUrl ?: "")
            } else {
                videoTag.visibility = View.GONE
                ivCover.visibility = View.VISIBLE
                ivVideoCover.visibility = View.VISIBLE
                ivVideoBluerView.visibility = View.VISIBLE
                Glide.with(ivVideoBluerView.context)
                    .load(attachment?.coverUrl)
                    .transform(coverBlurTransform).into(ivVideoBluerView)
                ivVideoCover.loadRectImg(attachment?.coverUrl ?: "")
            }
            // 排行信息
            val ivRankNum = holder.getView<ImageView>(R.id.ivRankNum)
            val tvRankNum = holder.getView<TextView>(R.id.tvRankNum)
            val rankRes = when (position) {
                0 -> R.drawable.group_ic_pw_rank_list_1
                1 -> R.drawable.group_ic_pw_rank_list_2
                2 -> R.drawable.group_ic_pw_rank_list_3
                else -> null
            }
            if (rankRes != null) {
                ivRankNum.visibility = View.VISIBLE
                tvRankNum.visibility = View.GONE
                ivRankNum.setImageResource(rankRes)
            } else {
                tvRankNum.visibility = View.VISIBLE
                ivRankNum.visibility = View.GONE
                tvRankNum.text = (position + 1).toString()
            }
            holder.setText(R.id.tvUserName, item.userInfo?.nickName)
            // 头像
            val ivUserAvatar = holder.getView<ImageView>(R.id.ivUserAvatar)
            ivUserAvatar.loadCropRectImg(item.userInfo?.headImg ?: "")

            // 描述
            holder.setText(R.id.tvDesc, item.postTitle)
            // 分数
            holder.setText(R.id.tvHotNum, item.rankScore.toString())
            // The reward entry shows only when hasReword is 1.
            holder.setVisible(R.id.rlMyReward, item.hasReword == 1)

            val ivHot = holder.getView<ImageView>(R.id.ivHot)
            // Rank types 2 and 3 have their own score icons; every other value uses the hot icon.
            when (rankType) {
                2 -> {
                    ivHot.setImageResource(R.drawable.group_ic_pw_rank_list_gong)
                }

                3 -> {
                    ivHot.setImageResource(R.drawable.group_ic_pw_rank_list_mei)
                }

                else -> {
                    ivHot.setImageResource(R.drawable.group_ic_pw_rank_list_hot)
                }
            }
        }

        /**
         * A non-empty payload, such as the one from hideItemRewardTag, rebinds only the reward
         * entry; with no payload the row is fully rebound.
         */
        override fun convert(holder: BaseViewHolder, item: PhotoWallItem, payloads: List<Any>) {
            super.convert(holder, item, payloads)
            if (payloads.isNotEmpty()) {
                holder.setVisible(R.id.rlMyReward, item.hasReword == 1)
            } else {
                convert(holder, item)
            }
        }

        /**
         * The reward animation runs only while the row is on screen and stops when it is detached.
         */
        override fun onViewAttachedToWindow(holder: BaseViewHolder) {
            super.onViewAttachedToWindow(holder)
            holder.getView<SVGAImageView>(R.id.ivMyReward).startAnimation()
        }

        override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
            super.onViewDetachedFromWindow(holder)
            holder.getView<SVGAImageView>(R.id.ivMyReward).stopAnimation(false)
        }

        /**
         * getOrNull skips a position that no longer exists; the payload limits the rebind to the
         * reward entry.
         */
        fun hideItemRewardTag(position: Int) {
            data.getOrNull(position)?.let {
                it.hasReword = 0
                notifyItemChanged(position, "hideItemRewardTag")
            }
        }
    }
}
