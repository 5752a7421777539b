/*
 * Shows the users the current user has recently played with, fetched in full from
 * BrarofenImService.gameTogetherList. The fetched list is kept whole in mListAllData and revealed
 * locally in slices of 20 through mList, which the adapter displays. The fetch runs on setUpView,
 * on pull-to-refresh and on every onResume, and each fetch rebuilds both lists; load-more copies
 * the next slice without any network call. Item clicks open a private chat, join the user's room,
 * or toggle follow, and on success the item's follow flag is flipped in place; each action first
 * sends a report event.
 */
package com.brarofen.nim.ui.friend

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.nim.R
import com.brarofen.nim.bean.CancelFollowResp
import com.brarofen.nim.bean.ErrorMsgBean
import com.brarofen.nim.databinding.FragmentWolfTogetherPlayBinding
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.data.model.WolfTogetherPlayResp
import com.brarofen.nim.ui.data.model.WolfTogetherPlayUser
import com.brarofen.nim.utils.ARouterUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

//最近玩
class WolfTogetherPlayFragment : BaseBindingFragment<FragmentWolfTogetherPlayBinding>() {
    /**
     * Created in setUpView before initRecyclerView and the first fetch, so every later callback
     * can rely on it being set.
     */
    private lateinit var adapter: WolfTogetherPlayAdapter
    private val mListAllData = arrayListOf<WolfTogetherPlayUser>()//存全数据
    /**
     * Always a prefix of mListAllData; the load-more slicing below depends on this, because it
     * copies from index mList.size onward.
     */
    private val mList = arrayListOf<WolfTogetherPlayUser>()//存展示数据

    /**
     * Reset to 1 on every reload and incremented on each load-more step that appends rows.
     */
    private var page = 1
    override fun setUpView() {
        adapter = WolfTogetherPlayAdapter()

        initRecyclerView()
        getPlayedListData()
    }

    override fun setUpListener() {
        binding.smartRefresh.setOnRefreshListener({ refreshLayout ->
            getPlayedListData()
        })
        binding.smartRefresh.setOnLoadMoreListener { refreshLayout ->
            if (mList.size < mListAllData.size) {
                page++
                val size = mList.size
                // The comparison is strict, so exactly 20 remaining rows go to the else branch,
                // which copies the same 20 rows.
                if (mListAllData.size - mList.size > 20) {
                    mList.addAll(mListAllData.subList(size, (size + 20)))
                } else {
                    mList.addAll(mListAllData.subList(size, mListAllData.size))
                }
                // Notifies only the newly appended range, starting at the old size, so the
                // existing rows are not rebound.
                adapter.notifyItemRangeInserted(size, mList.size - size)
                binding.smartRefresh.finishLoadMore()
            } else {
                binding.smartRefresh.finishLoadMoreWithNoMoreData()
            }

        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val realItem = adapter.getItemOrNull(position)
            if (realItem is WolfTogetherPlayUser) {
                when (view.id) {
                    R.id.cd_friend_header, R.id.itemRoot, R.id.ivChatIcon -> {
                        //私信跳转
                        addReport("chat")
                        ARouterUtil.navigationImService()?.startP2PMessageActivity(false, realItem.userId.toString())
                    }
                    R.id.flFollowRoom, R.id.tv_table_type_des -> {
                        // 跳转到对应的房间
                        if (realItem.appId == 1) {
                            val activity = activity
                            if (activity != null && realItem.roomId > 0) {
                                addReport("followRoom")
                                // 跳转到对应的房间
                                var roomNum = -1
                                try {
                                    roomNum = realItem.roomId
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // The room id is passed as the fid, together with the fixed
                                // entrance type used for this list.
                                ARouterUtil.navigationChatRoomService()?.joinGame(
                                    activity,
                                    JoinGameBean.configGameEntryParamsByFid(roomNum).entranceType(38)
                                )
                            }
                        }
                    }

                    R.id.tvToPlayAttention -> {
                        //关注
                        if (realItem.follow) {
                            addReport("unfollow")
                            cancelFollow(realItem.userId.toString(), position)
                        } else {
                            addReport("follow")
                            actionFollow(realItem.userId.toString(), position)
                        }

                    }
                }
            }
        }
    }

    //获取跟我一起玩的用户列表
    private fun getPlayedListData() {
        // A reload always starts over from the first slice, whatever load-more had revealed
        // before.
        page = 1
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
            .gameTogetherList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<WolfTogetherPlayResp>() {
                override fun onNext(response: WolfTogetherPlayResp) {
                    super.onNext(response)
                    // The response can arrive after the host activity has finished, and touching
                    // the binding then is avoided by returning early.
                    if (activity == null || activity?.isDestroyed == true || activity?.isFinishing == true) { // 防止空指针
                        return
                    }

                    // Both lists are cleared before refilling, so a null or empty response leaves
                    // an empty list and shows the empty view.
                    mListAllData.clear()
                    mList.clear()

                    response.data?.let {
                        if (!it.isNullOrEmpty()) {
                            mListAllData.addAll(it)
                            // The first slice is capped at 20; for example, 45 users show 20 rows,
                            // and 8 users show all 8.
                            if (mListAllData.size > 20) {
                                mList.addAll(mListAllData.subList(0, 20))
                            } else {
                                mList.addAll(mListAllData)
                            }
                        }
                    }

                    binding.emptyStatusView.visibility = if (mList.size > 0) View.GONE else View.VISIBLE
                    adapter.notifyDataSetChanged()
                    binding.smartRefresh.finishRefresh()
                    // Both indicators are finished because the fetch may come from
                    // pull-to-refresh, onResume or setUpView, and any spinner left running must
                    // stop.
                    binding.smartRefresh.finishLoadMore()

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // On failure the lists are left untouched, so the rows from the last
                    // successful fetch stay visible.
                    if (activity != null && activity?.isDestroyed != true && activity?.isFinishing != true) {
                        //什么都不用做了，显示下上一次出来的数据就可以了
                        binding.emptyStatusView.visibility = if (mList.size > 0) View.GONE else View.VISIBLE
                        binding.smartRefresh.finishRefresh()
                        binding.smartRefresh.finishLoadMore()
                    }
                }
            })
    }

