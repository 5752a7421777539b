/*
 * Shows one werewolf sub tab's rooms as a paged list. The tab's navId and tagId travel in the
 * bundle built by tabArguments, are read back in onViewCreated, and go with every page request.
 * loadPage fetches a page off the main thread, then on the main thread ends both refresh
 * animations and either replaces the list (page 1) or appends to it. pageIndex remembers the last
 * page that loaded, so pull down asks for page 1 and pull up for pageIndex + 1.
 */
package com.brarofen.commonlist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.commonlist.CommonListService
import com.brarofen.commonlist.R
import com.brarofen.commonlist.entity.WolfTableItemDataSource
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonnet.CommonServiceFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.awaitResponse

/**
 * 狼人杀子分类房间列表: the rooms of one werewolf sub tab (navid, tagid), page by page; pull down
 * loads page 1 again, pulling up the next page. A tap opens the room.
 */
open class SubWolfTableListFragment : Fragment() {

    companion object {
        @JvmStatic
        fun getInstance(navId: Int, tagId: Int): Fragment {
            return SubWolfTableListFragment().apply { arguments = tabArguments(navId, tagId) }
        }

        /**
         * Shared with SubTabWolfRoomFragment, so both classes write the keys that onViewCreated
         * reads.
         */
        internal fun tabArguments(navId: Int, tagId: Int) = Bundle().apply {
            putInt("navId", navId)
            putInt("tagId", tagId)
        }
    }

    private var navId = 0
    private var tagId = 0
    /**
     * The last page that loaded. It moves only when a request returns data, so a failed load-more
     * asks for the same next page again.
     */
    private var pageIndex = 1
    private lateinit var smartRefresh: SmartRefreshLayout
    private lateinit var emptyStatusView: EmptyStatusView
    private val adapter = WolfTableAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.cl_wolf_table_fragment_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navId = arguments?.getInt("navId") ?: 0
        tagId = arguments?.getInt("tagId") ?: 0
        smartRefresh = view.findViewById(R.id.smartRefresh)
        emptyStatusView = view.findViewById(R.id.emptyStatusView)
        val rvList = view.findViewById<RecyclerView>(R.id.rvList)
        rvList.layoutManager = LinearLayoutManager(context)
        rvList.adapter = adapter
        // getItemOrNull guards against a position no longer in the list. The room's typeid and
        // channel_name go to the chat room together with this tab's navId and tagId.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItemOrNull(position) ?: return@setOnItemClickListener
            context?.let {
                ARouterUtil.goChatRoom(it, item.typeid, item.channel_name, 0, 1, navId, "", tagId, "")
            }
        }
        smartRefresh.setOnRefreshListener { loadPage(1) }
        smartRefresh.setOnLoadMoreListener { loadPage(pageIndex + 1) }
        loadPage(1)
    }

    private fun loadPage(page: Int) {
        // The coroutine is tied to the view's lifecycle and is cancelled when the fragment's view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val rooms = try {
                withContext(Dispatchers.IO) {
                    val response = CommonServiceFactory.getInstance()
                        .createService(CommonListService::class.java)
                        .flushSubWolfTableList(page, navId, tagId)
                        .awaitResponse()
                    // A non-zero code, an empty body and any thrown exception all end as null,
                    // which the code below treats as a failure.
                    response.body()?.takeIf { it.code == 0 }?.data
                }
            } catch (e: Exception) {
                null
            }
            // Both are ended whichever gesture started the load, so neither spinner is left
            // running.
            smartRefresh.finishRefresh()
            smartRefresh.finishLoadMore()
            if (rooms == null) {
                // On failure the rows already shown stay, and the empty view appears only when
                // nothing has been loaded yet.
                if (adapter.data.isEmpty()) {
                    emptyStatusView.visibility = View.VISIBLE
                    emptyStatusView.showEmptyDataView()
                }
                return@launch
            }
            // Example: with pageIndex 2, pull up requests page 3. On success pageIndex becomes 3
            // and the rooms are appended, while a refresh sets it back to 1 and replaces the list.
            pageIndex = page
            if (page == 1) {
                adapter.setList(rooms)
            } else {
                adapter.addData(rooms)
            }
            emptyStatusView.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
            if (adapter.data.isEmpty()) {
                emptyStatusView.showEmptyDataView()
            }
        }
    }

    private class WolfTableAdapter :
        BaseQuickAdapter<WolfTableItemDataSource, BaseViewHolder>(R.layout.cl_item_wolf_table) {
        override fun convert(holder: BaseViewHolder, item: WolfTableItemDataSource) {
            holder.getView<ImageView>(R.id.riv_item_header).loadCropRectImg(item.img)
            holder.setText(R.id.tv_room_name, item.title.orEmpty())
            // num is shown as its number followed by 人.
            holder.setText(R.id.tv_room_user_count, String.format("%d人", item.num))
        }
    }
}
