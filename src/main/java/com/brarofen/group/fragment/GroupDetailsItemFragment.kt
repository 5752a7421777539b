/*
 * Shows one tab of a group's post list, with pull-to-refresh, cursor-based load-more and a status
 * view for empty or offline states. Loading starts in lazyLoadData, which calls onRefresh, and
 * onLoadMore also requests pages. Both call viewModel.getListData, whose LoadData events come back
 * through observeState into flushData. flushData updates mListData, pageCursor, the refresh footer
 * and the status view. setUpView registers with EventBus so that eventTagBeanMessage can remove a
 * post from the list, and onDestroy unregisters.
 */
package com.brarofen.group.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.base.BaseBindingLazyFragment
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.collectLastLifecycleFlow
import com.brarofen.android.widget.refresh.NewClassicsFooter
import com.brarofen.group.bean.GroupPostListBean
import com.brarofen.group.databinding.FragmentGroupDetailsItemBinding
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostMultiParam
import com.brarofen.post.multiItem.javapost.JavaPostMoreImagesMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostSingleImageMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostTextMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostVideoMultiItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements OnRefreshLoadMoreListener itself, so setUpListener can hand this fragment to the
 * refresh layout as its listener.
 */
class GroupDetailsItemFragment : BaseBindingLazyFragment<FragmentGroupDetailsItemBinding>(),
    OnRefreshLoadMoreListener {

    /**
     * Scoped to this fragment by viewModels(), so each tab instance gets its own view model and
     * event stream.
     */
    private val viewModel: GroupDetailItemViewModel by viewModels()

    /**
     * Assigned in onAttach and used to build the item delegates, so initRecyclerView depends on
     * onAttach having run first.
     */
    private lateinit var curActivity: Activity
    /**
     * Stays null until initRecyclerView runs; the later non-null assertions depend on setUpView
     * having been called first.
     */
    private var mAdapter: MultiItemTypeAdapter<JavaPostBean>? = null

    private var tab = 0
    /**
     * Read from the arguments in setUpView and, together with tab, passed with every getListData
     * request.
     */
    private var group_id = 0
    private var isAllowAddPost = 0
    private var isAllowDelPost = 0

    /**
     * Cleared before each refresh and set to searchAfter from each successful response; that value
     * is sent with the next load-more request.
     */
    private var pageCursor = ""

    /**
     * Handed to the adapter in initRecyclerView; each change made here is followed by an adapter
     * notify call.
     */
    private val mListData = mutableListOf<JavaPostBean>()

    companion object {
        // Stores the four ints in the arguments Bundle under the same keys that setUpView reads
        // back.
        fun getInstance(tab: Int, groupId: Int, isAllowAddPost: Int, isAllowDelPost: Int): Fragment =
            GroupDetailsItemFragment().apply {
                arguments = Bundle().apply {
                    putInt("tab", tab)
                    putInt("group_id", groupId)
                    putInt("isAllowAddPost", isAllowAddPost)
                    putInt("isAllowDelPost", isAllowDelPost)
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an Activity.
        curActivity = context as Activity
    }

    override fun setUpView() {
        // EventBus throws if the same subscriber registers twice, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Throws if the fragment was created without arguments; missing keys fall back to tab 1,
        // group_id 1 and 0 for both permissions.
        arguments!!.apply {
            tab = getInt("tab", 1)
            isAllowAddPost = getInt("isAllowAddPost", 0)
            isAllowDelPost = getInt("isAllowDelPost", 0)
            group_id = getInt("group_id", 1)
        }
        // Stays visible until flushData hides it at the end of the first response.
        binding.pbLoading.visibility = View.VISIBLE

        initSmartRefreshLayout()
        initRecyclerView()

    }

    override fun setUpListener() {
        binding.srlRefresh.setOnRefreshLoadMoreListener(this)
        // Retry runs the same path as a pull-to-refresh, which resets the cursor.
        binding.emptyStatusView.setRetryLoadListener { onRefresh(binding.srlRefresh) }
    }

    override fun observeState() {
        // Each LoadData event carries the request type, 1 or 2, so flushData knows whether it is a
        // refresh or a load-more.
        collectLastLifecycleFlow(this, viewModel.event) { event ->
            when (event) {
                is GroupDetailItemViewModel.Event.LoadData -> {
                    flushData(event.success, event.data, event.type)
                }
            }
        }
    }

    private fun initSmartRefreshLayout() { // 为了加载更多
        val refreshFooter =
            binding.srlRefresh.refreshFooter as NewClassicsFooter
        // Translate style moves the footer along with the content; setFinishDuration(0) below
        // removes the delay before the footer closes after loading.
        refreshFooter.setSpinnerStyle(SpinnerStyle.Translate)
        binding.srlRefresh.setFooterHeight(48f)

        (binding.srlRefresh.refreshFooter as NewClassicsFooter).setFinishDuration(0)

    }

    private fun initRecyclerView() {
        mAdapter = MultiItemTypeAdapter(activity, mListData)
        // One param object is shared by all four delegates, so they all show the collection button
        // and hide the other buttons.
        val param = JavaPostMultiParam(
            showEssenceFlag = false,
            showFavoriteBt = false,
            showCollectionBt = true,
            showCollectionCount = 0,
            showSubscibeBt = false,
            showSubscibeCount = false,
            showInvitationBt = false,
            invitationTag = "",
        )
        val postTextMultiItem = JavaPostTextMultiItem(curActivity, param)
        val postSingleImageMultiItem = JavaPostSingleImageMultiItem(curActivity, param)
        val postImagesMoreMultiItem = JavaPostMoreImagesMultiItem(curActivity, param)
        val postVideoMultiItem = JavaPostVideoMultiItem(curActivity, param)

        // Registers four view delegates, one per post layout: text, single image, several images
        // and video.
        mAdapter!!.addItemViewDelegate(postTextMultiItem)
        mAdapter!!.addItemViewDelegate(postSingleImageMultiItem)
        mAdapter!!.addItemViewDelegate(postImagesMoreMultiItem)
        mAdapter!!.addItemViewDelegate(postVideoMultiItem)

        binding.rvGroup.apply {
            layoutManager = LinearLayoutManager(activity)
            itemAnimator = DefaultItemAnimator()
            isNestedScrollingEnabled = false
            adapter = mAdapter
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // When offline, the footer is stopped at once so it does not keep spinning, and the
        // network-error view appears only when nothing is listed yet.
        if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
            viewModel.getListData(tab, group_id, pageCursor, 2)
        } else {
            refreshLayout.finishLoadMore()
            if (mListData.size == 0) {
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyStatusView.showNetErrorView()
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
            //可以刷新
            pageCursor = ""
            // Type 1 marks a refresh; onLoadMore sends type 2 with the current cursor.
            viewModel.getListData(tab, group_id, pageCursor, 1)
        } else {
            // When offline, a refresh with an empty list shows the empty-data view, while a
            // load-more in the same state shows the network-error view.
            refreshLayout.finishRefresh()
            if (mListData.size == 0) {
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyStatusView.showEmptyDataView()
            }
        }
    }

    fun flushData(
        success: Boolean,
        data: GroupPostListBean.DataBean?,
        type: Int
    ) {
        if (success && data != null) {//请求有数据
            // The cursor is updated on both refresh and load-more whenever the response has data.
            pageCursor = data.searchAfter
            if (type == 1) {//刷新
                // On refresh, the old posts are dropped before the new page is checked, so the
                // page replaces the list rather than adding to it.
                mListData.clear()
                if (data.list != null && data.list.isNotEmpty()) {
                    binding.emptyStatusView.visibility = View.GONE
                    binding.emptyStatusView.hideAllView()

                    dealPostInfoBeans(data.list)
                    mListData.addAll(data.list)
                    mAdapter!!.notifyDataSetChanged()
                } else {
                    binding.emptyStatusView.visibility = View.VISIBLE
                    binding.emptyStatusView.showEmptyDataView()
                }
                // With isHasNext false, the footer switches to its no-more-data state and further
                // load-more attempts stop.
                if (!data.isHasNext) {
                    binding.srlRefresh.finishLoadMoreWithNoMoreData()
                } else {
                    binding.srlRefresh.finishLoadMore()
                }
            } else {//加载更多
                if (data.list != null && data.list.isNotEmpty()) {
                    dealPostInfoBeans(data.list)
                    //记录前一个列表长度
                    val start: Int = mListData.size
                    val count = data.list.size
                    mListData.addAll(data.list)
                    // A synthetic ACTION_CANCEL sent to the RecyclerView ends any touch gesture in
                    // progress before the adapter is notified.
                    val motionEvent2 =
                        MotionEvent.obtain(
                            SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_CANCEL,
                            0f,
                            0f,
                            0
                        )
                    binding.rvGroup.dispatchTouchEvent(motionEvent2)
                    mAdapter!!.notifyItemRangeChanged(start, count)
                }
                // The status view follows the whole list, so an empty page after earlier pages
                // keeps the status view hidden.
                if (mListData.size == 0) {
                    binding.emptyStatusView.visibility = View.VISIBLE
                    binding.emptyStatusView.showEmptyDataView()
                } else {
                    binding.emptyStatusView.visibility = View.GONE
                    binding.emptyStatusView.hideAllView()
                }
                if (!data.isHasNext) {
                    binding.srlRefresh.finishLoadMoreWithNoMoreData()
                } else {
                    binding.srlRefresh.finishLoadMore()
                }
            }
        } else {//接口请求回来，未发生数据
            // A failed refresh empties the list and tells the adapter, while a failed load-more
            // keeps the posts already shown.
            if (type == 1) {
                mListData.clear()
                mAdapter!!.notifyDataSetChanged()
                binding.srlRefresh.finishRefresh()
            } else {
                // A null data object gives a plain finishLoadMore, so load-more is still allowed
                // later.
                if (data != null && !data.isHasNext) {
                    binding.srlRefresh.finishLoadMoreWithNoMoreData()
                } else {
                    binding.srlRefresh.finishLoadMore()
                }
            }
            // After a failure, the status view appears only for an empty list: the empty-data view
            // when online, the network-error view when offline.
            if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
                //有网络，展示空布局
                if (mListData.size == 0) {
                    binding.emptyStatusView.visibility = View.VISIBLE
                    binding.emptyStatusView.showEmptyDataView()
                } else {
                    binding.emptyStatusView.visibility = View.GONE
                    binding.emptyStatusView.hideAllView()
                }
            } else { //无网络，更新界面为无网络
                if (mListData.size == 0) {
                    binding.emptyStatusView.visibility = View.VISIBLE
                    binding.emptyStatusView.showNetErrorView()
                } else {
                    binding.emptyStatusView.visibility = View.GONE
                    binding.emptyStatusView.hideAllView()
                }
            }
        }
        // Runs for every outcome, so the initial progress bar is hidden after the first response,
        // whatever it holds.
        binding.pbLoading.visibility = View.GONE
    }

    /**
     * 对获取下来的实体bean集设置类型
     */
    private fun dealPostInfoBeans(postInfoBeanList: MutableList<JavaPostBean>?) {
        // Sets postType on each bean in place, before the list is added to mListData.
        if (postInfoBeanList == null || postInfoBeanList.size == 0) return
        val size: Int = postInfoBeanList.size
        for (i in 0 until size) {
            val beanInfo: JavaPostBean = postInfoBeanList[i]
            // Example: two attachments give 3, no attachments or a null list give 1, and one
            // attachment with fileType 1 gives 2. One attachment with any fileType other than 1 or
            // 2 leaves postType unchanged.
            if (beanInfo.attachments != null && beanInfo.attachments!!.size == 1) { //单张照片或者视频
                if (beanInfo.attachments!![0].fileType == 1) { //单张照片
                    beanInfo.postType = 2
                } else if (beanInfo.attachments!![0].fileType == 2) { //视频
                    beanInfo.postType = 4
                }
            } else if (beanInfo.attachments != null && beanInfo.attachments!!.size > 1) { //多图
                beanInfo.postType = 3
            } else { //文本
                beanInfo.postType = 1
            }
        }
    }

    /**
     * Runs on the main thread, so mListData and the adapter are changed on the same thread as the
     * list updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean?) {
        if (event != null) {
            when (event.tag) {
                // 删除帖子
                5033 -> {
                    var flag: Boolean? = false
                    // The value is turned into a string and compared with postCommentId; for
                    // example, 42 matches "42".
                    val deleteId = event.value
                    val aLen = mListData.size
                    var ajk = 0
                    while (ajk < aLen) {
                        if (deleteId.toString() + "" == mListData[ajk].postCommentId) {
                            // A match counts only for a positive id, and the loop stops at the
                            // first match, so at most one post is removed.
                            flag = (deleteId > 0L)
                            break
                        }
                        ajk++
                    }
                    if (flag == true) {
                        // After the break, ajk still holds the index of the matched post, and that
                        // index is used for both the removal and the notification.
                        mListData.removeAt(ajk)
                        mAdapter!!.notifyItemRemoved(ajk)
                    }
                }
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in setUpView; events keep arriving until the fragment itself
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun lazyLoadData() {
        // When offline, no request is sent and only the network-error view is shown; the retry
        // listener can start loading later.
        if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
            //可用
            binding.emptyStatusView.visibility = View.GONE
            binding.emptyStatusView.hideAllView()
            onRefresh(binding.srlRefresh)
        } else {
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
        }
    }
}
