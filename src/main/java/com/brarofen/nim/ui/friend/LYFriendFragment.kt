/*
 * Shows the friend list and, when there are fewer than ten friends, appends a block of recommended
 * users. Tapping a row opens a private chat or joins a room, and long-pressing a row pins or
 * unpins that friend. setUpView builds the adapter and calls fetchListData. Refresh, retry, pin
 * and unpin all lead back to fetchListData, which rebuilds the whole list, while changeRecommend
 * swaps only the recommendation rows in place. Four suspend helpers turn Retrofit calls into
 * Success or Failure, and all of this work runs in lifecycleScope, so it is tied to the fragment's
 * lifecycle.
 */
package com.brarofen.nim.ui.friend

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.widget.CustomPopupWindow
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.commonservice.chartroom.ChatRoomService
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.nim.R
import com.brarofen.nim.databinding.FraFriendBinding
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.adapter.FriendUiType
import com.brarofen.nim.ui.adapter.FriendsAdapter
import com.brarofen.nim.ui.data.model.FriendUser
import com.brarofen.nim.utils.ARouterUtil
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.awaitResponse

class LYFriendFragment : BaseBindingFragment<FraFriendBinding>() {

    /**
     * Created in setUpView, so setUpListener must run after setUpView or this lateinit access
     * throws.
     */
    private lateinit var friendsAdapter: FriendsAdapter
    /**
     * Holds the most recent pin popup so that its own click handler and onOuterTabSelect can
     * dismiss it. A new popup is built on every long-press, replacing the old reference.
     */
    private var setTopPopupWindow: CustomPopupWindow? = null

    override fun setUpView() {
        friendsAdapter = FriendsAdapter(FriendUiType.Friend)
        binding.rvFriends.adapter = friendsAdapter
        fetchListData()
    }

