/*
 * Shows the user's recent friends in a pull-to-refresh list and tops it up with server
 * recommendations when there are fewer than ten recent friends. fetchRecentListData builds one
 * flat list of FriendUser rows, using itemType to mark the placeholder, header, recommendation and
 * footer rows, then hands it to friendsAdapter or switches to the empty view. changeRecommend
 * later swaps only the rows between the header and the last row. Both network helpers go through
 * repeatRequest and wrap every outcome, thrown exceptions included, in Success or Failure, so
 * callers only branch on the result type.
 */
package com.brarofen.nim.ui.friend

import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.nim.R
import com.brarofen.nim.databinding.FragmentLyRecentFriendBinding
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.adapter.FriendUiType
import com.brarofen.nim.ui.adapter.FriendsAdapter
import com.brarofen.nim.ui.data.model.FriendUser
import com.brarofen.nim.utils.ARouterUtil
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class LyRecentFriendFragment : BaseBindingFragment<FragmentLyRecentFriendBinding>() {

    /**
     * Created in setUpView, so setUpListener and both loaders depend on setUpView having run
     * first; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var friendsAdapter: FriendsAdapter

    companion object {
        /**
         * Held in the companion, so one value is shared by every instance and must be set before
         * setUpView reads it; it is in dp and defaults to 0.
         */
        private var layoutMarginTop: Int = 0

        @JvmStatic
        fun setLayoutMarginTop(margin: Int) {
            layoutMarginTop = margin
        }
    }

    /**
     * Builds the adapter, applies the shared top margin, then starts the first load.
     */
    override fun setUpView() {
        // 初始化好友适配器
        friendsAdapter = FriendsAdapter(FriendUiType.RecentFriend)
        binding.rvFriends.adapter = friendsAdapter
        // 设置列表顶部间距
        val params = binding.rvFriends.layoutParams as RelativeLayout.LayoutParams
        // The cast assumes rvFriends sits in a RelativeLayout; the margin is converted by
        // DimensionUtil.dp2px before use.
        params.topMargin = DimensionUtil.dp2px(layoutMarginTop)
        binding.rvFriends.layoutParams = params
        fetchRecentListData()
    }

    override fun setUpListener() {
        binding.smartRefresh.setOnRefreshListener {
            fetchRecentListData()
        }
        binding.emptyStatusView.setRetryLoadListener {
            fetchRecentListData()
        }
        binding.emptyStatusView.setEmptyDataDesc("最近还没有玩过哦~")
        // Taps on rows that are not FriendUser, or on positions with no item, do nothing; avatar
        // and message icon both open the same peer chat.
        friendsAdapter.setOnItemChildClickListener { adapter, view, position ->
            (adapter.getItemOrNull(position) as? FriendUser)?.let { user ->
                when (view.id) {
                    R.id.ivAvatar -> {
                        ARouterUtil.navigationImService()
                            ?.startP2PMessageActivity(false, user.uid.toString())
                    }
                    R.id.tvChange -> {
                        changeRecommend()
                    }

                    R.id.ivMessage -> {
                        ARouterUtil.navigationImService()
                            ?.startP2PMessageActivity(false, user.uid.toString())
                    }
                    R.id.tvAreaName,
                    R.id.tvEntry -> {
                        activity?.let {
                            // -1 is passed on whenever roomId is null, empty or not a whole
                            // number.
                            var roomId = -1
                            try {
                                // A non-numeric id makes toInt throw; the catch below keeps roomId
                                // at -1 instead of aborting the join.
                                user.roomId?.takeIf { id -> id.isNotEmpty() }?.let { id -> roomId = id.toInt() }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            ARouterUtil.navigationChatRoomService()?.joinGame(
                                it,
                                JoinGameBean.configGameEntryParamsByFid(roomId)
                                    .entranceType(58)
                            )
                        }
                    }

                }
            }
        }
    }

    override fun observeState() {
    }

    /**
     * Refreshes only the recommendation block in place. Example: rows [2,1,a,b,3] give header
     * index 1 and last index 4, so start is 2; subList(2,4) is cleared to leave [2,1,3], and new
     * rows x,y,z are inserted at 2, giving [2,1,x,y,z,3].
     */
    private fun changeRecommend() {
        lifecycleScope.launch {
            activity?.let {
                CommonDialog.show(it, "", true)
            }
            val result = getFriendRecommendDataServer(1)
            if (result is Success){
                val list = ArrayList<FriendUser>()
                result.get().forEach { friendUser->
                    // 推荐好友条目
                    friendUser.itemType = 4
                    list.add(friendUser)
                }
                // An empty or failed result leaves the current rows untouched.
                if (list.isNotEmpty()){
                    val currentList = friendsAdapter.data
                    // 推荐列表头部条目的位置
                    val simpleFriendHeaderIndex = currentList.indexOfFirst { it.itemType == 1 }
                    val simpleFriendFootIndex = currentList.size - 1
                    val start = simpleFriendHeaderIndex + 1 // 头部之后的起始索引
                    // 移除范围内的元素
                    currentList.subList(start, simpleFriendFootIndex).clear()
                    currentList.addAll(start,list)
                    friendsAdapter.notifyItemRangeChanged(start, list.size)
                }
            }
            // Runs after both success and failure, so the loading dialog opened above is always
            // closed.
            CommonDialog.cancelDialog()
        }
    }

    /**
     * Example: 0 recent friends and 3 recommendations give [2,1,r,r,r,3]; 12 recent friends skip
     * recommendations entirely; 0 recent and no recommendations leave only [2], which shows the
     * empty view.
     */
    private fun fetchRecentListData() {
        lifecycleScope.launch {
            val result = getRecentFriendListDataServer()
            if (result is Success) {
                val friendList = result.get().orEmpty().toMutableList()
                // The recommendation request is made only below ten recent friends.
                if (friendList.size < 10) {
                    // 2：最近好友为空的占位条目
                    if (friendList.size == 0) friendList.add(
                        FriendUser(
                            2
                        )
                    )
                    // 从接口获取推荐列表数据
                    val recommendResult = getFriendRecommendDataServer(1)
                    if (recommendResult is Success && recommendResult.get() != null) {
                        val recommendList = ArrayList<FriendUser>()
                        recommendResult.get().forEach { friendUser->
                            friendUser.itemType = 4
                            recommendList.add(friendUser)
                        }
                       if (recommendList.size > 0){
                           // 1：推荐列表头部，3：推荐列表尾部
                           friendList.add(FriendUser(1))
                           friendList.addAll(recommendList)
                           friendList.add(FriendUser(3))
                       }
                    }
                }
                // A list holding only the placeholder counts as empty.
                if (friendList.size == 1 && friendList[0].itemType == 2) {
                    binding.rvFriends.visibility = View.GONE
                    binding.emptyStatusView.visibility = View.VISIBLE
                    binding.emptyStatusView.showEmptyDataView()
                } else {
                    binding.rvFriends.visibility = View.VISIBLE
                    binding.emptyStatusView.visibility = View.GONE
                    friendsAdapter.setList(friendList)
                }
                // Both finish calls run on the success path whether or not the list was empty, so
                // the refresh indicator never stays spinning.
                binding.smartRefresh.finishRefresh()
                binding.smartRefresh.finishLoadMore()
            } else {
                // When the recent list fails, the placeholder row still leads the list, followed
                // by recommendations if any came back.
                val recommendList = ArrayList<FriendUser>()
                // 从接口获取推荐列表数据
                val recommendResult = getFriendRecommendDataServer(1)
                if (recommendResult is Success && recommendResult.get() != null) {
                    val recommendFriendList = ArrayList<FriendUser>()
                    recommendResult.get().forEach { friendUser->
                        friendUser.itemType = 4
                        recommendFriendList.add(friendUser)
                    }
                    if (recommendFriendList.size > 0){
                        recommendList.add(FriendUser(2))
                        recommendList.add(FriendUser(1))
                        recommendList.addAll(recommendFriendList)
                        recommendList.add(FriendUser(3))
                    }
                }

                friendsAdapter.setList(recommendList)
                binding.smartRefresh.finishRefresh()
                binding.smartRefresh.finishLoadMore()
                // Reached only when recommendations also failed or were empty, since otherwise at
                // least four rows were added.
                if (friendsAdapter.data.isEmpty()) {
                    binding.rvFriends.visibility = View.GONE
                    binding.emptyStatusView.visibility = View.VISIBLE
                    binding.emptyStatusView.showEmptyDataView()
                }
            }
        }
    }


    /**
     * Any thrown exception, including the NullPointerException from an empty body, ends up as a
     * Failure rather than escaping the coroutine.
     */
    private suspend fun getRecentFriendListDataServer(): Result<List<FriendUser>> {
        val call = CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
            .lyRecentFriendList()

        return try {
            val response = repeatRequest(call)

            if (response.isSuccessful) {
                // A successful response with no body throws here and is turned into a Failure by
                // the catch below.
                val resp = response.body()!!
                if (resp.code == 0) {
                    Success(resp.data)
                } else {
                    Failure(NetAppException(code = resp.code, message = resp.message))
                }
            } else {
                Failure(NetAppException(cause = HttpException(response)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(cause = e))
        }
    }

    /**
     * isRefresh is passed straight through to lyFriendRecommendList; every caller here uses 1.
     */
    private suspend fun getFriendRecommendDataServer(isRefresh: Int): Result<List<FriendUser>> {
        val call = CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
            .lyFriendRecommendList(isRefresh)

        return try {
            val response = repeatRequest(call)
            if (response.isSuccessful) {
                val resp = response.body()!!
                if (resp.code == 0) {
                    Success(resp.data)
                } else {
                    Failure(NetAppException(code = resp.code, message = resp.message))
                }
            } else {
                Failure(NetAppException(cause = HttpException(response)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(cause = e))
        }

    }

    // 执行请求，仅对 429 与 IO 异常按间隔重试，Retry-After 头优先
    private suspend fun <T> repeatRequest(
        call: Call<T>,
        maxRetries: Int = 1,
        initialDelay: Long = 100L
    ): Response<T> {
        // With the default maxRetries of 1 the only attempt is also the last, so any exception is
        // rethrown without delay.
        for (attempt in 0 until maxRetries) {
            // Grows with the square of the attempt: with initialDelay 100, attempt 1 waits 100 ms
            // and attempt 2 waits 400 ms.
            var delayTime = attempt * attempt * initialDelay
            try {
                // A Retrofit Call runs only once, so later attempts send a clone.
                val request = if (call.isExecuted) call.clone() else call
                return request.awaitResponse()
            } catch (e: Exception) {
                // Only HTTP 429 or an IOException can lead to another attempt; every other
                // exception is rethrown at once.
                val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                if (attempt == maxRetries - 1 || !retryable) throw e
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            // The header value plus 10 replaces the squared delay but never drops
                            // below initialDelay; for example "3" gives 13, raised to 100. A
                            // non-numeric header keeps the squared delay.
                            delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
                delay(delayTime)
            }
        }
        // Reached only when maxRetries is below 1, because otherwise the last pass either returns
        // or throws.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }
}
