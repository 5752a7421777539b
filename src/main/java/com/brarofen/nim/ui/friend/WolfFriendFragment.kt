/*
 * Shows a paged list of users the player has played with, and after the last friend page a titled
 * block of recommended users. Each load asks the IM service for one page. A refresh resets to page
 * 1 and replaces both caches, while load-more only adds the next page's friends. After each
 * response the whole adapter list is rebuilt from the two caches, with a placeholder header row
 * when there are no friends. Row clicks either open a one-to-one chat or join the user's room, and
 * each is logged as a report event first.
 */
package com.brarofen.nim.ui.friend

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.nim.R
import com.brarofen.nim.databinding.FragmentWolfFriendBinding
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.data.model.WolfFriendFriendUser
import com.brarofen.nim.ui.data.model.WolfFriendPlayItemResp
import com.brarofen.nim.ui.data.model.WolfFriendUsersBean
import com.brarofen.nim.utils.ARouterUtil

/**
 * 玩过的User列表Fragment
 */
class WolfFriendFragment : BaseBindingFragment<FragmentWolfFriendBinding>() {

    private lateinit var adapter: WolfFriendsAdapter
    private var curActivity: Activity? = null
    /**
     * Skips the reload on the first onResume, because setUpView has already started a refresh;
     * every later resume reloads from page 1.
     */
    private var isFirstLoad = true
    
    // 分页相关
    private var curPage = 1
    /**
     * Set false once a page returns fewer than PAGE_SIZE friends. It blocks further load-more
     * requests and is what lets recommendations be shown.
     */
    private var hasMoreFriends = true
    
    // 数据缓存
    private val friendList = ArrayList<WolfFriendPlayItemResp>()
    /**
     * Filled only on refresh, so recommendations come from the page-1 response and stay the same
     * through load-more.
     */
    private val recommendList = ArrayList<WolfFriendPlayItemResp>()
    
    companion object {
        private const val PAGE_SIZE = 10
    }

