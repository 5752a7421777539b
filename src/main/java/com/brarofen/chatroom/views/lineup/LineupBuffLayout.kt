/*
 * Shows a titled buff panel with two horizontal rows of buff items: one row for recommended
 * entries and one for replacement entries. Construction inflates the layout and builds both rows.
 * Each row's adapter wraps one of the two backing lists held by this view. setData refills those
 * same list objects, records whether pictures or icons are shown, hides any row whose list is
 * empty and tells both adapters to rebind. Each bound item gets its image, its name and a tag
 * whose text and gradient depend on which row it sits in.
 */
package com.brarofen.chatroom.views.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.lineup.BuffInfo
import com.brarofen.chatroom.bean.lineup.LineupHexBuffInfo

class LineupBuffLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var tvBuffTital: TextView? = null
    private var rvYouHeaders: RecyclerView? = null
    private var rvCiHeaders: RecyclerView? = null
    private var youAdapter: CommonAdapter<BuffInfo>? = null
    private var ciAdapter: CommonAdapter<BuffInfo>? = null
    /**
     * The items read this flag when they bind, so a value set in setData takes effect on the
     * rebinding that its notify calls start.
     */
    private var userPic: Boolean = false
    /**
     * These are the lists handed to the adapters at construction. setData clears and refills them
     * in place instead of replacing them.
     */
    private val recommendList = mutableListOf<BuffInfo>()
    private val replaceList = mutableListOf<BuffInfo>()

    init {
        initView()
        initListener()
    }

    private fun initView() {
        inflate(context, R.layout.room_layout_lineup_buff, this)
        tvBuffTital = findViewById(R.id.tvBuffTital)
        rvYouHeaders = findViewById(R.id.rvYouHeaders)
        rvCiHeaders = findViewById(R.id.rvCiHeaders)
        // The flag sets the tag style for each item in the row: true for the recommend row, false
        // for the replace row.
        youAdapter = initBuffRecyclerView(rvYouHeaders, recommendList, true)
        ciAdapter = initBuffRecyclerView(rvCiHeaders, replaceList, false)
    }

    private fun initBuffRecyclerView(recyclerView: RecyclerView?, dataList: MutableList<BuffInfo>, isRecommend: Boolean): CommonAdapter<BuffInfo>? {
        // With no RecyclerView the row gets no adapter, which is why callers reach the adapters
        // through safe calls.
        if (recyclerView == null) {
            return null
        }
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Turning off clipping lets item content draw past the RecyclerView's bounds and padding.
        recyclerView.clipChildren = false
        recyclerView.clipToPadding = false
        val headerAdapter = object : CommonAdapter<BuffInfo>(context, R.layout.room_layout_lineup_buff_item, dataList) {
            override fun convert(holder: ViewHolder, data: BuffInfo, position: Int) {
                bindBuffItem(holder, data, isRecommend)
            }
        }
        recyclerView.adapter = headerAdapter
        return headerAdapter
    }

    private fun initListener() {
    }

    private fun bindBuffItem(holder: ViewHolder, data: BuffInfo, isRecommend: Boolean) {
        // The image source is picture when userPic is set and icon otherwise.
        GlideTools.loadImageCenterCrop(
            context,
            if (userPic) data.picture else data.icon,
            holder.getView(R.id.ivBuff),
            true,
            0,
            R.color.room_transparent
        )
        holder.setText(R.id.tvBuff, data.name)
        val tvChoice = holder.getView<RoundTextView>(R.id.tvChoice)
        tvChoice.run {
            // Recommend-row items get the first label with the room_ff6b3f to room_ffa600
            // gradient. Replace-row items get the second label with the room_97a3b4 to room_c8d1dd
            // gradient.
            if (isRecommend) {
                holder.setText(R.id.tvChoice, "优选")
                delegate.gradientStartColor = ResUtil.getColor(R.color.room_ff6b3f)
                delegate.gradientEndColor = ResUtil.getColor(R.color.room_ffa600)
            } else {
                holder.setText(R.id.tvChoice, "次选")
                delegate.gradientStartColor = ResUtil.getColor(R.color.room_97a3b4)
                delegate.gradientEndColor = ResUtil.getColor(R.color.room_c8d1dd)
            }
        }
    }

    fun setData(lineupHexBuffInfo: LineupHexBuffInfo, tital: String, userPic: Boolean) {
        this.userPic = userPic
        tvBuffTital?.text = tital
        recommendList.clear()
        replaceList.clear()
        // A null list in the info object leaves the matching list empty, so that row is hidden
        // below.
        lineupHexBuffInfo.recommendList?.run {
            recommendList.addAll(this)
        }
        lineupHexBuffInfo.replaceList?.run {
            replaceList.addAll(this)
        }
        rvYouHeaders?.visibility = if (recommendList.isNotEmpty()) View.VISIBLE else View.GONE
        rvCiHeaders?.visibility = if (replaceList.isEmpty()) View.GONE else View.VISIBLE
        youAdapter?.notifyDataSetChanged()
        ciAdapter?.notifyDataSetChanged()
    }
}
