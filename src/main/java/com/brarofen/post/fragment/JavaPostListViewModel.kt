/*
 * Loads pages of posts for several list screens, publishes each outcome as a JavaPostListEven on a
 * shared flow, and also closes the group voice and socket connections. Each loader launches a
 * coroutine in viewModelScope and calls GroupNetApiService. It gives every returned post a display
 * postType, from its attachments or a fixed value, and emits PostListSuccess or PostListFail; a
 * flushList of true asks for the first page. getJavaPostList and getJavaTopicPostList share the
 * nextSearchAfter cursor, while getJavaMinePostList pages by currentPage. Nothing is replayed, so
 * javaPostListFlow must be collected before loading.
 */
package com.brarofen.post.fragment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.entity.bus.group.GroupSocketEvent
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.bean.NewSquareActivityBean
import com.brarofen.group.bean.groupsocket.GroupSocketLoginOutBean
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.group.utils.chat.GroupAgoraUtils
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostListTypeBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Paging cursors live in this instance between calls. Overlapping calls run as separate
 * coroutines, can finish in any order, and each overwrites the shared cursors.
 */
class JavaPostListViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * Created with no replay and no extra buffer. emit suspends until every current subscriber
     * takes the value, and an event emitted while nobody collects is dropped.
     */
    private val javaPostListMutableFlow: MutableSharedFlow<JavaPostListEven> = MutableSharedFlow()
    val javaPostListFlow: SharedFlow<JavaPostListEven> = javaPostListMutableFlow.asSharedFlow()

    /**
     * Cursor sent to the server for the next page. It is cleared when flushList is true and
     * replaced by each successful response's searchAfter, or by an empty string if the response
     * has none. getJavaPostList and getJavaTopicPostList both use it.
     */
    private var nextSearchAfter: String = ""
    /**
     * Only getJavaPostList sends this value, and only its successful responses update it. A flush
     * does not clear it.
     */
    private var searchBefore: String = ""

    //获取我的评论列表
    var currentPage: Int = 1

    /**
     * direction is passed to the server unchanged and defaults to 2.
     */
    fun getJavaPostList(
        flushList: Boolean,
        javaPostListTypeBean: JavaPostListTypeBean,
        direction: Int = 2
    ) {
        viewModelScope.launch {
            try {
                var postType = javaPostListTypeBean.postType
                var targetUserId = javaPostListTypeBean.targetUserId
                // A refresh starts from the first page by dropping the cursor before the request
                // is built.
                if (flushList) {
                    nextSearchAfter = ""
                }
                var activityData: NewSquareActivityBean? = null
                // The recommended activity is fetched before the post request, and only when
                // refreshing a list whose postType is -1. If that call throws, the whole load ends
                // in PostListFail and no posts are emitted.
                if (flushList && javaPostListTypeBean.postType == -1) {
                    activityData =
                        CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
                            .getNewRecommendActivity("json")
                }
                val javaPostListCallback =
                    CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
                        .getJavaPostList(
                            postType,
                            targetUserId,
                            10,
                            nextSearchAfter,
                            "1",
                            searchBefore,
                            direction
                        )
                // A code of 0 is the only success; any other code reports the server's message.
                if (javaPostListCallback.code == 0) {
                    val javaPostList = javaPostListCallback.data?.base?.list

                    var needAddList = ArrayList<JavaPostBean>()

                    // Cursors are stored before the list is processed, so the next call continues
                    // from this page even if a later step throws.
                    nextSearchAfter = javaPostListCallback.data?.base?.searchAfter ?: ""
                    searchBefore = javaPostListCallback.data?.base?.searchBefore ?: ""

                    // 根据附件数量和类型决定帖子的展示类型
                    javaPostList?.forEach {
                        // Null or empty attachments give 1, and more than one attachment gives 3.
                        // A single attachment maps fileType 1, 2 and 3 to 2, 4 and 5, and any
                        // other fileType to 1. For example, one attachment with fileType 2 yields
                        // postType 4.
                        it.attachments?.apply {
                            if (isEmpty()) {
                                it.postType = 1
                            } else if (size > 1) {
                                it.postType = 3
                            } else if (get(0).fileType == 1) {
                                it.postType = 2
                            } else if (get(0).fileType == 2) {
                                it.postType = 4
                            } else if (get(0).fileType == 3) {
                                it.postType = 5
                            } else {
                                it.postType = 1
                            }
                        } ?: run { it.postType = 1 }
                        needAddList.add(it)
                    }

                    // Header rows are added only on refresh, so later pages hold posts alone.
                    if (flushList) {
                        if (PlatformUtil.isUseTxcUI()) {
                            // A missing topicPosition means index 0.
                            var topicPosition = javaPostListCallback.data?.topicPosition ?: 0
                            // The top row (postType 11) is inserted first, so topicPosition counts
                            // it. With a top row and ten posts, topicPosition 3 puts the topic row
                            // after the top row and two posts. A topicPosition above the list size
                            // makes add throw, and the catch turns that into PostListFail.
                            if (!javaPostListCallback.data?.top.isNullOrEmpty()) {
                                var javaPostBean = JavaPostBean()
                                javaPostBean.postType = 11
                                javaPostBean.topList = javaPostListCallback.data?.top
                                needAddList.add(0, javaPostBean)
                            }

                            if (!javaPostListCallback.data?.topic.isNullOrEmpty()) {
                                var javaPostBean = JavaPostBean()
                                javaPostBean.postType = 12
                                javaPostBean.topicList = javaPostListCallback.data?.topic
                                needAddList.add(topicPosition, javaPostBean)
                            }
                        } else {
                            // Without the Txc UI the top data is not shown, and the topic row
                            // always takes index 0.
                            if (!javaPostListCallback.data?.topic.isNullOrEmpty()) {
                                var javaPostBean = JavaPostBean()
                                javaPostBean.postType = 12
                                javaPostBean.topicList = javaPostListCallback.data?.topic
                                needAddList.add(0, javaPostBean)
                            }
                        }
                    }

                    // A missing hasNext counts as no more pages.
                    var isMore = javaPostListCallback.data?.base?.hasNext ?: false
                    // activityData stays null unless it was fetched above.
                    javaPostListMutableFlow.emit(
                        JavaPostListEven.PostListSuccess(
                            flushList,
                            isMore,
                            needAddList,
                            activityData
                        )
                    )
                } else {

                    javaPostListMutableFlow.emit(
                        JavaPostListEven.PostListFail(
                            flushList,
                            javaPostListCallback.message
                        )
                    )
                }
            } catch (error: Exception) {
                // Any exception, whether from the network calls or from building the list, becomes
                // PostListFail with a fixed message instead of the exception text.
                javaPostListMutableFlow.emit(
                    JavaPostListEven.PostListFail(
                        flushList,
                        "网络异常"
                    )
                )
            }
        }
    }

    /**
     * Loads posts for a topic from the Txc endpoint or the other endpoint, as PlatformUtil
     * decides. Unlike getJavaPostList, it adds no top, topic or activity rows and leaves
     * searchBefore untouched.
     */
    fun getJavaTopicPostList(
        flushList: Boolean,
        javaPostListTypeBean: JavaPostListTypeBean
    ) {
        viewModelScope.launch {
            try {
                if (flushList) {
                    nextSearchAfter = ""
                }
                // A null labelList is sent as an empty string. This response carries list,
                // searchAfter and hasNext directly in data, not under base.
                val javaPostListCallback =
                    if (PlatformUtil.isUseTxcUI()) {
                        CommonServiceFactory.getInstance()
                            .createCommonService(GroupNetApiService::class.java)
                            .getJavaTopicPostList(
                                javaPostListTypeBean.postType,
                                javaPostListTypeBean.targetUserId,
                                10,
                                nextSearchAfter,
                                javaPostListTypeBean.labelList ?: ""
                            )
                    } else {
                        CommonServiceFactory.getInstance()
                            .createCommonService(GroupNetApiService::class.java)
                            .getJavaTopicPostListYw(
                                javaPostListTypeBean.postType,
                                javaPostListTypeBean.targetUserId,
                                10,
                                nextSearchAfter,
                                javaPostListTypeBean.labelList ?: ""
                            )
                    }
                if (javaPostListCallback.code == 0) {
                    val javaPostList = javaPostListCallback.data?.list
                    var needAddList = ArrayList<JavaPostBean>()
                    nextSearchAfter = javaPostListCallback.data?.searchAfter ?: ""
                    // 根据附件数量和类型决定帖子的展示类型
                    javaPostList?.forEach {
                        it.attachments?.apply {
                            if (isEmpty()) {
                                it.postType = 1
                            } else if (size > 1) {
                                it.postType = 3
                            } else if (get(0).fileType == 1) {
                                it.postType = 2
                            } else if (get(0).fileType == 2) {
                                it.postType = 4
                            } else if (get(0).fileType == 3) {
                                it.postType = 5
                            } else {
                                it.postType = 1
                            }
                        } ?: run { it.postType = 1 }
                        needAddList.add(it)
                    }
                    var isMore = javaPostListCallback.data?.hasNext ?: false
                    javaPostListMutableFlow.emit(
                        JavaPostListEven.PostListSuccess(
                            flushList,
                            isMore,
                            needAddList
                        )
                    )
                } else {
                    javaPostListMutableFlow.emit(
                        JavaPostListEven.PostListFail(
                            flushList,
                            javaPostListCallback.message
                        )
                    )
                }
            } catch (error: Exception) {
                javaPostListMutableFlow.emit(
                    JavaPostListEven.PostListFail(
                        flushList,
                        "网络异常"
                    )
                )
            }
        }
    }

    /**
     * Pages the comment list by page number instead of by cursor, starting at 1.
     */
    fun getJavaMinePostList(
        flushList: Boolean
    ) {
        viewModelScope.launch {

            try {
                // A refresh requests page 1; otherwise the page after the last one loaded is
                // requested, so a currentPage of 3 asks for 4.
                val targetPage = if (flushList) 1 else currentPage + 1
                val javaPostListCallback =
                    CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
                        .getMyCommentList(
                            targetPage
                        )
                if (javaPostListCallback.code == 0) {
                    val javaPostList = javaPostListCallback.data?.base?.list

                    var needAddList = ArrayList<JavaPostBean>()

                    javaPostList?.forEach {
                        // Every item gets postType 11 whatever its attachments.
                        it.postType = 11
                        needAddList.add(it)
                    }
                    var isMore = javaPostListCallback.data?.base?.hasNext ?: false

                    javaPostListMutableFlow.emit(
                        JavaPostListEven.PostListSuccess(
                            flushList,
                            isMore,
                            needAddList
                        )
                    )
                    // currentPage moves only after a successful emission, so after a failure the
                    // next call asks for the same page again.
                    currentPage = targetPage
                } else {
                    javaPostListMutableFlow.emit(
                        JavaPostListEven.PostListFail(
                            flushList,
                            javaPostListCallback.message
                        )
                    )
                }
            } catch (error: Exception) {
                javaPostListMutableFlow.emit(
                    JavaPostListEven.PostListFail(
                        flushList,
                        "网络异常"
                    )
                )
            }
        }
    }


    /**
     * Public, and within this class it is only ever set to false.
     */
    var socketFirstConnectSuccess: Boolean = false

    /**
     * Runs synchronously on the caller's thread. The two flags are independent, so either
     * connection can be closed alone.
     */
    fun closeAgoraOrSocket(closeAgora: Boolean, closeSocket: Boolean) {
        if (closeSocket) {
            socketFirstConnectSuccess = false
            var groupSocketLoginOutBean = GroupSocketLoginOutBean(1)
            // This method does not touch the socket itself. It only posts a disconnect event
            // carrying a GroupSocketLoginOutBean of 1 to the default EventBus.
            EventBus.getDefault().post(
                GroupSocketEvent.createDisconnectMessage(
                    "disconnect",
                    groupSocketLoginOutBean
                )
            )
        }
        if (closeAgora) {
            // The voice state is reset first, then the chat room service handles its own logout.
            GroupAgoraUtils.resetGroupAgora()

            // The service is looked up again at each use. Logout is skipped when no service is
            // found or when it reports a float window as showing.
            if (ARouterUtil.navigationChatRoomService() != null) {
                if (!ARouterUtil.navigationChatRoomService()!!.ifShowingFloatWindow()) {
                    ARouterUtil.navigationChatRoomService()!!.loginOutGroupAgora()
                }
            }

        }
    }

    /**
     * Events sent on javaPostListFlow. Both list events carry flushList, which tells whether the
     * result is a first page.
     */
    sealed class JavaPostListEven {
        data class Toast(var message: String) : JavaPostListEven()
        /**
         * listData already includes any header rows. activityData is set only by a refreshing
         * getJavaPostList call with postType -1.
         */
        data class PostListSuccess(
            val flushList: Boolean,
            val isMore: Boolean,
            var listData: List<JavaPostBean>,
            val activityData: NewSquareActivityBean? = null
        ) : JavaPostListEven()

        /**
         * errorMsg is the server message for a non-zero code, or the fixed network text after an
         * exception.
         */
        data class PostListFail(val flushList: Boolean, var errorMsg: String) : JavaPostListEven()


    }
}
