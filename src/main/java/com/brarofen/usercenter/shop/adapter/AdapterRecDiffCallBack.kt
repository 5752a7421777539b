package com.brarofen.usercenter.shop.adapter

import androidx.recyclerview.widget.DiffUtil
import com.brarofen.usercenter.shop.entity.UserCenterShopRecShowData

/**
 * Diffs two recommend lists: rows are the same row when their type (and a pack's id) match, and
 * unchanged when all their data is equal.
 */
class AdapterRecDiffCallBack(
    private val oldList: List<UserCenterShopRecShowData>,
    private val newList: List<UserCenterShopRecShowData>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old.type == new.type && old.packData?.id == new.packData?.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