    override fun observeState() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept so the asynchronous callbacks can check whether the host activity is being torn
        // down.
        curActivity = context as? Activity
    }

    override fun setUpView() {
        adapter = WolfFriendsAdapter()
        initRecyclerView()
        loadData(isRefresh = true)
    }

    override fun onResume() {
        super.onResume()
        if (!isFirstLoad) {
            loadData(isRefresh = true)
        }
        isFirstLoad = false
    }

    override fun setUpListener() {
        binding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(isRefresh = true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(isRefresh = false)
            }
        })

        // Rows that are not WolfFriendPlayItemResp, and positions with no item, are ignored.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = (adapter as? BaseQuickAdapter<*, *>)?.getItemOrNull(position) as? WolfFriendPlayItemResp
                ?: return@setOnItemChildClickListener
            handleItemClick(view.id, item)
        }
    }

    private fun handleItemClick(viewId: Int, item: WolfFriendPlayItemResp) {
        when (viewId) {
            R.id.cd_friend_header,R.id.ivChatIcon,R.id.itemRoot -> {
                // 上报
                addReport("chat")
                ARouterUtil.navigationImService()?.startP2PMessageActivity(false, item.data.userId.toString())
            }
            R.id.flFollowRoom,R.id.tv_table_type_des -> joinRoom(item)
        }
    }

    private fun joinRoom(item: WolfFriendPlayItemResp) {
        val activity = activity ?: return
        val roomNum = item.data.roomNum
        // A missing, non-numeric or non-positive room number ends the click without reporting or
        // joining.
        val intValue = roomNum?.toIntOrNull() ?: return
        if (intValue <= 0) return

        // 上报
        addReport("followRoom")
        ARouterUtil.navigationChatRoomService()?.joinGame(
            activity,
            JoinGameBean.configGameEntryParamsByFid(intValue).entranceType(44)
        )
    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            curPage = 1
            hasMoreFriends = true
        } else {
            if (!hasMoreFriends) {
                binding.smartRefresh.finishLoadMoreWithNoMoreData()
                return
            }
            // The page is advanced before the request goes out; onError rolls it back so a retry
            // asks for the same page.
            curPage++
        }

        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
            .gameFriendUsers(curPage,PAGE_SIZE)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<WolfFriendUsersBean>() {
                override fun onNext(response: WolfFriendUsersBean) {
                    super.onNext(response)
                    if (isActivityDestroyed()) return
                    
                    handleResponse(response, isRefresh)
                    finishRefreshOrLoadMore()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (isActivityDestroyed()) return
                    
                    // Only a failed load-more is undone, for example a failed request for page 3
                    // puts curPage back to 2; a failed refresh stays on page 1.
                    if (!isRefresh && curPage > 1) {
                        curPage--
                    }
                    updateEmptyState()
                    finishRefreshOrLoadMore()
                }
            })
    }

    private fun handleResponse(response: WolfFriendUsersBean, isRefresh: Boolean) {
        // With a null data body the caches and list stay as they were, but the caller still
        // finishes the refresh indicator.
        val data = response.data ?: return
        val friendUsers = data.friendUsers
        val recommendUsers = data.recommendUsers

        if (isRefresh) {
            friendList.clear()
            recommendList.clear()
            // 推荐用户只保存数据，等列表拉取完毕再刷新
            if (!recommendUsers.isNullOrEmpty()) {
                // Item type 3 marks recommended users, 1 marks friends, and 0 and 2 are the header
                // and title rows built in updateAdapterData.
                recommendList.addAll(recommendUsers.map { WolfFriendPlayItemResp(3, it) })
            }
        }

        // 添加好友列表数据
        if (!friendUsers.isNullOrEmpty()) {
            friendList.addAll(friendUsers.map { WolfFriendPlayItemResp(1, it) })
        }

        // A full page of 10 friends keeps paging open; 7 friends or none closes it and marks the
        // layout as having no more data.
        hasMoreFriends = !friendUsers.isNullOrEmpty() && friendUsers.size >= PAGE_SIZE
        binding.smartRefresh.setNoMoreData(!hasMoreFriends)

        updateAdapterData()
        updateEmptyState()
    }

    private fun updateAdapterData() {
        // Built fresh from both caches on every response and passed to setList, so it replaces the
        // adapter's previous contents.
        val list = ArrayList<WolfFriendPlayItemResp>()
        
        // 添加好友列表
        if (friendList.isNotEmpty()) {
            list.addAll(friendList)
        } else {
            // 好友为空时放入头部条目
            list.add(WolfFriendPlayItemResp(0, WolfFriendFriendUser()))
        }

        // 好友加载完毕后添加推荐标题和推荐用户
        if (!hasMoreFriends && recommendList.isNotEmpty()) {
            // Recommendations come after the last friend page only. With 25 friends and PAGE_SIZE
            // 10, they appear when page 3 returns 5 rows.
            list.add(WolfFriendPlayItemResp(2, WolfFriendFriendUser()))
            list.addAll(recommendList)
        }

        adapter.setList(list)
    }

    private fun updateEmptyState() {
        // The empty view shows only when both caches are empty, even though the adapter still
        // holds the header row.
        val isEmpty = friendList.isEmpty() && recommendList.isEmpty()
        binding.emptyStatusView.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    private fun finishRefreshOrLoadMore() {
        // Both finish calls run whichever action started the load, so the active indicator always
        // stops.
        binding.smartRefresh.finishRefresh()
        binding.smartRefresh.finishLoadMore()
    }

    private fun isActivityDestroyed(): Boolean {
        // A fragment not yet attached has no activity and counts as alive, so its callbacks still
        // run.
        val activity = curActivity ?: return false
        return activity.isDestroyed || activity.isFinishing
    }

    private fun initRecyclerView() {
        binding.rvRoomList.apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            isNestedScrollingEnabled = false
            adapter = this@WolfFriendFragment.adapter
        }
    }

    private fun addReport(action:String){
        // A failure in reporting is swallowed, so it never stops the chat or room navigation that
        // follows.
        runCatching{
            ReportEvenUtils.reportEven(hashMapOf("action" to action))
        }
    }
}
