/*
 * Shows one song chart for one room as a plain list of text rows, built in code without a layout
 * file. The instance() factory stores the chart type and room id as fragment arguments, and
 * onViewCreated reads them back to choose one of four ChatRoomService calls. The reply is posted
 * to the fragment's view and handed to show(), which replaces the shared rows list that
 * RankAdapter reads. The list and the empty-state text are created in onCreateView, so show() only
 * works once the view exists.
 */
package com.brarofen.chatroom.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.chatroom.bean.HiSingingChartSongRankBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One tab of the KTV room's song chart: type 0 yesterday's, 1 today's, 2 the all-time ("热门")
 * and 3 the player's own sung songs of room cid, best first, one row each (rank, song, singer,
 * score); "暂无数据" when the chart is empty.
 */
class HiSingingChartTableListFragment : Fragment() {

    /**
     * The single source the adapter reads; show() replaces its whole contents on each result
     * rather than editing single items.
     */
    private val rows = ArrayList<HiSingingChartSongRankBean.SongRank>()
    private lateinit var list: RecyclerView
    private lateinit var empty: TextView

    /**
     * A FrameLayout stacks the list and the empty text, both filling the screen; the text starts
     * GONE so that nothing claims "no data" before a reply arrives.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = android.widget.FrameLayout(context)
        list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = RankAdapter()
        }
        empty = TextView(context).apply {
            text = "暂无数据"
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        root.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        root.addView(empty, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, for example if the fragment was not made by instance(), this falls
        // back to type 0 and cid "0".
        val type = arguments?.getInt(KEY_TYPE) ?: 0
        // The room id is kept as an Int but passed to the service as a string, so 1024 is sent as
        // "1024".
        val cid = (arguments?.getInt(KEY_CID) ?: 0).toString()
        val service = CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        // Any type outside 0 to 2 takes the last branch, so type 7 loads the same list as type 3.
        val call = when (type) {
            0 -> service.getHiSingingYesterdaySongRank(cid)
            1 -> service.getHiSingingTodaySongRank(cid)
            2 -> service.getHiSingingTotalSongRank(cid)
            else -> service.getHiSingingMySongRank(cid)
        }
        call.enqueue(object : Callback<BaseResp<HiSingingChartSongRankBean>> {
            override fun onResponse(call: Call<BaseResp<HiSingingChartSongRankBean>>, response: Response<BaseResp<HiSingingChartSongRankBean>>) {
                // A missing body (such as an HTTP error reply), null data or a null list each
                // become an empty list, so a failed reply looks the same as an empty chart.
                val data = response.body()?.data?.list.orEmpty()
                // The result goes through view.post so that show() runs on the view's UI thread.
                view.post { show(data) }
            }

            override fun onFailure(call: Call<BaseResp<HiSingingChartSongRankBean>>, t: Throwable) {
                // A network failure also shows the empty-state text; no separate error is shown.
                view.post { show(emptyList()) }
            }
        })
    }

    private fun show(data: List<HiSingingChartSongRankBean.SongRank>) {
        // The reply can arrive after the fragment has been detached, and then the rows and views
        // are left alone.
        if (!isAdded) return
        rows.clear()
        rows.addAll(data)
        // A full refresh is used because the old rows are not compared with the new ones.
        list.adapter?.notifyDataSetChanged()
        empty.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    private inner class RankAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context).apply {
                setTextColor(Color.WHITE)
                setPadding(32, 24, 32, 24)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The rank shown is the list position plus one, so it follows the order the server
            // sent; the third item with name X, nickname Y and score 95 reads "3  《X》  Y  95分",
            // and a null name or nickname becomes blank.
            val item = rows[position]
            (holder.itemView as TextView).text =
                "${position + 1}  《${item.name ?: ""}》  ${item.nickname ?: ""}  ${item.score}分"
        }

        override fun getItemCount(): Int = rows.size
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_CID = "cid"

        /**
         * Putting type and cid in the arguments Bundle lets the framework restore them when it
         * recreates the fragment.
         */
        fun instance(type: Int, cid: Int): HiSingingChartTableListFragment =
            HiSingingChartTableListFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TYPE, type)
                    putInt(KEY_CID, cid)
                }
            }
    }
}
