/*
 * Fragment that shows a paged list of comments for one detail id and type and keeps it in step
 * with publish events. `setUpView` reads the arguments, builds the adapter and asks the view model
 * for the first page. `observeState` sends each result to `postListSuccess` or `postListFail`. The
 * `lastId` cursor saved on success is the one `onLoadMore` passes back. EventBus is registered in
 * `setUpView` and unregistered in `onDestroy`; in between, publish events drive a progress popup
 * and insert or replace rows in `commentList`, which the adapter shares.
 */
package com.brarofen.post.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.group.bean.EvenReleseBean
import com.brarofen.group.databinding.FragmentJavaCommonListBinding
import com.brarofen.post.bean.JavaPostCommentBean
import com.brarofen.post.multiItem.javapost.JavaPostCommentEmptyMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostCommentMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostCommentNoMoreMultiItem
import com.brarofen.post.pop.BaseUploadProgressPop
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JavaCommentListFragment :
    BaseBindingFragment<FragmentJavaCommonListBinding>(), OnLoadMoreListener {
    companion object {
        /**
         * Puts both ids into the arguments bundle, where `setUpView` reads them back, so they are
         * still there when the fragment is recreated.
         */
        fun getInstance(detailId: Int, type: Int): JavaCommentListFragment {
            val fragment = JavaCommentListFragment()
            val args = Bundle()
            args.putInt("detailId", detailId)
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Made on the first event with code 70015 and reused after that; it stays null if the fragment
     * has no context at that moment.
     */
    private var baseUploadProgressPop: BaseUploadProgressPop? = null

    /**
     * Built in `initRecycleView`; it stays null when no context was available, so every later call
     * through it is null-safe.
     */
    private var commentAdapter: MultiItemTypeAdapter<JavaPostCommentBean>? = null
    private var mDetailId: Int = 0
    private var type = 0
    /**
     * Paging cursor from the last successful page; an empty string asks for the first page.
     */
    private var lastId = ""
    private val viewModel: JavaCommentListViewModel by viewModels()

    /**
     * The same list object is handed to the adapter, so every change here must be followed by a
     * matching notify call.
     */
    private val commentList: MutableList<JavaPostCommentBean> = mutableListOf()

    override fun setUpView() {
        // The check stops a second register if the view is set up again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.also {
            mDetailId = it.getInt("detailId")
            type = it.getInt("type")
        }
        initRecycleView()
        // The first argument `true` marks this as a flush, so the result replaces the list instead
        // of being appended.
        viewModel.getJavaPostList(true, "", "", mDetailId, type)
    }

    override fun setUpListener() {
        binding.refreshLayout.setOnLoadMoreListener(this)
    }

    override fun observeState() {
        // Collects the view model's flow until the lifecycle scope is cancelled and turns each
        // event into a list update or a toast.
        lifecycleScope.launch {
            viewModel.javaCommentListFlow.collect {
                when (it) {
                    is JavaCommentListViewModel.JavaCommentListEven.PostListSuccess -> {
                        postListSuccess(it)
                    }

                    is JavaCommentListViewModel.JavaCommentListEven.CommentListFail -> {
                        postListFail((it))
                    }

                    is JavaCommentListViewModel.JavaCommentListEven.Toast -> {
                        BaseToastUtils.getInstance().showToast(it.message)
                    }
                }
            }
        }
    }


    /**
     * Same request as the first load; empty cursors and the flush flag replace the whole list.
     */
    fun onRefresh() {
        viewModel.getJavaPostList(true, "", "", mDetailId, type)
    }

    private fun initRecycleView() {
       // Without a context no adapter is built, so the list stays empty.
       val cxt = context?:return
        commentAdapter = MultiItemTypeAdapter(
            cxt, commentList
        )
        // One delegate per row kind; the adapter uses them to pick a layout for each item.
        val commentItem = JavaPostCommentMultiItem(cxt, mDetailId, type)
        val commentEmptyItem = JavaPostCommentEmptyMultiItem(cxt)
        val commentNoMoreItem = JavaPostCommentNoMoreMultiItem(cxt)
        commentAdapter!!.addItemViewDelegate(commentItem)
        commentAdapter!!.addItemViewDelegate(commentEmptyItem)
        commentAdapter!!.addItemViewDelegate(commentNoMoreItem)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = commentAdapter
    }

    /**
     * Stores the new cursor first, so the next `onLoadMore` continues after this page.
     */
    fun postListSuccess(javaPostListEven: JavaCommentListViewModel.JavaCommentListEven.PostListSuccess) {
        lastId = javaPostListEven.lastId
        if (javaPostListEven.flushList) {
            commentList.clear()
            commentList.addAll(javaPostListEven.listData)
            commentAdapter?.notifyDataSetChanged()
        } else {
            commentList.addAll(javaPostListEven.listData)
            // Range start is the size after appending minus the count, e.g. a list of 20 after
            // adding 10 gives start 10 and count 10.
            commentAdapter?.notifyItemRangeInserted(
                commentList.size - javaPostListEven.listData.size, javaPostListEven.listData.size
            )
            // Only a load-more shows the load-more indicator, so only that branch stops it.
            binding.refreshLayout.finishLoadMore()
        }
        if (javaPostListEven.isMore){
            binding.refreshLayout.setEnableLoadMore(true)
        } else {
            binding.refreshLayout.setEnableLoadMore(false)
            // At the end of the data, a footer row with commentType 2 is appended unless the first
            // row has commentType 1; an empty list gets no footer.
            if (commentList.size > 0 && commentList[0].commentType != 1) {
                val bean = JavaPostCommentBean()
                bean.commentType = 2
                commentList.add(bean)
                commentAdapter?.notifyDataSetChanged()
            }
        }
    }

    fun postListFail(javaPostListEven: JavaCommentListViewModel.JavaCommentListEven.CommentListFail) {
        // A failed flush posts event code 70000 instead of stopping the load-more indicator, which
        // only an append would have started.
        if (javaPostListEven.flushList) {
            EventBus.getDefault().post(EvenReleseBean(70000))
        } else {
            binding.refreshLayout.finishLoadMore()
        }
        BaseToastUtils.getInstance().showToast(javaPostListEven.errorMsg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: EvenReleseBean?) {
        if (event == null) return
        when (event.evenCode) {
            // Creates the popup on first use and shows it only when it is not already on screen.
            70015 -> {
                if (baseUploadProgressPop == null) {
                    baseUploadProgressPop = context?.let { BaseUploadProgressPop(it) }
                }
                if (baseUploadProgressPop != null && baseUploadProgressPop?.isShowing == false) {
                    baseUploadProgressPop?.updateDes("正在发布中")
                    baseUploadProgressPop?.showPopupWindow()
                }
            }

            70016 -> {
                if (baseUploadProgressPop != null && baseUploadProgressPop!!.isShowing) {
                    // The progress value is divided by 10 before it is joined to the text.
                    baseUploadProgressPop?.updateDes("发布中" + event.currentProgressValues / 10 + "%")
                }
            }

            // Dismisses the popup only if it exists and is showing; otherwise the event has no
            // effect.
            70017 -> {
                if (baseUploadProgressPop != null && baseUploadProgressPop!!.isShowing) {
                    baseUploadProgressPop?.dismiss()
                }
            }

            // Hides the popup before the list is touched, so a null comment still dismisses it
            // before the early return.
            70019 -> {
                if (baseUploadProgressPop != null && baseUploadProgressPop!!.isShowing) {
                    baseUploadProgressPop?.dismiss()
                }
                val javaPostCommentBean = event.javaPostCommentBean
                val layout_type = event.layout_type
                // Values of layout_type below 2, and values above 4, change nothing after the
                // popup is hidden.
                if (javaPostCommentBean == null) return
                if (layout_type >= 2) {
                    if (layout_type == 2) {
                        // Drop the empty placeholder before inserting the new comment
                        if (commentList.isNotEmpty() && commentList[commentList.size - 1].commentType == 1) {
                            commentList.removeLast()
                            // After `removeLast` the size equals the removed row's old index, so
                            // it is the right position to notify.
                            commentAdapter?.notifyItemRemoved(commentList.size)
                        }
                        val bean = BaseEvenTagBean()
                        bean.messageStr = "addComment"
                        EventBus.getDefault().post(bean)
                        // The new comment goes to the top, and the list scrolls there so it is
                        // visible.
                        commentList.add(0, javaPostCommentBean)
                        commentAdapter?.notifyItemInserted(0)
                        binding.recyclerView.scrollToPosition(0)
                    } else if (layout_type == 3) {
                        if (commentList.size > event.firstCommentPosition) {
                            val firstCommentPosition = event.firstCommentPosition
                            // Repeats the size bound and adds a check for negatives, so a stale or
                            // negative position is ignored.
                            if (firstCommentPosition >= 0 && firstCommentPosition < commentList.size) {
                                // The incoming bean gets its sub-comment count raised by one and
                                // then replaces the row at that position.
                                javaPostCommentBean.subCommentCount += 1
                                commentList[firstCommentPosition] = javaPostCommentBean
                                commentAdapter?.notifyItemChanged(firstCommentPosition)
                                val bean = BaseEvenTagBean()
                                bean.messageStr = "addComment"
                                EventBus.getDefault().post(bean)
                            }
                        }
                    } else if (layout_type == 4) {
                        if (commentList.size > event.firstCommentPosition) {
                            val firstCommentPosition = event.firstCommentPosition
                            if (firstCommentPosition >= 0 && firstCommentPosition < commentList.size) {
                                javaPostCommentBean.subCommentCount += 1
                                commentList[firstCommentPosition] = javaPostCommentBean
                                commentAdapter?.notifyItemChanged(firstCommentPosition)
                                val bean = BaseEvenTagBean()
                                bean.messageStr = "addComment"
                                EventBus.getDefault().post(bean)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in `setUpView`, so a destroyed fragment no longer receives
        // posted events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Passes the saved cursor with flush off, so the next page is appended after the current
        // rows.
        viewModel.getJavaPostList(false, "", lastId, mDetailId, type)
    }
}