    override fun setUpListener() {
        binding.smartRefresh.setOnRefreshListener {
            fetchListData()
        }

        binding.emptyStatusView.setRetryLoadListener {
            fetchListData()
        }

        friendsAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItemOrNull(position) as? FriendUser ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.ivAvatar -> {       //点击头像进入私聊
                    adapter.notifyItemChanged(position)
                    // The chat is opened by uid as a string. If the IM service cannot be resolved,
                    // the safe call skips navigation silently.
                    ARouterUtil.navigationImService()?.startP2PMessageActivity(false, item.uid.toString())
                }

                R.id.tvAreaName, R.id.tvEntry -> {   //点击房间或开黑进入房间
                    activity?.let { activity ->
                        val fid = try {
                            // A null, empty or non-numeric roomId gives -1, for example "12a"
                            // makes toInt throw NumberFormatException, which the catch turns into
                            // -1.
                            item.roomId?.takeIf { it.isNotEmpty() }?.toInt() ?: -1
                        } catch (e: Exception) {
                            e.printStackTrace()
                            -1
                        }

                        val iChatRoomService: ChatRoomService? =
                            ARouterUtil.navigationChatRoomService()
                        iChatRoomService?.joinGame(
                            activity,
                            JoinGameBean.configGameEntryParamsByFid(fid).entranceType(57)
                        )
                    }
                }

                R.id.tvChange -> {        //换一换
                    changeRecommend()
                }

                R.id.ivMessage -> {       //点击消息进入私聊
                    // is_new is cleared on the local item before the row is redrawn; nothing is
                    // sent to the server here.
                    item.is_new = 0
                    adapter.notifyItemChanged(position)
                    ARouterUtil.navigationImService()?.startP2PMessageActivity(false, item.uid.toString())
                }
            }
        }

        // Only a long-press on the root view is consumed (returns true); any other child id
        // returns false so normal handling continues.
        friendsAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            when (view.id) {
                R.id.root -> {
                    val item = adapter.getItemOrNull(position) as? FriendUser ?: return@setOnItemChildLongClickListener false
                    activity?.let { activity ->
                        val contentView = LayoutInflater.from(activity).inflate(R.layout.nim_pop_im_fun, null)
                        setTopPopupWindow = CustomPopupWindow.builder()
                            .isWrap(true)
                            .customListener { popupView ->
                                val topText = popupView.findViewById<TextView>(com.brarofen.nim.R.id.tv_top_im)
                                // The label and the action both follow item.isTop at the moment of
                                // the long-press: 1 means the row is pinned and offers unpinning,
                                // anything else offers pinning.
                                topText.text = if (item.isTop == 1) "取消置顶" else "置顶"
                                topText.setOnClickListener {
                                    if (item.isTop == 1) {
                                        lyFriendCancelTop(item.uid, position)
                                    } else {
                                        lyFriendAddTop(item.uid, position)
                                    }
                                    // The popup closes right away, and the list refreshes later
                                    // when the pin request succeeds.
                                    setTopPopupWindow?.dismiss()
                                }
                                popupView.findViewById<TextView>(R.id.tv_delete_im).visibility = View.GONE
                            }
                            .contentView(contentView)
                            .build()

                        val location = IntArray(2)
                        view.getLocationOnScreen(location)

                        var offsetY: Int
                        // The popup goes above the row when the space below it is smaller than
                        // twice the row height plus 44dp. Otherwise it drops 25dp up from the
                        // row's bottom edge.
                        if (DimensionUtil.screenHeight() - location[1] < view.height * 2 + DimensionUtil.dp2px(44f)) {//下方剩余高度不足时显示在点击位置的上方
                            // The content is measured only to learn its height. If measuring
                            // yields 0, a fixed 123dp height is used instead.
                            contentView.measure(-2, -2)
                            val h = contentView.measuredHeight
                            val height = if (h == 0) DimensionUtil.dp2px(123f) else h
                            // Example at 3x density: a 300px popup over a 60px row gives -300 - 60
                            // + 75 = -285, which lifts the popup above the row instead of below
                            // it.
                            offsetY = -height - view.height + DimensionUtil.dp2px(25f)
                        } else {
                            offsetY = -DimensionUtil.dp2px(25f)
                        }

                        // The x offset of row width minus 150dp pushes the popup toward the row's
                        // right side.
                        setTopPopupWindow?.showAsDropDown(view,  view.width - DimensionUtil.dp2px(150f), offsetY, Gravity.CENTER)
                    }
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Dismisses the last built pin popup; when none has been built, the safe call does nothing.
     */
    fun onOuterTabSelect() {
        setTopPopupWindow?.dismiss()
    }

    override fun observeState() {
        
    }

    /**
     * Replaces only the recommendation rows between the type-1 row and the final row, leaving the
     * friend rows and the closing row in place. A loading dialog is shown during the request and
     * closed on both outcomes.
     */
    private fun changeRecommend() {
        lifecycleScope.launch {
            activity?.let {
                CommonDialog.show(it, "", true)
            }
            // Passes 1 as isRefresh, the same value fetchListData uses when the reload is not
            // caused by a pin change.
            when (val result = getFriendRecommendDataServer(1)) {
                is Success -> {
                    val list = result.get().map { item -> item.apply { itemType = 4 } }
                    if (list.isNotEmpty()) {
                        val data = friendsAdapter.data
                        // Example: 3 friends, type-1 row at 3, five recommendations at 4..8 and
                        // the closing row at 9. subList(4, 9) clears the five old items, the new
                        // ones go in at index 4, and index 9 stays last.
                        val type1Positions = data.indexOfFirst { it.itemType == 1 }
                        val type3Positions = data.lastIndex
                        data.subList(type1Positions + 1, type3Positions).clear()
                        data.addAll(type1Positions + 1, list)
                        friendsAdapter.notifyItemRangeChanged(type1Positions + 1, list.size)
                    }
                }

                is Failure -> {}
            }
            // Runs whether or not the request succeeded, so the dialog never stays open after a
            // Failure.
            CommonDialog.cancelDialog()
        }
    }

    /**
     * Rebuilds the whole adapter list. isTopAction only changes the isRefresh value sent for
     * recommendations: 0 after a pin change, 1 otherwise.
     */
    private fun fetchListData(isTopAction: Boolean = false) {
        lifecycleScope.launch {
            when (val friendResult = getFriendListDataServer()) {
                is Success -> {
                    val result = friendResult.get().orEmpty()
                    val list: MutableList<FriendUser> = result.toMutableList()
                    // Fewer than ten friends triggers a second request for recommendations. With
                    // ten or more friends, only the friend rows are shown.
                    if (list.size < 10) {     //显示推荐
                        // With no friends, a type-2 row is placed first so the list is never empty
                        // before recommendations are added.
                        if (list.size == 0) {
                            val empty = FriendUser(2)
                            list.add(empty)
                        }

                        when (val recommendResult = getFriendRecommendDataServer(if (isTopAction) 0 else 1)) {
                            is Success -> {
                                val data = recommendResult.get()
                                if (data != null) {
                                    val recommend: MutableList<FriendUser> = ArrayList()
                                    for (item in data) {
                                        item.itemType = 4
                                        recommend.add(item)
                                    }
                                    // Recommendations are framed by a type-1 row before them and a
                                    // type-3 row after them. changeRecommend relies on this layout
                                    // when it swaps them.
                                    if (recommend.size > 0) {
                                        val head = FriendUser(1)
                                        list.add(head)
                                        list.addAll(recommend)
                                        val foot = FriendUser(3)
                                        list.add(foot)
                                    }
                                }
                            }

                            is Failure -> {}
                        }
                    }
                    // A list holding only the type-2 row means there were no friends and no
                    // recommendations, so the empty view is shown instead of the list.
                    if (list.size == 1 && list[0].itemType == 2) {
                        binding.rvFriends.visibility = View.GONE
                        binding.emptyStatusView.visibility = View.VISIBLE
                        binding.emptyStatusView.showEmptyDataView()
                    } else {
                        binding.rvFriends.visibility = View.VISIBLE
                        binding.emptyStatusView.visibility = View.GONE
                        friendsAdapter.setList(list)
                    }
                    // Both refresh states are finished on every Success path so the
                    // pull-to-refresh indicator always stops.
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore()
                }

                is Failure -> {
                    // When the friend request fails, only recommendations are shown, led by a
                    // type-2 row and then framed the same way as on the success path.
                    val list: MutableList<FriendUser> = ArrayList()
                    //好友加载失败时只显示推荐
                    when (val recommendResult = getFriendRecommendDataServer(if (isTopAction) 0 else 1)) {
                        is Success -> {
                            val data = recommendResult.get()
                            if (data != null) {
                                val recommend: MutableList<FriendUser> = ArrayList()
                                for (item in data) {
                                    item.itemType = 4
                                    recommend.add(item)
                                }
                                if (recommend.size > 0) {
                                    val head = FriendUser(2)
                                    list.add(head)
                                    val head2 = FriendUser(1)
                                    list.add(head2)
                                    list.addAll(recommend)
                                    val foot = FriendUser(3)
                                    list.add(foot)
                                }
                            }
                        }

                        is Failure -> {}
                    }
                    // If recommendations also failed or came back empty, list is empty here, and
                    // the check below switches to the empty view.
                    friendsAdapter.setList(list)
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore()
                    if (friendsAdapter.data.isEmpty()) {
                        binding.rvFriends.visibility = View.GONE
                        binding.emptyStatusView.visibility = View.VISIBLE
                        binding.emptyStatusView.showEmptyDataView()
                    }
                }
            }
        }
    }

    /**
     * On a successful pin, the entire list is reloaded so that ordering comes from the server. A
     * Failure is ignored and nothing changes on screen.
     */
    private fun lyFriendAddTop(uid: Int, position: Int) {
        lifecycleScope.launch {
            if (lyFriendAddTopServer(uid) is Success) {
                fetchListData(isTopAction = true)
            }
        }
    }

    /**
     * Mirrors lyFriendAddTop: a successful unpin triggers a full reload with isTopAction set, and
     * a Failure is ignored.
     */
    private fun lyFriendCancelTop(uid: Int, position: Int) {
        lifecycleScope.launch {
            if (lyFriendCancelTopServer(uid) is Success) {
                fetchListData(isTopAction = true)
            }
        }
    }

    /**
     * Wraps the friend-list request into one of three Failure kinds or a Success: a non-2xx HTTP
     * response, a nonzero code in the body, or any thrown exception.
     */
    private suspend fun getFriendListDataServer(): Result<List<FriendUser>> {
        val call = CommonServiceFactory.getInstance().createService(BrarofenImService::class.java).lyFriendList()
        return try {
            // A Retrofit Call can be executed only once, so an already executed call is cloned
            // before awaiting it.
            val mResp = (if (call.isExecuted) call.clone() else call).awaitResponse()
            if (mResp.isSuccessful) {
                // A successful response with no body throws on !!, and the catch below turns that
                // into a Failure.
                val resp: BaseResp<List<FriendUser>> = mResp.body()!!
                if (resp.code == 0) {
                    Success(resp.data)
                } else {
                    // A nonzero resp.code is an application-level error, reported with the
                    // server's code and message.
                    Failure(NetAppException(code = resp.code, message = resp.message))
                }
            } else {
                Failure(NetAppException(HttpException(mResp)))
            }
        } catch (e: Exception) {
            // Network errors, parse errors and the null-body case above all end here as a Failure.
            Failure(NetAppException(e))
        }
    }

    /**
     * Same three-way error handling as getFriendListDataServer. isRefresh is passed straight to
     * lyFriendRecommendList.
     */
    private suspend fun getFriendRecommendDataServer(isRefresh: Int): Result<List<FriendUser>> {
        val call = CommonServiceFactory.getInstance().createService(BrarofenImService::class.java).lyFriendRecommendList(isRefresh)
        return try {
            val mResp = (if (call.isExecuted) call.clone() else call).awaitResponse()
            if (mResp.isSuccessful) {
                val resp: BaseResp<List<FriendUser>> = mResp.body()!!
                if (resp.code == 0) {
                    Success(resp.data)
                } else {
                    Failure(NetAppException(code = resp.code, message = resp.message))
                }
            } else {
                Failure(NetAppException(HttpException(mResp)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }

    /**
     * Same request pattern as the other helpers; only the Success or Failure type matters to the
     * caller, and the RespNoData payload is not read.
     */
    private suspend fun lyFriendAddTopServer(uid: Int): Result<RespNoData> {
        val call = CommonServiceFactory.getInstance().createService(BrarofenImService::class.java).lyFriendAddTop(uid)
        return try {
            val mResp = (if (call.isExecuted) call.clone() else call).awaitResponse()
            if (mResp.isSuccessful) {
                val resp: BaseResp<RespNoData> = mResp.body()!!
                if (resp.code == 0) {
                    Success(resp.data)
                } else {
                    Failure(NetAppException(code = resp.code, message = resp.message))
                }
            } else {
                Failure(NetAppException(HttpException(mResp)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }

    /**
     * The unpin counterpart of lyFriendAddTopServer, with identical error mapping.
     */
    private suspend fun lyFriendCancelTopServer(uid: Int): Result<RespNoData> {
        val call = CommonServiceFactory.getInstance().createService(BrarofenImService::class.java).lyFriendCancelTop(uid)
        return try {
            val mResp = (if (call.isExecuted) call.clone() else call).awaitResponse()
            if (mResp.isSuccessful) {
                val resp: BaseResp<RespNoData> = mResp.body()!!
                if (resp.code == 0) {
                    Success(resp.data)
                } else {
                    Failure(NetAppException(code = resp.code, message = resp.message))
                }
            } else {
                Failure(NetAppException(HttpException(mResp)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }
}
