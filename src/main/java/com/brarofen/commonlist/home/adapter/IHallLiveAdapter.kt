/*
 * Declares what a hall live list adapter exposes to callers: the underlying BaseQuickAdapter to
 * attach to a RecyclerView, a way to replace its items, and a click-listener hook.
 */
package com.brarofen.commonlist.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.commonlist.data.model.HallListLiveItem

interface IHallLiveAdapter {

    val adapter: BaseQuickAdapter<HallListLiveItem, BaseViewHolder>

    /**
     * The list is nullable, so each implementation decides what a null list means.
     */
    fun setList(data: MutableList<HallListLiveItem>?)

    fun setOnItemClickListener(listener: OnItemClickListener)

}