    private fun initRecyclerView() {
        binding.rvRoomList.layoutManager = LinearLayoutManager(context)
        binding.rvRoomList.itemAnimator = DefaultItemAnimator()
        // Nested scrolling is turned off, so the refresh layout receives the list's scroll
        // gestures.
        binding.rvRoomList.isNestedScrollingEnabled = false
        binding.rvRoomList.adapter = adapter
        // mList itself is handed to the adapter, and the later mutations plus notify calls depend
        // on that shared list.
        adapter.setNewInstance(mList)
    }

    /**
     * 关注
     */
    private fun actionFollow(sessionId: String, position: Int) {
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
            .add_Attention(sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(errorBean: ErrorMsgBean) {
                    super.onNext(errorBean)

                    // An error of 0 means success. Otherwise the server's error_msg is shown, with
                    // a fixed text used when it is empty.
                    if (errorBean.error == 0) {
                        BaseToastUtils.getInstance().showToast("关注成功")
                        // Uses the position captured when the item was clicked and updates only
                        // that row.
                        adapter.getItem(position).follow = true
                        adapter.notifyItemChanged(position)
                    } else {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(errorBean.error_msg)) "关注失败" else errorBean.error_msg)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("关注失败")
                }
            })
    }

    /**
     * 取消关注
     */
    private fun cancelFollow(sessionId: String, position: Int) {
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
            .cancelAttention(sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<CancelFollowResp>>() {
                override fun onNext(errorBean: BaseResp<CancelFollowResp>) {
                    super.onNext(errorBean)
                    // Success needs both a code of 0 and non-null data; anything else shows the
                    // server message or the fixed failure text.
                    if (errorBean.code == 0 && errorBean.data != null) {
                        BaseToastUtils.getInstance().showToast("取消关注成功")
                        adapter.getItem(position).follow = false
                        adapter.notifyItemChanged(position)
                    } else {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(errorBean.message)) "取消关注失败" else errorBean.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("取消关注失败")
                }
            })
    }

    //onResume主动刷新一次
    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment resumes, so follow changes made on other screens are
        // picked up, at the cost of resetting load-more progress.
        getPlayedListData()
    }

    /*********************数据统计*******************/

    private fun addReport(action: String) {
        // Any exception from reporting is caught and printed, so a failing report never blocks the
        // chat, room or follow action that follows it.
        try {
            val reportParam: MutableMap<String, Any?> = HashMap()
            reportParam["action"] = action
            ReportEvenUtils.reportEven(reportParam)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun observeState() {}

}
