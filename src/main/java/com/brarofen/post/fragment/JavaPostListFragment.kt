/*
 * Shows a paged list of posts in a RecyclerView, fed by JavaPostListViewModel and driven by a
 * pull-to-refresh layout. setUpView reads the JavaPostListTypeBean argument and sets up the
 * adapter delegates, and then lazyLoadData asks for the first page. observeState collects the view
 * model's flow and passes success or failure events to postListSuccess and postListFail, which
 * change the shared postListList behind the adapter. EventBus subscriptions let other screens
 * force a refresh or replace one post in place. An optional ITxcPostFragmentCallback hears about
 * scroll position, refresh completion and whether a page came back empty.
 */
package com.brarofen.post.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.base.BaseBindingLazyFragment
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.commonservice.txcapp.group.ITxcPostFragment
import com.brarofen.commonservice.txcapp.group.ITxcPostFragmentCallback
import com.brarofen.group.bean.EvenReleseBean
import com.brarofen.group.bean.JavaPostEvenBean
import com.brarofen.group.databinding.FragmentJavaPostListBinding
import com.brarofen.post.activity.JavaPostDetailActivity
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostListTypeBean
import com.brarofen.post.bean.JavaPostMultiParam
import com.brarofen.post.multiItem.javapost.JavaPostMoreImagesMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostNoMoreMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostSingleImageMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostTextMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostVideoMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostVoiceMultiItem
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JavaPostListFragment : BaseBindingLazyFragment<FragmentJavaPostListBinding>(),
    ITxcPostFragment {

    companion object {
        /**
         * Stores the type bean as a Serializable argument under "javaPostListTypeBean", the same
         * key setUpView reads back, so the value survives fragment recreation.
         */
        fun getInstance(javaPostListTypeBean: JavaPostListTypeBean): JavaPostListFragment {
            val fragment = JavaPostListFragment()
            val bundle = Bundle()
            bundle.putSerializable("javaPostListTypeBean", javaPostListTypeBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in setUpView and used by initRecyclerView and the item click handler, so neither may run
     * before that assignment.
     */
    private lateinit var contextFragment: Context

    var hasGetData: Boolean = false
    private var postListAdapter: MultiItemTypeAdapter<JavaPostBean>? = null

    /**
     * Starts as a fresh bean so the fragment still has defaults when no arguments were given;
     * setUpView replaces it.
     */
    private var javaPostListTypeBean: JavaPostListTypeBean = JavaPostListTypeBean()
    private var isMineReply = false

    private val viewModel: JavaPostListViewModel by viewModels()

    /**
     * The adapter holds this same list reference, so every change here must be followed by an
     * adapter notify call to keep rows and data in step.
     */
    private val postListList: MutableList<JavaPostBean> = ArrayList()

    override fun setUpListener() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded by
        // isRegistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                onRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                onLoadMore()
            }
        })

        // Retry from the status page reruns the first-page request through the same path as
        // pull-to-refresh.
        binding.pageStatusView.setRetryLoadListener {
            onRefresh()
        }
    }

    override fun setUpView() {
        context?.let {
            contextFragment = it
        }

        arguments?.getSerializable("javaPostListTypeBean")?.let {
            javaPostListTypeBean = it as JavaPostListTypeBean
        }

        isMineReply = javaPostListTypeBean.postType == 99

        // cancelRefresh only turns off pull-to-refresh; postListSuccess still controls load-more.
        if (javaPostListTypeBean.cancelRefresh) {
            binding.refreshLayout.setEnableRefresh(false)
        } else {
            binding.refreshLayout.setEnableRefresh(true)
        }

        initRecyclerView()
    }

    override fun lazyLoadData() {
        // The loading view stays until postListSuccess hides all views, or until postListFail
        // replaces it with the error view on an empty list.
        binding.pageStatusView.showLoadingView()
        viewModel.getJavaPostList(true, javaPostListTypeBean)
    }

    override fun observeState() {
        // Collection is tied to the fragment's lifecycleScope, so it stops when the fragment is
        // destroyed; event types other than success and failure are ignored.
        lifecycleScope.launch {
            viewModel.javaPostListFlow.collect {
                when (it) {
                    is JavaPostListViewModel.JavaPostListEven.PostListSuccess -> postListSuccess(it)
                    is JavaPostListViewModel.JavaPostListEven.PostListFail -> postListFail(it)
                    else -> {}
                }
            }
        }
    }

    private fun initRecyclerView() {
        //设置adapter
        postListAdapter = MultiItemTypeAdapter(contextFragment, postListList)

        // The first flag is always false and the last is true only when postType is 3; the five
        // content delegates share this one parameter object.
        val multiParam = JavaPostMultiParam(
            false, javaPostListTypeBean.hideUserHeader,
            javaPostListTypeBean.hideHotComment,
            javaPostListTypeBean.maxWideImage,
            javaPostListTypeBean.postType == 3
        )
        val javaPostTextMultiItem = JavaPostTextMultiItem(contextFragment, multiParam)
        val javaPostSingleImageMultiItem = JavaPostSingleImageMultiItem(contextFragment, multiParam)
        val javaPostMoreImagesMultiItem = JavaPostMoreImagesMultiItem(contextFragment, multiParam)
        val javaPostVideoMultiItem = JavaPostVideoMultiItem(contextFragment, multiParam)
        // The view model gives a post whose one attachment is a voice (fileType 3) postType 5.
        val javaPostVoiceMultiItem = JavaPostVoiceMultiItem(contextFragment, multiParam)
        // Renders the footer entry with postType 10 that postListSuccess appends when no more
        // pages remain.
        val javaPostNoMoreMultiItem = JavaPostNoMoreMultiItem(contextFragment)

        postListAdapter?.addItemViewDelegate(javaPostTextMultiItem)
        postListAdapter?.addItemViewDelegate(javaPostSingleImageMultiItem)
        postListAdapter?.addItemViewDelegate(javaPostMoreImagesMultiItem)
        postListAdapter?.addItemViewDelegate(javaPostVideoMultiItem)
        postListAdapter?.addItemViewDelegate(javaPostVoiceMultiItem)
        postListAdapter?.addItemViewDelegate(javaPostNoMoreMultiItem)
        postListAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View?,
                holder: RecyclerView.ViewHolder,
                position: Int
            ) {
                // The position indexes postListList directly, which is valid because the adapter
                // is backed by the same list. Opening the detail screen sends postCommentId as
                // "postId", then a report is sent with action "like".
                val intent = Intent(contextFragment, JavaPostDetailActivity::class.java)
                intent.putExtra("postId", postListList[position].postCommentId)
                startActivity(intent)

                addReport(postListList[position], "like")
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }

        })
        binding.rvPostList.layoutManager = LinearLayoutManager(contextFragment)
        binding.rvPostList.itemAnimator = DefaultItemAnimator()

        binding.rvPostList.adapter = postListAdapter

        if (javaPostListTypeBean.isAddRvScrollListener) {
            binding.rvPostList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(rv, dx, dy)

                    //第一个可见的ITEM
                    val layoutManager = rv.layoutManager as LinearLayoutManager
                    // findFirstVisibleItemPosition can return -1 when nothing is laid out, and
                    // getOrNull turns that into no callback instead of an exception.
                    val visibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    postListAdapter?.datas?.getOrNull(visibleItemPosition)?.apply {
                        iTxcPostFragmentCallback?.rvScrollUpdate(
                            this.myViewTimeStamp
                        )
                    }
                }
            })
        }
    }

    /**
     * Set through setPostCallback; while it is null, every callback notification is skipped.
     */
    private var iTxcPostFragmentCallback: ITxcPostFragmentCallback? = null

    /**
     * Load-more is enabled again because reaching the last page disabled it; passing true makes
     * the result replace the list.
     */
    fun onRefresh() {
        //刷新加载更多
        binding.refreshLayout.setEnableLoadMore(true)
        viewModel.getJavaPostList(true, javaPostListTypeBean)
    }

    fun onLoadMore() {
        val lastTimeStamp = postListList.joinToString(",") {
            "${it.postCommentId}"
        }

        // Passing false makes postListSuccess append the page instead of replacing the list.
        viewModel.getJavaPostList(false, javaPostListTypeBean)
    }

    fun postListSuccess(javaPostListEven: JavaPostListViewModel.JavaPostListEven.PostListSuccess) {
        binding.pageStatusView.hideAllView()

        // The refresh path replaces the whole list, does a full notify, stops the refresh
        // animation, posts EvenReleseBean(70000) on the bus and tells the callback.
        if (javaPostListEven.flushList) {
            postListList.clear()
            postListList.addAll(javaPostListEven.listData)
            postListAdapter?.notifyDataSetChanged()
            binding.refreshLayout.finishRefresh()
            EventBus.getDefault().post(EvenReleseBean(70000))

            iTxcPostFragmentCallback?.refreshComplete()
        } else {
            postListList.addAll(javaPostListEven.listData)
            // The inserted range starts at the old size. For example, 20 existing items plus 10
            // new ones gives a size of 30, so the insert starts at 20 with a count of 10.
            postListAdapter?.notifyItemRangeInserted(
                postListList.size - javaPostListEven.listData.size,
                javaPostListEven.listData.size
            )

            binding.refreshLayout.finishLoadMore()
        }

        // On the last page, load-more is disabled and a footer bean is appended. This happens only
        // when the list is non-empty, so an empty result shows the empty view instead of a lone
        // footer.
        if (javaPostListEven.isMore) {
            binding.refreshLayout.setEnableLoadMore(true)
        } else {
            binding.refreshLayout.setEnableLoadMore(false)

            if (postListList.size > 0) {
                val noMoreBean = JavaPostBean()
                noMoreBean.postType = 10
                postListList.add(noMoreBean)

                postListAdapter?.notifyDataSetChanged()
            }
        }

        if (postListList.isEmpty()) {
            binding.pageStatusView.showEmptyDataView()
        }

        // The flag reports whether this page was empty, not whether the whole list is.
        iTxcPostFragmentCallback?.callbackLoadData(javaPostListEven.listData.isEmpty())
    }

    fun postListFail(javaPostListEven: JavaPostListViewModel.JavaPostListEven.PostListFail) {
        // Stops whichever animation the request started, mirroring the success path, including the
        // same bus event on refresh.
        if (javaPostListEven.flushList) {
            binding.refreshLayout.finishRefresh()
            EventBus.getDefault().post(EvenReleseBean(70000))
        } else {
            binding.refreshLayout.finishLoadMore()
        }

        toastShort(javaPostListEven.errorMsg)

        // The network error view appears only when nothing is shown, so existing content stays
        // visible after a failed refresh or load-more.
        if (postListList.isEmpty()) {
            binding.pageStatusView.showNetErrorView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean) {
        // Tag 100 from any poster triggers a full refresh; other tags are ignored.
        when (event.tag) {
            100 -> {
                callRefresh()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: JavaPostEvenBean) {
        when (event.evenCode) {
            70002 -> {
                // Code 70002 reloads only a list whose postType is 10000, and only while the host
                // activity exists and is not finishing or destroyed.
                if (javaPostListTypeBean.postType != 10000) {
                    return
                }

                val activity = activity ?: return
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }

                viewModel.getJavaPostList(true, javaPostListTypeBean)
            }

            70001 -> {
                // Code 70001 is ignored unless evenType is 0 and itemPostType is at most 5.
                if (event.evenType != 0) {
                    return
                }

                if (event.itemPostType > 5) {
                    return
                }

                var findPostIndex = -1
                // A linear search takes the first post whose postCommentId matches. If none
                // matches, the event does nothing.
                for ((index, item) in postListList.withIndex()) {
                    if (item.postCommentId == event.postId) {
                        findPostIndex = index
                        break
                    }
                }

                if (findPostIndex >= 0) {
                    // The row is replaced by a new bean parsed from itemJson, and only that
                    // position is rebound.
                    postListList[findPostIndex] = GsonUtil.fromJson(
                        event.itemJson,
                        JavaPostBean::class.java
                    )
                    postListAdapter?.notifyItemChanged(findPostIndex)
                }
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in setUpListener; the guard avoids unregistering a
        // subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun setPostCallback(fragPostCallback: ITxcPostFragmentCallback) {
        this.iTxcPostFragmentCallback = fragPostCallback
    }

    /**
     * Entry point through ITxcPostFragment; it takes the same path as a pull-to-refresh gesture.
     */
    override fun callRefresh() {
        onRefresh()
    }

    fun addReport(item: JavaPostBean, action: String){
        // Builds the report fields as strings. A missing userInfo gives the text "null" for
        // media_user_id. Any exception is caught and printed, so reporting cannot break the click
        // that triggered it.
        try {
            val map: MutableMap<String, String> = HashMap()
            map["action"] = action
            map["media_user_id"] = item.userInfo?.userId.toString() + ""
            map["media_id"] = item.postCommentId.toString() + ""
            map["type"] = "0"
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
