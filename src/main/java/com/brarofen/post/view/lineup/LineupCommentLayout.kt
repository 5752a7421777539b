/*
 * Loads and shows the paged comment list for one post, and keeps an "all comments" header count in
 * step with comments added or removed elsewhere. setDetailId stores the post id and type, builds
 * the multi-type adapter over commentList and requests page 1. Load-more from the refresh layout
 * requests the next page. Every successful response goes through postListSuccess, which replaces
 * or appends rows and adds marker rows for the empty and no-more states. EventBus events drive an
 * upload progress popup, insert or update comment rows and change commentCount; the view registers
 * when constructed and unregisters when detached from the window.
 */
package com.brarofen.post.view.lineup

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.bean.EvenReleseBean
import com.brarofen.group.service.GroupService
import com.brarofen.post.bean.JavaPostCommentBean
import com.brarofen.post.bean.JavaPostCommentListBean
import com.brarofen.post.multiItem.javapost.JavaPostCommentEmptyMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostCommentMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostCommentNoMoreMultiItem
import com.brarofen.post.pop.BaseUploadProgressPop

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LineupCommentLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener,
    OnLoadMoreListener {
    /**
     * These three stay null until initView and initRecycleView fill them, so every use goes
     * through safe calls.
     */
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: RefreshLayout? = null
    private var commentAdapter: MultiItemTypeAdapter<JavaPostCommentBean>? = null
    /**
     * Empty until setDetailId is called; refreshData and onLoadMore send whatever value is held
     * here.
     */
    private var mDetailId = "" // 帖子id


    private var tvAllCommentSum: TextView? = null
    /**
     * Shown in tvAllCommentSum. It is set by setCommentTotalCount and changed by the "addComment"
     * and "removeComment" messages, but never by the list response's total.
     */
    var commentCount: Int = 0 // 总评论数
    private var rootSubjectType = 0 // 帖子类型
    /**
     * Cursor sent with each page request. A refresh resets it to empty, and every successful
     * response overwrites it.
     */
    private var lastId = "" // 最后的id

    /**
     * The adapter reads this same list instance, so each change to it must be followed by the
     * matching notify call.
     */
    private val commentList: MutableList<JavaPostCommentBean> = ArrayList()
    private var baseUploadProgressPop: BaseUploadProgressPop? = null
    /**
     * Last page that loaded successfully. A failed request leaves it unchanged, so the next
     * load-more asks for the same page again.
     */
    var currentPage = 0

    /**
     * Carries one parsed page to postListSuccess. flushList selects replace or append, and isMore
     * is the response's hasNext.
     */
    class PostListSuccess(
        val flushList: Boolean,
        val isMore: Boolean,
        var listData: List<JavaPostCommentBean>,
        var lastId: String,
        var total: Int
    )

    /**
     * Registers for EventBus events once, then inflates the layout into this view and looks up the
     * child views.
     */
    private fun initView() {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val contentView = inflate(getContext(), R.layout.layout_lineup_comment, this)
        refreshLayout = contentView.findViewById<View>(R.id.refreshLayout) as RefreshLayout?
        recyclerView = contentView.findViewById(R.id.recyclerView)
        tvAllCommentSum = contentView.findViewById(R.id.tvAllCommentSum)
    }

    /**
     * Must be called before refreshData or load-more can show rows, because the adapter is created
     * here and the first page is requested right after.
     */
    fun setDetailId(detailId: String, rootSubjectType: Int) {
        mDetailId = detailId
        this.rootSubjectType = rootSubjectType
        initRecycleView()
        requestCommentData(true, mDetailId)
    }

    fun refreshData() {
        requestCommentData(true, mDetailId)
    }

    /**
     * Property initializers declared above have already run at this point. initView must come
     * before initListener, because the load-more listener is set on the refreshLayout that
     * initView finds.
     */
    init {
        initView()
        initListener()
        currentPage = 1
    }

    private fun initListener() {
        refreshLayout?.setOnLoadMoreListener(this)
    }


    /**
     * Three row delegates share the one list. A bean with commentType 1 marks the empty state,
     * commentType 2 marks the no-more footer, and other beans are comment rows.
     */
    private fun initRecycleView() {
        if (context != null) {
            commentAdapter = MultiItemTypeAdapter(context, commentList)
            commentAdapter?.addItemViewDelegate(JavaPostCommentMultiItem(context, id, rootSubjectType))
            commentAdapter?.addItemViewDelegate(JavaPostCommentEmptyMultiItem(context))
            commentAdapter?.addItemViewDelegate(JavaPostCommentNoMoreMultiItem(context))
            recyclerView?.layoutManager = LinearLayoutManager(context)
            recyclerView?.itemAnimator = DefaultItemAnimator()
            recyclerView?.adapter = commentAdapter
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        requestCommentData(false, mDetailId)
    }

    fun setCommentTotalCount(count: Int) {
        commentCount = count
        tvAllCommentSum?.text = "全部评论（$count）"
    }

    /**
     * 评论列表请求
     */
    private fun requestCommentData(flushList: Boolean, postId: String) {
        // A refresh always asks for page 1. Load-more asks for currentPage + 1, so with
        // currentPage 1 it requests page 2 with a page size of 20.
        val page: Int = if (flushList) {
            1
        } else {
            currentPage + 1
        }
        if (flushList) {
            lastId = ""
        }
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .getJavaPostSecondCommentList(20, page, postId, rootSubjectType, rootSubjectType, lastId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<JavaPostCommentListBean>() {
                override fun onNext(javaPostReplyListBean: JavaPostCommentListBean) {
                    // A non-zero code shows the server message and leaves the list and page
                    // unchanged.
                    if (javaPostReplyListBean.code != 0) {
                        BaseToastUtils.getInstance().showToast(javaPostReplyListBean.message)
                    } else {
                        // If data or its list is null, the response is dropped without changing
                        // the list, page or cursor.
                        if (javaPostReplyListBean.data != null && javaPostReplyListBean.data!!.list != null) {
                            lastId = javaPostReplyListBean.data!!.lastId ?: ""
                            val templeJavaPostReplyList: MutableList<JavaPostCommentBean> = ArrayList()
                            for (singlePostReply in javaPostReplyListBean.data!!.list!!) {
                                templeJavaPostReplyList.add(singlePostReply)
                            }
                            // A first page with no comments gets one blank bean of commentType 1,
                            // so the list shows the empty row instead of nothing.
                            if (flushList && templeJavaPostReplyList.size == 0) {
                                val javaPostCommentBean = JavaPostCommentBean()
                                javaPostCommentBean.commentType = 1
                                templeJavaPostReplyList.add(javaPostCommentBean)
                            }
                            postListSuccess(
                                PostListSuccess(
                                    flushList,
                                    javaPostReplyListBean.data!!.hasNext,
                                    templeJavaPostReplyList,
                                    lastId,
                                    javaPostReplyListBean.data?.total ?: 0
                                )
                            )
                            // currentPage is moved forward only after the page has been applied,
                            // which keeps a failed or dropped request from skipping a page.
                            currentPage = page
                        }
                    }
                }

                // A network error only shows a toast; finishLoadMore is not called on this path.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常")
                }
            })
    }

    /**
     * Takes one page from requestCommentData, updates the adapter and sets load-more on or off
     * from isMore.
     */
    fun postListSuccess(javaPostListEven: PostListSuccess) {
        lastId = javaPostListEven.lastId
        if (javaPostListEven.flushList) {
            commentList.clear()
            commentList.addAll(javaPostListEven.listData)
            commentAdapter?.notifyDataSetChanged()
        } else {
            commentList.addAll(javaPostListEven.listData)
            // The insert range starts at the old size. With 20 rows and a page of 20 added, the
            // size becomes 40 and the call is (20, 20).
            commentAdapter?.notifyItemRangeInserted(
                commentList.size - javaPostListEven.listData.size,
                javaPostListEven.listData.size
            )
            refreshLayout?.finishLoadMore()
        }
        if (javaPostListEven.isMore) {
            refreshLayout?.setEnableLoadMore(true)
        } else {
            refreshLayout?.setEnableLoadMore(false)
            // The footer of commentType 2 is added only after real comments, never beside the
            // empty marker or in an empty list.
            if (commentList.size > 0 && commentList[0].commentType != 1) { //数据不为空才加载
                val moreDataBean = JavaPostCommentBean()
                moreDataBean.commentType = 2
                commentList.add(moreDataBean)
                commentAdapter?.notifyDataSetChanged()
            }
        }
    }


    /**
     * Handles publish events in order: 70015 creates the progress popup on first use and shows it,
     * 70016 updates its percentage, 70017 dismisses it, and 70019 dismisses it and then applies
     * the new comment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(even: EvenReleseBean?) {
        if (even == null) {
            return
        }
        when (even.evenCode) {
            70015 -> {
                if (baseUploadProgressPop == null) {
                    baseUploadProgressPop = context?.let { BaseUploadProgressPop(it) }
                }
                if (baseUploadProgressPop?.isShowing != true) {
                    baseUploadProgressPop?.updateDes("正在发布中")
                    baseUploadProgressPop?.showPopupWindow()
                }
            }

            70016 -> {
                if (baseUploadProgressPop?.isShowing != true) {
                    return
                }
                // Integer division: a currentProgressValues of 750 is shown as "发布中75%".
                baseUploadProgressPop?.updateDes("发布中${even.currentProgressValues / 10}%")
            }

            70017 -> {
                if (baseUploadProgressPop?.isShowing != true) {
                    return
                }
                baseUploadProgressPop?.dismiss()
            }

            70019 -> {
                if (baseUploadProgressPop?.isShowing == true) {
                    baseUploadProgressPop?.dismiss()
                }
                val topReplyBean = even.javaPostCommentBean
                val type = even.layout_type
                // A missing bean or a layout_type below 2 only closes the popup, and the list is
                // left unchanged.
                if (topReplyBean == null || type < 2) {
                    return
                }

                when (type) {

                    //添加一级评论
                    2 -> {
                        // When a first comment arrives on an empty post, the empty marker is
                        // removed before the new comment is inserted at the top.
                        if (commentList.isNotEmpty() && commentList[commentList.size - 1].commentType == 1) {
                            commentList.removeLast()
                            commentAdapter?.notifyItemRemoved(commentList.size)
                        }
                        val baseEvenTagBean = BaseEvenTagBean()
                        baseEvenTagBean.messageStr = "addComment"
                        // Posting "addComment" raises commentCount, through this view's own
                        // BaseEvenTagBean subscriber among others.
                        EventBus.getDefault().post(baseEvenTagBean)
                        commentList.add(0, topReplyBean)
                        commentAdapter?.notifyItemInserted(0)
                        recyclerView?.scrollToPosition(0)
                    }

                    //添加二级评论
                    3 -> {
                        // For replies, firstCommentPosition must point at an existing row. The
                        // incoming bean replaces that row with its reply count raised by one.
                        if (commentList.size <= even.firstCommentPosition) {
                            return
                        }
                        val singleCommentPosition = even.firstCommentPosition
                        if (singleCommentPosition >= 0 && singleCommentPosition < commentList.size) {
                            topReplyBean.subCommentCount += 1
                            commentList[singleCommentPosition] = topReplyBean
                            commentAdapter?.notifyItemChanged(singleCommentPosition)
                            val baseEvenTagBean = BaseEvenTagBean()
                            baseEvenTagBean.messageStr = "addComment"
                            EventBus.getDefault().post(baseEvenTagBean)
                        }
                    }

                    //添加三级评论
                    4 -> {
                        if (commentList.size <= even.firstCommentPosition) {
                            return
                        }
                        val singleCommentPosition = even.firstCommentPosition
                        if (singleCommentPosition >= 0 && singleCommentPosition < commentList.size) {
                            topReplyBean.subCommentCount += 1
                            commentList[singleCommentPosition] = topReplyBean
                            commentAdapter?.notifyItemChanged(singleCommentPosition)
                            val baseEvenTagBean = BaseEvenTagBean()
                            baseEvenTagBean.messageStr = "addComment"
                            EventBus.getDefault().post(baseEvenTagBean)
                        }
                    }
                    else -> {}
                }
            }

            else -> {}
        }
    }

    /**
     * Keeps the header count in step. "addComment" adds one. "removeComment" subtracts tag when it
     * is positive and 1 otherwise, and the result is clamped at 0. For example, a count of 2 with
     * tag 5 becomes 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(baseEvenTagBean: BaseEvenTagBean?) {
        if (baseEvenTagBean == null) {
            return
        }
        if (TextUtils.isEmpty(baseEvenTagBean.messageStr)) {
            return
        }
        if (baseEvenTagBean.messageStr == "addComment") {
            tvAllCommentSum?.text = "全部评论（${++commentCount}）"
        } else if (baseEvenTagBean.messageStr == "removeComment") {
            val removeCount: Int = if (baseEvenTagBean.tag > 0) {
                baseEvenTagBean.tag
            } else {
                1
            }
            commentCount -= removeCount
            if (commentCount < 0) {
                commentCount = 0
            }
            tvAllCommentSum?.text = "全部评论（${commentCount}）"
        }
    }

    /**
     * Unregistering here stops events from reaching a view that is no longer attached; initView
     * registers only once, during construction.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onClick(v: View) {}
}
