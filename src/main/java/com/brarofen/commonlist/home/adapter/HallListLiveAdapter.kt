package com.brarofen.commonlist.home.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.commonlist.data.model.HallListLiveItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The hall live list on [recyclerView]: platform "14" shows its rooms with [twjAdapter], the
 * others with [newAdapter]. Only the room rows (view_type 0) are listed; the top game and CP match
 * rows are shown by the page's headers.
 */
class HallListLiveAdapter(
    recyclerView: RecyclerView,
    twjAdapter: TwjHallLiveItemAdapter,
    newAdapter: HallLiveItemNewAdapter
) : IHallLiveAdapter {

    override val adapter: BaseQuickAdapter<HallListLiveItem, BaseViewHolder> =
        if ("14" == PlatformUtil.getPlatform()) twjAdapter else newAdapter

    /** The rows on screen. */
    val data: MutableList<HallListLiveItem>
        get() = adapter.data

    init {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        recyclerView.adapter = adapter
    }

    override fun setList(data: MutableList<HallListLiveItem>?) {
        adapter.setList(data?.filter { it.view_type == 0 })
    }

    override fun setOnItemClickListener(listener: OnItemClickListener) {
        adapter.setOnItemClickListener(listener)
    }
}
