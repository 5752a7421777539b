/*
 * Shows a list of users inside one row of the recent-contact list, filled from a friend
 * recommendation call on BrarofenImService. convert calls inflate, which attaches the inner
 * FriendsAdapter to the row's RecyclerView. When the outer list has at most nine items, inflate
 * also requests data and handles item clicks. Each response is wrapped in marker entries and
 * replaces the inner adapter's data on the main thread. refresh and refreshInterData update the
 * stored outer count, which the response handler reads when it arrives.
 */
package com.brarofen.nim.uikit.recent.holder.ly

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.nim.R
import com.brarofen.nim.bean.CocosRoomBean
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.adapter.FriendUiType
import com.brarofen.nim.ui.adapter.FriendsAdapter
import com.brarofen.nim.ui.data.model.ConversationInfo
import com.brarofen.nim.ui.data.model.FriendUser
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder
import com.brarofen.nim.uikit.recent.adapter.RecentContactAdapter
import com.brarofen.nim.utils.ARouterUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LyToPlayViewHolder(adapter: BaseQuickAdapter<*, *>) :
    RecyclerViewHolder<BaseQuickAdapter<*, *>, BaseViewHolder, ConversationInfo>(adapter) {

    /**
     * Created once per holder and reused on every bind, so its data stays until refresh clears it
     * or a new response replaces it.
     */
    private val adapter: FriendsAdapter = FriendsAdapter(FriendUiType.Recommend)
    private var rvList: RecyclerView? = null
    private var outerAdapter: RecentContactAdapter? = null
    /**
     * Item count of the outer adapter, set at bind or refresh time and read later when the
     * response arrives.
     */
    private var currentSize = 0

    override fun convert(holder: BaseViewHolder?, data: ConversationInfo?, position: Int, isScrolling: Boolean) {
        inflate(holder!!)
    }

    fun inflate(holder: BaseViewHolder) {
        rvList = holder.getView(R.id.rvList)
        rvList!!.isNestedScrollingEnabled = false
        adapter.setImTab(true)
        rvList!!.adapter = adapter
        outerAdapter = holder.bindingAdapter as? RecentContactAdapter
        currentSize = holder.bindingAdapter?.itemCount ?: 0
        // Uses the same threshold as refresh: a count of 9 requests data, 10 does not. The click
        // listener is installed only on this path.
        if (currentSize <= 9) {
            requestLyToPlayList()
            adapter.setOnItemChildClickListener { adapter, view, position ->

                if (view.id == R.id.tvChange) {
                    // Shows a loading dialog, which onNext or onError closes with cancelDialog.
                    rvList?.context?.let { CommonDialog.show(it, "", true) }
                    requestLyToPlayList()
                } else if (view.id == R.id.tvEntry) {
                    val activity = rvList?.context as Activity? ?: return@setOnItemChildClickListener
                    val user = adapter.getItemOrNull(position) as? FriendUser ?: return@setOnItemChildClickListener
                    // A null, empty or non-numeric roomId becomes -1; for example, "12a" throws
                    // inside toInt and is caught below.
                    var room: Int = try {
                        user.roomId.takeIf {
                            !it.isNullOrEmpty()
                        }?.toInt() ?: -1
                    } catch (e: Exception) {
                        e.printStackTrace()
                        -1
                    }
                    val cocosRoomBean = CocosRoomBean(room, 0, 0, -1, "")
                    cocosRoomBean.entrance_type = 4
                    ARouterUtil.navigationChatRoomService()
                        ?.onGameInfoCheck(activity, GsonUtil.toJson(cocosRoomBean), null, -1, true)
                }
            }
        }
    }

    /**
     * Each call builds a new result list, so a response replaces earlier data instead of adding to
     * it. A null or empty response leaves the inner adapter unchanged.
     */
    private fun requestLyToPlayList() {
        val result = mutableListOf<FriendUser>()
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java).lyJavaFriendRecommendList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<List<FriendUser>>>() {

                override fun onNext(response: BaseResp<List<FriendUser>>) {
                    super.onNext(response)
                    response.data?.takeIf { it.isNotEmpty() }?.apply {
                        rvList?.visibility = View.VISIBLE
                        map {
                            // Marks each fetched user with item type 4 before it is inserted
                            // between the marker entries.
                            it.itemType = 4
                            it
                        }.toMutableList()
                            .also { innerList ->
                                when (currentSize) {
                                    // A leading FriendUser(2) is added only when the outer list
                                    // has 0 or 1 items.
                                    0, 1 -> {
                                        if (currentSize == 1) {
                                            val contactId = outerAdapter?.getItemOrNull(0)?.contactId
                                            if ("wolftoplay" == contactId) {
                                                result.add(0, FriendUser(2))
                                            } else {
                                                result.add(0, FriendUser(2))
                                            }
                                        } else {
                                            result.add(0, FriendUser(2))
                                        }
                                    }
                                    else -> {}
                                }
                                // For a count of 0 and three users, the order is FriendUser(2),
                                // FriendUser(1), the three users, then FriendUser(3), six entries
                                // in all.
                                result.add(FriendUser(1))
                                result.addAll(innerList)
                                result.add(FriendUser(3))
                                adapter.setNewInstance(result)
                            }
                    }
                    // Runs whether or not any data arrived, so the dialog from a tvChange click is
                    // always closed.
                    CommonDialog.cancelDialog()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                }
            })
    }

    /**
     * At ten or more items the inner list is hidden and emptied. Below ten, cached data is reused
     * and a request is made only when the list is empty.
     */
    fun refresh(size: Int) {
        currentSize = size
        if (currentSize < 10) {
            rvList?.visibility = View.VISIBLE
            if (adapter.data.isEmpty()) {
                requestLyToPlayList()
            }
        } else {
            rvList?.visibility = View.GONE
            adapter.data.clear()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Stores the new count and always requests, whatever the size or the existing data.
     */
    fun refreshInterData(size: Int, conversationInfo: ConversationInfo?) {
        currentSize = size
        requestLyToPlayList()
    }
}
