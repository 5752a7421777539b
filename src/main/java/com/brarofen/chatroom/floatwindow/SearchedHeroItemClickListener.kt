/*
 * Handles taps on the hero icons of one searched lineup: tapping any icon opens that lineup's
 * detail through utils.skipToLineupDetail.
 */
package com.brarofen.chatroom.floatwindow

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.MultiItemTypeAdapter

class SearchedHeroItemClickListener(
    private val utils: JCCHelperFloatWindowUtils,
    private val position: Int
) : MultiItemTypeAdapter.OnItemClickListener {

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        // This uses the lineup position captured at construction, not the callback's position,
        // which would be the hero's index within the row.
        utils.skipToLineupDetail(this.position)
    }

    override fun onItemLongClick(
        view: View?,
        holder: RecyclerView.ViewHolder?,
        position: Int
    ): Boolean {
        // Returning false leaves long clicks unconsumed.
        return false
    }
}
